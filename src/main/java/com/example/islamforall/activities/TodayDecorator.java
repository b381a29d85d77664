package com.example.islamforall.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.example.islamforall.R;
import com.github.eltohamy.materialhijricalendarview.CalendarDay;
import com.github.eltohamy.materialhijricalendarview.DayViewDecorator;
import com.github.eltohamy.materialhijricalendarview.DayViewFacade;

/**
 * Marks the day that was today when this decorator was built. A calendar left open past midnight
 * keeps marking that earlier day.
 */
public class TodayDecorator implements DayViewDecorator {

    private final CalendarDay today;
    private final Drawable backgroundDrawable;

    /**
     * Decorates today's date with a background
     *
     * @param context Context to use. Cannot be null
     */
    public TodayDecorator(Context context) {
        today = CalendarDay.today();
        backgroundDrawable = context.getResources().getDrawable(R.drawable.current_date_bg);
    }

    /**
     * Determine whether this day should be decorated
     *
     * @param day {@linkplain CalendarDay} to consider
     * @return true if this should be decorated, false otherwise
     */
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // At most one day matches, so only that day gets the background.
        return today.equals(day);
    }

    /**
     * Set decoration options on a single day
     *
     * @param view View to decorate
     */
    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(backgroundDrawable);
    }
}
