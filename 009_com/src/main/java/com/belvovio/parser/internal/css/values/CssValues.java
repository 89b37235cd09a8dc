/*
 * Builds a fixed table of ready-made CSS value objects that other code can read by field instead
 * of constructing its own. The table holds one CssInherit, lengths made by CssLength.of from a
 * float and a short code, keyword text values made by CssText.string, and colors made by
 * CssColor.rgb2 and CssColor.argb from float channels. Every value is a public static final field
 * of the nested Keywords class, so all of them are created together, top to bottom, when Keywords
 * is first initialized, and each later read returns that one object. No methods are declared and
 * no field is computed from another, so there is no call order to respect beyond Java's own class
 * initialization.
 */
package com.belvovio.parser.internal.css.values;

import com.belvovio.parser.internal.css.value.CssColor;
import com.belvovio.parser.internal.css.value.CssInherit;
import com.belvovio.parser.internal.css.value.CssLength;
import com.belvovio.parser.internal.css.value.CssText;

/**
 * Acts only as an enclosing namespace for Keywords; it declares no fields or methods of its own,
 * and being final it cannot be extended. Initializing CssValues does not run the Keywords
 * initializers, because Java initializes a static nested class separately, on its own first active
 * use, such as the first read of one of its fields.
 */
public final class CssValues {

    /**
     * All fields below are assigned in this class's static initializer, in source order, the first
     * time any of them is read, and the JVM runs that initializer once even when several threads
     * reach it together. If any factory call here throws, initialization fails with
     * ExceptionInInitializerError and every later use of Keywords fails with NoClassDefFoundError.
     * A stricter check added inside CssLength.of, CssText.string or CssColor.rgb2 can therefore
     * disable the whole table, not only the field that tripped it.
     */
    public static final class Keywords {

        /**
         * The only CssInherit in the table, and the only value made with new rather than through a
         * static factory. Because the field is final and set once, every reader receives this one
         * object; code that builds its own CssInherit holds a different instance, and whether the
         * two compare equal is up to CssInherit itself.
         */
        public static final CssInherit defaultInstance = new CssInherit();

        /**
         * The second argument is the short code that CssLength.of receives next to the float;
         * every field named lengthNpx passes 1 and differs only in the float. The (short) cast is
         * needed because Java method invocation does not narrow an int literal on its own, so a
         * bare 1 would not match a short parameter.
         */
        public static final CssLength length0px = CssLength.of(0.0F, (short) 1);

        public static final CssLength length1px = CssLength.of(1.0F, (short) 1);

        public static final CssLength length2px = CssLength.of(2.0F, (short) 1);

        /**
         * With the 0, 1 and 2 entries above, these are the only small sizes held here. Nothing in
         * the class computes lengths on demand, so any other size must be built by the caller with
         * CssLength.of and the same code.
         */
        public static final CssLength length8px = CssLength.of(8.0F, (short) 1);

        public static final CssLength length50px = CssLength.of(50.0F, (short) 1);

        public static final CssLength length80px = CssLength.of(80.0F, (short) 1);

        /**
         * Sits between 80 and 100, out of ascending order. Order has no effect, because no
         * initializer in this class reads another field, so entries can be moved freely. A new
         * initializer that read a field declared below it through the class name would see null,
         * since that field is not yet assigned at that point.
         */
        public static final CssLength length255px = CssLength.of(255.0F, (short) 1);

        /**
         * Opens the run of hundreds that climbs to 900. Within that run, 120 and 180 are the only
         * values that are not multiples of 100, and 900 is the largest float passed with code 1.
         */
        public static final CssLength length100px = CssLength.of(100.0F, (short) 1);

        public static final CssLength length120px = CssLength.of(120.0F, (short) 1);

        public static final CssLength length180px = CssLength.of(180.0F, (short) 1);

        public static final CssLength length200px = CssLength.of(200.0F, (short) 1);

        public static final CssLength length300px = CssLength.of(300.0F, (short) 1);

        public static final CssLength length400px = CssLength.of(400.0F, (short) 1);

        public static final CssLength length500px = CssLength.of(500.0F, (short) 1);

        public static final CssLength length600px = CssLength.of(600.0F, (short) 1);

        public static final CssLength length700px = CssLength.of(700.0F, (short) 1);

        public static final CssLength length800px = CssLength.of(800.0F, (short) 1);

        public static final CssLength length900px = CssLength.of(900.0F, (short) 1);

        /**
         * Switches the short code to 2. weight0, weight50 and weight100 pass the same floats as
         * length0px, length50px and length100px, so only the code separates each pair: length50px
         * is (50, 1) and weight50 is (50, 2). Picking the wrong field gives a value with the same
         * number but a different code.
         */
        public static final CssLength weight0 = CssLength.of(0.0F, (short) 2);

        public static final CssLength weight50 = CssLength.of(50.0F, (short) 2);

        /**
         * Closes the code-2 entries; 0, 50 and 100 are the only floats paired with that code
         * anywhere in the class.
         */
        public static final CssLength weight100 = CssLength.of(100.0F, (short) 2);

        /**
         * Passes code 11, which appears on no other field. Its float is 0, like length0px and
         * weight0, so three zero-valued CssLength objects exist here that differ only in the code:
         * (0, 1), (0, 2) and (0, 11).
         */
        public static final CssLength angle0deg = CssLength.of(0.0F, (short) 11);

        /**
         * Pairs the float 1 with code 30, a code used nowhere else. The same float appears in
         * length1px with code 1 and in scale1 with code 3, so a CssLength here is fixed by the
         * pair, not by its number alone: (1, 1), (1, 30) and (1, 3) are three different values.
         */
        public static final CssLength angle1turn = CssLength.of(1.0F, (short) 30);

        /**
         * Code 3 appears only here. This is the last CssLength built in the class; from the next
         * field on, every value is a CssText or a CssColor.
         */
        public static final CssLength scale1 = CssLength.of(1.0F, (short) 3);

        /**
         * Built by the same CssText.string factory as the word keywords that follow, so the comma
         * is held as a text value of the same type. It is the only literal in the class made of
         * punctuation rather than letters.
         */
        public static final CssText keywordComma = CssText.string(",");

        /**
         * From here to keywordTransparent, each field passes one string literal to CssText.string.
         * Literals are lower case, and most field names are the camel-case form of a hyphenated
         * literal, so keywordTextAfterEdge holds "text-after-edge". The color names further down
         * are written without hyphens, though, so the field name alone does not give the text.
         */
        public static final CssText keywordScroll = CssText.string("scroll");

        /**
         * The only field holding "fixed"; no later entry repeats that text, so any code wanting it
         * reads this field.
         */
        public static final CssText keywordFixed = CssText.string("fixed");

        public static final CssText keywordAuto = CssText.string("auto");

        public static final CssText keywordNone = CssText.string("none");

        /**
         * The only field holding "normal". The width words from ultra-condensed to ultra-expanded
         * further down include no "normal" of their own, and neither do the other graded runs.
         */
        public static final CssText keywordNormal = CssText.string("normal");

        /**
         * The texts from left-side to rightwards are distinct words. left-side, far-left, left,
         * center-left and center are separate CssText objects, so a match on keywordLeft does not
         * cover keywordLeftSide or keywordFarLeft, even though their texts share the word.
         */
        public static final CssText keywordLeftSide = CssText.string("left-side");

        public static final CssText keywordFarLeft = CssText.string("far-left");

        public static final CssText keywordLeft = CssText.string("left");

        public static final CssText keywordCenterLeft = CssText.string("center-left");

        /**
         * Holds "center". keywordCentral further down holds "central" and keywordMiddle holds
         * "middle": three different texts that must not be swapped wherever text is compared.
         */
        public static final CssText keywordCenter = CssText.string("center");

        public static final CssText keywordCenterRight = CssText.string("center-right");

        public static final CssText keywordRight = CssText.string("right");

        public static final CssText keywordFarRight = CssText.string("far-right");

        public static final CssText keywordRightSide = CssText.string("right-side");

        /**
         * A single word with no left or right form; leftwards and rightwards after it close this
         * positional run.
         */
        public static final CssText keywordBehind = CssText.string("behind");

        public static final CssText keywordLeftwards = CssText.string("leftwards");

        public static final CssText keywordRightwards = CssText.string("rightwards");

        /**
         * "cover" and "contain" sit side by side here, while "scale-down" is a separate field near
         * the end of the keyword list.
         */
        public static final CssText keywordCover = CssText.string("cover");

        public static final CssText keywordContain = CssText.string("contain");

        /**
         * baseline, sub, super, top and bottom are plain words. The text-prefixed forms text-top
         * and text-bottom are separate fields further down, so keywordTop and keywordTextTop are
         * different values.
         */
        public static final CssText keywordBaseline = CssText.string("baseline");

        public static final CssText keywordSub = CssText.string("sub");

        public static final CssText keywordSuper = CssText.string("super");

        public static final CssText keywordTop = CssText.string("top");

        public static final CssText keywordBottom = CssText.string("bottom");

        /**
         * stretch, repeat, round and space form one run. keywordRepeat holds only "repeat", while
         * repeat-x, repeat-y and no-repeat are separate fields further down.
         */
        public static final CssText keywordStretch = CssText.string("stretch");

        public static final CssText keywordRepeat = CssText.string("repeat");

