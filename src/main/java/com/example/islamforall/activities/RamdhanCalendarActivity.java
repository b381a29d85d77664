/*
 * Shows the Ramadan of the current Hijri year. On API 26 and up, java.time works out its first and
 * last days. A worker thread then geocodes the passed-in coordinates to a city and country, and
 * that result triggers a Retrofit fetch of the month's prayer timings. Each day's Fajr and Maghrib
 * times become a RecyclerView row and, while the notification switch is on, a pair of alarms. Rows
 * are cached in Constants.al, so when that list is already filled, opening the screen again skips
 * the network. The screen also hosts an expandable banner, which the app open manager closes and
 * reopens through the BannerCloseListener callbacks.
 */
package com.example.islamforall.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.islamforall.R;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.adapter.RamdhanCalendarAdapter;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.api.APIClient;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.databinding.ActivityRamdhanCalendarBinding;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.modelclasses.CalendarModel;
import com.example.islamforall.modelclasses.CalenderTimingModel;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RamdhanCalendarActivity extends BaseActivity implements BannerCloseListener {

    private Context mContext;
    private AppUtilities appUtilities;

    private ActivityRamdhanCalendarBinding layoutBinding;
    private RamdhanCalendarAdapter ramdhanCalendarAdapter;
    /**
     * Overwritten from the intent extras in onCreate. A missing extra leaves 0.0, and the geocoder
     * then looks up that point.
     */
    private Double lat = 0.0, lng = 0.0;
    /**
     * formate1 and formate2 hold the start and end dates as dd-MM-yyyy, and the start and end
     * fields hold their split parts. address receives the country name and cityName the locality,
     * and both are sent to the timing API.
     */
    String formate1, formate2, endMonth, endYear, endDayNo, startDayNO, endDayName, address, cityName, startMonth, startYear, startDayName;
    ArrayList<CalendarModel> calendarModelArrayList = new ArrayList<>();
    ArrayList<CalendarModel> calendarModelArrayList2 = new ArrayList<>();
    /**
     * Row number shared by both fetches. Each row added takes the next value, so rows from
     * callNamazTimingApiTwo continue after those from callNamazTimingApiOne.
     */
    int day = 1;
    // The Hijri year of the Ramadan shown, set by calculateRamadanDates (null before API 26).
    String ramadanYear;
    /**
     * The API entry being read, overwritten on every pass of either response loop.
     */
    CalenderTimingModel.Datum calendarModels;
    LinearLayout bannerContainer;
    /**
     * Stays null when remove_ads is set, which is why closead and showad check it.
     */
    public ExpnadableBanner expnadableBanner;
    AdView adView;
    private Intent intent;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_ramdhan_calendar);
        mContext = this;
        appUtilities = AppUtilities.getInstance(this);
        // Shared flag in Constants, set every time this screen is created.
        Constants.BACK_FROM_ACTIVITY = true;

        layoutBinding.ivBack.setOnClickListener(view -> onBackPressed());

        intent = getIntent();
        lat = intent.getDoubleExtra("lat", 0.0);
        lng = intent.getDoubleExtra("lng", 0.0);
        // The stored state is applied before the listener is attached, so restoring it does not
        // write the preference back. The default is on.
        layoutBinding.ramdanNotification.setChecked(SharedPref.getInstance(RamdhanCalendarActivity.this).getBooleanPref("ramdannotification", true));
        bannerContainer = findViewById(R.id.bannerContainer);
        layoutBinding.ramdanNotification.setOnCheckedChangeListener((buttonView, isChecked) ->
                SharedPref.getInstance(RamdhanCalendarActivity.this).savePref("ramdannotification", isChecked));

        // HijrahDate and LocalDate need API 26. Below that, ramadanYear and the date fields stay
        // null and the date labels stay unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            calculateRamadanDates();
        }
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);

        // The banner is built only when ads have not been removed, and it loads only while
        // Constants.mbanner is set.
        if (!SharedPref.getInstance(RamdhanCalendarActivity.this)
                .getBooleanPref("remove_ads", false)) {
            expnadableBanner = new ExpnadableBanner(bannerContainer, this);
            if (Constants.mbanner) {
                expnadableBanner.loadBannerAd();
            }
        }
        // This must run after calculateRamadanDates, because the fetch it triggers reads
        // ramadanYear. The geocoder's lookup waits on the network, so it runs off the main thread.
        new Thread(() -> getCityNamefromLatLng(lat, lng)).start();
    }

    public void callNamazTimingApiOne() {
        // A filled cache is shown as it is, with no network call and no alarm changes.
        if (!Constants.al.isEmpty()) {
            setAdopter(Constants.al);
        } else {
            if (!appUtilities.isNetworkAvailable()) {
                Toast.makeText(mContext, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
            } else {
                /*I want to show progress bar below*/
                ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null);
                // The default dialog content is swapped for a custom loader on a transparent
                // window.
                mProgressDialog.setContentView(R.layout.progress_loader);
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The user cannot dismiss it, so only the callbacks below close it.
                mProgressDialog.setCancelable(false);
                // Ramadan (month 9) of the current Hijri year, the year calculateRamadanDates shows.
                APIClient.getClient().callCalenderTimingApi(cityName, address, "1", "9",
                                ramadanYear)
                        .enqueue(new Callback<CalenderTimingModel>() {
                            @Override
                            public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {
                                // Results are applied only while the dialog is still showing.
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                    // Both lists are emptied first, so the cache ends up holding
                                    // only this response's rows.
                                    calendarModelArrayList.clear();
                                    Constants.al.clear();

                                    if (response.isSuccessful()) {
                                        try {
                                            if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                                int fId = 1001;
                                                int mId = 9001;
                                                for (int i = 0; i < response.body().getData().size(); i++) {
                                                    calendarModels = response.body().getData().get(i);
                                                    String faj = calendarModels.getTimings().getFajr();
                                                    String mag = calendarModels.getTimings().getMaghrib();
                                                    String date = calendarModels.getDate().getReadable();
                                                    // The row and the alarm both receive the date as
                                                    // dd-MM-yy.
                                                    date = parseDateToddMMyyyyApi(date);
                                                    // The IDs grow by i for every entry: the first
                                                    // (i = 0) gives fId 1001 and mId 9001, the next
                                                    // (i = 1) 1002 and 9002, then 1004 and 9004. The two
                                                    // ranges stay apart for a month of entries.
                                                    fId += i;
                                                    mId += i;
                                                    // The old alarms under these IDs are cancelled even
                                                    // when notifications are off. Turning the switch off
                                                    // and refetching therefore clears them, and they are
                                                    // set again only while the preference is on.
                                                    Constants.cancelAlarm(fId, RamdhanCalendarActivity.this);
                                                    Constants.cancelAlarm(mId, RamdhanCalendarActivity.this);
                                                    if (SharedPref.getInstance(RamdhanCalendarActivity.this).getBooleanPref("ramdannotification", true)) {
                                                        // Type 1 goes with the Fajr time and type 2 with the
                                                        // Maghrib time.
                                                        Constants.setAlarmRamdanTimes(fId, 1, RamdhanCalendarActivity.this, faj, date);
                                                        Constants.setAlarmRamdanTimes(mId, 2, RamdhanCalendarActivity.this, mag, date);
                                                    }

                                                    // The row stores the running day number, the same
                                                    // date in two fields, then Fajr and Maghrib.
                                                    calendarModelArrayList.add(new CalendarModel(String.valueOf(day++), date, date, faj, mag));
                                                }
                                            }
                                            // This also runs when the status is not OK. The
                                            // cleared list is then cached and an empty calendar is
                                            // shown.
                                            Constants.al.addAll(calendarModelArrayList);
                                            setAdopter(Constants.al);
                                        } catch (Exception e) {
                                            Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<CalenderTimingModel> call, Throwable t) {
                                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // The toast shows whether or not the dialog was still open.
                                Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }
    }


    /**
     * Formats both dates with one pattern and compares the two strings character by character. If
     * either date is null, the result is 0.
     */
    private int compairDates(Date d1, Date d2) {
        if (d1 != null && d2 != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd mm yyyy");
            String dateFormat1 = sdf.format(d1);
            String dateFormat2 = sdf.format(d2);
            return dateFormat1.compareTo(dateFormat2);
        }
        return 0;

    }

    public void callNamazTimingApiTwo() {
        if (!appUtilities.isNetworkAvailable()) {
            Toast.makeText(mContext, "No Network Available  ...!", Toast.LENGTH_SHORT).show();
        } else {
            /*I want to show progress bar below*/
            ProgressDialog mProgressDialog = ProgressDialog.show(mContext, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);

            // This fetch queries by coordinates rather than city. endMonth and endYear come from
            // trimDateEnd, which is the Gregorian month holding Ramadan's last day.
            APIClient.getClient().callCalenderTimingApi(Double.toString(lat), Double.toString(lng), "1", endMonth, endYear)
                    .enqueue(new Callback<CalenderTimingModel>() {
                        @Override
                        public void onResponse(Call<CalenderTimingModel> call, Response<CalenderTimingModel> response) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                                if (response.isSuccessful()) {
                                    try {
                                        if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                            for (int i = 0; i < response.body().getData().size(); i++) {
                                                // Keeps only the first endDayNo entries. For
                                                // example, endDayNo "10" keeps i from 0 to 9, the
                                                // days of that month up to Ramadan's end. A null or
                                                // non-numeric endDayNo throws, and the empty catch
                                                // swallows it.
                                                if (i <= (Integer.parseInt(endDayNo) - 1)) {
                                                    calendarModels = response.body().getData().get(i);
                                                    String faj = calendarModels.getTimings().getFajr();
                                                    String mag = calendarModels.getTimings().getMaghrib();
                                                    String date = calendarModels.getDate().getReadable();
                                                    date = parseDateToddMMyyyyApi(date);
                                                    calendarModelArrayList2.add(new CalendarModel(String.valueOf(day++), date, date, faj, mag));
                                                }

                                            }
                                        }
                                        // Appends after whatever the cache already holds, with the
                                        // first fetch's rows before this one's. Unlike the first
                                        // fetch, it does not clear the cache.
                                        Constants.al.addAll(calendarModelArrayList);
                                        Constants.al.addAll(calendarModelArrayList2);
                                        setAdopter(Constants.al);

                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CalenderTimingModel> call, Throwable t) {
                            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * Today's date in dd-MM-yy with the default time zone, the same pattern the API dates are
     * converted to.
     */
    public String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yy");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Reads a 12-hour "hh:mm" time and adds the AM/PM marker. With no marker in the input, the
     * parser assumes AM, so "05:30" comes out as 05:30 AM.
     */
    private String timeFormate(String time) {
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            date = parseFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return displayFormat.format(date);
    }

    private void calculateRamadanDates() {

        // The day is set to 1 before the month becomes 9, giving the first of Ramadan in the
        // current Hijri year. That Ramadan may already be over or still ahead.
        HijrahDate initialDate = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? HijrahDate.now().
                with(ChronoField.DAY_OF_MONTH, 1).with(ChronoField.MONTH_OF_YEAR, 9) : null;
        ramadanYear = String.valueOf(initialDate.get(ChronoField.YEAR));
        // LocalDate.from converts to the ISO calendar. Its toString gives yyyy-MM-dd, the input
        // pattern parseDateToddMMyyyy expects.
        String beginDate = LocalDate.from(initialDate).toString();
        formate1 = parseDateToddMMyyyy(beginDate);
        layoutBinding.tvFromDate.setText("From \n" + formate1);
        trimDateStart(formate1);
        // The last day is the 29th or 30th, whichever length the Hijrah calendar data gives this
        // Ramadan.
        String endDate = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ? LocalDate.from(initialDate.with(TemporalAdjusters.lastDayOfMonth())).toString() : null;
        formate2 = parseDateToddMMyyyy(endDate);
        layoutBinding.tvToDate.setText("To    \n" + formate2);
        trimDateEnd(formate2);

    }

    /**
     * Splits dd-MM-yyyy on the hyphens: parts[0] is the day, parts[1] the month, parts[2] the
     * year. A null argument, as parseDateToddMMyyyy returns on bad input, throws here.
     */
    private void trimDateStart(String dt) {
        String[] parts = dt.split("-");
        startDayNO = parts[0];
        startMonth = parts[1];
        startYear = parts[2];
    }

    /**
     * Same split as trimDateStart. The day part later limits how many entries
     * callNamazTimingApiTwo keeps.
     */
    private void trimDateEnd(String dt) {
        String[] parts = dt.split("-");
        endDayNo = parts[0];
        endMonth = parts[1];
        endYear = parts[2];
    }

    /**
     * Reorders yyyy-MM-dd into dd-MM-yyyy and returns null when the text does not parse.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Turns the API's readable date, "dd MMMM yyyy" with a full month name, into dd-MM-yy. Month
     * names are parsed in English, as the API writes them. It returns null on failure, and that
     * null is stored in the row.
     */
    public String parseDateToddMMyyyyApi(String time) {
        String inputPattern = "dd MMMM yyyy";
        String outputPattern = "dd-MM-yy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        // The output holds only digits and hyphens, so leaving the locale unset does not change
        // its shape.
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Every call builds a new layout manager and adapter around the given list, replacing the
     * previous ones.
     */
    public void setAdopter(ArrayList<CalendarModel> calendarModels) {
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        layoutBinding.rvRecycler.setLayoutManager(llm);
        ramdhanCalendarAdapter = new RamdhanCalendarAdapter(mContext, calendarModels);
        layoutBinding.rvRecycler.setAdapter(ramdhanCalendarAdapter);

        // Get the position of the current date item and scroll to it
        int currentDatePosition = ramdhanCalendarAdapter.getCurrentDatePosition();
        // -1 means the adapter found no position, and the list then stays at its first row.
        if (currentDatePosition != -1) {
            layoutBinding.rvRecycler.scrollToPosition(currentDatePosition);
        }

    }

    /**
     * Builds a new AdView on every call and adds it to the container before loading. The
     * "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at the
     * bottom.
     */
    private void loadBannerAd() {
        adView = new AdView(RamdhanCalendarActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        bannerContainer.addView(adView);

        adView.loadAd(adRequest);
    }


    /**
     * Works out the ad width in dp. On Android 11 and up, it uses the container's width, or the
     * window bounds while the container is not yet laid out. Below that, it always uses the
     * display width. For example, 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        WindowMetrics windowMetrics;
        DisplayMetrics displayMetrics = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // For Android 11 (R) and higher
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            windowMetrics = null;
        }

        Rect bounds = null;
        float adWidthPixels = bannerContainer.getWidth();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        // Generate an adaptive banner size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The app open manager calls this through the listener registered in onCreate. It closes the
     * banner only if ads are enabled and the banner exists.
     */
    @Override
    public void closead() {
        if (Constants.mbanner && expnadableBanner != null) {
            expnadableBanner.closeBannerAd();
        }
    }

    @Override
    public void showad() {
        if (Constants.mbanner && expnadableBanner != null) {
            expnadableBanner.loadBannerAd();
        }
    }

    /**
     * getFromLocation runs on the calling thread and asks for at most one result. onCreate calls
     * this on a worker thread; the fetch and the failure toast go back to the main thread.
     */
    public void getCityNamefromLatLng(Double latitude, Double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        List<Address> addresses = null;
        try {
            // On IOException, addresses stays null. The get below then throws, the catch shows a
            // toast, and no fetch is made.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            address = addresses.get(0).getCountryName();
            cityName = addresses.get(0).getLocality();

            // The fetch only happens when a first result exists, and not once the screen is gone.
            // An empty list also ends in the catch.
            runOnUiThread(() -> {
                if (!isDestroyed()) callNamazTimingApiOne();
            });
        } catch (Exception e) {
            runOnUiThread(() -> Toast.makeText(mContext, "Failure, Something went wrong !", Toast.LENGTH_SHORT).show());
        }
    }
}
