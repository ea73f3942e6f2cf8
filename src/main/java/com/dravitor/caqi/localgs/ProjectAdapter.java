/*
 * Backs a ListView of ProjectGS items, showing each project's code and label. Tapping a row's
 * container reports that project's id through OnProjectList.OnClick. `filter` rebuilds the shown
 * list from a full list the caller keeps, matching the query against code and label joined by a
 * space.
 */
package com.dravitor.caqi.localgs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravitor.caqi.R;
import com.dravitor.caqi.actions.OnProjectList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ProjectAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ProjectGS> mProjectItem;
    OnProjectList mOnProjectList;



    /**
     * Keeps the caller's list without copying it until `filter` replaces it with a new list.
     */
    public ProjectAdapter(Context context, List<ProjectGS> indekGSItems, OnProjectList mOnProjectList) {
        this.mContext = context;
        this.mProjectItem = indekGSItems;
        this.mOnProjectList = mOnProjectList;
    }

    @Override
    public int getCount() {
        return mProjectItem.size();
    }

    @Override
    public Object getItem(int location) {
        return mProjectItem.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts after filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled view is reused; text and listener are set again below for the current item.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listview_project, null);


        LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.InProject);
        TextView pollCode = (TextView) convertView.findViewById(R.id.textProjectCode);
        TextView pollLabel = (TextView) convertView.findViewById(R.id.textProjectLabel);

        // getting ProjectGS data for the row
        final ProjectGS mProject = mProjectItem.get(position);


        pollCode.setText(mProject.getProjectCode());
        pollLabel.setText(mProject.getProjectLabel());


        // The listener is on the container layout, not the whole row view. It is replaced on each
        // call so a recycled view reports its current item's id.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnProjectList.OnClick(mProject.getProjectID());
            }
        });

        return convertView;
    }

    // Filter the list by code and label
    public void filter(String charText, ArrayList<ProjectGS> arraylist) {
        // A new list, so the list first passed to the constructor keeps every item.
        mProjectItem = new ArrayList<>();
        int textLength = charText.length();


        for (ProjectGS wp : arraylist) {
            // Joining the fields lets one query span both: code "P01" and label "Survey" give "p01
            // survey", which the query "1 s" matches. A null field becomes the text "null" here
            // instead of throwing.
            String label = wp.getProjectCode()+ " " +wp.getProjectLabel();

            label = label.toLowerCase(Locale.getDefault());

            if (textLength <= label.length()) {

                if (label.contains(charText.toString().toLowerCase(Locale.getDefault()))) {
                    mProjectItem.add(wp);
                }
            }

        }
        // Makes the ListView rebuild its rows from the filtered list.
        notifyDataSetChanged();
    }
}
