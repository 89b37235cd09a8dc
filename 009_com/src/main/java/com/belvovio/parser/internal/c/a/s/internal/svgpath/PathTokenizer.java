/*
 * Reads numbers and arc flags one at a time from a single path-data piece for PathDataParser. The
 * position, the scanner state and the start of the pending number are kept in fields between
 * calls, so values must be read in the order they appear. A failed read clears ok; after that
 * isFinished is true and every later read fails, returning the lowest float or false.
 */
package com.belvovio.parser.internal.c.a.s.internal.svgpath;

import com.belvovio.parser.internal.vendor.ported.svg.internal.globalization.CultureSettings;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.CharType;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.SingleParser;
import com.belvovio.parser.internal.vendor.ported.svg.ms.System.StringHelper;

public class PathTokenizer {
    private String input;
    /**
     * Index in input where the pending number begins; it is set when the state leaves 1, so
     * skipped separators are never part of a number.
     */
    private int tokenStart = 0;
    /**
     * States: 0 invalid, 1 between tokens, 2 after a sign, 3 integer digits, 4 after a decimal
     * point, 5 fraction digits, 6 after an exponent letter, 7 after an exponent sign, 8 exponent
     * digits. Their order matters because readNumber ends a token whenever it moves to a lower
     * state.
     */
    private int state = 1;
    private int nextState = 1;
    private int position = 0;
    private boolean ok = true;

    public PathTokenizer(String s) {
        this.input = s;
        // A null or empty piece is finished before any read.
        if (StringHelper.isNullOrEmpty(input)) {
            this.ok = false;
        }
        // skip the leading command letter
        if (this.ok && CharType.isLetter(s.charAt(0))) {
            position++;
        }
    }

    public final boolean isFinished() {
        return !this.ok;
    }

    /**
     * Every return path of both reads goes through here, so position always steps past the
     * character that decided the result.
     */
    private boolean advance(boolean ok) {
        this.ok = ok;
        position++;
        return ok;
    }

    /**
     * Works only between tokens (state 1). It skips separators, then takes a single 0 or 1 with no
     * separator needed after it, so '10' reads as true then false. Any other character, any other
     * state or running out of input fails the tokenizer.
     */
    public final boolean readFlag() {
        while (position < input.length() && ok) {
            switch (state) {
                case 1:
                    if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                        position++;
                        continue;
                    } else if (input.charAt(position) == '0') {
                        nextState = 1;
                        tokenStart = position + 1;
                        advance(true);
                        return false;
                    } else if (input.charAt(position) == '1') {
                        nextState = 1;
                        tokenStart = position + 1;
                        advance(true);
                        return true;
                    } else {
                        advance(false);
                        return false;
                    }
                default:
                    advance(false);
                    return false;
            }
        }
        advance(false);
        return false;
    }

    /**
     * Feeds characters through the state machine until a token ends. For example, '10-5' returns
     * 10 on the '-' (state 3 to 2) and keeps the sign as the start of the next token, so the next
     * call returns -5; '1.2.3' returns 1.2 and then .3.
     */
    public final float readNumber() {
        while (position < input.length() && ok) {
            switch (state) {
                case 1: {
                    // From between tokens, a digit, sign or point starts a number, while
                    // separators keep the state at 1.
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 3;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 2;
                                break;
                            case '.':
                                nextState = 4;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
                case 2: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 3;
                    } else if (input.charAt(position) == '.') {
                        nextState = 4;
                    } else {
                        nextState = 0;
                    }
                    break;
                }
                case 3: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 3;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 2;
                                break;
                            case '.':
                                nextState = 4;
                                break;
                            // An exponent is accepted only after digits or a point, as in '2e3' or
                            // '2.e3'.
                            case 'E':
                            case 'e':
                                nextState = 6;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
                case 4: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 5;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 2;
                                break;
                            case 'E':
                            case 'e':
                                nextState = 6;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
                case 5: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 5;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 2;
                                break;
                            case '.':
                                nextState = 4;
                                break;
                            case 'E':
                            case 'e':
                                nextState = 6;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
                case 6: {
                    // After the exponent letter, only a digit or a sign can continue the number.
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 8;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 0;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 7;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
                case 7: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 8;
                    } else {
                        nextState = 0;
                    }
                    break;
                }
                case 8: {
                    if (CharType.isDigit(input.charAt(position))) {
                        nextState = 8;
                    } else if (isSeparator(input.charAt(position))) {
                        nextState = 1;
                    } else {
                        switch (input.charAt(position)) {
                            case '+':
                            case '-':
                                nextState = 2;
                                break;
                            case '.':
                                nextState = 4;
                                break;
                            default:
                                nextState = 0;
                                break;
                        }
                    }
                    break;
                }
            }

            // Moving to a lower state means the current character is not part of the number, so
            // the text from tokenStart up to it is parsed. tokenStart then stays on that
            // character, so a sign or point it holds begins the next token, and advance steps past
            // it.
            if (nextState < state) {
                float value = SingleParser.parse(
                        StringHelper.substring(this.input, this.tokenStart, this.position - this.tokenStart),
                        167, CultureSettings.getInvariantCulture());
                tokenStart = position;
                state = nextState;
                advance(true);
                return value;
            } else if (nextState != state && state == 1) {
                tokenStart = position;
            }
            // The comparison above already handles a move to 0 from any higher state, so this is
            // reached only when an earlier call left the state at 0.
            if (nextState == 0) {
                advance(false);
                // lowest float value marks a failed read
                return -3.4028235E38f;
            }

            state = nextState;
            position++;
        }

        // Input ran out inside a token, as with the last number of 'M10': the rest of the string
        // from tokenStart is parsed. Ending in state 1, with only separators left, is a failed
        // read.
        if (state != 1 && ok && tokenStart < this.input.length()) {
            final float value = SingleParser.parse(
                    StringHelper.substring(this.input, this.tokenStart, input.length() - tokenStart),
                    167, CultureSettings.getInvariantCulture());
            tokenStart = input.length();
            advance(true);
            return value;
        }

        advance(false);
        return -3.4028235E38f;
    }

    private static boolean isSeparator(char ch) {
        switch (ch) {
            case ' ':
            case ',':
            case '\n':
            case '\r':
            case '\t':
                return true;
            default:
                return false;
        }
    }
}