        public static final CssText keywordRound = CssText.string("round");

        /**
         * Holds the singular "space". keywordSpaces much further down holds "spaces", so the two
         * differ by one letter and are not interchangeable.
         */
        public static final CssText keywordSpace = CssText.string("space");

        /**
         * Holds "fill"; keywordFilled below holds "filled", which is a separate value.
         */
        public static final CssText keywordFill = CssText.string("fill");

        public static final CssText keywordThin = CssText.string("thin");

        /**
         * The only field holding "medium". The size words from xx-small to xxx-large below skip
         * that step, so code needing that text reads it from here.
         */
        public static final CssText keywordMedium = CssText.string("medium");

        public static final CssText keywordThick = CssText.string("thick");

        /**
         * The run from central to caps-height holds alignment words. Pairs such as after-edge and
         * text-after-edge, or before-edge and text-before-edge, differ only by the text- prefix
         * and are separate objects.
         */
        public static final CssText keywordCentral = CssText.string("central");

        public static final CssText keywordMiddle = CssText.string("middle");

        public static final CssText keywordAfterEdge = CssText.string("after-edge");

        public static final CssText keywordTextAfterEdge = CssText.string("text-after-edge");

        public static final CssText keywordIdeographic = CssText.string("ideographic");

        public static final CssText keywordAlphabetic = CssText.string("alphabetic");

        public static final CssText keywordMathematical = CssText.string("mathematical");

        public static final CssText keywordUseScript = CssText.string("use-script");

        public static final CssText keywordBeforeEdge = CssText.string("before-edge");

        public static final CssText keywordTextBeforeEdge = CssText.string("text-before-edge");

        public static final CssText keywordHanging = CssText.string("hanging");

        /**
         * Holds "caps-height", with a hyphen after caps; code that compares text must use this
         * exact spelling.
         */
        public static final CssText keywordCapsHeight = CssText.string("caps-height");

        /**
         * Holds the text "initial" as a CssText, not a CssInherit, so its type differs from
         * defaultInstance at the top; a check for one type does not match the other.
         */
        public static final CssText keywordInitial = CssText.string("initial");

        /**
         * below, level, above, higher and lower are five separate words. Nothing in the class maps
         * one onto another, such as higher onto above.
         */
        public static final CssText keywordBelow = CssText.string("below");

        public static final CssText keywordLevel = CssText.string("level");

        public static final CssText keywordAbove = CssText.string("above");

        public static final CssText keywordHigher = CssText.string("higher");

        public static final CssText keywordLower = CssText.string("lower");

        /**
         * The size words here run xx-small, x-small, small, large, x-large, xx-large and
         * xxx-large, with "medium" held only by keywordMedium. larger and smaller, which follow
         * them, are separate relative words.
         */
        public static final CssText keywordXxSmall = CssText.string("xx-small");

        public static final CssText keywordXSmall = CssText.string("x-small");

        public static final CssText keywordSmall = CssText.string("small");

        public static final CssText keywordLarge = CssText.string("large");

        public static final CssText keywordXLarge = CssText.string("x-large");

        public static final CssText keywordXxLarge = CssText.string("xx-large");

        public static final CssText keywordXxxLarge = CssText.string("xxx-large");

        public static final CssText keywordLarger = CssText.string("larger");

        public static final CssText keywordSmaller = CssText.string("smaller");

        /**
         * Graded runs with x- prefixes follow: x-low to x-high, x-soft to x-loud, x-slow to x-fast
         * with faster and slower, and x-weak to x-strong. None of these runs includes a "medium"
         * of its own; keywordMedium above is the only field with that text.
         */
        public static final CssText keywordXLow = CssText.string("x-low");

        public static final CssText keywordLow = CssText.string("low");

        public static final CssText keywordHigh = CssText.string("high");

        public static final CssText keywordXHigh = CssText.string("x-high");

        public static final CssText keywordXSoft = CssText.string("x-soft");

        public static final CssText keywordSoft = CssText.string("soft");

        public static final CssText keywordLoud = CssText.string("loud");

        public static final CssText keywordXLoud = CssText.string("x-loud");

        public static final CssText keywordXSlow = CssText.string("x-slow");

        public static final CssText keywordSlow = CssText.string("slow");

        public static final CssText keywordFast = CssText.string("fast");

        public static final CssText keywordXFast = CssText.string("x-fast");

        public static final CssText keywordFaster = CssText.string("faster");

        public static final CssText keywordSlower = CssText.string("slower");

        public static final CssText keywordXWeak = CssText.string("x-weak");

        public static final CssText keywordWeak = CssText.string("weak");

        public static final CssText keywordStrong = CssText.string("strong");

        public static final CssText keywordXStrong = CssText.string("x-strong");

        public static final CssText keywordHere = CssText.string("here");

        /**
         * Holds "bold". The relative words bolder and lighter are separate fields further down,
         * with texts of their own.
         */
        public static final CssText keywordBold = CssText.string("bold");

        /**
         * Holds "current" only. The last field of the class, keywordCurrentColor, holds
         * "currentcolor", and the two are unrelated values despite the shared prefix.
         */
        public static final CssText keywordCurrent = CssText.string("current");

        public static final CssText keywordRoot = CssText.string("root");

        public static final CssText keywordParent = CssText.string("parent");

        public static final CssText keywordNew = CssText.string("new");

        public static final CssText keywordModal = CssText.string("modal");

        /**
         * Holds "all". all-small-caps and all-petite-caps further down are separate words that
         * merely start with it.
         */
        public static final CssText keywordAll = CssText.string("all");

        public static final CssText keywordTextTop = CssText.string("text-top");

        public static final CssText keywordTextBottom = CssText.string("text-bottom");

        public static final CssText keywordMix = CssText.string("mix");

        public static final CssText keywordLast = CssText.string("last");

        /**
         * The run from stylistic to annotation holds single words and hyphenated forms such as
         * historical-forms and character-variant. Each is its own field, and historical-forms is
         * distinct from historical-ligatures further down.
         */
        public static final CssText keywordStylistic = CssText.string("stylistic");

        public static final CssText keywordHistoricalForms = CssText.string("historical-forms");

        public static final CssText keywordStyleset = CssText.string("styleset");

        public static final CssText keywordCharacterVariant = CssText.string("character-variant");

        public static final CssText keywordSwash = CssText.string("swash");

        public static final CssText keywordOrnaments = CssText.string("ornaments");

        public static final CssText keywordAnnotation = CssText.string("annotation");

        public static final CssText keywordFromImage = CssText.string("from-image");

        public static final CssText keywordSnap = CssText.string("snap");

        /**
         * These three literals contain hyphens, so the X in keywordRepeatX becomes "-x" in the
         * text. keywordRepeat above holds the plain word.
         */
        public static final CssText keywordRepeatX = CssText.string("repeat-x");

        public static final CssText keywordRepeatY = CssText.string("repeat-y");

        public static final CssText keywordNoRepeat = CssText.string("no-repeat");

        /**
         * Holds "hidden". keywordHide further down holds "hide" and keywordVisible holds
         * "visible": three separate fields.
         */
        public static final CssText keywordHidden = CssText.string("hidden");

        /**
         * The run from dotted to outset lists line-style words. keywordDouble holds "double",
         * while keywordDoubleCircle much later holds "double-circle".
         */
        public static final CssText keywordDotted = CssText.string("dotted");

        public static final CssText keywordDashed = CssText.string("dashed");

        public static final CssText keywordSolid = CssText.string("solid");

        public static final CssText keywordDouble = CssText.string("double");

        public static final CssText keywordGroove = CssText.string("groove");

        public static final CssText keywordRidge = CssText.string("ridge");

        public static final CssText keywordInset = CssText.string("inset");

        public static final CssText keywordOutset = CssText.string("outset");

        public static final CssText keywordCollapse = CssText.string("collapse");

        public static final CssText keywordSeparate = CssText.string("separate");

        /**
         * static, relative and absolute sit here, while "fixed" is held only by keywordFixed near
         * the top; no second field repeats it.
         */
        public static final CssText keywordStatic = CssText.string("static");

        public static final CssText keywordRelative = CssText.string("relative");

        public static final CssText keywordAbsolute = CssText.string("absolute");

        /**
         * The run from crosshair to progress lists pointer-shape words. keywordDefault holds the
         * text "default" and is unrelated to defaultInstance, which is a CssInherit.
         */
        public static final CssText keywordCrosshair = CssText.string("crosshair");

        public static final CssText keywordDefault = CssText.string("default");

        public static final CssText keywordPointer = CssText.string("pointer");

        public static final CssText keywordMove = CssText.string("move");

        /**
         * The eight compass resize words are listed e, ne, nw, n, se, sw, s, w rather than
         * clockwise. Order has no effect, since each is an independent field.
         */
        public static final CssText keywordEResize = CssText.string("e-resize");

        public static final CssText keywordNeResize = CssText.string("ne-resize");

        public static final CssText keywordNwResize = CssText.string("nw-resize");

        public static final CssText keywordNResize = CssText.string("n-resize");

        public static final CssText keywordSeResize = CssText.string("se-resize");

        public static final CssText keywordSwResize = CssText.string("sw-resize");

        public static final CssText keywordSResize = CssText.string("s-resize");

        public static final CssText keywordWResize = CssText.string("w-resize");

