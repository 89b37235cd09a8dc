/*
 * Splits a character stream into tokens for path-like drawing data. It recognises the one-letter
 * commands M, H, L, V, A, T, Q, C and Z in either case, signs, dots, percent signs, commas,
 * parentheses, '#', single letters, whitespace, integers, decimals, exponents and fixed keyword
 * tokens. scanToken asks a TokenTable, built from static packed tables, which of 56 rules fits the
 * upcoming input, then calls that rule. Each rule reads input through lookAhead and consume, or
 * through the inherited matchChar and matchString, and on success writes its token type and
 * channel into the shared state object. Rules that test characters themselves build a CcittReader
 * error, pass it to recover and throw it, while the number rules throw SyntaxError when required
 * digits are missing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.lexer;

import com.belvovio.parser.internal.c.a.pd.internal.parsing.BaseProduct;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.CharSource;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.DiagramProduct;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.RawChunk;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.SyntaxError;
import com.belvovio.parser.internal.c.a.pd.internal.parsing.TableDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

/**
 * Extends DiagramProduct, which supplies the input, state, recover, matchChar and matchString
 * members that every rule here relies on.
 */
public class SvgLexer extends DiagramProduct {
    /**
     * Packed keys for the decision tables. Static fields initialise in source order, so each key
     * must stay declared above the table field that unpacks it, or that table would be built from
     * a null key.
     */
    private static final String numberKeyA = StringUtils.concat("",
            "", "");
    private static final String charKeyA = StringUtils.concat("",
            "",
            "",
            "");
    private static final String charKeyB = StringUtils.concat("",
            "",
            "",
            "");
    private static final String numberKeyB = StringUtils.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "");
    /**
     * One packed string per row of the transition table; unpackShortTables turns the whole array
     * into rowTable in one call.
     */
    private static final String[] rowKeys = {StringUtils.concat("",
            "",
            "",
            "",
            "",
            "",
            "",
            ""), "", "",
            "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            StringUtils.concat("", ""),
            "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Each table is unpacked once when the class loads and is then shared by every SvgLexer
     * instance through its TokenTable.
     */
    private static final short[] numberTableA = TableDecoder.unpackShorts(numberKeyA);
    private static final short[] numberTableB = TableDecoder.unpackShorts("");
    private static final char[] charTableA = TableDecoder.unpackChars(charKeyA);
    private static final char[] charTableB = TableDecoder.unpackChars(charKeyB);
    private static final short[] numberTableC = TableDecoder.unpackShorts(numberKeyB);
    private static final short[] numberTableD = TableDecoder.unpackShorts("");
    /**
     * rowTable becomes the TokenTable's transitionTable.
     */
    private static final short[][] rowTable = TableDecoder.unpackShortTables(rowKeys);
    /**
     * Set by initTokenLookup on every construction path; scanToken dereferences it, so any new
     * constructor must also call initTokenLookup.
     */
    protected TokenTable tokenLookup;

    /**
     * Uses the implicit superclass constructor and sets no input here, yet scanToken and every
     * rule read this.input.
     */
    public SvgLexer() {
        this.initTokenLookup();
    }

    /**
     * Delegates to the two-argument constructor with a null context.
     */
    public SvgLexer(RawChunk input) {
        this(input, null);
    }

    /**
     * super runs first, so the TokenTable created next receives a lexer that already holds its
     * input and context.
     */
    public SvgLexer(RawChunk input, BaseProduct context) {
        super(input, context);
        this.initTokenLookup();
    }

    public void scanZ() {
        int type;
        int channel;
        // Token type 4. The loop body runs exactly once: it either throws or consumes one
        // character and breaks.
        type = 4;
        channel = 0;
        while (true) {
            // Accepts 'Z' (90) or 'z' (122) by testing the next character directly rather than
            // through matchChar.
            if (!(this.input.lookAhead(1) == 90 || this.input.lookAhead(1) == 122)) {
                // The error goes to recover before it is thrown, so the caller still receives the
                // exception after recovery has run.
                CcittReader error = new CcittReader(null, this.input);
                recover(error);
                throw error;
            }

            this.input.consume();
            break;
        }

        // State is written only after the character has been consumed; a thrown error skips these
        // lines and leaves the earlier type and channel in place.
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Matches 'M' (77) and stores type 34 with channel 0 after matchChar returns. Upper- and
     * lower-case command pairs take consecutive types: M 34/35, H 19/20, L 27/28, V 60/61, A
     * 11/12, T 56/57, Q 43/44 and C 7/8.
     */
    public void emitM() {
        int type;
        int channel;
        type = 34;
        channel = 0;
        matchChar(77);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Lower-case 'm' (109) as type 35.
     */
    public void emitLowerM() {
        int type;
        int channel;
        type = 35;
        channel = 0;
        matchChar(109);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'H' (72) as type 19.
     */
    public void emitH() {
        int type;
        int channel;
        type = 19;
        channel = 0;
        matchChar(72);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'h' (104) as type 20.
     */
    public void emitLowerH() {
        int type;
        int channel;
        type = 20;
        channel = 0;
        matchChar(104);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'L' (76) as type 27.
     */
    public void emitL() {
        int type;
        int channel;
        type = 27;
        channel = 0;
        matchChar(76);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'l' (108) as type 28.
     */
    public void emitLowerL() {
        int type;
        int channel;
        type = 28;
        channel = 0;
        matchChar(108);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'V' (86) as type 60.
     */
    public void emitV() {
        int type;
        int channel;
        type = 60;
        channel = 0;
        matchChar(86);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'v' (118) as type 61.
     */
    public void emitLowerV() {
        int type;
        int channel;
        type = 61;
        channel = 0;
        matchChar(118);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'A' (65) as type 11.
     */
    public void emitA() {
        int type;
        int channel;
        type = 11;
        channel = 0;
        matchChar(65);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'a' (97) as type 12.
     */
    public void emitLowerA() {
        int type;
        int channel;
        type = 12;
        channel = 0;
        matchChar(97);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'T' (84) as type 56.
     */
    public void emitT() {
        int type;
        int channel;
        type = 56;
        channel = 0;
        matchChar(84);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 't' (116) as type 57.
     */
    public void emitLowerT() {
        int type;
        int channel;
        type = 57;
        channel = 0;
        matchChar(116);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'Q' (81) as type 43.
     */
    public void emitQ() {
        int type;
        int channel;
        type = 43;
        channel = 0;
        matchChar(81);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'q' (113) as type 44.
     */
    public void emitLowerQ() {
        int type;
        int channel;
        type = 44;
        channel = 0;
        matchChar(113);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'C' (67) as type 7.
     */
    public void emitC() {
        int type;
        int channel;
        type = 7;
        channel = 0;
        matchChar(67);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * 'c' (99) as type 8.
     */
    public void emitLowerC() {
        int type;
        int channel;
        type = 8;
        channel = 0;
        matchChar(99);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '-' (45) as type 32. scanDecimal and scanInteger also accept '-' or '+' as a leading sign,
     * so which rule takes a sign depends on the rule number predict returns.
     */
    public void emitMinus() {
        int type;
        int channel;
        type = 32;
        channel = 0;
        matchChar(45);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '+' (43) as type 40; it overlaps with the number rules in the same way as '-'.
     */
    public void emitPlus() {
        int type;
        int channel;
        type = 40;
        channel = 0;
        matchChar(43);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '.' (46) as type 10. scanDecimal also calls this to consume its decimal point and then
     * overwrites the stored type with its own.
     */
    public void emitDot() {
        int type;
        int channel;
        type = 10;
        channel = 0;
        matchChar(46);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '%' (37) as type 39.
     */
    public void emitPercent() {
        int type;
        int channel;
        type = 39;
        channel = 0;
        matchChar(37);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Keyword rules match their literal with matchString and store a type of their own, here 13;
     * rules B to O and R follow the same shape.
     */
    public void emitKeywordA() {
        int type;
        int channel;
        type = 13;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 14 through matchString.
     */
    public void emitKeywordB() {
        int type;
        int channel;
        type = 14;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 42 through matchString.
     */
    public void emitKeywordC() {
        int type;
        int channel;
        type = 42;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 23 through matchString.
     */
    public void emitKeywordD() {
        int type;
        int channel;
        type = 23;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 5 through matchString.
     */
    public void emitKeywordE() {
        int type;
        int channel;
        type = 5;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 33 through matchString.
     */
    public void emitKeywordF() {
        int type;
        int channel;
        type = 33;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 41 through matchString.
     */
    public void emitKeywordG() {
        int type;
        int channel;
        type = 41;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 38 through matchString.
     */
    public void emitKeywordH() {
        int type;
        int channel;
        type = 38;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 9 through matchString.
     */
    public void emitKeywordI() {
        int type;
        int channel;
        type = 9;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 45 through matchString.
     */
    public void emitKeywordJ() {
        int type;
        int channel;
        type = 45;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 18 through matchString.
     */
    public void emitKeywordK() {
        int type;
        int channel;
        type = 18;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 21 through matchString.
     */
    public void emitKeywordL() {
        int type;
        int channel;
        type = 21;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 26 through matchString.
     */
    public void emitKeywordM() {
        int type;
        int channel;
        type = 26;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 59 through matchString.
     */
    public void emitKeywordN() {
        int type;
        int channel;
        type = 59;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 16 through matchString.
     */
    public void emitKeywordO() {
        int type;
        int channel;
        type = 16;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Matches the single character 's' (115) through matchChar, not matchString, and stores type
     * 48.
     */
    public void emitKeywordP() {
        int type;
        int channel;
        type = 48;
        channel = 0;
        matchChar(115);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Matches the single character 'S' (83) through matchChar and stores type 49.
     */
    public void emitKeywordQ() {
        int type;
        int channel;
        type = 49;
        channel = 0;
        matchChar(83);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Type 31 through matchString.
     */
    public void emitKeywordR() {
        int type;
        int channel;
        type = 31;
        channel = 0;
        matchString("");
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '0' (48) as type 36. scanInteger also consumes digits, so a lone '0' can reach either rule
     * depending on the prediction.
     */
    public void emitZero() {
        int type;
        int channel;
        type = 36;
        channel = 0;
        matchChar(48);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '1' (49) as type 37, overlapping with scanInteger in the same way as '0'.
     */
    public void emitOne() {
        int type;
        int channel;
        type = 37;
        channel = 0;
        matchChar(49);
        this.state.type = type;
        this.state.channel = channel;
    }

    // Optional sign, any integer digits, '.', then at least one fraction digit.
    public void scanDecimal() {
        int type;
        int channel;
        // Type 17 is held in a local and stored only at the end, which overwrites the type 10 that
        // the nested emitDot call stores.
        type = 17;
        channel = 0;

        int alt = 2;

        // '+' (43) or '-' (45) selects alt 1, which consumes one sign; any other character leaves
        // alt at 2 and skips the switch.
        alt =
                (this.input.lookAhead(1) == 43 || this.input.lookAhead(1) == 45) ?
                        1 :
                        2;

        switch (alt) {
            case 1:
                if (!(this.input.lookAhead(1) == 43 || this.input.lookAhead(1) == 45)) {
                    CcittReader error = new CcittReader(null, this.input);
                    recover(error);
                    throw error;
                }
                this.input.consume();
                break;
        }
        // Consumes zero or more integer digits '0'..'9' (48..57); alt becomes 0 at the first
        // non-digit and ends the loop.
        alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    (this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!(this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        // The decimal point is required and is consumed by emitDot through matchChar.
        emitDot();
        // count tallies only the fraction digits, so the check below can require at least one of
        // them.
        int count = 0;
        alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    (this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!(this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    count = count + 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        // Example: '-.5' consumes '-', no integer digits, '.', then one fraction digit, giving
        // count 1 and type 17. Input '3.' arrives here with count 0 and throws SyntaxError with
        // code 3.
        if (!(count >= 1)) {
            throw new SyntaxError(3, this.input);
        }
        this.state.type = type;
        this.state.channel = channel;
    }

    // Optional sign followed by at least one digit.
    public void scanInteger() {
        int type;
        int channel;
        // Type 24. scanExponent reuses this rule and replaces the type afterwards.
        type = 24;
        channel = 0;

        int alt = 2;

        alt =
                (this.input.lookAhead(1) == 43 || this.input.lookAhead(1) == 45) ?
                        1 :
                        2;

        switch (alt) {
            case 1:
                if (!(this.input.lookAhead(1) == 43 || this.input.lookAhead(1) == 45)) {
                    CcittReader error = new CcittReader(null, this.input);
                    recover(error);
                    throw error;
                }
                this.input.consume();
                break;
        }
        // count tallies only the digits after the optional sign.
        int count = 0;
        alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    (this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!(this.input.lookAhead(1) >= 48 && this.input.lookAhead(1) <= 57)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    count = count + 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        // Example: '+42' gives count 2 and type 24. A lone '-' has its sign consumed, counts 0 and
        // throws SyntaxError with code 5, with the sign already taken from the input.
        if (!(count >= 1)) {
            throw new SyntaxError(5, this.input);
        }
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * '(' (40) as type 29.
     */
    public void emitOpenParen() {
        int type;
        int channel;
        type = 29;
        channel = 0;
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * ')' (41) as type 47.
     */
    public void emitCloseParen() {
        int type;
        int channel;
        type = 47;
        channel = 0;
        matchChar(41);
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Consumes exactly one whitespace character per call: tab or line feed (9, 10), form feed or
     * carriage return (12, 13), or space (32). It stores type 62 and, like every rule in this
     * class, channel 0.
     */
    public void skipWhitespace() {
        int type;
        int channel;
        type = 62;
        channel = 0;
        if ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                this.input.lookAhead(1) == 32) {
            this.input.consume();
            this.state.type = type;
            this.state.channel = channel;
            return;
        }
        // Any other character builds a CcittReader error, passes it to recover and throws it.
        CcittReader error = new CcittReader(null, this.input);
        recover(error);
        throw error;
    }

    /**
     * ',' (44) as type 6.
     */
    public void emitComma() {
        int type;
        int channel;
        type = 6;
        channel = 0;
        matchChar(44);
        this.state.type = type;
        this.state.channel = channel;
    }

    // Keyword, optional whitespace, then '('.
    public void scanOpenPairA() {
        int type;
        int channel;
        // Type 53. All six open-pair rules share this shape and differ in the type they store.
        type = 53;
        channel = 0;
        matchString("");
        // Skips zero or more whitespace characters from the same set skipWhitespace accepts, so
        // the literal may be followed by '(' directly or after any run of spaces, tabs or line
        // breaks.
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        // '(' (40) is part of this token, so emitOpenParen's type 29 is never stored for it.
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanOpenPairB() {
        int type;
        int channel;
        // Same shape as scanOpenPairA, storing type 52.
        type = 52;
        channel = 0;
        matchString("");
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanOpenPairC() {
        int type;
        int channel;
        // Same shape as scanOpenPairA, storing type 46.
        type = 46;
        channel = 0;
        matchString("");
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanOpenPairD() {
        int type;
        int channel;
        // Same shape as scanOpenPairA, storing type 50.
        type = 50;
        channel = 0;
        matchString("");
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanOpenPairE() {
        int type;
        int channel;
        // Same shape as scanOpenPairA, storing type 58.
        type = 58;
        channel = 0;
        matchString("");
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanOpenPairF() {
        int type;
        int channel;
        // Same shape as scanOpenPairA, storing type 30.
        type = 30;
        channel = 0;
        matchString("");
        int alt = 1;
        while (alt != 0) {
            alt = 2;
            alt =
                    ((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32) ?
                            1 :
                            2;

            switch (alt) {
                case 1:
                    if (!((this.input.lookAhead(1) >= 9 && this.input.lookAhead(1) <= 10) ||
                            (this.input.lookAhead(1) >= 12 && this.input.lookAhead(1) <= 13) ||
                            this.input.lookAhead(1) == 32)) {
                        CcittReader error = new CcittReader(null, this.input);
                        recover(error);
                        throw error;
                    }
                    this.input.consume();
                    alt = 1;
                    break;
                default:
                    alt = 0;
                    break;
            }
        }
        matchChar(40);
        this.state.type = type;
        this.state.channel = channel;
    }

    public void scanExponent() {
        int type;
        int channel;
        // Type 15. It requires 'E' (69) or 'e' (101) followed by a complete integer, so at least
        // one digit must follow the letter.
        type = 15;
        channel = 0;
        if (!(this.input.lookAhead(1) == 69 || this.input.lookAhead(1) == 101)) {
            CcittReader error = new CcittReader(null, this.input);
            recover(error);
            throw error;
        }

        this.input.consume();
        // scanInteger stores type 24, and the lines after it restore 15. Example: 'e-3' consumes
        // 'e', '-' and '3'; 'e' followed by a space throws SyntaxError with code 5 from inside
        // scanInteger.
        scanInteger();
        this.state.type = type;
        this.state.channel = channel;
    }

    /**
     * Consumes one ASCII letter, 'A'..'Z' (65..90) or 'a'..'z' (97..122), as type 22. The command
     * letters fall in the same range, so predict decides which rule takes them.
     */
    public void scanLetter() {
        int type;
        int channel;
        type = 22;
        channel = 0;
        if ((this.input.lookAhead(1) >= 65 && this.input.lookAhead(1) <= 90) ||
                (this.input.lookAhead(1) >= 97 && this.input.lookAhead(1) <= 122)) {
            this.input.consume();
            this.state.type = type;
            this.state.channel = channel;
            return;
        }

        CcittReader error = new CcittReader(null, this.input);
        recover(error);
        throw error;
    }

    /**
     * '#' (35) as type 51.
     */
    public void emitHash() {
        int type;
        int channel;
        type = 51;
        channel = 0;
        matchChar(35);
        this.state.type = type;
        this.state.channel = channel;
    }

    @Override
    public void scanToken() {
        int alternatives = 56;

        int alt = 0;

        // predict reads ahead through the decision tables and returns a rule number from 1 to 56,
        // which the cases below map one-to-one onto the rules.
        alt = this.tokenLookup.predict(this.input);
        // The switch has no default branch, so a prediction outside 1..56 consumes nothing and
        // stores no type.
        switch (alt) {
            case 1:
                scanZ();
                break;
            case 2:
                emitM();
                break;
            case 3:
                emitLowerM();
                break;
            case 4:
                emitH();
                break;
            case 5:
                emitLowerH();
                break;
            case 6:
                emitL();
                break;
            case 7:
                emitLowerL();
                break;
            case 8:
                emitV();
                break;
            case 9:
                emitLowerV();
                break;
            case 10:
                emitA();
                break;
            case 11:
                emitLowerA();
                break;
            case 12:
                emitT();
                break;
            case 13:
                emitLowerT();
                break;
            case 14:
                emitQ();
                break;
            case 15:
                emitLowerQ();
                break;
            case 16:
                emitC();
                break;
            case 17:
                emitLowerC();
                break;
            case 18:
                emitMinus();
                break;
            case 19:
                emitPlus();
                break;
            case 20:
                emitDot();
                break;
            case 21:
                emitPercent();
                break;
            case 22:
                emitKeywordA();
                break;
            case 23:
                emitKeywordB();
                break;
            case 24:
                emitKeywordC();
                break;
            case 25:
                emitKeywordD();
                break;
            case 26:
                emitKeywordE();
                break;
            case 27:
                emitKeywordF();
                break;
            case 28:
                emitKeywordG();
                break;
            case 29:
                emitKeywordH();
                break;
            case 30:
                emitKeywordI();
                break;
            case 31:
                emitKeywordJ();
                break;
            case 32:
                emitKeywordK();
                break;
            case 33:
                emitKeywordL();
                break;
            case 34:
                emitKeywordM();
                break;
            case 35:
                emitKeywordN();
                break;
            case 36:
                emitKeywordO();
                break;
            case 37:
                emitKeywordP();
                break;
            case 38:
                emitKeywordQ();
                break;
            case 39:
                emitKeywordR();
                break;
            case 40:
                emitZero();
                break;
            case 41:
                emitOne();
                break;
            case 42:
                scanDecimal();
                break;
            case 43:
                scanInteger();
                break;
            case 44:
                emitOpenParen();
                break;
            case 45:
                emitCloseParen();
                break;
            case 46:
                skipWhitespace();
                break;
            case 47:
                emitComma();
                break;
            case 48:
                scanOpenPairA();
                break;
            case 49:
                scanOpenPairB();
                break;
            case 50:
                scanOpenPairC();
                break;
            case 51:
                scanOpenPairD();
                break;
            case 52:
                scanOpenPairE();
                break;
            case 53:
                scanOpenPairF();
                break;
            case 54:
                scanExponent();
                break;
            case 55:
                scanLetter();
                break;
            case 56:
                emitHash();
                break;
        }
    }

    /**
     * Binds a fresh TokenTable to this lexer as its recognizer; it runs on every construction
     * path.
     */
    private void initTokenLookup() {
        this.tokenLookup = new TokenTable(this);
    }

    // Packed decision tables that choose the token rule for the upcoming input.
    protected static class TokenTable extends TableDecoder {
        /**
         * Points the decoder at this lexer and at the static tables; each lexer gets its own
         * TokenTable, but all of them share the same table arrays.
         */
        public TokenTable(CharSource recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 12;
            this.eotTable = numberTableA;
            this.eofTable = numberTableB;
            this.minTable = charTableA;
            this.maxTable = charTableB;
            this.acceptTable = numberTableC;
            this.specialTable = numberTableD;
            this.transitionTable = rowTable;
        }
    }
}
