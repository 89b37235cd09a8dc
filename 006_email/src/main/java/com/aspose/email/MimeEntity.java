/*
 * Holds a MIME entity's header collection and preferred text encoding, and supplies static helpers
 * for RFC 2047 style encoded words in header values. encodeHeader and encodeWord turn text into
 * encoded words by building an "=?charset?marker?" prefix and attaching it to Base64 or
 * quoted-printable output. decodeHeaderValue walks a header string and decodes each encoded word
 * through decodeWord. For charsets listed in CHARSET_SWITCH it gathers consecutive words in a
 * buffer, which an EncodedWordFlusher decodes in one piece. ASCII and Latin-1 checks decide
 * whether text needs encoding or can be decoded at all.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.nio.charset.Charset;

class MimeEntity extends EncodingHolder implements IPreferredTextEncodingProvider {
    
    /**
     * The no-argument constructor keeps this empty collection, and the other constructor replaces
     * it, so getHeaders never returns null.
     */
    HeaderCollection headers = new HeaderCollection();
    final static String DEFAULT_CHARSET_NAME = StringDecoder.decode(new byte[] {});
    
    // Charsets whose encoded words are collected and decoded together.
    private static final StringSwitchMap CHARSET_SWITCH = new StringSwitchMap(StringDecoder.decode(new byte[] {}));
    
    MimeEntity() {
    }
    
    MimeEntity(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.headers = headers;
    }
    
    /// <summary>
    /// Property holds preferredTextEncoding value.
    /// </summary>
    private EncodingHelper preferredEncoding;
    
    /// <summary>
    /// Gets the preferred text encoding for current entry.
    /// </summary>
    @Override
    public final Charset getPreferredTextEncoding() {
        // Converts whatever EncodingHelper setEncoding last stored; the field stays unset until a
        // setter assigns it.
        return EncodingHelper.toCharset(getEncoding());
    }
    
    @Override
    EncodingHelper getEncoding() {
        return preferredEncoding;
    }
    
    /// <summary>
    /// Sets the preferred text encoding for current entry.
    /// </summary>
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        // Goes through the overridable setEncoding, so a subclass that overrides it also sees
        // changes made through the Charset setter.
        setEncoding(EncodingHelper.fromCharset(value));
    }
    
    @Override
    void setEncoding(EncodingHelper value) {
        preferredEncoding = value;
    }
    
    /// Gets or sets a description for the content.
    final String getContentDescription() {
        return getHeaders().get_Item(HeaderNames.nameAt(5));
    }
    
    /**
     * Null or empty text removes the header instead of storing an empty value, so a later get sees
     * no entry.
     */
    final void setContentDescription(String value) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.nameAt(5));
        } else {
            getHeaders().set_Item(HeaderNames.nameAt(5), value);
        }
    }
    
    /// <summary>
    /// Gets or sets the Content Language.
    /// </summary>
    final String getContentLanguage() {
        return getHeaders().get_Item(HeaderNames.nameAt(6));
    }
    
    /**
     * Same remove-on-empty rule as the description setter.
     */
    final void setContentLanguage(String value) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.nameAt(6));
        } else {
            getHeaders().set_Item(HeaderNames.nameAt(6), value);
        }
    }
    
    /// <summary>
    /// Gets the headers.
    /// </summary>
    final HeaderCollection getHeaders() {
        return headers;
    }
    
    /// <summary>
    /// Gets or sets the content type.
    /// </summary>
    final ContentType getContentType() {
        return (ContentType) com.aspose.email.internal.util.TypeCast.asType(headers.getFirstValue(HeaderNames.nameAt(8)), ContentType.class);
    }
    
    final void setContentType(ContentType value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        // putList stores the ContentType object itself, which getContentType reads back as the
        // first value under the same name.
        headers.putList(HeaderNames.nameAt(8), value);
    }

    
    /**
     * Compares by identity against four shared instances, so a separate EncodingHelper object for
     * the same charset gives false.
     */
    static boolean isUnicodeEncoding(EncodingHelper enc) {
        if (enc == EncodingHelper.unicode() || enc == EncodingHelper.utf8() ||
                enc == EncodingHelper.bigEndianUnicode() || enc == EncodingHelper.utf32()) {
            return true;
        } else {
            return false;
        }
    }
    
    static String encodeHeader(String input, EncodingHelper encodingType, boolean isBase64) {
        
        // Encoding is triggered only by a char above 0x80, and 0x80 itself is not: "abc" comes
        // back unchanged, while "aé" goes whole to encodeWord.
        for (int i = 0; i < input.length(); i++) {
            char ch;
            if ((ch = input.charAt(i)) > 0x80)
            /*non-ascii symbol*/ {
                return encodeWord(input, encodingType, isBase64);
            }
        }
        return input;
    }
    
    static String encodeWord(String input, EncodingHelper enc, boolean isBase64) {
        MessageBuilder sb = new MessageBuilder();
        
        // With no encoding given, 7-bit text needs no encoded word and is returned as is; bare CR
        // or LF makes isValidAsciiHeader fail here.
        if (enc == null && isValidAsciiHeader(input, false)) {
            return input;
        }
        
        if (enc == null) {
            // Otherwise a missing encoding falls back to DEFAULT_CHARSET_NAME.
            enc = CodepageDefaults.getEncoding(DEFAULT_CHARSET_NAME);
        }
        
        String type = CodepageDefaults.getCharsetName(enc);
        // UTF-32 gets a fixed charset label instead of the name CodepageDefaults reports.
        if (enc == EncodingHelper.utf32()) {
            type = StringDecoder.decode(new byte[] {});
        }
        
        // The prefix is "=?", the charset, "?", an encoding marker and "?". Its length sets how
        // much payload fits in 75 characters.
        sb.append("=?");
        sb.append(type);
        sb.append("?");
        sb.append(isBase64 ? "" : "");
        sb.append("?");
        
        String mime = sb.toString();
        
        String reps;
        
        if (isBase64) {
            // The Base64 encoder gets 75 minus the prefix length as its width: a 20-character
            // prefix leaves 55.
            reps = Base64DecodeStream.encode(input, enc, 75 - mime.length());
        } else {
            byte[] bytes = enc.getBytes(input);
            
            QuotedPrintableCodec strm;
            // One charset label gets -1 as the codec width. Every other label gets 75 minus the
            // prefix and two more characters, so a 20-character prefix leaves 53.
            if (com.aspose.email.internal.util.StringUtils.equalsOp(com.aspose.email.internal.util.StringUtils.toLowerInvariant(type),
                    StringDecoder.decode(new byte[] {}))) {
                strm = new QuotedPrintableCodec(-1);
            } else {
                strm = new QuotedPrintableCodec(75 - (mime.length() + 2));
            }
            
            strm.encode(bytes, 0, bytes.length);
            
            // Only the first getLength bytes of the codec's output buffer are read back as ASCII
            // text.
            reps = EncodingHelper.ascii().getStringRange(strm.getOutput().getBuffer(), 0, strm.getOutput().getLength());
            
            
            int indexOf;
            if (com.aspose.email.internal.util.StringUtils.equalsOp(com.aspose.email.internal.util.StringUtils.toLowerInvariant(type),
                    StringDecoder.decode(new byte[] {}))) {
                if ((indexOf = com.aspose.email.internal.util.StringUtils.indexOfWithComparison(reps, StringDecoder.decode(new byte[] {}), (short) 4)) != -1) {
                    reps = com.aspose.email.internal.util.StringUtils.insert(reps, indexOf, StringDecoder.decode(new byte[] {}));
                }
            }
            
            // The replacements of '_', '?' and tab run before spaces become '_'. Because of this
            // order, the underscores that stand for spaces are not rewritten again.
            reps = com.aspose.email.internal.util.StringUtils.replace(reps, "_", StringDecoder.decode(new byte[] {}));
            reps = com.aspose.email.internal.util.StringUtils.replace(reps, "?", StringDecoder.decode(new byte[] {}));
            reps = com.aspose.email.internal.util.StringUtils.replace(reps, "\t", StringDecoder.decode(new byte[] {}));
            reps = com.aspose.email.internal.util.StringUtils.replace(reps, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
            reps = com.aspose.email.internal.util.StringUtils.replace(reps, " ", "_");
        }
        
        // Each line of encoded text becomes one prefixed word. temp.length() picks an empty
        // separator for the first word and a separator for later ones.
        String[] lines = com.aspose.email.internal.util.StringUtils.split(reps, new char[] {}, (short) 1);
        MessageBuilder temp = new MessageBuilder();
        for (String line: lines) {
            temp.appendFormat(StringDecoder.decode(new byte[] {}),
                    new Object[] {mime, line, temp.length() == 0 ? com.aspose.email.internal.util.StringUtils.EMPTY : StringDecoder.decode(new byte[] {})});
        }
        
        return temp.toString();
    }
    
    static String decodeBytes(byte[] barr, EncodingHelper defEncoding) {
        String decoded;
        // The bytes are read as UTF-8 and run through the encoded-word decoder. Only when that
        // changes nothing and a default encoding is given are the raw bytes read again.
        String raw = EncodingHelper.utf8().getString(barr);
        decoded = decodeHeaderValue(raw);
        if (com.aspose.email.internal.util.StringUtils.areEqual(raw, decoded) && defEncoding != null) {
            // For one named default, non-ASCII bytes are read with a fixed alternative codepage.
            // For any other default, pure ASCII bytes keep the UTF-8 result and only non-ASCII
            // bytes use the default.
            if (com.aspose.email.internal.util.StringUtils.areEqual(defEncoding.getName(),
                    StringDecoder.decode(new byte[] {}))) {
                decoded = (isAllAscii(barr) ? defEncoding : CodepageDefaults.getEncoding(StringDecoder.decode(new byte[] {}))).getString(barr);
            } else {
                if (!isAllAscii(barr)) {
                    decoded = defEncoding.getString(barr);
                }
            }
        }
        return decoded;
    }

    /**
     * Decodes a parameter value that may be given as
     * charset "'" [ language ] "'" value-chars.
     */
    static String decodeText(String val) {
        // Null or empty input gives an empty string.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(val)) {
            return com.aspose.email.internal.util.StringUtils.EMPTY;
        }
        String[] parts;
        String str = val;
        String charSetName = null;
        EncodingHelper enc = EncodingHelper.utf8();
        String apos = "'";
        // Two apostrophe-separated parts mean charset'value, and three mean
        // charset'language'value. Any other count keeps the whole input with UTF-8. For example,
        // "utf-8'en'%41" splits into three parts and "%41" decodes to "A".
        parts = com.aspose.email.internal.util.StringUtils.splitByStrings(val, new String[] { apos }, 0);
        
        if (parts.length == 2) {
            charSetName = parts[0];
            str = parts[1];
        } else if (parts.length == 3) {
            charSetName = parts[0];
            // skip language
            str = parts[2];
        }
        
        try {
            if (charSetName != null) {
                // parts[0] is the same text as charSetName here. If the lookup throws a
                // RuntimeException, the value part is returned without percent-decoding.
                enc = CodepageDefaults.getEncoding(parts[0]);
            }
        } catch (RuntimeException ex) {
            return str;
        }
        
        // Percent escapes become bytes, which are read with the chosen encoding.
        return HtmlUrlCodec.urlDecodeWith(str, enc);
    }
    
    static String decodeHeaderValue(String value) {
        // Null or empty input yields an empty string.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) {
            return com.aspose.email.internal.util.StringUtils.EMPTY;
        }
        boolean first = true;
        int i = 0;
        String original = value;
        
        // These one-element arrays are shared with the EncodedWordFlusher, which reads the pending
        // buffer and last charset and encoding, appends to the output and swaps in a fresh buffer.
        // Assignments made here are therefore visible to each flush.
        MessageBuilder[] outputs = new MessageBuilder[]{new MessageBuilder()};
        MessageBuilder[] buffers = new MessageBuilder[]{new MessageBuilder()};
        
        final String[] fLastEncoding = new String[]{null};
        final String[] lastCodePage = new String[]{null};
        
        Action flushInput = new EncodedWordFlusher(buffers, outputs, fLastEncoding, lastCodePage);
        
        value = com.aspose.email.internal.util.StringUtils.replace(value, StringDecoder.decode(new byte[] {}),
                com.aspose.email.internal.util.StringUtils.EMPTY);
        
        while (i < value.length()) {
            // parse encoded words of the form "=?charset?encoding?text?="
            int firstIdx = -1;
            
            // This check runs only on the first pass. When the first "?=" starts one character
            // after the first "=?", as in "=?=x" (firstIdx 0, etIdx 1), two characters are copied
            // with '?' replaced, i ends at 3, and that lead-in is not parsed as a word.
            if (first) {
                first = false;
                // a leading "=?" directly followed by "?=" is treated as regular text
                firstIdx = com.aspose.email.internal.util.StringUtils.indexOf(value, "=?", 0);
                final int etIdx;
                if ((etIdx = com.aspose.email.internal.util.StringUtils.indexOf(value, "?=", 0)) == firstIdx + 1) {
                    i = etIdx + 1;
                    outputs[0].append(com.aspose.email.internal.util.StringUtils.replace(
                            com.aspose.email.internal.util.StringUtils.substring(value, 0, i++),
                                    "?",
                    StringDecoder.decode(new byte[] {})));
                    continue;
                }
                
            }
            
            // find next "=?"
            if ((firstIdx = com.aspose.email.internal.util.StringUtils.indexOf(value, "=?", i)) == -1) {
                // no more encoded words
                flushInput.invoke(null);
                // With no further "=?", pending words are flushed first so their decoded text
                // comes before the plain tail.
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, i));
                break;
            }
            
            String nonws;
            // Text between words is kept only if it holds non-whitespace, so in "=?a?B?x?=
            // =?a?B?y?=" the space is dropped. Kept text is preceded by a flush so output order
            // matches input order.
            if (firstIdx > 0 && !isBlank(
                    nonws = com.aspose.email.internal.util.StringUtils.substring(value, i, firstIdx - i))) {
                flushInput.invoke(null);
                outputs[0].append(nonws);
            }
            
            int start = firstIdx;
            int charSetStart = firstIdx + 2;
            
            // find first '?' after "=?"
            int charSetEnd;
            // Every malformed case below ends the scan the same way: pending words are flushed and
            // the rest from "=?" onward is copied verbatim. The cases are a missing '?' after the
            // charset, an empty charset, a missing second '?', an unaccepted encoding and a
            // missing closing "?=".
            if ((charSetEnd = com.aspose.email.internal.util.StringUtils.indexOfChar(value, '?', charSetStart)) == -1) {
                flushInput.invoke(null);
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, start));
                break;
            }
            
            String charSet;
            // substring here takes a start and a length, so firstEnd converts the '?' index into
            // the charset length.
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(charSet = com.aspose.email.internal.util.StringUtils.substring(value, charSetStart,
                                firstEnd(charSetEnd, charSetStart)))) {
                flushInput.invoke(null);
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, start));
                break;
            }
            
            // find second '?' in "=?charset?"
            int encodingStart = charSetEnd + 1;
            int encodingEnd;
            if ((encodingEnd = com.aspose.email.internal.util.StringUtils.indexOfChar(value, '?', encodingStart)) == -1) {
                flushInput.invoke(null);
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, start));
                break;
            }
            
            String encoding;
            // The encoding must be non-empty and equal one of two accepted markers after
            // lowercasing.
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encoding =
                                com.aspose.email.internal.util.StringUtils.substring(value, encodingStart, encodingEnd - encodingStart)) ||
                                !"".equals(com.aspose.email.internal.util.StringUtils.toLowerInvariant(encoding)) &&
                                !"".equals(com.aspose.email.internal.util.StringUtils.toLowerInvariant(encoding))) {
                flushInput.invoke(null);
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, start));
                break;
            }
            
            // find the closing "?="
            int textStart = encodingEnd + 1;
            // If another "=?" starts before this word's "?=" and a '?' lies between them, that '?'
            // ends the text, so the word stops before the next one.
            int secondFound = com.aspose.email.internal.util.StringUtils.indexOf(value, "?=", textStart);
            int newIndex;
            int questionIdx;
            if ((newIndex = com.aspose.email.internal.util.StringUtils.indexOf(value, "=?", textStart)) > 0
                    && secondFound > newIndex
                    && (questionIdx = com.aspose.email.internal.util.StringUtils.indexOfInRange(value, "?", textStart,
                            newIndex - textStart)) > 0) {
                secondFound = questionIdx;
            }
            
            if (secondFound == -1) {
                // no ending, treat as regular text
                flushInput.invoke(null);
                outputs[0].append(com.aspose.email.internal.util.StringUtils.substringFrom(value, start));
                break;
            }
            
            String quoted = com.aspose.email.internal.util.StringUtils.substring(value, textStart, secondFound - textStart);
            
            // A change of charset or encoding ends the current run, so buffered text is decoded
            // with the settings it was gathered under before those settings are overwritten below.
            if (!com.aspose.email.internal.util.StringUtils.areEqual(fLastEncoding[0], charSet) ||
                    !com.aspose.email.internal.util.StringUtils.areEqual(lastCodePage[0], encoding)) {
                flushInput.invoke(null);
            }
            
            // Charsets found in CHARSET_SWITCH (index 0) are buffered so consecutive words are
            // decoded as one byte sequence. All other charsets are decoded and written
            // immediately.
            switch (CHARSET_SWITCH.getIndex(com.aspose.email.internal.util.StringUtils.toLowerInvariant(charSet))) {
                case 0:
                    // Within the same run, buffered text ending in '=' is flushed before more text
                    // is appended, so the next word's text is not decoded joined to that '='.
                    if (com.aspose.email.internal.util.StringUtils.areEqual(fLastEncoding[0], charSet) &&
                                    com.aspose.email.internal.util.StringUtils.areEqual(lastCodePage[0], encoding) &&
                                    buffers[0].length() != 0 && buffers[0].charAt(buffers[0].length() - 1) == '=') {
                        flushInput.invoke(null);
                    }
                    buffers[0].append(quoted);
                    break;
                default:
                    outputs[0].append(decodeWord(charSet, encoding, quoted));
                    break;
            }
            
            fLastEncoding[0] = charSet;
            lastCodePage[0] = encoding;
            // Scanning resumes two characters past secondFound. When secondFound came from a lone
            // '?', this also skips the character after it.
            i = secondFound + 2;
        }
        // This final flush decodes a run still buffered at the end of input.
        flushInput.invoke(null);
        
        value = com.aspose.email.internal.util.StringUtils.replace(outputs[0].toString(),
                StringDecoder.decode(new byte[] {}),
                com.aspose.email.internal.util.StringUtils.EMPTY);
        
        // If the result matches the input once both drop the same substring, the original is
        // returned unchanged, which lets decodeBytes detect that nothing was decoded.
        if (com.aspose.email.internal.util.StringUtils.areEqual(
                com.aspose.email.internal.util.StringUtils.replace(original,
                        StringDecoder.decode(new byte[] {}),
                        com.aspose.email.internal.util.StringUtils.EMPTY),
                                                value)) {
            return original;
        }
        
        return value;
    }
    
    private static int firstEnd(int end, int start) {
        return end - start;
    }
    
    /**
     * Empty or null input has no charset.
     */
    static EncodingHelper getWordEncoding(String word) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(word)) {
            return null;
        }
        
        String[] splits;
        splits = com.aspose.email.internal.util.StringUtils.splitByChar(com.aspose.email.internal.util.StringUtils.trim(word), '?');
        // A trimmed "=?cs?B?txt?=" split on '?' gives "=", "cs", "B", "txt", "=". At least five
        // parts, a first part of "=" and a fifth starting with '=' are required, otherwise the
        // result is null.
        if (splits.length >= 5 && "=".equals(splits[0]) &&
                com.aspose.email.internal.util.StringUtils.startsWith(splits[4], "=")) {
            String codePageName = splits[1];
            
            if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(codePageName)) {
                return null;
            }
            
            EncodingHelper[] enc = new EncodingHelper[]{null};
            
            // A code-page table hit is returned directly. Otherwise findEncodingByName searches by
            // name.
            boolean success =
                    CodePageEncoding.tryGetEncoding(codePageName, enc);
            
            EncodingHelper encoding = enc[0];
            
            if (success) {
                return encoding;
            } else {
                // try find exact codepage
                return findEncodingByName(codePageName);
            }
        } else {
            return null;
        }
    }
    
    /**
     * Scans the known encodings, comparing trimmed, lowercased names; the first match wins. With
     * no match it returns FallbackEncoding.ENCODING instead of null.
     */
    static EncodingHelper findEncodingByName(String name) {
        EncodingInfo[] array = CodepageDefaults.getEncodings();
        name = com.aspose.email.internal.util.StringUtils.trim(name);
        for (EncodingInfo data: array) {
            if (com.aspose.email.internal.util.StringUtils.equalsOp(com.aspose.email.internal.util.StringUtils.toLowerInvariant(name),
                            com.aspose.email.internal.util.StringUtils.toLowerInvariant(data.getName()))) {
                return data.getEncoding();
            }
        }
        
        return FallbackEncoding.ENCODING;
    }
    
    /**
     * Null or empty is false; otherwise it is true when the regex, run with option flags 66, finds
     * at least one match.
     */
    static boolean matchesPattern(String value) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) {
            return false;
        }
        MatchCollection mc;
        if ((mc = com.aspose.email.internal.regex.Formatter.matches(value, StringDecoder.decode(new byte[] {}), 66)).count() > 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Same test as matchesPattern with a second regex.
     */
    static boolean matchesAlternatePattern(String value) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(value)) {
            return false;
        }
        MatchCollection mc;
        if ((mc = com.aspose.email.internal.regex.Formatter.matches(value, StringDecoder.decode(new byte[] {}), 66)).count() > 0) {
            return true;
        }
        
        return false;
    }

    /// Input should be 7-bit clean
    static boolean isValidAsciiHeader(String value, boolean folding) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        
        // A char above 127 fails. CR, LF and space count as a fold when at the start or after '='
        // and followed by '='. The index then jumps past that '=', as in "=\r\n =", and other CR
        // or LF fails only when folding is false.
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > 127) {
                return false;
            }
            
            // Folding
            if (value.charAt(i) == '\r' && i + 2 < value.length() &&
                    value.charAt(i + 1) == '\n' && value.charAt(i +
                    2) == ' ' &&
                    (i == 0 || value.charAt(i - 1) == '=')
                    &&
                    (i == value.length() - 1 || value.charAt(i +
                    3) == '=')
                    ) {
                i = i + 3;
            } else if (!folding && (value.charAt(i) == '\r' || value.charAt(i) == '\n')) {
                return false;
            }
            
        }
        return true;
    }

    
    /// Check bytes for ascii only content
    static boolean isAllAscii(byte[] barr) {
        // Masking with 0xFF reads each byte as 0 to 255, so bytes 0x80 and up count as non-ASCII.
        // An empty array counts as all ASCII.
        int value = 0xFF;
        for (byte bb: barr) {
            if ((bb & value) > 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like isValidAsciiHeader but with a limit of 255 and no fold handling: with folding false,
     * any CR or LF fails.
     */
    static boolean isLatin1Safe(String value, boolean folding) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        
        for (int i = 0; i < value.length(); i++) {
            char ch;
            if ((ch = value.charAt(i)) > 255) {
                return false;
            }
            
            if (!folding && (ch == '\r' || ch == '\n')) {
                return false;
            }
        }
        return true;
    }

    
    void writeTo(MimeContent stream, boolean normalContent) {
        throw new NotImplementedException();
    }
    /**
     * Both charset and encoding must be non-empty or an ArgumentException is thrown.
     */
    static String decodeWord(String charset, String encoding,String word) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(charset)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(encoding)) {
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        
        boolean isBase64 = com.aspose.email.internal.util.StringUtils.equalsWithComparison(encoding, "", (short) 5);
        boolean dec = false;
        // A word that is not 7-bit (folds allowed) is returned as is, undecoded.
        if (!(dec = isValidAsciiHeader(word, true))) {
            return word;
        }
        
        String txt = null;
        // Base64 text loses its tabs. For the other encoding, '_' is replaced before
        // quoted-printable decoding.
        txt = isBase64 ? com.aspose.email.internal.util.StringUtils.replace(word, "\t",
                "") :
                    com.aspose.email.internal.util.StringUtils.replace(word, "_",
                            StringDecoder.decode(new byte[] {}));
        
        
        EncodingHelper[] el = new EncodingHelper[]{null};
        // The charset lookup mirrors getWordEncoding: the code-page table first, then the name
        // search with its fallback.
        boolean success = CodePageEncoding.tryGetEncoding(charset, el);
        EncodingHelper enc = el[0];
        if (!success) {
            enc = findEncodingByName(charset);
        }
        
        // Both decoders write into the ASCII byte array and return the decoded length, and only
        // that prefix is turned into text.
        byte[] bytes = EncodingHelper.ascii().getBytes(txt);
        int len = 0;
        if (isBase64) {
            Base64DecodeStream strm = new Base64DecodeStream();
            len = strm.decode(bytes, 0, bytes.length);
        } else {
            QuotedPrintableCodec strm = new QuotedPrintableCodec();
            len = strm.decode(bytes, 0, bytes.length);
        }
        
        // An empty word yields an empty string without using the encoding.
        if (bytes.length == 0 && len == 0) {
            return "";
        }
        
        return enc.getStringRange(bytes, 0, len);
    }
    
    
    /**
     * Null is not blank, while an empty string is blank because no character fails the whitespace
     * test.
     */
    private static boolean isBlank(String value) {
        if (value == null) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
        		char charAt = value.charAt(i);
            if (!com.aspose.email.internal.b.CharUtils.isWhiteSpace(
            		charAt)) {
                return false;
            }
        }
        return true;
    }
}
