/*
 * Turns time-zone text into a TimeSpan offset and can list the zone names it knows. parseOffset
 * returns zero for empty text, then looks the text up in a static table of names and hour offsets,
 * and otherwise reads it as a numeric offset by placing a colon before the minute digits.
 * listZones walks the same table's keys and formats one entry per key. The table is filled once,
 * in the static block, and the methods here only read it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;

class ZoneOffsets {
    public static String listZones() {
        // Starts with room for 1024 characters; each key is passed as the only argument to the
        // shared format string, and entries follow the dictionary's key order.
        TextBuilder builder = new TextBuilder(1024);
        for (String key : offsets.getKeys()) {
            builder.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{key});
        }

        return builder.toString();
    }

    // Known zone names map to their hour offset; otherwise "+hhmm" or "hhmm" is parsed as hh:mm.
    public static TimeSpan parseOffset(String text) {
        // Examples: "+0530" takes "05" and "30" to give "05:30"; "-0800" gets a colon inserted to
        // give "-08:00"; a table key skips both and goes through fromHours. The lookup comes
        // before the sign check, so a listed name never reaches the numeric parse. The '+' branch
        // reads fixed positions 1-2 and 3-4, so it expects exactly four digits after the sign.
        return StringHelper.equals(text, StringHelper.EMPTY) ? TimeSpan.Zero : (offsets.containsKey(text) ? TimeSpan.fromHours(offsets.get_Item(text).doubleValue()) : (text.charAt(0) == '+' ? TimeSpan.parse(StringHelper.concat(new String[]{StringHelper.substring(text, 1, 2), ":", StringHelper.substring(text, 3, 2)})) : TimeSpan.parse(StringHelper.insert(text, text.length() - 2, ":"))));
    }

    /**
     * Declared above the static block so the dictionary exists before the block fills it; Java
     * runs static initializers in textual order. Values are hours held as doubles, so half and
     * quarter hours are exact.
     */
    private static final Dictionary<String, Double> offsets = new Dictionary<>();

    static {
        // fromHours turns 10.5 into 10 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(10.5D));
        // 9.5 gives 9 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(9.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(11.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(10.0D));
        // 4.5 gives 4 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-8.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-9.0D));
        // 4.0 appears again further down; only keys are looked up, so different names may share an
        // offset.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(9.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(6.0D));
        // -12.0 gives minus twelve hours, the smallest value in the table; the sign carries
        // through fromHours.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-12.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(6.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        // 6.5 gives 6 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(6.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-5.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(1.0D));
        // 13.75 gives 13 h 45 min, and 12.75 on the next entry gives 12 h 45 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(13.75D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(12.75D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-8.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-5.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(7.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-6.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-5.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(12.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-6.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(12.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-9.0D));
        // 0.0 gives TimeSpan.Zero, the same result parseOffset returns for empty text.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(0.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-9.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(5.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(7.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        // 3.5 gives 3 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(3.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(9.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(7.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(9.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(10.5D));
        // 14.0 is the largest value in the table.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(14.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(11.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-6.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        // -9.5 gives minus 9 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-9.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        // -2.5 gives minus 2 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-2.5D));
        // 11.5 gives 11 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(11.5D));
        // 5.75 gives 5 h 45 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(5.75D));
        // -3.5 gives minus 3 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(13.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(12.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(6.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-7.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(12.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(13.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(5.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(2.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(11.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(8.0D));
        // 5.5 gives 5 h 30 min.
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(5.5D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(7.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-2.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-3.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(-4.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(10.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(1.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(0.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(9.0D));
        offsets.addItem(StringDecoder.decodeString(new byte[]{}), Double.valueOf(5.0D));
        offsets.addItem("", Double.valueOf(0.0D));
        offsets.addItem("", Double.valueOf(0.0D));
    }
}
