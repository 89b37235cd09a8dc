/*
 * Serializes Calendar and ExtendedCalendar objects, key/value lists and integer ranges into an
 * ItemTarget text buffer. Each write method calls the inherited writeBlock with opening and
 * closing delimiters and a write action that emits the contents into the same buffer. When a name
 * is given, the opening text is made by formatting the name into a pattern; without one, the block
 * opens with a bare bracket or brace. formatCalendar and formatExtendedCalendar return strings by
 * writing an unnamed block at offset 0 with addQuotes false into a fresh buffer.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CalendarTextWriter extends com.aspose.email.JsonWriter
{
    public final void writeList(ItemTarget baseBuffer, int offset, String name, KeyValuePair[] collection)
    {
        // Convenience overload that passes addQuotes as true.
        writeList(baseBuffer, offset, true, name, collection);
    }

    public final void writeList(ItemTarget baseBuffer, int offset, boolean addQuotes, String name, KeyValuePair[] collection)
    {
        // The list is closed with "]", and KeyValuePairsWriteAction writes the collection's
        // entries into baseBuffer.
        writeBlock(baseBuffer, offset, addQuotes, StringHelper.isNullOrEmpty(name) ? "[" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name}), "]", new KeyValuePairsWriteAction(this, collection, baseBuffer));
    }

    public final void writeRange(ItemTarget baseBuffer, int offset, boolean addQuotes, String name, int minValue, int maxValue)
    {
        // The block is closed with "}", and ReminderWriteAction receives minValue and maxValue to
        // write its contents.
        writeBlock(baseBuffer, offset, addQuotes, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name}), "}", new ReminderWriteAction(this, baseBuffer, minValue, maxValue));
    }

    public final void writeExtendedCalendar(ItemTarget baseBuffer, int offset, boolean addQuotes, String name, ExtendedCalendar calendar)
    {
        writeBlock(baseBuffer, offset, addQuotes, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name}), "}", new ExtendedCalendarWriteAction(this, baseBuffer, calendar));
    }

    public final void writeCalendar(ItemTarget baseBuffer, int offset, boolean addQuotes, String name, Calendar calendar)
    {
        writeBlock(baseBuffer, offset, addQuotes, StringHelper.isNullOrEmpty(name) ? "{" : StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {name}), "}", new CalendarWriteAction(this, baseBuffer, calendar));
    }

    public final String formatExtendedCalendar(ExtendedCalendar calendar)
    {
        ItemTarget baseBuffer = new ItemTarget();
        // A null name makes the block open with a bare "{". The buffer is new, so the returned
        // string holds only this calendar.
        writeExtendedCalendar(baseBuffer, 0, false, null, calendar);
        return baseBuffer.toString();
    }

    public final String formatCalendar(Calendar calendar)
    {
        ItemTarget baseBuffer = new ItemTarget();
        // Same path as formatExtendedCalendar, but CalendarWriteAction writes the plain Calendar
        // fields.
        writeCalendar(baseBuffer, 0, false, null, calendar);
        return baseBuffer.toString();
    }
}
