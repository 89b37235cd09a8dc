/*
 * Chooses one of 36 scanning alternatives for the input held in ohJ and runs it. fIy asks
 * altTables for an alternative number and calls the matching method, and scanBuiltin makes a
 * second choice among 13 branches through mainTables. initLexers builds both table objects for
 * each instance from static arrays that all instances share, and it routes the special states of
 * altTables back to specialStateTransition. The scan methods that set a kind test values from
 * ohJ.Su(1), call ohJ.dxL, JY or wD, and end by writing a kind number to ohU.isL and a sub-kind to
 * ohU.isM. Failures are thrown as u, f or a_2 objects.
 */
package com.belvovio.parser.internal.c.a.pd.internal.lexer;

import com.belvovio.parser.internal.c.a.pd.internal.l38y.c;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.h;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.k;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.l;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.m;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.u;
import com.belvovio.parser.internal.c.a.pd.internal.l38y.x;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.j;

/**
 * Extends l with the scan methods and two table objects. Each of the three constructors ends up
 * calling initLexers exactly once, so mainTables and altTables are set on any constructed instance
 * before a scan method can run.
 */
public class BackgroundColorChunk extends l {
    
    /**
     * A static field initialiser may not read, by simple name, a static field declared below it,
     * so these three strings must stay above MAIN_CHARS_1, MAIN_CHARS_2 and MAIN_TABLE_3, which
     * read them during class initialisation.
     */
    private static final String MAIN_SYMBOLS_A = j.aK("",
            "",
            "",
            "", "");
    
    private static final String MAIN_SYMBOLS_B = j.aK("",
            "",
            "",
            "", "");
    
    private static final String MAIN_SYMBOLS_C = j.aK("",
            "",
            "");
    
    /**
     * Read only once, by c.aJ, to build MAIN_TRANSITIONS; nothing else in this class uses the
     * array.
     */
    private static final String[] MAIN_KEYWORDS = new String[] {j.aK("",
            ""), "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", ""};
    
    /**
     * These seven arrays are static final, so each is built once when the class is initialised.
     * MainLexerTables receives them by reference, not as copies, so every instance's mainTables
     * points at the same arrays, and a change to an element made through one instance would show
     * in all of them.
     */
    private static final short[] MAIN_TABLE_1 = c.Fe("");
    private static final short[] MAIN_TABLE_2 = c.Fe("");
    private static final char[] MAIN_CHARS_1 = c.Ff(MAIN_SYMBOLS_A);
    private static final char[] MAIN_CHARS_2 = c.Ff(MAIN_SYMBOLS_B);
    private static final short[] MAIN_TABLE_3 = c.Fe(MAIN_SYMBOLS_C);
    private static final short[] MAIN_TABLE_4 = c.Fe("");
    private static final short[][] MAIN_TRANSITIONS = c.aJ(MAIN_KEYWORDS);
    /**
     * Both are set by initLexers in every constructor. scanBuiltin calls mainTables.a(ohJ) and fIy
     * calls altTables.a(ohJ), so both must be non-null before either method runs.
     */
    protected MainLexerTables mainTables;
    protected AltLexerTables altTables;
    
    /**
     * As with the MAIN strings, ALT_STR_A to ALT_STR_D must stay declared above ALT_TABLE_1,
     * ALT_CHARS_B, ALT_CHARS_C and ALT_TABLE_3, which read them when the class is initialised.
     */
    private static final String ALT_STR_A = j.aK("",
            "",
            "",
            "",
            "",
            "",
            "");
    
