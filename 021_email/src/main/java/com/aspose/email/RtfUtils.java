/*
 * Static helpers that pass strings and streams through filter objects, turn HTML into an RTF
 * document with embedded htmltag groups, escape non-ASCII text and bytes for RTF, and test a byte
 * header for fixed markers. Each string helper turns its input into bytes in a MemoryStream, runs
 * one filter's transform into a second MemoryStream, and decodes the output bytes. Both streams
 * are disposed in finally blocks. The try variants catch RuntimeException, log it and return an
 * empty string. htmlToRtf escapes the HTML first and then walks it with the private HtmlTokenizer,
 * which splits markup tokens from text tokens.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.system.ByteConverter;
import com.aspose.email.internal.system.ConvertUtils;
import com.aspose.email.internal.system.EnvironmentHelper;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.MemoryStream;

final class RtfUtils {

    /**
     * Uses the platform default ByteEncoding both to turn the string into bytes and as the
     * filter's encoding.
     */
    public static String decodeString(String stringData) {
        return decodeString(stringData, ByteEncoding.getDefault());
    }

    /**
     * The same encoding turns stringData into input bytes and is set as both the target and the
     * source encoding of the filter. The output is decoded with whatever encoding the filter
     * reports after transform, not with the argument itself. A null encoding fails at getBytes,
     * before any stream exists.
     */
    public static String decodeString(String stringData, ByteEncoding encoding) {
        MemoryStream stream = new MemoryStream(encoding.getBytes(stringData));
        try {
            MemoryStream outStream = new MemoryStream();
            try {
                StringDecoder binHexFilter = new StringDecoder();
                binHexFilter.setEncoding(encoding);
                binHexFilter.setSourceEncoding(encoding);

                binHexFilter.transform(stream, outStream);

                byte[] bytes = outStream.toArray();
                return binHexFilter.getEncoding().getString(bytes);
            } finally {
                outStream.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    /**
     * A null encoding makes decodeStream build its TextDecoder with the no-argument constructor.
     */
    public static String decodeText(String stringData) {
        return decodeText(stringData, null);
    }

    public static String decodeText(String stringData, ByteEncoding encoding) {
        // Input bytes always come from the ASCII encoding, whatever encoding is passed; that
        // encoding only configures the decoder.
        MemoryStream stream = new MemoryStream(ByteEncoding.getAscii().getBytes(stringData));
        try {
            return decodeStream(stream, encoding);
        } finally {
            stream.dispose();
        }
    }

    /**
     * Reads from the caller's stream and leaves it open; only the output buffer is disposed here.
     * The result is decoded with the decoder's own encoding, which is its built-in one when
     * encoding is null.
     */
    public static String decodeStream(com.aspose.email.system.io.Stream stream, ByteEncoding encoding) {
        MemoryStream outStream = new MemoryStream();
        try {
            final TextDecoder binHexFilter = encoding == null ? new TextDecoder() : new TextDecoder(encoding);
            binHexFilter.transform(stream, outStream);
            byte[] bytes = outStream.toArray();
            return binHexFilter.getEncoding().getString(bytes);
        } finally {
            outStream.dispose();
        }
    }

    /**
     * Input bytes come from the default encoding and the filtered bytes are read back as ASCII
     * text.
     */
    public static String encodeString(String stringData) {
        MemoryStream stream = new MemoryStream(ByteEncoding.getDefault().getBytes(stringData));
        try {
            MemoryStream outStream = new MemoryStream();
            try {
                StringEncoder binHexFilter = new StringEncoder();

                binHexFilter.setEncoding(ByteEncoding.getDefault());
                binHexFilter.transform(stream, outStream);

                byte[] bytes = outStream.toArray();
                return ByteEncoding.getAscii().getString(bytes);
            } finally {
                outStream.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    /**
     * The caller owns the input stream and it stays open. The encoder keeps its built-in encoding
     * when encoding is null, and that same encoding then decodes the output.
     */
    public static String encodeStream(com.aspose.email.system.io.Stream stream, ByteEncoding encoding) {
        com.aspose.email.system.io.MemoryStream outStream = new com.aspose.email.system.io.MemoryStream();
        try {
            StreamEncoder base64Coder = new StreamEncoder();
            if (encoding != null) {
                base64Coder.setEncoding(encoding);
            }
            base64Coder.transform(stream, outStream);
            byte[] bytes = outStream.toArray();
            return base64Coder.getEncoding().getString(bytes);
        } finally {
            outStream.dispose();
        }
    }

    /**
     * Works like encodeStream with a null encoding, except that the input is the ASCII bytes of
     * stringData in a stream that is disposed here.
     */
    public static String decodeWithDefaults(String stringData) {

        com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(ByteEncoding.getAscii().getBytes(stringData));
        try {
            com.aspose.email.system.io.MemoryStream outStream = new com.aspose.email.system.io.MemoryStream();
            try {
                StreamEncoder base64Coder = new StreamEncoder();
                base64Coder.transform(stream, outStream);
                byte[] bytes = outStream.toArray();
                return base64Coder.getEncoding().getString(bytes);
            } finally {
                outStream.dispose();
            }
        } finally {
            stream.dispose();
        }
    }

    /**
     * Any RuntimeException from encoding, transform or decoding is logged and becomes an empty
     * string, so a caller cannot tell a failure from an empty result. The streams are disposed
     * before the catch runs.
     */
    public static String tryDecodeString(String stringData) {
        try {
            com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(ByteEncoding.getDefault().getBytes(stringData));
            try {
                com.aspose.email.system.io.MemoryStream outStream = new com.aspose.email.system.io.MemoryStream();
                try {
                    StringTranscoder base64Filter = new StringTranscoder();
                    base64Filter.setEncoding(ByteEncoding.getDefault());
                    base64Filter.transform(stream, outStream);
                    byte[] bytes = outStream.toArray();
                    return ByteEncoding.getAscii().getString(bytes);
                } finally {
                    outStream.dispose();
                }
            } finally {
                stream.dispose();
            }
        } catch (RuntimeException e) {
            com.aspose.email.internal.diagnostics.Logger.log(e.toString());
            return "";
        }
    }

    /**
     * Unlike the one-argument form, the output is decoded with the given encoding. A null encoding
     * throws inside the try, so it is logged and yields an empty string.
     */
    public static String tryDecodeString(String stringData, ByteEncoding encoding) {
        try {
            com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(encoding.getBytes(stringData));
            try {
                com.aspose.email.system.io.MemoryStream outStream = new com.aspose.email.system.io.MemoryStream();
                try {
                    StringTranscoder base64Filter = new StringTranscoder();
                    base64Filter.setEncoding(encoding);
                    byte[] bytes;
                    base64Filter.transform(stream, outStream);
                    bytes = outStream.toArray();
                    return encoding.getString(bytes);
                } finally {
                    outStream.dispose();
                }
            } finally {
                stream.dispose();
            }
        } catch (RuntimeException e) {
            com.aspose.email.internal.diagnostics.Logger.log(e.toString());
            return "";
        }
    }

    public static String tryEncodeString(String stringData, ByteEncoding encoding) {
        // Null falls back to the default encoding here, before the try, so it does not reach the
        // catch.
        if (encoding == null) {
            encoding = ByteEncoding.getDefault();
        }
        try {
            com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(encoding.getBytes(stringData));
            try {
                com.aspose.email.system.io.MemoryStream outStream = new com.aspose.email.system.io.MemoryStream();
                try {
                    TextEncoder base64Coder = new TextEncoder();
                    base64Coder.setEncoding(encoding);
                    base64Coder.transform(stream, outStream);
                    byte[] bytes = outStream.toArray();
                    return ByteEncoding.getAscii().getString(bytes);
                } finally {
                    outStream.dispose();
                }
            } finally {
                stream.dispose();
            }
        } catch (RuntimeException e) {
            com.aspose.email.internal.diagnostics.Logger.log(e.toString());
            return "";
        }
    }

    public static String tryEncodeString(String stringData) {
        return tryEncodeString(stringData, null);
    }


    public static String htmlToRtf(String html) {
        com.aspose.email.internal.text.TextBuilder rtf = new com.aspose.email.internal.text.TextBuilder();

        String htmlCopy = StringHelper.replace(html, "\\", "\\\\");
        htmlCopy = StringHelper.replace(htmlCopy, "\\t", "\\tab");

        htmlCopy = StringHelper.replace(htmlCopy, "{", "\\{");
        htmlCopy = StringHelper.replace(htmlCopy, "}", "\\}");

        // Removes this exact img placeholder tag and rewrites a few entities before tokenizing;
        // other entities pass through as text.
        htmlCopy = StringHelper.replace(htmlCopy, "<img src=\"objattph://\">", "");
        htmlCopy = StringHelper.replace(htmlCopy, "&nbsp;", " ");
        htmlCopy = StringHelper.replace(htmlCopy, "&amp;", "");
        htmlCopy = StringHelper.replace(htmlCopy, "&#xa0;", "<b>");
        htmlCopy = StringHelper.replace(htmlCopy, "&#xad;", "");
        htmlCopy = escapeUnicode(htmlCopy);
        HtmlTokenizer tokenizer = new HtmlTokenizer(htmlCopy);
        // p is set again on every markup token, so it is true only for the text between a <pre>
        // token and the next markup token; in that text each newline becomes \line followed by a
        // newline.
        boolean p = false;
        while (tokenizer.next()) {
            String html_Token = tokenizer.getToken();
            // isComment is true for tags, comments, style blocks and script tags, and false for
            // text runs. Each markup token goes into an RTF htmltag destination group instead of
            // being copied as text.
            if (tokenizer.isComment()) {
                p = "<pre>".equals(html_Token);
                // Paragraph openers, matched exactly or by the class or style prefix, open an
                // htmlrtf group that the closing-paragraph branch ends with \par}.
                if ("<p>".equals(html_Token)
                        || "<P>".equals(html_Token)
                        || StringHelper.startsWith(html_Token, "<p class")
                        || StringHelper.startsWith(html_Token, "<p style")) {
                    rtf.appendFormat("{0}{1}{2}", "{\\*\\htmltag ", html_Token, "}\\htmlrtf {\\htmlrtf0 ");
                } else if ("</p>".equals(html_Token)
                        || "</P>".equals(html_Token)) {
                    rtf.appendFormat("{0}{1}{2}",
                            new Object[]{
                                    StringHelper.concat(new String[]
                                            {
                                                    "\\htmlrtf\\par}\\htmlrtf0",
                                                    EnvironmentHelper.getNewLine(),
                                                    "\\htmlrtf \\par",
                                                    EnvironmentHelper.getNewLine(),
                                                    "\\htmlrtf0",
                                                    EnvironmentHelper.getNewLine(),
                                                    "{\\*\\htmltag "
                                            }
                                    ),
                                    html_Token,
                                    StringHelper.concat(new String[]
                                            {
                                                    "}",
                                                    EnvironmentHelper.getNewLine(),
                                                    "{\\*\\htmltag0 \\par }"
                                            }
                                    )
                            }
                    );
                } else if ("<pre>".equals(html_Token)) {
                    // A pre tag gets htmltag128 and a plain group in font 1 at size 20
                    // half-points, which the </pre> branch closes with htmltag136.
                    rtf.appendFormat("{0}{1}{2}", "{\\*\\htmltag128 ", html_Token, "}\\htmlrtf {\\pard\\plain\\f1\\fs20 \\htmlrtf0 \\htmlrtf {\\htmlrtf0");
                } else if ("</pre>".equals(html_Token)) {
                    rtf.appendFormat("{0}{1}{2}",
                            new Object[]{
                                    StringHelper.concat(new String[]
                                            {
                                                    "\\htmlrtf\\par}\\htmlrtf0",
                                                    EnvironmentHelper.getNewLine(),
                                                    "{\\*\\htmltag136 "

                                            }
                                    ),
                                    html_Token,
                                    StringHelper.concat(new String[]
                                            {
                                                    "}\\htmlrtf }\\htmlrtf0",
                                                    EnvironmentHelper.getNewLine(),
                                                    "{\\*\\htmltag0 \\par }"
                                            }
                                    )
                            }
                    );
                } else if (StringHelper.startsWith(html_Token, "<!--"))
                    rtf.append(StringHelper.concat(new String[]
                            {
                                    EnvironmentHelper.getNewLine(),
                                    "{\\*\\htmltag241 ",
                                    html_Token,
                                    "}"
                            }
                    ));
                else {
                    // Any other markup token is preceded by a newline and an htmltag \par group,
                    // except when rtf is still empty, so the output never starts with that
                    // separator.
                    rtf.appendFormat("{0}{1}{2}{3}", rtf.getLength() == 0 ? StringHelper.EMPTY : StringHelper.concat(new String[]
                            {
                                    EnvironmentHelper.getNewLine(),
                                    "{\\*\\htmltag \\par }"
                            }
                    ), "{\\*\\htmltag ", html_Token, "}");
                }
            } else if (p) {
                rtf.append(StringHelper.replace(html_Token, EnvironmentHelper.getNewLine(), StringHelper.concat(new String[]{"\\line", EnvironmentHelper.getNewLine()})));
            } else {
                // Text outside pre is copied as is, since its escaping was done before tokenizing.
                rtf.append(html_Token);
            }
        }

        // The header declares RTF version 1, the ANSI character set with code page 1251, and
        // fromhtml1.
        String str1 = StringHelper.concat(new String[]{"{\\rtf1\\ANSI\\ansicpg1251\\fromhtml1", EnvironmentHelper.getNewLine()});
        String str2 = StringHelper.concat(new String[]{"{\\*\\htmltag64}", EnvironmentHelper.getNewLine()});
        // Arguments are placed in the order 0, 2, 1: header, then the htmltag64 line, then the
        // body, followed by the brace that closes the rtf1 group.
        return StringHelper.format("{0}{2}{1}}}", new Object[]{str1, rtf, str2});
    }

    /**
     * Returns false for fewer than 128 bytes; otherwise only the first 128 bytes are checked.
     * Besides the first two bytes, bytes 65 to 68 must read as ASCII JPEG, bytes 69 to 72 as 8BIM,
     * and bytes 74 and 82 must be zero.
     */
    public static boolean isPhotoshopJpeg(byte[] data) {

        if (data.length < 128) {
            return false;
        }

        byte[] header = new byte[128];
        // An array of exactly 128 bytes is used directly as the header.
        if (data.length == 128) {
            header = data;
        } else if (data.length > 128) {
            ArrayUtils.copy(Array.boxing(data), 0, Array.boxing(header), 0, 128);
        }

        int b;
        b = header[0];
        if (b != 0) {
            return false;
        }

        // the second byte must lie between 1 and 63
        b = header[1];
        // Masking with 0xff reads the byte as 0 to 255, so bytes of 0x80 and above are rejected
        // rather than seen as negative.
        if (((b & 0xff) >= 64) || ((b & 0xff) <= 0)) {
            return false;
        }

        return ("8BIM".equals(ByteEncoding.getAscii().getString(ByteConverter.getBytes(ByteConverter.toInt32(header, 69)))) && "JPEG".equals(ByteEncoding.getAscii().getString(ByteConverter.getBytes(ByteConverter.toInt32(header, 65)))) && header[74] == 0 && header[82] == 0);


    }

    /**
     * Returns the same array unchanged whenever \bin occurs anywhere, since RTF \bin data is raw
     * binary and rewriting its bytes would alter it. Otherwise it builds a new array in which
     * bytes below 0x80 pass through unchanged.
     */
    static byte[] escapeHighBytes(byte[] rtf) {
        final ArrayList lst = new ArrayList();

        if (ContentScanner.findAll(rtf, "\\bin").length == 0) {
            // replace bytes of 128 and above with \'XX hex escape sequences
            for (byte b : rtf) {
                if ((b & 0xff) < 0x80) {
                    lst.addItem(b);
                } else {
                    byte[] chars = ByteEncoding.getAscii().getBytes(StringHelper.format("\\'{0:X}", new Object[]{ObjectConverter.convert(b)}));
                    lst.addRange(Array.boxing(chars));
                }
            }
            // The boxed list is copied into a primitive array sized to the escaped length, which
            // grows by the escape text for each high byte.
            byte[] result = new byte[lst.size()];
            lst.copyTo(Array.boxing(result));
            return result;
        }
        return rtf;
    }

    static String escapeUnicode(String htmlText) {
        final com.aspose.email.internal.text.TextBuilder escapedHtml = new com.aspose.email.internal.text.TextBuilder(StringHelper.EMPTY);
        for (int i = 0; i < htmlText.length(); i++) {
            char c = htmlText.charAt(i);
            if (c < (char) 128) {
                escapedHtml.append(c);
            } else {
                escapedHtml.appendFormat("\\u{0} ?", new Object[]{ConvertUtils.toInt32(Character.valueOf(c))});
            }
        }
        return escapedHtml.toString();
    }

    /**
     * Single-pass tokenizer: each next call reads one token starting at position, sets token and
     * the comment flag, and leaves position after it. Searches that find nothing move position to
     * the end through clampPosition, so the last token runs to the end of the text.
     */
    private static class HtmlTokenizer {
        private final String text;
        private int position;
        private boolean comment = false;
        private String token;

        public HtmlTokenizer(String text) {
            this.text = text;
            position = 0;
        }

        public String getToken() {
            return token;
        }

        public boolean isComment() {
            return comment;
        }

        private boolean isAtEnd() {
            return position >= text.length();
        }

        /**
         * Returns false only once position has reached the end. A token that starts with < is
         * markup unless ContentScanner.isPlainText accepts its inside; anything else is text up to
         * the next <.
         */
        public boolean next() {
            if (isAtEnd()) {
                return false;
            }
            char p = peek(0);
            int token_Start = position;
            if (p == '<') {
                int pos = StringHelper.indexOf(text, '>', token_Start);
                String sub;
                if (pos == -1) {
                    sub = StringHelper.substring(text, token_Start + 1);
                } else {
                    sub = StringHelper.substring(text, token_Start + 1, pos - token_Start - 1);
                }

                // Angle-bracket text that passes the plain-text check becomes a text token that
                // includes both brackets.
                if (ContentScanner.isPlainText(sub)) {
                    position = pos + 1;
                    clampPosition();
                    token = StringHelper.substring(text, token_Start, position - token_Start);
                    comment = false;
                    return true;
                }

                advance(1);
                p = peek(0);
                // When a double quote follows <, the token runs through the next "> and counts as
                // text.
                if (p == '"') {
                    String strName = "\">";
                    position = StringHelper.indexOf(text, strName, position, (short) 4);
                    clampPosition();
                    advance(strName.length());
                    token = StringHelper.substring(text, token_Start, position - token_Start);
                    comment = false;
                    return true;
                }

                // Comments run through -->, and each CRLF pair inside them is replaced by the RTF
                // \par control word.
                if (p == '!' && peek(1) == '-' && peek(2) == '-') {
                    String strName = "-->";
                    position = StringHelper.indexOf(text, strName, position, (short) 4);
                    clampPosition();
                    advance(strName.length());
                    token = StringHelper.substring(text, token_Start, position - token_Start);
                    token = StringHelper.replace(token, "\r\n", "\\par ");
                    comment = true;
                    return true;
                }

                position = StringHelper.indexOf(text, '>', position);
                clampPosition();
                advance(1);

                token = StringHelper.substring(text, token_Start, position - token_Start);

                // A style tag takes in everything up to and including </style>, so the whole block
                // becomes one markup token.
                if (StringHelper.startsWith(getToken(), "<style", (short) 5)) {
                    String strName = "</style>";
                    int nest = position;
                    position = StringHelper.indexOf(text, strName, position, (short) 5);
                    clampPosition();
                    advance(strName.length());
                    token = StringHelper.concat(new String[]
                            {
                                    token,
                                    StringHelper.substring(text, nest, position - nest)
                            }
                    );
                }

                // For a script tag the token stays the opening tag alone; position moves past
                // </script, any whitespace and a closing >, so the script body and end tag are
                // never returned as tokens.
                if (StringHelper.startsWith(getToken(), "<script", (short) 5)) {
                    String strName = "</script";
                    position = StringHelper.indexOf(text, strName, position, (short) 5);
                    clampPosition();
                    advance(strName.length());
                    skipWhitespace();

                    if (peek(0) == '>') {
                        advance(1);
                    }
                }

                // Plain tags, style blocks and script tags all reach this line, so each is marked
                // as markup.
                comment = true;
            } else {
                // token_Start was taken before the whitespace is skipped, so leading whitespace
                // stays in the text token; the skip only moves the start of the search for <.
                skipWhitespace();
                position = StringHelper.indexOf(text, '<', position);
                clampPosition();
                token = StringHelper.substring(text, token_Start, position - token_Start);
                comment = false;
            }
            return true;
        }

        /**
         * Returns char 0 past the end, so lookahead checks such as the comment test fail instead
         * of throwing near the end of the text.
         */
        private char peek(int relativePosition) {
            int index = position + relativePosition;
            if (index < text.length()) {
                return text.charAt(index);
            }
            return (char) 0;
        }

        /**
         * Clamps to the text length so position never passes the end, even after a search has
         * already moved it there.
         */
        private void advance(int relativePosition) {
            position = MathUtils.min(position + relativePosition, text.length());
        }

        private void skipWhitespace() {
            while (!isAtEnd() && com.aspose.email.internal.system.CharUtils.isWhiteSpace(peek(0)))
                advance(1);
        }

        /**
         * A negative search result means nothing was found; mapping it to the text length makes
         * the token run to the end and the next call return false.
         */
        private void clampPosition() {
            if (position < 0) {
                position = text.length();
            }
        }
    }

}
