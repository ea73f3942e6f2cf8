package com.dravitor.caqi.actions;

import android.widget.ProgressBar;

/**
 * Row actions for an image list. Each takes the row's ImagesCode.
 */
public interface OnImagesList {
    void OnPreview(String ImagesCode);
    void OnDelete(String ImagesCode);
    void OnSync(String ImagesCode, ProgressBar progressBar);
}
