/*
 * Shows today's prayer times for the latitude and longitude passed in the launching Intent,
 * together with Hijri date strings and a location name from the same Intent. onCreate fills the
 * header, optionally creates a banner, then calls callgetNamazTimingApi, which fetches the timings
 * asynchronously through Retrofit and converts each 24-hour time into 12-hour text. It then picks
 * the first of Fajr, Dhuhr, Asr, Maghrib and Isha still ahead of the clock, highlights it and
 * starts a one-second countdown. The countdown is a self-reposting Runnable on a Handler that
 * reads the shared EVENT_DATE_TIME string; onStop removes it and onRestart posts it again.
 * Per-prayer notification switches read and write booleans in SharedPref.
 */
package com.example.islamforall.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.example.islamforall.R;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.adapter.PrayerTimingAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.api.APIClient;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityPrayerTimingBinding;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.modelclasses.NamazTimingModel;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrayerTimingActivity extends BaseActivity implements BannerCloseListener {
    private ActivityPrayerTimingBinding layoutBinding;
    private Context mContext;
    private AppUtilities appUtilities;
    private Intent intent;
    /**
     * Both fall back to 0.0 when the Intent lacks the extras, so the request is then made for
     * coordinates 0,0.
     */
    private Double lat, lng;
    private String HijriDay, HijriMonth, HijriYear;
    private PrayerTimingAdapter prayerTimingAdapter;
    /**
     * Target of the countdown in DATE_FORMAT form, such as "<today> 13:15:00";
     * highLightComingNamaz writes it and the countdown runnable parses it again on every tick.
     */
    private String EVENT_DATE_TIME;
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created during field initialisation, so it posts to the looper of the thread that builds the
     * activity, and the countdown runs on that thread, where it may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until countDownStart runs, which is why onRestart checks it before posting.
     */
    private Runnable runnable;
    private String[] mDate;
    AdView adView;
    LinearLayout bannerContainer;
    private NamazTimingModel.Timings namazTimingModel;
    public ExpnadableBanner expnadableBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_prayer_timing);
        mContext = this;
        appUtilities = AppUtilities.getInstance(this);
        Constants.BACK_FROM_ACTIVITY = true;
        intent = getIntent();
        lat = intent.getDoubleExtra("lat", 0.00);
        lng = intent.getDoubleExtra("lng", 0.00);
        HijriDay = intent.getStringExtra("Hijriday");
        HijriMonth = intent.getStringExtra("Hijrimonth");
        HijriYear = intent.getStringExtra("Hijriyear");
        String loc = intent.getStringExtra("loc");
        bannerContainer = (findViewById(R.id.bannerContainer));

        // Missing extras arrive as null and are shown as the text "null" by string concatenation.
        layoutBinding.tvHijriDay.setText(HijriDay + " " + HijriMonth + " " + HijriYear);


        // tvHijriYear receives the Gregorian date ("dd MMMM yyyy") and tvDate receives the weekday
        // name; the names of the views do not match their contents.
        layoutBinding.tvHijriYear.setText(getCurrentDay());
        layoutBinding.tvDate.setText(getCurrentDateFormat());
        layoutBinding.tvCityname.setText(loc);
        // Registers this activity so the app-open manager can call closead and showad on it.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);


        // Ads stay on unless the "remove_ads" preference has been set to true; in that case
        // expnadableBanner stays null.
        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads", false)) {
            expnadableBanner = new ExpnadableBanner(bannerContainer, PrayerTimingActivity.this);
            // The banner object is created whenever ads are on, but Constants.mbanner decides
            // whether it loads now.
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }


        layoutBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mDate = getCurrentDate().split("-");
        // The request is asynchronous, so the notification switches below are set up before any
        // timings arrive.
        callgetNamazTimingApi();
        setNamazNotifications();
    }

    public String getCurrentDateFormat() {
        // Full weekday name in the default locale, for example "Friday".
        return new SimpleDateFormat("EEEE").format(new Date());
    }

    public String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public String getCurrentDay() {
        return new SimpleDateFormat("dd MMMM yyyy").format(new Date());
    }

    public String getCurrentTime() {

        // Same "hh:mm a" pattern as checktimings and timeFormate, so these strings can be compared
        // with the formatted prayer times.
        SimpleDateFormat df = new SimpleDateFormat("hh:mm a");

        Calendar cal = Calendar.getInstance();

        String time = df.format(cal.getTime());
        return time;
    }


    /**
     * Each branch checks again that the prayer is still ahead, sets the countdown target to
     * today's date plus the time in 24-hour form, starts the countdown, and marks that prayer's
     * row. A name outside the five listed does nothing.
     */
    public void highLightComingNamaz(String time, String namazName) {
        if (namazName.equals("Fajr")) {
            if (checktimings(getCurrentTime(), time)) {
                EVENT_DATE_TIME = getCurrentDate() + " " + timeFormatefoCountdown(time);
                countDownStart();
                layoutBinding.tvPrayerTime.setText(namazName + ": " + time);
                layoutBinding.relFajr.setBackground(mContext.getResources().getDrawable(R.drawable.namaz_timing_bg));
            }
        } else if (namazName.equals("Dhuhr")) {
            if (checktimings(getCurrentTime(), time)) {
                EVENT_DATE_TIME = getCurrentDate() + " " + timeFormatefoCountdown(time);
                countDownStart();
                layoutBinding.tvPrayerTime.setText(namazName + ": " + time);
                layoutBinding.relDhuhr.setBackground(mContext.getResources().getDrawable(R.drawable.namaz_timing_bg));
            }
        } else if (namazName.equals("Asr")) {
            if (checktimings(getCurrentTime(), time)) {
                EVENT_DATE_TIME = getCurrentDate() + " " + timeFormatefoCountdown(time);
                countDownStart();
                layoutBinding.tvPrayerTime.setText(namazName + ": " + time);
                layoutBinding.relAsr.setBackground(mContext.getResources().getDrawable(R.drawable.namaz_timing_bg));
            }
        } else if (namazName.equals("Maghrib")) {
            if (checktimings(getCurrentTime(), time)) {
                EVENT_DATE_TIME = getCurrentDate() + " " + timeFormatefoCountdown(time);
                countDownStart();
                layoutBinding.tvPrayerTime.setText(namazName + ": " + time);
                layoutBinding.relMaghrib.setBackground(mContext.getResources().getDrawable(R.drawable.namaz_timing_bg));
            }
        } else if (namazName.equals("Isha")) {
            if (checktimings(getCurrentTime(), time)) {
                EVENT_DATE_TIME = getCurrentDate() + " " + timeFormatefoCountdown(time);
                countDownStart();
                layoutBinding.tvPrayerTime.setText(namazName + ": " + time);
                layoutBinding.relIsha.setBackground(mContext.getResources().getDrawable(R.drawable.namaz_timing_bg));
            }
        }
    }

    /**
     * Both strings are parsed with the same pattern and no date, so they land on the same day and
     * only the time of day is compared. The result is true only when currentTime is strictly
     * earlier; equal times or a parse failure leave isBefore false. Example: "11:30 PM" against
     * "05:10 AM" gives false, so after Isha nothing counts as upcoming until midnight.
     */
    private boolean checktimings(String currentTime, String namazTime) {
        Boolean isBefore = false;
        boolean status = false;

        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        try {
            isBefore = sdf.parse(currentTime).before(sdf.parse(namazTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isBefore) {
            status = true;
        }

        return status;
    }


    public void callgetNamazTimingApi() {
        // Without a network only a dialog is shown and no request is made, so the times keep their
        // layout defaults.
        if (!appUtilities.isNetworkAvailable()) {
            appUtilities.dialogOK(mContext, "", mContext.getResources().getString(R.string.network_error), mContext.getString(R.string.ok), false);
        } else {
            // The loader cannot be cancelled by the user; both onResponse and onFailure dismiss it
            // before doing anything else.
            final ProgressDialog mProgressDialog = ProgressDialog.show(this, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);

            String latitude = Double.toString(lat);
            String longitude = Double.toString(lng);
            // Coordinates are sent as decimal strings such as "24.86"; the two integer arguments
            // are passed to the API unchanged.
            Call<NamazTimingModel> call = APIClient.getClient().callNamazTimingApi(latitude, longitude, 5, 1);
            call.enqueue(new Callback<NamazTimingModel>() {
                @Override
                public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A non-2xx response only closes the loader; no text is updated and no error
                    // is shown.
                    if (response.isSuccessful()) {

                        // A null body, data or status throws here, and the catch then ends the
                        // callback like a status other than "OK".
                        try {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                            } else {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Any exception in this block, including a failed time parse, is
                        // swallowed. Views set before the failure keep their new text and the rest
                        // keep their old text.
                        try {
                            String Fajr_time = response.body().getData().getTimings().getFajr();
                            // timeFormate turns the API's "HH:mm" into 12-hour text, for example
                            // "13:05" into "01:05 PM".
                            layoutBinding.tvTime.setText(timeFormate(Fajr_time));

                            String Sunrise_time = response.body().getData().getTimings().getSunrise();
                            layoutBinding.tvTimeSunrise.setText(timeFormate(Sunrise_time));
                            layoutBinding.tvTopSunrise.setText("Sunrise: " + timeFormate(Sunrise_time));

                            String Dhuhr_time = response.body().getData().getTimings().getDhuhr();
                            layoutBinding.tvTimeDhuhr.setText(timeFormate(Dhuhr_time));
                            String Asar_time = response.body().getData().getTimings().getAsr();
                            layoutBinding.tvTimeAsar.setText(timeFormate(Asar_time));

                            String Sunset_time = response.body().getData().getTimings().getSunset();
                            layoutBinding.tvTimeSunset.setText(timeFormate(Sunset_time));
                            layoutBinding.tvTopSunset.setText("Sunset: " + timeFormate(Sunset_time));

                            String Maghrib_time = response.body().getData().getTimings().getMaghrib();
                            layoutBinding.tvTimeMaghrib.setText(timeFormate(Maghrib_time));

                            String Isha_time = response.body().getData().getTimings().getIsha();
                            layoutBinding.tvTimeIsha.setText(timeFormate(Isha_time));


                            //checking times for highlight comming namaz
                            if(checktimings(getCurrentTime(), timeFormate(Fajr_time))){
                                highLightComingNamaz(timeFormate(Fajr_time), "Fajr");
                            }else if(checktimings(getCurrentTime(), layoutBinding.tvTimeDhuhr.getText().toString())){
                                highLightComingNamaz(layoutBinding.tvTimeDhuhr.getText().toString(), "Dhuhr");
                            }else if(checktimings(getCurrentTime(), timeFormate(Asar_time))){
                                highLightComingNamaz(timeFormate(Asar_time), "Asr");
                            }else if(checktimings(getCurrentTime(), timeFormate(Maghrib_time))){
                                highLightComingNamaz(timeFormate(Maghrib_time), "Maghrib");
                            }else if(checktimings(getCurrentTime(), timeFormate(Isha_time))){
                                highLightComingNamaz(timeFormate(Isha_time), "Isha");
                            }

                        } catch (Exception e) {

                        }

                    }

                }

                @Override
                public void onFailure(Call<NamazTimingModel> call, Throwable t) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // Network failures and response-conversion failures both end here with the
                    // same generic message.
                    appUtilities.dialogOK(mContext, "", "Failure, Something went wrong !", mContext.getResources().getString(R.string.ok), false);

                }
            });
        }

    }

    /**
     * DateFormat.parse(String) reads from the start of the text and may stop before its end, so
     * anything after "HH:mm" is ignored. When parsing fails, date stays null and is passed to
     * format anyway; the caller in onResponse catches what follows.
     */
    public String timeFormate(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String output = outputFormat.format(date);
        return output;
    }

    /**
     * Reverses timeFormate for the countdown, for example "01:15 PM" into "13:15:00". Seconds are
     * always 00 because the input has none.
     */
    public String timeFormatefoCountdown(String time) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a");
        SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");

        Date date = null;
        try {
            date = inputFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String output = outputFormat.format(date);
        return output;
    }


    private void countDownStart() {
        runnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is posted before the work below, so a parse error in this tick
                // does not stop the loop.
                handler.postDelayed(this, 1000);
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date event_date = dateFormat.parse(EVENT_DATE_TIME);
                    Date current_date = new Date();
                    // The event is on the same day as now, so taking hours modulo 24 does not drop
                    // whole days. Example: diff 5,025,000 ms gives 1 h, 23 min and 45 s, shown as
                    // "- 01:23:45".
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime() - current_date.getTime();
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;
                        // update TextView
                        layoutBinding.tvPrayerRemainingTime.setText("- " + String.format("%02d", Hours) + ":" +
                                String.format("%02d",Minutes) + ":" + String.format("%02d",Seconds));
                    } else {
                        // This removes the post made at the top of this run, which ends the loop.
                        // The label keeps its last value.
                        handler.removeCallbacks(runnable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A delay of 0 still runs the first tick on the next pass of the looper, not during this
        // call.
        handler.postDelayed(runnable, 0);

    }

    public void setNamazNotifications(){
        // Each prayer's switch is on when no value has been stored yet. The listener is attached
        // after setChecked, so loading the saved state does not write it back.
        layoutBinding.fajarNotification.setChecked(SharedPref.getInstance(mContext).getBooleanPref(Constants.FAJAR_ALARM, true));
        layoutBinding.fajarNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Saves immediately under that prayer's own key; the five switches do not affect
                // one another.
                SharedPref.getInstance(mContext).savePref(Constants.FAJAR_ALARM, b);
            }
        });

        layoutBinding.dhuhrNotification.setChecked(SharedPref.getInstance(mContext).getBooleanPref(Constants.DHUHR_ALARM, true));
        layoutBinding.dhuhrNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPref.getInstance(mContext).savePref(Constants.DHUHR_ALARM, b);
            }
        });

        layoutBinding.asarNotification.setChecked(SharedPref.getInstance(mContext).getBooleanPref(Constants.ASR_ALARM, true));
        layoutBinding.asarNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPref.getInstance(mContext).savePref(Constants.ASR_ALARM, b);
            }
        });

        layoutBinding.maghribNotification.setChecked(SharedPref.getInstance(mContext).getBooleanPref(Constants.MAGHRIB_ALARM, true));
        layoutBinding.maghribNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPref.getInstance(mContext).savePref(Constants.MAGHRIB_ALARM, b);
            }
        });

        layoutBinding.ishaNotification.setChecked(SharedPref.getInstance(mContext).getBooleanPref(Constants.ISHA_ALARM, true));
        layoutBinding.ishaNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                SharedPref.getInstance(mContext).savePref(Constants.ISHA_ALARM, b);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the countdown while the activity is hidden. onRestart starts it again when the
        // activity becomes visible again.
        handler.removeCallbacks(runnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (runnable != null) {
            // If the target time passed while the activity was stopped, the first tick sees this
            // and removes the runnable again.
            handler.postDelayed(runnable, 0);
        }
    }


    private void loadBannerAd() {
        // A new AdView is built and added on each call. The size is worked out before the view
        // joins bannerContainer.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        // The "collapsible" network extra set to "bottom" asks AdMob for a collapsible banner
        // anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;
        // Android R and later read bounds from WindowMetrics; older versions fill DisplayMetrics
        // from the default display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float density;
        float adWidthPixels = this.bannerContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (adWidthPixels == 0f) {
                adWidthPixels = bounds.width();
            }

        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        density = getResources().getDisplayMetrics().density;
        // Pixels are converted to dp for the adaptive size and the fraction is dropped, for
        // example 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void closead() {
        // These callbacks use expnadableBanner, which onCreate creates only when ads are not
        // removed; with ads removed they do nothing.
        if(Constants.mbanner && expnadableBanner != null){
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        // showad loads the banner again rather than restoring the previous one, and only when
        // Constants.mbanner is set.
        if(Constants.mbanner && expnadableBanner != null){
            expnadableBanner.loadBannerAd();
        }
    }
}
