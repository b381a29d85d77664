/*
 * Maps Android layout resource ids to the androidx data-binding classes built for each layout, and
 * maps tags and binding-variable ids back to layout ids and names. A layout id is first turned
 * into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag is checked
 * against the one string expected for that layout before the matching BindingImpl is constructed.
 * The reverse path, tag string to layout id, goes through InnerLayoutIdLookup, and variable id to
 * name through InnerBrLookup. collectDependencies returns the base-adapters mapper from the
 * library as this mapper's single dependency.
 */
package com.example.islamforall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.islamforall.databinding.ActivityCalendarBindingImpl;
import com.example.islamforall.databinding.ActivityCompassBindingImpl;
import com.example.islamforall.databinding.ActivityDuasBindingImpl;
import com.example.islamforall.databinding.ActivityHadithBindingImpl;
import com.example.islamforall.databinding.ActivityHadithBookmarkedBindingImpl;
import com.example.islamforall.databinding.ActivityMosqueMapBindingImpl;
import com.example.islamforall.databinding.ActivityNamesBindingImpl;
import com.example.islamforall.databinding.ActivityPrayerTimingBindingImpl;
import com.example.islamforall.databinding.ActivityQuraanJuzzBindingImpl;
import com.example.islamforall.databinding.ActivityQuraanSurahBindingImpl;
import com.example.islamforall.databinding.ActivityQuraanViewBindingImpl;
import com.example.islamforall.databinding.ActivityQuranReadingBindingImpl;
import com.example.islamforall.databinding.ActivityRamdhanCalendarBindingImpl;
import com.example.islamforall.databinding.ActivitySettingsBindingImpl;
import com.example.islamforall.databinding.ActivitySixKalmasBindingImpl;
import com.example.islamforall.databinding.ActivitySplashBindingImpl;
import com.example.islamforall.databinding.ActivityTasbeehCounterBindingImpl;
import com.example.islamforall.databinding.DetailBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The three tables in this class must list the same layouts under matching keys, or the forward
 * and reverse lookups disagree about which layouts exist.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 18 with no gaps; 0 stays free because SparseIntArray.get returns 0 for
   * a missing key, which getDataBinder reads as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCALENDAR = 1;

  private static final int LAYOUT_ACTIVITYCOMPASS = 2;

  private static final int LAYOUT_ACTIVITYDUAS = 3;

  private static final int LAYOUT_ACTIVITYHADITH = 4;

  private static final int LAYOUT_ACTIVITYHADITHBOOKMARKED = 5;

  private static final int LAYOUT_ACTIVITYMOSQUEMAP = 6;

  private static final int LAYOUT_ACTIVITYNAMES = 7;

  private static final int LAYOUT_ACTIVITYPRAYERTIMING = 8;

  private static final int LAYOUT_ACTIVITYQURAANJUZZ = 9;

  private static final int LAYOUT_ACTIVITYQURAANSURAH = 10;

  private static final int LAYOUT_ACTIVITYQURAANVIEW = 11;

  private static final int LAYOUT_ACTIVITYQURANREADING = 12;

  private static final int LAYOUT_ACTIVITYRAMDHANCALENDAR = 13;

  private static final int LAYOUT_ACTIVITYSETTINGS = 14;

  private static final int LAYOUT_ACTIVITYSIXKALMAS = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ACTIVITYTASBEEHCOUNTER = 17;

  /**
   * Highest local id; the capacity of 18 given to both lookup tables matches this count.
   */
  private static final int LAYOUT_DETAIL = 18;

  /**
   * Keyed by R.layout resource id and valued by local id, so the switch in getDataBinder can
   * branch on small constants instead of resource ids.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // A layout added here also needs a case in the single-view getDataBinder switch and a tag
    // entry in InnerLayoutIdLookup, or binding it returns null and getLayoutId returns 0 for its
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compass, LAYOUT_ACTIVITYCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_duas, LAYOUT_ACTIVITYDUAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hadith, LAYOUT_ACTIVITYHADITH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hadith_bookmarked, LAYOUT_ACTIVITYHADITHBOOKMARKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mosque_map, LAYOUT_ACTIVITYMOSQUEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_names, LAYOUT_ACTIVITYNAMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prayer_timing, LAYOUT_ACTIVITYPRAYERTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quraan_juzz, LAYOUT_ACTIVITYQURAANJUZZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quraan_surah, LAYOUT_ACTIVITYQURAANSURAH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quraan_view, LAYOUT_ACTIVITYQURAANVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quran_reading, LAYOUT_ACTIVITYQURANREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ramdhan_calendar, LAYOUT_ACTIVITYRAMDHANCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_six_kalmas, LAYOUT_ACTIVITYSIXKALMAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tasbeeh_counter, LAYOUT_ACTIVITYTASBEEHCOUNTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail, LAYOUT_DETAIL);
  }

  /**
   * Builds the binding for one root view: an unregistered layout id gives null, a known id with no
   * tag throws RuntimeException, and a known id whose tag differs from the expected string throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_compass yields 2 and selects the compass case, while any
    // layout id not put into the table yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled, so views of other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with String.equals, so a tag that is not a String, or differs in any
      // character, falls through to the exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCALENDAR: {
          // Trace: a view tagged layout/activity_calendar_0 passed with R.layout.activity_calendar
          // maps to local id 1, matches here, and is wrapped in a new ActivityCalendarBindingImpl.
          if ("layout/activity_calendar_0".equals(tag)) {
            return new ActivityCalendarBindingImpl(component, view);
          }
          // A known layout with a mismatched tag is an error rather than a null result, and the
          // message carries the received tag to show what the view actually held.
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPASS: {
          if ("layout/activity_compass_0".equals(tag)) {
            return new ActivityCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDUAS: {
          if ("layout/activity_duas_0".equals(tag)) {
            return new ActivityDuasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_duas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHADITH: {
          if ("layout/activity_hadith_0".equals(tag)) {
            return new ActivityHadithBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hadith is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHADITHBOOKMARKED: {
          if ("layout/activity_hadith_bookmarked_0".equals(tag)) {
            return new ActivityHadithBookmarkedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hadith_bookmarked is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOSQUEMAP: {
          if ("layout/activity_mosque_map_0".equals(tag)) {
            return new ActivityMosqueMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mosque_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAMES: {
          if ("layout/activity_names_0".equals(tag)) {
            return new ActivityNamesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_names is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRAYERTIMING: {
          if ("layout/activity_prayer_timing_0".equals(tag)) {
            return new ActivityPrayerTimingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prayer_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURAANJUZZ: {
          if ("layout/activity_quraan_juzz_0".equals(tag)) {
            return new ActivityQuraanJuzzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quraan_juzz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURAANSURAH: {
          if ("layout/activity_quraan_surah_0".equals(tag)) {
            return new ActivityQuraanSurahBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quraan_surah is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURAANVIEW: {
          if ("layout/activity_quraan_view_0".equals(tag)) {
            return new ActivityQuraanViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quraan_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQURANREADING: {
          if ("layout/activity_quran_reading_0".equals(tag)) {
            return new ActivityQuranReadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quran_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAMDHANCALENDAR: {
          if ("layout/activity_ramdhan_calendar_0".equals(tag)) {
            return new ActivityRamdhanCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ramdhan_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIXKALMAS: {
          if ("layout/activity_six_kalmas_0".equals(tag)) {
            return new ActivitySixKalmasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_six_kalmas is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASBEEHCOUNTER: {
          if ("layout/activity_tasbeeh_counter_0".equals(tag)) {
            return new ActivityTasbeehCounterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tasbeeh_counter is invalid. Received: " + tag);
        }
        // detail is the only layout without the activity_ prefix, but it goes through the same tag
        // check as the rest.
        case  LAYOUT_DETAIL: {
          if ("layout/detail_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because each case above
    // either returns a binding or throws.
    return null;
  }

  /**
   * Variant for a layout whose inflation produced several root views; a null or empty array
   * returns null before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and a known layout with an untagged first view
      // still throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so any call that passes the tag check ends in the null return
      // below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: turns a tag string such as layout/detail_0 into its R.layout id,
   * with 0 for a null tag or for any tag not listed.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Touching sKeys here is what first loads InnerLayoutIdLookup and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test keeps an unknown tag from unboxing a null Integer, which would throw
    // NullPointerException; 0 is returned instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 has a name, _all, matching BR._all; SparseArray.get returns null for every other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base-adapters mapper instance is created on every call rather than kept in a field.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class, so its table is filled only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Nested holder class filled on the first getLayoutId call; it lists the same 18 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag instead of resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Keys must equal the tags tested in getDataBinder: layout/activity_calendar_0 gives
      // R.layout.activity_calendar, which INTERNAL_LAYOUT_ID_LOOKUP turns into local id 1.
      sKeys.put("layout/activity_calendar_0", R.layout.activity_calendar);
      sKeys.put("layout/activity_compass_0", R.layout.activity_compass);
      sKeys.put("layout/activity_duas_0", R.layout.activity_duas);
      sKeys.put("layout/activity_hadith_0", R.layout.activity_hadith);
      sKeys.put("layout/activity_hadith_bookmarked_0", R.layout.activity_hadith_bookmarked);
      sKeys.put("layout/activity_mosque_map_0", R.layout.activity_mosque_map);
      sKeys.put("layout/activity_names_0", R.layout.activity_names);
      sKeys.put("layout/activity_prayer_timing_0", R.layout.activity_prayer_timing);
      sKeys.put("layout/activity_quraan_juzz_0", R.layout.activity_quraan_juzz);
      sKeys.put("layout/activity_quraan_surah_0", R.layout.activity_quraan_surah);
      sKeys.put("layout/activity_quraan_view_0", R.layout.activity_quraan_view);
      sKeys.put("layout/activity_quran_reading_0", R.layout.activity_quran_reading);
      sKeys.put("layout/activity_ramdhan_calendar_0", R.layout.activity_ramdhan_calendar);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_six_kalmas_0", R.layout.activity_six_kalmas);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_tasbeeh_counter_0", R.layout.activity_tasbeeh_counter);
      sKeys.put("layout/detail_0", R.layout.detail);
    }
  }
}
