/*
 * Runs strings through stream converters by encoding the input into a MemoryStream, converting it
 * into a second MemoryStream and decoding the output bytes back to a string. Both streams are
 * disposed in finally blocks. The converter and the code pages used for input and output differ
 * from method to method. deflate with a code page, decodeSafe and the two-argument inflate log any
 * RuntimeException and return an empty string. htmlToRtf splits HTML with the nested HtmlTokenizer
 * and wraps each tag in an htmltag group.
 */
package com.aspose.email;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.CharUtil;
import com.aspose.email.internal.util.Environment;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/**
 * Provides methods for the Rich Text Format.
 */
final class RtfCodec {
    
	/**
	 * Splits HTML into tag and text tokens in one forward pass. The position is clamped to the
	 * source length, so next returns false once the end is reached.
	 */
	private static class HtmlTokenizer {
        private final String source;
        private int position;
        private boolean isTag = false;
        private String token;

        public HtmlTokenizer(String source) {
            this.source = source;
            this.position = 0;
        }

        public String getToken() {
            return token;
        }

        public boolean isTagToken() {
            return isTag;
        }

        private boolean atEnd() {
            return position >= source.length();
        }

        /**
         * Each call consumes one token from the current position: a comment up to and including
         * -->, a tag up to and including >, or text up to the next <. A missing terminator makes
         * the token run to the end of the source.
         */
        public boolean next() {
            if (atEnd())
                return false;
            char cNext = peekChar(0);
            final int startPos = position;

            // 1. starts with '<'?
            if (cNext == '<') {
                advance(1);

                // 1.1. Is comments?
                if ((peekChar(0) == '!') && (peekChar(1) == '-') && (peekChar(2) == '-')) {
                    // Skip
                    String endToken = "-->";
                    // A not-found result of -1 becomes the source length through clampPosition, so
                    // an unclosed comment takes the rest of the input.
                    position = StringArrayUtil.indexOf(source, endToken, position, (short)(endToken.length() + 1));
                    clampPosition();
                    advance(endToken.length());
                    // The token keeps the full comment text, from < through -->.
                    token = StringArrayUtil.substring(source, startPos, position - startPos);
                    this.isTag = true;
                    return true;
                }

                // 1.2. Is just a tag
                position = StringArrayUtil.indexOf(source, '>', position);
                clampPosition();
                advance(1);
                token = StringArrayUtil.substring(source, startPos, position - startPos);

                // 1.3 starts with 'script'
                if (StringArrayUtil.startsWith(getToken(), "<script")) {
                    // For a tag beginning with <script (case-sensitive), the body is skipped up to
                    // the closing </script (found case-insensitively), plus any whitespace and >.
                    // Script content therefore never becomes a token, and the token stays the
                    // opening tag alone.
                    String endToken = "</script";
                    position = StringArrayUtil.indexOf(source, "</script", position, StringComparison.OrdinalIgnoreCase);
                    clampPosition();
                    advance(endToken.length());
                    skipWhitespace();
                    // Skips '>' if present
                    if (peekChar(0) == '>')
                        advance(1);
                }

                isTag = true;
                return true;
            }

            // 2. starts with text (not tag)
            skipWhitespace();
            // Text tokens start at startPos, so leading whitespace stays in the token even though
            // the search begins after it.
            position = StringArrayUtil.indexOf(source, '<', position);
            clampPosition();
            token = StringArrayUtil.substring(source, startPos, position - startPos);
            isTag = false;
            return true;
        }

        private char peekChar(int skipCount) {
            final int charPosition = position + skipCount;
            // Reading past the end yields the NUL character, which matches none of the characters
            // next looks for.
            return (charPosition < source.length()) ? source.charAt(charPosition) : '\0';
        }

        private void advance(int step) {
            // Clamping to the source length means an advance past the end leaves atEnd true rather
            // than overshooting.
            position = MathUtil.min(position + step, source.length());
        }

        private void skipWhitespace() {
            while ((!atEnd()) && CharUtil.isWhiteSpace(peekChar(0)))
                advance(1);
        }

        private void clampPosition() {
            if (position < 0)
                position = source.length();
        }
    }

