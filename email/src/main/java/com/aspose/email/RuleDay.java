package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.ms.java.Struct;

/**
 * Represents a day within the rule set
 */

  
class RuleDay  extends Struct
{
    /**
     * The codes are 0 none, 1 last, 2 ">=" and 3 "<=".
     */
    private int operator;
    private int day;
    private int weekday;

    private static boolean assertionsDisabled = !RuleDay.class.desiredAssertionStatus();
    public RuleDay()
    {
    }

    public RuleDay(int operator, int day, int weekday)
    {
        this.operator = operator;
        this.day = day;
        this.weekday = weekday;
    }

    /**
     * 0=none; 1 = last, 2 >= 3 <= 
     *
     * @return The operator.
     */
    public final int getOperator()
    {
        return operator;
    }

    /**
     *  
     *
     * @return The weekday.
     */
    public final int getWeekday()
    {
        return weekday;
    }

    /**
     *  
     *
     * @return The day.
     */
    public final int getDay()
    {
        return day;
    }

    /**
     * Creates a <see cref="System.String" /> that represents this instance.
     *
     * @return A <see cref="System.String" /> that represents this instance.
     */
    public String toString()
    {
        // With no operator only the weekday is printed and day is ignored.
        if (operator == 0)
        {
            return Integer.toString(weekday);
        }
        String op;
        switch (operator)
        {
            case 0:
                op = " ";
                break;
            case 1:
                op = "last";
                break;
            case 2:
                op = ">=";
                break;
            case 3:
                op = "<=";
                break;
            default:
                throw new com.aspose.ms.System.IllegalArgumentException("Parameter name: value");
        }
        // Day comes first, then the operator, then the weekday. For example operator 2, day 8,
        // weekday 0 gives "8>=0".
        return com.aspose.ms.System.StringHelper.format("{1}{0}{2}",
            new Object[]{ op, _Integer.valueOf(day), _Integer.valueOf(weekday) });
    }

    /**
     * Copies the fields of this instance into another one.
     *
     * @param to The instance to copy into.
     */
    public final void copyTo(RuleDay to)
    {
        to.operator = this.operator;
        to.day = this.day;
        to.weekday = this.weekday;
    }

    public final RuleDay copy()
    {
        RuleDay copy = new RuleDay();
        copyTo(copy);
        return copy;
    }


    /**
     * Determines whether the specified <see cref="System.Object" /> is equal to this instance.
     *
     * @param obj The <see cref="System.Object" /> to compare with this instance.
     * @return
     *   <c>true</c> if the specified <see cref="System.Object" /> is equal to this instance; otherwise, <c>false</c>.
     */
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument raises AssertionError instead of returning
        // false.
        if (!assertionsDisabled && obj == null)
        {
            throw new AssertionError();
        }
        if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj))
        {
            return false;
        }
        if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, obj))
        {
            return true;
        }
        if (!(obj instanceof RuleDay))
        {
            return false;
        }
        {
            RuleDay val = (RuleDay)obj;
            // Equal only when operator, day and weekday all match.
            return
                val.operator == this.operator
                && val.day == this.day
                && val.weekday == this.weekday;
        }

    }

			/**
			 * Returns a new instance with the same three fields.
			 */
			public Object clone()
				{
				return copy();
				}
                 
               
    public void CloneTo(Object obj)
    {
        copyTo((RuleDay)obj);
    }

    public Object Clone()
        {
        return copy();
        }


} // class RuleDay
