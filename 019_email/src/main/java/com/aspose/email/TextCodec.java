/*
 * Converts between strings and encoded forms. The input is wrapped in a MemoryStream and run
 * through one of several stream processors into a second MemoryStream. The output bytes are then
 * turned back into a string with an encoding chosen per method. Each method disposes the streams
 * it creates, while streams passed in stay open for the caller. Two methods catch runtime failures
 * and return an empty string instead of throwing. Also checks 128-byte headers with a CRC-16 and
 * rebuilds byte bodies, escaping bytes of 128 or more outside length-prefixed sections.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.core.LongParser2;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.interop.Boxing;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class TextCodec {

    public static String decodeText(final String input) {
        return decodeTextWith(input, TextEncoding.getDefault());
    }

    /**
     * One encoding turns the input into bytes and, through the chain's fallback settings, turns
     * the output back, so both sides match unless the chain changes those settings.
     */
    public static String decodeTextWith(final String input, final TextEncoding encoding) {
        Guard.requireNonNull(encoding, zblm.a(new byte[]{}));

        MemoryStream inputStream = new MemoryStream(encoding.getBytes(input));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                StreamPipelineReader chain = new StreamPipelineReader();
                chain.setOutputSettings(encoding);
                chain.setFallbackSettings(encoding);

                chain.buildPipeline(inputStream, outputStream);

                byte[] result = outputStream.toArray();
                return chain.getFallbackSettings().getString(result);
            } finally {
                if (outputStream != null) {
                    outputStream.dispose();
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }

    public static String inflateText(final String base64Text) {
        return inflateTextWith(base64Text, null);
    }

    /**
     * The input is read as ASCII bytes; a null encoding makes decodeStream use ContentDecoder's
     * no-argument constructor.
     */
    public static String inflateTextWith(final String base64Text, final TextEncoding encoding) {
        MemoryStream inputStream = new MemoryStream(TextEncoding.getAscii().getBytes(base64Text));
        try {
            return decodeStream(inputStream, encoding);
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }

    public static String decodeBytesWith(final byte[] data, final TextEncoding encoding) {
        MemoryStream inputStream = new MemoryStream(data);
        try {
            return decodeStream(inputStream, encoding);
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }

    /**
     * The stream is read but not disposed here, so the caller keeps ownership.
     */
    public static String decodeStream(final Stream inputStream, final TextEncoding encoding) {
        Guard.requireNonNull(inputStream, zblm.a(new byte[]{}));

        MemoryStream outputStream = new MemoryStream();

        try {
            ContentDecoder decoder;
            if (encoding == null) {
                decoder = new ContentDecoder();
            } else {
                decoder = new ContentDecoder(encoding);
            }

            decoder.decode(inputStream, outputStream);
            byte[] result = outputStream.toArray();

            // Output bytes are decoded with the decoder's own encoding after decoding, not with
            // the argument, which matters when the argument is null.
            TextBuilder inflated = new TextBuilder(decoder.getEncoding().getString(result));

            // Every pair is applied to the whole text in turn, so a later pair also sees text that
            // an earlier pair produced.
            for (KeyValuePair<String, String> replacement : replacements) {
                inflated.replace(replacement.getKey(), replacement.getValue());
            }

            return inflated.toString();
        } finally {
            if (outputStream != null) {
                outputStream.dispose();
            }
        }
    } 

    public static String encodeText(String text) {
        // Null and empty input both become the empty string before being encoded with the default
        // encoding.
        if (StringHelper.isNullOrEmpty(text)) {
            text = StringHelper.empty;
        }

        MemoryStream inputStream = new MemoryStream(TextEncoding.getDefault().getBytes(text));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                SimpleStreamReader simpleStreamReader = new SimpleStreamReader();
                simpleStreamReader.setOutputSettings(TextEncoding.getDefault());

                simpleStreamReader.buildPipeline(inputStream, outputStream);
                byte[] result = outputStream.toArray();
                return TextEncoding.getAscii().getString(result);
            } finally {
                if (outputStream != null) {
                    outputStream.dispose();
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }


    public static String encodeStreamWith(final Stream input, final TextEncoding encoding) {
        MemoryStream outputStream = new MemoryStream();
        try {
            StreamTranscoder encoder = new StreamTranscoder();

            // When encoding is null the transcoder keeps its own encoding, which also decodes the
            // result.
            if (encoding != null) {
                encoder.setEncoding(encoding);
            }

            encoder.transcode(input, outputStream);
            byte[] data = outputStream.toArray();
            return encoder.getEncoding().getString(data);
        } finally {
            if (outputStream != null) {
                outputStream.dispose();
            }
        }
    }

    public static String decodeAlternate(final String input) {
        MemoryStream inputStream = new MemoryStream(TextEncoding.getAscii().getBytes(input));
        try {
            MemoryStream outputStream = new MemoryStream();
            try {
                StreamTranscoder encoder = new StreamTranscoder();
                encoder.transcode(inputStream, outputStream);
                byte[] result = outputStream.toArray();
                return encoder.getEncoding().getString(result);
            } finally {
                if (outputStream != null) {
                    outputStream.dispose();
                }
            }
        } finally {
            if (inputStream != null) {
                inputStream.dispose();
            }
        }
    }

    public static String encodeTextWith(final String text, final TextEncoding encoding) {
        try {
            MemoryStream inputStream = new MemoryStream(encoding.getBytes(text));
            try {
                MemoryStream outputStream = new MemoryStream();
                try {
                    // configure.
                    ConfigurableWriter encoder = new ConfigurableWriter();

                    // For UTF-8 input, streaming is turned off before the chain is built.
                    if (EncodingHelper.sameEncoding(encoding, TextEncoding.getUtf8())) {
                        encoder.setStreaming(false);
                    }

                    TextEncoding targetEncoding = encoding;
                    // ASCII is widened to UTF-8 when needsEncoding finds a character code above
                    // 126; e.g. a parsed code of 233 makes UTF-8 both the chain's encoding and the
                    // one that decodes the output.
                    if ((EncodingHelper.sameEncoding(encoding, TextEncoding.getAscii()))
                            && needsEncoding(text)) {
                        targetEncoding = TextEncoding.getUtf8();
                    }

                    encoder.setEncoding(targetEncoding);
                    encoder.createChain(inputStream, outputStream);
                    return targetEncoding.getString(outputStream.toArray());
                } finally {
                    if (outputStream != null) {
                        outputStream.dispose();
                    }
                }
            } finally {
                if (inputStream != null) {
                    inputStream.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Any runtime failure, including the NullPointerException from a null encoding, is
            // traced and turned into an empty string.
            Trace.write(ex.toString());
            return "";
        }
    }

    private static boolean needsEncoding(final String s) {
        // Each match is parsed as a number after dropping a prefix: three characters, parsed with
        // the extra argument 515, when the match starts with the checked prefix, otherwise two
        // characters.
        MatchResult tokens = RegexRunner.matches(new CharsetConverter(zblm.a(new byte[]{}), 66), new ParserInput(s));

        if (!tokens.isEmpty()) {
            for (RegexMatch perhaps : tokens.getMatches()) {
                long v = 0L;

                try {
                    v = StringHelper.startsWith(perhaps.getValue(), zblm.a(new byte[]{})) ?
                            LongParser2.parse(StringHelper.trim(StringHelper.substring(perhaps.getValue(), 3), new char[]{}), 515) :
                            LongParser2.parse(StringHelper.trim(StringHelper.substring(perhaps.getValue(), 2), new char[]{}));

                    // The value is compared as an unsigned 32-bit number, so a negative parse such
                    // as -1 also counts as above 126, the last printable ASCII code.
                    if ((v & 0xffffffffL) > 126L) {
                        return true;
                    }
                } catch (RuntimeException ex) {
                    // it wasn't possible to parse char code
                }
            }
        }

        // Reached when there are no matches or none parsed to a value above 126.
        return false;
    }

    public static String encodeBase(final String text, final TextEncoding encoding) {
        TextEncoding enc = encoding;

        // A null encoding falls back to the default one for the input bytes; the output is always
        // read as ASCII.
        if (encoding == null) {
            enc = TextEncoding.getDefault();
        }

        try {
            MemoryStream inputStream = new MemoryStream(enc.getBytes(text));
            try {
                MemoryStream outputStream = new MemoryStream();
                try {
                    // configure.
                    ChainEncoder encoder = new ChainEncoder();
                    encoder.setEncoding(enc);
                    encoder.createChain(inputStream, outputStream);
                    byte[] data = outputStream.toArray();
                    return TextEncoding.getAscii().getString(data);
                } finally {
                    if (outputStream != null) {
                        outputStream.dispose();
                    }
                }
            } finally {
                if (inputStream != null) {
                    inputStream.dispose();
                }
            }
        } catch (RuntimeException ex) {
            Trace.write(ex.toString());
            return "";
        }
    }

    public static String encodeDefault(final String text) {
        return encodeBase(text, null);
    }

    public static String normalizeText(final String text) {
        String str = text;

        // Plain text is first passed through a one-argument format pattern; other input is
        // converted as is.
        if (HtmlToRtfConverter.isPlainText(str)) {
            str = StringHelper.format(
                    zblm.a(new byte[]{}),
                    new Object [] { str }
            );
        }

        return new HtmlToRtfConverter().convert(str);
    }

    public static boolean isValidHeader(final byte[] b) {
        // Inputs shorter than 128 bytes are rejected; longer ones are cut to their first 128
        // bytes, so later bytes never affect the result.
        if (b.length < 128) {
            return false;
        }

        byte a[] = new byte[128];

        if (b.length == 128) {
            a = b;
        } else if (b.length > 128) {
            ArrayCopier.copy(Array.boxing(b), 0, Array.boxing(a), 0, 128);
        }

        // Byte 0 must be zero and byte 1 must lie from 1 to 63.
        if (((a[0] & 0xFF) != (byte) 0) || ((a[1] & 0xFF) >= (byte) 64) || ((a[1] & 0xFF) <= (byte) 0)) {
            return false;
        }

        // The stored checksum is big-endian in bytes 124 and 125 (0x12 then 0x34 give 0x1234). It
        // is compared with the CRC-16 of bytes 0 to 123, and a match accepts the header at once.
        if (((a[125] & 0xFF) + ((a[124] & 0xFF) << 8)) != (computeCrc16(a, 124) & 0xFFFF)) {
            // On a mismatch the header is still accepted if the four bytes at offsets 69 and 65
            // read as the expected ASCII strings and bytes 74 and 82 are zero.
            if (!zblm.a(new byte[]{}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(a, 69)))))  {
                return false;
            }

            if (!zblm.a(new byte[]{}).equals(TextEncoding.getAscii().getString(BitConverter.getBytesInt32(BitConverter.toInt32(a, 65))))) {
                return false;
            }

            if ((a[74] & 0xFF) != (byte) 0) {
                return false;
            }

            if ((a[82] & 0xFF) != (byte) 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Each found section spans a 4-byte header, its decimal length digits, one newline byte and
     * that many content bytes, and is taken whole through ByteRange.slice; the bytes between
     * sections go through sliceBytes.
     */
    static byte[] rebuildBody(final byte[] b) {
        Integer[] indexes = ByteSearch.findAllOccurrences(b, zblm.a(new byte[]{}));
        int headerLength = 4;
        int newLineCharsLength = 1;

        List<byte[]> tmp = new List<byte[]>();

        int i = 0;
        for (Integer index : indexes) {
            // add regular part of array
            tmp.addItem(sliceBytes(b, i, index));

            int[] ind = new int[1];

            int len = parseLength(b, index, ind);

            int lengthIndex = ind[0];
            int intValOfTotal = len;

            // Kept as a long so a saturated length can't overflow; e.g. index 10, two digits and
            // length 25 give 10 + 4 + 2 + 1 + 25 = 42.
            long end = (long) index + headerLength + lengthIndex + newLineCharsLength + intValOfTotal;

            // A section running past the array is clamped to end at b.length.
            if (intValOfTotal > b.length || end > b.length) {
                intValOfTotal = b.length;
            } else {
                intValOfTotal = (int) end;
            }

            tmp.addItem(ByteRange.slice(b, index, intValOfTotal));
            // The next plain slice starts after this section; an occurrence inside an earlier
            // section gives an empty plain slice because from is then not below to.
            i = intValOfTotal;
        }

        tmp.addItem(sliceBytes(b, i, b.length));

        return ByteArrayUtils.concat(tmp);
    }

    // reads the decimal number that follows the separator; outIndex receives its digit count
    private static int parseLength(final byte[] b, int index, final int[] outIndex) {
        index += 4;

        int maxLengthSize = 0;
        outIndex[0] = 0;
        while (index < b.length && CharHelper.isDigit((char) (b[index] & 0xFF))) {
            // Past (Integer.MAX_VALUE - 9) / 10 the value saturates at Integer.MAX_VALUE while
            // digits are still counted; e.g. "42x" returns 42 with a count of 2, and no digits
            // return 0 with a count of 0.
            if (maxLengthSize <= (Integer.MAX_VALUE - 9) / 10) {
                maxLengthSize = maxLengthSize * 10 + (b[index] & 0xFF) - 48;
            } else {
                maxLengthSize = Integer.MAX_VALUE;
            }
            outIndex[0]++;
            index++;
        }

        return maxLengthSize;
    }

    private static byte[] sliceBytes(final byte[] b, final int from, final int to) {
        // An empty or reversed range gives an empty array.
        if (from >= to) {
            return new byte[] { };
        }

        ByteArrayOutputStream st = new ByteArrayOutputStream();

        for (int i = from; i < to; i++) {
            // Bytes below 128 are copied as they are; every other byte is replaced by its boxed
            // value formatted through a pattern and encoded as ASCII.
            if ((b[i] & 0xFF) < 128) {
                st.write(b[i]);
            } else {
                try {
                    st.write(TextEncoding.getAscii().getBytes(
                            StringHelper.format(zblm.a(new byte[]{}), new Object[] { Boxing.box(b[i]) })));
                } catch (IOException e) {
                    // ByteArrayOutputStream's inherited write(byte[]) declares IOException, so it
                    // is wrapped as an unchecked AsposeException.
                    throw new AsposeException(e);
                }
            }
        }

        return st.toByteArray();
    }

    /**
     * Bitwise CRC-16 over the first total bytes, with polynomial 0x1021, initial value 0 and no
     * final XOR. Each byte is placed in the high 8 bits and fed in from its most significant bit.
     */
    private static int computeCrc16(final byte[] data, final int total) {
        int crc16 = 0x0;

        int poly = 0x1021;
        int index = 0;

        while (index < total) {
            int b = (((data[index++]) & 0xFF) << 8) & 0xFFFF;

            for (int i = 8; i > 0; i--) {
                if ((((b ^ crc16) & 0xFFFF) & 0x8000) > 0) {
                    crc16 = ((((crc16) & 0xFFFF) << 1) ^ poly) & 0xFFFF;
                } else {
                    crc16 = (((crc16) & 0xFFFF) << 1) & 0xFFFF;
                }

                b = (((b) & 0xFFFF) << 1) & 0xFFFF;
            }
        }
        return crc16;
    }

    /**
     * Text substitutions applied by decodeStream, filled once in the static block below.
     */
    private static Dictionary<String, String> replacements = new Dictionary<String, String>();

    static {
        replacements.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        replacements.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
        replacements.addItem(zblm.a(new byte[]{}), zblm.a(new byte[]{}));
    }
}
