/*
 * Checks Constants' time conversion, date comparison and alarm scheduling against Robolectric's
 * shadow alarm manager, with the default zone pinned to Asia/Karachi before each test. Alarm tests
 * pass Constants times formatted from the current clock. They then read back each scheduled
 * alarm's trigger time, type and wrapped broadcast intent, matching alarms to calls by the "Id"
 * extra.
 */
package com.example.islamforall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.example.islamforall.alarm.service.MyAlarmService;
import com.example.islamforall.alarm.service.RamdanAlarmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** The rules in Constants that the prayer and Ramadan alarms and the day cards rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {
    /**
     * 24 hours in milliseconds (86,400,000); a time already passed today is expected to fire
     * exactly this much later.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private Application app;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Pins the default zone so Calendar, SimpleDateFormat and Constants' own parsing read
        // times in the same local zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Karachi"));
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Now moved by the hours, with seconds and milliseconds cleared. */
    private static Calendar nowPlusHours(int hours) {
        // Seconds and milliseconds are cleared because the strings given to Constants carry only
        // hours and minutes, so exact trigger equality needs a whole-minute expectation:
        // 10:17:42.512 plus one hour becomes 11:17:00.000, formatted "11:17 AM".
        Calendar c = Calendar.getInstance();
        c.add(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String format(String pattern, Calendar c) {
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static Intent broadcastOf(ScheduledAlarm alarm) {
        // Pulls the broadcast intent out of the alarm's PendingIntent to check its target class
        // and extras.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    @Test
    public void convertTime24To12() {
        // Hour 00 maps to 12 AM, 12 stays PM, 18 becomes 06 PM, and a trailing zone tag such as "
        // (PKT)" is dropped.
        assertEquals("12:05 AM", Constants.convertTime24To12("00:05"));
        assertEquals("12:30 PM", Constants.convertTime24To12("12:30"));
        assertEquals("06:05 PM", Constants.convertTime24To12("18:05"));
        assertEquals("04:51 AM", Constants.convertTime24To12("04:51 (PKT)"));
    }

    @Test
    public void checkIsAfterDate() {
        // Today's date counts as not yet passed; yesterday, an empty string and unparsable text
        // all count as passed.
        assertFalse(Constants.checkIsAfterDate(Constants.getDateNow()));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        assertTrue(Constants.checkIsAfterDate(format("dd-MM-yyyy", yesterday)));
        assertTrue(Constants.checkIsAfterDate(""));
        assertTrue(Constants.checkIsAfterDate("not a date"));
    }

    @Test
    public void setAlarmTimesSetsTheNextOccurrence() {
        // An hour ahead is its own next occurrence; an hour ago comes round again in a day.
        Calendar ahead = nowPlusHours(1), passed = nowPlusHours(-1);
        Constants.setAlarmTimes(3, app, format("hh:mm a", ahead));
        Constants.setAlarmTimes(6, app, format("hh:mm a", passed));

        List<ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(2, set.size());
        for (ScheduledAlarm alarm : set) {
            Intent broadcast = broadcastOf(alarm);
            assertEquals(MyAlarmService.class.getName(), broadcast.getComponent().getClassName());
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            int id = broadcast.getIntExtra("Id", -1);
            // Worked example at 10:17: id 3 gets "11:17 AM" and fires today at 11:17; id 6 gets
            // "09:17 AM", already gone, so it fires tomorrow at 09:17.
            long expected = id == 3 ? ahead.getTimeInMillis() : passed.getTimeInMillis() + DAY;
            assertEquals("alarm " + id, expected, alarm.triggerAtTime);
        }
    }

    @Test
    public void setAlarmRamdanTimesSetsTheMomentOnlyWhenItIsAhead() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 5);
        tomorrow.set(Calendar.MINUTE, 12);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        // Ramadan times come as "HH:mm (PKT)" with a separate "dd-MM-yy" date. 701 is tomorrow at
        // 05:12 and is set; 702 is an hour ago and is skipped, leaving one alarm.
        Constants.setAlarmRamdanTimes(701, 1, app, "05:12 (PKT)", format("dd-MM-yy", tomorrow));
        Calendar hourAgo = nowPlusHours(-1);
        Constants.setAlarmRamdanTimes(702, 2, app, format("HH:mm", hourAgo) + " (PKT)", format("dd-MM-yy", hourAgo));

        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(tomorrow.getTimeInMillis(), alarm.triggerAtTime);
        Intent broadcast = broadcastOf(alarm);
        assertEquals(RamdanAlarmService.class.getName(), broadcast.getComponent().getClassName());
        assertEquals(701, broadcast.getIntExtra("Id", -1));
        assertEquals(1, broadcast.getIntExtra("typeof", -1));
    }

    @Test
    public void cancelAlarmRemovesWhatWasSetUnderThatId() {
        Constants.setAlarmTimes(1, app, format("hh:mm a", nowPlusHours(2)));
        Calendar later = nowPlusHours(3);
        // Three hours ahead keeps both Ramadan alarms in the future, so both exist before
        // cancelling.
        Constants.setAlarmRamdanTimes(801, 2, app, format("HH:mm", later), format("dd-MM-yy", later));
        Constants.setAlarmRamdanTimes(802, 1, app, format("HH:mm", later), format("dd-MM-yy", later));

        // Argument order picks the overload: (id, context) cancels a setAlarmTimes alarm,
        // (context, id) a Ramadan one, so 1 and 801 go and 802 stays.
        Constants.cancelAlarm(1, app);
        Constants.cancelAlarm(app, 801);
        List<ScheduledAlarm> left = alarms.getScheduledAlarms();
        assertEquals(1, left.size());
        assertEquals(802, broadcastOf(left.get(0)).getIntExtra("Id", -1));
    }
}