    // Escapes bytes above 127 as \\u control words unless the data contains \\bin sections.
    static byte[] escapeHighBytes(byte[] bytes) {
        ArrayList result = new ArrayList();
        // When any \bin marker is found, the method returns the input array itself rather than a
        // copy.
        if (Array.boxing(MailRtfConverter.findAllIndexes(bytes, "\\bin")).getLength() != 0)
            return bytes;
        for (byte b : bytes) {
            int unicodeCharNumber;
            // The mask reads the byte as unsigned 0 to 255, because Java bytes are signed.
            if ((b & 0xff) < 128) {
                result.addItem(b);
                continue;
            }
            switch (b & 0xff) {
                case 147: {
                    unicodeCharNumber = 8220;
                    break;
                }
                case 148: {
                    unicodeCharNumber = 8221;
                    break;
                }
                default: {
                    // Any other high byte is turned into a one-character string, and that string's
                    // first code point is used.
                    unicodeCharNumber = CharUtil.codePointAt(CharUtil.charToString((char) (b & 0xff)), 0);
                    break;
                }
            }
            result.addRange(Array.boxing(CodePage.getAscii().getBytes(
                    StringArrayUtil.format("\\u{0} ?", new Object[]{Integer.valueOf(unicodeCharNumber)}))));
        }
        // Copies the collected boxed bytes into a plain array sized to the list.
        byte[] bytesResult = new byte[result.size()];
        result.copyTo(Array.boxing(bytesResult));
        return bytesResult;
    }

    static String escapeUnicode(String rtfString) {
        StringBuilderWriter result = new StringBuilderWriter(StringArrayUtil.EMPTY);
        for (int i = 0; i < rtfString.length(); ++i) {
            final char c = rtfString.charAt(i);
            if (c < 128) {
                result.append(c);
            } else {
                result.appendFormat("\\u{0} ?", new Object[]{Integer.valueOf(BoolUtil.toInt32(Character.valueOf(c)))});
            }
        }
        return result.toString();
    }

    /**
     * Converts a stream and decodes the result with the converter's encoding.
     *
     * @param stream
     *            The stream to convert.
     * @param codePage
     *            A code page to be used, or null for the default.
     * @return The converted string.
     */
    public static String compressStream(Stream stream, CodePage codePage) {
        MemoryStream outputStream = new MemoryStream();
        try {
            // A null codePage selects StreamDecoder's default constructor; otherwise the encoding
            // for the code page number is passed in. The same codec then decodes the output bytes.
            StreamDecoder rtfComp = (codePage == null) ? new StreamDecoder() : new StreamDecoder(EncodingProvider.getEncoding(codePage.getCodePage()));
            rtfComp.transcode(stream, outputStream);
            return rtfComp.getCodec().toText(outputStream.toArray());
        } finally {
            if (outputStream != null)
                outputStream.dispose();
        }
    }

    /**
     * Converts a string with the default code page.
     *
     * @param rtfString
     *            The string to convert.
     * @return The converted string.
     */
    public static String decompress(String rtfString) {
        return decompress(rtfString, null);
    }

    /**
     * Converts a string with the specified code page.
     *
     * @param rtfString
     *            The string to convert.
     * @param codePage
     *            Default code page for conversion.
     * @return The converted string.
     */
    public static String decompress(String rtfString, CodePage codePage) {
        // The input string is encoded as ASCII before conversion, while the output is decoded with
        // the converter's codec.
        MemoryStream strStream = new MemoryStream(CodePage.getAscii().getBytes(rtfString));
        try {
            return compressStream(strStream, codePage);
        } finally {
            if (strStream != null) {
                strStream.dispose();
            }
        }
    }

    /**
     * Compresses string into an RTF string using the default code page.
     *
     * @param rtfString
     *            Rich Text Format string to compress.
     * @return The compressed string.
     */
    public static String compress(String rtfString) {
        return compress(rtfString, CodePage.getDefault());
    }

