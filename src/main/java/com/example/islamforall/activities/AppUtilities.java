/*
 * Provides one shared helper, reached through getInstance, that checks connectivity, shows three
 * kinds of alert dialog, and validates e-mail and mobile-number strings. getInstance stores the
 * caller's Context in a static field before returning the single instance. isNetworkAvailable
 * reads that field, so the network check runs against whichever Context was passed last. It
 * reports true only when the active network is connected and isConnectionFast accepts its type and
 * subtype. The dialog methods use the Context handed to each call, and the validators match input
 * against the two compiled patterns.
 */
package com.example.islamforall.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.example.islamforall.listners.OnDialogConfirmListener;

import java.util.regex.Pattern;

public class AppUtilities {



        /**
         * Creates the shared instance only on the first call, but replaces the static context on
         * every call, even when the instance already exists.
         */
        public static AppUtilities getInstance(Context mcontext){

            context = mcontext;
            if(singleton == null){
                singleton = new AppUtilities();

            }
            return singleton;
        }
        /**
         * Written by getInstance and read by isNetworkAvailable; if no getInstance call has
         * happened, this is null and the resulting exception is caught there and turned into
         * false.
         */
        static Context context;


        /**
         * Fetched again from the current static context on each isNetworkAvailable call, so it
         * follows the latest context.
         */
        private  ConnectivityManager cm;
        private  static AppUtilities singleton;

        /**
         * Returns false when there is no active network, when it is not connected, when
         * isConnectionFast rejects it, or when any exception is thrown; for example a connected
         * mobile network on GPRS yields false.
         */
        public boolean isNetworkAvailable() {
            try{
                boolean connected = false ;
                cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = cm.getActiveNetworkInfo();
                connected = nInfo != null && nInfo.isConnected();
                if(connected){
                    return isConnectionFast(nInfo.getType(),nInfo.getSubtype())?true:false;
                }else{
                    return false;
                }
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }


        /**
         * The dialog cannot be cancelled, so its single button is the only way to close it; the
         * message is parsed as HTML, so markup such as bold tags is rendered.
         */
        public void dialogOK(Context context, String title, String message, String btnok, final boolean isFinish)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(Html.fromHtml(message));
            builder.setCancelable(false);
            builder.setPositiveButton(btnok, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // When isFinish is true the context must be an Activity, because it is cast to
                    // Activity before finish is called.
                    if(isFinish)
                        ((Activity)context).finish();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    /**
     * Works like dialogOK, but the message is shown as plain text and the only button calls
     * listener.onYes; a null listener makes the click throw.
     */
    public void dialogOKre(Context context, String title, String message, String btnok, final OnDialogConfirmListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(btnok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                listener.onYes();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * The dialog is cancelable, so closing it with back or by touching outside calls neither onYes
     * nor onNo; the positive button calls onYes and the negative button calls onNo.
     */
    public void dialogOKCANCEL(Context context, String title, String message, String pos_tag, String neg_tag,
                               final OnDialogConfirmListener listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(true);
        builder.setPositiveButton(pos_tag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onYes();
            }
        });
        builder.setPositiveButton(pos_tag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onYes();
            }
        });
        builder.setNegativeButton(neg_tag, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNo();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Wi-Fi and ethernet always count as fast. On mobile, every listed subtype is fast except GPRS
     * and iDEN. Any other connection type returns false.
     */
    public boolean isConnectionFast(int type,int subType){
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
                Log.i(this.getClass().getName(),"Wifi State");
                return true;
            }

            else if(type == ConnectivityManager.TYPE_MOBILE){
                // Each recognized mobile subtype logs its rough rate under this class name; for
                // instance EDGE logs 50 - 100 kbps and returns true, while IDEN logs 25 kbps and
                // returns false.
                switch(subType){
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        Log.i(this.getClass().getName(),"50 - 100 kbps");
                        return true; // ~ 50-100 kbps
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        Log.i(this.getClass().getName(),"14 - 64 kbps");
                        return true; // ~ 14-64 kbps
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        Log.i(this.getClass().getName(),"50 - 100 kbps");
                        return true; // ~ 50-100 kbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        Log.i(this.getClass().getName(),"400 - 1000 kbps");
                        return true; // ~ 400-1000 kbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        Log.i(this.getClass().getName(),"600 - 1400 kbps");
                        return true; // ~ 600-1400 kbps
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        Log.i(this.getClass().getName()," 100 kbps");
                        return false; // ~ 100 kbps
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        Log.i(this.getClass().getName(),"2 - 14 Mbps");
                        return true; // ~ 2-14 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        Log.i(this.getClass().getName(),"700 - 1700 kbps");
                        return true; // ~ 700-1700 kbps
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        Log.i(this.getClass().getName(),"1 - 23 Mbps");
                        return true; // ~ 1-23 Mbps
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        Log.i(this.getClass().getName(),"400 - 7000 kbps");
                        return true; // ~ 400-7000 kbps
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        Log.i(this.getClass().getName(),"1 - 2 Mbps");
                        return true; // ~ 1-2 Mbps
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        Log.i(this.getClass().getName(),"5 Mbps");
                        return true; // ~ 5 Mbps
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        Log.i(this.getClass().getName(),"10 - 20 Mbps");
                        return true; // ~ 10-20 Mbps
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        Log.i(this.getClass().getName(),"25 kbps");
                        return false; // ~25 kbps
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_NR:
                        Log.i(this.getClass().getName(),"10+ Mbps");
                        return true; // ~ 10+ Mbps
                    // Subtypes not listed here, including NETWORK_TYPE_UNKNOWN, count as slow.
                    default:
                        return false;
                }
            }
            else{
                return false;
            }
        }
        /**
         * A null address makes matcher throw NullPointerException, which is caught and reported as
         * false rather than reaching the caller.
         */
        public boolean checkEmail(String strEmail)
        {

                try {

                    return EMAIL_ADDRESS_PATTERN.matcher(strEmail).matches();

                } catch (NullPointerException noEmail) {
                    return false;
                }
        }

    /**
     * Every non-digit is removed first, so formatting is ignored: "+1 (555) 123-4567" becomes
     * "15551234567", 11 digits, which passes. Null input throws inside the try and returns false.
     */
    public boolean checkMobile(String strMobile)
    {

        try {
            strMobile = strMobile.replaceAll("[^0-9]", "");
        if(MOBILE_NUMBER_PATTERN.matcher(strMobile).matches())
         {

             return true;
         }

        } catch (Exception e) {
        }

        return false;

    }


    Pattern EMAIL_ADDRESS_PATTERN = Pattern
                .compile("^([a-zA-Z0-9._-]+)@{1}(([a-zA-Z0-9_-]{1,67})|([a-zA-Z0-9-]+"
                        + "\\.[a-zA-Z0-9-]{1,67}))\\.(([a-zA-Z0-9]{2,6})(\\.[a-zA-Z0-9]{2,6})?)$");


    /**
     * Applied after checkMobile strips non-digits, so it requires 8 to 14 digits and nothing else.
     */
    Pattern MOBILE_NUMBER_PATTERN = Pattern
            .compile("^[0-9]{8,14}$");

}
