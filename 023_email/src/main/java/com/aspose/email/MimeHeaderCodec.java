/*
 * Keeps a MIME entity's header collection and preferred text encoding, and offers static helpers
 * that turn header text into encoded words of the form "=?charset?flag?data?=" and back. Encoding
 * goes through encodeHeaderValue, which hands text with non-ASCII characters to
 * encodeEncodedWords. That method converts the text to bytes, runs them through Base64Codec or
 * QuotedPrintableCodec with a line limit, and wraps each output line in the prefix. Decoding goes
 * through decodeHeaderValue, which scans for "=?" markers, buffers consecutive words that share a
 * charset and encoding, and passes each buffer to decodeWord. The charset helpers parse the
 * charset out of a single encoded word, either through CharsetResolver or through the TextEncoding
 * table.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.helpers.TypeCast;
import com.aspose.email.internal.lang.CharUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextEncodingInfo;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

class MimeHeaderCodec extends EncodedEntity
        implements IPreferredTextEncodingProvider {
    /**
     * Starts as an empty collection and is replaced by the constructor that takes one; the
     * optional, secondary and content-type accessors all read and write through it.
     */
    HeaderCollection headers = new HeaderCollection();

    /**
     * Null until set; getPreferredTextEncoding and setPreferredTextEncoding convert to and from
     * Charset around this one field.
     */
    private TextEncoding encodingInfo;

    /**
     * Has the single entry "utf-8", so only that charset takes index 0 in decodeHeaderValue, where
     * consecutive words are buffered and decoded together; every other charset is decoded word by
     * word.
     */
    private static final StringSwitchMap
            charsetSwitch = new StringSwitchMap("utf-8");

    MimeHeaderCodec() {
    }

    /**
     * Rejects null, so getHeaders never returns null after this constructor.
     */
    MimeHeaderCodec(
            final HeaderCollection headers) {
        if (null == headers) {
            throw new ArgumentNullException("headers");
        }
        this.headers = headers;
    }

    @Override
    TextEncoding getEncodingInfo() {
        return encodingInfo;
    }

    @Override
    public java.nio.charset.Charset getPreferredTextEncoding() {
        return TextEncoding.toCharset(getEncodingInfo());
    }

    @Override
    void setEncodingInfo(
            final TextEncoding value) {
        encodingInfo = value;
    }

    @Override
    public void setPreferredTextEncoding(
            java.nio.charset.Charset value) {
        setEncodingInfo(TextEncoding.fromCharset(value));
    }

    String getOptionalHeader() {
        return getHeaders().get_Item(HeaderNames.get(5));
    }

    /**
     * A null or empty value removes the header rather than storing an empty value;
     * setSecondaryHeader follows the same rule.
     */
    void setOptionalHeader(
            String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.get(5));
        } else {
            getHeaders().set_Item(HeaderNames.get(5), value);
        }
    }

    String getSecondaryHeader() {
        return getHeaders().get_Item(HeaderNames.get(6));
    }

    void setSecondaryHeader(
            String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.get(6));
        } else {
            getHeaders().set_Item(HeaderNames.get(6), value);
        }
    }

    HeaderCollection getHeaders() {
        return headers;
    }

    com.aspose.email.ContentType getContentType() {
        return TypeCast.safeCast(headers.getParsedHeader(HeaderNames.get(8)), com.aspose.email.ContentType.class);
    }

    void setContentType(
            final com.aspose.email.ContentType value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        headers.setParsedHeader(HeaderNames.get(8), value);
    }

    /**
     * Compares by reference, so it matches only an encoding that is the same object one of these
     * four factory methods returns.
     */
    static boolean isUnicodeEncoding(
            final TextEncoding encoding) {
        return encoding == (TextEncoding.unicode()) || encoding == (TextEncoding.utf8())
                || encoding == (TextEncoding.utf32()) || encoding == (TextEncoding.bigEndianUnicode());
    }

    static String encodeHeaderValue(
            final String value, final TextEncoding encoding, boolean useBase64) {
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > '\u0080') {
                return encodeEncodedWords(value, encoding, useBase64);
            }
        }

        return value;
    }

    static String encodeEncodedWords(
            final String value, TextEncoding encoding, boolean useBase64) {
        final TextBuilder prefixBuilder = new TextBuilder();

        // With no encoding given, text that is pure ASCII and has no CR or LF is returned as is;
        // any other text falls back to UTF-8.
        if (encoding == null && isAsciiHeaderText(value, false)) {
            return value;
        }

        if (encoding == null) {
            encoding = TextEncoding.getEncoding("utf-8");
        }

        String mimeName = encoding.getMimeName();
        // The header prefix names big-endian Unicode "utf-16be" instead of that encoding's own
        // MIME name.
        if (encoding == TextEncoding.bigEndianUnicode()) {
            mimeName = "utf-16be";
        }

        prefixBuilder.append("=?");
        prefixBuilder.append(mimeName);
        prefixBuilder.append("?");
        prefixBuilder.append(useBase64 ? "" : "");
        prefixBuilder.append("?");

        final byte[] bytes = encoding.getBytes(value);
        final String prefix = prefixBuilder.toString();
        String encoded = "";

        if (useBase64) {
            // The line limit keeps each wrapped line within 75 characters: it subtracts the prefix
            // and the two characters of "?=". A 10-character prefix gives 75 - 12 = 63.
            final Base64Codec base64 = new Base64Codec(75 - (prefix.length() + 2));
            base64.encode(bytes, 0, Array.boxing(bytes).getLength());

            encoded = TextEncoding.ascii().getString(base64.getOutput().getBuffer(), 0, base64.getOutput().getLength());
        } else {
            // iso-2022-jp gets -1 instead of the computed limit; all other charsets get the same
            // formula as the Base64 branch.
            final QuotedPrintableCodec quotedPrintable = new QuotedPrintableCodec(StringUtils.areEqualOrdinal(
                    StringUtils.toLowerInvariant(encoding.getMimeName()),
                    "iso-2022-jp") ? -1 : 75 - (prefix.length() + 2));
            quotedPrintable.encode(bytes, 0, Array.boxing(bytes).getLength());

            encoded = TextEncoding.ascii().getString(quotedPrintable.getOutput().getBuffer(), 0,
                    quotedPrintable.getOutput().getLength());
            if (StringUtils.areEqualOrdinal(StringUtils.toLowerInvariant(encoding.getMimeName()), "iso-2022-jp")) {
                final int index = StringUtils.indexOfWithComparison(encoded, "", (short) 4);
                if (index != -1) {
                    encoded = StringUtils.insert(encoded, index, "=\r\n");
                }
            }

            encoded = StringUtils.replace(encoded, "_", "");
            encoded = StringUtils.replace(encoded, "?", "");
            encoded = StringUtils.replace(encoded, "\t", "=09");
            // Soft line breaks become plain CRLF so that the split below yields one piece per
            // encoded word.
            encoded = StringUtils.replace(encoded, "=\r\n", "\r\n");
            // Runs last, so none of the earlier replacements touch the underscores it writes for
            // spaces.
            encoded = StringUtils.replace(encoded, " ", "_");
        }

        final char[] separators = {};

        final String[] splitlines = StringUtils.split(encoded, separators, (short) 1);
        final TextBuilder result = new TextBuilder();

        // Each piece becomes prefix + piece + "?=", and every piece after the first starts with
        // CRLF and a space. Pieces A and B give "<prefix>A?=\r\n <prefix>B?=".
        for (String line : splitlines) {
            result.appendFormat("{2}{0}{1}?=", new Object[]{prefix, line, result
                    .getLength() == 0 ? StringUtils.EMPTY : "\r\n "});
        }

        return result.toString();
    }

    /**
     * Reads the bytes as UTF-8 and tries encoded-word decoding first. The given encoding is used
     * only when decoding changed nothing.
     */
    static String decodeBytes(
            final byte[] bytes, TextEncoding encoding) {
        final String rawText = TextEncoding.utf8().getString(bytes);
        final String decodedText = decodeHeaderValue(rawText);
        if (StringUtils.areEqual(rawText, decodedText) && encoding != null) {
            // For iso-2022-jp the raw bytes are always re-read, switching to shift_jis when any
            // byte is above 127. Other encodings re-read only non-ASCII bytes, so pure-ASCII input
            // keeps the UTF-8 reading.
            if (StringUtils.areEqual(encoding.getWebName(), "iso-2022-jp") == true) {
                if (isAsciiBytes(bytes) == false) {
                    encoding = TextEncoding.getEncoding("shift_jis");
                }

                return encoding.getString(bytes);
            }

            if (isAsciiBytes(bytes) == false) {
                return encoding.getString(bytes);
            }
        }

        return decodedText;
    }

    static String decodeExtendedValue(
            final String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            return StringUtils.EMPTY;
        }

        // A value splits at "''" into a charset name and data. "utf-8''a%20b" gives "utf-8" and
        // "a%20b". A value without "''", or with it twice (three parts), is percent-decoded whole
        // with no charset.
        final String[] args = {"''"};
        final String[] parts = StringUtils.split(value, args, 0);

        if (Array.boxing(parts).getLength() == 2) {
            final TextEncoding encoding = TextEncoding.getEncoding(parts[0]);
            return PercentDecoder.decode(parts[1], encoding);
        }

        return PercentDecoder.decode(value);
    }

    static String decodeHeaderValue(
            final String input) {
        if (StringUtils.isNullOrEmpty(input)) {
            return StringUtils.EMPTY;
        }

        final String original = input;
        final String value = StringUtils.replace(input, StringUtils.fromChars(new char[]{}),
                StringUtils.EMPTY);

        // One-element arrays let the anonymous appendWord action replace the buffer and let the
        // loop update the current charset and encoding.
        final TextBuilder[] decodedWord = {
                new TextBuilder()};
        final TextBuilder[] unknownWord = {
                new TextBuilder()};

        final String[] charset = {null};
        final String[] encoding = {null};

        // Flushes the collected word data into the decoded output.
        final Action appendWord = new Action<Object>() {

            @Override
            public void invoke(Object obj) {
                // Decodes whatever has been buffered under the last charset and encoding, appends
                // the result, and always starts a new empty buffer.
                if (unknownWord[0].getLength() > 0) {
                    decodedWord[0].append(MimeHeaderCodec.decodeWord(charset[0],
                            encoding[0], unknownWord[0].toString()));
                }
                unknownWord[0] = new TextBuilder();
            }
        };

        // The loop step of 2 works together with "i = end" below: end points at "?=", so the next
        // pass starts just past it. An end of 20 resumes at 22.
        for (int i = 0; i < value.length(); i += 2) {
            final int begin = StringUtils.indexOf(value, "=?", i);
            if (begin == -1) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, i));
                break;
            }

            // Text between the scan position and "=?" is kept only if it is not all whitespace, so
            // blanks between two encoded words are dropped. If begin equals i, the text is empty
            // and counts as whitespace.
            if (begin > 0) {
                final String space = StringUtils.substring(value, i, begin - i);
                if (isLinearWhitespace(space) == false) {
                    appendWord.invoke(null);
                    decodedWord[0].append(space);
                }
            }

            final int charsetStart = begin + 2;

            final int charsetEnd = StringUtils.indexOf(value, '?', charsetStart);
            // Each malformed case (no charset end, empty charset, bad encoding, no "?=") flushes
            // the buffer, copies the rest of the input from "=?" verbatim and stops scanning.
            if (charsetEnd == -1) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, begin));
                break;
            }

            final String wordCharset = StringUtils.substring(value, charsetStart, charsetEnd - charsetStart);
            if (StringUtils.isNullOrEmpty(wordCharset)) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, begin));
                break;
            }

            final int encodingStart = charsetEnd + 1;

            final int encodingEnd = StringUtils.indexOf(value, '?', encodingStart);
            if (encodingEnd == -1) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, begin));
                break;
            }

            final String wordEncoding = StringUtils.substring(value, encodingStart, encodingEnd - encodingStart);
            if (StringUtils.isNullOrEmpty(wordEncoding)
                    || "".equals(StringUtils.toLowerInvariant(wordEncoding)) == false
                    && "".equals(StringUtils.toLowerInvariant(wordEncoding)) == false) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, begin));
                break;
            }

            final int dataStart = encodingEnd + 1;

            final int end = StringUtils.indexOf(value, "?=", dataStart);
            if (end == -1) {
                appendWord.invoke(null);
                decodedWord[0].append(StringUtils.substring(value, begin));
                break;
            }

            final String wordData = StringUtils.substring(value, dataStart, end - dataStart);

            // A change of charset or encoding flushes the buffer, so each buffer holds data of
            // only one pair.
            if (StringUtils.areEqual(charset[0], wordCharset) == false
                    || StringUtils.areEqual(encoding[0], wordEncoding) == false) {
                appendWord.invoke(null);
            }

            switch (charsetSwitch.indexOf(wordCharset)) {
                case 0:
                    // When the buffered data already ends in '=', it is decoded on its own instead
                    // of being joined with the next word's data.
                    if (StringUtils.areEqual(charset[0], wordCharset) == true
                            && StringUtils.areEqual(encoding[0], wordEncoding) == true
                            && unknownWord[0].getLength() != 0
                            && unknownWord[0].charAt(unknownWord[0].getLength() - 1) == '=') {
                        appendWord.invoke(null);
                    }

                    unknownWord[0].append(wordData);

                    break;

                default:
                    decodedWord[0].append(decodeWord(wordCharset, wordEncoding,
                            wordData));
                    break;
            }

            i = end;

            charset[0] = wordCharset;
            encoding[0] = wordEncoding;
        }

        appendWord.invoke(null);

        // CR and LF left in the output are turned into spaces, so the result stays on one line.
        final String result = decodedWord[0].replace('\r', ' ').replace('\n', ' ')
                .toString();

        // When decoding produced the same text as the cleaned input, the original string is
        // returned, including any characters the first replacement removed.
        return StringUtils.areEqual(StringUtils.replace(original, StringUtils.fromChars(
                new char[]{}), StringUtils.EMPTY), result) ? original : result;
    }

    static TextEncoding getCharsetFromEncodedWord(
            final String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            return null;
        }

        // Only a word that splits into exactly five parts with "=" at both ends is accepted.
        // "=?utf-8?B?abc?=" gives "=", "utf-8", "B", "abc", "=". Any extra '?' makes it fail.
        String[] split = StringUtils.split(value, '?');
        if (Array.boxing(split).getLength() != 5) {
            return null;
        }

        if (!"=".equals(split[0]) || !"=".equals(split[4])) {
            return null;
        }

        final String enc = split[1];
        if (StringUtils.isNullOrEmpty(enc)) {
            return null;
        }

        final TextEncoding[] resolved = {null};
        final boolean found = CharsetResolver.tryGetEncoding(enc, resolved);
        TextEncoding enc2 = resolved[0];
        // CharsetResolver is tried first. If it fails, the name goes to TextEncoding.getEncoding,
        // whose ArgumentException is rethrown only when StrictMode.enabled is set and otherwise
        // becomes null.
        if (found) {
            return enc2;
        }

        try {
            enc2 = TextEncoding.getEncoding(enc);
        } catch (ArgumentException ex) {
            if (StrictMode.enabled) {
                throw ex;
            } else {
                enc2 = null;
            }
        }

        return enc2;
    }

    /**
     * Checks the trimmed value the same way as getCharsetFromEncodedWord. A name that is not
     * matched exactly is looked up without case, and the caller's valueHolder[0] is rewritten with
     * the found encoding's header name.
     */
    static TextEncoding extractCharset(
            final String[] valueHolder) {
        if (StringUtils.isNullOrEmpty(valueHolder[0])) {
            return null;
        }

        final String content = StringUtils.trim(valueHolder[0]);
        final String[] split = StringUtils.split(content, '?');
        if (Array.boxing(split).getLength() != 5) {
            return null;
        }

        if (!"=".equals(split[0]) || !"=".equals(split[4])) {
            return null;
        }

        final String enc = split[1];
        if (isKnownCharsetName(enc) == true) {
            return TextEncoding.getEncoding(enc);
        }

        if (StringUtils.isNullOrEmpty(enc)) {
            return null;
        }

        final TextEncoding enc2 = findCharsetByName(enc);
        valueHolder[0] = StringUtils.replace(valueHolder[0], enc, enc2.getHeaderName());

        return enc2;
    }

    /**
     * Matches the trimmed name case-sensitively, unlike findCharsetByName, which lowers both sides
     * and returns UTF-8 when nothing matches.
     */
    static boolean isKnownCharsetName(
            final String name) {
        final TextEncodingInfo[] encodings = TextEncoding.getEncodings();
        final String charset = StringUtils.trim(name);

        for (TextEncodingInfo enc : encodings) {
            if (StringUtils.areEqual(enc.getName(), charset)) {
                return true;
            }
        }

        return false;
    }

    static TextEncoding findCharsetByName(
            final String name) {
        final TextEncodingInfo[] encodings = TextEncoding.getEncodings();
        final String charset = StringUtils.trim(name);

        for (TextEncodingInfo enc : encodings) {
            if (StringUtils.areEqualOrdinal(StringUtils.toLowerInvariant(charset),
                    StringUtils.toLowerInvariant(enc.getName()))) {
                return enc.getEncoding();
            }
        }

        return TextEncoding.utf8();
    }

    /**
     * Returns false for null or empty input before running the regex; hasPatternMatch runs the
     * same pattern with the same options.
     */
    static boolean matchesPattern(
            final String value) {
        if (StringUtils.isNullOrEmpty(value)) {
            return false;
        }

        if (RegexHelper.matches(value, "", 66).getCount() > 0) {
            return true;
        }

        return false;
    }

    /**
     * Returns <b>true</b> if the header value has at least one pattern match,
     * otherwise <b>false</b> is returned.
     */
    static boolean hasPatternMatch(final String headerValue) {
        if (StringUtils.isNullOrEmpty(headerValue)) {
            return false;
        }

        boolean bResult = RegexHelper.matches(headerValue, "",
                66).getCount() > 0;

        return bResult;
    }

    /**
     * Rejects characters above \177. A CRLF plus space is allowed as a fold only at the start or
     * end of the text, or between '=' characters. Any other CR or LF fails unless allowCrlf is
     * set.
     */
    static boolean isAsciiHeaderText(
            final String value, boolean allowCrlf) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > '\177') {
                return false;
            }

            if (value.charAt(i) == '\r' && i + 2 < value.length()
                    && value.charAt(i + 1) == '\n' && value.charAt(i + 2) == ' '
                    && (i == 0 || value.charAt(i - 1) == '=')
                    && (i + 3 == value.length() || value.charAt(i + 3) == '=')) {
                // Together with the loop's i++, this skips four characters: CR, LF, the space and
                // the '=' after them.
                i += 3;
                continue;
            }

            if (allowCrlf == false
                    && (value.charAt(i) == '\r' || value.charAt(i) == '\n')) {
                return false;
            }
        }

        return true;
    }

    static boolean isAsciiBytes(
            final byte[] bytes) {
        for (byte item : bytes) {
            // The mask reads each byte as unsigned 0 to 255, so negative Java bytes count as
            // non-ASCII. An empty array returns true.
            if ((item & 0xff) > 127) {
                return false;
            }
        }

        return true;
    }

    static boolean isLatin1HeaderText(
            final String value, boolean allowCrlf) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);

            // Characters up to \377 (255) count as Latin-1; CR and LF follow the same allowCrlf
            // rule as isAsciiHeaderText.
            if (ch > '\377') {
                return false;
            }

            if (allowCrlf == false && (ch == '\r' || ch == '\n')) {
                return false;
            }
        }

        return true;
    }

    void writeTo(
            final MimeWriter writer, boolean preserveAddressList) {
        throw new NotImplementedException();
    }

    /**
     * Rejects an empty charset or encoding. In the quoted-printable path, underscores become "=20"
     * before decoding. The text goes to UTF-8 bytes, and the codec decodes into that same array,
     * so only its first count bytes are turned into text.
     */
    private static String decodeWord(
            final String charset, final String encoding, String data) {
        if (StringUtils.isNullOrEmpty(charset)) {
            throw new ArgumentException("charset should be specified");
        }

        if (StringUtils.isNullOrEmpty(encoding)) {
            throw new ArgumentException("encoding should be specified");
        }

        boolean isBase64 = StringUtils.equalsWithComparison(encoding, "", (short) 5);

        if (!isBase64) {
            data = StringUtils.replace(data, "_", "=20");
        }

        byte[] byteStream = TextEncoding.utf8().getBytes(data);
        int count = 0;
        if (isBase64) {
            Base64Codec decoder = new Base64Codec();
            count = decoder.decode(byteStream, 0,
                    Array.boxing(byteStream).getLength());
        } else {
            QuotedPrintableCodec decoder = new QuotedPrintableCodec();
            count = decoder.decode(byteStream, 0,
                    Array.boxing(byteStream).getLength());
        }

        final TextEncoding[] resolved = {null};

        boolean notFound = !CharsetResolver.tryGetEncoding(charset, resolved);
        TextEncoding textEncoding = resolved[0];
        // A charset that CharsetResolver does not know falls back to DefaultEncodingProvider
        // instead of failing.
        if (notFound)
            textEncoding = DefaultEncodingProvider.getEncoding();

        return textEncoding.getString(byteStream, 0, count);
    }

    /**
     * Null gives false. Empty text gives true because the loop never runs.
     */
    private static boolean isLinearWhitespace(
            final String value) {
        if (value == null) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            if (CharUtils.isWhiteSpace(value.charAt(i)) == false) {
                return false;
            }
        }

        return true;
    }
}
