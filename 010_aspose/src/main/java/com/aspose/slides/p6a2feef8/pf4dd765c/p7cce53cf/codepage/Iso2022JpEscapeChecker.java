/*
 * Recognises ISO-2022-JP escape sequences one byte at a time. The caller passes the bytes already
 * held as pending plus the new byte, and gets back whether the new byte still fits a known
 * sequence. When the byte completes a sequence, the first slot of isEscapeSequence is set and the
 * first slot of charset names the set it selects; single-element arrays serve as out parameters.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

class Iso2022JpEscapeChecker extends EscapeCheckerBase
{
    @Override
    protected boolean checkEscapeSequence(byte[] pending, int pendingCount,
            byte currByte, boolean[] isEscapeSequence, CharsetType[] charset)
    {
        boolean checkStatus = false;
        // Cleared on every call, so a true left over from the previous byte never carries over;
        // charset is written only when a sequence completes.
        isEscapeSequence[0] = false;

        // pendingCount is the number of sequence bytes already seen; any count above 3 matches no
        // case and the method returns false.
        switch (pendingCount)
        {
            case 0:
                // expecting ESC
                if (currByte == 0x1B)
                {
                    // an ESC received
                    checkStatus = true;
                }
                break;
            case 1:
                // ESC should be current in pending chars
                if (pending[0] == 0x1B && (currByte == 0x24 || currByte == 0x28 || currByte == 0x26))
                {
                    checkStatus = true;
                }
                break;
            case 2:
                // ESC is in pending chars
                if (pending[0] == 0x1B)
                {
                    if (pending[1] == 0x24)
                    {
                        // "ESC $ @", "ESC $ B" or the start of "ESC $ ( D"
                        if (currByte == 0x40 || currByte == 0x42 || currByte == 0x28)
                        {
                            checkStatus = true;
                            // After ESC $, a '(' only extends the sequence to wait for 'D', so
                            // completion is not flagged yet.
                            if (currByte != 0x28)
                            {
                                isEscapeSequence[0] = true;
                                charset[0] = CharsetType.JIS_X_0208;
                            }
                        }
                    }
                    else if (pending[1] == 0x28)
                    {
                        // "ESC ( B", "ESC ( H", "ESC ( I" or "ESC ( J"
                        if (currByte == 0x42 || currByte == 0x48 || currByte == 0x49 || currByte == 0x4A)
                        {
                            checkStatus = true;
                            isEscapeSequence[0] = true;
                            // 'I' selects JIS_X_0201, while 'B', 'H' and 'J' all select ASCII.
                            if (currByte == 0x49)
                                charset[0] = CharsetType.JIS_X_0201;
                            else
                                charset[0] = CharsetType.ASCII;
                        }
                    }
                    else if (pending[1] == 0x26 && currByte == 0x40)
                    {
                        // "ESC & @"
                        checkStatus = true;
                        isEscapeSequence[0] = true;
                        charset[0] = CharsetType.ASCII;
                    }
                }
                break;
            // Four bytes is the longest accepted form, ESC $ ( D.
            case 3:
                // can only be ESC $ (, we are looking for "D"
                if (pending[0] == 0x1B && pending[1] == 0x24 && pending[2] == 0x28
                        && currByte == 0x44)
                {
                    checkStatus = true;
                    isEscapeSequence[0] = true;
                    charset[0] = CharsetType.JIS_X_0208;
                }
                break;
        }
        return checkStatus;
    }
}
