/*
 * Callback for a clicked item, passing its view, position and a type string.
 */
package com.example.islamforall.listners;

import android.view.View;

public interface JuzzItemClickListner {
    public abstract void onJuzzClick(View view, int position, String pstype);
}
