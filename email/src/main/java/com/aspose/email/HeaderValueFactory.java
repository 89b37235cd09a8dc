/*
 * Turns mail header values into typed objects and back into display text. createHeaderValue works
 * from a header name and a string value, parseHeader from an RtfProperty whose bytes are first
 * decoded with a given encoding. Both lowercase the name, look it up in headerDefinitions and
 * choose by index among content type, disposition, single address, address collection, encoded
 * text, priority, sensitivity and date objects, keeping unmatched names as strings. parseHeader
 * may rewrite the property's data while decoding it. toDisplayString renders such objects as text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.util.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;
import com.aspose.email.ms.System.StringComparison;

class HeaderValueFactory
{
    /**
     * Indices 0 to 16 and 27 are matched against header names, 17 to 26 against header values in
     * the priority and sensitivity switches, so both levels share one index space; "1" and "5" sit
     * at 19 and 20. Reordering entries changes which branch every name or value reaches.
     */
    private static final FieldMap headerDefinitions = new FieldMap(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "", "cc", ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), "1", "5", ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));

    static Object createHeaderValue(String key, String value)
    {
        // A null or empty name is rejected, while a null or empty value just yields null.
        if (StringHelper.isNullOrEmpty(key))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        Object result = null;
        // Names are lowercased with the invariant culture, so matching ignores case; a name not in
        // the table, or at index 4, which has no case, falls to the default and the value is
        // returned unchanged.
        switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(key)))
        {
            case 0:
                result = new ContentType(value);
                break;

            case 1:
                result = new ContentDisposition(value);
                break;

            case 2:
            case 3:
            {
                // One-element array passed to parseAddress as the start position 0.
                int[] zero = {0};
                MailAddress _mailAddress = DateTimeStringifier.parseAddress(value, zero, false);
                int i = zero[0];
                result = _mailAddress;

                // When no address could be parsed, the value is searched with a regular
                // expression; on a match the matched text becomes the address and the remaining
                // text, with '<' and '>' trimmed from its ends, becomes the display name.
                if (StringHelper.isNullOrEmpty(_mailAddress.getAddress()))
                {
                    Match m = Regex.match(value, ByteStringHelper.decode(new byte[]{}));
                    if (m.success())
                    {
                        String displayName = StringHelper.trimChars(StringHelper.replace(value, m.getValue(), StringHelper.EMPTY), '>', '<');
                        result = new MailAddress(m.getValue(), displayName);
                    }
                }

                break;
            }

            case 5:
            case 6:
            case 7:
            case 8:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                // Indices 5 to 8 all parse the value as a list of addresses.
                addresses.addParsed(value, false);
                result = addresses;
                break;
            }

            case 9:
            {
                EncodedText encodedText = new EncodedText(value);
                result = encodedText;
                break;
            }

            case 10:
                // The value is looked up in the same table: only entries 17 and 18 give High and
                // Low, and anything else, an unknown value included, gives Normal.
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 17:
                        result = MailPriority.High;
                        break;

                    case 18:
                        result = MailPriority.Low;
                        break;

                    default:
                        result = MailPriority.Normal;
                }

                break;

            case 11:
                // For this header a value of "1" gives High and "5" gives Low; "3" or any other
                // text gives Normal.
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 19:
                        result = MailPriority.High;
                        break;

                    case 20:
                        result = MailPriority.Low;
                        break;

                    default:
                        result = MailPriority.Normal;
                }

                break;

            case 12:
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 21:
                        result = MailPriority.High;
                        break;

                    case 22:
                        result = MailPriority.Low;
                        break;

                    default:
                        result = MailPriority.Normal;
                }

                break;

            case 13:
                // Four values map to named sensitivities; every other value gives
                // MailSensitivity.None rather than Normal.
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 23:
                        result = MailSensitivity.CompanyConfidential;
                        break;

                    case 24:
                        result = MailSensitivity.Private;
                        break;

                    case 25:
                        result = MailSensitivity.Normal;
                        break;

                    case 26:
                        result = MailSensitivity.Personal;
                        break;

                    default:
                        result = MailSensitivity.None;
                }

                break;

            case 14:
            case 15:
            {
                // Indices 14 and 15 keep a CachedDateTime and index 16 a LazyDateTime, each built
                // from the value text.
                CachedDateTime date = new CachedDateTime(value);
                result = date;
                break;
            }

            case 16:
            {
                LazyDateTime reply = new LazyDateTime(value);
                result = reply;
                break;
            }

            default:
            {
                result = value;
            }
        }

        return result;
    }

    static Object parseHeader(RtfProperty property, Encodings e)
    {
        if (property == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(property.getName()))
        {
            throw new ArgumentException(ByteStringHelper.decode(new byte[]{}));
        }

        // Unlike createHeaderValue, missing or empty data yields an empty string, not null.
        if (property.getData() == null || property.getData().length < 1)
        {
            return StringHelper.EMPTY;
        }

        // Bytes that are all ASCII, or any bytes when no encoding is given, are read with the
        // default encoding; otherwise the given encoding is used.
        String text = HeaderValueCodec.isAsciiBytes(property.getData()) || e == null ? Encodings.getDefault().getString(property.getData()) : e.getString(property.getData());

        // When the text holds a marker string and an encoding is known, the marker is replaced by
        // a formatted code-page description and the property's data is rewritten with the result,
        // so the caller's property changes.
        if (StringHelper.contains(text, ByteStringHelper.decode(new byte[]{})) && e != null)
        {

            text = StringHelper.replace(text, ByteStringHelper.decode(new byte[]{}), StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{EncodingHelper.getCodePageDescription(e)}));
            property.setData(HeaderValueCodec.isAsciiBytes(property.getData()) ? Encodings.getDefault().getBytes(text) : e.getBytes(text));
        }

        // CR and LF are removed rather than replaced by spaces, so a folded value keeps only the
        // whitespace that followed each break; a value of whitespace alone returns an empty
        // string.
        text = StringHelper.trim(StringHelper.replace(StringHelper.replace(text, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));
        if (StringHelper.isNullOrEmpty(text))
        {
            return StringHelper.EMPTY;
        }

        Object result = null;
        // Same index lookup as in createHeaderValue, with two differences: index 27 also yields an
        // address collection, and index 11 returns the text as is.
        switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(property.getName())))
        {
            case 0:
                ContentType contentType = new ContentType(text);
                result = contentType;
                break;

            case 1:
                ContentDisposition contentDisposition = new ContentDisposition(text);
                result = contentDisposition;
                break;

            case 2:
            case 3:
                int[] zero = {0};
                // No regular-expression fallback is tried here when the parsed address is empty.
                MailAddress address = DateTimeStringifier.parseAddress(text, zero, false);
                result = address;
                break;

            case 5:
            case 6:
            case 7:
            case 8:
            case 27:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addParsed(text, false);
                result = addresses;
                break;
            }

            case 9:
            {
                // Reads the property's raw bytes again, possibly rewritten above, instead of the
                // cleaned text, and unfolds them itself.
                byte[] lineData = unfoldLines(property.getData());
                // A charset named in the text takes precedence; the given encoding is used only
                // when none is found, and both may be null.
                Encodings charset = HeaderValueCodec.parseCharset(Encodings.getDefault().getString(lineData));
                if (charset == null)
                {
                    charset = e;
                }

                if (!HeaderValueCodec.isAsciiBytes(lineData) && charset != null)
                {
                    String rawText = charset.getString(lineData);
                    // Non-ASCII bytes holding encoded words are normalized: the words are decoded,
                    // re-encoded with the charset into ASCII bytes, and those bytes replace both
                    // lineData and the property's data.
                    if (StringHelper.contains(rawText, "=?"))
                    {
                        String decodedValue = HeaderValueCodec.decodeEncodedWords(rawText);

                        lineData = Encodings.getASCII().getBytes(HeaderValueCodec.encodeEncodedWords(decodedValue, charset, true));
                        property.setData(lineData);
                    }

                }

                EncodedText encodedText = new EncodedText(lineData, charset);
                try
                {
                    // Reading the text here forces decoding; if that throws, the text is rebuilt
                    // by reading the stored bytes as UTF-8.
                    String value = encodedText.getText();
                }
                catch (Exception ex)
                {
                    encodedText.setText(Encodings.getUTF8().getString(encodedText.getBytes()));
                }

                if (charset != null && !NullSafeEquality.areEqual(charset, Encodings.getASCII()) && StringHelper.equals(encodedText.getText(), charset.getString(encodedText.getBytes()), StringComparison.Ordinal))
                {
                    encodedText.setText(charset.getString(encodedText.getBytes()));
                }

                result = encodedText;
                break;
            }

            case 10:
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(text)))
                {
                    case 17:
                        result = MailPriority.High;
                        break;

                    case 18:
                        result = MailPriority.Low;
                        break;

                    default:
                        result = MailPriority.Normal;
                }

                break;

            case 11:
                result = text;
                break;

            case 12:
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(text)))
                {
                    case 21:
                        result = MailPriority.High;
                        break;

                    case 22:
                        result = MailPriority.Low;
                        break;

                    default:
                        result = MailPriority.Normal;
                }

                break;

            case 13:
                switch (headerDefinitions.indexOf(StringHelper.toLowerInvariant(text)))
                {
                    case 23:
                        result = MailSensitivity.CompanyConfidential;
                        break;

                    case 24:
                        result = MailSensitivity.Private;
                        break;

                    case 25:
                        result = MailSensitivity.Normal;
                        break;

                    case 26:
                        result = MailSensitivity.Personal;
                        break;

                    default:
                        result = MailSensitivity.None;
                }

                break;

            case 14:
            case 15:
            {
                CachedDateTime date = new CachedDateTime(text);
                result = date;
                break;
            }

            case 16:
            {
                LazyDateTime reply = new LazyDateTime(text);
                result = reply;
                break;
            }

            default:
            {
                result = text;
                break;
            }
        }

        return result;
    }

    // Removes CR LF pairs from the data; a CR not followed by LF is dropped together with the next byte.
    private static byte[] unfoldLines(byte[] lineData)
    {
        ByteArrayOutputStream newData = new ByteArrayOutputStream();

        // num tracks progress through a line break: 0 for plain bytes, 1 after a CR, 2 after a CR
        // LF.
        int num = 0;
        byte[] bytes = lineData;
        if (bytes == null)
            bytes = new byte[0];

        for (byte d : bytes)
        {
            switch (num)
            {
                case 1:
                {
                    if ((d & 0xFF) == '\n')
                    {
                        num++;
                        continue;
                    }

                    num = 0;
                    continue;
                }

                case 0:
                {
                    if ((d & 0xFF) == '\r')
                    {
                        num++;
                        continue;
                    }

                    break;
                }

                case 2:
                {
                    // The byte right after a CR LF is always written, whether a folding space or
                    // tab or anything else, even a CR, which therefore starts no new pair; CR LF
                    // space x becomes space x.
                    if ((d & 0xFF) == '\t' || (d & 0xFF) == ' ')
                    {
                        num = 0;
                        break;
                    }

                    break;
                }
            }

            // Only bytes that leave the switch by break reach here; the continue statements above
            // drop the CR, the LF and the byte after a lone CR.
            num = 0;
            newData.write(d);
        }
        return newData.toByteArray();
    }

    static String toDisplayString(Object value)
    {
        String _result = null;
        if (value == null)
            return _result;

        // A collection is tried before a single address; other values, dates and enums included,
        // fall back to toString, and null gives null.
        MailAddressCollection addresses = TypeConverter.tryCast(value, MailAddressCollection.class);
        if (addresses != null)
        {
            _result = addresses.toDisplayString();
        }
        else
        {
            MailAddress mailAddress = TypeConverter.tryCast(value, MailAddress.class);
            if (mailAddress != null)
            {
                _result = mailAddress.toEncodedString();
            }
            else
            {
                _result = value.toString();
            }
        }

        return _result;
    }
}
