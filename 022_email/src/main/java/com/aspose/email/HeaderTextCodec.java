/*
 * Holds a header collection and a preferred text encoding for a MIME part, and supplies static
 * helpers that turn header text into MIME encoded words and back. encodeHeaderText hands text to
 * encodeMimeWords only when it finds a character above U+0080. encodeMimeWords builds a
 * =?charset?...? prefix and emits one prefixed piece per line of encoded payload. decodeMimeWords
 * scans for =? ... ?= sequences, groups neighbouring words that share a charset and transfer
 * encoding, and passes each group to decodeEncodedWord. decodeEncodedWord resolves the charset
 * through EncodingInfo or findCharsetByName and decodes the bytes with Base64Stream or
 * LineLimitedEncoder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.CharsetInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class HeaderTextCodec extends HeaderBase implements IPreferredTextEncodingProvider {
    static final String EMPTY = StringDecoder.charset(new byte[]{});
    /**
     * Used only by decodeMimeWords, where a lower-cased charset name found at index 0 selects
     * batched decoding.
     */
    private static final ColorIndex encodingTable = new ColorIndex(StringDecoder.charset(new byte[]{}));
    HeaderCollection headers = new HeaderCollection();
    /**
     * Stays null until setEncoding or setPreferredTextEncoding runs; getPreferredTextEncoding
     * passes it to EncodingConverter.toCharset unchanged.
     */
    private TextEncoding encoding;

    HeaderTextCodec() {
    }

    /**
     * Rejects null so that this constructor never leaves getHeaders returning a null collection.
     */
    HeaderTextCodec(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
        }
        this.headers = headers;
    }

    @Override
    public final Charset getPreferredTextEncoding() {
        return EncodingConverter.toCharset(getEncoding());
    }

    @Override
    TextEncoding getEncoding() {
        return encoding;
    }

    @Override
    public final void setPreferredTextEncoding(Charset value) {
        setEncoding(TextEncoding.fromCharset(value));
    }

    @Override
    void setEncoding(TextEncoding encoding) {
        this.encoding = encoding;
    }

    final String getMessageIdHeader() {
        return getHeaders().get_Item(HeaderNames.byIndex(5));
    }

    /**
     * A null or empty value removes the header rather than storing a blank value;
     * setReferencesHeader follows the same rule.
     */
    final void setMessageIdHeader(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.byIndex(5));
        } else {
            getHeaders().set_Item(HeaderNames.byIndex(5), value);
        }
    }

    final String getReferencesHeader() {
        return getHeaders().get_Item(HeaderNames.byIndex(6));
    }

    final void setReferencesHeader(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.byIndex(6));
        } else {
            getHeaders().set_Item(HeaderNames.byIndex(6), value);
        }
    }

    final HeaderCollection getHeaders() {
        return headers;
    }

    /**
     * Reads the object form of the first header under this name, not its string value, so it sees
     * what setContentType stored through setObject.
     */
    final ContentType getContentType() {
        return TypeCaster.tryCast(headers.getFirstObject(HeaderNames.byIndex(8)), ContentType.class);
    }

    final void setContentType(ContentType type) {
        if (type == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
        }
        headers.setObject(HeaderNames.byIndex(8), type);
    }

    /**
     * Uses reference equality against the shared encoding instances, so an equivalent encoding
     * obtained some other way does not count; code page 50220 is accepted alongside the Unicode
     * encodings.
     */
    static boolean isUnicodeEncoding(TextEncoding textEncoding) {
        return textEncoding == TextEncoding.getUnicode() || textEncoding == TextEncoding.getUtf8()
                || textEncoding == TextEncoding.getUtf32() || textEncoding == TextEncoding.getUtf7()
                || textEncoding == CodePages.encodingByCodePage(50220);
    }

    /**
     * Only characters strictly above U+0080 trigger encoding. For example, "Hello" is returned as
     * is, while "Grüße" (ü is U+00FC) goes to encodeMimeWords.
     */
    static String encodeHeaderText(String s, TextEncoding textEncoding, boolean useBase64) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > '\u0080') {
                return encodeMimeWords(s, textEncoding, useBase64);
            }
        }
        return s;
    }

    static String encodeMimeWords(String s, TextEncoding textEncoding, boolean useBase64) {
        TextBuilder prefixBuilder = new TextBuilder();
        // With no encoding given, ASCII text without bare line breaks is returned unchanged; any
        // other text with a null encoding falls back to the encoding CodePages.encodingByName
        // gives for EMPTY.
        if (textEncoding == null && isAsciiText(s, false)) {
            return s;
        }
        if (textEncoding == null) {
            textEncoding = CodePages.encodingByName(EMPTY);
        }
        String charsetName = CodePages.getCodePageName(textEncoding);
        // UTF-7 is labelled with a fixed charset name instead of its code page name.
        if (textEncoding == TextEncoding.getUtf7()) {
            charsetName = StringDecoder.charset(new byte[]{});
        }
        prefixBuilder.append("=?");
        prefixBuilder.append(charsetName);
        prefixBuilder.append("?");
        prefixBuilder.append(useBase64 ? "" : "");
        prefixBuilder.append("?");
        // The prefix length sets the payload budget, so each encoded piece plus its prefix stays
        // near 75 characters; for example, a 12-character prefix gives Base64Stream.encode a limit
        // of 63.
        String prefix = prefixBuilder.toString();
        String encoded;
        if (useBase64) {
            encoded = Base64Stream.encode(s, textEncoding, 75 - prefix.length());
        } else {
            byte[] bytes = textEncoding.getBytes(s);
            // This branch reserves two more characters than the Base64 branch, giving 75 - (12 +
            // 2) = 61 for a 12-character prefix, and one particular charset name gets -1 instead
            // of a limit.
            LineLimitedEncoder encoder = StringUtil.equalsOrdinal(StringUtil.toLower(charsetName), StringDecoder.charset(new byte[]{}))
                    ? new LineLimitedEncoder(-1) : new LineLimitedEncoder(75 - (prefix.length() + 2));
            encoder.write(bytes, 0, bytes.length);
            // Reads only the first getLength() bytes of the output buffer as ASCII.
            String encodedText = TextEncoding.getAscii().getStringFromRange(encoder.getOutput().getBuffer(), 0, encoder.getOutput().getLength());
            if (StringUtil.equalsOrdinal(StringUtil.toLower(charsetName), StringDecoder.charset(new byte[]{}))) {
                int index = StringUtil.indexOfWithComparison(encodedText, StringDecoder.charset(new byte[]{}), (short) 4);
                if (index != -1) {
                    encodedText = StringUtil.insert(encodedText, index, StringDecoder.charset(new byte[]{}));
                }
            }
            // Underscores are replaced before spaces become underscores, so any underscore left in
            // the result stands for a space; the steps in between rewrite question marks, tabs and
            // one more sequence.
            encoded = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(encodedText, "_", StringDecoder.charset(new byte[]{})), "?",
                    StringDecoder.charset(new byte[]{})), "\t", StringDecoder.charset(new byte[]{})),
                    StringDecoder.charset(new byte[]{}), StringDecoder.charset(new byte[]{})), " ", "_");
        }
        String[] lines = StringUtil.splitByChars(encoded, new char[]{}, (short) 1);
        TextBuilder builder = new TextBuilder();
        for (String line : lines) {
            // The fourth argument is evaluated before anything is appended, so the first piece
            // gets an empty trailing part and each later piece gets the separator text.
            builder.appendAll(StringDecoder.charset(new byte[]{}), prefix, line,
                    builder.length() == 0 ? StringUtil.EMPTY : StringDecoder.charset(new byte[]{}));
        }
        return builder.toString();
    }

    /**
     * First decodes the bytes as UTF-8 and expands any encoded words. It falls back to the
     * supplied encoding only when that expansion changed nothing. Non-ASCII bytes trigger the
     * fallback, except for one named encoding, which is always used and is swapped for another
     * encoding when non-ASCII bytes are present.
     */
    static String decodeBytes(byte[] bytes, TextEncoding textEncoding) {
        String text = TextEncoding.getUtf8().getString(bytes);
        String decoded = decodeMimeWords(text);
        if (StringUtil.areEqual(text, decoded) && textEncoding != null) {
            if (StringUtil.areEqual(textEncoding.getName(), StringDecoder.charset(new byte[]{}))) {
                if (!isAsciiBytes(bytes)) {
                    textEncoding = CodePages.encodingByName(StringDecoder.charset(new byte[]{}));
                }
                return textEncoding.getString(bytes);
            }
            if (!isAsciiBytes(bytes)) {
                return textEncoding.getString(bytes);
            }
        }
        return decoded;
    }

    /**
     * Splits on apostrophes: two parts give charset and value, and three give charset, language
     * and value, so "iso-8859-1'en'a%20b" URL-decodes "a%20b" to "a b". Any other count keeps the
     * whole string and decodes it as UTF-8.
     */
    static String decodeQuotedValue(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return StringUtil.EMPTY;
        }
        String[] parts = StringUtil.splitByStrings(s, new String[]{"'"}, 0);
        String charsetName = null;
        Object extra = null;
        String value = s;
        TextEncoding textEncoding = TextEncoding.getUtf8();
        if (parts.length == 2) {
            charsetName = parts[0];
            value = parts[1];
        } else if (parts.length == 3) {
            charsetName = parts[0];
            String language = parts[1];
            value = parts[2];
        }
        try {
            if (charsetName != null) {
                textEncoding = CodePages.encodingByName(parts[0]);
            }
        } catch (RuntimeException e) {
            return value;
        }
        return HttpUtility.urlDecode(value, textEncoding);
    }

    static String decodeMimeWords(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return StringUtil.EMPTY;
        }
        int pos = 0;
        String original = s;
        // One sequence is stripped before scanning, and the same stripping is applied to the
        // result and the original at the end, so the final comparison ignores it.
        String text = StringUtil.replace(s, StringDecoder.charset(new byte[]{}), StringUtil.EMPTY);
        TextBuilder joinedText = new TextBuilder();
        // One-element arrays let the anonymous Action below reassign these holders, because
        // captured locals must be effectively final.
        TextBuilder[] result = {new TextBuilder()};
        TextBuilder[] pending = {new TextBuilder()};
        String[] lastCharset = {null};
        String[] lastEncoding = {null};
        String charsetName = null;
        String transferEncoding = null;
        // Decodes the collected encoded text into the result and starts a new collection
        Action action = new Action<Object>() {
            @Override
            public void invoke(Object o) {
                // An empty batch produces nothing, and each flush decodes with the charset and
                // encoding recorded for the previous word.
                if (pending[0].length() > 0) {
                    result[0].append(HeaderTextCodec.decodeEncodedWord(lastCharset[0], lastEncoding[0], pending[0].toString()));
                }
                pending[0] = new TextBuilder();
            }
        };
        boolean first = true;
        while (pos < text.length()) {
            // On the first pass only, when the first ?= starts one character after the first =?,
            // the text up to that point is copied with its question marks replaced and scanning
            // resumes beyond it.
            if (first) {
                first = false;
                int openIndex = StringUtil.indexOf(text, "=?", 0);
                int closeIndex = StringUtil.indexOf(text, "?=", 0);
                if (closeIndex == openIndex + 1) {
                    pos = closeIndex + 1;
                    result[0].append(StringUtil.replace(StringUtil.substring(text, 0, pos++), "?", StringDecoder.charset(new byte[]{})));
                    continue;
                }
            }
            // With no further =? left, the pending batch is flushed and the rest of the text is
            // copied literally.
            int wordStart = StringUtil.indexOf(text, "=?", pos);
            if (wordStart == -1) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, pos));
                break;
            }
            // Text between words is kept only if it holds something other than whitespace, so
            // whitespace separating two encoded words disappears and their text joins directly.
            if (wordStart > 0) {
                String between = StringUtil.substring(text, pos, wordStart - pos);
                if (!isBlankText(between)) {
                    action.invoke(null);
                    result[0].append(between);
                }
            }
            // Every malformed case below ends the scan the same way: the pending batch is flushed
            // and everything from this =? onward is copied unchanged.
            int start = wordStart;
            int charsetStart = wordStart + 2;
            int charsetEnd = StringUtil.indexOfChar(text, '?', charsetStart);
            if (charsetEnd == -1) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, start));
                break;
            }
            charsetName = StringUtil.substring(text, charsetStart, charsetEnd - charsetStart);
            if (StringUtil.isNullOrEmpty(charsetName)) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, start));
                break;
            }
            int encodingStart = charsetEnd + 1;
            int encodingEnd = StringUtil.indexOfChar(text, '?', encodingStart);
            if (encodingEnd == -1) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, start));
                break;
            }
            transferEncoding = StringUtil.substring(text, encodingStart, encodingEnd - encodingStart);
            // The transfer encoding must match one of the accepted names, ignoring case; anything
            // else counts as malformed.
            if (StringUtil.isNullOrEmpty(transferEncoding) || !"".equals(StringUtil.toLower(transferEncoding)) && !"".equals(StringUtil.toLower(transferEncoding))) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, start));
                break;
            }
            int textStart = encodingEnd + 1;
            int textEnd = StringUtil.indexOf(text, "?=", textStart);
            // If another =? appears before the ?=, the word is cut at the first ? between them, so
            // one word cannot swallow the next.
            int nextWordStart = StringUtil.indexOf(text, "=?", textStart);
            if (nextWordStart > 0 && textEnd > nextWordStart) {
                int questionIndex = StringUtil.indexOfInRange(text, "?", textStart, nextWordStart - textStart);
                if (questionIndex > 0) {
                    textEnd = questionIndex;
                }
            }
            if (textEnd == -1) {
                action.invoke(null);
                result[0].append(StringUtil.substringFrom(text, start));
                break;
            }
            String encodedText = StringUtil.substring(text, textStart, textEnd - textStart);
            // A change of charset or transfer encoding from the previous word flushes the pending
            // batch, so words merge only when both match.
            if (lastCharset[0] != null && lastEncoding[0] != null
                    && (!StringUtil.areEqual(lastCharset[0], charsetName) || !StringUtil.areEqual(lastEncoding[0], transferEncoding))) {
                action.invoke(null);
            } else if (!StringUtil.isNullOrEmpty(transferEncoding) && "".equals(StringUtil.toLower(transferEncoding))
                    && (!StringUtil.endsWith(encodedText, "=") || textEnd == text.length() - 2) && !StringUtil.isNullOrEmpty(charsetName)
                    && StringDecoder.charset(new byte[]{}).equals(StringUtil.toLower(charsetName))) {
                joinedText.append(encodedText);
                lastCharset[0] = charsetName;
                lastEncoding[0] = transferEncoding;
                pos = textEnd + 2;
                continue;
            }
            // Charsets at index 0 of encodingTable are batched in pending, so consecutive words
            // are decoded together as one byte sequence; all others are decoded word by word
            // directly into the result.
            switch (encodingTable.indexOf(StringUtil.toLower(charsetName))) {
                case 0:
                    {
                        // A batch that already ends in = is flushed first, so that it decodes on
                        // its own instead of being joined to the next word.
                        if (StringUtil.areEqual(lastCharset[0], charsetName) && StringUtil.areEqual(lastEncoding[0], transferEncoding)
                                && pending[0].length() != 0 && pending[0].charAt(pending[0].length() - 1) == '=') {
                            action.invoke(null);
                        }
                        pending[0].append(encodedText);
                        break;
                    }
                default:
                    {
                        result[0].append(decodeEncodedWord(charsetName, transferEncoding, encodedText));
                        break;
                    }
            }
            lastCharset[0] = charsetName;
            lastEncoding[0] = transferEncoding;
            pos = textEnd + 2;
        }
        // Flushes any batch still pending after the loop ends.
        action.invoke(null);
        // joinedText is decoded with charsetName and transferEncoding as they stood for the last
        // word parsed.
        String decoded = joinedText.length() > 0
                ? StringUtil.concat(new String[]{StringUtil.replace(result[0].toString(), StringDecoder.charset(new byte[]{}), StringUtil.EMPTY),
                decodeEncodedWord(charsetName, transferEncoding, joinedText.toString())})
                : StringUtil.replace(result[0].toString(), StringDecoder.charset(new byte[]{}), StringUtil.EMPTY);
        // When decoding changed nothing apart from the stripped sequence, the untouched input is
        // returned, so that sequence survives.
        return StringUtil.areEqual(StringUtil.replace(original, StringDecoder.charset(new byte[]{}), StringUtil.EMPTY), decoded) ? original : decoded;
    }

    /**
     * Splits the trimmed text on '?' and requires at least five parts, with "=" first and a fifth
     * part starting with "=". For example, "=?utf-8?B?abc?=" gives "=", "utf-8", "B", "abc", "=",
     * and "utf-8" is then looked up.
     */
    static TextEncoding getCharsetFromEncodedWord(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return null;
        }
        String[] parts = StringUtil.splitByChar(StringUtil.trim(s), '?');
        if (parts.length >= 5 && "=".equals(parts[0]) && StringUtil.startsWith(parts[4], "=")) {
            String charsetName = parts[1];
            if (StringUtil.isNullOrEmpty(charsetName)) {
                return null;
            }
            TextEncoding[] found = {null};
            boolean isFound = EncodingInfo.tryGetEncodingByName(charsetName, found);
            TextEncoding textEncoding = found[0];
            if (isFound) {
                return textEncoding;
            }
            return findCharsetByName(charsetName);
        }
        return null;
    }

    /**
     * Compares the trimmed name with each CharsetInfo name, ignoring case, and returns the first
     * match; with no match it returns MessageReader.defaultCharset rather than null.
     */
    static TextEncoding findCharsetByName(String s) {
        CharsetInfo[] infos = CodePages.getAllEncodings();
        String name = StringUtil.trim(s);
        for (CharsetInfo info : infos) {
            if (StringUtil.equalsOrdinal(StringUtil.toLower(name), StringUtil.toLower(info.getName()))) {
                return info.getEncoding();
            }
        }
        return MessageReader.defaultCharset;
    }

    /**
     * A failed fetch counts as no match, the same as hasEncodedWordPattern, which runs the same
     * pattern and flags.
     */
    static boolean containsEncodedWords(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return false;
        }
        OperationResult match = ContentFetcher.fetchContent(new Pattern2(StringDecoder.charset(new byte[]{}), 66), new TimedCommandArgs(s));
        if (!match.isFailed() && match.getMatches().getCount() > 0) {
            return true;
        }
        return false;
    }

    static boolean hasEncodedWordPattern(String s) {
        if (StringUtil.isNullOrEmpty(s)) {
            return false;
        }
        OperationResult match = ContentFetcher.fetchContent(new Pattern2(StringDecoder.charset(new byte[]{}), 66), new TimedCommandArgs(s));
        return !match.isFailed() && match.getMatches().getCount() > 0;
    }

    /**
     * Rejects any character above U+007F. When allowLineBreaks is false, it also rejects CR or LF,
     * except a CR LF space fold that starts the string or follows "=" and is followed by "=" or
     * the end. Example: "=?a?=\r\n =?b?=" passes.
     */
    static boolean isAsciiText(String s, boolean allowLineBreaks) {
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > '\u007f') {
                return false;
            }
            // a folding break between encoded words is skipped
            if (s.charAt(i) == '\r' && i + 2 < s.length() && s.charAt(i + 1) == '\n' && s.charAt(i + 2) == ' '
                    && (i == 0 || s.charAt(i - 1) == '=') && (i + 3 == s.length() || s.charAt(i + 3) == '=')) {
                // Adding three plus the loop increment also skips the character after the space,
                // which here is always "=" or beyond the end.
                i += 3;
            } else if (!allowLineBreaks && (s.charAt(i) == '\r' || s.charAt(i) == '\n')) {
                return false;
            }
        }
        return true;
    }

    static boolean isAsciiBytes(byte[] bytes) {
        byte[] data = bytes;
        for (byte b : data) {
            // The mask is needed because Java bytes are signed; without it, bytes 0x80 to 0xFF
            // would be negative and never exceed 127.
            if ((b & 0xff) > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Applies the same rule as isAsciiText with U+00FF as the limit, and makes no exception for
     * folded line breaks.
     */
    static boolean isLatin1Text(String s, boolean allowLineBreaks) {
        if (s == null) {
            throw new ArgumentNullException(StringDecoder.charset(new byte[]{}));
        }
        for (int i = 0; i < s.length(); i++) {
            char charAt = s.charAt(i);
            if (charAt > '\u00ff') {
                return false;
            }
            if (!allowLineBreaks && (charAt == '\r' || charAt == '\n')) {
                return false;
            }
        }
        return true;
    }

    void convert(MailWriter writer, boolean flag, boolean secondFlag, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler) {
        throw new NotImplementedException();
    }

    private static String decodeEncodedWord(String charsetName, String transferEncoding, String encodedText) {
        if (StringUtil.isNullOrEmpty(charsetName)) {
            throw new ArgumentException(StringDecoder.charset(new byte[]{}));
        }
        if (StringUtil.isNullOrEmpty(transferEncoding)) {
            throw new ArgumentException(StringDecoder.charset(new byte[]{}));
        }
        boolean isBase64 = StringUtil.equalsWithComparison(transferEncoding, "", (short) 5);
        // Non-ASCII input is returned as is, since the bytes are later taken with the ASCII
        // encoding.
        if (!isAsciiText(encodedText, true)) {
            return encodedText;
        }
        String cleaned;
        if (isBase64) {
            // Tabs and dots are removed from Base64 text; a remainder of exactly a double quote,
            // asterisk or semicolon is returned without decoding.
            cleaned = StringUtil.replace(StringUtil.replace(encodedText, "\t", ""), ".", "");
            if (isSpecialToken(cleaned)) {
                return cleaned;
            }
        } else {
            cleaned = StringUtil.replace(encodedText, "_", StringDecoder.charset(new byte[]{}));
        }
        TextEncoding[] found = {null};
        int notFound = !EncodingInfo.tryGetEncodingByName(charsetName, found) ? 1 : 0;
        TextEncoding textEncoding = found[0];
        if (notFound != 0) {
            textEncoding = findCharsetByName(charsetName);
        }
        byte[] bytes = TextEncoding.getAscii().getBytes(cleaned);
        int offset = 0;
        int length;
        if (isBase64) {
            // Both decoders return a count, and only that many leading bytes of the same array are
            // copied out as the decoded data.
            length = new Base64Stream().decode(bytes, 0, bytes.length);
        } else {
            length = new LineLimitedEncoder().decode(bytes, 0, bytes.length);
        }
        byte[] decoded = new byte[length];
        Array.copy(Array.boxing(bytes), Array.boxing(decoded), length);
        // For code page 50220, CodePages.detectEncoding inspects the decoded bytes and may choose
        // a different encoding.
        if (textEncoding.getCodePage() == 50220) {
            textEncoding = CodePages.detectEncoding(textEncoding, new MemoryStream(decoded));
        }
        return textEncoding.getString(decoded);
    }

    private static boolean isSpecialToken(String s) {
        return StringUtil.equalsOrdinal(s, "\"") || StringUtil.equalsOrdinal(s, "*") || StringUtil.equalsOrdinal(s, ";");
    }

    /**
     * Null is not blank, but an empty string is, because the loop finds no non-whitespace
     * character.
     */
    private static boolean isBlankText(String s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!CharClass.isWhiteSpace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns an empty string when this object is not a MimeContent or its content is not a
     * MemoryStream; otherwise the whole stream array is read as ASCII.
     */
    final String getContentText() {
        MimeContent content = TypeCaster.tryCast(this, MimeContent.class);
        if (content == null) {
            return "";
        }
        MemoryStream stream = TypeCaster.tryCast(content.getContent(), MemoryStream.class);
        if (stream == null) {
            return "";
        }
        return TextEncoding.getAscii().getString(stream.toArray());
    }
}
