/*
 * Encodes chars into a stateful byte stream. Each char becomes one or two bytes, from the
 * subclass's encodeKana for U+FF61..U+FF9F or otherwise from a codePageTable lookup. Escape
 * sequences or shift bytes are written whenever the mode a char needs differs from the current
 * one. The mode lives in state and savedState across getBytes calls, so consecutive calls continue
 * one stream until flush returns it to ASCII or reset clears it. getByteCount measures by running
 * getBytes into a throwaway buffer, so it also advances that state.
 */
package com.aspose.email.internal.encoding;

import com.aspose.email.internal.text.Decoder2;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

abstract class Iso2022Encoding2 extends Decoder2
{

    /**
     * Output modes: HALF_WIDTH_KATAKANA is entered with 0x0E and left with 0x0F, and the others
     * are entered by writing their escape arrays.
     */
    enum ShiftState
    {
        ASCII, JIS_X_0208, JIS_X_0212, HALF_WIDTH_KATAKANA
    }

    /**
     * Read by encodeChar as two bytes per char, high then low.
     */
    private CodePageTable codePageTable = CodePageTable.DEFAULT;
    /**
     * Written when returning to ASCII; stateBEscape and stateCEscape below play the same role for
     * JIS_X_0208 and JIS_X_0212.
     */
    private byte[] asciiEscape = new byte[]
            {
            };
    private byte[] stateBEscape = new byte[]
            {
            };
    private byte[] stateCEscape = new byte[]
            {
            };
    /**
     * state is the mode the output is in now; savedState is the mode that was active before
     * katakana was entered, so that leaving with 0x0F can restore it.
     */
    private ShiftState state = ShiftState.ASCII;
    private ShiftState savedState = ShiftState.ASCII;

    @Override
    public int getByteCount(char[] chars, int count, int limit, boolean flush)
    {
        // The throwaway buffer is five bytes per char plus eight, e.g. 4 chars get 28 bytes; here
        // count is the start index and limit the number of chars.
        return getBytes(chars, count, limit, new byte[limit * 5 + 8], 0, flush);
    }

    abstract protected ShiftState getCharState();

    abstract protected byte[] encodeKana(char ch);

