// Stand-in for Google Play services' com.google.android.gms.tasks.Task (not on the class path here).
// Only the members the app calls; FirebaseRemoteConfig's stand-in gives the one concrete task.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
