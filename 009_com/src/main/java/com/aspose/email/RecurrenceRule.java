/*
 * A yearly rule made of a month, a day/weekday comparison, a time of day and an offset mode.
 * dateForYear resolves it to a concrete date for a given year and caches the result by year.
 * Comparison kind 0 gives a fixed day of the month, with day 0 meaning 1. Kind 3 walks backward to
 * a matching weekday, and every other kind walks forward to one. The time of day is then added.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.a_2;
import com.belvovio.parser.internal.exceptions.f;
import com.belvovio.parser.internal.c.a.e.system.g;
import com.belvovio.parser.internal.c.a.e.system.x;

class RecurrenceRule {
    /**
     * Holds one computed date per year; the setters never touch it, so a year already resolved
     * keeps its earlier result.
     */
    private final a_2<Integer, g> cache;
    private ComparisonRule comparison;
    private int month;
    private x time;
    private int offsetMode;

    RecurrenceRule() {
        this.comparison = new ComparisonRule();
        this.month = 1;
        this.time = new x();
        this.cache = new a_2<>();
    }

    public final ComparisonRule getComparison() {
        return this.comparison;
    }

    final void setComparison(ComparisonRule value) {
        // Copies into the owned comparison, so later changes to the argument do not affect this
        // rule.
        value.copyTo(this.comparison);
    }

    public final int getMonth() {
        return this.month;
    }

    final void setMonth(int value) {
        this.month = value;
    }

    public final x getTime() {
        return this.time;
    }

    final void setTime(x value) {
        value.i(this.time);
    }

    public final int getOffsetMode() {
        return this.offsetMode;
    }

    final void setOffsetMode(int value) {
        this.offsetMode = value;
    }

    public final g dateForYear(int year) {
        g dt;
        if (this.cache.containsKey(year)) {
            dt = this.cache.get_Item(year);
        } else {
            dt = new g();
            if (this.getComparison().getKind() == 0) {
                // Kind 0 uses the comparison day directly, with 0 treated as 1.
                dt = new g(year, this.getMonth(), this.getComparison().getDay() == 0 ? 1 : this.getComparison().getDay(), 0, 0, 0, 0L);
            } else if (this.getComparison().getKind() == 3) {
                if(this.getComparison().getDay() != -1){
                    g d = new g(year, this.getMonth(), 1, 0, 0, 0, 0L).sU(1).bT(-1.0D).bAZ();
                    // Steps back one day at a time until the day number is at most the comparison
                    // day and the weekday matches.
                    while(d.getDay() > this.getComparison().getDay() || d.getDayOfWeek() != this.getComparison().getDayOfWeek() )
                        d.bT(-1.0D).F(d);
                    d.F(dt);
                }else{
                    g d = new g(year, this.getMonth(), 1, 0, 0, 0, 0L).sU(1).bT(-1.0D).bAZ();
                    // With day -1 only the weekday has to match while stepping backward.
                    while(d.getDayOfWeek() != this.getComparison().getDayOfWeek() )
                        d.bT(-1.0D).F(d);
                    d.F(dt);
                }
            } else {
                g d;
                // A positive day is the starting point. Otherwise the start comes from the first
                // of the month adjusted by that day value, and the loop steps forward until the
                // weekday matches.
                if (this.getComparison().getDay() > 0){
                    d = new g(year, this.getMonth(), this.getComparison().getDay(), 0, 0, 0, 0L);
                }else{
                     d = new g(year, this.getMonth(), 1, 0, 0, 0, 0L).sU(1).bT(this.getComparison().getDay());
                }
                while(d.getDayOfWeek() != this.getComparison().getDayOfWeek())
                    d.bT(1.0D).F(d);
                d.F(dt);
            }
            if (g.i(dt, g.dRe)) 
                dt.c(this.getTime().bBj()).F(dt);
            this.cache.set_Item(year, dt.bAZ());
        }
        return dt;
    }

    @Override
    public String toString() {
        // Months of 0 or less map to index 0, so the month names lookup never gets a negative
        // index.
        int index = this.getMonth() > 0 ? this.getMonth() - 1 : 0;
        return r.a(EncodedStrings.decode(new byte[]{}), new Object[]{
                TimeZoneRuleParser.monthNames[index], this.getComparison().toString(), this.getTime().toString(),
                formatOffsetMode(this.getOffsetMode())});
    }

    public final String formatOffsetMode(int mode) {
        String result = null;
        switch (mode) {
            case 0:
                result = "";
                break;
            case 1:
                result = "";
                break;
            case 2:
                result = "";
                break;
            default:
                throw new f(EncodedStrings.decode(new byte[]{}));
        }
        return result;
    }
}
