package com.aspose.email;

import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

/**
 * Low-level reader of binary metadata entries.
 *
 */
class MetadataReader {
    /**
     * Initialize the metadata reader with a raw metadata blob.
     *
     * @param rawData Raw binary metadata data.
     */
    public MetadataReader(byte[] rawData) {
        this.entries = parseEntries(rawData);
    }

    protected final List<VCardProperty2> entries;
    // Parse all metadata entries from the supplied blob.
    // Each entry chain starts after the metadata header is located.

    private static List<VCardProperty2> parseEntries(byte[] rawData) {
        List<VCardProperty2> result = new List<VCardProperty2>();
        int[] position = new int[]{0};
        int[] length = new int[]{0};
        // Locate the metadata header in the binary blob.
        boolean found = RecordParser.findMetadataHeader(rawData, position, length);
        if (!found) {
            return result;
        }
        // Parse each entry until no valid entry remains.
        VCardProperty2 currentEntry = RecordParser.readEntry(rawData, position, length);
        while (currentEntry != null) {
            result.addItem(currentEntry);
            // Read the next entry in the chain.
            currentEntry = RecordParser.readEntry(rawData, position, length);
        }
        return result;
    }

    // Get a string metadata value by key.
    // Returns null when the key is missing.
    protected final String getValue2(String key) {
        if (key == null) {
            return null;
        }
        for (VCardProperty2 entry : this.entries) {
            // Search the parsed entry list by the exact metadata key.
            if (key.equals(entry.getName())) {
                return entry.getValue();
            }
        }
        return null;
    }

    // Get a DateTime metadata value by key.
    // The metadata stores a Unix timestamp in milliseconds.
    protected final DateTime getDateValue(final String key) {
        VCardProperty2 entry = this.entries.find(new Predicate<VCardProperty2>() {
            public boolean invoke(VCardProperty2 item) {
                return StringUtil.isEqual(item.getName(), key);
            }
        });
        if (entry == null || StringUtil.isEmpty(entry.getValue())) {
            return DateTime.MinValue;
        }
        return fromUnixMillis(parseLongValue(entry.getValue()));
    }

    // Parse a metadata long value; returns -1 when the pattern does not match.

    protected static long parseLongValue(String value) {
        Match match = PatternMatcher.match(value, StringDecoder.decodeString(new byte[]{}));
        if (match.isSuccess()) {
            return NumberFormatter.parseLong(StringUtil.trimChars(match.getValue(), new char[]{}));
        }
        return -1;
    }

    // Convert a Unix timestamp in milliseconds to local DateTime.

    protected static DateTime fromUnixMillis(long value) {
        if (value < 0) {
            return DateTime.MinValue;
        }
        DateTime time = new DateTime(1970, 1, 1);
        long length = time.getTicks() + (value * 10000L);
        return new DateTime(length).toLocalTime();
    }
}
