/*
 * List click callback that passes the position and that row's JSONObject.
 */
package com.dravitor.caqi.actions;

import org.json.JSONObject;

public interface OnRespondenList {
    void OnClick(int position, JSONObject item);
}
