/*
 * Static helpers that turn strings or byte streams into other text forms. Most methods follow one
 * path: get bytes from the text with some encoding, wrap them in a MemoryStream, and let a
 * transformer write its output into a second MemoryStream. That output is turned back into a
 * string, and both streams are disposed in finally blocks. encodeTextWith and encodeTextSafe log
 * runtime failures and return empty text. The class also holds a 128-byte header check with its
 * CRC-16 routine and a splitter that escapes high bytes outside numbered sections.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BufferHelper;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.logging.DebugLog;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.regex.RegexPattern;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class StringCodec {

    /**
     * Uses the default encoding from TextEncoding.
     */
    public static String decodeText(String text) {
        return decodeTextWith(text, TextEncoding.getDefault());
    }

    /**
     * encoding must not be null. Its code page both encodes the input and, through the secondary
     * cache, decodes the transformed bytes.
     */
    public static String decodeTextWith(String text, TextEncoding encoding) {
        Guard.requireNonNull(encoding, StringDecoder.decode(new byte[] {}));
        MemoryStream src = new MemoryStream(encoding.getBytes(text));
        try {
            MemoryStream trg = new MemoryStream();
            try {
                StreamWriterAdapter analyzer = new StreamWriterAdapter();
                analyzer.setPrimaryCache(Encodings.getEncoding(encoding.getCodePage()));
                analyzer.setSecondaryCache(Encodings.getEncoding(encoding.getCodePage()));
                analyzer.transform(src, trg);
                byte[] data = trg.toArray();
                return analyzer.getSecondaryCache().getString(data);
            } finally {
                if (trg != null) {
                    trg.dispose();
                }
            }
        } finally {
            if (src != null) {
                src.dispose();
            }
        }
    }

    public static String decodeAuto(String text) {
        return decodeAutoWith(text, null);
    }

    /**
     * The text is always turned into bytes as ASCII; a null encoding lets StreamDecoder choose its
     * codec itself.
     */
    public static String decodeAutoWith(String text, TextEncoding encoding) {
        MemoryStream src = new MemoryStream(TextEncoding.getAscii().getBytes(text));
        try {
            return decodeStream(src, encoding);
        } finally {
            if (src != null) {
                src.dispose();
            }
        }
    }

    public static String decodeBytes(byte[] data, TextEncoding encoding) {
        MemoryStream src = new MemoryStream(data);
        try {
            return decodeStream(src, encoding);
        } finally {
            if (src != null) {
                src.dispose();
            }
        }
    }

    /**
     * The caller keeps ownership of src, which is not disposed here. After transcoding, each pair
     * in the replacements table is applied to the whole decoded text, in the order the dictionary
     * iterates.
     */
    public static String decodeStream(Stream src, TextEncoding encoding) {
        Guard.requireNonNull(src, StringDecoder.decode(new byte[] {}));

        MemoryStream trg = new MemoryStream();
        try {
            StreamDecoder analyzer = encoding == null ? new StreamDecoder() : new StreamDecoder(EncodingProvider.getEncoding(encoding.getCodePage()));
            analyzer.transcode(src, trg);
            byte[] data = trg.toArray();
            String text = analyzer.getCodec().toText(data);
            TextBuilder sb = new TextBuilder(text);
            for (KeyValuePair<String, String> entry : replacements) {
                sb.replace(entry.getKey(), entry.getValue());
            }
            return sb.toString();
        } finally {
            if (trg != null) {
                trg.dispose();
            }
        }
    }

    /**
     * Null and empty text both go through as empty text. The input is encoded with the default
     * encoding, and the transformer's output is read back as ASCII.
     */
    public static String encodeText(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            text = StringHelper.EMPTY;
        }
        MemoryStream src = new MemoryStream(TextEncoding.getDefault().getBytes(text));
        try {
            MemoryStream trg = new MemoryStream();
            try {
                FormatStreamWriter encoder = new FormatStreamWriter();
                encoder.setCache(Encodings.getEncoding(TextEncoding.getDefault().getCodePage()));
                encoder.transform(src, trg);
                byte[] data = trg.toArray();
                return TextEncoding.getAscii().getString(data);
            } finally {
                if (trg != null) {
                    trg.dispose();
                }
            }
        } finally {
            if (src != null) {
                src.dispose();
            }
        }
    }

    /**
     * Without an encoding the transcoder keeps its own codec, and that same codec decodes the
     * result; src stays open for the caller.
     */
    public static String encodeStream(Stream src, TextEncoding encoding) {
        MemoryStream trg = new MemoryStream();
        try {
            StreamTranscoder encoder = new StreamTranscoder();
            if (encoding != null) {
                encoder.setCodec(EncodingProvider.getEncoding(encoding.getCodePage()));
            }
            encoder.transcode(src, trg);
            byte[] data = trg.toArray();
            EncodingProvider charset = encoder.getCodec();
            return charset.toText(data);
        } finally {
            if (trg != null) {
                trg.dispose();
            }
        }
    }

    /**
     * Like encodeStream with no encoding, except that the source is the text's ASCII bytes.
     */
    public static String encodeTextSimple(String text) {
        MemoryStream src = new MemoryStream(TextEncoding.getAscii().getBytes(text));
        try {
            MemoryStream trg = new MemoryStream();
            try {
                StreamTranscoder encoder = new StreamTranscoder();
                encoder.transcode(src, trg);
                byte[] data = trg.toArray();
                return encoder.getCodec().toText(data);
            } finally {
                if (trg != null) {
                    trg.dispose();
                }
            }
        } finally {
            if (src != null) {
                src.dispose();
            }
        }
    }

    /**
     * Any RuntimeException, including the NullPointerException from a null encoding, is logged and
     * turns into empty text.
     */
    public static String encodeTextWith(String text, TextEncoding encoding) {
        try {
            MemoryStream src = new MemoryStream(encoding.getBytes(text));
            try {
                MemoryStream trg = new MemoryStream();
                try {
                    StreamReaderFactory encoder = new StreamReaderFactory();
                    // UTF-8 input switches the encoder off.
                    if (encoding.equals(TextEncoding.getUtf8())) {
                        encoder.setEnabled(false);
                    }
                    // ASCII text whose escapes name codes above 126 is written and read back as
                    // UTF-8 instead. The source bytes were already produced with ASCII above, so
                    // only the output codec and the final decoding change.
                    if (encoding.equals(TextEncoding.getAscii()) && needsEncoding(text)) {
                        encoding = TextEncoding.getUtf8();
                    }
                    encoder.setOutput(EncodingProvider.getEncoding(encoding.getCodePage()));
                    encoder.transform(src, trg);

                    byte[] data = trg.toArray();
                    return encoding.getString(data);
                } finally {
                    if (trg != null) {
                        trg.dispose();
                    }
                }
            } finally {
                if (src != null) {
                    src.dispose();
                }
            }
        } catch (RuntimeException e) {
            DebugLog.write(e.toString());
            return "";
        }
    }

    // True when an escaped character code in the text lies above 126.
    private static boolean needsEncoding(String text) {
        // The match runs under a timeout, and a timed-out match yields no result, which counts as
        // false.
        TaskResult match = TimeoutRunner.runWithTimeout(new com.aspose.email.internal.regex.Regex(StringDecoder.decode(new byte[] {}), 66), new ExecutionOptions(text));
        if (!match.isTimedOut()) {
            for (com.aspose.email.internal.regex.Match group : match.getResult()) {
                try {
                    // One form has a three-character prefix and the other a two-character one; the
                    // prefix is cut off and the rest trimmed and parsed.
                    long codePage = StringHelper.startsWith(group.getValue(), StringDecoder.decode(new byte[] {})) ? NumberParser.parseLong(StringHelper.trim(StringHelper.substring(group.getValue(), 3), new char[] {}), 515)
                            : NumberParser.parseLong(StringHelper.trim(StringHelper.substring(group.getValue(), 2), new char[] {}));
                    // Only the low 32 bits, read as unsigned, are compared. A match that fails to
                    // parse is skipped and does not end the scan.
                    if ((codePage & 0xFFFFFFFFL) <= 126)
                        continue;
                    return true;
                } catch (RuntimeException e) {
                }
            }
        }

        return false;
    }

    /**
     * A null encoding falls back to the default. Unlike encodeText, null or empty text is not
     * replaced first, and any RuntimeException is logged and yields empty text.
     */
    public static String encodeTextSafe(String text, TextEncoding encoding) {
        if (encoding == null) {
            encoding = TextEncoding.getDefault();
        }
        try {
            MemoryStream src = new MemoryStream(encoding.getBytes(text));
            try {
                MemoryStream trg = new MemoryStream();
                try {
                    FormatStreamWriter encoder = new FormatStreamWriter();
                    encoder.setCache(Encodings.getEncoding(encoding.getCodePage()));
                    encoder.transform(src, trg);
                    byte[] data = trg.toArray();
                    return TextEncoding.getAscii().getString(data);
                } finally {
                    if (trg != null) {
                        trg.dispose();
                    }
                }
            } finally {
                if (src != null) {
                    src.dispose();
                }
            }
        } catch (RuntimeException e) {
            DebugLog.write(e.toString());
            return "";
        }
    }

    public static String encodeTextSafeAuto(String text) {
        return encodeTextSafe(text, null);
    }

    /**
     * Plain text is first wrapped through a format pattern, then every input goes through
     * TagFormatter.
     */
    public static String normalizeText(String text) {
        if (TagFormatter.isPlainText(text)) {
            text = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { text });
        }
        return new TagFormatter().format(text);
    }

    /**
     * The static block below fills this table. Static initializers run in textual order, so the
     * dictionary already exists when the pairs are added.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();

    static {
        replacements.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        replacements.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));

        replacements.addItem(StringDecoder.decode(new byte[] {}),
                StringDecoder.decode(new byte[] {}));
    }

    /**
     * Needs at least 128 bytes, and only the first 128 are examined.
     */
    public static boolean isValidHeader(byte[] header) {
        if (header.length < 128)
            return false;

        byte[] headerBytes = new byte[128];
        if (header.length == 128) {
            headerBytes = header;
        } else if (header.length > 128) {
            BufferHelper.blockCopy(Array.boxing(header), 0, Array.boxing(headerBytes), 0, 128);
        }

        // the first byte must be zero
        if ((headerBytes[0] & 0xFF) != 0)
            return false;

        // the second byte must lie between 1 and 63
        if ((headerBytes[1] & 0xFF) >= 64 || (headerBytes[1] & 0xFF) <= 0)
            return false;

        // the 16 bit value at offset 124 holds a crc of the bytes before it
        int crc = ((headerBytes[125] & 0xFF) + ((headerBytes[124] & 0xFF) << 8));
        // The stored value is big-endian, e.g. 0x12 at 124 and 0x34 at 125 give 0x1234. A matching
        // CRC accepts the header at once; only on a mismatch do the marker and zero checks decide.
        if (crc == (computeCrc16(headerBytes, 124) & 0xFFFF))
            return true;

        // the 4-byte fields at offsets 69 and 65 must match the expected markers
        if (!StringDecoder.decode(new byte[] {}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(headerBytes, 69)))))
            return false;
        // The Int32 round trip gives back the same four bytes, so these checks compare the ASCII
        // text of bytes 69 to 72 above and 65 to 68 here.
        if (!StringDecoder.decode(new byte[] {}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(headerBytes, 65)))))
            return false;

        // there should be zeros at offsets 74 and 82
        if ((headerBytes[74] & 0xFF) != 0)
            return false;
        if ((headerBytes[82] & 0xFF) != 0)
            return false;

        return true;
    }

    /**
     * Splits the data at each break found by MailMessageUtils.indexesOf, and text before and
     * between sections goes through convertRange. Each section runs from its break to breakOffset
     * + 4 + digit count + 1 + the parsed number. For example, break 100 with number 25 gives 100 +
     * 4 + 2 + 1 + 25 = 132. A number larger than the whole array ends the section at the array
     * end. All pieces are concatenated in order.
     */
    static byte[] extractSections(byte[] encoded) {
        Integer[] breakOffsets = MailMessageUtils.indexesOf(encoded, StringDecoder.decode(new byte[] {}));
        int startOffset = 4;
        int minBreakLength = 1;

        List<byte[]> sections = new List<byte[]>();

        int textStartOffset = 0;
        for (int breakOffset : breakOffsets) {
            sections.addItem(convertRange(encoded, textStartOffset, breakOffset));

            int lenLineNumber;
            int[] length = {0};

            long lineNumber = parseNumber(encoded, breakOffset, length);
            lenLineNumber = length[0];

            int sectionEndOffset = (lineNumber > encoded.length)
                    ? encoded.length : (breakOffset + startOffset + lenLineNumber + minBreakLength + (int) lineNumber);

            sections.addItem(SegmentConverter.convert(encoded, breakOffset, sectionEndOffset));
            // The next plain stretch starts where this section ended; a later break inside the
            // section yields an empty stretch, because convertRange returns nothing when start is
            // not before end.
            textStartOffset = sectionEndOffset;
        }

        // The tail after the last section, or the whole array when no break was found.
        sections.addItem(convertRange(encoded, textStartOffset, encoded.length));
        return ByteUtils.concatAll(sections);
    }

    // Reads the decimal number that starts four bytes after the offset; its digit count goes to argp[0].
    private static int parseNumber(byte[] encoded, int breakOffset, int[] argp) {
        int lineNumber = 0;
        int lineNumberLen = 0;

        int offset = 4 + breakOffset;
        // The loop stops only at a non-digit byte, so one must occur before the array ends; no
        // digits give 0 with length 0. Digits accumulate in base 10, e.g. '3' then '7' give 3,
        // then 37.
        while (CharHelper.isDigit((char) (encoded[offset] & 0xFF))) {
            lineNumber = lineNumber * 10 + ((encoded[offset] & 0xFF) - '0');
            lineNumberLen++;
            offset++;
        }

        argp[0] = lineNumberLen;
        return lineNumber;
    }

    /**
     * Bytes below 128 are copied as they are; each other byte is replaced by the ASCII bytes of
     * its formatted text.
     */
    private static byte[] convertRange(byte[] bytes, int startIndex, int endIndex) {
        if (startIndex >= endIndex)
            return new byte[0];

        ByteArrayOutputStream so = new ByteArrayOutputStream();
        for (int i = startIndex; i < endIndex; i++) {
            byte b = bytes[i];
            if ((b & 0xFF) < 128) {
                so.write(b);
            } else {
                try {
                    so.write(TextEncoding.getAscii().getBytes(StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { TypeHelper.boxByte(b) })));
                } catch (IOException e) {
                    // OutputStream.write(byte[]) declares IOException, which is rethrown here as
                    // AsposeException.
                    throw new AsposeException(e);
                }
            }
        }

        return so.toByteArray();
    }

    /**
     * Computes a CRC-16 over the first length bytes, with polynomial 0x1021, start value 0, most
     * significant bit first and no final XOR, kept to 16 bits after every step. Each byte is
     * shifted into the high half, and eight rounds then shift the hash, XORing in the polynomial
     * whenever the top bits of byte and hash differ. For the single byte 0x80 the hash goes
     * 0x1021, 0x2042, 0x4084, 0x8108, 0x1231, 0x2462, 0x48C4 and ends at 0x9188.
     */
    private static int computeCrc16(byte[] buffer, int length) {
        int hash = 0;
        int cbStack = 0;

        final int poly = 0x1021;
        final int tmp = 0x8000;

        while (cbStack < length) {
            int b = (buffer[cbStack++] & 0xFF) << 8 & 0xffff;
            int i = 8;
            while (i > 0) {
                if (((b & 0xffff ^ hash & 0xffff) & tmp) > 0) {
                    hash = ((hash & 0xffff) << 1 ^ poly) & 0xffff;
                } else {
                    hash = (hash & 0xffff) << 1 & 0xffff;
                }

                b = (b & 0xffff) << 1 & 0xffff;
                i--;
            }
        }

        return hash;
    }
}
