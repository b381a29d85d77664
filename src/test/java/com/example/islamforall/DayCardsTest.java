/*
 * Checks the home screen's hadith, dua and verse cards, and the detail screen they open, under
 * Robolectric. setUp clears cached singletons and places the device in Karachi. It then pins
 * today's picks in shared preferences before building MainActivity, so every test sees the same
 * hadith, dua and verse. The helpers read a view's text, or click a view, run the main looper and
 * return the next started intent.
 */
package com.example.islamforall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.islamforall.activities.Constants;
import com.example.islamforall.activities.DetailActivity;
import com.example.islamforall.sharedpreference.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** Jobs 4 (the hadith, dua and verse cards on the home screen) and 22 (DetailActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.Geocoding.class)
public class DayCardsTest {
    // Hadith Id 5 ("Belief"), dua category 3, and ayah 3 (list index 2) of surah 2 (Al-Baqarah) in the app's databases.
    private static final String HADITH_AR = "عَنِ ابْنِ عُمَرَ", HADITH_EN = "Narrated Ibn 'Umar";
    private static final String DUA_TITLE = "Dua before entering the toilet";
    /**
     * Written as escapes so the comparison uses exact code points; every test compares only a
     * prefix of the shown text.
     */
    private static final String VERSE_AR = "\u0671\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e", VERSE_UR = "جو غیب پر ایمان";

    private MainActivity home;

    @Before
    public void setUp() {
        Device.freshApp();
        Device.inKarachi();
        // These statics outlive a single test. A BACK_FROM_ACTIVITY left true elsewhere would make
        // home skip its dates, so it is reset, and oProvider is cleared the same way.
        Constants.BACK_FROM_ACTIVITY = false;
        Constants.oProvider = "";
        SharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        // Each number is stored next to today's date, so the day helpers keep these picks instead
        // of choosing new ones.
        String today = Constants.getDateNow();
        pref.savePref("word_day_no", 5);
        pref.savePref("word_day_date", today);
        pref.savePref("dua_day_no", 3);
        pref.savePref("dua_day_date", today);
        pref.savePref("surah_day_no", 2);
        pref.savePref("verse_day_no", 2);
        pref.savePref("verse_day_date", today);
        // setup runs create, start, post-create and resume; idling the main looper then lets any
        // posted work fill the cards.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Returns null if the click started nothing. getNextStartedActivity also removes the intent it
     * returns, so each call sees only newer starts.
     */
    private Intent tap(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void cardsShowTheDaysTextsAndOpenDetail() {
        assertEquals("Belief", text(R.id.tv_wod_hadith_chapter));
        assertTrue(text(R.id.tv_wod_hadith_arabic).startsWith(HADITH_AR));
        assertTrue(text(R.id.tv_wod_hadith_english).startsWith(HADITH_EN));
        assertEquals(DUA_TITLE, text(R.id.tv_wod_dua_chapter));
        assertTrue(text(R.id.tv_wod_dua_english).startsWith("In the name of Allah"));
        assertEquals("Al-Baqarah - البقرة", text(R.id.tv_wod_surah_name));
        assertTrue(text(R.id.tv_wod_verse_arabic).startsWith(VERSE_AR));
        assertTrue(text(R.id.tv_wod_verse_urdu).startsWith(VERSE_UR));

        // The intent carries the card's texts verbatim: todaysName becomes the title, categ the
        // subtitle, and Arabic and english the two bodies.
        Intent hadith = tap(R.id.card_wod_hadith);
        assertEquals(DetailActivity.class.getName(), hadith.getComponent().getClassName());
        assertEquals("Today's Hadith", hadith.getStringExtra("todaysName"));
        assertEquals("Belief", hadith.getStringExtra("categ"));
        assertEquals(text(R.id.tv_wod_hadith_arabic), hadith.getStringExtra("Arabic"));
        assertEquals(text(R.id.tv_wod_hadith_english), hadith.getStringExtra("english"));
        assertEquals(DUA_TITLE, tap(R.id.card_wod_dua).getStringExtra("categ"));
        // For the verse card, the english extra carries the Urdu translation.
        Intent verse = tap(R.id.card_wod_verse);
        assertEquals("Today's Verse", verse.getStringExtra("todaysName"));
        assertEquals("Al-Baqarah - البقرة", verse.getStringExtra("categ"));
        assertEquals(text(R.id.tv_wod_verse_urdu), verse.getStringExtra("english"));
    }

    @Test
    public void arrowExpandsAndCollapsesTheCard() {
        View bottom = home.findViewById(R.id.linear_dua_bottom);
        ImageView arrow = home.findViewById(R.id.iv_expend_dua);
        // The card starts collapsed. Each tap flips the bottom section and swaps the arrow
        // drawable, and the second tap restores both.
        assertEquals(View.GONE, bottom.getVisibility());
        arrow.performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_wod_dua_english).getVisibility());
        // Robolectric records which resource a drawable was built from, so the arrow's icon is
        // checked by its resource id.
        assertEquals(R.drawable.ic_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(R.drawable.ic_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsTheTextWithTheStoreLinkAndCopyKeepsTheArabic() {
        // Share wraps an ACTION_SEND intent in a chooser. The text starts with the surah title,
        // holds both verse texts and ends with the store link.
        Intent chooser = tap(R.id.iv_share_verse);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Al-Baqarah - البقرة"));
        assertTrue(shared, shared.contains(text(R.id.tv_wod_verse_arabic))
                && shared.contains(text(R.id.tv_wod_verse_urdu)) && shared.endsWith(Constants.marketLink));
        send = tap(R.id.iv_share_hadith).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(text(R.id.tv_wod_hadith_english)));

        // The clipboard's first item must equal the Arabic text shown, not the English.
        home.findViewById(R.id.iv_copy_hadith).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(R.id.tv_wod_hadith_arabic), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void speakReadsTheTextAndAMissingVoiceFallsBackToTheStreamedVoice() {
        // Only an en-GB voice is made available, so the English hadith can be spoken and the Urdu
        // verse cannot.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB"));
        home.findViewById(R.id.iv_speak_hadith).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test fires the init callback with SUCCESS itself; after that the hadith text is the
        // last one spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(text(R.id.tv_wod_hadith_english), shadowOf(tts).getLastSpokenText());

        // No Urdu voice on the device: the streamed voice has no URL template and ends in the toast.
        home.findViewById(R.id.iv_speak_verse).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
        // Still one spoken entry: the Urdu attempt added nothing to the engine and ended in the
        // coming-soon toast.
        assertEquals(1, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void detailShowsTheCardsTextWithItsPicture() {
        Intent intent = new Intent(home, DetailActivity.class)
                .putExtra("todaysName", "Today's Verse").putExtra("categ", "Al-Baqarah - البقرة")
                .putExtra("Arabic", VERSE_AR).putExtra("english", VERSE_UR);
        // Built straight from an intent carrying the verse card's extras, so no home screen is
        // involved.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("Today's Verse", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Al-Baqarah - البقرة", ((TextView) detail.findViewById(R.id.tv_sub_title)).getText().toString());
        assertEquals(VERSE_AR, ((TextView) detail.findViewById(R.id.tv_arabic)).getText().toString());
        assertEquals(VERSE_UR, ((TextView) detail.findViewById(R.id.tv_english)).getText().toString());
        // With these extras the background is the Quran picture, checked by the resource its
        // drawable came from.
        assertEquals(R.drawable.ic_quran, shadowOf(detail.findViewById(R.id.iv_bg).getBackground()).getCreatedFromResId());
    }
}
