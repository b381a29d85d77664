/*
 * Downloads one audio file into the public Downloads directory through the system DownloadManager
 * and shows a progress dialog with a Cancel button. download checks the network and starts the
 * DownloadData AsyncTask. Its onPreExecute builds the dialog on the UI thread, doInBackground runs
 * downloadSurahAudio to enqueue and poll the download, and onPostExecute shows the result. The
 * task and the dialog's Cancel handler share progressDialog, mManager, downloadId, isCancel and
 * isDownloaded through fields. isDownloaded(name) is a separate check for an existing file under
 * that name.
 */
package com.example.islamforall.activities.quraalActivities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.example.islamforall.activities.Constants;

import java.io.File;

public class DownloadingAudio {

    private Uri audioUri;
    private Context mContext;
    private String fileName;

    private DownloadManager mManager;
    private DownloadManager.Request mRequest;
    private ProgressDialog progressDialog;
    /**
     * Result of the last run: doInBackground writes it, the Cancel button clears it, and
     * onPostExecute reads it.
     */
    private boolean isDownloaded = false;
    /**
     * Reset in onPreExecute and set by the Cancel button; downloadSurahAudio checks it after
     * polling ends.
     */
    private boolean isCancel = false;
    /**
     * ID of the current enqueue, which Cancel uses to remove the download.
     */
    private long downloadId;


    public DownloadingAudio(Context mContext) {
        this.mContext = mContext;
    }
    public void download(Uri audioUri, String fileName){

        this.fileName = fileName;
        this.audioUri = audioUri;

        // Without a network connection, no task, dialog or download is started; only a toast is
        // shown.
        if (Constants.isNetworkAvailable(mContext))
            new DownloadData().execute(String.valueOf(this.audioUri), this.fileName);
        else
            Constants.showToast(mContext, "no audio fie ! Inernet Connection is Required ");
    }

    public boolean isDownloaded(String name) {
        // Looks in the same Downloads directory that setDestinationInExternalPublicDir writes to,
        // so the name matches the fileName given to download.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/" + name);
        Log.e("path" , String.valueOf(file));
        if (file.exists())
             return true;
        else
            return false;
    }

    /**
     * Runs on the background thread and blocks until the download's row reports SUCCESSFUL or
     * FAILED, or is gone because Cancel removed it.
     */
    protected boolean downloadSurahAudio(Uri audioUri, String fileName) {

        boolean downloaded = false;
        try {

            mManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            mRequest = new DownloadManager.Request(audioUri).
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            downloadId = mManager.enqueue(mRequest);


            DownloadManager.Query query = new DownloadManager.Query();
            // Filtering by ID and all five statuses means the cursor is empty once the row has
            // been removed.
            query.setFilterById(downloadId);
            query.setFilterByStatus(DownloadManager.STATUS_FAILED|
                    DownloadManager.STATUS_PENDING|
                    DownloadManager.STATUS_RUNNING|
                    DownloadManager.STATUS_PAUSED|
                    DownloadManager.STATUS_SUCCESSFUL);

            boolean downloading = true;
            // Poll the download manager until the download succeeds, fails or is removed
            while(downloading){

                Cursor cursor = mManager.query(query);
                // An empty cursor means the row is gone, for example after Cancel's remove call,
                // so the loop ends with downloaded still false.
                if(cursor.moveToFirst()){
                    Log.i("FLAG","Downloading");
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Closed before the division, so an ArithmeticException there does not leave
                    // the cursor open.
                    cursor.close();

                    // 100L makes the multiply long, so large byte counts can't overflow int. For
                    // example, 5,000,000 of 20,000,000 gives 25. A total of 0 throws
                    // ArithmeticException, which the catch logs and turns into a false result.
                    int progress = (int) ((downloadedBytes * 100L) / totalBytes);

                    progressDialog.setProgress(progress);

                    // Status is checked after the progress update, so a finished row shows its
                    // final percentage before the loop exits.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                        Log.i("FLAG","done");
                        downloaded = true;
                        break;
                    }
                    if (status == DownloadManager.STATUS_FAILED){
                        Log.i("FLAG","Fail");
                        downloading=false;
                        break;
                    }
                } else {
                    cursor.close();
                    downloading = false;
                }

            }
        }catch (Exception e){ Log.e("FLAG", "Download error", e); }
        // A cancel overrides the result even if the download had already completed.
        if (isCancel) return false;
        return downloaded;
    }

    public class DownloadData extends AsyncTask<String, String, Void> {

        @Override
        protected void onPreExecute() {
            isCancel = false;
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("Downloading Audio . . .");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The back button also dismisses the dialog, but it bypasses the Cancel handler, so
            // the download keeps running and a toast still follows.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            // A null format hides the "x/y" count and leaves only the percentage.
            progressDialog.setProgressNumberFormat(null);
            progressDialog.setProgress(0);
            progressDialog.setMax(100);

            // Cancel sets isCancel before removing the download, so downloadSurahAudio returns
            // false.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    isDownloaded = false;
                    isCancel = true;
                    dialog.dismiss();
                    // Removing the download deletes its row, which the polling loop sees as an
                    // empty cursor.
                    mManager.remove(downloadId);
                }
            });

            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... strings) {
                // The varargs are not used; the URI and name come from the fields set by download.
                isDownloaded = downloadSurahAudio(Uri.parse(String.valueOf(audioUri)), fileName);

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Runs on the UI thread once polling has ended, whether it succeeded, failed or was
            // cancelled.
            progressDialog.dismiss();
            if(isDownloaded)
                Constants.showToast(mContext, "Download Done");
            else
                Constants.showToast(mContext, "Download Failed");
        }
    }

}