        /**
         * Holds the bare word "text". Fields such as keywordTextTop and keywordTextSize hold
         * longer literals and share nothing with it.
         */
        public static final CssText keywordText = CssText.string("text");

        public static final CssText keywordWait = CssText.string("wait");

        public static final CssText keywordHelp = CssText.string("help");

        public static final CssText keywordProgress = CssText.string("progress");

        /**
         * The run from inline to table-caption lists layout words. Every table form carries the
         * table- prefix except keywordTable and keywordInlineTable, which hold "table" and
         * "inline-table".
         */
        public static final CssText keywordInline = CssText.string("inline");

        public static final CssText keywordBlock = CssText.string("block");

        public static final CssText keywordListItem = CssText.string("list-item");

        public static final CssText keywordRunIn = CssText.string("run-in");

        public static final CssText keywordInlineBlock = CssText.string("inline-block");

        public static final CssText keywordTable = CssText.string("table");

        public static final CssText keywordInlineTable = CssText.string("inline-table");

        public static final CssText keywordTableRowGroup = CssText.string("table-row-group");

        public static final CssText keywordTableHeaderGroup = CssText.string("table-header-group");

        public static final CssText keywordTableFooterGroup = CssText.string("table-footer-group");

        public static final CssText keywordTableRow = CssText.string("table-row");

        public static final CssText keywordTableColumnGroup = CssText.string("table-column-group");

        public static final CssText keywordTableColumn = CssText.string("table-column");

        public static final CssText keywordTableCell = CssText.string("table-cell");

        public static final CssText keywordTableCaption = CssText.string("table-caption");

        public static final CssText keywordBoth = CssText.string("both");

        public static final CssText keywordVisible = CssText.string("visible");

        /**
         * ltr and rtl are three-letter literals; the field names capitalize only the first letter,
         * as keywordLtr and keywordRtl.
         */
        public static final CssText keywordLtr = CssText.string("ltr");

        public static final CssText keywordRtl = CssText.string("rtl");

        /**
         * keep-all and break-all sit here, while break-word is held separately by keywordBreakWord
         * further down.
         */
        public static final CssText keywordLoose = CssText.string("loose");

        public static final CssText keywordStrict = CssText.string("strict");

        public static final CssText keywordKeepAll = CssText.string("keep-all");

        public static final CssText keywordBreakAll = CssText.string("break-all");

        public static final CssText keywordShow = CssText.string("show");

        public static final CssText keywordHide = CssText.string("hide");

        public static final CssText keywordInvert = CssText.string("invert");

        public static final CssText keywordInside = CssText.string("inside");

        public static final CssText keywordOutside = CssText.string("outside");

        /**
         * The run from disc to upper-alpha lists marker words. lower-latin and lower-alpha, or
         * upper-latin and upper-alpha, are separate fields with different texts.
         */
        public static final CssText keywordDisc = CssText.string("disc");

        public static final CssText keywordCircle = CssText.string("circle");

        public static final CssText keywordSquare = CssText.string("square");

        public static final CssText keywordDecimal = CssText.string("decimal");

        public static final CssText keywordDecimalLeadingZero = CssText.string("decimal-leading-zero");

        public static final CssText keywordLowerRoman = CssText.string("lower-roman");

        public static final CssText keywordUpperRoman = CssText.string("upper-roman");

        public static final CssText keywordLowerGreek = CssText.string("lower-greek");

        public static final CssText keywordLowerLatin = CssText.string("lower-latin");

        public static final CssText keywordUpperLatin = CssText.string("upper-latin");

        public static final CssText keywordArmenian = CssText.string("armenian");

        public static final CssText keywordGeorgian = CssText.string("georgian");

        public static final CssText keywordLowerAlpha = CssText.string("lower-alpha");

        public static final CssText keywordUpperAlpha = CssText.string("upper-alpha");

        public static final CssText keywordSilent = CssText.string("silent");

        /**
         * In the run pre, nowrap, pre-wrap and pre-line, keywordNowrap holds "nowrap" with no
         * hyphen, while pre-wrap and pre-line keep theirs.
         */
        public static final CssText keywordPre = CssText.string("pre");

        public static final CssText keywordNowrap = CssText.string("nowrap");

        public static final CssText keywordPreWrap = CssText.string("pre-wrap");

        public static final CssText keywordPreLine = CssText.string("pre-line");

        public static final CssText keywordJustify = CssText.string("justify");

        /**
         * underline, overline, line-through and blink sit together, with wavy as its own field
         * after them. line-through holds a hyphen, while underline and overline do not.
         */
        public static final CssText keywordUnderline = CssText.string("underline");

        public static final CssText keywordOverline = CssText.string("overline");

        public static final CssText keywordLineThrough = CssText.string("line-through");

        public static final CssText keywordBlink = CssText.string("blink");

        public static final CssText keywordWavy = CssText.string("wavy");

        public static final CssText keywordEmbed = CssText.string("embed");

        public static final CssText keywordBidiOverride = CssText.string("bidi-override");

        public static final CssText keywordMale = CssText.string("male");

        public static final CssText keywordFemale = CssText.string("female");

        public static final CssText keywordChild = CssText.string("child");

        /**
         * Holds "avoid". avoid-page, avoid-column and avoid-region further down are separate
         * fields.
         */
        public static final CssText keywordAlways = CssText.string("always");

        public static final CssText keywordAvoid = CssText.string("avoid");

        public static final CssText keywordBolder = CssText.string("bolder");

        public static final CssText keywordLighter = CssText.string("lighter");

        /**
         * The run from small-caps to titling-caps spells each caps form in full. all-small-caps
         * and all-petite-caps are separate from small-caps and petite-caps.
         */
        public static final CssText keywordSmallCaps = CssText.string("small-caps");

        public static final CssText keywordAllSmallCaps = CssText.string("all-small-caps");

        public static final CssText keywordPetiteCaps = CssText.string("petite-caps");

        public static final CssText keywordAllPetiteCaps = CssText.string("all-petite-caps");

        public static final CssText keywordUnicase = CssText.string("unicase");

        public static final CssText keywordTitlingCaps = CssText.string("titling-caps");

        /**
         * These texts end in digits, and their field names copy the digits exactly, so
         * keywordJis04 holds "jis04" with its leading zero.
         */
        public static final CssText keywordJis78 = CssText.string("jis78");

        public static final CssText keywordJis83 = CssText.string("jis83");

        public static final CssText keywordJis90 = CssText.string("jis90");

        public static final CssText keywordJis04 = CssText.string("jis04");

        public static final CssText keywordSimplified = CssText.string("simplified");

        public static final CssText keywordTraditional = CssText.string("traditional");

        public static final CssText keywordFullWidth = CssText.string("full-width");

        public static final CssText keywordProportionalWidth = CssText.string("proportional-width");

        public static final CssText keywordRuby = CssText.string("ruby");

        /**
         * Each ligature word has a partner with the no- prefix, held as a separate field:
         * common-ligatures with no-common-ligatures, and so on through contextual and
         * no-contextual.
         */
        public static final CssText keywordCommonLigatures = CssText.string("common-ligatures");

        public static final CssText keywordNoCommonLigatures = CssText.string("no-common-ligatures");

        public static final CssText keywordDiscretionaryLigatures = CssText.string("discretionary-ligatures");

        public static final CssText keywordNoDiscretionaryLigatures = CssText.string("no-discretionary-ligatures");

        public static final CssText keywordHistoricalLigatures = CssText.string("historical-ligatures");

        public static final CssText keywordNoHistoricalLigatures = CssText.string("no-historical-ligatures");

        public static final CssText keywordContextual = CssText.string("contextual");

        public static final CssText keywordNoContextual = CssText.string("no-contextual");

        /**
         * lining-nums to slashed-zero are number-form words, each in a separate field; ordinal is
         * the one single word among the hyphenated ones.
         */
        public static final CssText keywordLiningNums = CssText.string("lining-nums");

        public static final CssText keywordOldstyleNums = CssText.string("oldstyle-nums");

        public static final CssText keywordProportionalNums = CssText.string("proportional-nums");

        public static final CssText keywordTabularNums = CssText.string("tabular-nums");

        public static final CssText keywordDiagonalFractions = CssText.string("diagonal-fractions");

        public static final CssText keywordStackedFractions = CssText.string("stacked-fractions");

        public static final CssText keywordOrdinal = CssText.string("ordinal");

        public static final CssText keywordSlashedZero = CssText.string("slashed-zero");

        public static final CssText keywordItalic = CssText.string("italic");

        public static final CssText keywordOblique = CssText.string("oblique");

        /**
         * The width words run ultra-condensed, extra-condensed, condensed, semi-condensed,
         * semi-expanded, expanded, extra-expanded and ultra-expanded. No field sits between
         * semi-condensed and semi-expanded.
         */
        public static final CssText keywordUltraCondensed = CssText.string("ultra-condensed");

        public static final CssText keywordExtraCondensed = CssText.string("extra-condensed");

        public static final CssText keywordCondensed = CssText.string("condensed");

        public static final CssText keywordSemiCondensed = CssText.string("semi-condensed");

        public static final CssText keywordSemiExpanded = CssText.string("semi-expanded");

        public static final CssText keywordExpanded = CssText.string("expanded");

