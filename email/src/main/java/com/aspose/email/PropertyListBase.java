/*
 * Parses a byte body once, in the constructor, into an ordered list of name/value MetadataEntry
 * items, which subclasses then query. RawMetadataParser.findMetadataStart sets an offset and the
 * first key length. readProperty is then called repeatedly on those same arrays until it returns
 * null. The lookups return the first entry with a matching name. Date lookups turn the entry's
 * digits into milliseconds since the epoch and then into local time.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

class PropertyListBase
{
    protected final List<MetadataEntry> properties;

    public PropertyListBase(byte[] bodyBytes)
    {
        this.properties = parseProperties(bodyBytes);
    }

    private static List<MetadataEntry> parseProperties(byte[] bodyBytes)
    {
        List<MetadataEntry> result = new List<MetadataEntry>();
        // One-element arrays serve as cursors passed by reference. After each readProperty call,
        // offset sits at the next key and keyLength holds that key's byte length.
        int[] offset = new int[1];
        int[] keyLength = new int[1];
        offset[0] = 0;
        keyLength[0] = 0;

        // A body without the marker yields an empty list, so findValue returns null and
        // findDateValue returns MinValue.
        if (!RawMetadataParser.findMetadataStart(bodyBytes, offset, keyLength))
        {
            return result;
        }

        MetadataEntry prop = RawMetadataParser.readProperty(bodyBytes, offset, keyLength);
        while (prop != null)
        {
            result.addItem(prop);
            prop = RawMetadataParser.readProperty(bodyBytes, offset, keyLength);
        }

        return result;
    }

    protected final String findValue(String key)
    {
        if (key == null)
        {
            return null;
        }

        // The match is exact and case-sensitive, and the first match wins, so a later duplicate
        // name is never returned.
        for (MetadataEntry prop : properties)
        {
            if (key.equals(prop.getName()))
            {
                return prop.getValue();
            }
        }

        return null;
    }

    protected final DateTime findDateValue(final String key)
    {
        MetadataEntry prop = properties.find(new Predicate<MetadataEntry>()
        {
            public boolean invoke(MetadataEntry input)
            {
                return StringHelper.areEqual(input.getName(), key);
            }
        });

        // A missing entry or an empty value yields DateTime.MinValue instead of a parse.
        if (prop == null || StringHelper.isNullOrEmpty(prop.getValue()))
        {
            return DateTime.MinValue;
        }

        long ts = parseTimestamp(prop.getValue());
        return toDateTime(ts);
    }

    protected static long parseTimestamp(String str)
    {
        // Parses the first regex match as a long. No match gives -1, which toDateTime turns into
        // DateTime.MinValue.
        RegexMatch val = RegexHelper.match(str, ByteStringHelper.decode(new byte[] {}));
        if (val.isSuccess())
        {
            return LongParser.parse(StringHelper.trimChars(val.getValue(), new char[] { }));
        }

        return -1L;
    }

    // Milliseconds since the Unix epoch, converted to local time.
    protected static DateTime toDateTime(long ts)
    {
        if (ts < 0L)
        {
            return DateTime.MinValue;
        }

        DateTime refTime = new DateTime(1970, 1, 1);
        // There are 10000 ticks per millisecond, so ts = 1000 adds 10,000,000 ticks, one second
        // past the epoch, before the conversion to local time.
        long ticks = refTime.getTicks() + ts * 10000L;
        return new DateTime(ticks).toLocalTime();
    }
}
