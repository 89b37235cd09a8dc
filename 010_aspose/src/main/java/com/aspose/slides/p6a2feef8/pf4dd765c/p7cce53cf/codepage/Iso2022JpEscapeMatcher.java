/*
 * Recognises ISO-2022-JP escape sequences one byte at a time for the decoder that
 * Iso2022JpCodec.newDecoder creates. Each call gets the bytes already matched (prev, the first
 * prevCount of them) plus the next byte. It returns true while they still form a prefix of an
 * accepted sequence or a whole one. state[0] becomes true only when a sequence is complete, and
 * charset[0] then names the character set that sequence selects.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

/**
 * Escape sequences for ISO-2022-JP.
 */
class Iso2022JpEscapeMatcher extends EscapeCheckerBase
{
    @Override
    protected boolean matchesEscape(byte[] prev, int prevCount, byte current, boolean[] state, CharsetType[] charset)
    {
        boolean rv = false;
        // Cleared on every call so that a mere prefix match never reports completion; charset[0]
        // is written only on completion, so otherwise the caller's value is left as it was.
        state[0] = false;
        switch (prevCount)
        {
            case 0:
                if (current == 0x1B)
                {
                    rv = true;
                }
                break;
            case 1:
                if (prev[0] == 0x1B)
                {
                    if (current == '$' || current == '(')
                    {
                        rv = true;
                    }
                }
                break;
            case 2:
                if (prev[0] == 0x1B)
                {
                    if (prev[1] == '$')
                    {
                        // ESC $ @ and ESC $ B complete here; ESC $ ( returns true without
                        // completing, because it only ends at the four-byte case below.
                        if (current == '@' || current == 'B' || current == '(')
                        {
                            rv = true;
                            if (current != '(')
                            {
                                state[0] = true;
                                charset[0] = CharsetType.JIS_X_0208;
                            }
                        }
                    }
                    else if (prev[1] == '(')
                    {
                        if (current == 'B' || current == 'H' || current == 'I' || current == 'J')
                        {
                            rv = true;
                            state[0] = true;
                            if (current == 'I')
                            {
                                charset[0] = CharsetType.JIS_X_0201;
                            }
                            else
                            {
                                charset[0] = CharsetType.ASCII;
                            }
                        }
                    }
                }
                break;
            case 3:
                if (prev[0] == 0x1B)
                {
                    if (prev[1] == '$' && prev[2] == '(' && current == 'D')
                    {
                        rv = true;
                        state[0] = true;
                        charset[0] = CharsetType.JIS_X_0208;
                    }
                }
                break;
            // No sequence is longer than four bytes, so a prevCount above 3 always returns false.
            default:
                break;
        }
        return rv;
    }
}