        public static final CssText keywordExtraExpanded = CssText.string("extra-expanded");

        public static final CssText keywordUltraExpanded = CssText.string("ultra-expanded");

        public static final CssText keywordDigits = CssText.string("digits");

        public static final CssText keywordContinuous = CssText.string("continuous");

        public static final CssText keywordCapitalize = CssText.string("capitalize");

        public static final CssText keywordUppercase = CssText.string("uppercase");

        public static final CssText keywordLowercase = CssText.string("lowercase");

        /**
         * open-quote, close-quote and their no- forms are four separate fields. keywordOpen
         * further down holds just "open".
         */
        public static final CssText keywordOpenQuote = CssText.string("open-quote");

        public static final CssText keywordCloseQuote = CssText.string("close-quote");

        public static final CssText keywordNoOpenQuote = CssText.string("no-open-quote");

        public static final CssText keywordNoCloseQuote = CssText.string("no-close-quote");

        public static final CssText keywordOnce = CssText.string("once");

        public static final CssText keywordSpellOut = CssText.string("spell-out");

        public static final CssText keywordCode = CssText.string("code");

        /**
         * keywordRepeating holds "repeating" and keywordNonRepeating holds "non-repeating";
         * neither shares an object with keywordRepeat, which holds "repeat".
         */
        public static final CssText keywordRepeating = CssText.string("repeating");

        public static final CssText keywordNumeric = CssText.string("numeric");

        public static final CssText keywordSymbolic = CssText.string("symbolic");

        public static final CssText keywordAdditive = CssText.string("additive");

        public static final CssText keywordNonRepeating = CssText.string("non-repeating");

        /**
         * In horizontal-tb, vertical-rl and vertical-lr, the two-letter tails are lower case in
         * the literals, while the field names capitalize only their first letter, as in
         * keywordVerticalRl.
         */
        public static final CssText keywordHorizontalTb = CssText.string("horizontal-tb");

        public static final CssText keywordVerticalRl = CssText.string("vertical-rl");

        public static final CssText keywordVerticalLr = CssText.string("vertical-lr");

        public static final CssText keywordObjects = CssText.string("objects");

        public static final CssText keywordSpaces = CssText.string("spaces");

        public static final CssText keywordInk = CssText.string("ink");

        public static final CssText keywordEdges = CssText.string("edges");

        public static final CssText keywordBoxDecoration = CssText.string("box-decoration");

        /**
         * filled to sesame are mark-shape words. keywordCircle further up already holds "circle",
         * and keywordDoubleCircle here holds the longer "double-circle".
         */
        public static final CssText keywordFilled = CssText.string("filled");

        public static final CssText keywordOpen = CssText.string("open");

        public static final CssText keywordDot = CssText.string("dot");

        public static final CssText keywordDoubleCircle = CssText.string("double-circle");

        public static final CssText keywordTriangle = CssText.string("triangle");

        public static final CssText keywordSesame = CssText.string("sesame");

        /**
         * over and under are plain words, separate from keywordOverline and keywordUnderline
         * above.
         */
        public static final CssText keywordOver = CssText.string("over");

        public static final CssText keywordUnder = CssText.string("under");

        /**
         * Holds "first", while keywordLast much further up holds "last"; allow-end and force-end
         * follow as separate fields.
         */
        public static final CssText keywordFirst = CssText.string("first");

        public static final CssText keywordAllowEnd = CssText.string("allow-end");

        public static final CssText keywordForceEnd = CssText.string("force-end");

        public static final CssText keywordBreakWord = CssText.string("break-word");

        public static final CssText keywordPreserve = CssText.string("preserve");

        public static final CssText keywordPreserveBreaks = CssText.string("preserve-breaks");

        /**
         * sideways-right, sideways-left and sideways are three separate fields, so a check for
         * "sideways" does not match the two hyphenated forms.
         */
        public static final CssText keywordMixed = CssText.string("mixed");

        public static final CssText keywordUpright = CssText.string("upright");

        public static final CssText keywordSidewaysRight = CssText.string("sideways-right");

        public static final CssText keywordSidewaysLeft = CssText.string("sideways-left");

        public static final CssText keywordSideways = CssText.string("sideways");

        public static final CssText keywordUseGlyphOrientation = CssText.string("use-glyph-orientation");

        public static final CssText keywordStart = CssText.string("start");

        public static final CssText keywordEnd = CssText.string("end");

        public static final CssText keywordManual = CssText.string("manual");

        /**
         * inter-word here and inter-character a few fields down are distinct texts, as are
         * distribute, distribute-letter and distribute-space.
         */
        public static final CssText keywordInterWord = CssText.string("inter-word");

        public static final CssText keywordDistribute = CssText.string("distribute");

        public static final CssText keywordLiteralPunctuation = CssText.string("literal-punctuation");

        public static final CssText keywordNoPunctuation = CssText.string("no-punctuation");

        public static final CssText keywordDistributeLetter = CssText.string("distribute-letter");

        public static final CssText keywordDistributeSpace = CssText.string("distribute-space");

        public static final CssText keywordLineEdge = CssText.string("line-edge");

        public static final CssText keywordBefore = CssText.string("before");

        public static final CssText keywordAfter = CssText.string("after");

        public static final CssText keywordInterCharacter = CssText.string("inter-character");

        public static final CssText keywordMeet = CssText.string("meet");

        public static final CssText keywordSlice = CssText.string("slice");

        public static final CssText keywordLandscape = CssText.string("landscape");

        public static final CssText keywordPortrait = CssText.string("portrait");

        /**
         * The paper-size texts a5, a4, a3, b5 and b4 are a lower-case letter followed by a digit;
         * the field names upper-case the letter, as in keywordA5.
         */
        public static final CssText keywordA5 = CssText.string("a5");

        public static final CssText keywordA4 = CssText.string("a4");

        public static final CssText keywordA3 = CssText.string("a3");

        public static final CssText keywordB5 = CssText.string("b5");

        public static final CssText keywordB4 = CssText.string("b4");

        public static final CssText keywordLetter = CssText.string("letter");

        public static final CssText keywordLegal = CssText.string("legal");

        public static final CssText keywordLedger = CssText.string("ledger");

        public static final CssText keywordPage = CssText.string("page");

        public static final CssText keywordRecto = CssText.string("recto");

        public static final CssText keywordVerso = CssText.string("verso");

        public static final CssText keywordColumn = CssText.string("column");

        public static final CssText keywordRegion = CssText.string("region");

        /**
         * avoid-page, avoid-column and avoid-region extend the plain "avoid" held by keywordAvoid,
         * and each is a separate object.
         */
        public static final CssText keywordAvoidPage = CssText.string("avoid-page");

        public static final CssText keywordAvoidColumn = CssText.string("avoid-column");

        public static final CssText keywordAvoidRegion = CssText.string("avoid-region");

        public static final CssText keywordBalance = CssText.string("balance");

        /**
         * Plain words held as text, including "infinite": it is a CssText here, not a CssLength,
         * so nothing in this table turns it into a number.
         */
        public static final CssText keywordForward = CssText.string("forward");

        public static final CssText keywordReverse = CssText.string("reverse");

        public static final CssText keywordSlide = CssText.string("slide");

        public static final CssText keywordAlternate = CssText.string("alternate");

        public static final CssText keywordInfinite = CssText.string("infinite");

        public static final CssText keywordNoChange = CssText.string("no-change");

        public static final CssText keywordResetSize = CssText.string("reset-size");

        /**
         * Holds "font-size" as keyword text; it is a string value, not a size, and is separate
         * from the size words above.
         */
        public static final CssText keywordFontSize = CssText.string("font-size");

        public static final CssText keywordTextSize = CssText.string("text-size");

        public static final CssText keywordMaxSize = CssText.string("max-size");

        /**
         * exclude-ruby and include-ruby relate to keywordRuby above only through their text; each
         * is its own field.
         */
        public static final CssText keywordExcludeRuby = CssText.string("exclude-ruby");

        public static final CssText keywordIncludeRuby = CssText.string("include-ruby");

        public static final CssText keywordConsiderShifts = CssText.string("consider-shifts");

        public static final CssText keywordDisregardShifts = CssText.string("disregard-shifts");

        public static final CssText keywordInlineLineHeight = CssText.string("inline-line-height");

        public static final CssText keywordBlockLineHeight = CssText.string("block-line-height");

        /**
         * Holds "max-height", separate from keywordMaxSize a few fields up, which holds
         * "max-size".
         */
        public static final CssText keywordMaxHeight = CssText.string("max-height");

        public static final CssText keywordGridHeight = CssText.string("grid-height");

        /**
         * Holds "scale-down". It sits far from cover and contain near the top, but placement in
         * this class has no effect on how the field is read.
         */
        public static final CssText keywordScaleDown = CssText.string("scale-down");

        /**
         * Holds "window"; keywordWindowSystem near the end of the text fields holds the same
         * literal, so two fields carry that text.
         */
        public static final CssText keywordWindow = CssText.string("window");

        public static final CssText keywordTab = CssText.string("tab");

        public static final CssText keywordFront = CssText.string("front");

        public static final CssText keywordBack = CssText.string("back");

        /**
         * border-box, padding-box and content-box are three hyphenated words. keywordBoxDecoration
         * above holds "box-decoration", which starts with box rather than ending with it.
         */
        public static final CssText keywordBorderBox = CssText.string("border-box");