    private static final String ALT_STR_B = j.aK("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "");
    
    private static final String ALT_STR_C = j.aK("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "");
    
    private static final String ALT_STR_D = j.aK("",
            "",
            "",
            "",
            "",
            "");
    
    /**
     * Read only by c.aJ when ALT_TRANSITIONS is built. Some entries come from j.aK calls and the
     * rest are plain literals, and they are passed in the order written.
     */
    private static final String[] ALT_KEYWORDS = new String[] {j.aK("",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "", ""), "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "",
            "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "", "", "",
            "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "", "", "", "",
            "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "",
            "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "",
            j.aK("",
            "",
            "",
            "", ""),
            j.aK("",
            "",
            "",
            "", ""),
            j.aK("",
            "",
            "",
            "", ""),
            "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "", "", "",
            j.aK("",
            "",
            "",
            "", ""),
            j.aK("",
            "",
            "",
            "", ""),
            j.aK("",
            "",
            "",
            "", ""),
            "", "", "", "",
            j.aK("",
            "",
            "",
            "",
            "", ""), ""};
    
    /**
     * Built like the MAIN group, except that ALT_TABLE_1 comes from ALT_STR_A rather than from a
     * literal. All seven arrays are again shared by reference with every AltLexerTables instance.
     */
    private static final short[] ALT_TABLE_1 = c.Fe(ALT_STR_A);
    private static final short[] ALT_TABLE_2 = c.Fe("");
    private static final char[] ALT_CHARS_B = c.Ff(ALT_STR_B);
    private static final char[] ALT_CHARS_C = c.Ff(ALT_STR_C);
    private static final short[] ALT_TABLE_3 = c.Fe(ALT_STR_D);
    private static final short[] ALT_TABLE_4 = c.Fe("");
    private static final short[][] ALT_TRANSITIONS = c.aJ(ALT_KEYWORDS);
    
    // Prediction tables used by scanBuiltin
    protected static class MainLexerTables extends c {
        
        /**
         * Copies references to the MAIN arrays into the inherited fields and sets ivX to 6. It
         * also stores the given owner in ohI; initLexers passes the enclosing
         * BackgroundColorChunk, so each table object points back at the instance that created it.
         */
        public MainLexerTables(x baseProduct) {
            this.ohI = baseProduct;
            ivX = 6;
            mTl = MAIN_TABLE_1;
            ncz = MAIN_TABLE_2;
            mTn = MAIN_CHARS_1;
            nar = MAIN_CHARS_2;
            mTp = MAIN_TABLE_3;
            nHF = MAIN_TABLE_4;
            ohH = MAIN_TRANSITIONS;
        }
    }
    
    // Prediction tables used by fIy
    protected static class AltLexerTables extends c {
        /**
         * Mirrors MainLexerTables but loads the ALT arrays and sets ivX to 12. The ohG callback is
         * not set here; initLexers installs it afterwards, and only on this table object.
         */
        public AltLexerTables(x baseProduct) {
            this.ohI = baseProduct;
            ivX = 12;
            mTl = ALT_TABLE_1;
            ncz = ALT_TABLE_2;
            mTn = ALT_CHARS_B;
            nar = ALT_CHARS_C;
            mTp = ALT_TABLE_3;
            nHF = ALT_TABLE_4;
            ohH = ALT_TRANSITIONS;
        }
    }
    
    /**
     * The superclass's no-argument constructor runs implicitly first, and then both table objects
     * are built.
     */
    public BackgroundColorChunk() {
        initLexers();
    }
    /**
     * Delegates with a null m, so initLexers still runs only once, through the two-argument
     * constructor.
     */
    public BackgroundColorChunk(k rawChunk) {
        this(rawChunk, null);
    }
    /**
     * Java requires the super call to come first, so the tables are built only after the l part of
     * the object is initialised.
     */
    public BackgroundColorChunk(k rawChunk, m baseProduct) {
        super(rawChunk, baseProduct);
        initLexers();
    }
    
    /**
     * Each scanTokenN method follows one pattern: a single call to wD or JY, then ohU.isL is set
     * to N and ohU.isM to 0. ohU must therefore be non-null whenever fIy picks one of them. fIy
     * selects these methods for alternatives 1 to 30, in ascending order of N.
     */
    public void scanToken4() {
        int kind = 4;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken5() {
        int kind = 5;
        int subKind = 0;
        JY('\'');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken6() {
        int kind = 6;
        int subKind = 0;
        JY('@');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken8() {
        int kind = 8;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken9() {
        int kind = 9;
        int subKind = 0;
        JY(':');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken10() {
        int kind = 10;
        int subKind = 0;
        JY(',');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken12() {
        int kind = 12;
        int subKind = 0;
        JY('.');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken13() {
        int kind = 13;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken14() {
        int kind = 14;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken15() {
        int kind = 15;
        int subKind = 0;
        JY('[');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken16() {
        int kind = 16;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken17() {
        int kind = 17;
        int subKind = 0;
        JY('<');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken19() {
        int kind = 19;
        int subKind = 0;
        JY('(');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken20() {
        int kind = 20;
        int subKind = 0;
        JY('-');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken21() {
        int kind = 21;
        int subKind = 0;
        JY('>');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken22() {
        int kind = 22;
        int subKind = 0;
        JY('*');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken28() {
        int kind = 28;
        int subKind = 0;
        JY('/');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken29() {
        int kind = 29;
        int subKind = 0;
        JY('|');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken30() {
        int kind = 30;
        int subKind = 0;
        JY('+');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken31() {
        int kind = 31;
        int subKind = 0;
        JY('"');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken32() {
        int kind = 32;
        int subKind = 0;
        JY(']');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken33() {
        int kind = 33;
        int subKind = 0;
        JY(')');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken35() {
        int kind = 35;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * Kind 36 matches the number of fIy's last alternative, but the two are not linked: fIy sends
     * alternative 36 to scanIdentifier and reaches scanToken36 through alternative 24.
     */
    public void scanToken36() {
        int kind = 36;
        int subKind = 0;
        JY('$');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken37() {
        int kind = 37;
        int subKind = 0;
        JY('=');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * scanToken38, scanToken39 and scanToken40 pass the word literals and, div and mod to wD. The
     * other scanToken methods pass a single character to JY or a literal to wD.
     */
    public void scanToken38() {
        int kind = 38;
        int subKind = 0;
        wD("and");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken39() {
        int kind = 39;
        int subKind = 0;
        wD("div");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken40() {
        int kind = 40;
        int subKind = 0;
        wD("mod");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken41() {
        int kind = 41;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    public void scanToken42() {
        int kind = 42;
        int subKind = 0;
        wD("");
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * The first value of ohJ.Su(1) picks one of four wD branches: 99 gives branch 1, 116 branch 2,
     * 112 branch 3 and 110 branch 4. Any other value throws u with code 1 before wD or JY is
     * called.
     */
    public void scanKeywordAlternative() {
        int kind = 26;
        int subKind = 0;
        int spare = 4;
        switch (ohJ.Su(1)) {
            case 99: spare = 1; break;
            case 110: spare = 4; break;
            case 112: spare = 3; break;
            case 116: spare = 2; break;
            default: throw new u("", 1, 0, ohJ);
        }
        switch (spare) {
            case 1:
                wD(""); break;
            case 2:
                wD(""); break;
            case 3:
                wD(""); break;
            case 4:
                wD(""); break;
        }
        // Whichever branch ran, JY('(') and then JY(')') are called in that order before kind 26
        // is recorded.
        JY('(');
        JY(')');
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * The first value of ohJ.Su(1) decides between two shapes. A code from 48 to 57 starts the
     * branch that calls scanDigits first, 46 starts the branch that calls JY('.') before
     * scanDigits, and any other value throws u with code 4.
     */
    public void scanNumber() {
        int kind = 27;
        int subKind = 0;
        int spare = 2;
        switch (ohJ.Su(1)) {
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57: spare = 1; break;
            case 46: spare = 2; break;
            default: throw new u("", 4, 0, ohJ);
        }
        switch (spare) {
            case 1:
                scanDigits();
                // spare is reused as a flag for each nested decision: it is reset to 2 before each
                // test and set to 1 only when the tested value matches.
                spare = 2;
                switch (ohJ.Su(1)) {
                    case 46: spare = 1; break;
                }
                // In the branch that starts with digits, a following 46 leads to JY('.'), and only
                // a digit code after that call runs a second scanDigits. A non-digit there skips
                // it, so the digits after JY('.') are optional in this branch.
                switch (spare) {
                    case 1:
                        JY('.');
                        spare = 2;
                        switch (ohJ.Su(1)) {
                            case 48:
                            case 49:
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                            case 54:
                            case 55:
                            case 56:
                            case 57: spare = 1; break;
                        }
                        switch (spare) {
                            case 1:
                                scanDigits();
                            break;
                        }
                    break;
                }
            break;
            // In this branch scanDigits must find at least one digit code. If Su(1) gives anything
            // else when scanDigits starts, count stays 0 and f is thrown with code 5, so kind 27
            // is never set.
            case 2:
                JY('.');
                scanDigits();
            break;
        }
        // Both branches reach this point only when no scanDigits or u failure was thrown, so ohU
        // is written only for a complete match.
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * Loops while ohJ.Su(1) gives a code from 48 to 57, calling ohJ.dxL and counting each step. At
     * the first other value it returns if count is at least 1 and otherwise throws f with code 5.
     * Example: after two digit steps count is 2, so the next non-digit value ends the loop
     * normally.
     */
    public void scanDigits() {
        int count = 0;
        while (true) {
            switch (ohJ.Su(1)) {
                case 48:
                case 49:
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57: {
                    // Repeats the range test on a fresh Su(1) call. dxL runs only if that second
                    // value is also a digit code; otherwise an a_2 built from ohJ is passed to a
                    // and then thrown.
                    if (ohJ.Su(1) >= 48 && ohJ.Su(1) <= 57) {
                        ohJ.dxL();
                        count++;
                    } else {
                        com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                                ohJ);
                        a(e);
                        throw e;
                    }
                } break;
                default: {
                    if (count >= 1)
                        return;
                    else
                        throw new com.belvovio.parser.internal.c.a.pd.internal.l38y.f(5, ohJ);
                }
            }
        }
    }
    
    /**
     * Asks mainTables.a which of 13 branches applies and calls wD with that branch's literal. A
     * result outside 1 to 13 calls no wD, yet kind 7 and sub-kind 0 are still written.
     */
    public void scanBuiltin() {
        int kind = 7;
        int subKind = 0;
        int spare = 13;
        switch (mainTables.a(ohJ)) {
            case 1:
                wD(""); break;
            case 2:
                wD(""); break;
            case 3:
                wD(""); break;
            case 4:
                wD(""); break;
            case 5:
                wD(""); break;
            case 6:
                wD(""); break;
            case 7:
                wD(""); break;
            case 8:
                wD(""); break;
            case 9:
                wD(""); break;
            case 10:
                wD(""); break;
            case 11:
                wD(""); break;
            case 12:
                wD(""); break;
            case 13:
                wD(""); break;
        }
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * A first value of 34 selects the branch that opens and closes with JY on the double quote,
     * and 39 selects the apostrophe branch. Any other value throws u with code 9.
     */
    public void scanQuotedString() {
        int kind = 18;
        int subKind = 0;
        int spare = 2;
        switch (ohJ.Su(1)) {
            case 34: spare = 1; break;
            case 39: spare = 2; break;
            default: throw new u("", 9, 0, ohJ);
        }
        switch (spare) {
            case 1:
                JY('"');
                while (true) {
                    // The loop also stops on a negative value, because the accepted ranges start
                    // at 0. JY with the double quote is then called whatever value stopped the
                    // loop.
                    int next = ohJ.Su(1);
                    // any character except the double quote continues the string
                    if (!(next >= 0 && next <= 33 || next >= 35 && next <= 65535)) {
                        break;
                    }
                    // Rechecks with a second Su(1) call, as scanDigits does. dxL runs only if that
                    // value is accepted too; otherwise an a_2 is passed to a and thrown.
                    if (ohJ.Su(1) >= 0 && ohJ.Su(1) <= 33 || ohJ.Su(1) >= 35 && ohJ.Su(1) <= 65535) {
                        ohJ.dxL();
                    } else {
                        com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                                ohJ);
                        a(e);
                        throw e;
                    }
                }
                JY('"');
                break;
            case 2:
                JY('\'');
                while (true) {
                    // Works like the double-quote loop but excludes 39 instead of 34: values 0 to
                    // 38 and 40 to 65535 continue, while 39 or a negative value ends the loop.
                    int next = ohJ.Su(1);
                    // any character except the apostrophe continues the string
                    if (!(next >= 0 && next <= 38 || next >= 40 && next <= 65535)) {
                        break;
                    }
                    if (ohJ.Su(1) >= 0 && ohJ.Su(1) <= 38 || ohJ.Su(1) >= 40 && ohJ.Su(1) <= 65535) {
                        ohJ.dxL();
                    } else {
                        com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                                ohJ);
                        a(e);
                        throw e;
                    }
                }
                JY('\'');
                break;
        }
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * Counts the dxL calls made while Su(1) gives 9, 10, 13 or 32. With none, it throws f with
     * code 10. With at least one, it records kind 34 and sub-kind 99, the only sub-kind other than
     * 0 set in this class.
     */
    public void scanSpace() {
        int kind = 34;
        int subKind = 0;
        int count = 0;
        while (true) {
            switch (ohJ.Su(1)) {
                case 9:
                case 10:
                case 13:
                case 32: {
                    // The recheck uses 9 to 10 as a range plus 13 and 32, the same four values as
                    // the case labels.
                    if (ohJ.Su(1) >= 9 && ohJ.Su(1) <= 10 || ohJ.Su(1) == 13 || ohJ.Su(1) == 32) {
                        ohJ.dxL();
                        count++;
                    } else {
                        com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                                ohJ);
                        a(e);
                        throw e;
                    }
                } break;
                default: {
                    // Kind and sub-kind are written inside this branch because this return is the
                    // only way out of the loop that does not throw.
                    if (count >= 1) {
                        subKind = 99;
                        ohU.isL = kind;
                        ohU.isM = subKind;
                        return;
                    } else
                        throw new com.belvovio.parser.internal.c.a.pd.internal.l38y.f(10, ohJ);
                }
            }
        }
    }
    
    /**
     * Calls scanIdentifierStart for the first position, then loops over an accepted set wider than
     * the start set. Values 45 to 46, 48 to 57, 183, 768 to 879 and 8255 to 8256 may follow but
     * cannot start. The loop ends at the first value outside the set, for example 32, a negative
     * value, 55296 to 63743 or 65534 to 65535, and the token then gets kind 23.
     */
    public void scanIdentifier() {
        int kind = 23;
        int subKind = 0;
        scanIdentifierStart();
        while (true) {
            int next = ohJ.Su(1);
            if (!(next >= 45 && next <= 46 || next >= 48 && next <= 57 || next >= 65 && next <= 90 || next == 95
                    || next >= 97 && next <= 122 || next == 183 || next >= 192 && next <= 214 || next >= 216 && next <= 246
                    || next >= 248 && next <= 893 || next >= 895 && next <= 8191 || next >= 8204 && next <= 8205
                    || next >= 8255 && next <= 8256 || next >= 8304 && next <= 8591 || next >= 11264 && next <= 12271
                    || next >= 12289 && next <= 55295 || next >= 63744 && next <= 64975 || next >= 65008 && next <= 65533)) {
                break;
            }
            // Tests the same set again on fresh Su(1) calls. dxL runs only if this second test
            // passes; otherwise an a_2 is passed to a and thrown.
            if (ohJ.Su(1) >= 45 && ohJ.Su(1) <= 46 || ohJ.Su(1) >= 48 && ohJ.Su(1) <= 57 || ohJ.Su(1) >= 65 && ohJ.Su(1) <= 90 || ohJ.Su(1) == 95 || ohJ.Su(1) >= 97 && ohJ.Su(1) <= 122 || ohJ.Su(1) == 183 || ohJ.Su(1) >= 192 && ohJ.Su(1) <= 214 || ohJ.Su(1) >= 216 && ohJ.Su(1) <= 246 || ohJ.Su(1) >= 248 && ohJ.Su(1) <= 893 || ohJ.Su(1) >= 895 && ohJ.Su(1) <= 8191 || ohJ.Su(1) >= 8204 && ohJ.Su(1) <= 8205 || ohJ.Su(1) >= 8255 && ohJ.Su(1) <= 8256 || ohJ.Su(1) >= 8304 && ohJ.Su(1) <= 8591 || ohJ.Su(1) >= 11264 && ohJ.Su(1) <= 12271 || ohJ.Su(1) >= 12289 && ohJ.Su(1) <= 55295 || ohJ.Su(1) >= 63744 && ohJ.Su(1) <= 64975 || ohJ.Su(1) >= 65008 && ohJ.Su(1) <= 65533) {
                ohJ.dxL();
            } else {
                com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                        ohJ);
                a(e);
                throw e;
            }
        }
        ohU.isL = kind;
        ohU.isM = subKind;
    }
    
    /**
     * Accepts 65 to 90, 95, 97 to 122 and the listed ranges above 191, calling dxL once. Any other
     * value, including a digit code, 45, 46 or 183, makes it pass an a_2 to a and throw it, so an
     * identifier started here never begins with those values.
     */
    public void scanIdentifierStart() {
        if (ohJ.Su(1) >= 65 && ohJ.Su(1) <= 90 || ohJ.Su(1) == 95 || ohJ.Su(1) >= 97 && ohJ.Su(1) <= 122 || ohJ.Su(1) >= 192 && ohJ.Su(1) <= 214 || ohJ.Su(1) >= 216 && ohJ.Su(1) <= 246 || ohJ.Su(1) >= 248 && ohJ.Su(1) <= 767 || ohJ.Su(1) >= 880 && ohJ.Su(1) <= 893 || ohJ.Su(1) >= 895 && ohJ.Su(1) <= 8191 || ohJ.Su(1) >= 8204 && ohJ.Su(1) <= 8205 || ohJ.Su(1) >= 8304 && ohJ.Su(1) <= 8591 || ohJ.Su(1) >= 11264 && ohJ.Su(1) <= 12271 || ohJ.Su(1) >= 12289 && ohJ.Su(1) <= 55295 || ohJ.Su(1) >= 63744 && ohJ.Su(1) <= 64975 || ohJ.Su(1) >= 65008 && ohJ.Su(1) <= 65533) {
            ohJ.dxL();
        } else {
            com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2 e = new com.belvovio.parser.internal.c.a.pd.internal.l38y.a_2(null,
                    ohJ);
            a(e);
            throw e;
        }
    }
    
    /**
     * Dispatches on altTables.a(ohJ): 1 to 30 go to the scanToken methods, 31 to
     * scanKeywordAlternative, 32 to scanNumber, 33 to scanBuiltin, 34 to scanQuotedString, 35 to
     * scanSpace and 36 to scanIdentifier. For a result outside 1 to 36 no scan method runs, and
     * this method itself writes neither ohU.isL nor ohU.isM.
     */
    @Override
    public void fIy() {
        int kind = 36;
        switch (altTables.a(ohJ)) {
            case 1:
                scanToken4(); break;
            case 2:
                scanToken5(); break;
            case 3:
                scanToken6(); break;
            case 4:
                scanToken8(); break;
            case 5:
                scanToken9(); break;
            case 6:
                scanToken10(); break;
            case 7:
                scanToken12(); break;
            case 8:
                scanToken13(); break;
            case 9:
                scanToken14(); break;
            case 10:
                scanToken15(); break;
            case 11:
                scanToken16(); break;
            case 12:
                scanToken17(); break;
            case 13:
                scanToken19(); break;
            case 14:
                scanToken20(); break;
            case 15:
                scanToken21(); break;
            case 16:
                scanToken22(); break;
            case 17:
                scanToken28(); break;
            case 18:
                scanToken29(); break;
            case 19:
                scanToken30(); break;
            case 20:
                scanToken31(); break;
            case 21:
                scanToken32(); break;
            case 22:
                scanToken33(); break;
            case 23:
                scanToken35(); break;
            case 24:
                scanToken36(); break;
            case 25:
                scanToken37(); break;
            case 26:
                scanToken38(); break;
            case 27:
                scanToken39(); break;
            case 28:
                scanToken40(); break;
            case 29:
                scanToken41(); break;
            case 30:
                scanToken42(); break;
            case 31:
                scanKeywordAlternative(); break;
            case 32:
                scanNumber(); break;
            case 33:
                scanBuiltin(); break;
            case 34:
                scanQuotedString(); break;
            case 35:
                scanSpace(); break;
            case 36:
                scanIdentifier(); break;
        }
    }
    
    /**
     * Builds mainTables and altTables with this object as owner, then gives altTables an ohG
     * callback; mainTables gets no callback here. It must finish before fIy or scanBuiltin run,
     * since both dereference these fields.
     */
    private void initLexers() {
        mainTables = new MainLexerTables(this);
        altTables = new AltLexerTables(this);
        // The anonymous c.a_2 calls specialStateTransition on the enclosing instance through a
        // virtual call, so an override in a subclass is the version that runs.
        altTables.ohG = new c.a_2() {
            @Override
            public int a(c lexer, int state, h input) {
                return BackgroundColorChunk.this.specialStateTransition(lexer, state, input);
            }
        };
    }
    
    // Resolves the special states of the token-selection tables
    protected int specialStateTransition(c lexer, int state, h input) {
        // For states 0 and 1 the result depends only on whether src.Su(1) lies in 0 to 65535. A
        // value inside that range gives 37 for both states; a value outside it gives 36 for state
        // 0 and 46 for state 1. Example: state 1 with a negative value returns 46.
        h src = input;
        int stateNum = state;
        switch (state) {
            case 0: { 
                int target = -1;
                if (src.Su(1) >= 0 && src.Su(1) <= 65535) target = 37; else target = 36;
                // target is always set to 0 or more in both cases, so states 0 and 1 always return
                // here and never reach the throw below.
                if (target >= 0) 
                    return target; 
                } break;
            case 1: { 
                int target = -1;
                if (src.Su(1) >= 0 && src.Su(1) <= 65535) target = 37; else target = 46;
                if (target >= 0) 
                    return target; 
                } break;
        }
        // Any other state builds a u from lexer.dvv(), code 12, the state number and src, passes
        // it to lexer.a and then throws it.
        u e = new u(lexer.dvv(), 12, stateNum, src);
        lexer.a(e);
        throw e;
    }
    
}
