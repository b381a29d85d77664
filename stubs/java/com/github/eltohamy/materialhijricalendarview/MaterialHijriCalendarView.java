// Stand-in for the material Hijri calendar library's MaterialHijriCalendarView (library not served):
// the current Hijri month (java.time HijrahDate, Umm al-Qura) as a title and a Sunday-first grid of
// 7 columns; each day cell is a TextView whose text is its day number. Decorators are applied to it.
package com.github.eltohamy.materialhijricalendarview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

public class MaterialHijriCalendarView extends LinearLayout {

    private static final String[] MONTHS = {"Muharram", "Safar", "Rabi al-Awwal", "Rabi al-Thani",
            "Jumada al-Ula", "Jumada al-Akhirah", "Rajab", "Shaban", "Ramadan", "Shawwal",
            "Dhu al-Qadah", "Dhu al-Hijjah"};
    private static final String[] WEEKDAYS = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<TextView> dayCells = new ArrayList<>();
    private final List<CalendarDay> days = new ArrayList<>();

    public MaterialHijriCalendarView(Context context) {
        this(context, null);
    }

    public MaterialHijriCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Only the current month is built, once, here. Unlike the library's view, which pages
        // between months, nothing in this stub moves to another month or rebuilds the grid.
        showMonth(HijrahDate.now().with(ChronoField.DAY_OF_MONTH, 1));
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        applyDecorators();
    }

    private void showMonth(HijrahDate first) {
        TextView title = cell(MONTHS[first.get(ChronoField.MONTH_OF_YEAR) - 1] + " " + first.get(ChronoField.YEAR));
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = newRow();
        for (String weekday : WEEKDAYS) {
            addCell(row, cell(weekday));
        }

        int length = first.lengthOfMonth();
        // DAY_OF_WEEK is 1 (Monday) .. 7 (Sunday); the grid starts on Sunday.
        int offset = first.get(ChronoField.DAY_OF_WEEK) % 7;
        row = newRow();
        for (int i = 0; i < offset; i++) {
            addCell(row, cell(""));
        }
        for (int d = 1; d <= length; d++) {
            if ((offset + d - 1) % 7 == 0) {
                row = newRow();
            }
            TextView dayCell = cell(String.valueOf(d));
            addCell(row, dayCell);
            dayCells.add(dayCell);
            days.add(CalendarDay.from(first.plus(d - 1, ChronoUnit.DAYS)));
        }
        // Blank cells fill the last row, so every column keeps the same width.
        for (int i = (offset + length) % 7; i > 0 && i < 7; i++) {
            addCell(row, cell(""));
        }
    }

    private void applyDecorators() {
        for (int i = 0; i < dayCells.size(); i++) {
            TextView dayCell = dayCells.get(i);
            dayCell.setBackground(null);
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(days.get(i))) {
                    decorator.decorate(new DayViewFacade(dayCell));
                }
            }
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addCell(LinearLayout row, TextView cell) {
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        return view;
    }
}
