/*
 * Click callback for a project list, given the clicked position.
 */
package com.dravitor.caqi.actions;

public interface OnProjectList {
    void OnClick(int position);
}
