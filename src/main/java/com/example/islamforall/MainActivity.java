/*
 * Drives the app's home screen: a grid of tiles that open the feature screens, three daily cards
 * (hadith, dua, verse) with share, copy, speak and detail actions, the Gregorian and Hijri dates,
 * the city name and a live countdown to the next prayer. onCreate builds the views, the ads and
 * the daily cards once; each onResume reads the device location, after which callgetNamazTimingApi
 * stores the day's prayer times in SharedPref, picks the next prayer for countDownStart and
 * reschedules the alarms. A tile tap records its target in mPoss and either calls openActivity at
 * once or shows an interstitial, in which case adClosed calls openActivity later. latitude,
 * longitude, EVENT_DATE_TIME, runnable, addcounter and mPoss are the state these paths share.
 */
package com.example.islamforall;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.example.islamforall.activities.AppUtilities;
import com.example.islamforall.activities.CalendarActivity;
import com.example.islamforall.activities.CompassActivity;
import com.example.islamforall.activities.Constants;
import com.example.islamforall.activities.DetailActivity;
import com.example.islamforall.activities.DuaOfDayHelper;
import com.example.islamforall.activities.DuasActivity;
import com.example.islamforall.activities.GPSTracker;
import com.example.islamforall.activities.HadithActivity;
import com.example.islamforall.activities.HadithOfDayHelper;
import com.example.islamforall.activities.NamesActivity;
import com.example.islamforall.activities.PrayerTimingActivity;
import com.example.islamforall.activities.RamdhanCalendarActivity;
import com.example.islamforall.activities.SettingsActivity;
import com.example.islamforall.activities.SixKalmasActivity;
import com.example.islamforall.activities.TasbeehCounterActivity;
import com.example.islamforall.activities.VerseOfDayHelper;
import com.example.islamforall.activities.notification.Global;
import com.example.islamforall.activities.quraalActivities.QuraanSurahActivity;
import com.example.islamforall.ads.ExpnadableBanner;
import com.example.islamforall.ads.GoogleAds;
import com.example.islamforall.ads.admobnative.NativeTemplateStyle;
import com.example.islamforall.ads.admobnative.TemplateView;
import com.example.islamforall.api.APIClient;
import com.example.islamforall.api.FileIOUtils;
import com.example.islamforall.base.BaseActivity;
import com.example.islamforall.dbhelpher.DBManager_Dua;
import com.example.islamforall.listners.BannerCloseListener;
import com.example.islamforall.modelclasses.DuaCategoryDetailsModel;
import com.example.islamforall.modelclasses.HadithModel;
import com.example.islamforall.modelclasses.HijriDateModel;
import com.example.islamforall.modelclasses.NamazTimingModel;
import com.example.islamforall.modelclasses.QuranModel_all;
import com.example.islamforall.sharedpreference.SharedPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class also receives drawer item taps in onNavigationItemSelected and ad callbacks through
 * adClosed, adLoaded, AdFailed, closead and showad. onCreate registers it as the listener for the
 * interstitial helper, the navigation view and the app open manager's banner events.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, GoogleAds.AdmobInterstitialAdListener, BannerCloseListener {
    private DrawerLayout drawer;
    private TextView tvDate, tvPrayerTime, tvCityName, tvPrayerRemainingTime, tvHijridate, tvHijriYear;
    private AppBarConfiguration mAppBarConfiguration;
    private NavigationView navigationView;
    private ImageView ivPrayer, ivKalma, ivCalender, ivNames, ivDuas, ivTasbeeh, ivRamdhanCalendar, ivMosque, ivHadith, ivQibla, ivQuraan, ivSettings, ivExpend, ivExpendDua, ivExpendVerse;
    private TextView tvWodHadithChapter, tvWodHadithArabic, tvWodHadithEnglish;

    private ImageView ivSpeakHadith, ivSpeakDua, ivSpeakVerse;
    private CardView cardWodHadith, cardWodDua, cardWodVerse;
    private ImageView shareHadith, copyHadith, shareDua, copyDua, shareVerse, copyVerse;
    private TextView tvWodDuaChapter, tvWodDuaArabic, tvWodDuaEnglish, tvWodVerseArabic, tvWodSurahName, tvWodVerseUrdu;
    /**
     * Daily hadith model from HadithOfDayHelper; the card's click listeners read it at tap time,
     * so it must stay set while the card is shown.
     */
    private HadithModel hadithModel;
    /**
     * Dua of the day read from the dua database by showDuaOfTheDay; when it is null the dua card
     * gets no actions.
     */
    private DuaCategoryDetailsModel duaCategoryDetailsModel;
    /**
     * Arabic verse list from VerseOfDayHelper, with the Urdu list beside it; both are indexed by
     * the same stored verse position.
     */
    private ArrayList<QuranModel_all> VerseOfDay;
    private ArrayList<QuranModel_all> UrduVerseOfDay;
    /**
     * Set to this activity first thing in onCreate; requestForSpecificPermission casts it to
     * Activity, which holds only because of that assignment.
     */
    private Context mContext;
    private AppUtilities appUtilities;
    /**
     * Reused by openActivity for each screen it starts.
     */
    private Intent intent;
    /**
     * Replaced by a new tracker whenever a fresh position is read: in onResume, after the location
     * permission is granted and after returning from location settings.
     */
    private GPSTracker gps;
    /**
     * Shared by all tiles that use adInterval. Starting at 1 means the first tap never shows an
     * interstitial with the default adInterval of 2.
     */
    private long addcounter = 1;
    /**
     * 0.0 in both means no position yet; onResume and the permission result only reuse or geocode
     * non-zero values. These coordinates feed the prayer API, the mosque search and the extras for
     * the prayer and Ramadan screens.
     */
    private Double latitude = 0.0, longitude = 0.0;
    /**
     * Must match the text built in highLightComingNamaz, date then a space then time, or the
     * countdown parse fails on every tick.
     */
    private String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Target moment of the countdown, set by highLightComingNamaz before each countDownStart.
     */
    private String EVENT_DATE_TIME;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the activity, the
     * main thread, so countdown ticks may update views directly.
     */
    private Handler handler = new Handler();
    /**
     * The countdown task currently posted, or null before the first countDownStart; countDownStart
     * and onStop remove it through this field.
     */
    private Runnable runnable;
    private GoogleAds mGoogleAds;
    /**
     * false means the matching card is collapsed; each expand arrow flips only its own flag.
     */
    private boolean mCheckExpend = false, mCheckExpendDua = false, mCheckExpendVerse = false;
    private boolean ASAR_FLAG = false;
    boolean isGPSEnabled = false;
    boolean isNetworkEnabled = false;
    protected LocationManager locationManager;
    /**
     * City and sub-locality joined with a slash, set by geocoding; passed as the "loc" extra to
     * the prayer screen and null until a lookup succeeds.
     */
    String myAddress;

    /**
     * Hijri day and English month name from the last successful Hijri date response.
     */
    private String Hijriday;
    private String Hijrimonth;

    /**
     * The Hijri date string from the API split on "-"; the element at index 2 is shown after the
     * month, and openActivity passes it on as the year.
     */
    private String[] HijriyearSplit;

    /**
     * Player for speech streamed by getAudio; released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created lazily by speakData on the first speak tap and shut down in onDestroy.
     */
    private TextToSpeech textToSpeech;
    TemplateView myTemplate;
    /**
     * Which screen openActivity starts; each tile sets it before any ad is shown, so adClosed,
     * which runs later, opens the right one. Starts at 1, the Quran list.
     */
    private int mPoss = 1;
    /**
     * Exit dialog built once in onCreate and reused on every back press; its layout also holds the
     * native ad template.
     */
    Dialog dialogCustomExit;
    /**
     * Stays null when the user has removed ads, so callers outside the ad callbacks check it
     * before use.
     */
    public ExpnadableBanner expnadableBanner;
    /**
     * Hijri day as displayed, computed in callgetHijriDateApi; 0 until that call succeeds, and
     * sent to the prayer screen as text.
     */
    int day;
 LinearLayout bannerContainer;
 AdView  adView;
 long
 adInterval;
    /**
     * Order matters here: dialogCustomExit and mGoogleAds must exist before initViews, which
     * attaches a dismiss listener to the dialog and starts the interstitial load, and initViews
     * must run before the three daily cards are filled, since they write into the views it binds.
     * The daily cards are filled only here, so they refresh when the activity is recreated, not on
     * resume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mContext = this;
        // adInterval is the interstitial interval used by the tile listeners, 2 when the pref was
        // never written.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        dialogCustomExit = new Dialog(this);
        dialogCustomExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A window feature must be requested before setContentView; requesting it after content is
        // added throws.
        dialogCustomExit.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialogCustomExit.setContentView(R.layout.dialog_exit);
        dialogCustomExit.setCancelable(true);
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Registering this activity as the interstitial listener is what lets adClosed open the
        // screen a tile asked for.
        mGoogleAds = new GoogleAds(mContext);
        mGoogleAds.setInterstitialAdListener(this);
        appUtilities = AppUtilities.getInstance(this);
        initViews();
        // On Android 13 and later notifications need a runtime grant; request code 2 lands in
        // onRequestPermissionsResult, which takes no further action for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);

            }
        }

        showHadithOfTheDay();
        showDuaOfTheDay();
        showVerseOfTheDay();

        // From here on the app open manager can hide and restore the bottom banner through closead
        // and showad.
        Global.getInstance().getAppOpenManager().addBannerCloseListener(this);
        // The native ad view lives inside the exit dialog, so a loaded native ad is seen only when
        // the user presses back.
        myTemplate = dialogCustomExit.findViewById(R.id.my_template);
        // The native ad is requested only while ads are not removed and Constants.mnative is on;
        // the template keeps its layout state until an ad arrives.
        if (!SharedPref.getInstance(this).getBooleanPref("remove_ads",false))
        {
            if (Constants.mnative)
            {
                AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_native))
                        .forNativeAd(nativeAd -> {
                            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

                            //Assign native ad object to the native view.
                            myTemplate.setVisibility(View.VISIBLE);
                            myTemplate.setStyles(styles);
                            myTemplate.setNativeAd(nativeAd);


                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }


        }
        // These three ids are top-level destinations, so the toolbar shows the drawer toggle for
        // them instead of an up arrow.
        mAppBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_share, R.id.nav_rate)
                .setDrawerLayout(drawer)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


        // Set after setupWithNavController, this replaces the item listener NavigationUI
        // installed, so drawer taps reach onNavigationItemSelected instead of the nav graph.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Lets NavigationUI open the drawer or pop the back stack before falling back to the default
     * up handling.
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration) || super.onSupportNavigateUp();
    }

    /**
     * Binds every view, prepares the banner and interstitial unless ads are removed, and attaches
     * the drawer, dialog, tile and expand listeners. It runs once, from onCreate.
     */
    private void initViews() {
        tvDate = findViewById(R.id.tv_date);

        tvHijridate = findViewById(R.id.tv_hijridate);
        tvHijriYear = findViewById(R.id.tv_hijriyear);

        tvCityName = findViewById(R.id.tv_cityname);

        ivPrayer = findViewById(R.id.iv_prayer);
        ivKalma = findViewById(R.id.iv_kalma);
        tvPrayerTime = findViewById(R.id.tv_prayer_time);
        tvPrayerRemainingTime = findViewById(R.id.tv_prayer_remaining_time);
        ivCalender = findViewById(R.id.iv_calendar);
        ivNames = findViewById(R.id.iv_name);
        ivDuas = findViewById(R.id.iv_dua);
        ivTasbeeh = findViewById(R.id.iv_tasbeeh);
        ivRamdhanCalendar = findViewById(R.id.iv_ramadan_calendar);
        ivMosque = findViewById(R.id.iv_mosque);
        ivHadith = findViewById(R.id.iv_hadith);
        ivQibla = findViewById(R.id.iv_qibla);
        ivQuraan = findViewById(R.id.iv_quraan);
        ivSettings = findViewById(R.id.iv_setting);

        tvWodHadithChapter = findViewById(R.id.tv_wod_hadith_chapter);
        tvWodHadithArabic = findViewById(R.id.tv_wod_hadith_arabic);
        tvWodHadithEnglish = findViewById(R.id.tv_wod_hadith_english);
        ivExpend = findViewById(R.id.iv_expend);
        cardWodHadith = findViewById(R.id.card_wod_hadith);

        ivExpend = findViewById(R.id.iv_expend);

        tvWodDuaChapter = findViewById(R.id.tv_wod_dua_chapter);
        tvWodDuaArabic = findViewById(R.id.tv_wod_dua_arabic);
        tvWodDuaEnglish = findViewById(R.id.tv_wod_dua_english);
        ivExpendDua = findViewById(R.id.iv_expend_dua);
        ivExpendVerse = findViewById(R.id.iv_expend_verse);
        cardWodDua = findViewById(R.id.card_wod_dua);
        cardWodVerse = findViewById(R.id.card_wod_verse);

        shareDua = findViewById(R.id.iv_share_dua);
        shareHadith = findViewById(R.id.iv_share_hadith);
        copyHadith = findViewById(R.id.iv_copy_hadith);
        copyDua = findViewById(R.id.iv_copy_dua);

        ivSpeakHadith = findViewById(R.id.iv_speak_hadith);
        ivSpeakDua = findViewById(R.id.iv_speak_dua);
        ivSpeakVerse = findViewById(R.id.iv_speak_verse);
        copyVerse = findViewById(R.id.iv_copy_verse);
        shareVerse = findViewById(R.id.iv_share_verse);
        tvWodVerseArabic = findViewById(R.id.tv_wod_verse_arabic);
        tvWodVerseUrdu = findViewById(R.id.tv_wod_verse_urdu);
        tvWodSurahName = findViewById(R.id.tv_wod_surah_name);
        bannerContainer = findViewById(R.id.bannerContainer);
        // Ads are prepared only while the "remove_ads" preference is false; otherwise
        // expnadableBanner stays null, no interstitial is loaded, and the tiles open their screens
        // directly.
        if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
        {
            expnadableBanner = new ExpnadableBanner(bannerContainer,MainActivity.this);

            if (Constants.mbanner)
                expnadableBanner.loadBannerAd();

            this.mGoogleAds.initializeInterstitialAd();
        }

        // Add the listener to the DrawerLayout
        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Handle drawer open event
                Constants.drawercheck =true;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                Constants.drawercheck =false;
                // Handle drawer close event
                if (Constants.mbanner && expnadableBanner != null)
                    expnadableBanner.loadBannerAd();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // showExitDialog hides the banner, so any dismissal of the exit dialog, including the one
        // just before finish, loads it again.
        dialogCustomExit.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (expnadableBanner != null)
                    expnadableBanner.loadBannerAd();
            }
        });




        // Interval-gated tile for the prayer timing screen, case 2 of openActivity. mPoss is set
        // first because, when the ad shows, openActivity runs only later from adClosed and reads
        // mPoss then.
        ivPrayer.setOnClickListener(v -> {
            mPoss = 2;
            // An interstitial is shown on every adInterval-th tap, counted across all tiles that
            // share addcounter. With the default adInterval of 2 and addcounter starting at 1, taps
            // 2, 4, 6 and so on show the ad. adInterval must not be 0, since long % 0 throws
            // ArithmeticException.
            if (addcounter % adInterval == 0) {

                // With ads removed the interval still counts, but the screen opens at once.
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    // The screen is not opened here; adClosed opens it once the interstitial
                    // closes.
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }

            } else {
                openActivity();
            }
            // The counter advances on every tap of an interval-gated tile, whether or not an ad
            // was due.
            ++addcounter;
        });

        // Same interval gate, opening the six kalmas screen (case 3).
        ivKalma.setOnClickListener(v -> {
            mPoss = 3;
            if (addcounter % adInterval == 0) {
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // Same interval gate, opening the calendar (case 5).
        ivCalender.setOnClickListener(v -> {
            mPoss = 5;
            if (addcounter % adInterval == 0) {

                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // Same interval gate, opening the names screen (case 7).
        ivNames.setOnClickListener(v -> {
            mPoss = 7;
            if (addcounter % adInterval == 0) {

                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // Same interval gate, opening the duas screen (case 6).
        ivDuas.setOnClickListener(v -> {
            mPoss = 6;
            if (addcounter % adInterval == 0) {

                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // Same interval gate, opening the tasbeeh counter (case 9).
        ivTasbeeh.setOnClickListener(v -> {
            mPoss = 9;
            if (addcounter % adInterval == 0) {

                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });

        // Same interval gate, opening the Ramadan calendar (case 10), which receives the
        // coordinates.
        ivRamdhanCalendar.setOnClickListener(v -> {
            mPoss = 10;
            if (addcounter % adInterval == 0) {

                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });

        // Opens a Google Maps mosque search centred on the current coordinates, with no ad gate
        // and no change to mPoss. Without a position the search is built from 0.0, 0.0.
        ivMosque.setOnClickListener(v -> {

            // Offline, a bottom toast is shown and nothing is launched.
            if (Constants.isNetworkAvailable(mContext)) {
                String str = "https://www.google.com/maps/search/mosque/@" + latitude + "," + longitude + "z/data=!3m1!4b1";
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(str)));
            } else {
                Constants.showBottomToast(mContext, "No Internet Connection ! Please Connect");
            }

        });
        // Same interval gate, opening the hadith screen (case 8); when an ad is due it also resets
        // the Quran tile's separate counter.
        ivHadith.setOnClickListener(v -> {
            mPoss = 8;
            if (addcounter % adInterval == 0) {
                // Setting adsCountMain to 1 makes the next Quran tap show an interstitial.
                Constants.adsCountMain = 1;
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // Same as the hadith tile, for the Qibla compass (case 4).
        ivQibla.setOnClickListener(v -> {
            mPoss = 4;
            if (addcounter % adInterval == 0) {
                Constants.adsCountMain = 1;
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });
        // The Quran tile ignores addcounter and adInterval and uses Constants.adsCountMain with
        // integer division. At 1, 1 / 2 is 0, so the ad shows and the count stays 1, and later
        // taps show it again. At 2 or more the quotient is at least 1, the screen opens directly
        // and the count grows, so no ad shows until a Hadith, Qibla or Settings tap at an interval
        // sets it back to 1.
        ivQuraan.setOnClickListener(v -> {
            mPoss = 1;
            if ((Constants.adsCountMain / 2) == 0) {
                Constants.adsCountMain = 1;
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }

            } else {
                Constants.adsCountMain++;
                openActivity();
            }
        });
        // Same as the hadith tile, for settings (case 12).
        ivSettings.setOnClickListener(v -> {
            mPoss = 12;
            if (addcounter % adInterval == 0) {
                Constants.adsCountMain = 1;
                if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
                {
                    mGoogleAds.showInterstitialAds(false);
                }
                else
                {
                    openActivity();
                }
            } else {
                openActivity();
            }
            ++addcounter;
        });


        // Toggles the hadith card between expanded (height WRAP_CONTENT, English text, action row
        // and separator visible, up arrow) and collapsed (those hidden, down arrow).
        // setLayoutParams is needed after changing the height so the card is laid out again. The
        // views are looked up on each tap.
        ivExpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llExpand = findViewById(R.id.linear_hadith_bottom);
                View lineSeparator = findViewById(R.id.line_seperator);
                ImageView ivExpend = findViewById(R.id.iv_expend);
                if (!mCheckExpend) {
                    mCheckExpend = true;
                    ViewGroup.LayoutParams params = cardWodHadith.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardWodHadith.setLayoutParams(params);
                    tvWodHadithEnglish.setVisibility(View.VISIBLE);
                    llExpand.setVisibility(View.VISIBLE);
                    lineSeparator.setVisibility(View.VISIBLE);
                    ivExpend.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mCheckExpend = false;
                    ViewGroup.LayoutParams params = cardWodHadith.getLayoutParams();
                    // LayoutParams heights are raw pixels, so the collapsed card is 200 px tall on
                    // every screen density.
                    params.height = 200;
                    cardWodHadith.setLayoutParams(params);
                    tvWodHadithEnglish.setVisibility(View.GONE);
                    llExpand.setVisibility(View.GONE);
                    lineSeparator.setVisibility(View.GONE);
                    ivExpend.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
        // Same toggle for the dua card, driven by mCheckExpendDua.
        ivExpendDua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llExpandDua = findViewById(R.id.linear_dua_bottom);
                View lineSeparator = findViewById(R.id.line_seperator_dua);
                ImageView ivExpendDua = findViewById(R.id.iv_expend_dua);
                if (!mCheckExpendDua) {
                    mCheckExpendDua = true;
                    ViewGroup.LayoutParams params = cardWodDua.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardWodDua.setLayoutParams(params);
                    tvWodDuaEnglish.setVisibility(View.VISIBLE);
                    lineSeparator.setVisibility(View.VISIBLE);
                    llExpandDua.setVisibility(View.VISIBLE);
                    ivExpendDua.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mCheckExpendDua = false;
                    ViewGroup.LayoutParams params = cardWodDua.getLayoutParams();
                    params.height = 200;
                    cardWodDua.setLayoutParams(params);
                    tvWodDuaEnglish.setVisibility(View.GONE);
                    lineSeparator.setVisibility(View.GONE);
                    llExpandDua.setVisibility(View.GONE);
                    ivExpendDua.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
        // Same toggle for the verse card, showing or hiding the Urdu text, driven by
        // mCheckExpendVerse.
        ivExpendVerse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout llExpandVerse = findViewById(R.id.linear_verse_bottom);
                View lineSeparator = findViewById(R.id.line_seperator_verse);
                ImageView ivExpendVerse = findViewById(R.id.iv_expend_verse);
                if (!mCheckExpendVerse) {
                    mCheckExpendVerse = true;
                    ViewGroup.LayoutParams params = cardWodVerse.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    cardWodVerse.setLayoutParams(params);
                    tvWodVerseUrdu.setVisibility(View.VISIBLE);
                    lineSeparator.setVisibility(View.VISIBLE);
                    llExpandVerse.setVisibility(View.VISIBLE);
                    ivExpendVerse.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mCheckExpendVerse = false;
                    ViewGroup.LayoutParams params = cardWodVerse.getLayoutParams();
                    params.height = 200;
                    cardWodVerse.setLayoutParams(params);
                    tvWodVerseUrdu.setVisibility(View.GONE);
                    lineSeparator.setVisibility(View.GONE);
                    llExpandVerse.setVisibility(View.GONE);
                    ivExpendVerse.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
    }

    /**
     * Starts the screen chosen by mPoss, either right after a tile tap or from adClosed after an
     * interstitial. A value with no case, such as 11, starts nothing.
     */
    public void openActivity() {
        switch (mPoss) {

            case 1:
                intent = new Intent(MainActivity.this, QuraanSurahActivity.class);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(MainActivity.this, PrayerTimingActivity.class);
                // The coordinates are 0.0 when no position has been read, and "loc" is null until
                // geocoding succeeds.
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                intent.putExtra("loc", myAddress);
                intent.putExtra("Hijriday", String.valueOf(day));
                intent.putExtra("Hijrimonth", Hijrimonth);
                // HijriyearSplit is set only after the Hijri date call succeeds; before that the
                // year is empty. The day passed is day as callgetHijriDateApi shows it.
                intent.putExtra("Hijriyear", HijriyearSplit == null ? "" : HijriyearSplit[2]);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(MainActivity.this, SixKalmasActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(MainActivity.this, CompassActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(MainActivity.this, CalendarActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(MainActivity.this, DuasActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(MainActivity.this, NamesActivity.class);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(MainActivity.this, HadithActivity.class);
                startActivity(intent);
                break;
            case 9:
                intent = new Intent(MainActivity.this, TasbeehCounterActivity.class);
                startActivity(intent);
                break;
            case 10:
                // The Ramadan calendar gets only the coordinates, not the Hijri date or the
                // address.
                intent = new Intent(MainActivity.this, RamdhanCalendarActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);
                break;
            case 12:
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                break;

        }
    }

    /**
     * Returns the weekday name, such as Friday, in the default locale; onResume shows it in
     * tvDate.
     */
    public String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        String strDate = sdf.format(new Date());
        return strDate;
    }

    /**
     * Today as a two-digit day, full month name and four-digit year; onResume puts it in
     * tvHijriYear.
     */
    public String getCurrentDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        String strDate = sdf.format(new Date());
        return strDate;
    }


    /**
     * Today as day-month-year joined by dashes, the form sent to the Hijri date API.
     */
    public String getCurrentForHijriDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = sdf.format(new Date());
        return strDate;
    }


    /**
     * Reparses d from pattern intial into pattern final_, returning null when d does not match
     * intial. In an English locale, "19:05" with intial "HH:mm" and final_ "hh:mm a" becomes
     * "07:05 PM".
     */
    public String formatDate(String d, String intial, String final_) {

        String input = d;
        SimpleDateFormat parseFormat = new SimpleDateFormat(intial);
        SimpleDateFormat displayFormat = new SimpleDateFormat(final_);
        Date date = null;
        try {
            date = parseFormat.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        String formatted = displayFormat.format(date);

        return formatted;

    }

    /**
     * Fetches the Hijri form of today and shows it in tvHijridate, keeping the day, month and year
     * parts that openActivity passes to the prayer screen. Offline, only the network error dialog
     * appears. A blocking loader covers the screen until either callback dismisses it.
     */
    public void callgetHijriDateApi() {

        if (!appUtilities.isNetworkAvailable()) {
            appUtilities.dialogOK(mContext, "", mContext.getResources().getString(R.string.network_error), mContext.getString(R.string.ok), false);

        } else {

            // ProgressDialog.show builds the default dialog; setContentView then swaps in the
            // custom loader, and setCancelable(false) keeps it up until a callback dismisses it.
            ProgressDialog mProgressDialog = ProgressDialog.show(this, null, null);
            mProgressDialog.setContentView(R.layout.progress_loader);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            Log.e("IslamforAll", getCurrentDate());
            APIClient.getClient().callHijriDateApi(getCurrentForHijriDate()).enqueue(new Callback<HijriDateModel>() {
                @Override
                public void onResponse(Call<HijriDateModel> call, Response<HijriDateModel> response) {
                    Log.e("url", call.request().url().toString());

                   if (mProgressDialog!=null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }


                    // Only a successful HTTP response whose status is "OK" in any letter case is
                    // read; any exception inside, such as one from a null body, is caught and
                    // logged, leaving the label unchanged.
                    if (response.isSuccessful()) {
                        try {
                            if (response.body().getStatus().equalsIgnoreCase("OK")) {

                                try {
                                    // These fields are assigned before the label is built, so
                                    // openActivity can pass them on even if the display step then
                                    // throws.
                                    Hijriday = response.body().getData().getHijri().getDay();
                                    Hijrimonth = response.body().getData().getHijri().getMonth().getEn();
                                    String Hijriyear = response.body().getData().getHijri().getDate();
                                    HijriyearSplit = Hijriyear.split("-");
                                    // An empty day skips the label; a non-numeric day makes
                                    // parseInt throw, which the inner catch logs.
                                    if (!Hijriday.isEmpty()) {
                                        Log.e("Hijriday", Hijriday);

                                        int day1 = Integer.parseInt(Hijriday);
                                        Log.e("Hijriday", "" + day1);
                                        // The shown day is one less than the API day: "10" becomes
                                        // 9 and is shown as "09". After the subtraction, values
                                        // from 10 to 30 show without padding. On the API's first
                                        // day the unchanged API day is shown instead.
                                        day = day1 - 1;
                                        if (day < 1) {
                                            day = day1;
                                            tvHijridate.setText(Hijriday + " " + Hijrimonth + " " + HijriyearSplit[2]);
                                        } else if (day > 9) {
                                            tvHijridate.setText(day + " " + Hijrimonth + " " + HijriyearSplit[2]);
                                        } else {
                                            tvHijridate.setText("0" + day + " " + Hijrimonth + " " + HijriyearSplit[2]);
                                        }
                                    }
                                } catch (Exception ec) {
                                    Log.e("eccccc", ec.getMessage());
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                }

                // On a network or parsing failure the loader is dismissed and a generic error
                // dialog is shown.
                @Override
                public void onFailure(Call<HijriDateModel> call, Throwable t) {
                  if (mProgressDialog!=null &&  mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    appUtilities.dialogOK(mContext, "", "Failure, Something went wrong !", mContext.getResources().getString(R.string.ok), false);

                }
            });
        }
    }

    /**
     * Checks only the coarse location grant; onResume uses the result to choose between reading
     * the position and asking for permission.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Asks for fine location with request code 10 unless it is already granted; the answer arrives
     * in onRequestPermissionsResult.
     */
    private void requestForSpecificPermission() {
        if (ActivityCompat.checkSelfPermission((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 10 comes from requestForSpecificPermission. On grant the location and address
            // are read at once; on denial, or a request interrupted with no result, the disclaimer
            // dialog is shown.
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                     // A fresh tracker reads the position right after the grant.
                     gps = new GPSTracker(mContext);
                    latitude = gps.getLatitude();
                    longitude = gps.getLongitude();

                    // Geocoding runs only for a non-zero position; an I/O failure or an empty
                    // address list is caught and leaves the city label unchanged.
                    if (latitude != 0.0 && longitude != 0.0) {
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(mContext, Locale.getDefault());
                    try {
                        // At most one address is asked for, and the first one is used.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        String area = addresses.get(0).getSubLocality();
                        String city = addresses.get(0).getLocality();
                        String state = addresses.get(0).getAdminArea();

                        myAddress = city+"/"+area;
                        tvCityName.setText(city+"/"+area);
                    } catch (IOException | IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                } else {
                    dalogDisclaimer();
                }
                break;
            // The notification permission answer is read but changes nothing.
            case 2:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];

                }
                break;
            // Any other request code is left to the superclass.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Today as yyyy-MM-dd, the date half of EVENT_DATE_TIME.
     */
    public String getCurrentDateforNamaz() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(new Date());
        return strDate;
    }

    /**
     * Current time in 12-hour form with an AM/PM marker; checktimings parses prayer times with
     * this same pattern, so they must be in that form too.
     */
    public String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat currentTime = new SimpleDateFormat("hh:mm a");
        String capturedTime = currentTime.format(calendar.getTime());
        return capturedTime;
    }

    /**
     * For one of the five known prayer names whose time is still ahead today, points the countdown
     * at that time and shows "name: time" in tvPrayerTime; any other flag, or a time already
     * passed, changes nothing. For example "01:15 PM" becomes "13:15:00", and EVENT_DATE_TIME
     * becomes today's date, a space and "13:15:00". The five branches differ only in the prayer
     * name.
     */
    public void highLightComingNamaz(String time, String flag) {
        Log.e("time_ta", "time " + time + "  flag " + flag);

        if (flag.equals("Fajr")) {

            if (checktimings(getCurrentTime(), time)) {
                String time_ = timeFormatefoCountdown(time);
                EVENT_DATE_TIME = getCurrentDateforNamaz() + " " + time_;
                countDownStart();
                tvPrayerTime.setText(flag + ": " + time);

            }
        } else if (flag.equals("Dhuhr")) {

            if (checktimings(getCurrentTime(), time)) {
                String timedhuhr = timeFormatefoCountdown(time);
                EVENT_DATE_TIME = getCurrentDateforNamaz() + " " + timedhuhr;
                countDownStart();
                tvPrayerTime.setText(flag + ": " + time);

            }
        } else if (flag.equals("Asr")) {

            if (checktimings(getCurrentTime(), time)) {
                String timeasr = timeFormatefoCountdown(time);
                EVENT_DATE_TIME = getCurrentDateforNamaz() + " " + timeasr;
                countDownStart();
                tvPrayerTime.setText(flag + ": " + time);

            }
        } else if (flag.equals("Maghrib")) {

            if (checktimings(getCurrentTime(), time)) {
                String time_magh = timeFormatefoCountdown(time);
                EVENT_DATE_TIME = getCurrentDateforNamaz() + " " + time_magh;
                countDownStart();
                tvPrayerTime.setText(flag + ": " + time);

            }
        } else if (flag.equals("Isha")) {

            if (checktimings(getCurrentTime(), time)) {
                String time_isha = timeFormatefoCountdown(time);
                EVENT_DATE_TIME = getCurrentDateforNamaz() + " " + time_isha;
                countDownStart();
                tvPrayerTime.setText(flag + ": " + time);

            }
        }

    }

    /**
     * Both strings parse without a date, so they land on the same default day and only the time of
     * day is compared. Returns true only when presentTime is strictly earlier: "11:50 PM" against
     * "12:10 AM" is false because 00:10 comes first in that day, so after Isha no prayer counts as
     * upcoming. Unparseable input returns false.
     */
    private boolean checktimings(String presentTime, String StartTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(presentTime);
            date2 = sdf.parse(StartTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (date1.before(date2)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests today's prayer times for the current coordinates; offline it only shows the network
     * error dialog. A successful response is saved, drives the countdown and reschedules the
     * alarms; a failed call shows a generic dialog.
     */
    public void callgetNamazTimingApi() {

        if (!appUtilities.isNetworkAvailable()) {
            appUtilities.dialogOK(mContext, "", mContext.getResources().getString(R.string.network_error), mContext.getString(R.string.ok), false);

        } else {
            try {
                String lat = Double.toString(latitude);
                String lng = Double.toString(longitude);

                APIClient.getClient().callNamazTimingApi(lat, lng, 5, 1).enqueue(new Callback<NamazTimingModel>() {
                    @Override
                    public void onResponse(Call<NamazTimingModel> call, Response<NamazTimingModel> response) {

                        if (response.isSuccessful()) {
                            try {

                                if (response.body().getStatus().equalsIgnoreCase("OK")) {
                                    try {
                                        // The five prayer times are converted to 12-hour form with
                                        // Constants.convertTime24To12 before saving, because
                                        // checktimings and timeFormatefoCountdown parse that form.
                                        String timefajar = Constants.convertTime24To12(response.body().getData().getTimings().getFajr());
                                        String timedhuhr = Constants.convertTime24To12(response.body().getData().getTimings().getDhuhr());
                                        String asar = Constants.convertTime24To12(response.body().getData().getTimings().getAsr());
                                        String sunrise = response.body().getData().getTimings().getSunrise();
                                        String sunset = response.body().getData().getTimings().getSunset();
                                        String maghrib = Constants.convertTime24To12(response.body().getData().getTimings().getMaghrib());
                                        String isha = Constants.convertTime24To12(response.body().getData().getTimings().getIsha());

                                        // Saved under the Constants keys that setNamazTimeAlarms
                                        // reads back a few steps below.
                                        SharedPref.getInstance(mContext).savePref(Constants.TIME_FAJAR, timefajar);
                                        SharedPref.getInstance(mContext).savePref(Constants.TIME_DHUHR, timedhuhr);
                                        SharedPref.getInstance(mContext).savePref(Constants.TIME_ASR, asar);
                                        SharedPref.getInstance(mContext).savePref(Constants.TIME_MAGHRIB, maghrib);
                                        SharedPref.getInstance(mContext).savePref(Constants.TIME_ISHA, isha);

                                        // Picks the first prayer, in day order, whose time is
                                        // still ahead. At 04:00 PM with Fajr 05:10 AM, Dhuhr 12:30
                                        // PM and Asr 04:45 PM, Fajr and Dhuhr fail the check and
                                        // Asr is highlighted. After Isha none match, so no
                                        // countdown starts and the previous labels remain.
                                        if (checktimings(getCurrentTime(), timefajar)) {
                                            highLightComingNamaz(timefajar, "Fajr");
                                        } else if (checktimings(getCurrentTime(), timedhuhr)) {
                                            highLightComingNamaz(timedhuhr, "Dhuhr");
                                        } else if (checktimings(getCurrentTime(), asar)) {
                                            highLightComingNamaz(asar, "Asr");
                                        } else if (checktimings(getCurrentTime(), maghrib)) {
                                            highLightComingNamaz(maghrib, "Maghrib");
                                        } else if (checktimings(getCurrentTime(), isha)) {
                                            highLightComingNamaz(isha, "Isha");
                                        }

                                        // Alarms are rescheduled on every successful fetch, after
                                        // the new times are saved.
                                        setNamazTimeAlarms();

                                    } catch (Exception ex) {

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NamazTimingModel> call, Throwable t) {
                        appUtilities.dialogOK(mContext, "", "Failure, Something went wrong !", mContext.getResources().getString(R.string.ok), false);

                    }
                });

            } catch (Exception e) {
            }
        }
    }

    /**
     * Reschedules the five prayer alarms from the times stored in SharedPref, "" for a time never
     * saved. Five alarms are first cancelled by code through the (context, code) overload; then
     * each prayer's alarm is cancelled through the (code, activity) overload and set again only if
     * its preference is on, which defaults to true. The codes pair Fajr with 1, Dhuhr with 3, Asr
     * with 4, Maghrib with 5 and Isha with 6; a prayer whose switch is off is only cancelled.
     */
    public void setNamazTimeAlarms() {
        String time1 = SharedPref.getInstance(mContext).getStringPref(Constants.TIME_FAJAR, "");
        String time2 = SharedPref.getInstance(mContext).getStringPref(Constants.TIME_DHUHR, "");
        String time3 = SharedPref.getInstance(mContext).getStringPref(Constants.TIME_ASR, "");
        String time4 = SharedPref.getInstance(mContext).getStringPref(Constants.TIME_MAGHRIB, "");
        String time5 = SharedPref.getInstance(mContext).getStringPref(Constants.TIME_ISHA, "");


        Constants.cancelAlarm(mContext, 200);
        Constants.cancelAlarm(mContext, 300);
        Constants.cancelAlarm(mContext, 400);
        Constants.cancelAlarm(mContext, 500);
        Constants.cancelAlarm(mContext, 100);
        if (SharedPref.getInstance(mContext).getBooleanPref(Constants.FAJAR_ALARM, true)) {
            Constants.cancelAlarm(1, MainActivity.this);
            Constants.setAlarmTimes(1, this, time1);
        } else {
            Constants.cancelAlarm(1, MainActivity.this);
        }

        if (SharedPref.getInstance(mContext).getBooleanPref(Constants.DHUHR_ALARM, true)) {
            Constants.cancelAlarm(3, MainActivity.this);
            Constants.setAlarmTimes(3, this, time2);
        } else {
            Constants.cancelAlarm(3, MainActivity.this);
        }
        if (SharedPref.getInstance(mContext).getBooleanPref(Constants.ASR_ALARM, true)) {
            Constants.cancelAlarm(4, MainActivity.this);
            Constants.setAlarmTimes(4, this, time3);
        } else {
            Constants.cancelAlarm(4, MainActivity.this);
        }
        if (SharedPref.getInstance(mContext).getBooleanPref(Constants.MAGHRIB_ALARM, true)) {
            Constants.cancelAlarm(5, MainActivity.this);
            Constants.setAlarmTimes(5, this, time4);
        } else {
            Constants.cancelAlarm(5, MainActivity.this);
        }
        if (SharedPref.getInstance(mContext).getBooleanPref(Constants.ISHA_ALARM, true)) {
            Constants.cancelAlarm(6, MainActivity.this);
            Constants.setAlarmTimes(6, this, time5);
        } else {
            Constants.cancelAlarm(6, MainActivity.this);
        }

    }

    /**
     * Turns a 12-hour time into 24-hour time with seconds, so "07:05 PM" becomes "19:05:00", the
     * time half of EVENT_DATE_TIME.
     */
    public String timeFormatefoCountdown(String t) {

        String inputPattern = "hh:mm a";
        String outputPattern = "HH:mm:ss";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(t);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        str = outputFormat.format(date);

        return str;
    }

    /**
     * Counts down to EVENT_DATE_TIME, which must be set before this is called and must match
     * DATE_FORMAT: today's date plus the time from timeFormatefoCountdown. Each call removes the
     * Runnable still posted, builds a new one and stores it in runnable, the field onStop removes.
     */
    private void countDownStart() {
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is posted before any parsing, so the countdown keeps running
                    // even when a tick throws and is caught below.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
                    Date event_date = dateFormat.parse(EVENT_DATE_TIME);
                    Log.e("event_date", event_date.toString());
                    Date current_date = new Date();
                    Log.e("event_date_", current_date.toString());
                    // While the target has not passed, the gap is split into hours, minutes and
                    // seconds, with hours wrapping at 24.
                    if (!current_date.after(event_date)) {
                        long diff = event_date.getTime()
                                - current_date.getTime();
                        // For a gap of 3,725,000 ms: 3,725,000 / 3,600,000 gives 1 hour, 3,725,000
                        // / 60,000 gives 62 and 62 % 60 gives 2 minutes, 3,725 % 60 gives 5
                        // seconds, shown as "- 01:02:05".
                        long Hours = diff / (60 * 60 * 1000) % 24;
                        long Minutes = diff / (60 * 1000) % 60;
                        long Seconds = diff / 1000 % 60;

                        tvPrayerRemainingTime.setText("- " + String.format("%02d", Hours) + ":" + String.format("%02d", Minutes) + ":" + String.format("%02d", Seconds));

                    } else {
                        // Once the target has passed, removing runnable also cancels the tick just
                        // posted above, since runnable is this task; the refetch then selects the
                        // next prayer and may start a new countdown.
                        if (handler != null) {
                            handler.removeCallbacks(runnable);
                            callgetNamazTimingApi();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("event_date", e.getMessage());
                }
            }
        };
        // The first tick runs at once rather than after a second.
        handler.postDelayed(runnable, 0);
    }
    /**
     * Stops the ticking while the activity is not visible; the countdown starts again only when a
     * later prayer fetch reaches highLightComingNamaz.
     */
    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
    }

    /**
     * Releases the speech engine and the streamed-audio player if either was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both branches read the location and fetch prayer times. Only this one also refreshes the
        // date labels and calls the Hijri API, so those are skipped when
        // Constants.BACK_FROM_ACTIVITY is true. The flag is cleared once read.
        if (!Constants.BACK_FROM_ACTIVITY) {
            try {
                // The location providers are read again on each resume, so turning location on or
                // off elsewhere takes effect on return.
                locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (checkIfAlreadyhavePermission()) {
                    // With permission but both GPS and network providers off, the user is offered
                    // the location settings instead of a position read.
                    if (!isGPSEnabled && !isNetworkEnabled) {


                        showSettingsDialog();
                    } else {
                        // A position already held is reused; otherwise a new tracker reads one.
                        // Either way prayer times and the city name are fetched next.
                        if (latitude != 0.0 && longitude != 0.0) {
                            callgetNamazTimingApi();
                            getCityNamefromLatLng(latitude, longitude);
                        } else {
                            gps = new GPSTracker(mContext);
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            callgetNamazTimingApi();
                            getCityNamefromLatLng(latitude, longitude);
                        }

                    }
                } else {
                    // Without the coarse grant a fine location request is made; its answer is
                    // handled under code 10.
                    requestForSpecificPermission();
                }
            } catch (Exception e) {
            }
            // tvDate gets the weekday name and tvHijriYear the Gregorian date; the Hijri date
            // itself arrives later in tvHijridate.
            tvDate.setText(getCurrentDate());
            tvHijriYear.setText(getCurrentDay());

            callgetHijriDateApi();
        } else {
            try {
                locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (checkIfAlreadyhavePermission()) {
                    if (!isGPSEnabled && !isNetworkEnabled) {

                        showSettingsDialog();
                    } else {
                        if (latitude != 0.0 && longitude != 0.0) {
                            callgetNamazTimingApi();
                            getCityNamefromLatLng(latitude, longitude);
                        } else {
                            gps = new GPSTracker(mContext);
                            latitude = gps.getLatitude();
                            longitude = gps.getLongitude();
                            callgetNamazTimingApi();
                            getCityNamefromLatLng(latitude, longitude);
                        }

                    }
                } else {

                    requestForSpecificPermission();
                }
            } catch (Exception e) {
            }
        }
        // Cleared whichever branch ran, so only the first resume after the flag is set skips the
        // date refresh.
        Constants.BACK_FROM_ACTIVITY = false;
    }

    /**
     * Offers to open the system location settings. Settings starts them with request code 20,
     * handled in onActivityResult; Cancel closes the dialog and shows the location disclaimer.
     */
    public void showSettingsDialog() {
         Dialog dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_settings_dialog);
        dialog.setCancelable(true);
        dialog.show();

        TextView mBtnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView mBtnSettings = dialog.findViewById(R.id.btn_settings);

        mBtnSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check is raised while the settings screen is open and lowered in
                // onActivityResult.
                check = true;
                final Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(viewIntent, 20);
                dialog.dismiss();
            }
        });

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                dalogDisclaimerLoc();
            }
        });

    }

    /**
     * Reverse-geocodes one address and shows "city/area" in tvCityName, also keeping it as
     * myAddress. If the lookup throws an IOException, addresses stays null, so get(0) throws and
     * the outer catch leaves both unchanged; an empty list ends the same way.
     */
    public void getCityNamefromLatLng(Double lat, Double lng) {
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            try {
                addresses = geocoder.getFromLocation(lat, lng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String area = addresses.get(0).getSubLocality();
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            tvCityName.setText(city+"/"+area);
            myAddress = city+"/"+area;
        } catch (Exception ec) {

        }
    }

    /**
     * Fills the hadith card from HadithOfDayHelper and wires its buttons; with no model the card
     * keeps its layout content and its buttons do nothing. The share text is built once here,
     * while copy, speak and the card tap read hadithModel when tapped.
     */
    private void showHadithOfTheDay() {
        hadithModel = HadithOfDayHelper.getInstance(this).getWordOfDay();
        if (hadithModel != null) {
            tvWodHadithChapter.setText(hadithModel.getHadith_chapter());
            // The Arabic line uses a Quranic font loaded from the app's assets on each call.
            Typeface typefacem = Typeface.createFromAsset(getAssets(), "fonts/Muhammadi Quranic Font.ttf");
            tvWodHadithArabic.setTypeface(typefacem);

            tvWodHadithArabic.setText(hadithModel.getHadith_arabic());
            tvWodHadithEnglish.setText(hadithModel.getHadith_english());
            String shareString = hadithModel.getHadith_chapter() + "\n\n "
                    + hadithModel.getHadith_arabic() + "\n\n "
                    + hadithModel.getHadith_english() + "\n\n" + "App Link:" + "\n" + Constants.marketLink;
            shareHadith.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Constants.share(MainActivity.this, "", shareString);
                }
            });
            copyHadith.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Constants.copyText(MainActivity.this, "Dua", hadithModel.getHadith_arabic());
                }
            });
            ivSpeakHadith.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The English text is spoken with a British English voice; "GB" is the code
                    // getAudio streams with when setLanguage reports that voice missing or
                    // unsupported.
                    Locale locale = new Locale("en", "GB");
                    speakData(locale, "GB", hadithModel.getHadith_english());
                }
            });
            cardWodHadith.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Opens DetailActivity with the title, chapter, Arabic and English text of
                    // today's hadith.
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("todaysName", "Today's Hadith");
                    intent.putExtra("categ", hadithModel.getHadith_chapter());
                    intent.putExtra("Arabic", hadithModel.getHadith_arabic());
                    intent.putExtra("english", hadithModel.getHadith_english());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Looks up today's dua number from DuaOfDayHelper, reads that row from the dua database and
     * fills the dua card the same way as the hadith card. The database is closed before the views
     * are filled, so the model must already hold its text.
     */
    private void showDuaOfTheDay() {
        int wordno = DuaOfDayHelper.getInstance(this).getWordNo();
        Log.e("wordn0", "" + wordno);

        DBManager_Dua db = DBManager_Dua.getInstance(this);
        db.open();
        duaCategoryDetailsModel = db.getDuaBYID(wordno);
        db.close();

        if (duaCategoryDetailsModel != null) {
            tvWodDuaChapter.setText(duaCategoryDetailsModel.getTitle());
            Typeface typefacem = Typeface.createFromAsset(getAssets(), "fonts/Muhammadi Quranic Font.ttf");
            tvWodDuaArabic.setTypeface(typefacem);
            tvWodDuaArabic.setText(duaCategoryDetailsModel.getDuaArabic());
            tvWodDuaEnglish.setText(duaCategoryDetailsModel.getDuaEnglish());

            String shareString = duaCategoryDetailsModel.getTitle() + "\n\n "
                    + duaCategoryDetailsModel.getDuaArabic() + "\n\n "
                    + duaCategoryDetailsModel.getDuaEnglish() + "\n\n" + "App Link:" + "\n" + Constants.marketLink;
            shareDua.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (MainActivity.this != null) {
                        Constants.share(MainActivity.this, "", shareString);
                    }
                }
            });
            copyDua.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Constants.copyText(MainActivity.this, "Dua", duaCategoryDetailsModel.getDuaArabic());
                }
            });
            ivSpeakDua.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Spoken with the same British English voice and streaming code as the hadith.
                    Locale locale = new Locale("en", "GB");
                    speakData(locale, "GB", duaCategoryDetailsModel.getDuaEnglish());
                }
            });
            cardWodDua.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The dua card opens DetailActivity with the same extra keys as the hadith
                    // card.
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("todaysName", "Today's Dua");
                    intent.putExtra("categ", duaCategoryDetailsModel.getTitle());
                    intent.putExtra("Arabic", duaCategoryDetailsModel.getDuaArabic());
                    intent.putExtra("english", duaCategoryDetailsModel.getDuaEnglish());
                    startActivity(intent);
                }
            });
        }
    }

    private void showVerseOfTheDay() {
        // mVersePos (default 1) indexes both VerseOfDay and UrduVerseOfDay, so the Urdu list must
        // be non-null and at least as long. "surah_day_no" is a surah number (1..114), so mSurahNo,
        // one less, indexes both 0-based surah name arrays, which must be parallel.
        int mVersePos = SharedPref.getInstance(mContext).getIntPref("verse_day_no", 1);
        VerseOfDay = VerseOfDayHelper.getInstance(this).getVerseOfDay();
        UrduVerseOfDay = VerseOfDayHelper.getInstance(this).getUrduVerseOfDay();
        int mSurahNo = SharedPref.getInstance(mContext).getIntPref("surah_day_no", 1) - 1;
        String[] surahArray = mContext.getResources().getStringArray(R.array.surahNamesArabic);
        String[] engName = mContext.getResources().getStringArray(R.array.surah_namesEng);
        // When VerseOfDay is null the verse card keeps its layout content and gets no actions.
        if (VerseOfDay != null) {
            Typeface typefacem = Typeface.createFromAsset(getAssets(), "fonts/Muhammadi Quranic Font.ttf");
            tvWodVerseArabic.setTypeface(typefacem);
            tvWodVerseArabic.setText(VerseOfDay.get(mVersePos).getArabic_text());
            tvWodVerseUrdu.setText(UrduVerseOfDay.get(mVersePos).getArabic_text());
            tvWodSurahName.setText(engName[mSurahNo] + " - " + surahArray[mSurahNo]);
            // The share text carries the surah names, the Arabic verse and the Urdu verse,
            // followed by the app link.
            String shareString = engName[mSurahNo] + " - " + surahArray[mSurahNo] + "\n\n "
                    + VerseOfDay.get(mVersePos).getArabic_text() + "\n\n "
                    + UrduVerseOfDay.get(mVersePos).getArabic_text() + "\n\n" + "App Link:" + "\n" + Constants.marketLink;
            shareVerse.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (MainActivity.this != null) {
                        Constants.share(MainActivity.this, "", shareString);
                    }
                }
            });
            copyVerse.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Constants.copyText(MainActivity.this, "Dua", VerseOfDay.get(mVersePos).getArabic_text());
                }
            });
            ivSpeakVerse.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // Urdu is spoken with a Pakistani Urdu voice, with "ur" as the code getAudio
                    // streams with when that voice is missing or unsupported.
                    Locale locale = new Locale("ur", "PK");
                    speakData(locale, "ur", UrduVerseOfDay.get(mVersePos).getArabic_text());
                }
            });
            cardWodVerse.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // DetailActivity receives the Urdu text under the "english" key, the same key
                    // the other cards use for their translation.
                    Intent intent = new Intent(MainActivity.this, DetailActivity.class);
                    intent.putExtra("todaysName", "Today's Verse");
                    intent.putExtra("categ", engName[mSurahNo] + " - " + surahArray[mSurahNo]);
                    intent.putExtra("Arabic", VerseOfDay.get(mVersePos).getArabic_text());
                    intent.putExtra("english", UrduVerseOfDay.get(mVersePos).getArabic_text());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * The first call only creates the engine; initialization is asynchronous and its onInit calls
     * speakData again, which then takes the second branch. If setLanguage reports the voice
     * missing or unsupported, the text is streamed through getAudio when online, or a toast asks
     * for internet; otherwise current speech is stopped and the text is spoken.
     */
    private void speakData(Locale locale, String localeString, String description) {

        if (textToSpeech == null) {
            initializeTts(locale, localeString, description);
        } else {
            int languageResult = textToSpeech.setLanguage(locale);

            if (languageResult == TextToSpeech.LANG_MISSING_DATA || languageResult == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (appUtilities.isNetworkAvailable()) {
                    getAudio(description, localeString);

                } else {
                    Toast.makeText(MainActivity.this, "Internet Required", Toast.LENGTH_SHORT).show();

                }
            } else {
                if (textToSpeech.isSpeaking())
                    textToSpeech.stop();
                // Picks the four-argument speak call on API 21 and later and the older HashMap
                // form below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ttsGreater21(description);
                } else {
                    ttsUnder20(description);
                }
            }

        }
    }

    /**
     * Builds the engine on the application context. On success it replays the request; on failure
     * textToSpeech is reset to null so the next tap tries again, and an error toast is shown.
     */
    private void initializeTts(final Locale locale, final String localeString, final String description) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        speakData(locale, localeString, description);
                    }

                } else {
                    textToSpeech = null;
                    Constants.showToast(MainActivity.this, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * Old-style speak with a HashMap of parameters; QUEUE_FLUSH drops anything still queued, and a
     * rate of 0.7 slows speech below normal.
     */
    private void ttsUnder20(String text) {
        if (null != textToSpeech) {
            HashMap<String, String> map = new HashMap<>();
            map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.setSpeechRate(0.7f);

            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, map);
        }
    }

    /**
     * The utterance id is the activity's hash code as text; QUEUE_FLUSH replaces any pending
     * speech.
     */
    private void ttsGreater21(String text) {
        if (textToSpeech != null) {
            String utteranceId = this.hashCode() + "";
            textToSpeech.setSpeechRate(0.7f);

            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Plays speech streamed from a URL template. The template is loaded once into
     * Constants.oProvider by FileIOUtils.getOData and then reused; "**" is replaced by lang and
     * "##" by the URL-encoded text, so "peace be" goes in as "peace+be". Any earlier player is
     * released first, and playback starts asynchronously when preparation completes.
     */
    private void getAudio(String tts, String lang) {
        try {
            if (Constants.oProvider.equals("")) {
                Constants.oProvider = FileIOUtils.getOData(this);
            }
            String url_provider = Constants.oProvider;
            Log.e("url_provider", url_provider);
            String query = URLEncoder.encode(tts, "UTF-8");

            String url = url_provider;
            url = url.replace("**", lang);
            url = url.replace("##", query);
            Log.e("url", url.toString());
            Log.e("lang", lang);
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mMediaPlayer.setDataSource(url);
            } catch (Exception ignored) {
            }
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer.start();
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Constants.showToast(MainActivity.this, getString(R.string.coming_soon));
                    mp.release();
                    return true;
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released when playback completes or fails, when the next
                    // streamed voice starts, or when the activity is destroyed.
                    mp.release();
                }
            });
        } catch (final IOException e) {
            e.printStackTrace();

            // UnsupportedEncodingException from URLEncoder is an IOException, so an encoding
            // failure lands here with the same toast as other errors.
            Constants.showToast(MainActivity.this, getString(R.string.coming_soon));
        } catch (Exception ec) {
            ec.printStackTrace();

            Constants.showToast(MainActivity.this, getString(R.string.coming_soon));
        }
    }

    /**
     * Builds a popup with title, subtitle, Arabic and translation texts, choosing the background
     * by the exact titles "Today's Hadith", "Today's Dua" or "Today's Verse"; any other title
     * leaves ivBg without a background. The close icon dismisses it.
     */
    private void showTodaysDialog(Context context, final String name, final String englishname, final String arabicName, String hindiName) {
        Dialog dialog = new Dialog(context);
        // The title feature is dropped before setContentView, as a window feature must be.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.todays_dialog);

        TextView tvTitle = dialog.findViewById(R.id.tv_title);
        TextView tvSubTitle = dialog.findViewById(R.id.tv_sub_title);
        TextView tvArabic = dialog.findViewById(R.id.tv_arabic);
        TextView tvEnglish = dialog.findViewById(R.id.tv_english);
        ImageView ivClose = dialog.findViewById(R.id.iv_cancel);
        ImageView ivBg = dialog.findViewById(R.id.iv_bg);

        Typeface typefacem = Typeface.createFromAsset(getAssets(), "fonts/Muhammadi Quranic Font.ttf");
        tvArabic.setTypeface(typefacem);

        tvTitle.setText(name);
        tvSubTitle.setText(englishname);

        tvArabic.setText(arabicName);
        tvEnglish.setText(hindiName);

        if (tvTitle.getText().toString().equals("Today's Hadith")) {
            ivBg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_hadith));
        } else if (tvTitle.getText().toString().equals("Today's Dua")) {
            ivBg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dua));
        } else if (tvTitle.getText().toString().equals("Today's Verse")) {
            ivBg.setBackground(mContext.getResources().getDrawable(R.drawable.ic_quran));
        }


        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v2) {

                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Handles drawer taps for more apps, the privacy policy, rating and sharing; ids without a
     * case do nothing. Returning false means the tapped item is not shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            case R.id.nav_more:

                try {
                    // Opens the developer's store page with whatever app handles the link.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                }
                break;

            case R.id.nav_privacy:
                // Opens the privacy policy page with whatever app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-privacy.example/privacy-policy.html")));
                break;

            case R.id.nav_rate:
                // The market scheme opens the installed store app on this package's page; without
                // a store app a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.nav_share:
                // Sends a plain-text store link, built from this app's package name, to any app
                // that accepts shared text.
                String appPackageName = this.getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                this.startActivity(sendIntent);
                break;
        }

        return false;
    }




    /**
     * Back never reaches the default handling; the activity finishes only through the exit
     * dialog's No button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Shows the exit dialog and hides the banner while it is up. Its listeners are set again on
     * each call, replacing the previous ones. No dismisses and finishes, Rate dismisses and calls
     * rateApp, and each dismissal reloads the banner through the listener set in initViews.
     */
    public void showExitDialog() {

        dialogCustomExit.show();
        if (expnadableBanner != null)
            expnadableBanner.closeBannerAd();


        TextView tvNo = dialogCustomExit.findViewById(R.id.btn_no);
        TextView tvRate = dialogCustomExit.findViewById(R.id.btn_rate);

        tvNo.setOnClickListener(view -> {

            dialogCustomExit.dismiss();

            finish();
        });
        tvRate.setOnClickListener(view -> {

            dialogCustomExit.dismiss();
            rateApp();
        });


    }

    /**
     * Opens the screen the last tile stored in mPoss once the interstitial closes.
     */
    @Override
    public void adClosed() {
        openActivity();
    }

    @Override
    public void adLoaded() {
    }

    @Override
    public void AdFailed() {
    }


    /**
     * Builds an anchored adaptive banner sized by getAdSize, requests it as collapsible from the
     * bottom through the AdMob extras bundle, adds it to bannerContainer and loads it.
     */
    private void loadBannerAd() {
        adView = new AdView(this);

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
     * Helper method to access the device's display dimensions and calculate the proper width
     * to display the collapsible banner ad upon
     *
     * @return - calculated device screen size
     */
    private AdSize getAdSize() {

        WindowMetrics windowMetrics = null;
        DisplayMetrics display = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            display = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(display);
        }
        Rect bounds = null;
        float drawableWidth = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        // Determine the screen width (less decorations) to use for the ad width.
        float widthPixels = bannerContainer.getWidth();

        // On API 30+, if the ad hasn't been laid out, default to the full window width;
        // older versions always use the display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = display.widthPixels;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            drawableWidth = widthPixels;
        } else {
            drawableWidth = widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        // Pixels become density-independent units: a 1080 px container at density 2.75 gives
        // 392.7, truncated to 392.
        int adWidth = (int) (drawableWidth / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shown when the location permission request is denied or interrupted; back or a tap outside
     * closes it.
     */
    public void dalogDisclaimer() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.desclaimer_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    /**
     * Shown when the user cancels the location settings dialog; it uses a different layout from
     * dalogDisclaimer.
     */
    public void dalogDisclaimerLoc() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.desclaimer_dialogue);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    boolean check = false;

    /**
     * Request code 20 is the location settings screen. Whatever result comes back, the position is
     * read 4000 ms later, and then prayer times and the city name are fetched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            check = false;

            // Created here on the main thread, this Handler posts the delayed read to the main
            // Looper, so the views updated afterwards are touched on the right thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    {
                        gps = new GPSTracker(mContext);
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        callgetNamazTimingApi();
                        getCityNamefromLatLng(latitude, longitude);
                    }

                }
            }, 4000);


        }

    }

    /**
     * Hides the banner when the app open manager asks. It relies on expnadableBanner, which
     * initViews creates under the same remove_ads check.
     */
    @Override
    public void closead() {
        if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
        {
            if (Constants.mbanner)
            {
                expnadableBanner.closeBannerAd();
            }
        }
    }

    /**
     * Loads the banner again when asked, under the same remove_ads and Constants.mbanner checks.
     */
    @Override
    public void showad() {
        if (!SharedPref.getInstance(MainActivity.this).getBooleanPref("remove_ads",false))
        {
            if (Constants.mbanner)
            {
                expnadableBanner.loadBannerAd();
            }


        }
    }
}
