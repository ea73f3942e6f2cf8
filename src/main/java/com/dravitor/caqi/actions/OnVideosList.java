/*
 * Video list row actions, keyed by VideosCode; compress and sync also receive a ProgressBar.
 */
package com.dravitor.caqi.actions;

import android.widget.ProgressBar;

public interface OnVideosList {
    void OnPlay(String VideosCode);
    void OnCompress(String VideosCode, ProgressBar progressBar);
    void OnDelete(String VideosCode);
    void OnSync(String VideosCode, ProgressBar progress_sync);
}