        public static final CssText keywordPaddingBox = CssText.string("padding-box");

        public static final CssText keywordContentBox = CssText.string("content-box");

        /**
         * The run caption, icon, menu, message-box, small-caption and status-bar. keywordMenu
         * holds "menu", which keywordMenuSystem later repeats, and keywordCaption is distinct from
         * keywordCaptionText, which holds "captiontext".
         */
        public static final CssText keywordCaption = CssText.string("caption");

        public static final CssText keywordIcon = CssText.string("icon");

        public static final CssText keywordMenu = CssText.string("menu");

        public static final CssText keywordMessageBox = CssText.string("message-box");

        public static final CssText keywordSmallCaption = CssText.string("small-caption");

        public static final CssText keywordStatusBar = CssText.string("status-bar");

        /**
         * From aliceblue to yellowgreen, each literal is a color name written as one lower-case
         * word without hyphens, so keywordAliceBlue holds "aliceblue", not "alice-blue". The
         * colorX fields further down use the same names in the same order, but nothing in this
         * class links a keyword to its color; the pairing exists by name only.
         */
        public static final CssText keywordAliceBlue = CssText.string("aliceblue");

        public static final CssText keywordAntiqueWhite = CssText.string("antiquewhite");

        public static final CssText keywordAqua = CssText.string("aqua");

        public static final CssText keywordAquamarine = CssText.string("aquamarine");

        public static final CssText keywordAzure = CssText.string("azure");

        public static final CssText keywordBeige = CssText.string("beige");

        public static final CssText keywordBisque = CssText.string("bisque");

        public static final CssText keywordBlack = CssText.string("black");

        public static final CssText keywordBlanchedAlmond = CssText.string("blanchedalmond");

        public static final CssText keywordBlue = CssText.string("blue");

        public static final CssText keywordBlueViolet = CssText.string("blueviolet");

        public static final CssText keywordBrown = CssText.string("brown");

        public static final CssText keywordBurlyWood = CssText.string("burlywood");

        public static final CssText keywordCadetBlue = CssText.string("cadetblue");

        public static final CssText keywordChartreuse = CssText.string("chartreuse");

        public static final CssText keywordChocolate = CssText.string("chocolate");

        public static final CssText keywordCoral = CssText.string("coral");

        public static final CssText keywordCornflowerBlue = CssText.string("cornflowerblue");

        public static final CssText keywordCornsilk = CssText.string("cornsilk");

        public static final CssText keywordCrimson = CssText.string("crimson");

        public static final CssText keywordCyan = CssText.string("cyan");

        public static final CssText keywordDarkBlue = CssText.string("darkblue");

        public static final CssText keywordDarkCyan = CssText.string("darkcyan");

        public static final CssText keywordDarkGoldenrod = CssText.string("darkgoldenrod");

        /**
         * Both spellings, darkgray and darkgrey, are separate fields with separate literals. The
         * same holds for gray and grey, dimgray and dimgrey, and the slate and light gray pairs
         * below.
         */
        public static final CssText keywordDarkGray = CssText.string("darkgray");

        public static final CssText keywordDarkGreen = CssText.string("darkgreen");

        public static final CssText keywordDarkGrey = CssText.string("darkgrey");

        public static final CssText keywordDarkKhaki = CssText.string("darkkhaki");

        public static final CssText keywordDarkMagenta = CssText.string("darkmagenta");

        public static final CssText keywordDarkOliveGreen = CssText.string("darkolivegreen");

        public static final CssText keywordDarkOrange = CssText.string("darkorange");

        public static final CssText keywordDarkOrchid = CssText.string("darkorchid");

        public static final CssText keywordDarkRed = CssText.string("darkred");

        public static final CssText keywordDarkSalmon = CssText.string("darksalmon");

        public static final CssText keywordDarkSeaGreen = CssText.string("darkseagreen");

        public static final CssText keywordDarkSlateBlue = CssText.string("darkslateblue");

        public static final CssText keywordDarkSlateGray = CssText.string("darkslategray");

        public static final CssText keywordDarkSlateGrey = CssText.string("darkslategrey");

        public static final CssText keywordDarkTurquoise = CssText.string("darkturquoise");

        public static final CssText keywordDarkViolet = CssText.string("darkviolet");

        public static final CssText keywordDeepPink = CssText.string("deeppink");

        public static final CssText keywordDeepSkyBlue = CssText.string("deepskyblue");

        public static final CssText keywordDimGray = CssText.string("dimgray");

        public static final CssText keywordDimGrey = CssText.string("dimgrey");

        public static final CssText keywordDodgerBlue = CssText.string("dodgerblue");

        public static final CssText keywordFirebrick = CssText.string("firebrick");

        public static final CssText keywordFloralWhite = CssText.string("floralwhite");

        public static final CssText keywordForestGreen = CssText.string("forestgreen");

        public static final CssText keywordFuchsia = CssText.string("fuchsia");

        public static final CssText keywordGainsboro = CssText.string("gainsboro");

        public static final CssText keywordGhostWhite = CssText.string("ghostwhite");

        public static final CssText keywordGold = CssText.string("gold");

        public static final CssText keywordGoldenrod = CssText.string("goldenrod");

        public static final CssText keywordGray = CssText.string("gray");

        public static final CssText keywordGreen = CssText.string("green");

        public static final CssText keywordGreenYellow = CssText.string("greenyellow");

        public static final CssText keywordGrey = CssText.string("grey");

        public static final CssText keywordHoneydew = CssText.string("honeydew");

        public static final CssText keywordHotPink = CssText.string("hotpink");

        public static final CssText keywordIndianRed = CssText.string("indianred");

        public static final CssText keywordIndigo = CssText.string("indigo");

        public static final CssText keywordIvory = CssText.string("ivory");

        public static final CssText keywordKhaki = CssText.string("khaki");

        public static final CssText keywordLavender = CssText.string("lavender");

        public static final CssText keywordLavenderBlush = CssText.string("lavenderblush");

        public static final CssText keywordLawnGreen = CssText.string("lawngreen");

        public static final CssText keywordLemonChiffon = CssText.string("lemonchiffon");

        public static final CssText keywordLightBlue = CssText.string("lightblue");

        public static final CssText keywordLightCoral = CssText.string("lightcoral");

        public static final CssText keywordLightCyan = CssText.string("lightcyan");

        public static final CssText keywordLightGoldenrodYellow = CssText.string("lightgoldenrodyellow");

        public static final CssText keywordLightGray = CssText.string("lightgray");

        public static final CssText keywordLightGreen = CssText.string("lightgreen");

        public static final CssText keywordLightGrey = CssText.string("lightgrey");

        public static final CssText keywordLightPink = CssText.string("lightpink");

        public static final CssText keywordLightSalmon = CssText.string("lightsalmon");

        public static final CssText keywordLightSeaGreen = CssText.string("lightseagreen");

        public static final CssText keywordLightSkyBlue = CssText.string("lightskyblue");

        public static final CssText keywordLightSlateGray = CssText.string("lightslategray");

        public static final CssText keywordLightSlateGrey = CssText.string("lightslategrey");

        public static final CssText keywordLightSteelBlue = CssText.string("lightsteelblue");

        public static final CssText keywordLightYellow = CssText.string("lightyellow");

        public static final CssText keywordLime = CssText.string("lime");

        public static final CssText keywordLimeGreen = CssText.string("limegreen");

        public static final CssText keywordLinen = CssText.string("linen");

        public static final CssText keywordMagenta = CssText.string("magenta");

        public static final CssText keywordMaroon = CssText.string("maroon");

        public static final CssText keywordMediumAquamarine = CssText.string("mediumaquamarine");

        public static final CssText keywordMediumBlue = CssText.string("mediumblue");

        public static final CssText keywordMediumOrchid = CssText.string("mediumorchid");

        public static final CssText keywordMediumPurple = CssText.string("mediumpurple");

        public static final CssText keywordMediumSeaGreen = CssText.string("mediumseagreen");

        public static final CssText keywordMediumSlateBlue = CssText.string("mediumslateblue");

        public static final CssText keywordMediumSpringGreen = CssText.string("mediumspringgreen");

        public static final CssText keywordMediumTurquoise = CssText.string("mediumturquoise");

        public static final CssText keywordMediumVioletRed = CssText.string("mediumvioletred");

        public static final CssText keywordMidnightBlue = CssText.string("midnightblue");

        public static final CssText keywordMintCream = CssText.string("mintcream");

        public static final CssText keywordMistyRose = CssText.string("mistyrose");

        public static final CssText keywordMoccasin = CssText.string("moccasin");

        public static final CssText keywordNavajoWhite = CssText.string("navajowhite");

        public static final CssText keywordNavy = CssText.string("navy");

        public static final CssText keywordOldLace = CssText.string("oldlace");

        public static final CssText keywordOlive = CssText.string("olive");

        public static final CssText keywordOliveDrab = CssText.string("olivedrab");

        public static final CssText keywordOrange = CssText.string("orange");

        public static final CssText keywordOrangeRed = CssText.string("orangered");

        public static final CssText keywordOrchid = CssText.string("orchid");

        public static final CssText keywordPaleGoldenrod = CssText.string("palegoldenrod");