    /**
     * Compresses string into an RTF string.
     *
     * @param rtfString
     *            Rich Text Format string to compress.
     * @param codePage
     *            Default code page for conversion.
     * @return The compressed string.
     */
    public static String compress(String rtfString, CodePage codePage) {
        // codePage must be non-null: it encodes the input, and its encoding is set as both the
        // primary and the secondary cache, with the secondary cache decoding the result.
        MemoryStream sourceStream = new MemoryStream(codePage.getBytes(rtfString));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                StreamWriterAdapter rtfComp = new StreamWriterAdapter();
                rtfComp.setPrimaryCache(Encodings.getEncoding(codePage.getCodePage()));
                rtfComp.setSecondaryCache(Encodings.getEncoding(codePage.getCodePage()));
                rtfComp.transform(sourceStream, outputStream);
                byte[] bytes1 = outputStream.toArray();
                byte[] bytes = bytes1;
                return rtfComp.getSecondaryCache().getString(bytes);
            } finally {
                if (outputStream != null)
                    outputStream.dispose();
            }
        } finally {
            if (sourceStream != null)
                sourceStream.dispose();
        }
    }

    /**
     * Inflates an RTF string.
     *
     * @param rtfString
     *            Rich Text Format string to de-compress.
     * @return A string representing decompressed Rich Text Format string.
     */
    public static String inflate(String rtfString) {
        // The input is encoded with the default code page, but the result is decoded as ASCII.
        MemoryStream sourceStream = new MemoryStream(CodePage.getDefault().getBytes(rtfString));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                FormatStreamWriter dc = new FormatStreamWriter();
                dc.setCache(Encodings.getEncoding(CodePage.getDefault().getCodePage()));

                dc.transform(sourceStream, outputStream);
                return CodePage.getAscii().getString(outputStream.toArray());
            } finally {
                if (outputStream != null)
                    outputStream.dispose();
            }
        } finally {
            if (sourceStream != null)
                sourceStream.dispose();
        }
    }

    /**
     * Encodes a stream, optionally with the given encoding.
     *
     * @return The encoded string.
     */
    public static String encodeStream(Stream rtfStream, CodePage encoding) {
        MemoryStream outputStream = new MemoryStream();
        try {
            StreamTranscoder enc = new StreamTranscoder();
            // Without an encoding, the transcoder keeps its own default codec, which also decodes
            // the output.
            if (encoding != null)
                enc.setCodec(EncodingProvider.getEncoding(encoding.getCodePage()));
            enc.transcode(rtfStream, outputStream);
            byte[] bytes = outputStream.toArray();
            return enc.getCodec().toText(bytes);
        } finally {
            if (outputStream != null)
                outputStream.dispose();
        }
    }

    public static String deflate(String rtfString) {
        // Uses ASCII for the input bytes and the transcoder's default codec for the output, unlike
        // the two-argument overload.
        MemoryStream sourceStream = new MemoryStream(CodePage.getAscii().getBytes(rtfString));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                StreamTranscoder enc = new StreamTranscoder();
                enc.transcode(sourceStream, outputStream);
                byte[] bytes = outputStream.toArray();
                return enc.getCodec().toText(bytes);
            } finally {
                if (outputStream != null)
                    outputStream.dispose();
            }
        } finally {
            if (sourceStream != null)
                sourceStream.dispose();
        }
    }

    public static String deflate(String rtfString, CodePage encoding) {
        // A null encoding falls back to the default code page before any bytes are produced.
        if (encoding == null)
            encoding = CodePage.getDefault();
        try {
            MemoryStream sourceStream = new MemoryStream(encoding.getBytes(rtfString));
            try {
                MemoryStream outputStream = new MemoryStream();
                try {
                    FormatStreamWriter pl = new FormatStreamWriter();
                    pl.setCache(Encodings.getEncoding(encoding.getCodePage()));

                    pl.transform(sourceStream, outputStream);
                    return CodePage.getAscii().getString(outputStream.toArray());
                } finally {
                    if (outputStream != null)
                        outputStream.dispose();
                }
            } finally {
                if (sourceStream != null)
                    sourceStream.dispose();
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from encoding or conversion is logged, and the caller receives
            // an empty string instead of an exception.
            Logger.log(e.toString());
            return "";
        }
    }

    public static String deflateWithDefault(String rtfString) {
        return deflate(rtfString, null);
    }

    public static boolean isPhotoshopJpeg(byte[] data) {
        // Shorter data cannot hold the 128-byte header that this check reads, so it is rejected.
        if (Array.boxing(data).getLength() < 128)
            return false;
        // Only the first 128 bytes are examined, and data of exactly 128 bytes is used in place
        // without copying.
        byte[] pfd = new byte[128];
        if (Array.boxing(data).getLength() == 128)
            pfd = data;
        else if (Array.boxing(data).getLength() > 128)
            ArrayCopy.copy(Array.boxing(data), 0, Array.boxing(pfd), 0, 128);
        if (pfd[0] != 0)
            return false;
        // Byte 1, read unsigned, must lie in the range 1 to 63.
        if ((pfd[1] & 0xff) >= 64 || (pfd[1] & 0xff) <= 0)
            return false;
        // The int at offset 69 is turned back into bytes with BitConverter, decoded as ASCII and
        // compared with 8BIM; the int at offset 65 is compared with JPEG in the same way.
        if (!"8BIM".equals(CodePage.getAscii().getString(BitConverter.getBytes(BitConverter.toInt32(pfd, 69)))))
            return false;
        if (!"JPEG".equals(CodePage.getAscii().getString(BitConverter.getBytes(BitConverter.toInt32(pfd, 65)))))
            return false;
        // Bytes 74 and 82 must both be zero.
        if (pfd[74] != 0)
            return false;
        if (pfd[82] != 0)
            return false;
        return true;
    }

    public static String decodeSafe(String text) {
        try {
            MemoryStream sourceStream = new MemoryStream(CodePage.getDefault().getBytes(text));
            try {
                MemoryStream outputStream = new MemoryStream();
                try {
                    // Encodes the input with the default code page, converts it with
                    // StreamReaderFactory using that code page's encoding, and decodes the result
                    // as ASCII.
                    StreamReaderFactory pl = new StreamReaderFactory();
                    pl.setOutput(EncodingProvider.getEncoding(CodePage.getDefault().getCodePage()));
                    pl.transform(sourceStream, outputStream);
                    return CodePage.getAscii().getString(outputStream.toArray());
                } finally {
                    if (outputStream != null)
                        outputStream.dispose();
                }
            } finally {
                if (sourceStream != null)
                    sourceStream.dispose();
            }
        } catch (RuntimeException e) {
            Logger.log(e.toString());
            return "";
        }
    }

    public static String inflate(String text, CodePage encoding) {
        try {
            // A null encoding throws NullPointerException here, and the catch below logs it and
            // returns an empty string.
            MemoryStream sourceStream = new MemoryStream(encoding.getBytes(text));
            try {
                MemoryStream outputStream = new MemoryStream();
                try {
                    StreamReaderFactory pl = new StreamReaderFactory();
                    pl.setOutput(EncodingProvider.getEncoding(encoding.getCodePage()));

                    pl.transform(sourceStream, outputStream);
                    // Unlike decodeSafe, this decodes the output with the same encoding that
                    // encoded the input.
                    return encoding.getString(outputStream.toArray());
                } finally {
                    if (outputStream != null)
                        outputStream.dispose();
                }
            } finally {
                if (sourceStream != null)
                    sourceStream.dispose();
            }
        } catch (RuntimeException e) {
            Logger.log(e.toString());
            return "";
        }
    }

    /**
     * Convert html to rtf.
     *
     * @param htmlString htmlString
     * @return rtf string
     */
    public static String htmlToRtf(String htmlString) {
        StringBuilderWriter rtf = new StringBuilderWriter();
        // Backslashes are doubled first, so the escapes added by the later replacements are not
        // doubled again. Braces then become \{ and \}, the objattph image placeholder is removed
        // and &nbsp; becomes a space. Non-ASCII chars are escaped last.
        String html =
                escapeUnicode(StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil
                        .replace(htmlString, "\\", "\\\\"), "\\t", "\\tab"), "{", "\\{"), "}", "\\}"),
                "<img src=\"objattph://\">", ""), "&nbsp;", " "));
        HtmlTokenizer tokenizer = new HtmlTokenizer(html);

        while (tokenizer.next()) {
            String token = tokenizer.getToken();
            if (tokenizer.isTagToken()) {
                // Each tag becomes {\*\htmltag <tag>} with a line separator before it unless
                // nothing has been written yet; for example, a later <b> gives a newline followed
                // by {\*\htmltag <b>}. The doubled }} in the format yields one brace, and </p>
                // also gets \htmlrtf\par\htmlrtf0 after its group.
                String html_close = ("</p>".equals(token))
                        ? "{2}{0}{1}}}\\htmlrtf\\par\\htmlrtf0"
                        : "{2}{0}{1}}}";

                rtf.appendFormat(html_close, new Object[]{"{\\*\\htmltag ", token,
                        (rtf.getLength() == 0) ? StringArrayUtil.EMPTY : Environment.getNewLine()});
            } else
                rtf.append(token);
        }

        String rtf_open =
                StringArrayUtil.concat(new String[]{"{\\rtf1\\ANSI\\ansicpg1251\\fromhtml1", Environment.getNewLine()});
        String rtf_close =
                StringArrayUtil.concat(new String[]{"{\\*\\htmltag64}", Environment.getNewLine()});
        // Following the {0}{2}{1} order in the format, the output is the header, then the
        // htmltag64 group, then the body, then a final brace.
        return StringArrayUtil.format("{0}{2}{1}}}", new Object[]{rtf_open, rtf, rtf_close});
    }
}
