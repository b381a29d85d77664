package com.example.islamforall.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import com.example.islamforall.BuildConfig;
import com.example.islamforall.R;
import com.example.islamforall.alarm.service.MyAlarmService;
import com.example.islamforall.alarm.service.RamdanAlarmService;
import com.example.islamforall.modelclasses.CalendarModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * App-wide flags, preference keys and small helpers shared by the screens and the alarm
 * receivers.
 */
public class Constants {

    /**
     * Set by every screen opened from home; MainActivity.onResume skips the date labels and the
     * Hijri call while it is true.
     */
    public static boolean BACK_FROM_ACTIVITY = false;

    // Ad switches, read from Remote Config by SplashActivity.
    public static boolean mbanner = false;
    public static boolean mnative = false;
    public static boolean mappopen = false;

    public static boolean drawercheck = false;
    public static int adsCountMain = 1;

    /**
     * The streamed-voice URL template, kept once read from FileIOUtils.getOData.
     */
    public static String oProvider = "";

    public static String marketLink = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    /**
     * Arabic text sizes in sp, one per position of the Settings seek bar (max 4).
     */
    public static float[] fontSize_A_small = {18f, 22f, 26f, 30f, 34f};

    public static int[] Allah_Names = {
            R.drawable.allah_name_1, R.drawable.allah_name_2, R.drawable.allah_name_3, R.drawable.allah_name_4, R.drawable.allah_name_5,
            R.drawable.allah_name_6, R.drawable.allah_name_7, R.drawable.allah_name_8, R.drawable.allah_name_9, R.drawable.allah_name_10,
            R.drawable.allah_name_11, R.drawable.allah_name_12, R.drawable.allah_name_13, R.drawable.allah_name_14, R.drawable.allah_name_15,
            R.drawable.allah_name_16, R.drawable.allah_name_17, R.drawable.allah_name_18, R.drawable.allah_name_19, R.drawable.allah_name_20,
            R.drawable.allah_name_21, R.drawable.allah_name_22, R.drawable.allah_name_23, R.drawable.allah_name_24, R.drawable.allah_name_25,
            R.drawable.allah_name_26, R.drawable.allah_name_27, R.drawable.allah_name_28, R.drawable.allah_name_29, R.drawable.allah_name_30,
            R.drawable.allah_name_31, R.drawable.allah_name_32, R.drawable.allah_name_33, R.drawable.allah_name_34, R.drawable.allah_name_35,
            R.drawable.allah_name_36, R.drawable.allah_name_37, R.drawable.allah_name_38, R.drawable.allah_name_39, R.drawable.allah_name_40,
            R.drawable.allah_name_41, R.drawable.allah_name_42, R.drawable.allah_name_43, R.drawable.allah_name_44, R.drawable.allah_name_45,
            R.drawable.allah_name_46, R.drawable.allah_name_47, R.drawable.allah_name_48, R.drawable.allah_name_49, R.drawable.allah_name_50,
            R.drawable.allah_name_51, R.drawable.allah_name_52, R.drawable.allah_name_53, R.drawable.allah_name_54, R.drawable.allah_name_55,
            R.drawable.allah_name_56, R.drawable.allah_name_57, R.drawable.allah_name_58, R.drawable.allah_name_59, R.drawable.allah_name_60,
            R.drawable.allah_name_61, R.drawable.allah_name_62, R.drawable.allah_name_63, R.drawable.allah_name_64, R.drawable.allah_name_65,
            R.drawable.allah_name_66, R.drawable.allah_name_67, R.drawable.allah_name_68, R.drawable.allah_name_69, R.drawable.allah_name_70,
            R.drawable.allah_name_71, R.drawable.allah_name_72, R.drawable.allah_name_73, R.drawable.allah_name_74, R.drawable.allah_name_75,
            R.drawable.allah_name_76, R.drawable.allah_name_77, R.drawable.allah_name_78, R.drawable.allah_name_79, R.drawable.allah_name_80,
            R.drawable.allah_name_81, R.drawable.allah_name_82, R.drawable.allah_name_83, R.drawable.allah_name_84, R.drawable.allah_name_85,
            R.drawable.allah_name_86, R.drawable.allah_name_87, R.drawable.allah_name_88, R.drawable.allah_name_89, R.drawable.allah_name_90,
            R.drawable.allah_name_91, R.drawable.allah_name_92, R.drawable.allah_name_93, R.drawable.allah_name_94, R.drawable.allah_name_95,
            R.drawable.allah_name_96, R.drawable.allah_name_97, R.drawable.allah_name_98, R.drawable.allah_name_99
    };

