/*
 * Turns a mail header's name and value into a typed object: a content type, a content disposition,
 * one address, an address collection, a content holder, a priority or sensitivity value, or a date
 * value, with unknown names giving back the text. One overload takes the name and value as
 * strings; the other takes a NamedBlob, decodes its bytes, may rewrite them, and strips line
 * breaks before the same kind of dispatch. Both overloads use the one static headerNames table,
 * and toHeaderString turns address results back into text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.af.MatchResult;
import com.aspose.email.internal.af.TextMatcher;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

//
//  Создает объекты, представляющие распространенные типы заголовков на основе входной строки
//
class MailHeaderFactory {

    /**
     * One table serves both header names and value keywords: find gives a position, and that
     * position picks the switch case, so entries must not be reordered. Position 5 is "cc", 17 is
     * "1" and 18 is "5".
     */
    private static final KeywordLookup headerNames = new KeywordLookup(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "", "cc",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "1", "5",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

    /**
     * Creates a header value. If the header name is not found, the raw string is returned.
     * 
     * @param name header name
     * @param field header value
     * @return object
     */
    static Object createHeader(String name, String field) {
        // A missing name is an error, but an empty value gives null here, while the byte overload
        // gives an empty string.
        if (StringHelper.isNullOrEmpty(name)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(field)) {
            return null;
        }


        // Both the name and the keyword values are lower-cased with the invariant culture, so
        // matching ignores case.
        switch (headerNames.find(StringHelper.toLowerInvariant(name))) {
            case 0:
                return new ContentType(field);
            case 1:
                return new ContentDisposition(field);
            case 2:
            case 3: {
                MailAddress sender = null;

                try {
                    // The one-element array is the parse cursor, starting at 0; its final position
                    // is not used.
                    sender = AddressCodec.parseAddress(field, new int[] { 0 }, false);
                    return sender;
                } catch (RuntimeException e) {
                    // fall back to matching the raw value when it can't be parsed
                    MatchResult match =
                            TextMatcher.match(field,
                                    StringDecoder.decode(new byte[]{}));

                    // When strict parsing throws, a pattern match recovers the address; with no
                    // match the result stays null.
                    if (match.isSuccess()) {
                        // The display name is the rest of the field with the matched text removed
                        // and angle brackets trimmed from its ends: if the match is x@y, then
                        // "Name <x@y>" becomes "Name <>" and then "Name ", with the trailing space
                        // kept.
                        String dispName = StringHelper.trimChars(StringHelper.replace(field, match.getValue(),
                                        StringHelper.EMPTY), '>', '<');


                        sender = new MailAddress(match.getValue(), dispName);
                    }

                    return sender;
                }

            }

            case 4:
            case 5:
            case 6:
            case 7: {
                MailAddressCollection addresses =
                        new MailAddressCollection();

                // A collection is built for positions 4 to 7 whatever parse finds.
                addresses.parse(field, false);

                return addresses;

            }

            case 8:
                return new ContentHolder(field);
            case 9: {
                // The value is looked up in the same table; only positions 15 and 16 change the
                // result, and anything else gives Normal.
                switch (headerNames.find(StringHelper.toLowerInvariant(field))) {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 10: {
                // For example a value of "1" finds position 17 and gives High, "5" finds 18 and
                // gives Low, and "3" gives Normal.
                switch (headerNames.find(StringHelper.toLowerInvariant(field))) {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 11: {
                switch (headerNames.find(StringHelper.toLowerInvariant(field))) {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            // Four keywords map to sensitivities; an unmatched value gives None, which is not the
            // same as the Normal given at position 23.
            case 12: {
                switch (headerNames.find(StringHelper.toLowerInvariant(field))) {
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

            }
            case 13:
                return new DateTimeWithOffset(field);
            case 14:
                return new DateOffsetValue(field);
            default:
                return field;
        }
    }


    /**
     * Creates a header value from the raw header bytes.
     * 
     * @param blob the header name and bytes
     * @param defaultEncoding the encoding to decode the bytes with
     * @return object
     */
    static Object createHeader(NamedBlob blob, TextEncoding defaultEncoding) {
        if (blob == null) {
            // A null blob and a blob with no name are errors; a blob with no bytes gives an empty
            // string.
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(blob.getName())) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        // return an empty string if the field has no data
        if (blob.getBytes() == null || blob.getBytes().length <= 0) {
            return StringHelper.EMPTY;
        }

        String blobString;
        // Non-ASCII bytes are decoded with the caller's encoding when one is given; ASCII bytes,
        // or any bytes when no encoding is given, use the reader's default encoding.
        if (!MimeEntity.isAsciiOnly(blob.getBytes()) && defaultEncoding != null) {
            blobString = defaultEncoding.getString(blob.getBytes());
        } else {
            blobString = MimeReader.defaultEncoding.getString(blob.getBytes());
        }

        // When the decoded text holds this marker and an encoding is given, the marker is replaced
        // by text formatted with the encoding's web name, and the caller's blob is changed in
        // place.
        if (StringHelper.contains(blobString,
                StringDecoder.decode(new byte[]{})) && defaultEncoding != null) {
            blobString = StringHelper.replace(blobString,
                    StringDecoder.decode(new byte[]{}),
                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[] { defaultEncoding.getWebName() }));

            // update the blob bytes
            if (MimeEntity.isAsciiOnly(blob.getBytes())) {
                // The rewritten text is stored back in the encoding that was chosen from the
                // original bytes.
                blob.setBytes(MimeReader.defaultEncoding.getBytes(blobString));
            } else {
                blob.setBytes(defaultEncoding.getBytes(blobString));
            }
        }

        // remove line breaks from the header value
        String textPart;
        // CR and LF are removed without putting a space in their place, so folded lines are joined
        // directly before trimming; text that is only whitespace gives an empty string.
        if (StringHelper.isNullOrEmpty(textPart = StringHelper.trim(StringHelper.replace(StringHelper.replace(blobString, "\r",
                                StringHelper.EMPTY), "\n", StringHelper.EMPTY)))) {
            return StringHelper.EMPTY;
        }

        // This switch mirrors the string overload but has its own rules for positions 2, 3, 10 and
        // 25.
        switch (headerNames.find(StringHelper.toLowerInvariant(blob.getName()))) {
            case 0:
                return new ContentType(textPart);
            case 1:
                return new ContentDisposition(textPart);
            case 2:
            case 3:
                // There is no pattern fallback here: a parse failure is thrown to the caller.
                return AddressCodec.parseAddress(textPart, new int[] { 0 }, false);
            case 4:
            case 5:
            case 6:
            case 7:
            // Position 25 is treated as an address list only in this overload.
            case 25: {
                MailAddressCollection addresses =
                        new MailAddressCollection();

                addresses.parse(textPart, false);
                return addresses;

            }

            case 8: {
                ContentHolder contentHolder;
                // The encoding is detected from the text read in the reader's default encoding; if
                // none is found the caller's encoding is used, and it may still be null.
                TextEncoding enc = MimeEntity.detectEncoding(MimeReader.defaultEncoding.getString(blob.getBytes()));

                if (enc == null) {
                    enc = defaultEncoding;
                }
                // decode encoded words, if any
                if (!MimeEntity.isAsciiOnly(blob.getBytes()) && enc != null
                        && StringHelper.contains(blobString = enc.getString(blob.getBytes()), "=?")) {
                    // Reached only for non-ASCII bytes whose text, freshly decoded with the
                    // detected encoding, holds "=?"; that assignment inside the condition also
                    // replaces blobString.
                    String toDecode = MimeEntity.prepareEncodedWords(blobString);

                    String hValue =
                            MimeEntity.decodeEncodedWords(toDecode, enc, true);

                    // The decoded value replaces the blob's bytes in the platform default
                    // encoding, while the holder below is still given the detected encoding.
                    blob.setBytes(TextEncoding.getDefault().getBytes(hValue));
                }

                contentHolder = new ContentHolder(blob.getBytes(), enc);

                if (StringHelper.indexOfAny(contentHolder.getText(), new char[] {}) >= 0) {
                    contentHolder.setText(StringHelper.replace(
                                    StringHelper.replace(contentHolder.getText(), "\r", StringHelper.EMPTY), "\n",
                                    StringHelper.EMPTY));
                }

                // When the detected encoding is not the default one and the holder's text compares
                // equal to its bytes decoded with that encoding, the text is reset to that decoded
                // form.
                if (enc != null && !(ObjectHelper.areEqual(enc,
                        TextEncoding.getDefault())) &&
                    StringHelper.equals(contentHolder.getText(), enc.getString((contentHolder.getBytes())),
                                (short) 4)) {
                    contentHolder.setText(enc.getString(contentHolder.getBytes()));
                }

                return contentHolder;
            }
            case 9: {
                switch (headerNames.find(StringHelper.toLowerInvariant(textPart))) {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 10:
                // Position 10 gives the trimmed text unchanged here, while the string overload
                // maps it to a priority.
                return textPart;
            case 11: {
                switch (headerNames.find(StringHelper.toLowerInvariant(textPart))) {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 12: {
                switch (headerNames.find(StringHelper.toLowerInvariant(textPart))) {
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

            }
            case 13:
                return new DateTimeWithOffset(textPart);
            case 14:
                return new DateOffsetValue(textPart);

            default:
                return textPart;
        }
    }


    /**
     * Converts a header value back to its string form.
     * 
     * @param value header value
     * @return string
     */
    static String toHeaderString(Object value) {

        // Null gives null; a collection is tried before a single address, each using its own
        // encode, and any other value uses toString.
        if (value == null) {
            return null;
        }
        MailAddressCollection collection =
                (MailAddressCollection) ResponseCodeFormatter.asType(value,
                        MailAddressCollection.class);

        if (collection != null) {
            return collection.encode();
        }

        MailAddress address =
                (MailAddress) ResponseCodeFormatter.asType(value,
                        MailAddress.class);

        if (address != null) {
            return address.encode();
        }

        return value.toString();
    }

}
