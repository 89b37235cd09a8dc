/*
 * Turns date strings into a UTC DateTime plus the zone offset that was removed. tryParse tries two
 * regex patterns, then DateTime.parse, and signals failure by returning false with
 * DateTime.MinValue. parse tries its own pattern, falls back to tryParse, and throws
 * FormatException on failure. Both read numbered match groups, widen short years, map month names
 * through monthIndex and zone text through parseOffset, then subtract the offset from the local
 * time. Results come back through single-element arrays, and r_tz[0] is reset to zero before
 * anything else.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class DateStringParser
{
    /**
     * Position i stands for month i + 1, as returned by monthIndex.
     */
    private static final String[] monthNames = {
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
        EncodedStrings.decode(new byte[]{}),
    };
    
    public static boolean tryParse(String str, DateTime[] r, TimeSpan[] r_tz)
    {
        // r_tz[0] must already hold a TimeSpan, because CloneTo copies into it. Zeroing it first
        // means a string without a zone group yields a zero offset.
        TimeSpan.Zero.CloneTo(r_tz[0]);
        int year_idx = 14;
        int day_idx = 4;
        int month_idx = 10;
        int hour_idx = 16;
        int minute_idx = 17;
        int day_of_week_idx = 9;
        int second_idx = 19;
        int zone_idx = 23;
        // The second pattern is read with the same group numbers as the first, so both must number
        // their groups alike.
        ImageTagMatch m = ImageTagPattern.matchPattern(str, StringHelper.concat(new String[]{}));
        
        // fall back to the second pattern
        if (!(m.isSuccess()))
        {
        	m = ImageTagPattern.matchPattern(str, EncodedStrings.decode(new byte[]{}));
        }
        
        
       
        if (!m.isSuccess())
        {
            // neither pattern matched: let the generic parser try
            if (!(StringHelper.isNullOrEmpty(str)))
            {
                try
                {                    
                    // The generic parser's result carries no offset, so r_tz[0] stays at zero on
                    // this path.
                    DateTime.parse(str).CloneTo(r[0]);
                    return true;
                }
                catch (FormatException e)
                {
                    DateTime.MinValue.CloneTo(r[0]);
                    return false;
                }
                
            }
            
            // A null or empty string skips the generic parser and fails at once.
            DateTime.MinValue.CloneTo(r[0]);
            return false;
        }
        
        try
        {
        	
            int year = NumberParser.parseInt(m.getGroups().get(year_idx).getValue());
            // Any year below 1000 is widened; at the boundary, 49 becomes 2049 and 50 becomes
            // 1950.
            if (year < 1000)
            {
                // two-digit years: 00-49 are 20xx, the rest 19xx
                if (year < 50)
                {
                    year = 2000 + year;
                }
                else
                {
                    year = 1900 + year;
                }
                
            }
            
            int month = (m.getGroups().get(month_idx).isSuccess()) ? monthIndex(m.getGroups().get(month_idx).getValue()) : 1;
            // When the day_of_week_idx group matched, its number replaces the month taken from the
            // name group, so the numeric group takes precedence.
            month = (m.getGroups().get(day_of_week_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(day_of_week_idx).getValue()) : month;
            // A missing day defaults to 1 and missing time parts to 0, so a date-only string gives
            // midnight.
            int day = (m.getGroups().get(day_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(day_idx).getValue()) : 1;
            int hour = (m.getGroups().get(hour_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(hour_idx).getValue()) : 0;
            int minute = (m.getGroups().get(minute_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(minute_idx).getValue()) : 0;
            int second = (m.getGroups().get(second_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(second_idx).getValue()) : 0;
            // The offset is subtracted from the local time, so 10:00 with +02:00 becomes 08:00
            // UTC.
            if (m.getGroups().get(zone_idx).isSuccess())
            {
                parseOffset(m.getGroups().get(zone_idx).getValue()).CloneTo(r_tz[0]);
            }
            
            // convert to utc.
            DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, 0, 1L),
                    r_tz[0]).CloneTo(r[0]);
            return true;
        }
        catch (RuntimeException e)
        {
            // Any runtime failure while building the date, such as the FormatException from
            // monthIndex, becomes a false return instead of propagating.
            DateTime.MinValue.CloneTo(r[0]);
            return false;
        }
        
    }
    
    /**
     * Unlike tryParse, null or empty input throws instead of returning false; r_tz[0] is still
     * zeroed first.
     */
    public static DateTime parse(String str, TimeSpan[] r_tz)
    {
        TimeSpan.Zero.CloneTo(r_tz[0]);
        if (StringHelper.isNullOrEmpty(str))
        {
            throw new FormatException(EncodedStrings.decode(new byte[]{}));
        }
        
        // These group numbers belong to this method's own pattern and differ from those in
        // tryParse.
        int day_of_month_idx = 4;
        int month_idx = 8;
        int year_idx = 12;
        int hour_idx = 14;
        int minute_idx = 15;
        int second_idx = 17;
        int zone_idx = 18;
        
        String Wtfre = StringHelper.concat(new String[]{});
        ImageTagPattern WtfDateString = new ImageTagPattern(Wtfre);
        ImageTagMatch m = WtfDateString.match(str);
        if (!(m.isSuccess()))
        {        	
            // not this format: fall back to tryParse
            DateTime r1 = new DateTime();
            DateTime[] results = new DateTime[] {r1};
            // The same r_tz is passed on, so any offset tryParse finds is returned to the caller
            // through it.
            boolean tmp = tryParse(str, results, r_tz);
        	results[0].CloneTo(r1);
            if (tmp)
            {
                return r1;
            }
            else
            {
                throw new FormatException(EncodedStrings.decode(new byte[]{}));
            }
        }
            
        try
        {
            int year = NumberParser.parseInt(m.getGroups().get(year_idx).getValue());
            if (year < 1000)
            {
                // two-digit years: 00-49 are 20xx, the rest 19xx
                if (year < 50)
                {
                    year = 2000 + year;
                }
                else
                {
                    year = 1900 + year;
                }
                
            }
            
            // Here the month name is required: a name not in monthNames makes monthIndex throw,
            // and the catch below turns that into a FormatException.
            int month = monthIndex(m.getGroups().get(month_idx).getValue());
            int day = (m.getGroups().get(day_of_month_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(day_of_month_idx).getValue()) : 1;
            int hour = (m.getGroups().get(hour_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(hour_idx).getValue()) : 0;
            int minute = (m.getGroups().get(minute_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(minute_idx).getValue()) : 0;
            int second = (m.getGroups().get(second_idx).isSuccess()) ? NumberParser.parseInt(m.getGroups().get(second_idx).getValue()) : 0;
            int frac = 0; // dropped.
            if (m.getGroups().get(zone_idx).isSuccess())
            {
                parseOffset(m.getGroups().get(zone_idx).getValue()).CloneTo(r_tz[0]);
            }
            
            // convert to utc.
            return DateTime.op_Subtraction(new DateTime(year, month, day, hour, minute, second, frac, 1L), r_tz[0]);
        }
        catch (RuntimeException e)
        {
            // The original exception is kept as the cause.
            throw new FormatException(EncodedStrings.decode(new byte[]{}), e);
        }
        
    }
    
    /**
     * Linear search: a match at index 0 returns 1 and a match at index 11 returns 12, and no match
     * throws FormatException.
     */
    private static int monthIndex(String str)
    {
        for (int i = 0; i < 12; i++)
        {
            if (StringHelper.isEqual(str, monthNames[i]))
            {
                return i + 1;
            }
            
        }
        throw new FormatException(EncodedStrings.decode(new byte[]{}));
    }
    
    /**
     * Empty text gives zero. A zoneLookup entry gives a fixed whole-hour offset. Anything else is
     * read as a numeric offset.
     */
    private static TimeSpan parseOffset(String str)
    {
        if (StringHelper.isEqual(str, StringHelper.EMPTY))
        {
            return TimeSpan.Zero.Clone();
        }
        
        // Each case number is a position reported by zoneLookup.indexOf, so reordering the
        // zoneLookup arguments shifts which offset each entry receives.
        switch (zoneLookup.indexOf(str))
        {
            case 0:
                case 1:
                case 2:
                return TimeSpan.fromHours(0);
                
            case 3:
                return TimeSpan.fromHours(-4);
                
            case 4:
                case 5:
                return TimeSpan.fromHours(-5);
                        
            case 6:
                case 7:
                return TimeSpan.fromHours(-6);
                                
            case 8:
                case 9:
                return TimeSpan.fromHours(-7);
                                        
            case 10:
                return TimeSpan.fromHours(-8);
                                                
            case 11:
                return TimeSpan.fromHours(9);
            default:
                // With a leading plus, "+0530" becomes "05:30". Otherwise a colon goes before the
                // last two characters, so "-0800" becomes "-08:00".
                if (str.charAt(0) == '+')
                {
                    return TimeSpan.parse(StringHelper.concat(new String[]{StringHelper.substring(str, 1, 2), ":", StringHelper.substring(str, 3, 2)}));
                }
                else
                {
                    return TimeSpan.parse(StringHelper.insert(str, str.length() - 2, ":"));
                }

        }
    }
    
    /**
     * Twelve entries, matching the case labels 0 through 11 in parseOffset.
     */
    static private final com.aspose.email.internal.collections.CategoryMapper zoneLookup = 
            new com.aspose.email.internal.collections.CategoryMapper(
                    "", "",
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), 
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
                    EncodedStrings.decode(new byte[]{})
            );
            
}
