/*
 * Builds a metadata string for one message. serialize takes the date, sender, recipients and
 * subject from a MessageSnapshot and collects numeric and text values in a Dictionary. It then
 * copies each String or Long value into a ContactSourceEntry, whose toString is the result. Two of
 * the values are derived: a hex-encoded hash of the resource bytes from encodeData, and a
 * length-prefixed field string from buildSortedFields. All helpers are static and stateless; the
 * only shared state is the hasher created once for the class.
 */
package com.aspose.email;

import com.aspose.email.internal.hashing.ContentHasher;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.helpers.TypeHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;

/**
 * Builder of metadata blobs from message state.
 *
 */
class MessageSerializer {
    /**
     * Created once at class load and reused by every encodeData call.
     */
    private static final ContentHasher encoder = ContentHasher.create();

    /**
     * Create a metadata blob for one message.
     *
     * @param snapshot      Captured message data.
     * @param resourceId    Resource identifier assigned to the message.
     * @param resourceBytes Raw serialized bytes of the message resource.
     * @param flags         Numeric value stored under several keys.
     * @return Serialized metadata blob.
     */
    public static String serialize(MessageSnapshot snapshot, String resourceId, byte[] resourceBytes, int flags) {
        // Whole seconds since the Unix epoch. The same value is stored under two keys below.
        long messageSeconds = toUnixSeconds(snapshot.getDate().Clone());
        String sender = extractAddress(snapshot.getFrom());
        // To and Cc are joined with ", " and blank groups are skipped, e.g. To "a@x" with Cc null
        // gives "a@x".
        String recipients = joinNonEmpty(snapshot.getTo(), snapshot.getCc());
        Dictionary<String, Object> metadata = new Dictionary<String, Object>();
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), messageSeconds);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), resourceId);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), buildSortedFields(snapshot, sender, recipients));
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 10L);
        // flags is widened to long so the copy loop below takes its Long branch. A boxed int would
        // match neither instanceof test and would be dropped.
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), (long) flags);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), "");
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 0L);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 0L);
        String subject = snapshot.getSubject();
        // A null subject is stored as an empty string, because a null value would fail both
        // instanceof tests and be left out of the result without any error.
        if (subject == null) {
            subject = "";
        }
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), subject);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), messageSeconds);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), (long) flags);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 1L);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), "");
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 5L);
        // Stores the hex text of the hash of the raw bytes, not the bytes themselves.
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), encodeData(resourceBytes));
        // Stores the byte count of the resource as a long, matching the Long branch below.
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), Array.boxing(resourceBytes).getLongLength());
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), sender);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), "");
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 0L);
        metadata.addItem("", (long) flags);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 0L);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), 0L);
        metadata.addItem(StringDecoder.decodeString(new byte[]{}), (long) flags);
        ContactSourceEntry entry = new ContactSourceEntry();
        // Only String and Long values reach the entry. Values of any other type are skipped, and
        // keys are visited in the order getKeys yields them.
        for (String key : metadata.getKeys()) {
            Object value = metadata.get_Item(key);
            if (value instanceof String) {
                entry.addString(key, (String) value);
            } else if (value instanceof Long) {
                entry.addLong(key, (long) value);
            }
        }
        return entry.toString();
    }

    /**
     * Encodes a few message fields as 'd', then each key and value as length:text in comparer
     * order, then 'e'. For example, one pair "ab"/"xyz" gives "d2:ab3:xyze".
     */
    private static String buildSortedFields(MessageSnapshot message, String sender, String recipients) {
        // The sorted dictionary fixes the output order by the HashProvider comparer, so the order
        // of the addItem calls below does not affect the result.
        SortedDictionary<String, String> sorted = new SortedDictionary<String, String>(HashProvider.getComparer());
        sorted.addItem("", sender);
        String subject = message.getSubject();
        if (subject == null) {
            subject = "";
        }
        sorted.addItem("", subject);
        sorted.addItem("", recipients);
        sorted.addItem("", "10");
        // The header value is added only when it is not blank, so a message without it produces no
        // entry for that key.
        if (!StringUtil.isBlank(message.getHeaderValue())) {
            sorted.addItem("", message.getHeaderValue());
        }
        TextBuilder fields = new TextBuilder();
        fields.append('d');
        // Each pair is written as key then value, both through appendField, so both carry a length
        // prefix.
        for (KeyValuePair<String, String> pair : sorted) {
            appendField(fields, pair.getKey());
            appendField(fields, pair.getValue());
        }
        fields.append('e');
        return fields.toString();
    }

    // Append a value as its UTF-8 byte count, a colon and the value itself.
    private static void appendField(TextBuilder fields, String value) {
        String safeValue = value;
        // A null value is written as "0:", keeping the prefix and text in step.
        if (safeValue == null) {
            safeValue = "";
        }
        // The prefix counts UTF-8 bytes, not chars, so "é" is written as "2:é".
        int byteCount = Encoding.getUTF8().getByteCount(safeValue);
        // The invariant culture keeps the digits the same whatever the default locale is.
        fields.appendString(Formatter.toString(byteCount, CodePageRecordInfo.getInvariant()));
        fields.append(':');
        fields.appendString(safeValue);
    }

    private static String encodeData(byte[] resourceBytes) {
        // The result's length depends only on the hash size, not on the input size.
        return HexParser.encode(encoder.computeHash(resourceBytes));
    }

    // Convert a date value to Unix time in seconds.


    private static long toUnixSeconds(DateTimeOffset date) {
        // The epoch has a zero offset and the date is converted to UTC first, so the input's own
        // offset does not change the result. For example, 1970-01-01T00:01+01:00 is
        // 1969-12-31T23:01Z, which gives -3540.
        DateTimeOffset epoch = new DateTimeOffset(1970, 1, 1, 0, 0, 0, TimeSpan.Zero.Clone());
        // getTotalSeconds yields a fractional double; TypeHelper.round turns it into the long that
        // is returned.
        return TypeHelper.round(DateTimeOffset.op_Subtraction(date.toUniversalTime(), epoch).getTotalSeconds(), 14);
    }

    // Join address fragments and skip empty recipient groups.
    private static String joinNonEmpty(String... addressLists) {
        StringBuilder builder = new StringBuilder();
        for (String addressList : addressLists) {
            // Null, empty and whitespace-only groups are skipped, so To " " with Cc "b@y" gives
            // "b@y" with no leading separator.
            if (addressList == null || addressList.trim().isEmpty()) {
                continue;
            }
            // The separator goes only between kept groups, never before the first one.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(addressList);
        }
        return builder.toString();
    }

    private static String extractAddress(String addressList) {
        if (StringUtil.isBlank(addressList)) {
            return "";
        }
        // Only the first '<' and the first '>' are used. If '>' comes before '<', the whole
        // trimmed input is returned.
        int start = StringUtil.indexOf(addressList, '<');
        int end = StringUtil.indexOf(addressList, '>');
        if (start >= 0 && end > start) {
            // substring takes a start and a length: for "Ann <a@b>", start=4 and end=8 give
            // substring(5, 3), which is "a@b".
            return StringUtil.trim(StringUtil.substring(addressList, start + 1, end - start - 1));
        }
        return StringUtil.trim(addressList);
    }
}
