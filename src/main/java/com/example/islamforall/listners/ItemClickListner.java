/*
 * Callback for a clicked item, passing its view, position and a type string.
 */
package com.example.islamforall.listners;

import android.view.View;

public interface ItemClickListner  {
    public abstract void onClick(View view, int position, String pstype);
}
