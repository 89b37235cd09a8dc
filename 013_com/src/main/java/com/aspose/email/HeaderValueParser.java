/*
 * Converts header field text into typed values and back again. createHeaderValue and
 * parseHeaderValue both look up the lower-cased header name in headerFieldTable and switch on the
 * index. The result is a content type, a disposition, a single address, an address collection, a
 * body holder, a priority or sensitivity value, a delivery date, a structured value, or the text
 * itself. parseHeaderValue starts from the raw bytes: it picks a charset, strips line breaks, and
 * for the body-holder case it decodes the bytes again and may rewrite the header's raw value.
 * getHeaderText turns the address types back into encoded text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class HeaderValueParser
{
    /**
     * One table serves two lookups: indexes 0 to 16 and 27 are header names, and 17 to 26 are the
     * value words for priority and sensitivity. Because the same table is searched in both cases,
     * a value that equals a header name finds that name's index and falls to the default branch.
     */
    private static final CodeMap headerFieldTable = new CodeMap(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

            "", "cc", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),

            StringDecoder.decode(new byte[]{}), "1", "5",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
    );

    /**
     * A null or empty name throws ArgumentException, and a null or empty value returns null. Names
     * not handled by the switch return the value text unchanged.
     */
    static Object createHeaderValue(String name, String value)
    {
        // if you add a new header field below,
        // don't forget to adjust parseHeaderValue()
        // method, it has similar switch statement

        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // empty field values are allowed
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }

        // Lower-casing makes name matching case-insensitive, so "CC" and "cc" both find index 6.
        switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(name)))
        {
            case 0:
                return new ContentType(value);
            case 1:
                return new ContentDisposition(value);
            case 2:
            case 3:
                // The one-element array is a position that parseAddress can advance; its value is
                // not read afterwards.
                int[] i = new int[] { 0 };
                MailAddress ma = InvalidCharChecker.parseAddress(value, i, false);
                // When no address was parsed, a pattern match on the raw text is tried. If it
                // matches, the matched text becomes the first MailAddress argument, and the rest
                // becomes the second, with the match removed and '<' and '>' trimmed from the
                // ends.
                if (StringHelper.isNullOrEmpty(ma.getAddress()))
                {
                    PatternMatch mpSender = PatternMatcher.match(value, StringDecoder.decode(new byte[]{}));
                    if(mpSender.isSuccess())
                    {
                        value = StringHelper.trimChars(StringHelper.replace(value, mpSender.getValue(), StringHelper.EMPTY), '>', '<');
                        ma = new MailAddress(mpSender.getValue(), value);
                    }
                }
                return ma;
            case 5:
            case 6: // cc
            case 7:
            case 8:
                MailAddressCollection mac = new MailAddressCollection();
                mac.parseAndAdd(value, false);
                return mac;
            case 9:
                return new BodyHolder(value);
            case 10:
                // Only indexes 17 and 18 count; an unknown word, or one matching any other table
                // entry, gives Normal.
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 11:
                // Maps "1" to High, "5" to Low and anything else (for example "3") to Normal;
                // parseHeaderValue returns this header's text as is.
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 19: // "1"
                        return MailPriority.High;
                    case 20: // "5"
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 12:
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 21:
                        return MailPriority.High;
                    case 22:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 13:
                // This inner switch has no default, so an unmatched value leaves it and returns
                // None.
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 23:
                        return MailSensitivity.CompanyConfidential;
                    case 24:
                        return MailSensitivity.Private;
                    case 25:
                        return MailSensitivity.Normal;
                    case 26:
                        return MailSensitivity.Personal;
                }
                return MailSensitivity.None;
            case 14:
            case 15:
                return new DeliveryDateValue(value);
            case 16:
                return new StructuredHeaderValue(value);
        }
        return value;
    }

    /**
     * field value common processing.
     *
     * @param header      header.
     * @param encProvider encoding provider.
     * @return parsed object.
     */
    static Object parseHeaderValue(HeaderField header, EncodingProvider encProvider)
    {
        // if you add a new header field below,
        // don't forget to adjust createHeaderValue()
        // method, it has similar switch statement

        if (header == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // A null header throws ArgumentNullException and an empty name throws ArgumentException. A
        // null or zero-length raw value returns an empty string, not null.
        if (StringHelper.isNullOrEmpty(header.getName()))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // value is null, or empty
        if (header.getRawValue() == null || header.getRawValue().length < 1)
        {
            return StringHelper.EMPTY;
        }

        // Bytes that are all ASCII, or a missing provider, use MimeParser.defaultCharset;
        // otherwise the provider decodes the bytes.
        String value = (MailHeaderCodec.isAsciiOnly(header.getRawValue()) || encProvider == null) ?
                MimeParser.defaultCharset.getString(header.getRawValue()) : encProvider.getString(header.getRawValue());

        // Only with a provider: the marker text is replaced by formatted text carrying the
        // provider's charset name. The raw value is then re-encoded, so later steps, including the
        // body-holder case, read the rewritten bytes. The choice of encoder follows whether the
        // old bytes were ASCII only.
        if (StringHelper.contains(value, StringDecoder.decode(new byte[]{})) && encProvider != null)
        {
            value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{CharsetRegistry.getCharsetName(encProvider)}));
            header.setRawValue(MailHeaderCodec.isAsciiOnly(header.getRawValue())
              ? MimeParser.defaultCharset.getBytes(value)
              : encProvider.getBytes(value));
        }

        // MIME header can have line breaks in multiple places, we remove them
        // before passing values to specific parsers
        value = StringHelper.trim(StringHelper.replace(StringHelper.replace(value, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));

        // A value made only of whitespace and line breaks ends here as an empty string.
        if (StringHelper.isNullOrEmpty(value))
        {
            return StringHelper.EMPTY;
        }

        switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(header.getName())))
        {
            case 0:
                return new ContentType(value);
            case 1:
                return new ContentDisposition(value);
            case 2:
            case 3:
                // Unlike createHeaderValue, there is no pattern fallback, so an address with empty
                // text is returned as parsed.
                int[] pos = new int[] { 0 };
                return InvalidCharChecker.parseAddress(value, pos, false);

            case 5:
            case 6: // cc
            case 7:
            case 8:
            // Index 27 is treated as an address list only here, so createHeaderValue returns that
            // header as plain text.
            case 27:
                MailAddressCollection mac = new MailAddressCollection();
                mac.parseAndAdd(value, false);
                return mac;
            case 9:
                // This case works from the raw bytes, not the cleaned string. The unfolded text,
                // read with the default charset, is checked for an encoding, and encProvider is
                // used when none is found.
                byte[] unfolded = unfoldHeader(header.getRawValue());
                EncodingProvider ep = MailHeaderCodec.detectEncoding(MimeParser.defaultCharset.getString(unfolded));
                if (ep == null) ep = encProvider;

                // Only non-ASCII bytes with a known encoding are decoded again.
                if (!MailHeaderCodec.isAsciiOnly(unfolded) && ep != null)
                {
                    String s = ep.getString(unfolded);
                    // the value still holds encoded words: decode them and store the raw bytes again
                    if (StringHelper.contains(s, "=?"))
                    {
                        s = MailHeaderCodec.normalizeEncodedWords(s);
                        // The decoded words are stored back in primary-encoding bytes, which
                        // changes the header's raw value and becomes the input for the holder.
                        byte[] encValue = EncodingProvider.getPrimaryEncoding().getBytes(MailHeaderCodec.decodeEncodedWords(s, ep, true));
                        header.setRawValue(encValue);
                        unfolded = encValue;
                    }
                }

                BodyHolder bh = new BodyHolder(unfolded, ep);
                try
                {
                    // Called only to trigger a decoding failure. Any exception replaces the value
                    // with the bytes decoded by the fallback encoding.
                    bh.getValue();
                }
                catch(Exception ex)
                {
                    bh.setValue(EncodingProvider.getFallbackEncoding().getString(bh.getBytes()));
                }

                // When ep is not the primary encoding and areEqual reports the held text equal to
                // ep's decoding of the same bytes, the value is set to ep's decoding exactly.
                if (ep != null
                  && !ObjectUtil.equal(ep, EncodingProvider.getPrimaryEncoding())
                  && StringHelper.areEqual(bh.getValue(), ep.getString(bh.getBytes()), (short)4))
                {
                    bh.setValue(ep.getString(bh.getBytes()));
                }

                return bh;
            case 10:
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 11:
                // This header's cleaned text is returned as is, not as a priority.
                return value;
            case 12:
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 21:
                        return MailPriority.High;
                    case 22:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            case 13:
                switch (headerFieldTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 23:
                        return MailSensitivity.CompanyConfidential;
                    case 24:
                        return MailSensitivity.Private;
                    case 25:
                        return MailSensitivity.Normal;
                    case 26:
                        return MailSensitivity.Personal;
                }
                return MailSensitivity.None;
            case 14:
            case 15:
                return new DeliveryDateValue(value);
            case 16:
                return new StructuredHeaderValue(value);
        }
        // Names missing from the table, and names found at indexes the switch does not list,
        // return the cleaned text.
        return value;
    }

    /**
     * unfold header text.
     *
     * @param headerValue header to unfold.
     * @return unfolded header.
     */
    private static byte[] unfoldHeader(byte[] headerValue)
    {
        // State 0 copies bytes, 1 follows a CR and 2 follows a CRLF. A CR is dropped, and a
        // following LF is dropped too. A CR followed by any other byte drops that byte as well,
        // and the byte after a CRLF is always written. So "a\r\n b" gives "a b", "a\rxb" gives
        // "ab", and null input gives an empty array.
        int i = 0;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        for (byte b : headerValue == null ? new byte[0] : headerValue)
        {
            switch (i)
            {
                case 0:
                    if ((b & 0xff) == '\r')
                    {
                        i++;
                        continue;
                    }
                    break;

                case 1:
                    if ((b & 0xff) == '\n')
                    {
                        i++;
                        continue;
                    }
                    // a CR not followed by LF is dropped together with the next byte
                    i = 0;
                    continue;

                case 2:
                    if ((b & 0xff) == '\t' || (b & 0xff) == ' ')
                    {
                        int j = 0;
                    }
                    break;
            }
            i = 0;
            os.write(b);
        }
        return os.toByteArray();
    }

    /**
     * value to text.
     * if value is string just do toString(), else
     * encode value to text and return.
     *
     * @param headerValue header value
     * @return encoded string
     */
    static String getHeaderText(Object headerValue)
    {
        // A null value gives null. A MailAddressCollection is checked before a single MailAddress,
        // and both use their encoded form; any other value uses toString.
        if (headerValue == null)
        {
            return null;
        }
        MailAddressCollection mac = TypeCaster.as(headerValue, MailAddressCollection.class);
        if (mac != null)
        {
            return mac.toEncodedString();
        }
        MailAddress ma = TypeCaster.as(headerValue, MailAddress.class);
        if (ma != null)
        {
            return ma.toEncodedString();
        }
        return headerValue.toString();
    }
}
