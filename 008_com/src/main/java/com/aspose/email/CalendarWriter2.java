/*
 * Writes a Calendar as text: one delimited block whose body lists the calendar's properties.
 * format creates the builder and calls writeBlock at level 0 with no block name. writeBlock passes
 * the builder, an opener, the closer and a property-writing callback to the inherited
 * writeNestedWithFlag. The callback expects its level argument as an Integer.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Action;

/** 
 Class for building iCalendar encoded strings.
*/
class CalendarWriter2 extends MailItemBase
{

    /** 
     Writes block of calendar item into the text builder.
     
     @param textBuilder Text builder.
     @param level Block nesting level.
     @param nested Indicates if the block is nested.
     @param blockName Block name.
     @param calendar Calendar item or block.
    */
    public final void writeBlock(com.aspose.email.internal.ae.StringBuilder textBuilder, int level, boolean nested, String blockName, Calendar calendar)
    {
        // With no block name the opener is a bare "{"; otherwise blockName is formatted into the
        // opener. The closer is always "}".
        writeNestedWithFlag
            (
                textBuilder, level, nested, StringHelper.isNullOrEmpty(blockName) ? "{" : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{blockName}), "}",
new Action()
        {
            public void writeProperties(Integer level)
            {
                // The calendar kind is written first and unconditionally. Each later property is
                // skipped when null or empty, so an unset field leaves no entry at all rather than
                // an empty one.
                CalendarWriter2.this.writeEscapedWithFlag(textBuilder, level.intValue(), false, StringDecoder.decode(new byte[]{}), Calendar.CALENDAR_KIND);
                if (!StringHelper.isNullOrEmpty(calendar.getId()))
                {
                    CalendarWriter2.this.writeEscaped(textBuilder, level.intValue(), "", calendar.getId());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getSummary()))
                {
                    CalendarWriter2.this.writeEscaped(textBuilder, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getSummary());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getDescription()))
                {
                    CalendarWriter2.this.writeEscaped(textBuilder, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getDescription());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getLocation()))
                {
                    CalendarWriter2.this.writeEscaped(textBuilder, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getLocation());
                }
                if (!StringHelper.isNullOrEmpty(calendar.getTimeZone()))
                {
                    CalendarWriter2.this.writeEscaped(textBuilder, level.intValue(), StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
                }
            }
@Override
public void invoke(Object level)
{
    // The level arrives as Object and must be an Integer, or this cast throws ClassCastException.
    writeProperties((Integer)level);
}
        });
    }


    public final String format(Calendar calendar)
    {
        com.aspose.email.internal.ae.StringBuilder textBuilder = new com.aspose.email.internal.ae.StringBuilder();
        // Level 0, not nested and a null block name, so the whole output is wrapped in plain
        // braces.
        writeBlock(textBuilder, 0, false, null, calendar);
        return textBuilder.toString();
    }
}
