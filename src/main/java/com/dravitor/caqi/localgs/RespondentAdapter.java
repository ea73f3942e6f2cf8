/*
 * Shows RespondentGS records in an Android list view, one row per record with code, label and
 * distance. A tapped row goes back through the OnRespondenList callback as the record's ID plus a
 * JSONObject copy of all its fields. getCount, getItem and getView all read mRespondenItem, which
 * filter replaces with a matching subset before asking the view to redraw.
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
import com.dravitor.caqi.actions.OnRespondenList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RespondentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * filter replaces this list rather than editing it, so the list given to the constructor stays
     * unchanged.
     */
    private List<RespondentGS> mRespondenItem;
    private LayoutInflater inflater;
    OnRespondenList mOnRespondenList;

    public RespondentAdapter(Context mContext, List<RespondentGS> mRespondenItem, OnRespondenList mOnRespondenList) {
        this.mContext = mContext;
        this.mRespondenItem = mRespondenItem;
        this.mOnRespondenList = mOnRespondenList;
    }

    @Override
    public int getCount() {
        return mRespondenItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mRespondenItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the ID, so after filter the same record can get a different
        // ID.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated; a recycled convertView keeps its child views, which are
        // refilled below.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listview_responden, null);

        final RespondentGS mResponden = (RespondentGS) mRespondenItem.get(position);
        LinearLayout InResponden = (LinearLayout) convertView.findViewById(R.id.InResponden);
        TextView textRespondenCode = (TextView) convertView.findViewById(R.id.textRespondenCode);
        TextView textRespondenLabel = (TextView) convertView.findViewById(R.id.textRespondenLabel);
        TextView textDistance = (TextView) convertView.findViewById(R.id.textDistance);

        textRespondenCode.setText(mResponden.getRepondentCode());
        textRespondenLabel.setText(mResponden.getLabel());
        // Distance must parse as a float or Float.valueOf throws; for example "3.14159" shows as
        // "3.14 KM", with the decimal separator taken from the default locale.
        textDistance.setText(String.format("%.2f", Float.valueOf(mResponden.getDistance())) + " KM");

        // The listener is set again on every bind, so a recycled row reports the record it shows
        // now, not the one it showed before.
        InResponden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A null field leaves its key out of the object, since JSONObject.put removes
                    // the key for a null value.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("RespondentID", mResponden.getRepondentID());
                    jsonObject.put("RespondentCode", mResponden.getRepondentCode());
                    jsonObject.put("Label", mResponden.getLabel());
                    jsonObject.put("Alamat", mResponden.getAlamat());
                    jsonObject.put("Latitude", mResponden.getLatitude());
                    jsonObject.put("Longitude", mResponden.getLongitude());
                    jsonObject.put("Distance", mResponden.getDistance());

                    jsonObject.put("ProjectID", mResponden.getProjectID());
                    jsonObject.put("ProvinsiID", mResponden.getProvinsiID());
                    jsonObject.put("CityID", mResponden.getCityID());

                    jsonObject.put("RespondentStatus", mResponden.getRespondentStatus());
                    jsonObject.put("CollectInfo", mResponden.getCollectInfo());

                    // Reached only if every put succeeded; on a JSONException the callback is
                    // skipped and the trace is printed.
                    mOnRespondenList.OnClick(mResponden.getRepondentID(), jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });

        return convertView;
    }

    //FUNCTION TIKA MENCARI DATA
    public void filter(String charText, ArrayList<RespondentGS> orginal) {
        // Matches case-insensitively against the code and label joined by one space, so a query
        // can span both: "ab1" keeps a record with code "AB12" and label "Store", because "ab12
        // store" contains it. An empty query keeps every record. Pass the full list each time,
        // because mRespondenItem then holds only the last subset.
        int textLength = charText.length();
        ArrayList<RespondentGS> items = new ArrayList<>();
        for (RespondentGS c : orginal) {
            String searchData = c.getRepondentCode().toLowerCase() + " "
                    + c.getLabel().toLowerCase();

            // A query longer than the combined text cannot be inside it, so those records are
            // skipped before contains is called.
            if (textLength <= searchData.length()) {
                if (searchData.contains(charText.toString().toLowerCase())) {
                    items.add(c);
                }
            }
        }
        mRespondenItem = items;
        notifyDataSetChanged();
    }
}
