/*
 * Turns chars into bytes with a stateful encoder that switches between modes. Each char is looked
 * up in a two-byte-per-char table, except chars in the half-width katakana range, which go through
 * subclass hooks. The mode switch sequence is written before the char's own bytes whenever the
 * mode changes. currentMode carries over between encode calls until reset or a flush returns it to
 * ascii. defaultMode remembers the mode to fall back to when a unicode stretch is shifted back in.
 */
package com.aspose.email.internal.encoding2;

import com.aspose.email.internal.encoding.Decoder2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class ScsuEncoder extends Decoder2
{
    private CodePageTable _table = CodePageTable.Cp50220Table;

    static enum Mode
    {
        ascii,
        modeB,
        modeC,
        unicode;
    }

    /**
     * These switch sequences start as empty arrays, and while they stay empty, entering ascii,
     * modeB or modeC writes no bytes.
     */
    private byte[] asciiSwitch = new byte[0];
    private byte[] modeBSwitch = new byte[0];
    private byte[] modeCSwitch = new byte[0];
    private Mode currentMode = Mode.ascii;
    private Mode defaultMode = Mode.ascii;

    @Override
    public int encode(char[] chars, int charIndex, int charCount, boolean flush)
    {
        // Counts by encoding into a scratch buffer of 5 bytes per char plus 8, so 10 chars get a
        // 58-byte buffer. Because it runs the full encode, it also moves currentMode and
        // defaultMode just as a real encode would.
        return encode(chars, charIndex, charCount, new byte[charCount * 5 + 8], 0, flush);
    }

    /**
     * These are the kana hooks: encodeKana gives the bytes for a char from 0xFF61 to 0xFF9F, and
     * getKanaMode gives the mode those bytes need.
     */
    protected abstract Mode getKanaMode();
    protected abstract byte[] encodeKana(char c);
    
    @Override
    public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
    {
        if (chars == null) throw new ArgumentNullException(AesCipher.decryptString(""));
        if (bytes == null) throw new ArgumentNullException(AesCipher.decryptString(""));
        if (charIndex < 0 || charIndex > chars.length)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        if (charCount < 0 || charCount > chars.length - charIndex)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        if (byteIndex < 0 || byteIndex > bytes.length)
            throw new ArgumentOutOfRangeException(AesCipher.decryptString(""));

        // byteBase keeps the starting offset, so the return value is the number of bytes written
        // during this call only.
        final int byteBase = byteIndex;
        int limit = charIndex + charCount;
        for (int i = charIndex; i < limit; charCount--, i++)
        {
            char ch = chars[i];
            Mode mode = currentMode;
            byte[] output;
            
            // half-width katakana range
            if (ch > 0xff60 && ch < 0xffa0)
            {
                output = encodeKana(ch);
                mode = getKanaMode();
                // The mode is saved before kana move into unicode mode, so that later one- or
                // two-byte chars can shift back to it.
                if (mode == Mode.unicode && currentMode != Mode.unicode) defaultMode = currentMode;
            }
            else
            {
                output = encodeChar(ch);
            }

            // Non-kana chars set mode to currentMode, so only kana can land here; the old unicode
            // stretch is closed first, then the new mode's switch sequence is written.
            if (mode != currentMode)
            {
                if (currentMode == Mode.unicode)
                {
                    // shift in
                    bytes[byteIndex++] = 0x0f;
                }

                switch (mode)
                {
                    case modeB:
                        for (int n = 0; n < modeBSwitch.length; n++)
                        {
                            bytes[byteIndex++] = modeBSwitch[n];
                        }


                        currentMode = mode;
                        break;
                    case modeC:
                        for (int n = 0; n < modeCSwitch.length; n++)
                        {
                            bytes[byteIndex++] = modeCSwitch[n];
                        }
                        
                        currentMode = mode;
                        break;
                    case unicode:
                        // shift out
                        bytes[byteIndex++] = 0xe;
                        currentMode = mode;
                        break;
                }

                for (int n = 0; n < output.length; n++)
                {
                    bytes[byteIndex++] = output[n];
                }
            }
            else if (output.length == 2)
            {
                if (currentMode == Mode.unicode)
                {
                    bytes[byteIndex++] = 0x0f;
                    currentMode = defaultMode;
                }

                if (currentMode != Mode.modeC)
                {
                    for (int n = 0; n < modeCSwitch.length; n++)
                    {
                        bytes[byteIndex++] = modeCSwitch[n];
                    }

                    currentMode = Mode.modeC;
                }

                for (int n = 0; n < output.length; n++)
                {
                    bytes[byteIndex++] = output[n];
                }
            }
            else if (output.length == 1)
            {
                if (currentMode == Mode.unicode)
                {
                    if (ch > 0xff60 && ch < 0xffa0)
                    {
                        bytes[byteIndex++] = output[0];
                        continue;
                    }

                    bytes[byteIndex++] = 0x0f;
                    currentMode = defaultMode;
                }

                if (currentMode != Mode.ascii)
                {
                    for (int n = 0; n < asciiSwitch.length; n++)
                    {
                        bytes[byteIndex++] = asciiSwitch[n];
                    }

                    currentMode = Mode.ascii;
                }
                bytes[byteIndex++] = output[0];
            }
        }

        // Flushing closes any unicode stretch with 0x0F and returns to ascii, so the next call
        // starts from ascii.
        if (flush)
        {
            if (currentMode == Mode.unicode)
            {
                bytes[byteIndex++] = 0x0f;
                currentMode = defaultMode;
            }

            if (currentMode != Mode.ascii)
            {
                for (int n = 0; n < asciiSwitch.length; n++)
                {
                    bytes[byteIndex++] = asciiSwitch[n];
                }

                currentMode = Mode.ascii;
            }
        }

        return byteIndex - byteBase;
    }

    @Override
    public void reset()
    {
        // Both modes go back to ascii without writing any bytes, so an open unicode stretch is
        // dropped rather than closed with 0x0F.
        super.reset();
        currentMode = Mode.ascii;
        defaultMode = Mode.ascii;
    }

    // the table holds two bytes per char; a zero high byte means a single-byte code
    private byte[] encodeChar(char ch)
    {
        byte h = _table.byteTable[2 * ch];
        byte l = _table.byteTable[2 * ch + 1];
        // A pair {0x00, 0x41} gives the single byte 0x41, a pair {0x24, 0x22} gives both bytes,
        // and a char whose pair is all zero gives one zero byte.
        return h != 0 ? new byte[]{h, l} : new byte[]{l};
    }
}
