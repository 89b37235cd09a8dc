/*
 * Holds a MIME part's headers and preferred text encoding, and supplies static helpers for header
 * text. Content disposition, charset and content type are read and written straight through the
 * header collection, so they add no state of their own. encodeHeaderValue turns a value into RFC
 * 2047 encoded words that share one prefix, using the Base64 word codec when folding and the Q
 * word codec otherwise. decodeHeaderBytes reads raw bytes as ASCII and passes them to
 * decodeEncodedWords. That method scans for encoded words, buffers consecutive data of one charset
 * and flag, and decodes each run through decodeEncodedWord.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.regex.Regex;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class MimeContentBase extends ContentElement implements IPreferredTextEncodingProvider {
    /**
     * Charset name used by encodeHeaderValue when no encoding is given and the value is not plain
     * ASCII.
     */
    final static String DEFAULT_CHARSET_NAME = EncodedStrings.decode(new byte[]{});
    /**
     * Starts as an empty collection; the one-argument constructor swaps in the caller's collection
     * and rejects null, so neither constructor leaves this null.
     */
    HeaderCollection headers = new HeaderCollection();

    /**
     The preferred text encoding.
     */
    private com.aspose.email.internal.text.TextEncoding preferredEncoding;

    MimeContentBase() {
    }

    MimeContentBase(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        this.headers = headers;
    }

    /**
     Gets the preferred text encoding.
     */
    @Override
    public final Charset getPreferredTextEncoding() {
        // Converts the stored internal encoding to a Charset. The setter converts back through
        // TextEncoding.fromCharset, so both public accessors share the one field.
        return CharsetConverter.toCharset(getPreferredEncoding());
    }

    @Override
    com.aspose.email.internal.text.TextEncoding getPreferredEncoding() {
        return preferredEncoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setPreferredEncoding(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    @Override
    void setPreferredEncoding(com.aspose.email.internal.text.TextEncoding value) {
        preferredEncoding = value;
    }

    final String getContentDisposition() {
        // Header names are looked up by index in HeaderNames: 5 for disposition, 6 for charset, 8
        // for content type. A getter and its setter must use the same index to address the same
        // header.
        return getHeaders().get_Item(HeaderNames.get(5));
    }

    /**
     An empty value removes the header.
     */
    final void setContentDisposition(String value) {
        // A null or empty value deletes the header instead of storing an empty one.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.get(5));
        } else {
            getHeaders().set_Item(HeaderNames.get(5), value);
        }
    }

    final String getCharset() {
        return getHeaders().get_Item(HeaderNames.get(6));
    }

    /**
     An empty value removes the header.
     */
    final void setCharset(String value) {
        // Same rule as the disposition setter: null or empty deletes the header.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.get(6));
        } else {
            getHeaders().set_Item(HeaderNames.get(6), value);
        }
    }

    final HeaderCollection getHeaders() {
        return headers;
    }

    final ContentType getContentType() {
        // Reads the header through the collection's parsed-value form rather than as raw text, the
        // same form setContentType stores.
        return com.aspose.email.internal.runtime.CastHelper.tryCast(headers.getParsedValue(HeaderNames.get(8)), ContentType.class);
    }

    final void setContentType(ContentType value) {
        if (value == null) {
            // Unlike the string setters, null is rejected here instead of removing the header.
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        headers.setParsedValue(HeaderNames.get(8), value);
    }

    static boolean isSpecialEncoding(com.aspose.email.internal.text.TextEncoding enc) {
        // Compares by reference, so it is true only for the exact instances these getters and
        // getByCodePage(50220) return.
        return enc == com.aspose.email.internal.text.TextEncoding.getUtf8() || enc == com.aspose.email.internal.text.TextEncoding.getAscii() || enc == com.aspose.email.internal.text.TextEncoding.getUnicode() || enc == com.aspose.email.internal.text.TextEncoding.getUtf7() ||
                enc == EncodingHelper.getByCodePage(50220);
    }

    /**
     Encodes a header value only if it contains characters above U+0080.
     */
    static String encodeHeaderValueIfNeeded(String headerValue, com.aspose.email.internal.text.TextEncoding encoding, boolean usesFolding) {
        // Any character above 128 makes the whole value encoded; U+0080 itself does not trigger
        // it. Example: "abc" comes back unchanged, but "Café" is encoded because 'é' is 233.
        for (int i = 0; i < headerValue.length(); i++) {
            if (headerValue.charAt(i) > 128)
                return encodeHeaderValue(headerValue, encoding, usesFolding);
        }

        return headerValue;
    }

    /**
     Encodes a header value as RFC 2047 encoded words, using the given encoding or the default one.
     */
    static String encodeHeaderValue(String headerValue, com.aspose.email.internal.text.TextEncoding encoding, boolean usesFolding) {
        TextBuilder buf = new TextBuilder();
        /**
         Without a given encoding, a value that needs no encoding is returned as is
         */
        if (encoding == null && isAsciiText(headerValue, false)) {
            return headerValue;
        }

        /**
         Use the provided encoding or default encoding
         */
        if (encoding == null) {
            encoding = EncodingHelper.getByName(DEFAULT_CHARSET_NAME);
        }

        String enc = EncodingHelper.getCharsetName(encoding);
        // UTF-7 gets a fixed charset label instead of the name getCharsetName returns.
        if (encoding == com.aspose.email.internal.text.TextEncoding.getUtf7()) {
            enc = EncodedStrings.decode(new byte[]{});
        }

        /**
         Prefix of every encoded word: "=?" charset "?" flag "?"
         */
        buf.append("=?");
        buf.append(enc);
        buf.append("?");

        String encodingFlag = usesFolding ? "" : "";
        buf.append(encodingFlag);
        buf.append("?");

        // The prefix length sets the room left on each line. Example: with a 10-character prefix,
        // the Base64 codec gets 75 - 10 = 65 characters and the Q codec 75 - (10 + 2) = 63.
        String headerPrefix = buf.toString();

        String encoded;
        if (usesFolding) {
            encoded = Base64WordCodec.encode(headerValue, encoding, 75 - headerPrefix.length());
        } else {
            byte[] headerBytes = encoding.getBytes(headerValue);
            /**
             A line length of -1 disables line breaks; otherwise room is kept for the 2 trailing chars
             */
            QWordCodec qEnc = StringHelper.isEqual(StringHelper.normalizeCase(enc), EncodedStrings.decode(new byte[]{})) ? new QWordCodec(-1)
                    : new QWordCodec(75 - (headerPrefix.length() + 2));
            // Only the first getLength() bytes of the output buffer are content. Latin-1 maps each
            // of those bytes to exactly one char.
            qEnc.encode(headerBytes, 0, headerBytes.length);
            byte[] qb = qEnc.getOutput().getBuffer();
            String qEncoded = com.aspose.email.internal.text.TextEncoding.getLatin1().getStringRange(qb, 0, qEnc.getOutput().getLength());
            if (StringHelper.isEqual(StringHelper.normalizeCase(enc), EncodedStrings.decode(new byte[]{}))) {
                // Only the first match, found with comparison mode 4, is handled; the inserted
                // text goes directly before it.
                int pp = StringHelper.indexOfWithComparison(qEncoded, EncodedStrings.decode(new byte[]{}), (short) 4);
                if (pp != -1) {
                    qEncoded = StringHelper.insert(qEncoded, pp, EncodedStrings.decode(new byte[]{}));
                }
            }

            // The replacements run innermost first, with spaces turned into '_' last, so
            // underscores made by that last step are not rewritten by the first replacement.
            encoded = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(qEncoded, "_", EncodedStrings.decode(new byte[]{})), "?",
                    EncodedStrings.decode(new byte[]{})), "\t", EncodedStrings.decode(new byte[]{})),
                    EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{})), " ", "_");
        }

        /**
         Each part becomes one encoded word
         */
        String[] parts = StringHelper.splitByChars(encoded, new char[]{}, (short) 1);
        TextBuilder results = new TextBuilder();

        // results.length() is 0 only before the first append, so the third format argument is
        // empty for the first part and a separator for each later part.
        for (String part : parts) {
            results.appendFormat(EncodedStrings.decode(new byte[]{}), headerPrefix, part,
                    results.length() == 0 ? StringHelper.EMPTY : EncodedStrings.decode(new byte[]{}));
        }

        return results.toString();
    }

    /**
     Decodes raw header bytes, using the given encoding when the text holds no encoded words.
     */
    static String decodeHeaderBytes(byte[] binary, com.aspose.email.internal.text.TextEncoding enc) {
        // Encoded words are pure ASCII, so an ASCII decode is enough to find them. The fallbacks
        // below decode the original binary, not str.
        String str = com.aspose.email.internal.text.TextEncoding.getAscii().getString(binary);
        String result = decodeEncodedWords(str);
        // decodeEncodedWords hands back its input unchanged when it decodes nothing, so equality
        // means there were no usable encoded words. With a null enc, the ASCII-decoded text is
        // returned.
        if (StringHelper.stringEquals(str, result) && enc != null) {
            /**
             No encoded words found; use the provided encoding
             */
            if (StringHelper.stringEquals(enc.getName(), EncodedStrings.decode(new byte[]{}))) {
                // For this one named encoding, bytes above 127 switch decoding to another named
                // encoding, while pure ASCII uses enc itself. For any other encoding, pure-ASCII
                // bytes fall through to result.
                if (!isAsciiBytes(binary)) {
                    enc = EncodingHelper.getByName(EncodedStrings.decode(new byte[]{}));
                }

                return enc.getString(binary);
            } else {
                if (!isAsciiBytes(binary)) {
                    /**
                     Bytes above 127 are decoded with the provided encoding
                     */
                    return enc.getString(binary);
                }
            }
        }

        return result;
    }

    /**
     Decodes a value of the form charset'language'value or charset'value.
     */
    static String decodeExtendedValue(String str) {
        // Null or empty input gives an empty string.
        if (StringHelper.isNullOrEmpty(str)) {
            return StringHelper.EMPTY;
        }

        // Two items mean charset and value, three mean charset, language and value; any other
        // count keeps the whole string as the value with ASCII. Example: "utf-8'en'a%20b" yields
        // value "a%20b", which is decoded to "a b".
        String[] items = StringHelper.splitByStrings(str, new String[]{"'"}, 0);
        String encName = null, name = null;
        Object extra = null;
        String result = str;

        com.aspose.email.internal.text.TextEncoding encoding = com.aspose.email.internal.text.TextEncoding.getAscii();

        if (items.length == 2) {
            /**
             There is no language part
             */
            encName = items[0];
            result = items[1];
        } else if (items.length == 3) {
            encName = items[0];
            name = items[1]; //not used
            result = items[2];
        }

        try {
            if (encName != null) {
                // Looks up items[0], which is the same string as encName.
                encoding = EncodingHelper.getByName(items[0]);
            }
        } catch (RuntimeException ex) {
            /**
             Unknown encoding: return the value undecoded
             */
            return result;
        }

        // Percent-decodes the value with the charset's encoding, or with ASCII when there is no
        // charset part.
        return HttpUtility.urlDecode(result, encoding);
    }

    /**
     Decodes RFC 2047 encoded words.
     */
    static String decodeEncodedWords(String str) {
        if (StringHelper.isNullOrEmpty(str)) {
            return StringHelper.EMPTY;
        }
        // The same sequence is removed from str in the final comparison, so an input that differs
        // only by it still counts as unchanged.
        String fieldVal = StringHelper.replace(str, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);

        /**
         Final result buffer
         */
        TextBuilder[] output = {new TextBuilder()};

        /**
         Data of words whose charset is collected and decoded together at the end
         */
        TextBuilder outputBuf = new TextBuilder();
        /**
         Data of consecutive words decoded together when the buffer is written
         */
        TextBuilder[] inputBuf = {new TextBuilder()};

        boolean canContinue = true;
        // One-element arrays let the writeBuffer inner class read and replace these locals, which
        // Java requires to be effectively final.
        String[] prevEncoding = {null};
        String[] prevCharsetName = {null};
        String nextCharsetName = null;
        String nextEncoding = null;

        // Decodes inputBuf with the charset and flag of the previous word, appends the result and
        // empties the buffer. Every plain-text append below calls it first, so output keeps the
        // order of the input.
        Action writeBuffer = new Action<Object>() {
            @Override
            public void invoke(Object sender) {
                if (inputBuf[0].length() > 0) {
                    output[0].append(MimeContentBase.decodeEncodedWord(prevCharsetName[0], prevEncoding[0], inputBuf[0].toString()));
                }

                inputBuf[0] = new TextBuilder();
            }
        };

        int startPos = 0;
        while (startPos < fieldVal.length()) {
            int encSequenceEnd;
            if (canContinue) { /** Only on the first iteration: a "?=" overlapping the first "=?" is kept as plain text */
                canContinue = false;

                int startCode = StringHelper.indexOf(fieldVal, "=?", 0);

                encSequenceEnd = StringHelper.indexOf(fieldVal, "?=", 0);
                // True when the first "?=" overlaps the first "=?", as in "=?=". The text up to
                // startCode + 2 is then appended with '?' replaced, and scanning resumes at
                // startCode + 3.
                if (encSequenceEnd == startCode + 1) {
                    encSequenceEnd++;

                    output[0].append(StringHelper.replace(StringHelper.substring(fieldVal, 0, encSequenceEnd), "?", EncodedStrings.decode(new byte[]{})));
                    startPos = ++encSequenceEnd;

                    continue;
                }
            }

            /**
             Search for the encoding start
             */
            int startCode = StringHelper.indexOf(fieldVal, "=?", startPos);
            // No further "=?": flush, keep the rest as plain text and stop.
            if (startCode == -1) {
                /**
                 No more encoded words
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, startPos));
                break;
            }

            /**
             Text before the encoded word is kept unless it is only white space
             */
            if (startCode > 0) {
                // The third argument is a length. A gap of white space between two encoded words
                // is dropped, so the decoded words join directly. A zero-length gap counts as
                // white space.
                String unEncSeq = StringHelper.substring(fieldVal, startPos, startCode - startPos);
                if (!isWhiteSpaceOnly(unEncSeq)) {
                    writeBuffer.invoke(null);
                    output[0].append(unEncSeq);
                }
            }

            /**
             Search for the charset end
             */
            int charsetStartIndex = startCode;
            startCode = startCode + 2;
            // The "=?" is skipped, and the charset runs to the next '?'.
            int charsetEndCode = StringHelper.indexOfChar(fieldVal, '?', startCode);
            // In each malformed case below, pending data is flushed and everything from this "=?"
            // onward is appended undecoded, ending the scan.
            if (charsetEndCode == -1) {
                /**
                 No charset
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, charsetStartIndex));
                break;
            }

            nextCharsetName = StringHelper.substring(fieldVal, startCode, charsetEndCode - startCode);
            if (StringHelper.isNullOrEmpty(nextCharsetName)) {
                /**
                 Invalid charset
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, charsetStartIndex));
                break;
            }

            /**
             Search for the encoding method
             */
            startCode = charsetEndCode + 1;
            int encodingEndCode = StringHelper.indexOfChar(fieldVal, '?', startCode);
            if (encodingEndCode == -1) {
                /**
                 No encoding
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, charsetStartIndex));
                break;
            }

            nextEncoding = StringHelper.substring(fieldVal, startCode, encodingEndCode - startCode);
            // The flag must be non-empty and, after case normalizing, equal one of two compared
            // values. Otherwise the word is treated as malformed.
            if (StringHelper.isNullOrEmpty(nextEncoding) ||
                    (!"".equals(StringHelper.normalizeCase(nextEncoding)) && !"".equals(StringHelper.normalizeCase(nextEncoding))))
            {
                /**
                 Invalid encoding
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, charsetStartIndex));
                break;
            }

            /**
             Search for data
             */
            startCode = encodingEndCode + 1;
            // The data runs to the next "?=", unless the check below finds an earlier '?' before
            // the next "=?".
            encSequenceEnd = StringHelper.indexOf(fieldVal, "?=", startCode);
            int nextStartCode = StringHelper.indexOf(fieldVal, "=?", startCode);

            /**
             When the terminator lies behind the next word start, a '?' before that start ends the data.
             */
            if (nextStartCode > 0 && encSequenceEnd > nextStartCode) {
                // The search covers only the range from the data start to the next "=?".
                int questionMarkCode = StringHelper.indexOfInRange(fieldVal, "?", startCode, nextStartCode - startCode);
                if (questionMarkCode > 0) {
                    encSequenceEnd = questionMarkCode;
                }
            }

            if (encSequenceEnd == -1) {
                /**
                 No data
                 */

                writeBuffer.invoke(null);
                output[0].append(StringHelper.substringFrom(fieldVal, charsetStartIndex));
                break;
            }

            // Data is the text between the third '?' and the terminator.
            String data = StringHelper.substring(fieldVal, startCode, encSequenceEnd - startCode);

            // Both previous values are null only before the first accepted word, so the first word
            // never causes a flush.
            if (prevCharsetName[0] != null && prevEncoding[0] != null
                    && (!StringHelper.stringEquals(prevCharsetName[0], nextCharsetName) || !StringHelper.stringEquals(prevEncoding[0], nextEncoding))) {
                /**
                 Charset or encoding changed: decode the pending data first
                 */
                writeBuffer.invoke(null);
            } else if (!StringHelper.isNullOrEmpty(nextEncoding) && "".equals(StringHelper.normalizeCase(nextEncoding))
                    && (!StringHelper.endsWith(data, "=") || encSequenceEnd == fieldVal.length() - 2)
                    && !StringHelper.isNullOrEmpty(nextCharsetName)
                    && EncodedStrings.decode(new byte[]{}).equals(StringHelper.normalizeCase(nextCharsetName))) {
                /**
                 Collected here and decoded together after the loop
                 */
                outputBuf.append(data);
                // Data collected in outputBuf is decoded once after the loop, with the charset and
                // flag of the last word parsed. It is placed after all other output, wherever it
                // appeared in the input.
                prevCharsetName[0] = nextCharsetName;
                prevEncoding[0] = nextEncoding;
                startPos = encSequenceEnd + 2;
                continue;
            }

            // CHARSET_CASES maps the normalized charset name to an index. Index 0 accumulates data
            // in inputBuf, and any other result decodes the word at once.
            switch (CHARSET_CASES.indexOf(StringHelper.normalizeCase(nextCharsetName))) {
                case 0: {
                    if (StringHelper.stringEquals(prevCharsetName[0], nextCharsetName) && StringHelper.stringEquals(prevEncoding[0], nextEncoding)
                            && inputBuf[0].length() != 0 && inputBuf[0].charAt(inputBuf[0].length() - 1) == '=') {
                        /**
                         Pending data ending with '=' is decoded on its own
                         */
                        writeBuffer.invoke(null);
                    }

                    /**
                     Append to encoded text buffer
                     */
                    inputBuf[0].append(data);
                    break;
                }

                default: {
                    /**
                     Decode the word right away
                     */
                    output[0].append(decodeEncodedWord(nextCharsetName, nextEncoding, data));
                    break;
                }
            }

            // writeBuffer reads these at flush time, so every flush for the old run must happen
            // before they are updated here.
            prevCharsetName[0] = nextCharsetName;
            prevEncoding[0] = nextEncoding;

            /**
             Skip the "?=" terminator
             */
            startPos = encSequenceEnd + 2;
        }

        /**
         Write all the remaining data
         */
        writeBuffer.invoke(null);
        String newValue;
        // The removal of the sequence applies to output only, not to the decoded outputBuf text
        // that is appended after it.
        if (outputBuf.length() > 0) {
            newValue = StringHelper.concat(new String[]
                            {StringHelper.replace(output[0].toString(), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY),
                            decodeEncodedWord(nextCharsetName, nextEncoding, outputBuf.toString())}

            );
        } else {
            newValue = StringHelper.replace(output[0].toString(), EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
        }

        /**
         If decoding changed nothing, the original value is returned
         */
        if (!StringHelper.stringEquals(StringHelper.replace(str, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY), newValue)) {
            return newValue;
        }

        // Returning str, not newValue, keeps the sequence that was removed at the start.
        return str;
    }

    /**
     Gets the encoding named by an encoded word, or null if the string is no encoded word.
     */
    static com.aspose.email.internal.text.TextEncoding getEncodingFromEncodedWord(String rfchString) {
        if (StringHelper.isNullOrEmpty(rfchString)) {
            return null;
        }

        // Splitting "=?cs?f?data?=" on '?' gives "=", "cs", "f", "data", "="; at least five items
        // are required. Item 0 must be "=" and item 4 must start with "=".
        String[] encodedWord = StringHelper.splitByChar(StringHelper.trim(rfchString), '?');
        if (encodedWord.length < 5 || !"=".equals(encodedWord[0]) ||
                !StringHelper.startsWith(encodedWord[4], "=")) {
            return null;
        }

        String charset = encodedWord[1];
        if (StringHelper.isNullOrEmpty(charset)) {
            return null;
        }

        com.aspose.email.internal.text.TextEncoding[] enc = {null};
        // tryParse is tried first. On failure findEncoding is used, so an unknown charset gives
        // EncodingDefaults.FALLBACK instead of null.
        if (EncodingParser.tryParse(charset, enc)) {
            return enc[0];
        }

        return findEncoding(charset);
    }

    /**
     Finds an encoding by name, ignoring case; falls back to the default encoding.
     */
    static com.aspose.email.internal.text.TextEncoding findEncoding(String preferredName) {
        EncodingInfo[] encodings = EncodingHelper.getEncodings();

        preferredName = StringHelper.trim(preferredName);
        for (EncodingInfo encoding : encodings) {
            // Compares trimmed and case-normalized names; the first available encoding that
            // matches wins.
            if (StringHelper.isEqual(StringHelper.normalizeCase(preferredName), StringHelper.normalizeCase(encoding.getName()))) {
                return encoding.getEncoding();
            }
        }

        return EncodingDefaults.FALLBACK;
    }

    static boolean isSizable(String sizable) {
        if (StringHelper.isNullOrEmpty(sizable))
            return false;

        RegexResult sizedatas = RegexEngine.match(new Regex(EncodedStrings.decode(new byte[]{}), 66),
                new RegexInput(sizable));

        // True only when matching did not fail and found at least one match.
        if (!sizedatas.hasFailed() &&
                sizedatas.getMatches().getCount() > 0)
            return true;
        else
            return false;
    }

    static boolean isMatchingPart(String part) {
        if (StringHelper.isNullOrEmpty(part))
            return false;

        RegexResult sizedatas = RegexEngine.match(new Regex(EncodedStrings.decode(new byte[]{}), 66),
                new RegexInput(part));

        // Same test as isSizable, applied to a different pattern.
        return !sizedatas.hasFailed() &&
                sizedatas.getMatches().getCount() > 0;
    }

    /**
     Checks that the text is ASCII; line breaks are allowed only when isHeaderValue is set.
     */
    static boolean isAsciiText(String str, boolean isHeaderValue) {
        // Null throws, while an empty string gives true.
        if (str == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        char ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            if (ch > 127) {
                // A character above 127 fails at once, even in header mode.
                return false;
            } else if (
                    ch == '\r'
                            && i + 2 < str.length()
                            && str.charAt(i + 1) == '\n'
                            && str.charAt(i + 2) == ' '
                            && (i == 0 || str.charAt(i - 1) == '=')
                            && (i + 3 == str.length() || str.charAt(i + 3) == '=')
                    ) {
                /* Skip a fold between '=' signs or at the ends of the string */
                i += 3;
            } else if (!isHeaderValue && (ch == '\r' || ch == '\n')) {
                /**
                 Line breaks are not allowed here
                 */
                return false;
            }
        }

        return true;
    }

    /**
     Returns true if no byte is above 127.
     */
    static boolean isAsciiBytes(byte[] binary) {
        for (byte Byte : binary) {
            // Java bytes are signed, so the 0xff mask is needed; without it, bytes 128 to 255
            // would be negative and would pass.
            if ((Byte & 0xff) > 127) {
                return false;
            }
        }

        return true;
    }

    /**
     Checks that no character is above 255; line breaks are allowed only when isHeaderValue is set.
     */
    static boolean isSingleByteText(String str, boolean isHeaderValue) {
        if (str == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        char ch;
        for (int i = 0; i < str.length(); i++) {
            ch = str.charAt(i);
            // Allows every character up to 255. There is no fold exception here, so with
            // isHeaderValue false any CR or LF fails.
            if (ch > 255) {
                return false;
            } else if (!isHeaderValue && (ch == '\r' || ch == '\n')) {
                /**
                 Line breaks are not allowed here
                 */
                return false;
            }
        }

        return true;
    }

    void writeContent(ContentWriter save, boolean ignoreUserSettings, boolean overrideDocumentProperties, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler notify) {
        // Every call on this implementation throws NotImplementedException.
        throw new NotImplementedException();
    }

    /**
     Decodes the data of an encoded word with the given charset and encoding flag.
     */
    private static String decodeEncodedWord(String charset, String preferredEncFlag, String data) {
        // Charset and flag must both be non-empty or ArgumentException is thrown. The callers in
        // decodeEncodedWords pass values they recorded from words they parsed.
        if (StringHelper.isNullOrEmpty(charset)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(preferredEncFlag)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // The result picks both the preprocessing and the codec: true leads to the Base64 word
        // codec, false to the Q word codec.
        boolean qEnc = StringHelper.stringEqualsWithComparison(preferredEncFlag, "", (short) 5);
        // Checked in header mode, so data with characters above 127 is returned undecoded.
        if (!isAsciiText(data, true)) {
            /**
             Data that is not ASCII is returned as is
             */
            return data;
        } else if (qEnc) {
            data = StringHelper.replace(StringHelper.replace(data, "\t", ""), ".", "");
            // After the replacements, data that is exactly a double quote, an asterisk or a
            // semicolon is returned as is, without charset decoding.
            if (isReservedToken(data)) {
                return data;
            }
        } else {
            // Underscores are rewritten before the Q codec sees the bytes.
            data = StringHelper.replace(data, "_", EncodedStrings.decode(new byte[]{}));
        }

        /**
         Parse encoding name
         */
        com.aspose.email.internal.text.TextEncoding[] enc = {null};
        // tryParse is tried first; findEncoding is the fallback, so encoding ends up as FALLBACK
        // rather than null for an unknown name.
        boolean isSimpleEnc = !EncodingParser.tryParse(charset, enc);
        com.aspose.email.internal.text.TextEncoding encoding = enc[0];
        if (isSimpleEnc) {
            encoding = findEncoding(charset);
        }

        /**
         Decode
         */
        byte[] binary = com.aspose.email.internal.text.TextEncoding.getLatin1().getBytes(data);

        int bLen = 0;
        byte[] decodedBytes;
        if (qEnc) {
            Base64WordCodec bEnc = new Base64WordCodec();
            // decode returns the decoded length. Only the first bLen bytes of binary are then kept
            // as the decoded bytes.
            bLen = bEnc.decode(binary, 0, binary.length);
        } else {
            QWordCodec qEnc2 = new QWordCodec();
            bLen = qEnc2.decode(binary, 0, binary.length);
        }

        decodedBytes = new byte[bLen];
        Array.copy(Array.boxing(binary), Array.boxing(decodedBytes), bLen);

        if (encoding.getCodePage() == 50220) { /** Code page 50220: the encoding is determined again from the decoded bytes */
            encoding = EncodingHelper.detectEncoding(encoding, new MemoryStream(decodedBytes));
        }


        return encoding.getString(decodedBytes);
    }

    /**
     Returns true if the string equals one of the tokens checked here.
     */
    private static boolean isReservedToken(String str) {
        // Exact, case-sensitive comparison against three one-character strings.
        return StringHelper.isEqual(str, "\"") || StringHelper.isEqual(str, "*") || StringHelper.isEqual(str, ";");
    }

    /**
     Checks whether the text consists of white space only.
     */
    private static boolean isWhiteSpaceOnly(String text) {
        // Null gives false, but an empty string gives true because the loop never runs.
        if (text == null) {
            return false;
        }

        for (int i = 0; i < text.length(); i++) {
            if (!com.aspose.email.internal.b.CharHelper.isWhiteSpace(text.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     Gets the raw contents read from the content's memory stream, or an empty string.
     */
    final String getRawContent() {
        // Only a StreamContent whose content stream is a MemoryStream yields data; anything else
        // gives an empty string.
        StreamContent uuEnc = com.aspose.email.internal.runtime.CastHelper.tryCast(this, StreamContent.class);
        if (uuEnc == null) {
            return "";
        }

        MemoryStream ms = com.aspose.email.internal.runtime.CastHelper.tryCast(uuEnc.getContentStream(), MemoryStream.class);
        if (ms == null) {
            return "";
        }

        byte[] bytes = ms.toArray();

        // Latin-1 maps each byte to one char, so the string length equals the byte count.
        return com.aspose.email.internal.text.TextEncoding.getLatin1().getString(bytes);
    }

    /**
     * Built once in the static initializer. It is read only by the switch in decodeEncodedWords,
     * where index 0 selects buffering.
     */
    private static final StringSwitchMap CHARSET_CASES;
    static {
        CHARSET_CASES = new StringSwitchMap(EncodedStrings.decode(new byte[]{}));
    }
}
