/*
 * Recognises escape sequences one byte at a time for the decoder that
 * Iso2022JpHalfWidthCodec.newDecoder creates. It accepts the same sequences as
 * Iso2022JpEscapeMatcher, plus the three-byte ESC & @. Each call takes the bytes already matched
 * (prev, the first prevCount of them) and the next byte. It returns true while they are a prefix
 * of an accepted sequence or a complete one. Only on completion does it set state[0] true and
 * charset[0] to the selected set.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p7cce53cf.codepage;

/**
 * Escape sequences for ISO-2022-JP.
 */
class Iso2022JpHalfWidthEscapeMatcher extends EscapeCheckerBase
{
    @Override
    protected boolean matchesEscape(byte[] prev, int prevCount, byte current, boolean[] state, CharsetType[] charset)
    {
        boolean rv = false;
        // Reset on each call so a prefix match cannot carry over a completion flag; charset[0] is
        // left untouched unless a sequence completes.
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
                    // '&' is the extra second byte this matcher accepts, opening the ESC & @
                    // sequence handled in the prevCount 2 case.
                    if (current == '$' || current == '(' || current == '&')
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
                        if (current == '@' || current == 'B' || current == '(')
                        {
                            rv = true;
                            // ESC $ @ and ESC $ B complete as JIS_X_0208, while ESC $ ( stays a
                            // prefix that needs a fourth byte.
                            if (current != '(')
                            {
                                state[0] = true;
                                charset[0] = CharsetType.JIS_X_0208;
                            }
                        }
                    }
                    else if (prev[1] == '(')
                    {
                        // Example: for ESC ( J the calls return true at prevCount 0 and 1, then at
                        // prevCount 2 set state true and charset ASCII; only 'I' selects
                        // JIS_X_0201.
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
                    else if (prev[1] == '&')
                    {
                        // ESC & @ completes on its own here and selects ASCII; any byte other than
                        // '@' after ESC & fails the match.
                        if (current == '@')
                        {
                            rv = true;
                            state[0] = true;
                            charset[0] = CharsetType.ASCII;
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
            // Inputs past four bytes fail, because no accepted sequence is longer.
            default:
                break;
        }
        return rv;
    }
}