        public static final CssText keywordPaleGreen = CssText.string("palegreen");

        public static final CssText keywordPaleTurquoise = CssText.string("paleturquoise");

        public static final CssText keywordPaleVioletRed = CssText.string("palevioletred");

        public static final CssText keywordPapayaWhip = CssText.string("papayawhip");

        public static final CssText keywordPeachPuff = CssText.string("peachpuff");

        public static final CssText keywordPeru = CssText.string("peru");

        public static final CssText keywordPink = CssText.string("pink");

        public static final CssText keywordPlum = CssText.string("plum");

        public static final CssText keywordPowderBlue = CssText.string("powderblue");

        public static final CssText keywordPurple = CssText.string("purple");

        public static final CssText keywordRed = CssText.string("red");

        public static final CssText keywordRosyBrown = CssText.string("rosybrown");

        public static final CssText keywordRoyalBlue = CssText.string("royalblue");

        public static final CssText keywordSaddleBrown = CssText.string("saddlebrown");

        public static final CssText keywordSalmon = CssText.string("salmon");

        public static final CssText keywordSandyBrown = CssText.string("sandybrown");

        public static final CssText keywordSeaGreen = CssText.string("seagreen");

        public static final CssText keywordSeashell = CssText.string("seashell");

        public static final CssText keywordSienna = CssText.string("sienna");

        public static final CssText keywordSilver = CssText.string("silver");

        public static final CssText keywordSkyBlue = CssText.string("skyblue");

        public static final CssText keywordSlateBlue = CssText.string("slateblue");

        public static final CssText keywordSlateGray = CssText.string("slategray");

        public static final CssText keywordSlateGrey = CssText.string("slategrey");

        public static final CssText keywordSnow = CssText.string("snow");

        public static final CssText keywordSpringGreen = CssText.string("springgreen");

        public static final CssText keywordSteelBlue = CssText.string("steelblue");

        public static final CssText keywordTan = CssText.string("tan");

        public static final CssText keywordTeal = CssText.string("teal");

        public static final CssText keywordThistle = CssText.string("thistle");

        public static final CssText keywordTomato = CssText.string("tomato");

        public static final CssText keywordTurquoise = CssText.string("turquoise");

        public static final CssText keywordViolet = CssText.string("violet");

        public static final CssText keywordWheat = CssText.string("wheat");

        public static final CssText keywordWhite = CssText.string("white");

        public static final CssText keywordWhiteSmoke = CssText.string("whitesmoke");

        public static final CssText keywordYellow = CssText.string("yellow");

        public static final CssText keywordYellowGreen = CssText.string("yellowgreen");

        /**
         * From activeborder to windowtext, each literal is a system color name, again written as
         * one lower-case word. No CssColor field in this class carries any of these names.
         */
        public static final CssText keywordActiveBorder = CssText.string("activeborder");

        public static final CssText keywordActiveCaption = CssText.string("activecaption");

        public static final CssText keywordAppWorkspace = CssText.string("appworkspace");

        /**
         * Holds "background", a plain word placed among the system color names; it is the only
         * field with that text.
         */
        public static final CssText keywordBackground = CssText.string("background");

        public static final CssText keywordButtonFace = CssText.string("buttonface");

        public static final CssText keywordButtonHighlight = CssText.string("buttonhighlight");

        public static final CssText keywordButtonShadow = CssText.string("buttonshadow");

        public static final CssText keywordButtonText = CssText.string("buttontext");

        public static final CssText keywordCaptionText = CssText.string("captiontext");

        public static final CssText keywordGrayText = CssText.string("graytext");

        public static final CssText keywordHighlight = CssText.string("highlight");

        public static final CssText keywordHighlightText = CssText.string("highlighttext");

        public static final CssText keywordInactiveBorder = CssText.string("inactiveborder");

        public static final CssText keywordInactiveCaption = CssText.string("inactivecaption");

        public static final CssText keywordInactiveCaptionText = CssText.string("inactivecaptiontext");

        public static final CssText keywordInfoBackground = CssText.string("infobackground");

        public static final CssText keywordInfoText = CssText.string("infotext");

        /**
         * Holds "menu", the same literal as keywordMenu in the caption run above. The two fields
         * come from two separate CssText.string calls, so whether they are the same object depends
         * on CssText.string.
         */
        public static final CssText keywordMenuSystem = CssText.string("menu");

        public static final CssText keywordMenuText = CssText.string("menutext");

        public static final CssText keywordScrollbar = CssText.string("scrollbar");

        /**
         * The threed names are one lower-case word each, so keywordThreeDFace holds "threedface";
         * the capital D in the field name is neither a capital nor a hyphen in the literal.
         */
        public static final CssText keywordThreeDDarkShadow = CssText.string("threeddarkshadow");

        public static final CssText keywordThreeDFace = CssText.string("threedface");

        public static final CssText keywordThreeDHighlight = CssText.string("threedhighlight");

        public static final CssText keywordThreeDLightShadow = CssText.string("threedlightshadow");

        public static final CssText keywordThreeDShadow = CssText.string("threedshadow");

        /**
         * Holds "window", the same literal as keywordWindow earlier; as with the menu pair, a text
         * comparison cannot tell the two fields apart.
         */
        public static final CssText keywordWindowSystem = CssText.string("window");

        public static final CssText keywordWindowFrame = CssText.string("windowframe");

        public static final CssText keywordWindowText = CssText.string("windowtext");

        /**
         * Holds "transparent" as text only. The single argb color near the end is the one value
         * here built from four channels, and this keyword is not tied to it in code.
         */
        public static final CssText keywordTransparent = CssText.string("transparent");

        /**
         * Each named color is built by CssColor.rgb2 from three whole-number floats between 0 and
         * 255; for example, colorAliceBlue passes 240, 248 and 255. Whole numbers in that range
         * are exact in float, so no rounding enters through these literals.
         */
        public static final CssColor colorAliceBlue = CssColor.rgb2(240.0F, 248.0F, 255.0F);

        public static final CssColor colorAntiqueWhite = CssColor.rgb2(250.0F, 235.0F, 215.0F);

        /**
         * Passes 0, 255 and 255, the same three channels as colorCyan below; the two fields are
         * built by separate calls.
         */
        public static final CssColor colorAqua = CssColor.rgb2(0.0F, 255.0F, 255.0F);

        public static final CssColor colorAquamarine = CssColor.rgb2(127.0F, 255.0F, 212.0F);

        public static final CssColor colorAzure = CssColor.rgb2(240.0F, 255.0F, 255.0F);

        public static final CssColor colorBeige = CssColor.rgb2(245.0F, 245.0F, 220.0F);

        public static final CssColor colorBisque = CssColor.rgb2(255.0F, 228.0F, 196.0F);

        /**
         * All three channels are 0. Several later fields, such as colorBlackAlt and
         * colorBlackFifth, pass the same three zeros.
         */
        public static final CssColor colorBlack = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        public static final CssColor colorBlanchedAlmond = CssColor.rgb2(255.0F, 235.0F, 205.0F);

        public static final CssColor colorBlue = CssColor.rgb2(0.0F, 0.0F, 255.0F);

        public static final CssColor colorBlueViolet = CssColor.rgb2(138.0F, 43.0F, 226.0F);

        public static final CssColor colorBrown = CssColor.rgb2(165.0F, 42.0F, 42.0F);

        public static final CssColor colorBurlyWood = CssColor.rgb2(222.0F, 184.0F, 135.0F);

        public static final CssColor colorCadetBlue = CssColor.rgb2(95.0F, 158.0F, 160.0F);

        public static final CssColor colorChartreuse = CssColor.rgb2(127.0F, 255.0F, 0.0F);

        public static final CssColor colorChocolate = CssColor.rgb2(210.0F, 105.0F, 30.0F);

        public static final CssColor colorCoral = CssColor.rgb2(255.0F, 127.0F, 80.0F);

        public static final CssColor colorCornflowerBlue = CssColor.rgb2(100.0F, 149.0F, 237.0F);

        public static final CssColor colorCornsilk = CssColor.rgb2(255.0F, 248.0F, 220.0F);

        public static final CssColor colorCrimson = CssColor.rgb2(220.0F, 20.0F, 60.0F);

        public static final CssColor colorCyan = CssColor.rgb2(0.0F, 255.0F, 255.0F);

        public static final CssColor colorDarkBlue = CssColor.rgb2(0.0F, 0.0F, 139.0F);

        public static final CssColor colorDarkCyan = CssColor.rgb2(0.0F, 139.0F, 139.0F);

        public static final CssColor colorDarkGoldenrod = CssColor.rgb2(184.0F, 134.0F, 11.0F);

        /**
         * Passes 169 for each channel, exactly as colorDarkGrey two fields down; each gray and
         * grey pair here repeats its numbers, for example 128 for both colorGray and colorGrey.
         */
        public static final CssColor colorDarkGray = CssColor.rgb2(169.0F, 169.0F, 169.0F);

        public static final CssColor colorDarkGreen = CssColor.rgb2(0.0F, 100.0F, 0.0F);

        public static final CssColor colorDarkGrey = CssColor.rgb2(169.0F, 169.0F, 169.0F);

        public static final CssColor colorDarkKhaki = CssColor.rgb2(189.0F, 183.0F, 107.0F);

