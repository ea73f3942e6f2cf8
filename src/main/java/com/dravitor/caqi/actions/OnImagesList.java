package com.dravitor.caqi.actions;

import android.widget.ProgressBar;

/**
 * Row actions for an image list. Preview takes a URL, while delete and sync take a path.
 */
public interface OnImagesList {
    void OnPreview(String image_url);
    void OnDelete(String image_path);
    void OnSync(String image_path, ProgressBar progressBar);
}
