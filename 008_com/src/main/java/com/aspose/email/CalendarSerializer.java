/*
 * Writes Calendar and ExtendedCalendar objects as nested brace-and-bracket text into a
 * StringBuilder. Each writer hands writeNestedWithFlag an opening token, a closing token and an
 * Action, and the Action writes the children using the integer it receives as their padding.
 * Scalar children go through writeEscaped, writeEscapedWithFlag, writeBoolean and writeInt.
 * Reminder pairs go through writePairs to writeNamedPairs, which writes one writeReminder object
 * per pair. Each serialize overload starts a fresh builder at padding 0 and returns its text.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarSerializer extends MailItemBase
{
    /**
     * Passes true as the flag forwarded to writeNestedWithFlag and otherwise behaves exactly like
     * writeNamedPairs.
     */
    public final void writePairs(StringBuilder builder, int padding, String nodeName, KeyValuePair<Integer, Integer>[] Value)
    {
        writeNamedPairs(builder, padding, true, nodeName, Value);
    }

    public final void writeNamedPairs(final StringBuilder builder, final int padding, boolean isFirst, final String nodeName, final KeyValuePair<Integer, Integer>[] Value)
    {
        // With a null or empty nodeName the list opens with a bare "[". Otherwise the opening text
        // comes from formatting nodeName into the decoded pattern. The list always closes with
        // "]".
        writeNestedWithFlag(builder, padding, isFirst, StringUtil.isNullOrEmpty(nodeName) ? "[" : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {nodeName}), "]", new Action() {
			public void accept(Integer objValue) {
			   // pairIndex makes the flag given to writeReminder false for the first pair and true
			   // for each later one, so three pairs get false, true, true. An empty array writes a
			   // list with no items.
			   int pairIndex = 0;
	           for(KeyValuePair<Integer, Integer> pair : Value)
	           {
	               // A null node name makes each reminder open with a bare "{".
	               writeReminder(builder, objValue, (pairIndex++) > 0, null, pair.getKey(), pair.getValue());
	           }	
			}

			@Override
			public void invoke(Object obj) {
				accept((Integer)obj);
			}
        });
    }

    /**
     * Writes one reminder object with two children: method converted to its ReminderMethods name
     * through EnumExtensions, then minutes as an integer.
     */
    public final void writeReminder(final StringBuilder builder, final int padding, boolean isFirstItem, String nodeName, final int method, final int minutes)
    {
        writeNestedWithFlag(builder, padding, isFirstItem, StringUtil.isNullOrEmpty(nodeName) ? "{" : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {nodeName}), "}", new Action() {
			public void accept(Integer objValue) {
			   writeEscapedWithFlag(builder, objValue, false, StringDecoder.decode(new byte[] {}), EnumExtensions.toString(ReminderMethods.class, method));
               writeInt(builder, objValue, StringDecoder.decode(new byte[] {}), minutes);	
			}

			@Override
			public void invoke(Object obj) {
				accept((Integer)obj);
			}
        });
    }

    public final void writeExtendedCalendar(final StringBuilder builder, final int padding, boolean isFirst, String nodeName, 
    		final ExtendedCalendar calendar)
    {
        writeNestedWithFlag(builder, padding, isFirst, StringUtil.isNullOrEmpty(nodeName) ? "{" : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {nodeName}), "}", new Action() {
			public void accept(Integer objValue) {		    
			   // The kind marker is always written first. Each later field is written only when it
			   // holds a non-empty string or a true flag, so absent fields leave no entry.
			   writeEscapedWithFlag(builder, objValue, false, StringDecoder.decode(new byte[] {}), ExtendedCalendar.EXTENDED_CALENDAR_KIND);
               if (!StringUtil.isNullOrEmpty(calendar.getId()))
               {
                   writeEscaped(builder, objValue, "", calendar.getId());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getSummaryOverride()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getSummaryOverride());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getColorId()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getColorId());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getBackgroundColor()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getBackgroundColor());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getForegroundColor()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getForegroundColor());
               }
               // hidden, selected and primary are written only when true, so the value passed is
               // always true and a false flag is omitted rather than written as false.
               if (calendar.getHidden())
               {
                   writeBoolean(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getHidden());
               }
               if (calendar.getSelected())
               {
                   writeBoolean(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getSelected());
               }
               // Skipping a null or empty reminder array keeps writePairs from iterating over
               // null, which would throw, and avoids writing an empty list.
               if (calendar.getDefaultReminders() != null && calendar.getDefaultReminders().length > 0)
               {
                   writePairs(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getDefaultReminders());
               }
               if (calendar.getPrimary())
               {
                   writeBoolean(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getPrimary());
               }		
			}

			@Override
			public void invoke(Object obj) {
				accept((Integer)obj);
				
			}
        });
    }

    public final void writeCalendar(final StringBuilder builder, final int padding, boolean isFirst, String nodeName, final Calendar calendar)
    {
        // The opening token follows the same rule as writeExtendedCalendar: a bare "{" when
        // nodeName is null or empty, otherwise formatted from nodeName.
        writeNestedWithFlag(builder, padding, isFirst, StringUtil.isNullOrEmpty(nodeName) ? "{" : StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {nodeName}), "}", new Action() {
			public void accept(Integer objValue) {
			   // Calendar gets a kind marker followed by only its non-empty string fields. It has
			   // no boolean or reminder children.
			   writeEscapedWithFlag(builder, objValue, false, StringDecoder.decode(new byte[] {}), Calendar.CALENDAR_KIND);
               if (!StringUtil.isNullOrEmpty(calendar.getId()))
               {
                   writeEscaped(builder, objValue, "", calendar.getId());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getSummary()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[] {}), calendar.getSummary());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getDescription()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[]{}), calendar.getDescription());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getLocation()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[]{}), calendar.getLocation());
               }
               if (!StringUtil.isNullOrEmpty(calendar.getTimeZone()))
               {
                   writeEscaped(builder, objValue, StringDecoder.decode(new byte[]{}), calendar.getTimeZone());
               }				
			}

			@Override
			public void invoke(Object obj) {
				accept((Integer)obj);
				
			}
        });
    }

    public final String serialize(ExtendedCalendar calendar)
    {
        StringBuilder builder = new StringBuilder();
        // Padding 0, a false flag and a null node name make the top-level object open with a bare
        // "{".
        writeExtendedCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }

    public final String serialize(Calendar calendar)
    {
        StringBuilder builder = new StringBuilder();
        // Same path as the ExtendedCalendar overload, but through writeCalendar. A new builder per
        // call keeps calls from sharing output.
        writeCalendar(builder, 0, false, null, calendar);
        return builder.toString();
    }
}
