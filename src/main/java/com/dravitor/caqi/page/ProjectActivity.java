/*
 * Shows the current user's projects in a searchable list and keeps a local project table in step
 * with the server. onCreate binds the views, reads the user info and the API client, then calls
 * onReloadProject. That call fetches the list asynchronously and, on a successful reply, rebuilds
 * projectList, upserts each project locally and calls reloadListViewProject. That method makes a
 * fresh adapter, and typing in the search box filters it against projectList. Tapping a project
 * opens RespondentActivity, passing on this screen's ExecuteType and the chosen ProjectID.
 */
package com.dravitor.caqi.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dravitor.caqi.R;
import com.dravitor.caqi.actions.AlertActions;
import com.dravitor.caqi.actions.OnProjectList;
import com.dravitor.caqi.liblary.AppHelper;
import com.dravitor.caqi.liblary.CustomAlert;
import com.dravitor.caqi.liblary.CustomProgress;
import com.dravitor.caqi.localdb.TableProject;
import com.dravitor.caqi.localdb.TableVideos;
import com.dravitor.caqi.localgs.ProjectAdapter;
import com.dravitor.caqi.localgs.ProjectGS;
import com.dravitor.caqi.rest.APIConfig;
import com.dravitor.caqi.rest.APIUrl;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProjectActivity extends AppCompatActivity {

    ListView listViewProject;
    EditText searchProject;
    /**
     * Full, unfiltered result of the last successful load; it is handed to the adapter's filter as
     * the source and replaced, not appended to, on each reload.
     */
    private ArrayList<ProjectGS> projectList;
    private ProjectAdapter projectAdapter;
    private Realm realmTableProject;
    APIUrl mAPI;
    JSONObject infoUser;
    CustomProgress customProgress;
    CustomAlert customAlert;
    /**
     * The empty default is overwritten in onCreate; getStringExtra gives null when the intent
     * carries no "ExecuteType" extra, and that value is forwarded unchanged.
     */
    String ExecuteType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        // Fills listViewProject and searchProject; the setDivider call and the listener below
        // depend on this running first.
        ButterKnife.bind(this);

        infoUser = AppHelper.getUserInfo(ProjectActivity.this);
        mAPI = APIConfig.getClient().create(APIUrl.class);
        customProgress = CustomProgress.getInstance();
        customAlert = CustomAlert.getInstance();

        realmTableProject = TableVideos.with(this).getRealm();

        ExecuteType = getIntent().getStringExtra("ExecuteType");

        projectList = new ArrayList<ProjectGS>();
        listViewProject.setDivider(null);
        onReloadProject();

        // Filter the project list as the user types.
        searchProject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only after the first reply has been handled, so text typed
                // before then filters nothing.
                if (projectAdapter != null) {
                    projectAdapter.filter(String.valueOf(s), projectList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onReloadProject(){

        try {
            // The progress dialog stays up until one of the callback branches hides it.
            customProgress.showProgress(ProjectActivity.this, "Please Wait", false);
            // The request runs off the main thread and its callbacks arrive later, so onCreate
            // continues while projectList is still empty.
            mAPI.DaftarProject(infoUser.getString("UserID")).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        try {
                            // Reads the whole body as one string; this can throw IOException,
                            // handled by the outer catch.
                            String stdResponse = response.body().string();
                            Log.d("BODY_USER", stdResponse);
                            try {
                                customProgress.hideProgress();
                                JSONObject jObj = new JSONObject(stdResponse);
                                // The reply is treated as "success" count plus a "datas" array;
                                // any value above zero counts as success, and a missing key raises
                                // JSONException.
                                int success = jObj.getInt("success");
                                String message = jObj.getString("message");
                                if (success > 0) {
                                    // Starting from a new list means a repeated reload replaces
                                    // earlier entries. For example, three objects in "datas" yield
                                    // three list items and three local upserts.
                                    projectList = new ArrayList<ProjectGS>();
                                    JSONArray arrDatas = jObj.getJSONArray("datas");
                                    for (int a = 0; a < arrDatas.length(); a++){
                                        JSONObject objProject = arrDatas.getJSONObject(a);
                                        ProjectGS projectGS = new ProjectGS();
                                        projectGS.setProjectID(objProject.getInt("ProjectID"));
                                        projectGS.setProjectCode(objProject.getString("ProjectCode"));
                                        projectGS.setProjectLabel(objProject.getString("ProjectLabel"));
                                        projectList.add(projectGS);

                                        // Checking by ProjectID chooses update or insert, so a
                                        // project already stored locally has its code and label
                                        // refreshed instead of being inserted again.
                                        boolean check = TableProject.with(ProjectActivity.this).hasProject(objProject.getInt("ProjectID"));
                                        if(check){
                                            TableProject.with(ProjectActivity.this).updateProject(objProject.getInt("ProjectID"),objProject.getString("ProjectCode"),objProject.getString("ProjectLabel"));
                                        }else{
                                            TableProject.with(ProjectActivity.this).insertProject(objProject.getInt("ProjectID"),objProject.getString("ProjectCode"),objProject.getString("ProjectLabel"));
                                        }
                                    }
                                    reloadListViewProject();
                                }
                                else {
                                    // A reply with success of zero or less shows an empty list
                                    // instead of keeping the previous one.
                                    projectList = new ArrayList<ProjectGS>();
                                    reloadListViewProject();
                                }
                            } catch (JSONException e) {
                                // JSON error
                                Log.e("ERROR", "JSONObject Convert : ", e);
                                customProgress.hideProgress();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("error app", "post submitted to API.", e);
                            customProgress.hideProgress();
                        }
                    } else {
                        // A non-2xx HTTP status only hides the dialog; the list and the user see
                        // no change.
                        customProgress.hideProgress();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network or transport failure: the dialog is hidden and a simple alert with
                    // an empty title is shown.
                    customProgress.hideProgress();
                    customAlert.AlertSimple(ProjectActivity.this, "", "Please check your internet access", new AlertActions() {
                        @Override
                        public void OnYes() {
                        }
                    });
                }

            });
        } catch (JSONException e) {
            // JSON error
            e.printStackTrace();
        }
    }

    public void reloadListViewProject(){
        // A new adapter is built on every reload, capturing the current projectList. A tap
        // converts the int id to a string extra, so ProjectID 12 is sent as "12".
        projectAdapter = new ProjectAdapter(getApplicationContext(), projectList, new OnProjectList() {
            public void OnClick(int ProjectID){
                Intent RespondenAct = new Intent(getApplicationContext(), RespondentActivity.class);
                RespondenAct.putExtra("ExecuteType", ExecuteType);
                RespondenAct.putExtra("ProjectID", String.valueOf(ProjectID));
                startActivity(RespondenAct);
            }
        });
        projectAdapter.notifyDataSetChanged();
        listViewProject.setAdapter(projectAdapter);
    }

}
