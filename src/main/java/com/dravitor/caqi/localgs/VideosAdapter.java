/*
 * Binds VideosGS records to list rows that show a formatted creation time, two parts of the video
 * label, and buttons to play, sync, delete or compress the video. Each button passes the video's
 * code to the OnVideosList callback, which does the work. Sync and compress also pass the row's
 * progress bar. The status field chooses whether the compress block or the action block is
 * visible, and the upload status hides the sync button. filter swaps the shown list for a subset
 * and triggers a redraw.
 */
package com.dravitor.caqi.localgs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dravitor.caqi.R;
import com.dravitor.caqi.actions.OnVideosList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VideosAdapter extends BaseAdapter {
    private Context mContext;
    private List<VideosGS> mVideosItem;
    private LayoutInflater inflater;
    OnVideosList mOnVideosList;

    public VideosAdapter(Context mContext, List<VideosGS> mVideosItem, OnVideosList mOnVideosList) {
        this.mContext = mContext;
        this.mVideosItem = mVideosItem;
        this.mOnVideosList = mOnVideosList;
    }

    @Override
    public int getCount() {
        return mVideosItem.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideosItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated; a recycled one keeps its views and is fully refilled below,
        // including visibility and listeners, so nothing carries over from the video it showed
        // before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.listview_videos, null);

        TextView textDate = (TextView) convertView.findViewById(R.id.LtextDate);
        TextView textFile = (TextView) convertView.findViewById(R.id.LtextFile);
        TextView textKb = (TextView) convertView.findViewById(R.id.textKb);

        Button btn_play = (Button) convertView.findViewById(R.id.btn_play);
        Button btn_sycn = (Button) convertView.findViewById(R.id.btn_sycn);
        Button btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
        Button btn_complete_vidio = (Button) convertView.findViewById(R.id.compressVideos);

        final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressVideosUpload);
        LinearLayout ly_compress = (LinearLayout) convertView.findViewById(R.id.ly_compress);
        LinearLayout ly_action = (LinearLayout) convertView.findViewById(R.id.ly_action);

        final VideosGS mVideos = (VideosGS) mVideosItem.get(position);

        // Re-tagged on every bind, so the bar of a recycled row always carries the code of the
        // video it now shows.
        progressBar.setTag(mVideos.getVideosCode());

        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // VideosCreate holds the creation time in milliseconds
        String dateText = sdf.format(new Date(Long.valueOf(mVideos.getVideosCreate())));


        // The label needs at least one ';' or reading index 1 throws. For example "clip.mp4;2048"
        // shows "clip.mp4" as the file text and "2048" in textKb, and anything after a second ';'
        // is not shown.
        String[] videosLabel = mVideos.getVideosLabel().split(";");

        textDate.setText(dateText);
        textFile.setText(videosLabel[0]);
        textKb.setText(videosLabel[1]);

        // Status 2 shows the action buttons and hides the compress block; any other value does the
        // reverse.
        if (mVideos.getVideosStatus() == 2) {
            ly_compress.setVisibility(View.GONE);
            ly_action.setVisibility(View.VISIBLE);
        } else {
            ly_compress.setVisibility(View.VISIBLE);
            ly_action.setVisibility(View.GONE);
        }


        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnVideosList.OnPlay(mVideos.getVideosCode());
            }
        });

        btn_sycn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnVideosList.OnSync(mVideos.getVideosCode(), progressBar);
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnVideosList.OnDelete(mVideos.getVideosCode());
            }
        });

        btn_complete_vidio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnVideosList.OnCompress(mVideos.getVideosCode(), progressBar);
            }
        });

        // Upload status 1 hides the sync button and any other value shows it. Both branches are
        // needed because a recycled row keeps its last visibility.
        if (mVideos.getVideosUploadStatus() == 1) {
            btn_sycn.setVisibility(View.GONE);
        } else {
            btn_sycn.setVisibility(View.VISIBLE);
        }

        return convertView;

    }

    //FUNCTION TIKA MENCARI DATA
    public void filter(String charText, ArrayList<VideosGS> orginal) {
        // Matches the whole label, lowercased, against the lowercased query, and an empty query
        // keeps every video. The given list is not changed, so pass the full list on each search.
        int textLength = charText.length();
        ArrayList<VideosGS> items = new ArrayList<>();
        for (VideosGS c : orginal) {
            String searchData = c.getVideosLabel().toLowerCase();
            if (textLength <= searchData.length()) {
                if (searchData.contains(charText.toString().toLowerCase())) {
                    items.add(c);
                }
            }
        }
        mVideosItem = items;
        notifyDataSetChanged();
    }

}
