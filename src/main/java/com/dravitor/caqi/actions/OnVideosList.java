package com.dravitor.caqi.actions;

import android.widget.ProgressBar;

/**
 * Row actions for a video list. Each ProgressBar belongs to the acting row.
 */
public interface OnVideosList {
    void OnPlay(String video_path);
    void OnCompress(String video_path, ProgressBar progressBar);
    void OnDelete(String video_path);
    void OnSync(String video_path, ProgressBar progress_sync);
}
