/*
 * Turns a header name and its text into a typed value, and turns such values back into header
 * text. Both createHeaderValue and parseHeaderValue lower-case the header name and look up its
 * position in headerTable. They switch on that position to build a content type, disposition,
 * single address, address collection, encoded string, priority, sensitivity or date holder, and
 * fall back to the plain string. parseHeaderValue first decodes the raw bytes of a ContentPart,
 * may rewrite those bytes in place, and joins folded lines through unfoldHeader. toHeaderString
 * turns a parsed value back into header text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.ByteArrayOutputStream;

class HeaderValueFactory {

    /**
     * Builds a typed value from header text that is already decoded. A null or empty name is
     * rejected with an exception, while a null or empty value gives null rather than an empty
     * object. The value is not unfolded or trimmed here.
     */
    static Object createHeaderValue(String headerName, String headerValue) {
        if (StringHelper.isNullOrEmpty(headerName))
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(headerValue))
        {
            return null;
        }

        // The case numbers are positions in headerTable, so reordering that table changes which
        // branch each header takes. A name found at none of the listed positions falls to the
        // default and comes back as the raw string.
        switch (headerTable.indexOf(StringHelper.toLowerInvariant(headerName))) {
        case 0:
            return new ContentType(headerValue);

        case 1:
            return new ContentDisposition(headerValue);

        case 2:
        case 3: {
            // A one-element array starting at 0 is passed as the index argument of parseAddress;
            // its value is not read again here.
            int[] index = { 0 };
            MailAddress address = TextValidator.parseAddress(headerValue, index, false);

            // When parsing yields no address, a regex is tried on the whole value. The matched
            // text is cut out, '<' and '>' are trimmed off the ends of what remains, and the two
            // parts build a new MailAddress. If the regex fails, the parsed address is returned as
            // it is.
            if (StringHelper.isNullOrEmpty(address.getAddress())) {
                RegexMatch result = CharsetConverter.match(headerValue, EncodedStrings.decode(new byte[]{}));
                if (result.isSuccess()) {
                    String addr2 = StringHelper.replace(headerValue, result.getValue(), StringHelper.EMPTY);
                    addr2 = StringHelper.trimChars(addr2, '>', '<');
                    address = new MailAddress(result.getValue(), addr2);
                }
            }
            return address;
        }
        case 5:
        case 6:
        case 7:
        case 8: 
        {
            // Positions 5 to 8 take a list of addresses; addAddresses parses the whole value into
            // the new collection.
            MailAddressCollection addressCollection = new MailAddressCollection();
            addressCollection.addAddresses(headerValue, false);
            return addressCollection;
        }

        case 9:
            return new EncodedString(headerValue );

        case 10: 
            // The value is looked up in the same table as the names, so only the entries at
            // positions 17 and 18 select High or Low. Any other text gives Normal.
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(headerValue))) {
            case 17: 
                return MailPriority.High ;

            case 18: 
                return MailPriority.Low;

            default: 
                return MailPriority.Normal ;
            }

        case 11: {
            // For this header the table entries at 19 and 20 are "1" and "5". A value of "1" gives
            // High, "5" gives Low, and anything else, for example "3", gives Normal.
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(headerValue))) {
            case 19: 
                return MailPriority.High ;

            case 20: 
                return MailPriority.Low;

            default: 
                return MailPriority.Normal ;
            }
        }

        case 12: 
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(headerValue))) {
            case 21: 
                return MailPriority.High ;

            case 22: 
                return MailPriority.Low;

            default: 
                return MailPriority.Normal ;
            }

        case 13: 
            // Four table entries map to sensitivity levels; text matching none of them gives
            // MailSensitivity.None, not MailSensitivity.Normal.
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(headerValue))) {
            case 23: 
                return MailSensitivity.CompanyConfidential ;

            case 24: 
                return MailSensitivity.Private;

            case 25: 
                return MailSensitivity.Normal ;

            case 26: 
                return MailSensitivity.Personal ;

            default: 
                return MailSensitivity.None;
            }

        // Positions 14 and 15 both wrap the text in a DateTimeHolder, while position 16 uses
        // LazyDateTime instead.
        case 14: {
            DateTimeHolder dateTime = new DateTimeHolder (headerValue);
            return dateTime;
        }

        case 15: {
            DateTimeHolder dateTime = new DateTimeHolder (headerValue);
            return dateTime;
        }

        case 16: {
            LazyDateTime dateTime = new LazyDateTime (headerValue);
            return dateTime;
        }

        default:
            return headerValue;
        }
    }

    /**
     * Decodes a header held as raw bytes in a ContentPart and builds its typed value. A null part,
     * or a part with an empty name, throws. Missing or empty data gives an empty string, and so
     * does data that is blank once line breaks are removed.
     */
    static Object parseHeaderValue(ContentPart part, TextEncoding fallbackEncoding) {
        if (part == null) {
            throw new ArgumentNullException(
                    EncodedStrings.decode(new byte[]{}));
        }
        if(StringHelper.isNullOrEmpty(part.getName()))
        {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if ((part.getData() == null) || (part.getData().length < 1)) {
            return StringHelper.EMPTY;
        }

        String body;
        // Bytes containing any non-ASCII value are read with the fallback encoding when one is
        // given; otherwise MimeParser.DEFAULT_ENCODING is used.
        if (!MimeHeaderCodec.isAllAscii(part.getData()) && (fallbackEncoding != null)) {
            body = fallbackEncoding.getString(part.getData());
        } else {
            body = MimeParser.DEFAULT_ENCODING.getString(part.getData());
        }

        // When the text contains a marker string and a fallback is known, the marker is replaced
        // with text formatted around the fallback charset name. The part's own data is then
        // overwritten, so the caller's part changes too. The new bytes use the default encoding if
        // the old ones were all ASCII, and the fallback encoding otherwise.
        if (StringHelper.contains(body, EncodedStrings.decode(new byte[]{}))
                && (fallbackEncoding != null)) {
            body = StringHelper.replace(body, EncodedStrings.decode(new byte[]{}),
                    StringHelper.format(EncodedStrings.decode(new byte[]{}),
                            new Object[] { EncodingHelper.getCharsetName(fallbackEncoding) }));
            if (MimeHeaderCodec.isAllAscii(part.getData()))
                part.setData(MimeParser.DEFAULT_ENCODING.getBytes(
                        body));
            else
                part.setData(fallbackEncoding.getBytes(body));
        }

        // CR and LF are removed rather than replaced, so the folded value a, CR, LF, " b" becomes
        // "a b". The leading space of the continuation line keeps the words apart, and the result
        // is then trimmed.
        body = StringHelper.replace(body, "\r", StringHelper.EMPTY);
        body = StringHelper.replace(body, "\n", StringHelper.EMPTY);
        body = StringHelper.trim(body);

        if (StringHelper.isNullOrEmpty(body)) {
            return StringHelper.EMPTY;
        }

        int type = headerTable.indexOf(StringHelper.toLowerInvariant(part.getName()));
        switch (type) {
        case 0:
            return new ContentType(body);

        case 1:
            return new ContentDisposition(body);

        case 2:
        case 3: {
            // The address is returned even when parsing finds none; there is no regex fallback
            // here as there is in createHeaderValue.
            int[] emailAddressLength = { 0 };
            MailAddress address = TextValidator.parseAddress(body, emailAddressLength, false);

            return address;
        }
        case 5:
        case 6:
        case 7:
        case 8:
        // Position 27 is read as an address list only in this method; createHeaderValue returns it
        // as plain text.
        case 27: {
            MailAddressCollection addresses = new MailAddressCollection();
            addresses.addAddresses(body, false);
            return addresses;
        }
        case 9: {
            // Position 9 works on the raw bytes rather than on body, after joining folded lines,
            // so that encoded words and the original byte encoding are still present.
            byte[] data = unfoldHeader(part.getData());

            String text = MimeParser.DEFAULT_ENCODING.getString(data);
            // A charset named inside an encoded word takes precedence. The fallback encoding is
            // used only when none is found, and it may itself be null.
            TextEncoding wordEncoding = MimeHeaderCodec.parseEncodingFromWord(text);
            if (wordEncoding == null)
                wordEncoding = fallbackEncoding;

            TextEncoding headerEncoding = wordEncoding;
            // Non-ASCII raw bytes whose decoded text contains "=?" mix encoded words with 8-bit
            // text. They are decoded to plain text and re-encoded as encoded words in
            // headerEncoding, and the ASCII bytes of that replace both data and the part's own
            // data.
            if (!MimeHeaderCodec.isAllAscii(data) && (headerEncoding != null)) {
                String decoded = headerEncoding.getString(data);
                if (StringHelper.contains(decoded, "=?")) {
                    decoded = MimeHeaderCodec.decodeEncodedWords(decoded);

                    byte[] bytesData = TextEncoding.getAscii().getBytes(MimeHeaderCodec.encodeWords(decoded, headerEncoding, true));
                    part.setData(bytesData);
                    data = bytesData;
                }
            }

            EncodedString header = new EncodedString(data, headerEncoding);

            // getText is called only to see whether the bytes decode; if it throws, the text is
            // set from TextEncoding.getDefault() instead.
            try {
                header.getText();
            } catch (Exception ex) {
                header.setText(TextEncoding.getDefault().getString(header.getData()));
            }

            // For a known encoding other than ASCII, the text is compared with a direct decoding
            // of the data using comparison mode 4. Only when they match is the text set again from
            // that decoding.
            if ((headerEncoding != null) && !ObjectComparer.areEqual(headerEncoding, TextEncoding.getAscii())) {
                if (StringHelper.equalsWithComparison(header.getText(), headerEncoding.getString(header.getData()), (short) 4)) {
                    header.setText(headerEncoding.getString(header.getData()));
                }
            }

            return header;
        }
        case 10: {

            switch (headerTable.indexOf(StringHelper.toLowerInvariant(body))) {
            case 17: {
                return MailPriority.High;
            }
            case 18: {
                return MailPriority.Low;
            }
            default: {
                return MailPriority.Normal;
            }
            }
        }
        // Position 11 keeps the text as it is here, while createHeaderValue maps it to a
        // MailPriority.
        case 11: {
            return body;
        }
        case 12: {
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(body))) {
            case 21: {
                return MailPriority.High;
            }
            case 22: {
                return MailPriority.Low;
            }
            default: {
                return MailPriority.Normal;
            }
            }
        }
        case 13: {
            switch (headerTable.indexOf(StringHelper.toLowerInvariant(body))) {
            case 23: {
                return MailSensitivity.CompanyConfidential ;
            }
            case 24: {
                return MailSensitivity.Private;
            }
            case 25: {
                return MailSensitivity.Normal ;
            }
            case 26: {
                return MailSensitivity.Personal ;
            }
            default: {
                return MailSensitivity.None ;
            }
            }
        }
        case 14:
        {
            DateTimeHolder dateTime = new DateTimeHolder(body);
            return dateTime;
        }

        case 15:
        {
            DateTimeHolder dateTime = new DateTimeHolder(body);
            return dateTime;
        }

        case 16:
        {
            LazyDateTime dateTime = new LazyDateTime(body);
            return dateTime;
        }

        default: {
            return body;
        }
        }
    }

    // removes CR LF pairs so that folded header lines are joined
    private static byte[] unfoldHeader(byte[] rawHeader) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // State 0 means no line break is pending, 1 means a CR was just skipped, and 2 means a CR
        // LF pair was skipped. For example, the bytes a, CR, LF, TAB, b come out as a, TAB, b.
        int carriage_return_state = 0;
        // A null input is treated as empty and yields an empty array.
        for (byte data : (rawHeader != null) ? rawHeader : new byte[0] ) {
            switch (carriage_return_state) {
                case 0: {
                    if ((data & 0xff) == '\r') {
                        carriage_return_state++;
                        continue;
                    }
                }
                break;

                case 1: {
                    if ((data & 0xff) == '\n') {
                        carriage_return_state++;
                        continue;
                    }
                    carriage_return_state = 0;
                    continue;
                }

                case 2:
                    // whitespace after a line break is written like any other byte
                    break;

                default:
                    break;
            }
            // Every byte that reaches this point is written and resets the state, including the
            // first byte after a CR LF pair.
            carriage_return_state = 0;
            buffer.write(data);
        }

        return buffer.toByteArray();
    }

    /**
     * Null stays null, address collections and single addresses use their encoded form, and any
     * other value uses toString. The collection check runs before the single-address check.
     */
    static String toHeaderString(Object value) {
        if (value == null)
            return null;

        MailAddressCollection addresses = TypeHelper.as(value, MailAddressCollection.class);
        if (addresses != null)
            return addresses.toEncodedString();

        MailAddress address = TypeHelper.as(value, MailAddress.class);
        if (address != null)
            return address.toEncodedString();

        return value.toString();
    }

    /**
     * Lower-case lookup table shared by both parsing methods, for header names and for some header
     * values. Its positions are the case numbers in the switches, so inserting or removing an
     * entry shifts every case after it. Position 6 is "cc".
     */
    private static final ContactSchema headerTable = new ContactSchema(
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "", "cc",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), "1", "5",
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}));
}
