/*
 * Holds a MIME part's header collection and preferred text encoding, and provides static helpers
 * that write and read RFC 2047 encoded words. Header accessors read and write named entries in the
 * shared HeaderCollection. encodeWords turns header text into one or more
 * "=?charset?marker?data?=" words sized to a 75-column limit. decodeEncodedWords scans a value for
 * such words. It joins the data of consecutive words that share a charset and encoding, and turns
 * each group into text through encodeWord. decodeCharsetValue handles charset'language'text
 * values. toStringWithCharset joins these paths for raw header bytes.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.internal.y.CodePageRecord;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class MimeHeaderCodec extends StateHolderBase implements IPreferredTextEncodingProvider {
    /**
     * Used by encodeWords when the caller passes no encoding.
     */
    static final String defaultCharsetName = XorStringDecoder.decode(new byte[]{});

    /**
     * Every header accessor reads and writes this collection; the second constructor stores the
     * caller's collection itself, so changes are visible to the caller.
     */
    HeaderCollection headers;
    /**
     * Stays null until setEncoding or setPreferredTextEncoding is called.
     */
    private TextEncoding preferredEncoding;

    MimeHeaderCodec() {
        headers = new HeaderCollection();
    }

    MimeHeaderCodec(HeaderCollection headers)
    {
        if (headers == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        this.headers = headers;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return CharsetResolver.getCharset(this.getEncoding());
    }

    @Override
    TextEncoding getEncoding() {
        return preferredEncoding;
    }

    /**
     * Routes through setEncoding, so the Charset view and the TextEncoding view always read the
     * same field.
     */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    @Override
    void setEncoding(TextEncoding value) {
        preferredEncoding = value;
    }

    final String getTextHeader() {
        return getHeaders().get_Item(KnownHeaderNames.nameOf(5));
    }

    /**
     * A null or empty value removes the header instead of storing an empty one.
     */
    final void setTextHeader(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(KnownHeaderNames.nameOf(5));
        } else {
            getHeaders().set_Item(KnownHeaderNames.nameOf(5), value);
        }
    }

    final String getAltTextHeader() {
        return getHeaders().get_Item(KnownHeaderNames.nameOf(6));
    }

    /**
     * Same rule as setTextHeader: null or empty removes the header.
     */
    final void setAltTextHeader(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(KnownHeaderNames.nameOf(6));
        } else {
            getHeaders().set_Item(KnownHeaderNames.nameOf(6), value);
        }
    }

    final HeaderCollection getHeaders() {
        return headers;
    }

    /**
     * Only the first value under the header is used, passed through tryCast to ContentType.
     */
    final ContentType getContentType() {
        Object v = headers.getFirstValue(KnownHeaderNames.nameOf(8));
        return TypeHelper.tryCast(v, ContentType.class);
    }

    final void setContentType(ContentType value) {
        if (value == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        // replaceValue is used so the header keeps a single Content-Type value rather than gaining
        // another.
        headers.replaceValue(KnownHeaderNames.nameOf(8), value);
    }

    /**
     * Compares by reference against the shared encoding instances and code page 50220, so an equal
     * but separately built encoding object gives false.
     */
    static boolean isMultiByteEncoding(TextEncoding encoding) {
        if ((encoding == TextEncoding.unicode()) || (encoding == TextEncoding.utf8()) || (encoding == TextEncoding.utf32()) || (encoding == TextEncoding.bigEndianUnicode()) || (encoding == CodePages.encodingByCodePage(50220))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The first character above 128 sends the whole value to encodeWords. Otherwise the value
     * comes back unchanged, including a value whose only non-ASCII character is U+0080, since 128
     * is not above 128.
     */
    static String encodeHeaderValue(String headerValue, TextEncoding encoding, boolean encode) {
        for (int i = 0; i < headerValue.length(); i++) {
            if (headerValue.charAt(i) > 128) {
                return encodeWords(headerValue, encoding, encode);
            }
        }
        return headerValue;
    }

    /**
     * With a null encoding, seven-bit text returns as is; otherwise the default charset is used. A
     * prefix is built, the text is encoded, and each resulting line becomes a separate encoded
     * word.
     */
    static String encodeWords(String text, TextEncoding encoding, boolean encode) {
        TextBuilder result = new TextBuilder();

        if ((encoding == null)) {
            if (isSevenBitHeader(text, false)) {
                return text;
            }
        }

        if ((encoding == null)) {
            encoding = EncodingHelper.getEncodingByName(defaultCharsetName);
        }
        String encodingName = EncodingHelper.getEncodingName(encoding);
        if ((encoding == TextEncoding.bigEndianUnicode())) {
            encodingName = XorStringDecoder.decode(new byte[]{});
        }
        result.append("=?");
        result.append(encodingName);
        result.append("?");
        result.append(encode ? "" : "");
        result.append("?");

        String headerV = result.toString();
        String encodedText;

        if (encode) {
            // The line width leaves room for the prefix on each word: a 12-character prefix leaves
            // 63 characters of data per line.
            encodedText = Base64Codec.encodeWrapped(text, encoding, 75 - headerV.length());
        } else {
            byte[] bytes = encoding.getBytes(text);
            // The quoted-printable width subtracts two more columns, so a 12-character prefix
            // gives lines of 61.
            final int FUDGE_FACTOR = 2;
            // For charset names containing the marker tested here, the width is -1 instead of the
            // computed value.
            QuotedPrintableCodec qe = StringHelper.contains(StringHelper.toLower(encodingName), XorStringDecoder.decode(new byte[]{}))
                ? new QuotedPrintableCodec(-1)
                : new QuotedPrintableCodec(75 - (headerV.length() + FUDGE_FACTOR));

            qe.encode(bytes, 0, bytes.length);
            // Reads only the written length of the output buffer, not the whole backing array.
            String enc = TextEncoding.ascii().getStringFromRange(qe.getOutput().getBuffer(), 0, qe.getOutput().getLength());
            if (StringHelper.contains(StringHelper.toLower(encodingName), XorStringDecoder.decode(new byte[]{}))) {
                int lastrn = StringHelper.lastIndexOf(enc, XorStringDecoder.decode(new byte[]{}), (short)4);
                if (lastrn != -1) {
                    enc = StringHelper.insert(enc, lastrn, XorStringDecoder.decode(new byte[]{}));
                }
            }
            encodedText = enc;
            // Underscores are replaced before spaces become underscores on the last step; in the
            // other order, the new underscores would be replaced too.
            encodedText = StringHelper.replace(encodedText, "_", XorStringDecoder.decode(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, "?", XorStringDecoder.decode(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, "\t", XorStringDecoder.decode(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
            encodedText = StringHelper.replace(encodedText, " ", "_");
        }

        String[] split = StringHelper.splitByChars(encodedText, new char[]{}, (short)1);

        TextBuilder output = new TextBuilder();
        for (String segment : split) {
            String ln = segment;
            // The third argument is empty only for the first segment, so the joining text goes
            // between words and never before the first.
            output.appendFormat(XorStringDecoder.decode(new byte[]{}), headerV, ln, output.length() == 0 ? StringHelper.EMPTY : XorStringDecoder.decode(new byte[]{}));
        }

        return output.toString();
    }

    /**
     * Text is read as UTF-8 and decoded. If decoding changed nothing and an encoding is given,
     * non-ASCII bytes are re-read with that encoding; one specially named encoding always
     * re-reads, swapping to another encoding first when the bytes are not all ASCII. The equality
     * test depends on decodeEncodedWords returning its input when no word was decoded.
     */
    static String toStringWithCharset(byte[] buffer, TextEncoding encoding) {
        String original = TextEncoding.utf8().getString(buffer);
        String decoded = decodeEncodedWords(original);
        if (StringHelper.areEqual(original, decoded)) {
            if (encoding != null) {
                if (StringHelper.areEqual(encoding.getName(), XorStringDecoder.decode(new byte[]{}))) {
                    if (!isAllAscii(buffer)) {
                        encoding = EncodingHelper.getEncodingByName(XorStringDecoder.decode(new byte[]{}));
                    }
                    return encoding.getString(buffer);
                }
                if (!isAllAscii(buffer)) {
                    return encoding.getString(buffer);
                }
            }
        }
        return decoded;
    }

    /**
     * The value is split on apostrophes. Two parts are charset'text, three parts are
     * charset'language'text, and any other count treats the whole value as UTF-8 text. For
     * "iso-8859-1'en'caf%E9" the charset is the first part and "caf%E9" is URL-decoded with it.
     */
    static String decodeCharsetValue(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return StringHelper.EMPTY;
        }

        String[] components = StringHelper.splitByStrings(value, new String[]{"'"}, (int)0);

        String charsetName = null;
        String language = null;
        String text = value;
        TextEncoding encoding = TextEncoding.utf8();

        if (components.length == 2) {
            charsetName = components[0];
            text = components[1];
        } else if (components.length == 3) {
            charsetName = components[0];
            language = components[1];
            text = components[2];
        }

        try {
            if (charsetName != null) {
                encoding = EncodingHelper.getEncodingByName(components[0]);
            }
        } catch (RuntimeException ex) {
            return text;
        }

        return HttpUtility.urlDecodeWith(text, encoding);
    }

    static String decodeEncodedWords(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return StringHelper.EMPTY;
        }

        int i = 0;
        String original = value;
        // The original is kept so the result can be compared with it at the end.
        value = StringHelper.replace(value, XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

        TextBuilder decoded = new TextBuilder();

        // One-element arrays let the anonymous flushSegment replace and read these values, since
        // Java lambdas and inner classes capture only effectively final locals.
        final TextBuilder outputBuf = new TextBuilder();
        final TextBuilder[] segment = new TextBuilder[]{new TextBuilder()};

        final String longCharsetName[] = new String[]{null};
        final String longEncodingName[] = new String[]{null};

        String encodingName = null;
        String charsetName = null;

        // Decodes the text gathered from consecutive encoded words and starts a new segment
        Action flushSegment = new Action<Object>() {
            @Override
            public void invoke(Object o) {
                if (segment[0].length() > 0) {
                    outputBuf.append(encodeWord(longCharsetName[0], longEncodingName[0], segment[0].toString()));
                }
                segment[0] = new TextBuilder();
            }
        };

        boolean startingNewEncodedWord = true;

        while (i < value.length()) {
            if (startingNewEncodedWord) {
                startingNewEncodedWord = false;

                // Both searches start at index 0. For "=?=abc", i becomes 2 and "=?" is copied
                // with its "?" replaced; the post-increment then moves i to 3, past the third
                // character.
                int s = StringHelper.indexOf(value, "=?", 0);
                int e = StringHelper.indexOf(value, "?=", 0);

                // "=?=" at the start is copied as plain text
                if (e == s + 1) {
                    i = e + 1;
                    outputBuf.append(StringHelper.replace(StringHelper.substring(value, 0, i++), "?", XorStringDecoder.decode(new byte[]{})));
                    continue;
                }
            }

            int index = StringHelper.indexOf(value, "=?", i);

            // With no further word start, any gathered segment is decoded first so output order is
            // kept, then the rest is copied verbatim.
            if (index == -1) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, i));
                break;
            }

            if (index > 0) {
                String preceding = StringHelper.substring(value, i, index - i);
                // Whitespace-only gaps between words are dropped, as RFC 2047 requires for
                // adjacent encoded words; an empty gap counts as whitespace, so nothing is added.
                if (!isAllWhitespace(preceding)) {
                    flushSegment.invoke(null);
                    outputBuf.append(preceding);
                }
            }

            int wordStartIndex = index;
            index += 2;
            int wordCharsetIndex = index;
            index = StringHelper.indexOfChar(value, '?', index);

            // A missing "?" after the charset, an empty charset, or the failures below all end the
            // scan. The pending segment is flushed and everything from the word start is copied
            // verbatim.
            if (index == -1) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, wordStartIndex));
                break;
            }

            charsetName = StringHelper.substring(value, wordCharsetIndex, index - wordCharsetIndex);
            if (StringHelper.isNullOrEmpty(charsetName)) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, wordStartIndex));
                break;
            }

            index++;
            int wordEncodingIndex = index;
            index = StringHelper.indexOfChar(value, '?', index);

            if (index == -1) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, wordStartIndex));
                break;
            }

            encodingName = StringHelper.substring(value, wordEncodingIndex, index - wordEncodingIndex);
            // The encoding name must be non-empty and equal, ignoring case, to one of the two
            // names tested here.
            if (StringHelper.isNullOrEmpty(encodingName) || !"".equals(StringHelper.toLower(encodingName)) && !"".equals(StringHelper.toLower(encodingName))) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, wordStartIndex));
                break;
            }

            index++;
            int wordDataIndex = index;

            int wordEndIndex = StringHelper.indexOf(value, "?=", index);
            int nextWordIndex = StringHelper.indexOf(value, "=?", index);
            // If another "=?" starts before the found "?=", a lone "?" before that next word ends
            // the current word. For "=?cs?Q?abc? =?cs?Q?def?=", the first word ends at the "?"
            // after "abc", and i then skips that "?" and the following space.
            if (nextWordIndex > 0) {
                if (wordEndIndex > nextWordIndex) {
                    int quotedPingIndex = StringHelper.indexOfInRange(value, "?", index, nextWordIndex - index);

                    if (quotedPingIndex > 0) {
                        wordEndIndex = quotedPingIndex;
                    }
                }
            }

            if (wordEndIndex == -1) {
                flushSegment.invoke(null);
                outputBuf.append(StringHelper.substringFrom(value, wordStartIndex));
                break;
            }

            String currentWordText = StringHelper.substring(value, wordDataIndex, wordEndIndex - wordDataIndex);
            // A change of charset or encoding flushes the pending segment before this word is
            // handled. Otherwise, words of one particular encoding and charset whose data does not
            // end in "=" are gathered raw; a word that ends exactly at the value's end is gathered
            // even when it does. These are decoded once, after the loop.
            if ((longCharsetName[0] != null) && (longEncodingName[0] != null) && (!StringHelper.areEqual(longCharsetName[0], charsetName) || !StringHelper.areEqual(longEncodingName[0], encodingName))) {
                flushSegment.invoke(null);
            } else if (!StringHelper.isNullOrEmpty(encodingName) && "".equals(StringHelper.toLower(encodingName)) && (!StringHelper.endsWith(currentWordText, "=") || wordEndIndex == value.length() - 2) && !StringHelper.isNullOrEmpty(charsetName) && XorStringDecoder.decode(new byte[]{}).equals(StringHelper.toLower(charsetName))) {
                decoded.append(currentWordText);

                longCharsetName[0] = charsetName;
                longEncodingName[0] = encodingName;
                i = wordEndIndex + 2;
                continue;
            }

            // Charsets at index 0 of the table have their data appended to the shared segment and
            // decoded together later; every other charset is decoded word by word at once.
            switch (encodingKinds.getIndex(StringHelper.toLower(charsetName))) {
                case 0:
                    // A segment ending in "=" is decoded on its own before new data arrives, so no
                    // data lands after that "=".
                    if (StringHelper.areEqual(longCharsetName[0], charsetName) && StringHelper.areEqual(longEncodingName[0], encodingName) && segment[0].length() != 0 && segment[0].charAt(segment[0].length() - 1) == '=') {
                        flushSegment.invoke(null);
                    }

                    segment[0].append(currentWordText);
                    break;

                default:
                    outputBuf.append(encodeWord(charsetName, encodingName, currentWordText));
                    break;
            }

            // Remembering this word's charset and encoding lets the next word decide whether to
            // join or flush; i moves past the closing "?=".
            longCharsetName[0] = charsetName;
            longEncodingName[0] = encodingName;
            i = wordEndIndex + 2;
        }

        flushSegment.invoke(null);

        // The raw gathered text is decoded with the last parsed charset and encoding, then
        // appended after everything else.
        String decodedValue = decoded.length() > 0
                ? StringHelper.concat(new String[]{StringHelper.replace(outputBuf.toString(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY),
                encodeWord(charsetName, encodingName, decoded.toString())})
                : StringHelper.replace(outputBuf.toString(), XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        // Returning the original when nothing changed lets callers such as toStringWithCharset
        // detect that no word was decoded.
        return StringHelper.areEqual(StringHelper.replace(original, XorStringDecoder.decode(new byte[]{}), StringHelper.EMPTY), decodedValue) ? original : decodedValue;
    }

    /**
     * The trimmed word is split on "?". For "=?utf-8?B?SGk=?=" the parts are "=", "utf-8", "B",
     * "SGk=" and "=", so the charset name is parts[1]. Fewer than five parts, or the wrong first
     * or fifth part, gives null.
     */
    static TextEncoding parseEncodingFromWord(String word) {
        if (StringHelper.isNullOrEmpty(word)) {
            return null;
        }

        String parts[] = StringHelper.splitByChar(StringHelper.trim(word), '?');

        if (parts.length >= 5 && "=".equals(parts[0]) && (StringHelper.startsWith(parts[4], "="))) {
            String encodingName = parts[1];
            if (StringHelper.isNullOrEmpty(encodingName)) {
                return null;
            } else {
                TextEncoding encoding[] = new TextEncoding[] {null};
                if (CharsetLookup.tryGetEncoding(encodingName, encoding)) {
                    return encoding[0];
                } else {
                    return findEncodingByName(encodingName);
                }
            }
        }

        return null;
    }

    /**
     * The first record whose lowercased name appears anywhere inside the lowercased input wins, so
     * record order matters; "x-utf-8" would match a record named "utf-8". With no match, the
     * parser default is returned.
     */
    static TextEncoding findEncodingByName(String encodingName) {
        CodePageRecord[] encodings = EncodingHelper.getAllEncodings();
        encodingName = StringHelper.trim(encodingName);

        for (CodePageRecord encodinge : encodings) {
            if (StringHelper.contains(StringHelper.toLower(encodingName), StringHelper.toLower(encodinge.getName()))) {
                return encodinge.getEncoding();
            }
        }

        return MimeParser.DEFAULT_ENCODING;
    }

    /**
     * True when the pattern search did not fail and found at least one match; null or empty input
     * gives false.
     */
    static boolean hasEncodedWords(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        RegexMatchResult match = RegexMatcher.match(new CharsetConverter(XorStringDecoder.decode(new byte[]{}), 66), new RegexInput(value));

        if (!match.hasFailed() && (match.getMatches().getCount() > 0)) {
            return true;
        }

        return false;
    }

    /**
     * Runs the same pattern and options as hasEncodedWords.
     */
    static boolean matchesEncodedWords(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            return false;
        }

        RegexMatchResult match = RegexMatcher.match(new CharsetConverter(XorStringDecoder.decode(new byte[]{}), 66), new RegexInput(value));

        return !match.hasFailed() && (match.getMatches().getCount() > 0);
    }


    /**
     * Fails at the first character above 0x7F. A CR LF space fold is skipped when it has "=" or
     * the start before it and "=" or the end after it; other CR or LF characters fail unless
     * matchCRLF is set. Null input throws.
     */
    static boolean isSevenBitHeader(String text, boolean matchCRLF) {
        if (text == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0x7F) {
                return false;
            } else if ((text.charAt(i) == '\r') && i + 2 < text.length() && (text.charAt(i + 1) == '\n') && (text.charAt(i + 2) == ' ') && (i == 0 || text.charAt(i - 1) == '=') && (i + 3 == text.length() || text.charAt(i + 3) == '=')) {
                // Together with the loop's increment, this moves past CR, LF, space and the
                // following character.
                i += 3;
            } else if (!matchCRLF && ((text.charAt(i) == '\r') || (text.charAt(i) == '\n'))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Masking reads each byte as 0 to 255; an empty buffer gives true.
     */
    static boolean isAllAscii(byte[] buffer) {
        for (byte b : buffer) {
            if ((b & 0xFF) > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only characters up to U+00FF; CR and LF are allowed only when anyCrLf is set. Null
     * input throws.
     */
    static boolean isLatin1Text(String text, boolean anyCrLf) {
        if (text == null) {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > '\u00FF') {
                return false;
            }
            if (!anyCrLf && (c == '\r' || c == '\n')) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns text only when this object is a MimeContentPart whose content is a MemoryStream;
     * otherwise the result is empty. The bytes are read as ASCII.
     */
    final String getContentText() {
        MimeContentPart node = TypeHelper.tryCast(this, MimeContentPart.class);
        if (node == null) {
                return "";
        }
        MemoryStream bodyStream = TypeHelper.tryCast(node.getContent(), MemoryStream.class);
        if (bodyStream == null) {
                return "";
        }
        return TextEncoding.ascii().getString(bodyStream.toArray());
    }

     void convertWithProgress(HeaderWriterBase writer, boolean canonicalize, boolean canonic, ProgressEventHandlerInfo progressData, ConversionProgressEventHandler progressEventHandler) {
        throw new NotImplementedException();
    }

    /**
     * Both names must be non-empty. Text that is not seven-bit, with CRLF allowed, is returned
     * unchanged. The rest is reduced to ASCII bytes, decoded in place, and converted with the
     * resolved charset.
     */
    private static String encodeWord(String charset, String encoding, String text) {
        if (StringHelper.isNullOrEmpty(charset)) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(encoding)) {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }

        boolean base64 = StringHelper.equalsWithComparison(encoding, "", (short)5);

        if (isSevenBitHeader(text, true)) {
            String encodedText = text;
            if (base64) {
                encodedText = StringHelper.replace(encodedText, "\t", "");

                // In the base64 branch, text containing a quote, asterisk or semicolon comes back
                // as is, without decoding.
                if (hasTspecials(encodedText)) {
                    return encodedText;
                }
            } else {
                encodedText = StringHelper.replace(encodedText, "_", XorStringDecoder.decode(new byte[]{}));
            }
            TextEncoding enc[] = new TextEncoding[] {null};
            boolean isAlias = !CharsetLookup.tryGetEncoding(charset, enc);
            TextEncoding encoding2 = enc[0];

            // A charset that the lookup does not know falls back to findEncodingByName's
            // containment search.
            if (isAlias) {
                encoding2 = findEncodingByName(charset);
            }

            byte utf8buf[] = TextEncoding.ascii().getBytes(encodedText);

            byte[] buffer;
            if (base64) {
                // decodeInPlace returns the decoded length, and only that many leading bytes are
                // copied out.
                int length = new Base64Codec().decodeInPlace(utf8buf, 0, utf8buf.length);
                buffer = new byte[length];
                Array.copy(Array.boxing(utf8buf), Array.boxing(buffer), length);
            } else {
                int length = new QuotedPrintableCodec().decodeInPlace(utf8buf, 0, utf8buf.length);
                buffer = new byte[length];
                Array.copy(Array.boxing(utf8buf), Array.boxing(buffer), length);
            }


            // For code page 50220 the decoded bytes are examined to pick the encoding actually
            // used.
            if (encoding2.getCodePage() == 50220) {
                encoding2 = EncodingHelper.detectEncoding(encoding2, new MemoryStream(buffer));
            }

            return encoding2.getString(buffer);
        } else {
            return text;
        }
    }

    private static boolean hasTspecials(String text) {
        return (StringHelper.contains(text, "\"") || (StringHelper.contains(text, "*")) || (StringHelper.contains(text, ";")));
    }

    /**
     * Null gives false, while an empty string gives true.
     */
    private static boolean isAllWhitespace(String value) {
        if (value == null) {
            return false;
        }

        for (int i = 0; i < value.length(); i++) {
            if (!CharHelper.isWhiteSpace(value.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Lookup table for lowercased charset names; decodeEncodedWords joins data for index 0 and
     * decodes every other index per word.
     */
    private static final ContactSchema encodingKinds = new ContactSchema(XorStringDecoder.decode(new byte[]{}));
}
