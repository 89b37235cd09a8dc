/*
 * Turns mail header names and values into typed objects. Results include content type,
 * disposition, a single address or an address collection, an encoded value, priority, sensitivity,
 * dates, or the plain string. createValue works from an already decoded string. parseEntry starts
 * from raw header bytes: it picks a charset, may rewrite the entry's bytes, and joins folded lines
 * before converting. Both pick their conversion by looking up the lowercased header name in the
 * shared knownHeaders table. The same table also looks up lowercased values to recognise priority
 * and sensitivity keywords. toHeaderText turns a value back into header text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.ImageTagMatch;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

class HeaderFactory {
    /**
     * Builds a typed value from a header name and its decoded string. An empty key throws, while
     * an empty value gives null rather than an object.
     */
    static Object createValue(String key, String value) {
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(value))
            return null;
        // The lookup ignores case because the key is lowercased invariantly first, so both "Cc"
        // and "cc" reach case 5 and produce an address collection.
        switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(key))) {
            case 0:
                return new ContentType(value);

            case 1:
                return new ContentDisposition(value);

            case 2:
            case 3:
            {
                // Parsing of a single address starts at offset 0 through a one-element array that
                // the parser can advance.
                int baseIndex = 0;
                MailAddress result = null;
                try {
                    int[] cursor = {baseIndex};
                    result = AddressParser.parse(value, cursor, false);
                    int parsedIndex = cursor[0];
                } catch (RuntimeException e) {
                    // If address parsing throws, a pattern match over the value is tried instead.
                    // When it matches, the matched text is cut out of the value and '<' and '>'
                    // are trimmed from both ends of the rest. The matched text and the trimmed
                    // rest then build the MailAddress. With no match, the result stays null.
                    ImageTagMatch match = ImageTagPattern.match(value, ResourceStringDecoder.decode(new byte[]{}));
                    if (match.isFound()) {
                        String normalizedValue = StringHelper.trimChars(StringHelper.replace(value, match.getValue(), StringHelper.empty), '>', '<');
                        result = new MailAddress(match.getValue(), normalizedValue);
                    }
                }
                return result;
            }

            case 4:
            case 5:
            case 6:
            case 7:
            {
                // Indexes 4 to 7 are headers that may list several addresses, and all of them are
                // parsed into one collection.
                MailAddressCollection collection = new MailAddressCollection();
                collection.addParsed(value, false);
                return collection;
            }

            case 8:
                return new EncodedHeaderValue(value);

            // Indexes 9 to 11 map a keyword value to a MailPriority through the same table, each
            // with its own pair of keywords, and any other value gives Normal. For index 10, the
            // value "1" hits entry 17 and yields High, and "5" hits entry 18 and yields Low.
            case 9:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(value))) {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }

            case 10:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(value))) {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }

            case 11:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(value))) {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }

            // Sensitivity keywords are entries 21 to 24. Any other value gives
            // MailSensitivity.None, not Normal.
            case 12:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(value))) {
                    case 21:
                        return MailSensitivity.CompanyConfidential;
                    case 22:
                        return MailSensitivity.Private;
                    case 23:
                        return MailSensitivity.Normal;
                    case 24:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }

            case 13:
                return new DateTimeWithOffset(value);

            case 14:
                return new DateTimeHeader(value);

            // Names without a case, including ones not in the table, keep the value string
            // unchanged.
            default:
                return value;
        }
    }

    /**
     * Converts a raw header entry. A null entry or empty name throws, and null or empty data gives
     * an empty string. Unlike createValue, blank text also returns an empty string rather than
     * null, and some branches rewrite the entry's data.
     */
    static Object parseEntry(NamedBlob entry, AsciiEncoder encoding) {
        if (entry == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(entry.getName()))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        if (entry.getData() == null || entry.getData().length < 1)
            return StringHelper.empty;

        // The caller's encoding is used only for data that is not all ASCII. Pure ASCII data, or a
        // null encoding, is decoded with MimeParser.defaultEncoding.
        String strValue = !MailHeaderSupport.isAllAscii(entry.getData()) && encoding != null
                ? encoding.decode(entry.getData())
                : MimeParser.defaultEncoding.decode(entry.getData());

        // When the text starts with a fixed marker and an encoding is known, the marker is
        // replaced with a formatted string holding the encoding's header name. The entry's bytes
        // are then re-encoded, with the default encoding for ASCII data and the caller's encoding
        // otherwise.
        if (StringHelper.startsWith(strValue, ResourceStringDecoder.decode(new byte[]{}))
                && encoding != null) {
            strValue = StringHelper.replace(strValue, ResourceStringDecoder.decode(new byte[]{}),
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EncodingUtils.getHeaderName(encoding)}));
            entry.setData(MailHeaderSupport.isAllAscii(entry.getData())
                    ? MimeParser.defaultEncoding.encode(strValue)
                    : encoding.encode(strValue));
        }

        // Line breaks are removed, not replaced, so a folded line joins directly: CR LF followed
        // by a space leaves just the space. The result is then stripped.
        strValue = StringHelper.replace(StringHelper.replace(strValue, "\r", StringHelper.empty), "\n", StringHelper.empty);
        strValue = StringHelper.strip(strValue);
        String cleanValue = strValue;
        if (StringHelper.isNullOrEmpty(cleanValue))
            return StringHelper.empty;

        switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(entry.getName()))) {
            case 0:
                return new ContentType(strValue);

            case 1:
                return new ContentDisposition(strValue);

            case 2:
            case 3:
                // Unlike createValue, a single address is parsed without any fallback, so a parse
                // error reaches the caller.
                return AddressParser.parse(cleanValue, new int[]{0}, false);

            case 4:
            case 5:
            case 6:
            case 7:
            // Index 25 is treated as an address list only here. createValue returns its value as a
            // plain string.
            case 25:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addParsed(cleanValue, false);
                return addresses;
            }

            case 8:
            {
                // MailHeaderSupport.getEncoding is asked for an encoding from the text decoded
                // with the default encoding. When that gives null, the caller's encoding is used
                // instead.
                AsciiEncoder effectiveEncoding = MailHeaderSupport.getEncoding(MimeParser.defaultEncoding.decode(entry.getData()));
                if (effectiveEncoding == null)
                    effectiveEncoding = encoding;
                // Only non-ASCII data with a usable encoding is examined here. ASCII data goes
                // into the result unchanged.
                if (!MailHeaderSupport.isAllAscii(entry.getData()) && effectiveEncoding != null) {
                    String content = effectiveEncoding.decode(entry.getData());
                    // re-encode raw encoded words with the effective charset
                    if (StringHelper.startsWith(content, "=?")) {
                        content = MailHeaderSupport.decodeEncodedWords(content);
                        entry.setData(AsciiEncoder.getDefault().encode(MailHeaderSupport.encodeWords(content, effectiveEncoding, true)));
                    }
                }

                EncodedHeaderValue result = new EncodedHeaderValue(entry.getData(), effectiveEncoding);

                // With a non-default encoding in effect, the value's text is compared against its
                // bytes decoded in that encoding, using the comparison flags passed. On a match,
                // that decoded form is stored back through setBytes.
                if (effectiveEncoding != null && !ObjectComparer.areEqual(effectiveEncoding, AsciiEncoder.getDefault()) && StringHelper.matchesWithFlags(result.getText(), effectiveEncoding.decode(result.getBytes()), (short) 4))
                    result.setBytes(effectiveEncoding.decode(result.getBytes()));

                return result;
            }

            case 9:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(cleanValue))) {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }

            // Unlike createValue, index 10 is returned here as the cleaned string and is not
            // mapped to a priority.
            case 10:
                return cleanValue;

            case 11:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(cleanValue))) {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }

            case 12:
                switch (knownHeaders.getIndex(StringHelper.toLowerInvariant(cleanValue))) {
                    case 21:
                        return MailSensitivity.CompanyConfidential;
                    case 22:
                        return MailSensitivity.Private;
                    case 23:
                        return MailSensitivity.Normal;
                    case 24:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }

            case 13:
                return new DateTimeWithOffset(strValue);

            case 14:
                return new DateTimeHeader(strValue);

            default:
                return strValue;
        }
    }

    /**
     * Null gives null. Address collections and single addresses use their encoded string form, and
     * any other value uses toString.
     */
    static String toHeaderText(Object value) {
        if (value == null)
            return null;

        MailAddressCollection addresses = TypeCast.tryCast(value, MailAddressCollection.class);
        if (addresses != null)
            return addresses.toEncodedString();

        MailAddress address = TypeCast.tryCast(value, MailAddress.class);
        if (address != null)
            return address.toEncodedString();

        return value.toString();
    }

    /**
     * Lowercased lookup table shared by both parsers. Positions 0 to 14 and 25 are header names
     * that choose a conversion, and 15 to 24 are value keywords for priority and sensitivity. The
     * order must match the case numbers above, because inserting an entry shifts every later
     * index.
     */
    private static final CategoryMapper knownHeaders = new CategoryMapper(
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ""
            , "cc" // "Cc"
            , ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            "1",
            "5"
            , ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}));
}