    /**
     * As in getByteCount, count is the start index and limit the char count. Output is written
     * from bytes_index with no check of remaining space, so bytes must be large enough.
     */
    @Override
    public int getBytes(char[] chars, int count, int limit, byte[] bytes, int bytes_index, boolean flush)
    {
        if (chars == null)
        {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (bytes == null)
        {
            throw new ArgumentNullException(ErrorMessageTable.getMessage(""));
        }
        if (count < 0 || count > chars.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        // Comparing limit with chars.length - count keeps count + limit from overflowing.
        if (limit < 0 || limit > chars.length - count)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }
        if (bytes_index < 0 || bytes_index > bytes.length)
        {
            throw new ArgumentOutOfRangeException(ErrorMessageTable.getMessage(""));
        }

        int bIndex = bytes_index;
        int limitCount = count + limit;
        for (int index = count; index < limitCount; ++index, --limit)
        {
            char ch = chars[index];
            // cstate starts as the current mode, so only the kana branch, through getCharState,
            // can ask for a different one.
            ShiftState cstate = state;

            byte[] encoded;
            // Convert half width katakana
            if (ch > 0xff60 && ch < 0xffa0)
            {
                encoded = encodeKana(ch);
                cstate = getCharState();
                // The previous mode is stored only on entry into katakana, so a run of kana does
                // not overwrite it with HALF_WIDTH_KATAKANA.
                if (cstate == ShiftState.HALF_WIDTH_KATAKANA
                        && state != ShiftState.HALF_WIDTH_KATAKANA)
                {
                    savedState = state;
                }
            }
            else
            {
                encoded = encodeChar(ch);
            }

            // When the mode changes, open katakana is closed with 0x0F, the entry bytes for the
            // new mode are written, and then the char's bytes; an ASCII target hits default and
            // gets no escape here.
            if (cstate != state)
            {
                if (state == ShiftState.HALF_WIDTH_KATAKANA)
                {
                    bytes[bIndex++] = 0x0f;
                }

                switch (cstate)
                {
                    case JIS_X_0208:
                        for (int i = 0; i < stateBEscape.length; i++)
                        {
                            bytes[bIndex++] = stateBEscape[i];
                        }
                        state = cstate;
                        break;
                    case JIS_X_0212:
                        for (int i = 0; i < stateCEscape.length; i++)
                        {
                            bytes[bIndex++] = stateCEscape[i];
                        }
                        state = cstate;
                        break;
                    case HALF_WIDTH_KATAKANA:
                        bytes[bIndex++] = 0x0E;
                        state = cstate;
                        break;
                    default:
                        break;
                }

                for (int i1 = 0; i1 < encoded.length; i1++)
                {
                    bytes[bIndex++] = encoded[i1];
                }
            }
            else
            {
                // In the same mode, a two-byte result forces JIS_X_0212 and a one-byte result
                // forces ASCII, closing katakana first and restoring savedState.
                if (encoded.length == 2)
                {
                    if (state == ShiftState.HALF_WIDTH_KATAKANA)
                    {
                        bytes[bIndex++] = 0x0F;
                        state = savedState;
                    }
                    if (state != ShiftState.JIS_X_0212)
                    {
                        for (int i = 0; i < stateCEscape.length; i++)
                        {
                            bytes[bIndex++] = stateCEscape[i];
                        }
                        state = ShiftState.JIS_X_0212;
                    }
                    for (int i = 0; i < encoded.length; i++)
                    {
                        bytes[bIndex++] = encoded[i];
                    }
                } else if (encoded.length == 1)
                {
                    if (state == ShiftState.HALF_WIDTH_KATAKANA)
                    {
                        // A kana char while already in katakana is written as its single byte;
                        // e.g. two kana in a row give 0x0E, b1, b2 when getCharState reports
                        // HALF_WIDTH_KATAKANA and encodeKana returns one byte each.
                        if (ch > 0xff60 && ch < 0xffa0)
                        {
                            bytes[bIndex++] = encoded[0];
                            continue;
                        }
                        bytes[bIndex++] = 0x0F;
                        state = savedState;
                    }
                    if (state != ShiftState.ASCII)
                    {
                        for (int i = 0; i < asciiEscape.length; i++)
                        {
                            bytes[bIndex++] = asciiEscape[i];
                        }
                        state = ShiftState.ASCII;
                    }
                    bytes[bIndex++] = encoded[0];
                }
            }
        }

        // Flushing closes katakana with 0x0F, and any other non-ASCII mode gets the ASCII escape,
        // so the next call starts from ASCII. If savedState was ASCII, only 0x0F is written.
        if (flush)
        {
            if (state == ShiftState.HALF_WIDTH_KATAKANA)
            {
                bytes[bIndex++] = 0x0F;
                state = savedState;
            }
            if (state != ShiftState.ASCII)
            {
                for (int i = 0; i < asciiEscape.length; i++)
                {
                    bytes[bIndex++] = asciiEscape[i];
                }
                state = ShiftState.ASCII;
            }
        }

        // Bytes written by this call, measured from bytes_index.
        return bIndex - bytes_index;
    }

    @Override
    public void reset()
    {
        // Clearing both modes lets a new stream start in ASCII with no leftover shift bytes.
        super.reset();
        state = ShiftState.ASCII;
        savedState = ShiftState.ASCII;
    }

    /**
     * Reads the table bytes at 2 * ch and 2 * ch + 1 and returns both when the high byte is
     * non-zero, otherwise the low byte alone. The caller picks JIS_X_0212 or ASCII from the
     * returned length.
     */
    private byte[] encodeChar(char ch)
    {
        byte msb = codePageTable.encodeTable[2 * ch];
        byte lsb = codePageTable.encodeTable[2 * ch + 1];

        if (msb != 0)
        {
            return new byte[]
                    {msb, lsb};
        }
        else
        {
            return new byte[]
                    {lsb};
        }
    }
}