        public static final CssColor colorDarkMagenta = CssColor.rgb2(139.0F, 0.0F, 139.0F);

        public static final CssColor colorDarkOliveGreen = CssColor.rgb2(85.0F, 107.0F, 47.0F);

        public static final CssColor colorDarkOrange = CssColor.rgb2(255.0F, 140.0F, 0.0F);

        public static final CssColor colorDarkOrchid = CssColor.rgb2(153.0F, 50.0F, 204.0F);

        public static final CssColor colorDarkRed = CssColor.rgb2(139.0F, 0.0F, 0.0F);

        public static final CssColor colorDarkSalmon = CssColor.rgb2(233.0F, 150.0F, 122.0F);

        public static final CssColor colorDarkSeaGreen = CssColor.rgb2(143.0F, 188.0F, 143.0F);

        public static final CssColor colorDarkSlateBlue = CssColor.rgb2(72.0F, 61.0F, 139.0F);

        public static final CssColor colorDarkSlateGray = CssColor.rgb2(47.0F, 79.0F, 79.0F);

        public static final CssColor colorDarkSlateGrey = CssColor.rgb2(47.0F, 79.0F, 79.0F);

        public static final CssColor colorDarkTurquoise = CssColor.rgb2(0.0F, 206.0F, 209.0F);

        public static final CssColor colorDarkViolet = CssColor.rgb2(148.0F, 0.0F, 211.0F);

        public static final CssColor colorDeepPink = CssColor.rgb2(255.0F, 20.0F, 147.0F);

        public static final CssColor colorDeepSkyBlue = CssColor.rgb2(0.0F, 191.0F, 255.0F);

        public static final CssColor colorDimGray = CssColor.rgb2(105.0F, 105.0F, 105.0F);

        public static final CssColor colorDimGrey = CssColor.rgb2(105.0F, 105.0F, 105.0F);

        public static final CssColor colorDodgerBlue = CssColor.rgb2(30.0F, 144.0F, 255.0F);

        public static final CssColor colorFirebrick = CssColor.rgb2(178.0F, 34.0F, 34.0F);

        public static final CssColor colorFloralWhite = CssColor.rgb2(255.0F, 250.0F, 240.0F);

        public static final CssColor colorForestGreen = CssColor.rgb2(34.0F, 139.0F, 34.0F);

        /**
         * Passes 255, 0 and 255, the same as colorMagenta further down.
         */
        public static final CssColor colorFuchsia = CssColor.rgb2(255.0F, 0.0F, 255.0F);

        public static final CssColor colorGainsboro = CssColor.rgb2(220.0F, 220.0F, 220.0F);

        public static final CssColor colorGhostWhite = CssColor.rgb2(248.0F, 248.0F, 255.0F);

        public static final CssColor colorGold = CssColor.rgb2(255.0F, 215.0F, 0.0F);

        public static final CssColor colorGoldenrod = CssColor.rgb2(218.0F, 165.0F, 32.0F);

        /**
         * Has 128 in all three channels, while colorDarkGray has 169, so the darkgray entry holds
         * larger numbers than the gray entry.
         */
        public static final CssColor colorGray = CssColor.rgb2(128.0F, 128.0F, 128.0F);

        public static final CssColor colorGreen = CssColor.rgb2(0.0F, 128.0F, 0.0F);

        public static final CssColor colorGreenYellow = CssColor.rgb2(173.0F, 255.0F, 47.0F);

        public static final CssColor colorGrey = CssColor.rgb2(128.0F, 128.0F, 128.0F);

        public static final CssColor colorHoneydew = CssColor.rgb2(240.0F, 255.0F, 240.0F);

        public static final CssColor colorHotPink = CssColor.rgb2(255.0F, 105.0F, 180.0F);

        public static final CssColor colorIndianRed = CssColor.rgb2(205.0F, 92.0F, 92.0F);

        public static final CssColor colorIndigo = CssColor.rgb2(75.0F, 0.0F, 130.0F);

        public static final CssColor colorIvory = CssColor.rgb2(255.0F, 255.0F, 240.0F);

        public static final CssColor colorKhaki = CssColor.rgb2(240.0F, 230.0F, 140.0F);

        public static final CssColor colorLavender = CssColor.rgb2(230.0F, 230.0F, 250.0F);

        public static final CssColor colorLavenderBlush = CssColor.rgb2(255.0F, 240.0F, 245.0F);

        public static final CssColor colorLawnGreen = CssColor.rgb2(124.0F, 252.0F, 0.0F);

        public static final CssColor colorLemonChiffon = CssColor.rgb2(255.0F, 250.0F, 205.0F);

        public static final CssColor colorLightBlue = CssColor.rgb2(173.0F, 216.0F, 230.0F);

        public static final CssColor colorLightCoral = CssColor.rgb2(240.0F, 128.0F, 128.0F);

        public static final CssColor colorLightCyan = CssColor.rgb2(224.0F, 255.0F, 255.0F);

        public static final CssColor colorLightGoldenrodYellow = CssColor.rgb2(250.0F, 250.0F, 210.0F);

        public static final CssColor colorLightGray = CssColor.rgb2(211.0F, 211.0F, 211.0F);

        public static final CssColor colorLightGreen = CssColor.rgb2(144.0F, 238.0F, 144.0F);

        public static final CssColor colorLightGrey = CssColor.rgb2(211.0F, 211.0F, 211.0F);

        public static final CssColor colorLightPink = CssColor.rgb2(255.0F, 182.0F, 193.0F);

        public static final CssColor colorLightSalmon = CssColor.rgb2(255.0F, 160.0F, 122.0F);

        public static final CssColor colorLightSeaGreen = CssColor.rgb2(32.0F, 178.0F, 170.0F);

        public static final CssColor colorLightSkyBlue = CssColor.rgb2(135.0F, 206.0F, 250.0F);

        public static final CssColor colorLightSlateGray = CssColor.rgb2(119.0F, 136.0F, 153.0F);

        public static final CssColor colorLightSlateGrey = CssColor.rgb2(119.0F, 136.0F, 153.0F);

        public static final CssColor colorLightSteelBlue = CssColor.rgb2(176.0F, 196.0F, 222.0F);

        public static final CssColor colorLightYellow = CssColor.rgb2(255.0F, 255.0F, 224.0F);

        /**
         * Passes 0, 255 and 0, while colorGreen has 0, 128 and 0; the two names carry different
         * second channels.
         */
        public static final CssColor colorLime = CssColor.rgb2(0.0F, 255.0F, 0.0F);

        public static final CssColor colorLimeGreen = CssColor.rgb2(50.0F, 205.0F, 50.0F);

        public static final CssColor colorLinen = CssColor.rgb2(250.0F, 240.0F, 230.0F);

        public static final CssColor colorMagenta = CssColor.rgb2(255.0F, 0.0F, 255.0F);

        public static final CssColor colorMaroon = CssColor.rgb2(128.0F, 0.0F, 0.0F);

        public static final CssColor colorMediumAquamarine = CssColor.rgb2(102.0F, 205.0F, 170.0F);

        public static final CssColor colorMediumBlue = CssColor.rgb2(0.0F, 0.0F, 205.0F);

        public static final CssColor colorMediumOrchid = CssColor.rgb2(186.0F, 85.0F, 211.0F);

        public static final CssColor colorMediumPurple = CssColor.rgb2(147.0F, 112.0F, 219.0F);

        public static final CssColor colorMediumSeaGreen = CssColor.rgb2(60.0F, 179.0F, 113.0F);

        public static final CssColor colorMediumSlateBlue = CssColor.rgb2(123.0F, 104.0F, 238.0F);

        public static final CssColor colorMediumSpringGreen = CssColor.rgb2(0.0F, 250.0F, 154.0F);

        public static final CssColor colorMediumTurquoise = CssColor.rgb2(72.0F, 209.0F, 204.0F);

        public static final CssColor colorMediumVioletRed = CssColor.rgb2(199.0F, 21.0F, 133.0F);

        public static final CssColor colorMidnightBlue = CssColor.rgb2(25.0F, 25.0F, 112.0F);

        public static final CssColor colorMintCream = CssColor.rgb2(245.0F, 255.0F, 250.0F);

        public static final CssColor colorMistyRose = CssColor.rgb2(255.0F, 228.0F, 225.0F);

        public static final CssColor colorMoccasin = CssColor.rgb2(255.0F, 228.0F, 181.0F);

        public static final CssColor colorNavajoWhite = CssColor.rgb2(255.0F, 222.0F, 173.0F);

        public static final CssColor colorNavy = CssColor.rgb2(0.0F, 0.0F, 128.0F);

        public static final CssColor colorOldLace = CssColor.rgb2(253.0F, 245.0F, 230.0F);

        public static final CssColor colorOlive = CssColor.rgb2(128.0F, 128.0F, 0.0F);

        public static final CssColor colorOliveDrab = CssColor.rgb2(107.0F, 142.0F, 35.0F);

        public static final CssColor colorOrange = CssColor.rgb2(255.0F, 165.0F, 0.0F);

        public static final CssColor colorOrangeRed = CssColor.rgb2(255.0F, 69.0F, 0.0F);

        public static final CssColor colorOrchid = CssColor.rgb2(218.0F, 112.0F, 214.0F);

        public static final CssColor colorPaleGoldenrod = CssColor.rgb2(238.0F, 232.0F, 170.0F);