    /**
     * The Ramadan rows of RamdhanCalendarActivity, kept while the process lives.
     */
    public static ArrayList<CalendarModel> al = new ArrayList<>();

    // Keys of the saved prayer times, in "hh:mm a" form.
    public static final String TIME_FAJAR = "time_fajar";
    public static final String TIME_DHUHR = "time_dhuhr";
    public static final String TIME_ASR = "time_asr";
    public static final String TIME_MAGHRIB = "time_maghrib";
    public static final String TIME_ISHA = "time_isha";

    // Keys of the prayer alarm switches; a switch never written reads as on.
    public static final String FAJAR_ALARM = "fajar_alarm";
    public static final String DHUHR_ALARM = "dhuhr_alarm";
    public static final String ASR_ALARM = "asr_alarm";
    public static final String MAGHRIB_ALARM = "maghrib_alarm";
    public static final String ISHA_ALARM = "isha_alarm";

    /**
     * The one date form that getDateNow writes and checkIsAfterDate reads.
     */
    private static final String DAY_FORMAT = "dd-MM-yyyy";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cm.getActiveNetworkInfo();
        return nInfo != null && nInfo.isConnected();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showBottomToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 100);
        toast.show();
    }

    /**
     * Opens a send chooser with the text.
     */
    public static void share(Context context, String subject, String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public static void copyText(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /**
     * "18:05" gives "06:05 PM", in the default locale as the callers parse it with "hh:mm a".
     * Text after the time, such as a zone suffix, is ignored. An unreadable time gives "".
     */
    public static String convertTime24To12(String time) {
        try {
            Date date = new SimpleDateFormat("HH:mm").parse(time);
            return new SimpleDateFormat("hh:mm a").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getDateNow() {
        return new SimpleDateFormat(DAY_FORMAT).format(new Date());
    }

    /**
     * True once the saved day (from getDateNow) is over, and also when nothing readable was saved.
     */
    public static boolean checkIsAfterDate(String savedDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(DAY_FORMAT);
        try {
            Date saved = sdf.parse(savedDate);
            Date today = sdf.parse(getDateNow());
            return today.after(saved);
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Sets the prayer alarm id at the next occurrence of the "hh:mm a" time: today, or tomorrow
     * when it has already passed. MyAlarmService receives it with the int extra "Id".
     */
    public static void setAlarmTimes(int id, Context context, String time) {
        Date parsed;
        try {
            parsed = new SimpleDateFormat("hh:mm a").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        Calendar timeOfDay = Calendar.getInstance();
        timeOfDay.setTime(parsed);
        Calendar alarmAt = Calendar.getInstance();
        alarmAt.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
        alarmAt.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
        alarmAt.set(Calendar.SECOND, 0);
        alarmAt.set(Calendar.MILLISECOND, 0);
        if (alarmAt.getTimeInMillis() <= System.currentTimeMillis()) {
            alarmAt.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, MyAlarmService.class);
        intent.putExtra("Id", id);
        setAlarm(context, id, intent, alarmAt.getTimeInMillis());
    }

    /**
     * Sets a Ramadan alarm on the "dd-MM-yy" date at the API time, e.g. "05:12 (PKT)" is read as
     * 05:12. typeof 1 is sehri and 2 is iftar; RamdanAlarmService receives both extras. A moment
     * already past sets nothing.
     */
    public static void setAlarmRamdanTimes(int id, int typeof, Context context, String time, String date) {
        String hhmm = time.trim().split(" ")[0];
        Date alarmAt;
        try {
            alarmAt = new SimpleDateFormat("dd-MM-yy HH:mm").parse(date + " " + hhmm);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        if (alarmAt.getTime() <= System.currentTimeMillis()) {
            return;
        }
        Intent intent = new Intent(context, RamdanAlarmService.class);
        intent.putExtra("Id", id);
        intent.putExtra("typeof", typeof);
        setAlarm(context, id, intent, alarmAt.getTime());
    }

    private static void setAlarm(Context context, int id, Intent intent, long triggerAtMillis) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }

    /**
     * Cancels whatever setAlarmTimes or setAlarmRamdanTimes set under this id.
     */
    public static void cancelAlarm(int id, Context context) {
        cancelAlarm(context, id, MyAlarmService.class);
        cancelAlarm(context, id, RamdanAlarmService.class);
    }

    public static void cancelAlarm(Context context, int id) {
        cancelAlarm(id, context);
    }

    private static void cancelAlarm(Context context, int id, Class<?> receiver) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, new Intent(context, receiver),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }
}
