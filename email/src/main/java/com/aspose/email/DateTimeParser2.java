/*
 * Turns date fields of JSON items into DateTime values, mostly normalised to UTC, and formats
 * dates with two fixed patterns. It also copies a JSON string array into a Java array.
 */
package com.aspose.email;

import com.aspose.email.internal.json.JsonObject;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeKind;

class DateTimeParser2 {
    
    final static String FORMAT_UTC = ByteStringDecoder.decode(new byte[] {});
    final static String FORMAT_LOCAL = ByteStringDecoder.decode(new byte[] {});

    
    static DateTime parseUtcDate(JsonObject item, String dateName) {
    	// The parsed value is converted to universal time. parseDate below keeps the kind the
    	// parser gives.
    	return DateTime.parse(item.getString(dateName)).toUniversalTime();
    }

    static DateTime readDateTime(JsonObject item)
    {
        // A missing key gives null here instead of failing, so the hint is optional.
        String kindHint = item.getStringOrNull(ByteStringDecoder.decode(new byte[] {}));
        String datetimeString = item.getStringOrNull(ByteStringDecoder.decode(new byte[] {}));
        if (kindHint != null && !kindHint.isEmpty())
        {
        	DateTime date = DateTime.parse(datetimeString);
            // an unspecified kind is only marked when the hint matches
            if (date.getKind() == DateTimeKind.Unspecified
            		&& kindHint.toLowerCase().contains(ByteStringDecoder.decode(new byte[] {})))
            	date = DateTime.specifyKind(date, DateTimeKind.Utc);
            else
            	date = date.toUniversalTime();
            return date;
        }
        else
        	return DateTime.parse(datetimeString).toUniversalTime();
    }

    static String formatUtc(DateTime date)
    {
        return date.toUniversalTime().toString(FORMAT_UTC);
    }

    static String formatLocal(DateTime date)
    {
        return date.toString(FORMAT_LOCAL);
    }

    static DateTime parseDate(JsonObject item, String dateName) {
        return DateTime.parse(item.getString(dateName));
    }
    static String[] readStringArray(JsonObject messageJson, String keyName)
    {
        // A missing key gives null, not an empty array, so callers can tell an absent field from
        // an empty one.
        if (messageJson.hasKey(keyName)) {
        	String[] res = new String[messageJson.getArray(keyName).size()];
        	for (int i = 0; i < messageJson.getArray(keyName).size(); i++) {
        		res[i] = messageJson.getArray(keyName).getString(i);
        	}
        	return res;
        }
        return null;
    }
}
