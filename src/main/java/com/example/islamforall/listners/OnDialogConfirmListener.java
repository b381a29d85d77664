/*
 * Declares two callbacks for the yes and no answers of a confirmation dialog.
 */
package com.example.islamforall.listners;

public interface OnDialogConfirmListener {
    void onYes();
    void onNo();
}
