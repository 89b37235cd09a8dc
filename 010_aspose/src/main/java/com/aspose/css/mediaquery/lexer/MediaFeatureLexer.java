/*
 * Scans the characters of a media-feature token into tokens: sign tokens, a period with no digit
 * after it, and numbers with an optional unit suffix. scanToken dispatches on currentChar and
 * sends digits to scanNumber, which reads the integer part and, after a period, hands off to
 * scanDigits for the fraction. Both finish in scanKeyword, which matches the suffix letter by
 * letter and returns a unit type code. getLookahead then reports how many characters the current
 * code's suffix took. Position, currentChar, tokenType and source all come from Tokenizer and are
 * advanced by readChar.
 */
package com.aspose.css.mediaquery.lexer;

import com.aspose.pf4dd765c.css.CssErrors;
import com.aspose.css.mediaquery.LexicalUnits;
import com.aspose.pf4dd765c.css.Tokenizer;
import com.aspose.grammar.recognizer.tree.GrammarToken;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class MediaFeatureLexer extends Tokenizer {
    /**
     * Hands the grammar token to Tokenizer; this class adds no fields of its own.
     */
    public MediaFeatureLexer(GrammarToken token)
    {
        super(token);
    }

    /**
     * Sets tokenType from the current character rather than returning it. The end marker -1 maps
     * to UNIT_TYPE_NONE without reading further.
     */
    @Override
    protected void scanToken() {
        try {
            switch (currentChar) {
                case -1:
                    tokenType = ValueConverter.toInt(LexicalUnits.UNIT_TYPE_NONE,7);
                    break;
                case 43:
                    // Types 1 and 2 are single-character tokens; readChar moves on so the next
                    // scan starts after that character.
                    tokenType = ValueConverter.toInt((short) 1,7);
                    readChar();
                    break;
                case 45:
                    tokenType = ValueConverter.toInt((short) 2,7);
                    readChar();
                    break;
                case 46:
                    // The switch looks at the character readChar returns, which is the one after
                    // the period. A digit means a fraction such as .5; anything else gives
                    // UNIT_TYPE_PERIOD.
                    switch (readChar()) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                            // Entering scanDigits here skips scanNumber's integer loop, so a
                            // number that starts with a period counts as fractional and, with no
                            // suffix, comes back as type 14.
                            tokenType = scanDigits();
                            break;
                        default:
                            tokenType = ValueConverter.toInt(LexicalUnits.UNIT_TYPE_PERIOD,7);
                            readChar();
                            break;
                    }
                    break;
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    tokenType = scanNumber();
                    break;
            }
        }
        catch (RuntimeException error) {
            // Any RuntimeException raised while scanning, including the error scanNumber throws,
            // leaves through CssErrors.wrapException.
            throw CssErrors.wrapException(error);
        }
    }

    /**
     * Consumes the integer digits, then branches on the first non-digit. A period hands over to
     * scanDigits for the fraction, as in 12.5. Any other character starts the suffix and goes to
     * scanKeyword with true, so a bare 12 ends as type 13. In 12.x the character after the period
     * is not a digit, so the CssErrors error built from source is thrown.
     */
    private int scanNumber()
    {
        while (true) {
            switch (readChar()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    continue;
                case 46:
                    // a decimal point must be followed by a digit
                    switch (readChar()) {
                        case 48:
                        case 49:
                        case 50:
                        case 51:
                        case 52:
                        case 53:
                        case 54:
                        case 55:
                        case 56:
                        case 57:
                            return scanDigits();
                        default:
                            throw CssErrors.fromMessage(this.source);
                    }
                default:
                    return scanKeyword(true);
            }
        }
    }

    /**
     * Consumes the fraction digits and stops on the first non-digit, which stays in currentChar
     * for scanKeyword. Passing false makes a result with no suffix type 14 rather than 13.
     */
    private int scanDigits()
    {
        while (true) {
            switch (readChar()) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                    continue;
                default:
                    break;
            }
            break;
        }
        return scanKeyword(false);
    }

    // reads the unit suffix after a number and returns the matching unit type
    private int scanKeyword(boolean positionOnly)
    {
        // Matching ignores case: each letter is accepted through the pair of upper- and lowercase
        // codes in its case labels. Every branch reads one character per matched letter and then
        // one more. It returns its unit code only when that following character equals
        // INITIAL_CAPACITY. Otherwise control drops out of the switch with the characters already
        // consumed.
        switch (currentChar) {
            case 37:
                readChar();
                if (currentChar == INITIAL_CAPACITY)
                    return ValueConverter.toInt((short) 23,7);
                break;
            case 67:
            case 99:
                switch (readChar()) {
                    case 77:
                    case 109:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 19,7);
                        break;
                }
                break;
            case 68:
            case 100:
                switch (readChar()) {
                    case 69:
                    case 101:
                        switch (readChar()) {
                            case 71:
                            case 103:
                                readChar();
                                if (currentChar == INITIAL_CAPACITY)
                                    return ValueConverter.toInt((short) 28,7);
                                break;
                        }
                        break;
                    case 80:
                    case 112:
                        switch (readChar()) {
                            case 67:
                            case 99:
                                switch (readChar()) {
                                    case 77:
                                    case 109:
                                        readChar();
                                        if (currentChar == INITIAL_CAPACITY)
                                            return ValueConverter.toInt((short) 45,7);
                                        break;
                                }
                                break;
                            case 73:
                            case 105:
                                readChar();
                                if (currentChar == INITIAL_CAPACITY)
                                    return ValueConverter.toInt((short) 44,7);
                                break;
                            case 80:
                            case 112:
                                switch (readChar()) {
                                    case 88:
                                    case 120:
                                        readChar();
                                        if (currentChar == INITIAL_CAPACITY)
                                            return ValueConverter.toInt((short) 46,7);
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;
            case 69:
            case 101:
                switch (readChar()) {
                    case 77:
                    case 109:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 15,7);
                        break;
                    case 88:
                    case 120:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 16,7);
                        break;
                }
                break;
            case 71:
            case 103:
                switch (readChar()) {
                    case 82:
                    case 114:
                        switch (readChar()) {
                            case 65:
                            case 97:
                                switch (readChar()) {
                                    case 68:
                                    case 100:
                                        readChar();
                                        if (currentChar == INITIAL_CAPACITY)
                                            return ValueConverter.toInt((short) 29,7);
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;
            case 72:
            case 104:
                switch (readChar()) {
                    case 90:
                    case 122:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 33,7);
                        break;
                }
                break;
            case 73:
            case 105:
                switch (readChar()) {
                    case 78:
                    case 110:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 18,7);
                        break;
                }
                break;
            case 75:
            case 107:
                switch (readChar()) {
                    case 72:
                    case 104:
                        switch (readChar()) {
                            case 90:
                            case 122:
                                readChar();
                                if (currentChar == INITIAL_CAPACITY)
                                    return ValueConverter.toInt((short) 34,7);
                                break;
                        }
                        break;
                }
                break;
            case 77:
            case 109:
                switch (readChar()) {
                    case 77:
                    case 109:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 20,7);
                        break;
                    case 83:
                    case 115:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 31,7);
                        break;
                }
                break;
            case 80:
            case 112:
                switch (readChar()) {
                    case 67:
                    case 99:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 22,7);
                        break;
                    case 84:
                    case 116:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 21,7);
                        break;
                    case 88:
                    case 120:
                        readChar();
                        if (currentChar == INITIAL_CAPACITY)
                            return ValueConverter.toInt((short) 17,7);
                        break;
                }
                break;
            case 82:
            case 114:
                switch (readChar()) {
                    case 65:
                    case 97:
                        switch (readChar()) {
                            case 68:
                            case 100:
                                readChar();
                                if (currentChar == INITIAL_CAPACITY)
                                    return ValueConverter.toInt((short) 30,7);
                                break;
                        }
                        break;
                }
                break;
            case 83:
            case 115:
                readChar();
                if (currentChar == INITIAL_CAPACITY)
                    return ValueConverter.toInt((short) 32,7);
                break;
        }
        // Reached whenever no suffix was accepted. At the end of input the number keeps its plain
        // type: 13 when positionOnly is true and no fraction was read, 14 otherwise. So 12 at the
        // end gives 13 and 1.5 gives 14.
        if (currentChar == -1) {
            return ValueConverter.toInt(positionOnly ? (short) 13 : (short) 14,7);
        }

        // Any other character left over means no known suffix; skipToEnd is called and the token
        // gets type 42.
        skipToEnd();
        return ValueConverter.toInt((short) 42,7);
    }

    /**
     * Returns the number of characters scanKeyword matched for the current tokenType. Type 19 is
     * reached after two letters and gives 2, type 45 after four and gives 4. The single-character
     * tokens 1, 2, 23 and 32 give 1. Types that have no suffix, such as 13, 14 and 42, fall
     * through to 0.
     */
    @Override
    protected int getLookahead()
    {
        int lookahead = 0;
        switch (tokenType) {
            case 1:
            case 2:
            case 23:
            case 32:
                lookahead++;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 31:
            case 33:
                lookahead += 2;
                break;
            case 28:
            case 30:
            case 34:
            case 44:
                lookahead += 3;
                break;
            case 29:
            case 45:
            case 46:
                lookahead += 4;
                break;
        }
        return lookahead;
    }
}
