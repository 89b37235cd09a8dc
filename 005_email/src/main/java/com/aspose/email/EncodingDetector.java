/*
 * Guesses the text encoding of a byte array, first from a leading byte order mark and, if there is
 * none, from statistics over at most the first 65536 bytes. The public entry point runs
 * detectByBom first and calls detectByContent only when that returns null. Content detection
 * counts zero bytes by index parity to spot two-byte text without a mark. For UTF-8 it uses
 * isPrintableByte and utf8SequenceLength, which recognizes only a fixed list of two- and
 * three-byte sequences. Null means no rule fitted, and a null array throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.regex.ImageTagPattern;
import com.aspose.email.internal.system.ArrayOps;
import com.aspose.email.system.exceptions.ArgumentNullException;

class EncodingDetector
{
    // <summary>
    // Detects encoding of a byte array using BOM and content heuristics.
    // </summary>
    // <param name = "bytes">Input array which encoding should be detected.</param>
    // <returns>The detected <see cref = "AsciiEncoder" />, or null.</returns>
    public static AsciiEncoder detectEncoding(byte[] bytes)
    {
        // The one-element array is a throwaway out-parameter, so callers here never learn whether
        // a mark was found.
        return detectEncodingInternal(bytes, new boolean[]{false});
    }

    /// <summary>
    /// Detects encoding of a byte array using BOM and content heuristics.
    /// </summary>
    /// <param name="bytes">Input array which encoding should be detected.</param>
    /// <param name="bomFound">The reference to flag which will indicate whether output <see cref="AsciiEncoder" /> has BOM (<c>true</c>) or not (<c>false</c>).</param>
    /// <returns>The detected <see cref="AsciiEncoder" />, or null.</returns>
    private static AsciiEncoder detectEncodingInternal(byte[] bytes, boolean[] bomFound)
    {
        if (bytes == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        AsciiEncoder encoding = null;

        // Marks are checked before content so that a marked file is never judged on its
        // statistics, and the flag records which path gave the answer.
        encoding = detectByBom(bytes);

        if (encoding != null)
        {
            bomFound[0] = true;
            return encoding;
        }

        encoding = detectByContent(bytes);
        bomFound[0] = false;
        return encoding;
    }

    private static AsciiEncoder detectByBom(byte[] bytes)
    {
        if (bytes == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

        // An array this short cannot hold a mark, so null here hands the decision to
        // detectByContent.
        if (bytes.length < 2)
            return null;

        // FF FE also begins the UTF-32 little-endian mark FF FE 00 00, so UTF-16 is chosen only
        // when fewer than four bytes exist or the next two are not both zero; otherwise the UTF-32
        // test below could never be reached.
        if ((bytes[0] & 0xFF) == 0xFF 
            && (bytes[1] & 0xFF) == 0xFE
            && (bytes.length < 4 || (bytes[2] & 0xFF) != 0x00 || (bytes[3] & 0xFF) != 0x00))
            return AsciiEncoder.getUnicode();

        if ((bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF)
            return AsciiEncoder.getBigEndianUnicode();

        if (bytes.length < 3)
            return null;

        if ((bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF)
            return AsciiEncoder.getUTF8();

        if ((bytes[0] & 0xFF) == 0x2B && (bytes[1] & 0xFF) == 0x2F && (bytes[2] & 0xFF) == 0x76)
            return AsciiEncoder.getUTF7();

        if (bytes.length < 4)
            return null;

        if ((bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE && (bytes[2] & 0xFF) == 0x00 && (bytes[3] & 0xFF) == 0x00)
            return AsciiEncoder.getUTF32();

        if ((bytes[0] & 0xFF) == 0x00 && (bytes[1] & 0xFF) == 0x00 && (bytes[2] & 0xFF) == 0xFE && (bytes[3] & 0xFF) == 0xFF)
            return EncodingUtils.getEncodingByCodePage(12001/*UTF - 32BE*/);
        
        return null; // No BOM
    }

    private static AsciiEncoder detectByContent(byte[] bytes)
    {
        long zerosOnOddPosition = 0, zerosOnEvenPosition = 0;
        long utf8sequenceCount = 0, utf8sequenceBytesCount = 0, printableCharactersCount = 0;
        int nextByteSkippedCount = 0; // remaining bytes of the current UTF-8 sequence

        // examine at most the first 64kb
        long bytesToRead = ArrayOps.min(65536L, bytes.length);

        // After this loop, zeros*2.0/bytesToRead is the share of odd or even positions that hold
        // zero; example: "A\0B\0" gives 2*2.0/4 = 1.0 on odd positions and 0 on even, so UTF-16
        // little-endian is chosen. For an empty array each ratio is 0/0, which is NaN, so every
        // ratio test fails.
        for (long i = 0; i < bytesToRead; i++)
        {
            if ((bytes[(int)i] & 0xFF) == 0)
            {
                if (i % 2 == 0)
                    zerosOnEvenPosition++;
                else
                    zerosOnOddPosition++;
            }

            // Bytes of 0x80 and above are never printable, so bytes inside recognized sequences
            // add nothing to this count.
            if (isPrintableByte(bytes[(int)i]))
                printableCharactersCount++;

            // Follow bytes of a recognized sequence are skipped so they are not read as new lead
            // bytes; example: C3 A9 counts one sequence of two bytes and leaves one byte to skip.
            if (nextByteSkippedCount == 0)
            {
                int utf8sequenceLength = utf8SequenceLength(bytes, i);
                if (utf8sequenceLength > 0)
                {
                    utf8sequenceCount++;
                    utf8sequenceBytesCount += utf8sequenceLength;
                    nextByteSkippedCount = utf8sequenceLength - 1;
                }
            }
            else
            {
                nextByteSkippedCount--;
            }
        }

        // wide chars without BOM: LE encoding detected by zeros on odd positions
        if (zerosOnEvenPosition * 2.0 / bytesToRead < 0.2 
            && zerosOnOddPosition * 2.0 / bytesToRead > 0.6)
            return AsciiEncoder.getUnicode();

        // wide chars without BOM: BE encoding detected by zeros on even positions
        if (zerosOnOddPosition * 2.0 / bytesToRead < 0.2 
            && zerosOnEvenPosition * 2.0 / bytesToRead > 0.6)
            return AsciiEncoder.getBigEndianUnicode();

        // The pattern is matched against the examined prefix decoded as ASCII, and a UTF-8 verdict
        // is possible only when it matches.
        String asciiContent = AsciiEncoder.getASCII().getString(bytes, 0, (int)bytesToRead);
        String patternText = 
            ResourceStringDecoder.decode(new byte[]{}) 
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{})
            + ResourceStringDecoder.decode(new byte[]{});

        boolean patternMatched = new ImageTagPattern(patternText).isMatch(asciiContent);

        if (patternMatched)
        {
            // Utf-8 (without BOM) encoding detected.
            if (utf8sequenceCount * 5E+5 / (double)bytesToRead >= 1.0)
            {
                // The count test above needs one sequence per 500000 bytes, and because at most
                // 65536 bytes are examined, a single sequence passes it (5E5 / 65536 is about
                // 7.6). Here at least 80 percent of the bytes outside sequences must be printable;
                // example: 10 bytes with one two-byte sequence leave 8, so 7 printable bytes are
                // needed. The zero test skips the division when every byte lies in a sequence.
                if (bytesToRead - utf8sequenceBytesCount == 0 ||
                    printableCharactersCount * 1.0 / (bytesToRead - utf8sequenceBytesCount) >= 0.8)
                return AsciiEncoder.getUTF8();
            }
        }
        
        // Plain ASCII also ends here, since a UTF-8 verdict needs at least one recognized
        // sequence.
        return null;
    }

    private static boolean isPrintableByte(byte ch)
    {
          // The ranges join into tab, line feed, carriage return and 32 to 126; the mask maps the
          // signed byte to 0 to 255, so values from 0x80 up fail every test.
          return ((ch & 0xFF) == 0x0A) 
                || ((ch & 0xFF) == 0x0D) 
                || ((ch & 0xFF) == 0x09) 
                || ((ch & 0xFF) >= 32 && (ch & 0xFF) <= 47) 
                || ((ch & 0xFF) >= 48 && (ch & 0xFF) <= 57) 
                || ((ch & 0xFF) >= 58 && (ch & 0xFF) <= 64) 
                || ((ch & 0xFF) >= 65 && (ch & 0xFF) <= 90) 
                || ((ch & 0xFF) >= 91 && (ch & 0xFF) <= 96) 
                || ((ch & 0xFF) >= 97 && (ch & 0xFF) <= 122) 
                || ((ch & 0xFF) >= 123 && (ch & 0xFF) <= 126);
    }

    // Returns the length of a recognized UTF-8 sequence starting at index, or 0.
    private static int utf8SequenceLength(byte[] bytes, long index)
    {
        // Only the lead bytes C2, C3, C5, C6, CB and E2 are recognized, each with a fixed set of
        // follow bytes, and any other start gives 0. Each branch first checks that the whole
        // sequence fits, measured against the full array length, not the examined prefix.
        int result = 0;
        if (bytes.length >= index + 2 && (bytes[(int)index] & 0xFF) == 0xc2)
        {
            // Labels are cast to byte because the switch is on a signed byte, where 0x81 reads as
            // -127; any follow byte from A0 to BF is also accepted.
            switch(bytes[(int)(index+1)])
            {
                case (byte)0x81:
                case (byte)0x8d:
                case (byte)0x8f:
                case (byte)0x90:
                case (byte)0x9d:
                    result = 2;
                    break;
                default:
                    if ((bytes[(int)(index+1)] & 0xFF) >= 160 && (bytes[(int)(index+1)] & 0xFF) <= 191)
                        result = 2;
                    break;
            }
        }
        else if (bytes.length >= index + 2 && (bytes[(int)index] & 0xFF) == 0xc3)
        {
            if ((bytes[(int)(index+1)] & 0xFF) >= 128 && (bytes[(int)(index+1)] & 0xFF) <= 191)
                result = 2;
        }
        else if (bytes.length >= index + 2 && (bytes[(int)index] & 0xFF) == 0xc5)
        {
            switch(bytes[(int)(index+1)])
            {
                case (byte)0x92:
                case (byte)0x93:
                case (byte)0xa0:
                case (byte)0xa1:
                case (byte)0xb8:
                case (byte)0xbd:
                case (byte)0xbe:
                    result = 2;
                    break;
            }
        }
        else if (bytes.length >= index + 2 && (bytes[(int)index] & 0xFF) == 0xc6)
        {
            switch(bytes[(int)(index+1)])
            {
                case (byte)0x92:
                    result = 2;
                    break;
            }
        }
        else if (bytes.length >= index + 2 && (bytes[(int)index] & 0xFF) == 0xcb)
        {
            switch(bytes[(int)(index+1)])
            {
                case (byte)0x86:
                case (byte)0x9c:
                    result = 2;
                    break;
            }
        }
        else if (bytes.length >= index + 3 && (bytes[(int)index] & 0xFF) == 0xe2)
        {
            // A three-byte match needs E2 80 followed by one of the listed bytes, or exactly E2 82
            // AC or E2 84 A2.
            if ((bytes[(int)(index+1)] & 0xFF) == 0x80)
            {
                switch(bytes[(int)(index+2)])
                {
                    case (byte)0x93:
                    case (byte)0x94:
                    case (byte)0x98:
                    case (byte)0x99:
                    case (byte)0x9a:
                    case (byte)0x9c:
                    case (byte)0x9d:
                    case (byte)0x9e:
                    case (byte)0xa0:
                    case (byte)0xa1:
                    case (byte)0xa2:
                    case (byte)0xa6:
                    case (byte)0xb0:
                    case (byte)0xb9:
                    case (byte)0xba:
                        result = 3;
                        break;
                }
            }
            else if ((bytes[(int)(index+1)] & 0xFF) == 0x82 && (bytes[(int)(index+2)] & 0xFF) == 0xac)
                result = 3;
            else if ((bytes[(int)(index+1)] & 0xFF) == 0x84 && (bytes[(int)(index+2)] & 0xFF) == 0xa2)
                result = 3;
        }

        return result;
    }
}
