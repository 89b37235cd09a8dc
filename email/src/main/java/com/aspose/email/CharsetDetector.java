/*
 * Guesses the text encoding of a byte buffer. detectEncoding first looks for a byte order mark
 * and, failing that, runs a statistical scan of at most the first 65536 bytes. In that scan, zero
 * bytes gathered at odd or even positions suggest UTF-16, while recognized multi-byte sequences
 * among mostly printable bytes suggest UTF-8. null is returned when neither step decides. All
 * helpers are static and share no state.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntegerHelper;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Detects the encoding of byte data
 */
class CharsetDetector
{
    public static Encodings detectEncoding(byte[] buffer)
    {
        // One-element array used as an out parameter; it is set to whether a byte order mark
        // decided the result, but detectEncoding discards it.
        boolean[] flag = new boolean[]{false};
        return detectEncodingFlagged(buffer, flag);
    }

    private static Encodings detectEncodingFlagged(byte[] buffer, boolean[] flag)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        }

        Encodings encoding = detectBomEncoding(buffer);
        if (encoding != null)
        {
            flag[0] = true;
            return encoding;
        }

        encoding = detectEncodingByContent(buffer);

        flag[0] = false;

        return encoding;
    }

    private static Encodings detectBomEncoding(byte[] buffer)
    {
        if (buffer == null)
        {
            throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
        }

        // Every mark checked here is at least two bytes long, so shorter buffers, an empty one
        // included, have no mark.
        if (buffer.length < 2)
        {
            return null;
        }

        switch (buffer[0] & 0xFF)
        {
            case 0xFF:
                // FF FE begins both the UTF-16 and the UTF-32 little-endian marks; when two zero
                // bytes follow in a buffer of four or more, this case is skipped and the second
                // switch reports UTF-32. A three-byte buffer FF FE 00 still counts as UTF-16.
                if ((buffer[1] & 0xFF) == 0xFE && !(buffer.length >= 4 && buffer[2] == 0 && buffer[3] == 0))
                {
                    return Encodings.getUnicode();
                }

                break;
            case 254:
                if ((buffer[1] & 0xFF) == 0xFF)
                {
                    return Encodings.getBigEndianUnicode();
                }

                break;
            case 0xEF:
                // A buffer of two bytes starting with EF returns null at once rather than reaching
                // the checks below; the 43 and 0 branches do the same below three and four bytes.
                if (buffer.length < 3)
                {
                    return null;
                }

                if ((buffer[1] & 0xFF) == 0xBB && (buffer[2] & 0xFF) == 0xBF)
                {
                    return Encodings.getUTF8();
                }

                break;
            case 43:
                if (buffer.length < 3)
                {
                    return null;
                }

                if (buffer[1] == 0x2F && buffer[2] == 0x76)
                {
                    return Encodings.getUTF7();
                }

                break;
            case 0:
                if (buffer.length < 4)
                {
                    return null;
                }

                if (buffer[1] == 0 && (buffer[2] & 0xFF) == 0xFE && (buffer[3] & 0xFF) == 0xFF)
                {
                    return EncodingHelper.getEncodingByCodePage(12001);
                }

                break;
        }

        // Reached only when the first switch found no mark; the remaining check needs four bytes.
        if (buffer.length < 4)
        {
            return null;
        }

        switch ((buffer[0] & 0xFF))
        {
            case 0xFF:
                if ((buffer[1] & 0xFF) == 0xFE && buffer[2] == 0 && buffer[3] == 0)
                {
                    return Encodings.getUTF32();
                }

                break;
        }
        return null;
    }

    private static Encodings detectEncodingByContent(byte[] buffer)
    {
        long oddNullCount = 0;
        long evenNullCount = 0;
        long hiPattern1 = 0;
        long hiPattern2 = 0;
        long pritables = 0;
        int utf8sequenceLeft = 0;
        // Only the first 65536 bytes at most are sampled, so a large buffer costs no more than
        // that.
        long length = IntegerHelper.min(65536L, buffer.length);

        // Zero and printable bytes are counted at every position, continuation bytes included,
        // while the sequence test runs only where no earlier sequence is still being consumed.
        for (long i = 0; i < length; i++)
        {
            if ((buffer[(int) i] & 0xFF) == 0)
            {
                if (i % 2 == 0)
                {
                    evenNullCount++;
                }
                else
                {
                    oddNullCount++;
                }
            }
            if (isPrintableByte(buffer[(int) i]))
            {
                pritables++;
            }
            if (utf8sequenceLeft == 0)
            {
                // A sequence of length n adds 1 to hiPattern1 and n to hiPattern2, and the next
                // n-1 bytes are skipped as lead candidates; for C3 A9 at index 10, hiPattern1
                // grows by 1, hiPattern2 by 2, and index 11 is not tested.
                int value = utf8SequenceLength(buffer, i);
                if (value > 0)
                {
                    hiPattern1++;
                    hiPattern2 += value;
                    utf8sequenceLeft = value - 1;
                }
            }
            else
            {
                utf8sequenceLeft--;
            }
        }

        // zero bytes concentrated at odd or even positions indicate UTF-16
        if ((((double) evenNullCount) * 2) / length < .2 && ((((double) oddNullCount) * 2) / length) > .6)
        {
            // For the four bytes 41 00 42 00, odd zeros are 2, giving 2*2/4 = 1.0 above 0.6, and
            // even zeros 0, giving 0 below 0.2, so little-endian UTF-16 is chosen; the next test
            // is the mirror case for big-endian.
            return Encodings.getUnicode();
        }

        if ((((double) oddNullCount) * 2) / length < .2 && ((((double) evenNullCount) * 2) / length) > .6)
        {
            return Encodings.getBigEndianUnicode();
        }

        // The sampled bytes are read as ASCII only for the pattern test below.
        String text = Encodings.getASCII().getString(buffer, 0, (int) length);

        String pattern = ByteStringHelper.decode(new byte
                []{}) + ByteStringHelper.decode(new byte
                []{}) + ByteStringHelper.decode(new byte[]{}) + ByteStringHelper.decode(new byte[]{}) + ByteStringHelper.decode(new byte[]{}) + ByteStringHelper.decode(new byte[]{}) + ByteStringHelper.decode(new byte[]{}) + ByteStringHelper.decode(new byte[]{});

        Regex regex = new Regex(pattern);

        boolean matches = regex.isMatch(text);

        // Since length is at most 65536, hiPattern1 * 5E5 / length is about 7.6 or more once a
        // single sequence was found, so that test only asks for one. Printable bytes are then
        // weighed against bytes outside sequences: with 100 bytes and two 2-byte sequences, at
        // least 77 of the other 96 must be printable. An empty buffer gives 0/0, which is NaN, so
        // it yields null.
        if (matches && (hiPattern1 * 5E5 / length) >= 1 && (length - hiPattern2 == 0 || (pritables * 1.0 / (length - hiPattern2)) >= .8))
        {
            return Encodings.getUTF8();
        }

        return null;
    }

    private static boolean isPrintableByte(byte b)
    {
        // Accepts tab, LF, CR and every byte from 32 to 126, as the listed ranges join into that
        // one span; bytes of 128 and above, negative as Java bytes, are masked and rejected.
        return ((b & 0xFF) == 10) || ((b & 0xFF) == 13) || ((b & 0xFF) == 9) || (((b & 0xFF) >= 32) && ((b & 0xFF) <= 47)) || (((b & 0xFF) >= 48) && ((b & 0xFF) <= 57)) || (((b & 0xFF) >= 58) && ((b & 0xFF) <= 64)) || (((b & 0xFF) >= 65) && ((b & 0xFF) <= 90)) || (((b & 0xFF) >= 91) && ((b & 0xFF) <= 96)) || (((b & 0xFF) >= 97) && ((b & 0xFF) <= 122)) || (((b & 0xFF) >= 123) && ((b & 0xFF) <= 126));
    }

    private static int utf8SequenceLength(byte[] buffer, long start)
    {
        // Returns 2 or 3 only for the exact lead and continuation byte combinations listed, and 0
        // for any other start, including well-formed sequences outside the list.
        int retVal = 0;

        // Each branch first checks that the buffer still holds the bytes it reads, so a lead byte
        // at the last position yields 0.
        if (buffer.length >= start + 2 && ((buffer[(int) (start)] & 0xFF) == 0xC2))
        {
            switch (buffer[(int) (start + 1)] & 0xFF)
            {
                case 0x81:
                case 0x8D:
                case 0x8F:
                case 0x90:
                case 0x9D:
                    retVal = 2;
                    break;
                default:
                    // Besides the five listed bytes, any second byte from A0 to BF completes a C2
                    // sequence; C2 A9 gives 2.
                    if (((buffer[(int) (start + 1)] & 0xFF) >= 0xA0) && ((buffer[(int) (start + 1)] & 0xFF) <= 0xBF))
                    {
                        retVal = 2;
                    }

                    break;
            }

        }
        else if (buffer.length >= start + 2 && ((buffer[(int) (start)] & 0xFF) == 0xC3))
        {
            if (((buffer[(int) (start + 1)] & 0xFF) >= 0x80) && ((buffer[(int) (start + 1)] & 0xFF) <= 0xBF))
            {
                retVal = 2;
            }

        }
        else if (buffer.length >= start + 2 && ((buffer[(int) (start)] & 0xFF) == 0xC5))
        {
            switch (buffer[(int) (start + 1)] & 0xFF)
            {
                case 0x92:
                case 0x93:
                case 0xA0:
                case 0xA1:
                case 0xB8:
                case 0xBD:
                case 0xBE:
                    retVal = 2;

                    break;
            }

        }
        else if (buffer.length >= start + 2 && ((buffer[(int) (start)] & 0xFF) == 0xC6))
        {
            switch (buffer[(int) (start + 1)] & 0xFF)
            {
                case 0x92:
                    retVal = 2;

                    break;
            }

        }
        else if (buffer.length >= start + 2 && ((buffer[(int) (start)] & 0xFF) == 0xCB))
        {
            switch (buffer[(int) (start + 1)] & 0xFF)
            {
                case 0x86:
                case 0x9C:
                    retVal = 2;
                    break;
            }
        }
        else if (buffer.length >= start + 3 && ((buffer[(int) (start)] & 0xFF) == 0xE2))
        {
            // For an E2 lead byte only the second bytes 80, 82 and 84 are considered, each with
            // its own allowed third bytes; E2 80 99 and E2 82 AC give 3, while E2 81 80 gives 0.
            if ((buffer[(int) (start + 1)] & 0xFF) == 0x80)
            {
                switch (buffer[(int) (start + 2)] & 0xFF)
                {
                    case 0x93:
                    case 0x94:
                    case 0x98:
                    case 0x99:
                    case 0x9A:
                    case 0x9C:
                    case 0x9D:
                    case 0x9E:
                    case 0xA0:
                    case 0xA1:
                    case 0xA2:
                    case 0xA6:
                    case 0xB0:
                    case 0xB9:
                    case 0xBA:
                        retVal = 3;
                        break;
                }
            }
            else if ((buffer[(int) (start + 1)] & 0xFF) == 0x82 && (buffer[(int) (start + 2)] & 0xFF) == 0xAC)
            {
                retVal = 3;
            }
            else if ((buffer[(int) (start + 1)] & 0xFF) == 0x84 && (buffer[(int) (start + 2)] & 0xFF) == 0xA2)
            {
                retVal = 3;
            }
        }
        return retVal;
    }
}
