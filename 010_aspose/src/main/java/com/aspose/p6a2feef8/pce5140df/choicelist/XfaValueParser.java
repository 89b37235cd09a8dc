/*
 * Turns keyword strings into typed constants. Each public static parse method looks the string up
 * in the shared KEYWORDS list, switches on the returned index, and either returns the constant for
 * an accepted index or throws ArgumentException for any other one. The methods keep no state
 * beyond KEYWORDS, which none of them changes, so they can be called in any order. They differ
 * only in which indices they accept and which constant each index gives. Several accept the same
 * index, for example 3 for "none".
 */
package com.aspose.p6a2feef8.pce5140df.choicelist;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class XfaValueParser
{
	/**
	 * Every case number below is matched against indexOf on this list, so each number is tied to a
	 * position in this argument order: 0 is "even", 3 is "none", 191 is "totop". Inserting,
	 * removing or reordering a string shifts the meaning of every case number after it in all the
	 * parsers at once. Appending at the end leaves the existing numbers intact.
	 */
	private static final DrawingElementNames KEYWORDS = new DrawingElementNames("even", "left", "right", "none", "1mod10", "1mod10_1mod11", "2mod10", "auto", "flateCompress", "below", "above", "aboveEmbedded", "belowEmbedded", "usCarrier", "internationalCarrier", "secureSymbol", "standardSymbol", "once", "dataRef", "global", "close", "open", "visible", "hidden", "inactive", "invisible", "contentArea", "pageArea", "pageEven", "pageOdd", "inverted", "outline", "push", "disabled", "error", "ignore", "warning", "bottom", "inline", "top", "optional", "required", "default", "check", "circle", "cross", "diamond", "square", "star", "round", "select", "exit", "userControl", "always", "multiSelect", "onEntry", "exportAndImport", "exportOnly", "importOnly", "solid", "dashDot", "dashDotDot", "dashed", "dotted", "embossed", "etched", "lowered", "raised", "off", "on", "host", "topLeft", "bottomCenter", "bottomLeft", "bottomRight", "middleCenter", "middleLeft", "middleRight", "topCenter", "topRight", "butt", "click", "change", "docClose", "docReady", "enter", "full", "indexChange", "initialize", "mouseDown", "mouseEnter", "mouseExit", "mouseUp", "postExecute", "postOpen", "postPrint", "postSave", "postSign", "postSubmit", "preExecute", "preOpen", "prePrint", "preSave", "preSign", "preSubmit", "ready", "validationState", "refOnly", "refAndDescendents", "nonInteractive", "protected", "readOnly", "position", "lr-tb", "rl-tb", "row", "table", "tb", "pair", "all", "word", "normal", "italic", "bold", "link", "embed", "include", "exclude", "any", "blank", "notBlank", "odd", "first", "last", "only", "rest", "orderedOccurrence", "duplexPaginated", "simplexPaginated", "center", "justify", "justifyAll", "radix", "middle", "crossHatch", "crossDiagonal", "diagonalLeft", "diagonalRight", "vertical", "horizontal", "toEdge", "toCenter", "sign", "clear", "verify", "manual", "name", "ordered", "choice", "unordered", "xdp", "formdata", "pdf", "urlencoded", "xfd", "xml", "next", "back", "down", "up", "base64", "package", "import", "remerge", "client", "both", "server", "fit", "actual", "height", "width", "filler", "author", "portrait", "landscape", "custom", "caption", "toolTip", "toright", "tobottom", "toleft", "totop");

    /**
     * Accepts only the first three keywords: "even" (0) gives doToken, "left" (1) gives intToken
     * and "right" (2) gives tryToken. Any other index, such as 3 from "none", reaches default and
     * throws.
     */
    public static KeywordTokensThroughTryFour parseKeywordTokensThroughTryFour(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 0: {
                return KeywordTokensThroughTryFour.doToken;
            }
            case 1: {
                return KeywordTokensThroughTryFour.intToken;
            }
            case 2: {
                return KeywordTokensThroughTryFour.tryToken;
            }
            default: {
                // The exception is built without arguments, so it does not carry the rejected
                // string; a caller that needs to report the bad value must keep its own copy.
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps the run 3 to 7 in list order: "none" doToken, "1mod10" intToken, "1mod10_1mod11"
     * tryToken, "2mod10" caseToken, "auto" elseToken.
     */
    public static KeywordTokensThroughElseTwo parseKeywordTokensThroughElseTwo(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 3: {
                return KeywordTokensThroughElseTwo.doToken;
            }
            case 4: {
                return KeywordTokensThroughElseTwo.intToken;
            }
            case 5: {
                return KeywordTokensThroughElseTwo.tryToken;
            }
            case 6: {
                return KeywordTokensThroughElseTwo.caseToken;
            }
            case 7: {
                return KeywordTokensThroughElseTwo.elseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * A two-way choice: "none" (3) yields doToken and "flateCompress" (8) yields intToken. The
     * keywords between them, such as "auto" at 7, throw here even though
     * parseKeywordTokensThroughElseTwo accepts them.
     */
    public static KeywordTokensThroughForThirteen parseKeywordTokensThroughForThirteen(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 3: {
                return KeywordTokensThroughForThirteen.doToken;
            }
            case 8: {
                return KeywordTokensThroughForThirteen.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "below" (9), "above" (10), "aboveEmbedded" (11) and "belowEmbedded" (12) in that
     * order as doToken to caseToken. It also accepts "none" (3), which is written last in the
     * switch and maps to elseToken.
     */
    public static WrapKind parseWrapKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 9: {
                return WrapKind.doToken;
            }
            case 10: {
                return WrapKind.intToken;
            }
            case 11: {
                return WrapKind.tryToken;
            }
            case 12: {
                return WrapKind.caseToken;
            }
            case 3: {
                return WrapKind.elseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Indices 13 to 16 map in list order: "usCarrier" doToken, "internationalCarrier" intToken,
     * "secureSymbol" tryToken, "standardSymbol" caseToken. Nothing outside that contiguous block
     * is accepted.
     */
    public static ChoiceKind parseChoiceKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 13: {
                return ChoiceKind.doToken;
            }
            case 14: {
                return ChoiceKind.intToken;
            }
            case 15: {
                return ChoiceKind.tryToken;
            }
            case 16: {
                return ChoiceKind.caseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "once" (17), "dataRef" (18) and "global" (19) to doToken, intToken and tryToken. It
     * also maps "none" (3) to caseToken, so "none" is a valid fourth choice here rather than an
     * error.
     */
    public static KeywordTokensThroughCaseThree parseKeywordTokensThroughCaseThree(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 17: {
                return KeywordTokensThroughCaseThree.doToken;
            }
            case 18: {
                return KeywordTokensThroughCaseThree.intToken;
            }
            case 19: {
                return KeywordTokensThroughCaseThree.tryToken;
            }
            case 3: {
                return KeywordTokensThroughCaseThree.caseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Only "close" (20) and "open" (21) are accepted, as doToken and intToken. Index 21 also gives
     * FIRST in parseXfaOrdinalEnumA, so the same text parses differently depending on which method
     * the caller picks.
     */
    public static KeywordTokensThroughForTwo parseKeywordTokensThroughForTwo(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 20: {
                return KeywordTokensThroughForTwo.doToken;
            }
            case 21: {
                return KeywordTokensThroughForTwo.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * The cases are written from 25 down to 22, but the mapping still follows list order:
     * "visible" (22) doToken, "hidden" intToken, "inactive" tryToken, "invisible" (25) caseToken.
     * Reordering the cases in this switch would not change the results; reordering KEYWORDS would.
     */
    public static PresenceKind parsePresenceKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 25: {
                return PresenceKind.caseToken;
            }
            case 24: {
                return PresenceKind.tryToken;
            }
            case 23: {
                return PresenceKind.intToken;
            }
            case 22: {
                return PresenceKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "contentArea" (26) through "pageOdd" (29) to intToken through elseToken, and "auto" (7)
     * to doToken. For example, "pageEven" is index 28 and lands on caseToken.
     */
    public static OrientKind parseOrientKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 29: {
                return OrientKind.elseToken;
            }
            case 28: {
                return OrientKind.caseToken;
            }
            case 27: {
                return OrientKind.tryToken;
            }
            case 26: {
                return OrientKind.intToken;
            }
            case 7: {
                return OrientKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Index 30 "inverted" gives doToken, 3 "none" gives intToken, 31 "outline" gives tryToken and
     * 32 "push" gives caseToken. Here "none" takes the second constant rather than the last.
     */
    public static KeywordTokensThroughCase parseKeywordTokensThroughCase(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 32: {
                return KeywordTokensThroughCase.caseToken;
            }
            case 31: {
                return KeywordTokensThroughCase.tryToken;
            }
            case 30: {
                return KeywordTokensThroughCase.doToken;
            }
            case 3: {
                return KeywordTokensThroughCase.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps the four-entry block 33 to 36 in order: "disabled" doToken, "error" intToken, "ignore"
     * tryToken, "warning" caseToken. parseSubmitKind reads three of these same indices with a
     * different assignment.
     */
    public static KeywordTokensThroughCaseFive parseKeywordTokensThroughCaseFive(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 36: {
                return KeywordTokensThroughCaseFive.caseToken;
            }
            case 35: {
                return KeywordTokensThroughCaseFive.tryToken;
            }
            case 34: {
                return KeywordTokensThroughCaseFive.intToken;
            }
            case 33: {
                return KeywordTokensThroughCaseFive.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Combines the start of the list with indices 37 to 39: "left" (1) doToken, "bottom" (37)
     * intToken, "inline" (38) tryToken, "right" (2) caseToken, "top" (39) elseToken. The constants
     * therefore do not follow list order; for example, "right" gives index 2 and so caseToken.
     */
    public static KeywordTokensThroughElseThree parseKeywordTokensThroughElseThree(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 39: {
                return KeywordTokensThroughElseThree.elseToken;
            }
            case 38: {
                return KeywordTokensThroughElseThree.tryToken;
            }
            case 37: {
                return KeywordTokensThroughElseThree.intToken;
            }
            case 2: {
                return KeywordTokensThroughElseThree.caseToken;
            }
            case 1: {
                return KeywordTokensThroughElseThree.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts only "optional" (40), as doToken, and "required" (41), as intToken.
     * parseKeywordTokensThroughFor accepts the same two indices with the same constant names on
     * its own return type.
     */
    public static KeywordTokensThroughForEight parseKeywordTokensThroughForEight(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 41: {
                return KeywordTokensThroughForEight.intToken;
            }
            case 40: {
                return KeywordTokensThroughForEight.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps the contiguous run "default" (42) through "star" (48) in order onto doToken, intToken,
     * tryToken, caseToken, elseToken, longToken and voidToken. For example, "square" is 47 and
     * returns longToken.
     */
    public static KeywordTokensThroughVoidTwo parseKeywordTokensThroughVoidTwo(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 48: {
                return KeywordTokensThroughVoidTwo.voidToken;
            }
            case 47: {
                return KeywordTokensThroughVoidTwo.longToken;
            }
            case 46: {
                return KeywordTokensThroughVoidTwo.elseToken;
            }
            case 45: {
                return KeywordTokensThroughVoidTwo.caseToken;
            }
            case 44: {
                return KeywordTokensThroughVoidTwo.tryToken;
            }
            case 43: {
                return KeywordTokensThroughVoidTwo.intToken;
            }
            case 42: {
                return KeywordTokensThroughVoidTwo.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "square" (47) as doToken and "round" (49) as intToken, skipping "star" at 48, which
     * throws here. parseKeywordTokensThroughForFive uses the same two indices with the same
     * mapping.
     */
    public static LevelKind parseLevelKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 49: {
                return LevelKind.intToken;
            }
            case 47: {
                return LevelKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "select" (50) to doToken and "exit" (51) to intToken. Index 51 is also accepted by
     * parseKeywordTokensThroughSynchronized, where it yields longToken.
     */
    public static FlagKind parseFlagKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 51: {
                return FlagKind.intToken;
            }
            case 50: {
                return FlagKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Indices 52 to 55 map in order: "userControl" doToken, "always" intToken, "multiSelect"
     * tryToken, "onEntry" caseToken.
     */
    public static KeywordTokensThroughCaseFour parseKeywordTokensThroughCaseFour(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 55: {
                return KeywordTokensThroughCaseFour.caseToken;
            }
            case 54: {
                return KeywordTokensThroughCaseFour.tryToken;
            }
            case 53: {
                return KeywordTokensThroughCaseFour.intToken;
            }
            case 52: {
                return KeywordTokensThroughCaseFour.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "exportAndImport" (56), "exportOnly" (57) and "importOnly" (58) to doToken, intToken
     * and tryToken.
     */
    public static SelectKind parseSelectKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 58: {
                return SelectKind.tryToken;
            }
            case 57: {
                return SelectKind.intToken;
            }
            case 56: {
                return SelectKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Uses the same index pair as parseLevelKind: 47 "square" gives doToken and 49 "round" gives
     * intToken, returned as constants of this method's own type.
     */
    public static KeywordTokensThroughForFive parseKeywordTokensThroughForFive(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 49: {
                return KeywordTokensThroughForFive.intToken;
            }
            case 47: {
                return KeywordTokensThroughForFive.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Nine consecutive entries, 59 "solid" through 67 "raised", map in order onto doToken,
     * intToken, tryToken, caseToken, elseToken, longToken, voidToken, catchToken and constToken.
     * For example, "dashed" is 62 and gives caseToken.
     */
    public static KeywordKind parseKeywordKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 67: {
                return KeywordKind.constToken;
            }
            case 66: {
                return KeywordKind.catchToken;
            }
            case 65: {
                return KeywordKind.voidToken;
            }
            case 64: {
                return KeywordKind.longToken;
            }
            case 63: {
                return KeywordKind.elseToken;
            }
            case 62: {
                return KeywordKind.caseToken;
            }
            case 61: {
                return KeywordKind.tryToken;
            }
            case 60: {
                return KeywordKind.intToken;
            }
            case 59: {
                return KeywordKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * A three-way choice: "auto" (7) doToken, "off" (68) intToken, "on" (69) tryToken.
     * parseKeywordTokensThroughTryThree accepts exactly the same indices with the same mapping.
     */
    public static KindKind parseKindKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 69: {
                return KindKind.tryToken;
            }
            case 68: {
                return KindKind.intToken;
            }
            case 7: {
                return KindKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "host" (70) as doToken and "none" (3) as intToken.
     */
    public static KeywordTokensThroughForEleven parseKeywordTokensThroughForEleven(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 70: {
                return KeywordTokensThroughForEleven.doToken;
            }
            case 3: {
                return KeywordTokensThroughForEleven.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Covers the nine keywords 71 to 79, "topLeft" through "topRight", as doToken up to constToken
     * in list order. For example, "middleCenter" is 75 and returns elseToken, the fifth constant.
     */
    public static Const parseConst(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 79: {
                return Const.constToken;
            }
            case 78: {
                return Const.catchToken;
            }
            case 77: {
                return Const.voidToken;
            }
            case 76: {
                return Const.longToken;
            }
            case 75: {
                return Const.elseToken;
            }
            case 74: {
                return Const.caseToken;
            }
            case 73: {
                return Const.tryToken;
            }
            case 72: {
                return Const.intToken;
            }
            case 71: {
                return Const.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "square" (47) as doToken, "butt" (80) as intToken and "round" (49) as tryToken. The
     * highest index therefore takes the middle constant, and tracing "round" gives 49 and
     * tryToken.
     */
    public static KeywordTokensThroughTryTwo parseKeywordTokensThroughTryTwo(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 80: {
                return KeywordTokensThroughTryTwo.intToken;
            }
            case 49: {
                return KeywordTokensThroughTryTwo.tryToken;
            }
            case 47: {
                return KeywordTokensThroughTryTwo.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts twenty-seven keywords. The run 81 "click" to 106 "validationState" maps in list
     * order from doToken to lastToken; for example, "mouseUp" is 92 and gives importToken. The
     * remaining one is "exit" (51), which gives longToken.
     */
    public static KeywordTokensThroughSynchronized parseKeywordTokensThroughSynchronized(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 106: {
                return KeywordTokensThroughSynchronized.lastToken;
            }
            case 105: {
                return KeywordTokensThroughSynchronized.enumToken;
            }
            case 104: {
                return KeywordTokensThroughSynchronized.assertToken;
            }
            case 103: {
                return KeywordTokensThroughSynchronized.synchronizedToken;
            }
            case 102: {
                return KeywordTokensThroughSynchronized.implementsToken;
            }
            case 101: {
                return KeywordTokensThroughSynchronized.protectedToken;
            }
            case 100: {
                return KeywordTokensThroughSynchronized.volatileToken;
            }
            case 99: {
                return KeywordTokensThroughSynchronized.continueToken;
            }
            case 98: {
                return KeywordTokensThroughSynchronized.privateToken;
            }
            case 97: {
                return KeywordTokensThroughSynchronized.finallyToken;
            }
            case 96: {
                return KeywordTokensThroughSynchronized.defaultToken;
            }
            case 95: {
                return KeywordTokensThroughSynchronized.throwsToken;
            }
            case 94: {
                return KeywordTokensThroughSynchronized.staticToken;
            }
            case 93: {
                return KeywordTokensThroughSynchronized.publicToken;
            }
            case 92: {
                return KeywordTokensThroughSynchronized.importToken;
            }
            case 91: {
                return KeywordTokensThroughSynchronized.whileToken;
            }
            case 90: {
                return KeywordTokensThroughSynchronized.superToken;
            }
            case 89: {
                return KeywordTokensThroughSynchronized.floatToken;
            }
            case 88: {
                return KeywordTokensThroughSynchronized.constToken;
            }
            case 87: {
                return KeywordTokensThroughSynchronized.catchToken;
            }
            case 86: {
                return KeywordTokensThroughSynchronized.voidToken;
            }
            case 85: {
                return KeywordTokensThroughSynchronized.elseToken;
            }
            case 84: {
                return KeywordTokensThroughSynchronized.caseToken;
            }
            case 83: {
                return KeywordTokensThroughSynchronized.tryToken;
            }
            case 82: {
                return KeywordTokensThroughSynchronized.intToken;
            }
            case 81: {
                return KeywordTokensThroughSynchronized.doToken;
            }
            // Index 51 lies outside the 81 to 106 run and fills the longToken slot that the run
            // leaves out, between elseToken at 85 and voidToken at 86.
            case 51: {
                return KeywordTokensThroughSynchronized.longToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "refOnly" (107) to doToken and "refAndDescendents" (108) to intToken.
     */
    public static KeywordTokensThroughForSeven parseKeywordTokensThroughForSeven(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 108: {
                return KeywordTokensThroughForSeven.intToken;
            }
            case 107: {
                return KeywordTokensThroughForSeven.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Returns the four XfaOrdinalEnumA constants: "open" (21) gives FIRST with ordinal 0, then
     * "nonInteractive" (109) gives SECOND, "protected" (110) gives THIRD and "readOnly" (111)
     * gives FOURTH with ordinal 3.
     */
    public static XfaOrdinalEnumA parseXfaOrdinalEnumA(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 111: {
                return XfaOrdinalEnumA.FOURTH;
            }
            case 110: {
                return XfaOrdinalEnumA.THIRD;
            }
            case 109: {
                return XfaOrdinalEnumA.SECOND;
            }
            case 21: {
                return XfaOrdinalEnumA.FIRST;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Indices 112 to 117 map in list order: "position" doToken, "lr-tb" intToken, "rl-tb"
     * tryToken, "row" caseToken, "table" elseToken, "tb" longToken.
     */
    public static KeywordTokensThroughLong parseKeywordTokensThroughLong(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 117: {
                return KeywordTokensThroughLong.longToken;
            }
            case 116: {
                return KeywordTokensThroughLong.elseToken;
            }
            case 115: {
                return KeywordTokensThroughLong.caseToken;
            }
            case 114: {
                return KeywordTokensThroughLong.tryToken;
            }
            case 113: {
                return KeywordTokensThroughLong.intToken;
            }
            case 112: {
                return KeywordTokensThroughLong.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "pair" (118) as intToken and "none" (3) as doToken.
     */
    public static KeywordTokensThroughForSix parseKeywordTokensThroughForSix(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 118: {
                return KeywordTokensThroughForSix.intToken;
            }
            case 3: {
                return KeywordTokensThroughForSix.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "all" (119) to doToken and "word" (120) to intToken. Index 119 also serves
     * parseXfaOrdinalEnumB, where it yields SECOND.
     */
    public static KeywordTokensThroughForTen parseKeywordTokensThroughForTen(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 120: {
                return KeywordTokensThroughForTen.intToken;
            }
            case 119: {
                return KeywordTokensThroughForTen.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "normal" (121) to doToken and "italic" (122) to intToken. parseValidateKind shares
     * index 121 but pairs it with "bold" (123) instead.
     */
    public static KeywordTokensThroughForTwelve parseKeywordTokensThroughForTwelve(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 122: {
                return KeywordTokensThroughForTwelve.intToken;
            }
            case 121: {
                return KeywordTokensThroughForTwelve.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "normal" (121) as doToken and "bold" (123) as intToken, skipping 122 "italic", which
     * therefore throws here.
     */
    public static ValidateKind parseValidateKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 123: {
                return ValidateKind.intToken;
            }
            case 121: {
                return ValidateKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "link" (124) to doToken and "embed" (125) to intToken.
     */
    public static KeywordTokensThroughForFour parseKeywordTokensThroughForFour(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 125: {
                return KeywordTokensThroughForFour.intToken;
            }
            case 124: {
                return KeywordTokensThroughForFour.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "none" (3) as doToken, "contentArea" (26) as intToken and "pageArea" (27) as
     * tryToken. These are a subset of the indices parseOrientKind reads, mapped to different
     * constants.
     */
    public static KeywordTokensThroughTryFive parseKeywordTokensThroughTryFive(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 27: {
                return KeywordTokensThroughTryFive.tryToken;
            }
            case 26: {
                return KeywordTokensThroughTryFive.intToken;
            }
            case 3: {
                return KeywordTokensThroughTryFive.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps three keywords to XfaOrdinalEnumB: "include" (126) gives FIRST, "all" (119) gives
     * SECOND and "exclude" (127) gives THIRD. The ordinals do not follow list order; for example,
     * "all" gives 119 and ordinal 1.
     */
    public static XfaOrdinalEnumB parseXfaOrdinalEnumB(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 127: {
                return XfaOrdinalEnumB.THIRD;
            }
            case 126: {
                return XfaOrdinalEnumB.FIRST;
            }
            case 119: {
                return XfaOrdinalEnumB.SECOND;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Uses the same index set and mapping as parseKindKind: "auto" (7) doToken, "off" (68)
     * intToken, "on" (69) tryToken.
     */
    public static KeywordTokensThroughTryThree parseKeywordTokensThroughTryThree(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 69: {
                return KeywordTokensThroughTryThree.tryToken;
            }
            case 68: {
                return KeywordTokensThroughTryThree.intToken;
            }
            case 7: {
                return KeywordTokensThroughTryThree.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "any" (128), "blank" (129) and "notBlank" (130) to doToken, intToken and tryToken.
     */
    public static Try parseTry(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 130: {
                return Try.tryToken;
            }
            case 129: {
                return Try.intToken;
            }
            case 128: {
                return Try.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "any" (128) as doToken, "even" (0) as intToken and "odd" (131) as tryToken. Index 0
     * is also reached by parseKeywordTokensThroughTryFour, which maps it to doToken instead.
     */
    public static KeywordTokensThroughTryTwoB parseKeywordTokensThroughTryTwoB(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 131: {
                return KeywordTokensThroughTryTwoB.tryToken;
            }
            case 128: {
                return KeywordTokensThroughTryTwoB.doToken;
            }
            case 0: {
                return KeywordTokensThroughTryTwoB.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "any" (128) as doToken, then "first" (132) through "rest" (135) as intToken,
     * tryToken, caseToken and elseToken. For example, "only" is 134 and lands on caseToken.
     */
    public static KeywordTokensThroughElseTwoB parseKeywordTokensThroughElseTwoB(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 135: {
                return KeywordTokensThroughElseTwoB.elseToken;
            }
            case 134: {
                return KeywordTokensThroughElseTwoB.caseToken;
            }
            case 133: {
                return KeywordTokensThroughElseTwoB.tryToken;
            }
            case 132: {
                return KeywordTokensThroughElseTwoB.intToken;
            }
            case 128: {
                return KeywordTokensThroughElseTwoB.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "orderedOccurrence" (136), "duplexPaginated" (137) and "simplexPaginated" (138) to
     * doToken, intToken and tryToken.
     */
    public static KeywordTokensThroughTryThreeB parseKeywordTokensThroughTryThreeB(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 138: {
                return KeywordTokensThroughTryThreeB.tryToken;
            }
            case 137: {
                return KeywordTokensThroughTryThreeB.intToken;
            }
            case 136: {
                return KeywordTokensThroughTryThreeB.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "left" (1) doToken, "center" (139) intToken, "justify" (140) tryToken, "justifyAll"
     * (141) caseToken, "radix" (142) elseToken and "right" (2) longToken. "right" comes from the
     * start of the list but takes the last constant.
     */
    public static KeywordTokensThroughVoid parseKeywordTokensThroughVoid(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 142: {
                return KeywordTokensThroughVoid.elseToken;
            }
            case 141: {
                return KeywordTokensThroughVoid.caseToken;
            }
            case 140: {
                return KeywordTokensThroughVoid.tryToken;
            }
            case 139: {
                return KeywordTokensThroughVoid.intToken;
            }
            case 2: {
                return KeywordTokensThroughVoid.longToken;
            }
            case 1: {
                return KeywordTokensThroughVoid.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * A three-way choice: "top" (39) doToken, "bottom" (37) intToken, "middle" (143) tryToken.
     * Index 37 maps to intToken here, as it does in parseKeywordTokensThroughElseThree.
     */
    public static CaseKind parseCaseKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 143: {
                return CaseKind.tryToken;
            }
            case 39: {
                return CaseKind.doToken;
            }
            case 37: {
                return CaseKind.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps the six entries 144 "crossHatch" to 149 "horizontal" in list order onto doToken through
     * longToken. For example, "diagonalRight" is 147 and returns caseToken.
     */
    public static KeywordTokensThroughLongTwo parseKeywordTokensThroughLongTwo(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 149: {
                return KeywordTokensThroughLongTwo.longToken;
            }
            case 148: {
                return KeywordTokensThroughLongTwo.elseToken;
            }
            case 147: {
                return KeywordTokensThroughLongTwo.caseToken;
            }
            case 146: {
                return KeywordTokensThroughLongTwo.tryToken;
            }
            case 145: {
                return KeywordTokensThroughLongTwo.intToken;
            }
            case 144: {
                return KeywordTokensThroughLongTwo.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "toEdge" (150) to doToken and "toCenter" (151) to intToken.
     */
    public static ModeKind parseModeKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 151: {
                return ModeKind.intToken;
            }
            case 150: {
                return ModeKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "sign" (152), "clear" (153) and "verify" (154) to doToken, intToken and tryToken.
     */
    public static EncodingKind parseEncodingKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 154: {
                return EncodingKind.tryToken;
            }
            case 153: {
                return EncodingKind.intToken;
            }
            case 152: {
                return EncodingKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "manual" (155) as doToken and "auto" (7) as intToken.
     */
    public static ScopeKind parseScopeKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 155: {
                return ScopeKind.doToken;
            }
            case 7: {
                return ScopeKind.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "name" (156) as doToken and "none" (3) as intToken. Index 156 is also accepted by
     * parseAccessKind, where it gives tryToken.
     */
    public static StateKind parseStateKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 156: {
                return StateKind.doToken;
            }
            case 3: {
                return StateKind.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "ordered" (157), "choice" (158) and "unordered" (159) to doToken, intToken and
     * tryToken.
     */
    public static ShapeKind parseShapeKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 159: {
                return ShapeKind.tryToken;
            }
            case 158: {
                return ShapeKind.intToken;
            }
            case 157: {
                return ShapeKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Six consecutive entries, 160 "xdp" to 165 "xml", map in order onto doToken, intToken,
     * tryToken, caseToken, elseToken and longToken. For example, "urlencoded" is 163 and gives
     * caseToken.
     */
    public static AlignKind parseAlignKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 165: {
                return AlignKind.longToken;
            }
            case 164: {
                return AlignKind.elseToken;
            }
            case 163: {
                return AlignKind.caseToken;
            }
            case 162: {
                return AlignKind.tryToken;
            }
            case 161: {
                return AlignKind.intToken;
            }
            case 160: {
                return AlignKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Seven keywords come from three places in the list: "next" (166) doToken, "back" (167)
     * intToken, "down" (168) tryToken, "up" (169) voidToken, "first" (132) caseToken, "left" (1)
     * elseToken and "right" (2) longToken. The highest index takes voidToken, while the lower ones
     * fill caseToken, elseToken and longToken.
     */
    public static KeywordListKind parseKeywordListKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 169: {
                return KeywordListKind.voidToken;
            }
            case 168: {
                return KeywordListKind.tryToken;
            }
            case 167: {
                return KeywordListKind.intToken;
            }
            case 166: {
                return KeywordListKind.doToken;
            }
            case 132: {
                return KeywordListKind.caseToken;
            }
            case 2: {
                return KeywordListKind.longToken;
            }
            case 1: {
                return KeywordListKind.elseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Reads three of the four indices parseKeywordTokensThroughCaseFive uses, with another
     * assignment: "warning" (36) doToken, "disabled" (33) intToken, "error" (34) tryToken.
     * "ignore" at 35 throws here.
     */
    public static SubmitKind parseSubmitKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 36: {
                return SubmitKind.doToken;
            }
            case 34: {
                return SubmitKind.tryToken;
            }
            case 33: {
                return SubmitKind.intToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Uses the same pair as parseKeywordTokensThroughForEight: "optional" (40) doToken and
     * "required" (41) intToken.
     */
    public static KeywordTokensThroughFor parseKeywordTokensThroughFor(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 41: {
                return KeywordTokensThroughFor.intToken;
            }
            case 40: {
                return KeywordTokensThroughFor.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "none" (3) as doToken, "base64" (170) as intToken and "package" (171) as tryToken.
     */
    public static DisplayKind parseDisplayKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 171: {
                return DisplayKind.tryToken;
            }
            case 170: {
                return DisplayKind.intToken;
            }
            case 3: {
                return DisplayKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "import" (172) to doToken and "remerge" (173) to intToken.
     */
    public static KeywordTokensThroughForThree parseKeywordTokensThroughForThree(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 173: {
                return KeywordTokensThroughForThree.intToken;
            }
            case 172: {
                return KeywordTokensThroughForThree.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "client" (174), "both" (175) and "server" (176) to doToken, intToken and tryToken.
     */
    public static TypeKind parseTypeKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 176: {
                return TypeKind.tryToken;
            }
            case 175: {
                return TypeKind.intToken;
            }
            case 174: {
                return TypeKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "fit" (177) doToken, "actual" (178) intToken, "height" (179) tryToken, "width" (180)
     * elseToken and "none" (3) caseToken. The "none" case fills the slot between tryToken and
     * elseToken.
     */
    public static KeywordTokensThroughElse parseKeywordTokensThroughElse(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 180: {
                return KeywordTokensThroughElse.elseToken;
            }
            case 179: {
                return KeywordTokensThroughElse.tryToken;
            }
            case 178: {
                return KeywordTokensThroughElse.intToken;
            }
            case 177: {
                return KeywordTokensThroughElse.doToken;
            }
            case 3: {
                return KeywordTokensThroughElse.caseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "filler" (181) to doToken and "author" (182) to intToken.
     */
    public static RoleKind parseRoleKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 182: {
                return RoleKind.intToken;
            }
            case 181: {
                return RoleKind.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Maps "portrait" (183) to doToken and "landscape" (184) to intToken.
     */
    public static KeywordTokensThroughForNine parseKeywordTokensThroughForNine(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 184: {
                return KeywordTokensThroughForNine.intToken;
            }
            case 183: {
                return KeywordTokensThroughForNine.doToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * Accepts "custom" (185) doToken, "caption" (186) intToken, "toolTip" (187) caseToken and
     * "name" (156) tryToken. The tryToken slot is therefore filled from earlier in the list.
     */
    public static AccessKind parseAccessKind(final String value) {
        switch (XfaValueParser.KEYWORDS.indexOf(value)) {
            case 187: {
                return AccessKind.caseToken;
            }
            case 186: {
                return AccessKind.intToken;
            }
            case 185: {
                return AccessKind.doToken;
            }
            case 156: {
                return AccessKind.tryToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }

    /**
     * This is the only parser here that does not pass value to indexOf unchanged, so matching is
     * done on the output of StringHelper.normalize rather than on the raw string. It accepts the
     * last four keywords in list order: "toright" doToken, "tobottom" intToken, "toleft" tryToken,
     * "totop" caseToken.
     */
    public static KeywordTokensThroughCaseTwo parseKeywordTokensThroughCaseTwo(final String value) {
        // the value is normalized before the keyword lookup
        switch (XfaValueParser.KEYWORDS.indexOf(StringHelper.normalize(value))) {
            case 188: {
                return KeywordTokensThroughCaseTwo.doToken;
            }
            case 189: {
                return KeywordTokensThroughCaseTwo.intToken;
            }
            case 190: {
                return KeywordTokensThroughCaseTwo.tryToken;
            }
            case 191: {
                return KeywordTokensThroughCaseTwo.caseToken;
            }
            default: {
                throw new ArgumentException();
            }
        }
    }
}
