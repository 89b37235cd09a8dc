/*
 * Supplies a fixed set of CSS keyword values as shared constants under one nested class, so other
 * code can refer to a keyword through a field instead of building it from its text each time. Each
 * of the 104 fields is made by passing its keyword text to IdentifierValue.ofCustomIdentifier, and
 * the file holds no other state or behavior. The fields are assigned in the order they appear when
 * the nested class is first initialized, which the JVM does once per class loader and under its
 * own lock, so readers on any thread see the assigned values.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * The outer class declares no members of its own and only hosts the nested class; reading a nested
 * constant initializes the nested class alone, not this one.
 */
public class CssKeywords
{
    // CSS keyword constants, each built from its keyword text.
    public static class NamedColors
    {
        /**
         * Field names follow one rule from the keyword text: hyphens are dropped and the letter
         * after each is uppercased, so "inline-grid" becomes inlineGrid and
         * "use-glyph-orientation" becomes useGlyphOrientation, while text with no hyphen, such as
         * "a5" or "aliceblue", is kept as is; keeping this rule when adding a keyword lets a
         * constant be found from its CSS text.
         */
        public static final CssValue triangle = IdentifierValue.ofCustomIdentifier("triangle");
        public static final CssValue sesame = IdentifierValue.ofCustomIdentifier("sesame");
        public static final CssValue over = IdentifierValue.ofCustomIdentifier("over");
        public static final CssValue under = IdentifierValue.ofCustomIdentifier("under");
        public static final CssValue first = IdentifierValue.ofCustomIdentifier("first");
        /**
         * grid, inline-grid and subgrid are the grid texts CSS uses for display and for grid track
         * lists.
         */
        public static final CssValue grid = IdentifierValue.ofCustomIdentifier("grid");
        public static final CssValue inlineGrid = IdentifierValue.ofCustomIdentifier("inline-grid");
        public static final CssValue subgrid = IdentifierValue.ofCustomIdentifier("subgrid");
        public static final CssValue allowEnd = IdentifierValue.ofCustomIdentifier("allow-end");
        public static final CssValue forceEnd = IdentifierValue.ofCustomIdentifier("force-end");
        public static final CssValue breakWord = IdentifierValue.ofCustomIdentifier("break-word");
        public static final CssValue preserve = IdentifierValue.ofCustomIdentifier("preserve");
        public static final CssValue preserveBreaks = IdentifierValue.ofCustomIdentifier("preserve-breaks");
        public static final CssValue mixed = IdentifierValue.ofCustomIdentifier("mixed");
        /**
         * The orientation texts here, from mixed to use-glyph-orientation, are all lowercase with
         * hyphens, the form CSS writes them in, and the field names are derived from that form.
         */
        public static final CssValue upright = IdentifierValue.ofCustomIdentifier("upright");
        public static final CssValue sidewaysRight = IdentifierValue.ofCustomIdentifier("sideways-right");
        public static final CssValue sidewaysLeft = IdentifierValue.ofCustomIdentifier("sideways-left");
        public static final CssValue sideways = IdentifierValue.ofCustomIdentifier("sideways");
        public static final CssValue useGlyphOrientation = IdentifierValue.ofCustomIdentifier("use-glyph-orientation");
        /**
         * Each keyword text appears once in this class, even generic ones like start, end, before
         * and after that several CSS properties accept, so there is a single constant per text
         * rather than one per property.
         */
        public static final CssValue start = IdentifierValue.ofCustomIdentifier("start");
        public static final CssValue end = IdentifierValue.ofCustomIdentifier("end");
        public static final CssValue manual = IdentifierValue.ofCustomIdentifier("manual");
        public static final CssValue interWord = IdentifierValue.ofCustomIdentifier("inter-word");
        public static final CssValue distribute = IdentifierValue.ofCustomIdentifier("distribute");
        public static final CssValue literalPunctuation = IdentifierValue.ofCustomIdentifier("literal-punctuation");
        public static final CssValue noPunctuation = IdentifierValue.ofCustomIdentifier("no-punctuation");
        public static final CssValue distributeLetter = IdentifierValue.ofCustomIdentifier("distribute-letter");
        public static final CssValue distributeSpace = IdentifierValue.ofCustomIdentifier("distribute-space");
        public static final CssValue lineEdge = IdentifierValue.ofCustomIdentifier("line-edge");
        public static final CssValue before = IdentifierValue.ofCustomIdentifier("before");
        public static final CssValue after = IdentifierValue.ofCustomIdentifier("after");
        public static final CssValue interCharacter = IdentifierValue.ofCustomIdentifier("inter-character");
        public static final CssValue meet = IdentifierValue.ofCustomIdentifier("meet");
        public static final CssValue slice = IdentifierValue.ofCustomIdentifier("slice");
        /**
         * landscape and portrait, with the page-size names that follow, are texts used by the CSS
         * page size descriptor; the constants store the lowercase form, such as "a4" rather than
         * "A4".
         */
        public static final CssValue landscape = IdentifierValue.ofCustomIdentifier("landscape");
        public static final CssValue portrait = IdentifierValue.ofCustomIdentifier("portrait");
        public static final CssValue a5 = IdentifierValue.ofCustomIdentifier("a5");
        public static final CssValue a4 = IdentifierValue.ofCustomIdentifier("a4");
        public static final CssValue a3 = IdentifierValue.ofCustomIdentifier("a3");
        public static final CssValue b5 = IdentifierValue.ofCustomIdentifier("b5");
        public static final CssValue b4 = IdentifierValue.ofCustomIdentifier("b4");
        public static final CssValue letter = IdentifierValue.ofCustomIdentifier("letter");
        public static final CssValue legal = IdentifierValue.ofCustomIdentifier("legal");
        public static final CssValue ledger = IdentifierValue.ofCustomIdentifier("ledger");
        /**
         * page, recto, verso, column and region, with the avoid- forms below, match the CSS
         * fragmentation break keywords; each avoid- text is its own constant, not built from avoid
         * plus another constant.
         */
        public static final CssValue page = IdentifierValue.ofCustomIdentifier("page");
        public static final CssValue recto = IdentifierValue.ofCustomIdentifier("recto");
        public static final CssValue verso = IdentifierValue.ofCustomIdentifier("verso");
        public static final CssValue column = IdentifierValue.ofCustomIdentifier("column");
        public static final CssValue region = IdentifierValue.ofCustomIdentifier("region");
        public static final CssValue avoidPage = IdentifierValue.ofCustomIdentifier("avoid-page");
        public static final CssValue avoidColumn = IdentifierValue.ofCustomIdentifier("avoid-column");
        public static final CssValue avoidRegion = IdentifierValue.ofCustomIdentifier("avoid-region");
        public static final CssValue balance = IdentifierValue.ofCustomIdentifier("balance");
        public static final CssValue forward = IdentifierValue.ofCustomIdentifier("forward");
        public static final CssValue reverse = IdentifierValue.ofCustomIdentifier("reverse");
        public static final CssValue slide = IdentifierValue.ofCustomIdentifier("slide");
        public static final CssValue alternate = IdentifierValue.ofCustomIdentifier("alternate");
        public static final CssValue infinite = IdentifierValue.ofCustomIdentifier("infinite");
        /**
         * From no-change to grid-height the texts are compound words, so each field name carries
         * one capital per hyphen, for example "inline-line-height" giving inlineLineHeight with
         * two capitals.
         */
        public static final CssValue noChange = IdentifierValue.ofCustomIdentifier("no-change");
        public static final CssValue resetSize = IdentifierValue.ofCustomIdentifier("reset-size");
        public static final CssValue fontSize = IdentifierValue.ofCustomIdentifier("font-size");
        public static final CssValue textSize = IdentifierValue.ofCustomIdentifier("text-size");
        public static final CssValue maxSize = IdentifierValue.ofCustomIdentifier("max-size");
        public static final CssValue excludeRuby = IdentifierValue.ofCustomIdentifier("exclude-ruby");
        public static final CssValue includeRuby = IdentifierValue.ofCustomIdentifier("include-ruby");
        public static final CssValue considerShifts = IdentifierValue.ofCustomIdentifier("consider-shifts");
        public static final CssValue disregardShifts = IdentifierValue.ofCustomIdentifier("disregard-shifts");
        public static final CssValue inlineLineHeight = IdentifierValue.ofCustomIdentifier("inline-line-height");
        public static final CssValue blockLineHeight = IdentifierValue.ofCustomIdentifier("block-line-height");
        public static final CssValue maxHeight = IdentifierValue.ofCustomIdentifier("max-height");
        public static final CssValue gridHeight = IdentifierValue.ofCustomIdentifier("grid-height");
        public static final CssValue scaleDown = IdentifierValue.ofCustomIdentifier("scale-down");
        public static final CssValue window = IdentifierValue.ofCustomIdentifier("window");
        public static final CssValue tab = IdentifierValue.ofCustomIdentifier("tab");
        public static final CssValue front = IdentifierValue.ofCustomIdentifier("front");
        public static final CssValue back = IdentifierValue.ofCustomIdentifier("back");
        /**
         * border-box, padding-box and content-box name CSS box edges; content further down is a
         * separate constant with its own text, not a prefix of contentBox.
         */
        public static final CssValue borderBox = IdentifierValue.ofCustomIdentifier("border-box");
        public static final CssValue paddingBox = IdentifierValue.ofCustomIdentifier("padding-box");
        public static final CssValue contentBox = IdentifierValue.ofCustomIdentifier("content-box");
        /**
         * caption, icon, menu, message-box, small-caption and status-bar are the CSS system font
         * keywords accepted by the font shorthand.
         */
        public static final CssValue caption = IdentifierValue.ofCustomIdentifier("caption");
        public static final CssValue icon = IdentifierValue.ofCustomIdentifier("icon");
        public static final CssValue menu = IdentifierValue.ofCustomIdentifier("menu");
        public static final CssValue messageBox = IdentifierValue.ofCustomIdentifier("message-box");
        public static final CssValue smallCaption = IdentifierValue.ofCustomIdentifier("small-caption");
        public static final CssValue statusBar = IdentifierValue.ofCustomIdentifier("status-bar");
        /**
         * flex and inline-flex are display values, while the surrounding texts cover flex
         * alignment, direction and wrapping; flexStart and flexEnd are distinct from the plain
         * start and end constants above because their texts differ.
         */
        public static final CssValue flexStart = IdentifierValue.ofCustomIdentifier("flex-start");
        public static final CssValue flexEnd = IdentifierValue.ofCustomIdentifier("flex-end");
        public static final CssValue flex = IdentifierValue.ofCustomIdentifier("flex");
        public static final CssValue inlineFlex = IdentifierValue.ofCustomIdentifier("inline-flex");
        public static final CssValue content = IdentifierValue.ofCustomIdentifier("content");
        public static final CssValue row = IdentifierValue.ofCustomIdentifier("row");
        public static final CssValue rowReverse = IdentifierValue.ofCustomIdentifier("row-reverse");
        public static final CssValue columnReverse = IdentifierValue.ofCustomIdentifier("column-reverse");
        public static final CssValue weight = IdentifierValue.ofCustomIdentifier("weight");
        public static final CssValue wrap = IdentifierValue.ofCustomIdentifier("wrap");
        public static final CssValue wrapReverse = IdentifierValue.ofCustomIdentifier("wrap-reverse");
        public static final CssValue spaceBetween = IdentifierValue.ofCustomIdentifier("space-between");
        public static final CssValue spaceAround = IdentifierValue.ofCustomIdentifier("space-around");
        public static final CssValue style = IdentifierValue.ofCustomIdentifier("style");
        public static final CssValue cross = IdentifierValue.ofCustomIdentifier("cross");
        public static final CssValue crop = IdentifierValue.ofCustomIdentifier("crop");
        /**
         * aliceblue, antiquewhite and aqua are CSS named colors, yet they are built with the same
         * factory call as every keyword above, so nothing in this class marks them apart from the
         * others.
         */
        public static final CssValue aliceblue = IdentifierValue.ofCustomIdentifier("aliceblue");
        public static final CssValue antiquewhite = IdentifierValue.ofCustomIdentifier("antiquewhite");
        /**
         * Being last, this field is assigned last; if the factory throws for any text,
         * initialization of the nested class fails and every later access to any of its constants
         * fails as well, so one rejected keyword makes the whole set unusable.
         */
        public static final CssValue aqua = IdentifierValue.ofCustomIdentifier("aqua");
    }
}
