/*
 * Turns a MessageInfo2 and the raw message bytes into one JSON text. serializeMessage collects a
 * fixed set of keyed values into a Dictionary: a Unix-seconds timestamp, the caller's local id, a
 * length-prefixed header block, the subject, the bare sender address, a hash of the bytes, the
 * byte lengths and several constants. It then writes each entry through JsonReader. The helpers
 * below derive the timestamp, the address, the joined recipients and the header block from the
 * info fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.internal.globalization.CultureInfoProvider;
import com.aspose.email.internal.json.JsonReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedDictionary;

class MessageSerializer
{
    /**
     * Created once when the class loads and reused by every encodeBytes call.
     */
    private static final HashAlgorithm encoder = HashAlgorithm.create();

    public static String serializeMessage(MessageInfo2 info, String localId, byte[] data, int dataLength)
    {
        // Computed once and stored under two keys, so both entries carry the same seconds value.
        long timestamp = toUnixSeconds(info.getDate().Clone());
        String senderEmail = extractAddress(info.getFrom());
        String recipients = joinNonEmpty(info.getTo(), info.getCc());
        Dictionary<String, Object> fields = new Dictionary<String, Object>();
        fields.addItem(ByteStringHelper.decode(new byte[] {}), timestamp);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), localId);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), buildHeaderBlock(info, senderEmail, recipients));
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 10);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) dataLength);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), "");
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 0);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 0);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), info.getSubject() != null ? info.getSubject() : StringHelper.Empty);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), timestamp);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) dataLength);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 1);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), StringHelper.Empty);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 5);
        // The hash covers the whole data array, not only the first dataLength bytes.
        fields.addItem(ByteStringHelper.decode(new byte[] {}), encodeBytes(data));
        // This is the full array length, which can differ from the caller-supplied dataLength.
        fields.addItem(ByteStringHelper.decode(new byte[] {}), Array.boxing(data).getLongLength());
        fields.addItem(ByteStringHelper.decode(new byte[] {}), senderEmail);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), StringHelper.Empty);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 0);
        fields.addItem("", (long) dataLength);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 0);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) 0);
        fields.addItem(ByteStringHelper.decode(new byte[] {}), (long) dataLength);

        // Only String and Long values are written. Every value added above is a string or a long,
        // and a value of any other type would be skipped.
        JsonReader output = new JsonReader();
        for (String key : fields.getKeys())
        {
            Object value = fields.get_Item(key);
            if (value instanceof String)
            {
                output.addValue(key, (String) value);
            }
            else if (value instanceof Long)
            {
                output.addLong(key, (Long) value);
            }
        }

        return output.toString();
    }

    // Builds a dictionary block of the form d<len>:<key><len>:<value>...e
    private static String buildHeaderBlock(MessageInfo2 info, String senderEmail, String recipients)
    {
        // The ordinal comparer sorts keys by character code, so the block lists entries in that
        // order whatever the insertion order. The message id is added only when it is not null or
        // whitespace.
        SortedDictionary<String, String> headers = new SortedDictionary<String, String>(StringComparers.getOrdinal());
        headers.addItem("", senderEmail);
        headers.addItem("", info.getSubject() != null ? info.getSubject() : StringHelper.Empty);
        headers.addItem("", recipients);
        headers.addItem("", "10");
        if (!StringHelper.isNullOrWhiteSpace(info.getMessageId()))
        {
            headers.addItem("", info.getMessageId());
        }

        TextBuffer sb = new TextBuffer();
        // 'd' opens the block and 'e' closes it, with keys and values alternating in between. For
        // example, one key "ab" with value "x" yields "d2:ab1:xe".
        sb.appendChar('d');
        for (KeyValuePair<String, String> pair : headers)
        {
            appendField(sb, pair.getKey());
            appendField(sb, pair.getValue());
        }

        sb.appendChar('e');
        return sb.toString();
    }

    private static void appendField(TextBuffer sb, String value)
    {
        // Null is written as an empty field, "0:".
        String safe = value != null ? value : StringHelper.Empty;

        // Length prefix is the encoded byte count, followed by ':' and the text itself
        String byteString = NumberFormatter.formatInt(Encodings.getUtf8().getByteCount(safe), CultureInfoProvider.getInvariant());

        sb.append(byteString);
        sb.appendChar(':');
        sb.append(safe);
    }

    private static String encodeBytes(byte[] data)
    {
        // Returns the digest of the bytes, turned into text by ByteStringConverter.
        byte[] encoded = encoder.computeHash(data);
        return ByteStringConverter.fromBytes(encoded);
    }

    private static long toUnixSeconds(DateTimeOffset value)
    {
        // The value is moved to UTC before the epoch is subtracted, so the offset does not matter:
        // 1970-01-01T01:00+01:00 gives 0.
        DateTimeOffset epoch = new DateTimeOffset(1970, 1, 1, 0, 0, 0, TimeSpan.Zero.Clone());
        TimeSpan diff = DateTimeOffset.op_Subtraction(value.toUniversalTime(), epoch);
        return com.aspose.email.internal.propertyaccess.TypeConverter.roundToLong(diff.getTotalSeconds(), 14);
    }

    /**
     * Skips null and blank values and puts ", " only between kept ones. ("a@x", " ", "b@y") gives
     * "a@x, b@y", and all-blank input gives "".
     */
    private static String joinNonEmpty(String... values)
    {
        StringBuilder sb = new StringBuilder();
        for (String value : values)
        {
            if (value == null || value.trim().isEmpty())
            {
                continue;
            }

            if (sb.length() > 0)
            {
                sb.append(", ");
            }

            sb.append(value);
        }

        return sb.toString();
    }

    private static String extractAddress(String value)
    {
        if (StringHelper.isNullOrWhiteSpace(value))
        {
            return StringHelper.Empty;
        }

        int start = StringHelper.indexOf(value, '<');
        int end = StringHelper.indexOf(value, '>');
        if (start >= 0 && end > start)
        {
            return StringHelper.trim(StringHelper.substring(value, start + 1, end - start - 1));
        }

        return StringHelper.trim(value);
    }
}
