/*
 * Backs a ListView of ImagesGS items and inflates one row layout per item. Each row's preview,
 * sync and delete buttons call the OnImagesList callback with that item's images code; sync also
 * passes the row's progress bar. The sync button shows unless the item's upload status is 1.
 * `filter` rebuilds the shown list from a full list supplied by the caller, so the caller must
 * keep the unfiltered list and pass it in on every search.
 */
package com.dravitor.caqi.localgs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitor.caqi.R;
import com.dravitor.caqi.actions.OnImagesList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImagesAdapter extends BaseAdapter {
    /**
     * Used only to fetch the LayoutInflater on the first `getView`.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts as the caller's own list reference; after `filter` it is a new list built inside the
     * adapter.
     */
    private List<ImagesGS> mImagesItem;
    OnImagesList mOnImagesList;




    /**
     * Keeps the caller's list without copying it, so changes the caller makes appear after
     * `notifyDataSetChanged`.
     */
    public ImagesAdapter(Context context, List<ImagesGS> mImagesItem, OnImagesList mOnImagesList) {
        this.mContext = context;
        this.mImagesItem = mImagesItem;
        this.mOnImagesList = mOnImagesList;
    }

    @Override
    public int getCount() {
        return mImagesItem.size();
    }

    @Override
    public Object getItem(int location) {
        return mImagesItem.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever `filter` changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (inflater == null)
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Recycled row views are reused. Every view field and listener is set again below so that
        // no value from an earlier item survives.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listview_images, null);

        TextView textDate = (TextView) convertView.findViewById(R.id.LtextDateImages);
        TextView textFile = (TextView) convertView.findViewById(R.id.LtextFileImages);
        Button btnPreview = (Button) convertView.findViewById(R.id.btn_preview);
        Button btnSync = (Button) convertView.findViewById(R.id.btn_sycn_images);
        Button btnDelete = (Button) convertView.findViewById(R.id.btn_delete_images);
        ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.progressImagesUpload);

        // getting ImagesGS data for the row
        final ImagesGS mImages = mImagesItem.get(position);

        // Tags the bar with the code of the item this row currently shows, since the same bar is
        // reused for other items when the view is recycled.
        progress.setTag(mImages.getImagesCode());
        textDate.setText(mImages.getImagesCode());
        textFile.setText(mImages.getImagesLabel());

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnImagesList.OnPreview(mImages.getImagesCode());
            }
        });

        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar passed here belongs to this row view, whose tag gives the code it shows
                // at any moment.
                mOnImagesList.OnSync(mImages.getImagesCode(),progress);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnImagesList.OnDelete(mImages.getImagesCode());
            }
        });



        // A status of 1 hides sync; any other value shows it. Both branches are needed because a
        // recycled view keeps its last visibility.
        if (mImages.getImagesUploadStatus() == 1){
            btnSync.setVisibility(View.GONE);

        }else{

            btnSync.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    // Filter the list by label
    public void filter(String charText, ArrayList<ImagesGS> arraylist) {
        // A new list is made, so the list first handed to the constructor is not emptied.
        mImagesItem = new ArrayList<>();
        int textLength = charText.length();

        for (ImagesGS wp : arraylist) {
            String label = wp.getImagesLabel();

            label = label.toLowerCase(Locale.getDefault());

            // Skips labels shorter than the query, which could not contain it anyway. Both sides
            // are lowercased: the query "Ab" keeps the label "Cabin" but skips "a". An empty query
            // keeps every item. A null label throws at `toLowerCase`.
            if (textLength <= label.length()) {

                if (label.contains(charText.toString().toLowerCase(Locale.getDefault()))) {
                    mImagesItem.add(wp);
                }
            }




        }
        // Makes the ListView read `getCount` and `getView` again for the new list.
        notifyDataSetChanged();
    }
}
