/*
 * Guesses the text encoding of a byte buffer. A byte order mark at the start decides first.
 * Without one, a scan of at most the first 65536 bytes counts zero bytes at even and odd
 * positions, plain text bytes and selected multi-byte UTF-8 sequences. From those ratios it picks
 * UTF-16 in either byte order or UTF-8, and returns null when nothing fits. A separate check tells
 * whether data labelled as Unicode actually holds single-byte text.
 */
package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector {
    public static EncodingProvider detectEncoding(byte[] data) {
        // The one-element array receives whether a byte order mark decided the result; this entry
        // point discards it.
        return detectEncodingWithFlag(data, new boolean[]{false});
    }

    /**
     * Whether Unicode string data holds single-byte text instead: no byte order mark, and only text bytes
     * (zero bytes only as a terminator at the end), as UTF-16 text always has zero or control-range bytes.
     */
    static boolean containsTagBytes(byte[] data) {
        if (data == null || data.length == 0 || detectByByteOrderMark(data) != null) {
            return false;
        }
        // Trailing zero bytes are trimmed first, so a terminated single-byte string still passes:
        // 'A','B',0 gives end 2. Data made only of zeros gives end 0 and returns false.
        int end = data.length;
        while (end > 0 && data[end - 1] == 0) {
            end--;
        }
        if (end == 0) {
            return false;
        }
        for (int i = 0; i < end; i++) {
            if (!isTextByte(data[i])) {
                return false;
            }
        }
        return true;
    }

    private static EncodingProvider detectEncodingWithFlag(byte[] data, boolean[] detectedByBom) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        EncodingProvider encodingProvider = null;
        EncodingProvider detectByByteOrderMark = detectByByteOrderMark(data);
        if (detectByByteOrderMark != null) {
            // detectedByBom acts as an out parameter: index 0 is set true here and false after the
            // heuristics run.
            detectedByBom[0] = true;
            return detectByByteOrderMark;
        }
        EncodingProvider detectByHeuristics = detectByHeuristics(data);
        detectedByBom[0] = false;
        return detectByHeuristics;
    }

    private static EncodingProvider detectByByteOrderMark(byte[] data) {
        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        } else if (data.length < 2) {
            return null;
        } else {
            int firstByte = data[0] & 255;
            // FF FE not followed by 00 00 (that would be UTF-32 little endian)
            if (firstByte == 255 && (data[1] & 255) == 254 && (data.length < 4 || (data[2] & 255) != 0 || (data[3] & 255) != 0)) {
                return EncodingProvider.getUnicode();
            }
            // The marks are tested from shortest to longest, and each length test guards the reads
            // that follow. FE FF needs two bytes; EF BB BF and the 43,47,118 prefix need three.
            if (firstByte == 254 && (data[1] & 255) == 255) {
                return EncodingProvider.getBigEndianUnicode();
            }
            if (data.length < 3) {
                return null;
            }
            if (firstByte == 239 && (data[1] & 255) == 187 && (data[2] & 255) == 191) {
                return EncodingProvider.getUTF8();
            }
            if (firstByte == 43 && (data[1] & 255) == 47 && (data[2] & 255) == 118) {
                return EncodingProvider.getUTF7();
            }
            if (data.length < 4) {
                return null;
            }
            // FF FE 00 00 reaches this test only because the first test rejected it. The reversed
            // 00 00 FE FF below is the big-endian form, fetched by code page.
            if (firstByte == 255 && (data[1] & 255) == 254 && (data[2] & 255) == 0 && (data[3] & 255) == 0) {
                return EncodingProvider.getUTF32();
            }
            if (firstByte == 0 && (data[1] & 255) == 0 && (data[2] & 255) == 254 && (data[3] & 255) == 255) {
                return EncodingUtils.getEncodingByCodePage(12001);
            }
            return null;
        }
    }

    private static EncodingProvider detectByHeuristics(byte[] data) {
        long oddZeroCount = 0L;
        long evenZeroCount = 0L;
        long sequenceCount = 0L;
        long sequenceBytes = 0L;
        long textByteCount = 0L;
        int remaining = 0;
        // Only the first 65536 bytes are scanned, so all ratios below are relative to limit, not
        // to the full length.
        long limit = MathHelper.min(65536L, data.length);
        for (long index = 0L; index < limit; index += 1L) {
            // Zeros are tallied by position parity. ASCII text stored as UTF-16 puts its zero byte
            // at odd indexes in little-endian order and at even indexes in big-endian order.
            if ((data[(int) index] & 255) == 0) {
                if (index % 2L == 0L) {
                    evenZeroCount += 1L;
                } else {
                    oddZeroCount += 1L;
                }
            }
            if (isTextByte(data[(int) index])) {
                textByteCount += 1L;
            }
            // skip the remaining bytes of a multi-byte sequence already counted
            if (remaining == 0) {
                // Bytes inside a recognised sequence are still counted for zeros and text bytes;
                // only sequence detection skips them. For example, a three-byte match sets
                // remaining to 2.
                int length = getUtf8SequenceLength(data, index);
                if (length > 0) {
                    sequenceCount += 1L;
                    sequenceBytes += (long) length;
                    remaining = length - 1;
                }
            } else {
                remaining--;
            }
        }
        // Half of the positions are even, so count*2/limit is the share of that half which is
        // zero. For 100 bytes of 'A',0 repeated, oddZeroCount is 50, so 50*2/100 = 1.0 > 0.6, and
        // evenZeroCount is 0, so little-endian Unicode is chosen. For empty data limit is 0, the
        // 0/0 ratios are NaN, and NaN compares false.
        if (evenZeroCount * 2.0 / limit < 0.2 && oddZeroCount * 2.0 / limit > 0.6) {
            return EncodingProvider.getUnicode();
        }
        if (oddZeroCount * 2.0 / limit < 0.2 && evenZeroCount * 2.0 / limit > 0.6) {
            return EncodingProvider.getBigEndianUnicode();
        }
        // The scanned prefix is decoded with the default encoding, and the text must match the
        // assembled pattern before UTF-8 is chosen.
        String text = EncodingProvider.getDefaultEncoding().getString(data, 0, (int) limit);
        String pattern = StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{})
                + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{})
                + StringDecoder.decode(new byte[]{}) + StringDecoder.decode(new byte[]{});
        // Because limit is at most 65536, a single sequence already gives 500000/65536, about 7.6,
        // so this test only needs one recognised sequence. The last test wants at least 80 percent
        // text bytes among bytes outside sequences: 90 of 100 gives 0.9.
        if (PatternMatcher.isMatch(text, pattern) && sequenceCount * 500000.0 / limit >= 1.0
                && (limit - sequenceBytes == 0L || textByteCount * 1.0 / (limit - sequenceBytes) >= 0.8)) {
            return EncodingProvider.getUTF8();
        }
        return null;
    }

    private static boolean isTextByte(byte value) {
        // Taken together, the chained ranges cover tab, line feed, carriage return and every byte
        // from 32 to 126.
        return (value & 255) == 10 || (value & 255) == 13 || (value & 255) == 9 || (value & 255) >= 32 && (value & 255) <= 47
                || (value & 255) >= 48 && (value & 255) <= 57 || (value & 255) >= 58 && (value & 255) <= 64
                || (value & 255) >= 65 && (value & 255) <= 90 || (value & 255) >= 91 && (value & 255) <= 96
                || (value & 255) >= 97 && (value & 255) <= 122 || (value & 255) >= 123 && (value & 255) <= 126;
    }

    /**
     * Returns 2 or 3 only for the listed lead bytes followed by listed continuation bytes, and 0
     * otherwise. The length tests keep the reads at offset+1 and offset+2 inside the array.
     */
    private static int getUtf8SequenceLength(byte[] data, long offset) {
        int length = 0;
        if (data.length >= offset + 2L && (data[(int) offset] & 255) == 194) {
            // Case labels are signed byte values, so -127 is the unsigned byte 129 and -99 is 157.
            switch (data[(int) (offset + 1L)]) {
                case -127:
                case -115:
                case -113:
                case -112:
                case -99:
                    length = 2;
                    break;
                default:
                    // Besides the listed values, any second byte from 160 to 191 also counts.
                    if ((data[(int) (offset + 1L)] & 255) >= 160 && (data[(int) (offset + 1L)] & 255) <= 191) {
                        length = 2;
                    }
                    break;
            }
        } else if (data.length >= offset + 2L && (data[(int) offset] & 255) == 195) {
            if ((data[(int) (offset + 1L)] & 255) >= 128 && (data[(int) (offset + 1L)] & 255) <= 191) {
                length = 2;
            }
        } else if (data.length >= offset + 2L && (data[(int) offset] & 255) == 197) {
            switch (data[(int) (offset + 1L)]) {
                case -110:
                case -109:
                case -96:
                case -95:
                case -72:
                case -67:
                case -66:
                    length = 2;
                    break;
                default:
                    break;
            }
        } else if (data.length >= offset + 2L && (data[(int) offset] & 255) == 198) {
            switch (data[(int) (offset + 1L)]) {
                case -110:
                    length = 2;
                    break;
                default:
                    break;
            }
        } else if (data.length >= offset + 2L && (data[(int) offset] & 255) == 203) {
            switch (data[(int) (offset + 1L)]) {
                case -122:
                case -100:
                    length = 2;
                    break;
                default:
                    break;
            }
        } else if (data.length >= offset + 3L && (data[(int) offset] & 255) == 226) {
            // A three-byte match needs second byte 128 with one of the listed third bytes, or else
            // one of the two fixed pairs below.
            if ((data[(int) (offset + 1L)] & 255) == 128) {
                switch (data[(int) (offset + 2L)]) {
                    case -109:
                    case -108:
                    case -104:
                    case -103:
                    case -102:
                    case -100:
                    case -99:
                    case -98:
                    case -96:
                    case -95:
                    case -94:
                    case -90:
                    case -80:
                    case -71:
                    case -70:
                        length = 3;
                        break;
                    default:
                        break;
                }
            } else if ((data[(int) (offset + 1L)] & 255) == 130 && (data[(int) (offset + 2L)] & 255) == 172) {
                length = 3;
            } else if ((data[(int) (offset + 1L)] & 255) == 132 && (data[(int) (offset + 2L)] & 255) == 162) {
                length = 3;
            }
        }
        return length;
    }
}
