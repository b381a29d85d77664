// Stand-in for the material Hijri calendar library's DayViewDecorator: picks days and decorates them.
package com.github.eltohamy.materialhijricalendarview;

public interface DayViewDecorator {

    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
