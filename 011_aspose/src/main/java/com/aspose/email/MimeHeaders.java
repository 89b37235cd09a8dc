/*
 * Wraps a HeaderCollection for a MIME entity, exposes the content description, location and type
 * headers by their entry number in MailHeaderTable, and holds a preferred text encoding. The
 * static helpers build and parse RFC 2047 encoded words of the form "=?charset?B-or-Q?text?=".
 * encodeWord emits a single word, or folds the text into several words of at most 75 characters,
 * and passes 7-bit text through only when no encoding is given. decodeWord replaces each matched
 * word with its decoded text and drops whitespace-only gaps between words. The remaining helpers
 * check whether text or bytes stay within the 7-bit or Latin-1 ranges.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.encoding.PrimaryEncoding;
import com.aspose.email.private_.encoding.StringFormatter;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.regex.MatchList;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.ms.System.StringComparison;
import com.aspose.email.internal.b.StringExtensions;

import java.nio.charset.Charset;
import java.util.Iterator;

class MimeHeaders implements IPreferredTextEncodingProvider, PreferredEncodingProvider {

    MimeHeaders() {
    }

    MimeHeaders(HeaderCollection headers) {
        if (headers == null) {
            // Rejecting null here keeps headers non-null for every accessor below.
            throw new com.aspose.ms.System.IllegalArgumentException("headers");
        }
        this.headers = headers;
    }

    /**
     * The initializer runs before the constructor body, so the collection passed to the
     * one-argument constructor replaces this empty one.
     */
    HeaderCollection headers = new HeaderCollection();

    @Override
    public Charset getPreferredTextEncoding() {
        // textEncoding starts as null and is only set by the setters, so this call needs a prior
        // set.
        return getPreferredTextEncodingInternal().getCharset();
    }

    public void setPreferredTextEncoding(Charset value) {
        setPreferredTextEncodingInternal(TextEncoding.forCharset(value));
    }

    private TextEncoding textEncoding;

    public TextEncoding getPreferredTextEncodingInternal() {
        return this.textEncoding;
    }

    public final void setPreferredTextEncodingInternal(TextEncoding value) {
        textEncoding = value;
    }

    /**
     * Sets a string describing the content of the entity.
     */
    final void setContentDescription(String value) {
        // A null or empty value removes the header instead of storing an empty one.
        if (StringExtensions.isNullOrEmpty(value)) {
            headers.remove(MailHeaderTable.getHeaderName(5));
        } else {
            headers.set_Item(MailHeaderTable.getHeaderName(5), value);
        }
    }

    /**
     * Gets or sets a string describing the location of the entity.
     */
    final String getContentLocation() {
        return headers.get_Item(MailHeaderTable.getHeaderName(6));
    }

    final void setContentLocation(String value) {
        if (StringExtensions.isNullOrEmpty(value)) {
            headers.remove(MailHeaderTable.getHeaderName(6));
        } else {
            headers.set_Item(MailHeaderTable.getHeaderName(6), value);
        }
    }

    /**
     * Gets or sets the content type of the entity.
     */
    final ContentType getContentType() {

        Object result = headers.getFirstValue(MailHeaderTable.getHeaderName(8));

        // The first stored value is cast to ContentType.
        return (ContentType) ObjectCaster.cast(result, ContentType.class);
    }

    final void setContentType(ContentType value) {
        if (value == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("value");
        }

        // replaceValue is used here, while the string headers above go through set_Item.
        headers.replaceValue(MailHeaderTable.getHeaderName(8), value);
    }

    /**
     * Returns true if the encoding is one of the four specially handled Unicode encodings.
     */
    static boolean isSpecialEncoding(TextEncoding textEncoding) {
        // These are identity comparisons against the shared instances, so a distinct but
        // equivalent TextEncoding object does not count.
        return textEncoding == TextEncoding.getUtf16Le() || textEncoding == TextEncoding.getUtf8() || textEncoding == TextEncoding.getUtf32Be() || textEncoding == TextEncoding.getUtf16Be();
    }

    /**
     * @param s             String in proper format, but without encoding characters
     * @param textEncoding  text encoding
     * @param asBase64      flag indicating whether to encode as base64 (true) or quoted printable (false)
     */
    static String encodeWord(String s, TextEncoding textEncoding, boolean asBase64) {

        StringBuffer stringBuilder = new StringBuffer();

        //if it's 7bit text -> just return it

        if ((textEncoding == null) && isSevenBitText(s, false)) {
            return s;
        }

        if (textEncoding == null) {
            // we assume utf-8 only for 8-bit
            textEncoding = TextEncoding.forName("utf-8");
        }
        // For "utf-8" with B, the prefix built below is "=?utf-8?B?", which is 10 characters.
        String charSet = textEncoding.getBodyName();
        // Big Endian Unicode is written with the "utf-16be" charset name
        if (textEncoding == TextEncoding.getUtf16Be()) {
            charSet = "utf-16be";
        }

        String encodingChar = asBase64 ? "B" : "Q";

        stringBuilder.append("=?");
        stringBuilder.append(charSet);
        stringBuilder.append("?");
        stringBuilder.append(encodingChar);
        stringBuilder.append("?");

        byte[] byteBuffer = textEncoding.getBytes(s);

        String encodedText;
        if (asBase64) {
            // B uses Base64Encoder, and Q uses Base64Stream, whose output the lines below treat as
            // quoted-printable text; the -1 argument is passed to both.
            Base64Encoder base64Encoder = new Base64Encoder(-1);
            base64Encoder.encode(byteBuffer, 0, byteBuffer.length);
            encodedText = PrimaryEncoding.get().getString(base64Encoder.getResult().getBuffer(), 0, base64Encoder.getResult().getLength());
        } else {
            Base64Stream base64Encoder = new Base64Stream(-1);
            base64Encoder.encode(byteBuffer, 0, byteBuffer.length);
            encodedText = PrimaryEncoding.get().getString(base64Encoder.getResult().getBuffer(), 0, base64Encoder.getResult().getLength());
            //replace _ and ? with their quoted printable equivalents and remove soft line breaks
            encodedText = encodedText.replace("_", "=5F");
            encodedText = encodedText.replace("?", "=3F");
            // Removing the soft breaks keeps the word on one logical line, and escaping "_" and
            // "?" stops them being read as a space or as the word's delimiter.
            encodedText = encodedText.replace("=\r\n", "");
        }

        String stringBuilderString = stringBuilder.toString();

        final int maxEncodedWordLength = 75;
        // With the 10-character prefix, 75 - (10 + 2) = 63 characters of encoded text fit in one
        // word.
        int minimalStrLength = maxEncodedWordLength - (stringBuilderString.length() + 2); //-2 for the closing ?=
        if (encodedText.length() > minimalStrLength) {

            //strings are split into a series of shorter encoded words

            int minimalEncodedWordsFlaggedWordLength = minimalStrLength;
            StringBuffer encodedWordsFlagedWord = new StringBuffer();

            int start = 0;
            if (asBase64) {
                //Base64 allows splitting a line into multiple encoded strings by any place
                //but we should split in 4-char long groups as we join them later
                minimalEncodedWordsFlaggedWordLength = (minimalStrLength / 4) << 2;
            }
            // The loop compares the remainder against 63 while base64 pieces are 60 long, so a
            // remainder of 61 to 63 characters becomes the tail word.
            while ((encodedText.length() - start) > minimalStrLength) {

                int pos = 0;

                if (!asBase64) {
                    // Stops an "=XX" escape from being cut: if '=' sits 2 places before the cut
                    // the piece is shortened by 2, and if it sits 1 place before, by 1, so the
                    // whole escape starts the next piece.
                    if (encodedText.charAt(start + minimalEncodedWordsFlaggedWordLength - 2) == '=') {
                        pos = 2;
                    } else if (encodedText.charAt(start + minimalEncodedWordsFlaggedWordLength - 1) == '=') {
                        pos = 1;
                    }
                }

                String s1 = encodedText.substring(start, (start) + (minimalEncodedWordsFlaggedWordLength - pos));

                // Every word, including the first, is preceded by CRLF and a space, so a split
                // result starts with a folded line break.
                StringFormatter.appendFormat(encodedWordsFlagedWord, "\r\n {0}{1}?=", new Object[]{stringBuilderString, s1});
                start += s1.length();
            }

            if (start < encodedText.length()) {
                StringFormatter.appendFormat(encodedWordsFlagedWord, "\r\n {0}{1}?=", new Object[]{stringBuilderString, encodedText.substring(start)});
            }
            return encodedWordsFlagedWord.toString();
        } else {

            stringBuilder.append(encodedText);
            stringBuilder.append("?=");
            return stringBuilder.toString();
        }
    }

    static String decodeWord(String s) {
        if ((StringExtensions.isNullOrEmpty(s))) {
            return "";
        }

        MatchList matches;

        // Groups 1 to 3 capture the charset, the encoding letter and the encoded text.
        if (((matches = Regex.matches(s, "=\\?(\\S+)\\?([qb])\\?(\\S+)\\?=", 66)).size() > 0)) {
            int startAppendFrom = 0;
            StringBuffer stringBuilder = new StringBuffer();

            Iterator iterator = _Iterable.iterator(matches);
            while (iterator.hasNext()) {
                RegexMatch currentEntry = (RegexMatch) iterator.next();
                // Text between encoded words is kept only if it holds more than whitespace, as RFC
                // 2047 ignores whitespace between adjacent encoded words.
                if (startAppendFrom < currentEntry.getStart()) {
                    String nonEncodedText = s.substring(startAppendFrom, (startAppendFrom) + (currentEntry.getStart() - startAppendFrom));
                    startAppendFrom = currentEntry.getStart();

                    //IgnoreEmptySpaces
                    if (!StringExtensions.isNullOrEmpty(StringExtensions.trimWhitespace(nonEncodedText))) {
                        stringBuilder.append(nonEncodedText);
                    }
                }

                try {
                    String charset = currentEntry.getGroups().get(1).getValue();
                    String encoding = currentEntry.getGroups().get(2).getValue();
                    String text = currentEntry.getGroups().get(3).getValue();

                    if (StringExtensions.isNullOrEmpty(charset)) {
                        throw new com.aspose.ms.System.IllegalArgumentException("charset should be specified");
                    }

                    if (StringExtensions.isNullOrEmpty(encoding)) {
                        throw new com.aspose.ms.System.IllegalArgumentException("encoding should be specified");
                    }

                    boolean isBase64 = StringExtensions.equalsComparison(encoding, "b", StringComparison.OrdinalIgnoreCase);

                    // In Q encoding an underscore stands for a space, so it is rewritten as "=20"
                    // before quoted-printable decoding.
                    text = !isBase64 ? text.replace("_", "=20") : text;
                    int rawBytesCount = 0;
                    // The decoded bytes are read back from the start of bodyBuffer using the count
                    // the decoder returns.
                    byte[] bodyBuffer = TextEncoding.getAscii().getBytes(text);

                    if (isBase64) {
                        Base64Encoder base64Decoder = new Base64Encoder();
                        rawBytesCount = base64Decoder.decode(bodyBuffer, 0, bodyBuffer.length);
                    } else {
                        Base64Stream quotedPrintableDecoder = new Base64Stream();
                        rawBytesCount = quotedPrintableDecoder.decode(bodyBuffer, 0, bodyBuffer.length);
                    }


                    boolean success;
                    TextEncoding[] enc = new TextEncoding[]{null};
                    // The one-element array works as an out parameter; an unknown charset falls
                    // back to DefaultCharset.
                    success = CodePageEncoding.tryGetCharsetByName(charset, enc);
                    TextEncoding encoder = enc[0];
                    if (!success) {
                        encoder = DefaultCharset.get();
                    }
                    String decodedText = encoder.getString(bodyBuffer, 0, rawBytesCount);

                    stringBuilder.append(decodedText);
                } catch (Exception ex) {
                    // Any failure returns the whole input undecoded and discards the words already
                    // decoded.
                    return s;
                }

                // Together with the assignment of the match start, this moves past the whole
                // encoded word.
                startAppendFrom += currentEntry.getLength();
            }

            // As with the gaps, trailing text is appended only if it is not all whitespace.
            if ((startAppendFrom < s.length()) && !StringExtensions.isNullOrEmpty(StringExtensions.trimWhitespace(s.substring(startAppendFrom)))) {
                stringBuilder.append(s.substring(startAppendFrom));
            }

            return stringBuilder.toString();

        } else {
            return s;
        }
    }

    static TextEncoding extractCharset(String headerValue) {
        if ((headerValue == null) || (headerValue.length() == 0)) {
            return null;
        }

        String[] stringSplits;

        // Splitting "=?utf-8?Q?abc?=" on '?' gives "=", "utf-8", "Q", "abc", "=", so "utf-8" is
        // returned; a value with an extra '?' or with text outside the word yields null.
        if (((stringSplits = StringExtensions.split(headerValue, '?')).length == 5) && "=".equals(stringSplits[0]) && "=".equals(stringSplits[4])) {
            return TextEncoding.forName(stringSplits[1]);
        } else {
            return null;
        }
    }

    static boolean isEncodedWord(String s) {
        if (StringExtensions.isNullOrEmpty(s)) {
            return false;
        }

        MatchList matches;

        // Returns true if any part of the string matches, not only when the whole string is one
        // encoded word.
        if (((matches = Regex.matches(s, "=\\?(\\S+)\\?([qb])\\?(\\S+)\\?=", 66)).size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isSevenBitText(String value, boolean multiline) {
        if (value == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 127) {
                return false;
            } else if ((value.charAt(i) == '\r') && (i + 2 < value.length()) && (value.charAt(i + 1) == '\n') && (value.charAt(i + 2) == ' ') && ((i == 0) || (value.charAt(i - 1) == '='))
                    && ((i + 3 == value.length()) || (value.charAt(i + 3) == '='))) {
                // Together with the loop's i++, this moves 4 characters forward, past the break,
                // the space and the following '='.
                i += 3;
            } else if (!multiline && ((value.charAt(i) == '\r') || (value.charAt(i) == '\n'))) {
                return false;
            }
        }

        return true;
    }

    static boolean isSevenBitBytes(byte[] value) {
        for (byte b : value) {
            int intByte;
            // Masking with 0xff reads signed bytes as 0 to 255, so bytes 0x80 and above give 128
            // or more and fail.
            if ((intByte = (int) b & 0xff) > 127) {
                return false;
            }
        }

        return true;
    }

    static boolean isLatin1Text(String value, boolean multiLine) {
        if (value == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("value");
        }

        for (int i = 0; i < value.length(); i++) {
            int c;
            if ((c = value.charAt(i)) > 0xFF) {
                return false;
            }
            // Line breaks fail the Latin-1 check as well as characters above 0xFF.
            if ((c == '\r') || (c == '\n')) {
                return false;
            }
        }

        return true;
    }

    void copyTo(PartBase part) {
        throw new NotImplementedException();
    }
}