        public static final CssColor colorPaleGreen = CssColor.rgb2(152.0F, 251.0F, 152.0F);

        public static final CssColor colorPaleTurquoise = CssColor.rgb2(175.0F, 238.0F, 238.0F);

        public static final CssColor colorPaleVioletRed = CssColor.rgb2(219.0F, 112.0F, 147.0F);

        public static final CssColor colorPapayaWhip = CssColor.rgb2(255.0F, 239.0F, 213.0F);

        public static final CssColor colorPeachPuff = CssColor.rgb2(255.0F, 218.0F, 185.0F);

        public static final CssColor colorPeru = CssColor.rgb2(205.0F, 133.0F, 63.0F);

        public static final CssColor colorPink = CssColor.rgb2(255.0F, 192.0F, 203.0F);

        public static final CssColor colorPlum = CssColor.rgb2(221.0F, 160.0F, 221.0F);

        public static final CssColor colorPowderBlue = CssColor.rgb2(176.0F, 224.0F, 230.0F);

        public static final CssColor colorPurple = CssColor.rgb2(128.0F, 0.0F, 128.0F);

        public static final CssColor colorRed = CssColor.rgb2(255.0F, 0.0F, 0.0F);

        public static final CssColor colorRosyBrown = CssColor.rgb2(188.0F, 143.0F, 143.0F);

        public static final CssColor colorRoyalBlue = CssColor.rgb2(65.0F, 105.0F, 225.0F);

        public static final CssColor colorSaddleBrown = CssColor.rgb2(139.0F, 69.0F, 19.0F);

        public static final CssColor colorSalmon = CssColor.rgb2(250.0F, 128.0F, 114.0F);

        public static final CssColor colorSandyBrown = CssColor.rgb2(244.0F, 164.0F, 96.0F);

        public static final CssColor colorSeaGreen = CssColor.rgb2(46.0F, 139.0F, 87.0F);

        public static final CssColor colorSeashell = CssColor.rgb2(255.0F, 245.0F, 238.0F);

        public static final CssColor colorSienna = CssColor.rgb2(160.0F, 82.0F, 45.0F);

        public static final CssColor colorSilver = CssColor.rgb2(192.0F, 192.0F, 192.0F);

        public static final CssColor colorSkyBlue = CssColor.rgb2(135.0F, 206.0F, 235.0F);

        public static final CssColor colorSlateBlue = CssColor.rgb2(106.0F, 90.0F, 205.0F);

        public static final CssColor colorSlateGray = CssColor.rgb2(112.0F, 128.0F, 144.0F);

        public static final CssColor colorSlateGrey = CssColor.rgb2(112.0F, 128.0F, 144.0F);

        public static final CssColor colorSnow = CssColor.rgb2(255.0F, 250.0F, 250.0F);

        public static final CssColor colorSpringGreen = CssColor.rgb2(0.0F, 255.0F, 127.0F);

        public static final CssColor colorSteelBlue = CssColor.rgb2(70.0F, 130.0F, 180.0F);

        public static final CssColor colorTan = CssColor.rgb2(210.0F, 180.0F, 140.0F);

        public static final CssColor colorTeal = CssColor.rgb2(0.0F, 128.0F, 128.0F);

        public static final CssColor colorThistle = CssColor.rgb2(216.0F, 191.0F, 216.0F);

        public static final CssColor colorTomato = CssColor.rgb2(255.0F, 99.0F, 71.0F);

        public static final CssColor colorTurquoise = CssColor.rgb2(64.0F, 224.0F, 208.0F);

        public static final CssColor colorViolet = CssColor.rgb2(238.0F, 130.0F, 238.0F);

        public static final CssColor colorWheat = CssColor.rgb2(245.0F, 222.0F, 179.0F);

        /**
         * All three channels are 255, the upper end of the range used here. colorWhiteAlt,
         * colorWhiteSecond, colorWhiteFourth and colorWhiteFifth below pass the same numbers.
         */
        public static final CssColor colorWhite = CssColor.rgb2(255.0F, 255.0F, 255.0F);

        public static final CssColor colorWhiteSmoke = CssColor.rgb2(245.0F, 245.0F, 245.0F);

        public static final CssColor colorYellow = CssColor.rgb2(255.0F, 255.0F, 0.0F);

        public static final CssColor colorYellowGreen = CssColor.rgb2(154.0F, 205.0F, 50.0F);

        /**
         * From here to colorBlackFifth, the colors carry names with suffixes such as Alt, Light or
         * Fourth that match no keyword text in this class. Several repeat the values of named
         * colors above, so callers choose them by field name alone.
         */
        public static final CssColor colorSilverGray = CssColor.rgb2(180.0F, 180.0F, 180.0F);

        /**
         * Passes 153, 180 and 209, which differ from colorSteelBlue's 70, 130 and 180; the name
         * shares words with that color but not its numbers.
         */
        public static final CssColor colorSteelBlueLight = CssColor.rgb2(153.0F, 180.0F, 209.0F);

        public static final CssColor colorGrayLight = CssColor.rgb2(171.0F, 171.0F, 171.0F);

        public static final CssColor colorBlackAlt = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        /**
         * Passes 240 in each channel, unlike colorGainsboro's 220; the same 240 triple appears in
         * colorWhiteSmokeAlt and colorWhiteSmokeThird.
         */
        public static final CssColor colorGainsboroAlt = CssColor.rgb2(240.0F, 240.0F, 240.0F);

        public static final CssColor colorWhiteAlt = CssColor.rgb2(255.0F, 255.0F, 255.0F);

        /**
         * Has 160 in each channel, the same as colorSilverDark further down.
         */
        public static final CssColor colorSilverDarkAlt = CssColor.rgb2(160.0F, 160.0F, 160.0F);

        public static final CssColor colorBlackDefault = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        public static final CssColor colorBlackFallback = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        /**
         * Has 109 in each channel, close to but not equal to colorDimGray's 105, which
         * colorDimGrayLight below does repeat.
         */
        public static final CssColor colorDimGrayAlt = CssColor.rgb2(109.0F, 109.0F, 109.0F);

        /**
         * Passes 51, 153 and 255, against colorDodgerBlue's 30, 144 and 255; only the third
         * channel matches.
         */
        public static final CssColor colorDodgerBlueAlt = CssColor.rgb2(51.0F, 153.0F, 255.0F);

        public static final CssColor colorWhiteSecond = CssColor.rgb2(255.0F, 255.0F, 255.0F);

        /**
         * Passes 244, 247 and 252, against colorGhostWhite's 248, 248 and 255; no channel matches.
         */
        public static final CssColor colorGhostWhiteAlt = CssColor.rgb2(244.0F, 247.0F, 252.0F);

        public static final CssColor colorLightSlateAlt = CssColor.rgb2(191.0F, 205.0F, 219.0F);

        public static final CssColor colorDarkSlateAlt = CssColor.rgb2(67.0F, 78.0F, 84.0F);

        /**
         * Passes 255, 255 and 225, one above colorLightYellow's 224 in the third channel and equal
         * in the other two.
         */
        public static final CssColor colorLightYellowAlt = CssColor.rgb2(255.0F, 255.0F, 225.0F);

        public static final CssColor colorBlackThird = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        public static final CssColor colorWhiteSmokeAlt = CssColor.rgb2(240.0F, 240.0F, 240.0F);

        public static final CssColor colorBlackFourth = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        /**
         * Has 200 in each channel, against colorSilver's 192.
         */
        public static final CssColor colorSilverLight = CssColor.rgb2(200.0F, 200.0F, 200.0F);

        public static final CssColor colorDimGrayLight = CssColor.rgb2(105.0F, 105.0F, 105.0F);

        public static final CssColor colorWhiteSmokeThird = CssColor.rgb2(240.0F, 240.0F, 240.0F);

        /**
         * Has 227 in each channel, against colorGainsboro's 220 and colorGainsboroAlt's 240.
         */
        public static final CssColor colorGainsboroLight = CssColor.rgb2(227.0F, 227.0F, 227.0F);

        public static final CssColor colorWhiteFourth = CssColor.rgb2(255.0F, 255.0F, 255.0F);

        public static final CssColor colorSilverDark = CssColor.rgb2(160.0F, 160.0F, 160.0F);

        public static final CssColor colorWhiteFifth = CssColor.rgb2(255.0F, 255.0F, 255.0F);

        /**
         * Has 100 in each channel, below both colorGray's 128 and colorDimGray's 105.
         */
        public static final CssColor colorGrayDark = CssColor.rgb2(100.0F, 100.0F, 100.0F);

        public static final CssColor colorBlackFifth = CssColor.rgb2(0.0F, 0.0F, 0.0F);

        /**
         * The only color built by CssColor.argb, which takes four floats instead of rgb2's three;
         * it passes 0 first and 255 for the other three. It is also the last CssColor in the
         * class.
         */
        public static final CssColor colorCurrentArgb = CssColor.argb(0.0F, 255.0F, 255.0F, 255.0F);

        /**
         * The final field, holding "currentcolor" as one lower-case word. It is a CssText like the
         * keywords above, not a CssColor, so its type differs from colorCurrentArgb just before
         * it.
         */
        public static final CssText keywordCurrentColor = CssText.string("currentcolor");
    }
}
