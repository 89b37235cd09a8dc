/*
 * Static helpers that read dates and string arrays from JSON bags and format dates with two fixed
 * patterns, one applied after conversion to universal time. Dates are parsed with DateTime.parse;
 * readUtcDate and readDateTime return universal time, while readDate keeps the parsed kind.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

class ValueReader {

    static final String universalFormat =
            ResourceStringDecoder.decode(new byte[]{});
    static final String localFormat =
            ResourceStringDecoder.decode(new byte[]{});

    static DateTime readUtcDate(JsonObject bag, String key) {
        return DateTime.parse(bag.getString(key)).toUniversalTime();
    }

    /**
     * When the time entry is empty or missing, the date is simply parsed and converted to
     * universal time. Otherwise an Unspecified date whose lowercased time text contains a marker
     * is relabelled as UTC without shifting its clock value, and any other date is converted.
     */
    static DateTime readDateTime(JsonReader bag) {
        String time = bag.optString(
                ResourceStringDecoder.decode(new byte[]{}));
        String date = bag.optString(
                ResourceStringDecoder.decode(new byte[]{}));
        if (time == null || time.isEmpty()) {
            return DateTime.parse(date).toUniversalTime();
        }
        DateTime dateTime = DateTime.parse(date);
        if ((dateTime.getKind() == DateTimeKind.Unspecified)
                && (time.toLowerCase().contains(
                ResourceStringDecoder.decode(new byte[]{}))))
            return DateTime.specifyKind(dateTime, DateTimeKind.Utc);
        return dateTime.toUniversalTime();
    }

    static String formatUniversal(DateTime time) {
        return time.toUniversalTime().toString(universalFormat);
    }

    static String formatLocal(DateTime time) {
        return time.toString(localFormat);
    }

    static DateTime readDate(JsonReader bag, String key) {
        return DateTime.parse(bag.getString(key));
    }

    /**
     * Returns null, not an empty array, when the key is absent; otherwise the array is sized from
     * the JSON array's count and filled element by element by index.
     */
    static String[] readStringArray(JsonReader bag, String key) {
        String[] values = null;
        if (bag.has(key)) {
            values = new String[bag.getArray(key).getCount()];
            for (int i = 0; i < bag.getArray(key).getCount(); i++) {
                values[i] = bag.getArray(key).getString(i);
            }
        }
        return values;
    }
}
