/*
 * Value type describing a day in a month as an operator, a weekday and a day number, which
 * TransitionRule reads. copy, both clone methods and CloneTo all copy the three fields, and equals
 * compares them.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.util.StringFormatter;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class RelativeDay extends Struct {

    /**
     * Operator codes 0 to 3 print as a space, "last", ">=" and "<="; any other nonzero code makes
     * toString throw.
     */
    private int operator;
    private int weekday;
    private int day;

    public RelativeDay() {
    }

    public RelativeDay(int operator, int weekday, int day) {
        this.operator = operator;
        this.weekday = weekday;
        this.day = day;
    }

    public int getOperator() {
        return this.operator;
    }

    public int getDay() {
        return this.day;
    }

    public int getWeekday() {
        return this.weekday;
    }

    @Override
    public String toString() {
        // Operator 0 prints only the day. Otherwise the weekday, symbol and day run together, so
        // operator 2, weekday 0 and day 8 give "0>=8".
        return this.operator == 0 ? StringFormatter.format(this.day)
                                  : StringArrayUtil.format("{1}{0}{2}",
                new Object[]{operatorSymbol(this.operator), this.weekday, this.day});
    }

    private String operatorSymbol(int value) {
        switch (value) {
            case 0:
                return " ";
            case 1:
                return "last";
            case 2:
                return ">=";
            case 3:
                return "<=";
            default:
                throw new ArgumentOutOfRangeException("value");
        }
    }

    /**
     * Writes this value's fields into the argument, overwriting what it held.
     */
    public void copyTo(RelativeDay value) {
        value.operator = operator;
        value.weekday = weekday;
        value.day = day;
    }

    public RelativeDay copy() {
        RelativeDay result = new RelativeDay();
        this.copyTo(result);
        return result;
    }

    @Override
	public Object clone() {
        return copy();
    }

    private boolean isEqualTo(RelativeDay cmp) {
        return cmp.operator == operator
                && cmp.weekday == weekday
                && cmp.day == day;
    }

    @Override
	public boolean equals(Object other) {
        // With assertions enabled, a null argument fails here; otherwise the null check below
        // returns false.
        assert other != null;
        if (ObjectUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, other)) {
            return true;
        }
        if (!(other instanceof RelativeDay)) {
            return false;
        }
        return isEqualTo((RelativeDay) other);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object obj) {
        // The argument must be a RelativeDay, or the cast throws ClassCastException.
        this.copyTo((RelativeDay) obj);
    }
}
