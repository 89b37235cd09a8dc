package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.values.InheritValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.handlers.values.RgbColorValue;

/**
 * Holds one shared instance per CSS value, created once when the class is first initialized;
 * callers share these objects rather than building equal ones. No field refers to another, so the
 * field order has no effect on initialization.
 */
public class CssKeywords {
    public static final InheritValue handler = new InheritValue();
    /**
     * Each number field is named after the number passed to toFloat, plus a "UnitN" suffix when
     * the short code is not 1. The second toFloat argument is 9 in every field.
     */
    public static final DimensionValue token0 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 1);
    public static final DimensionValue token1 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 1);
    public static final DimensionValue token2 = DimensionValue.of(ValueConverter.toFloat(2, 9), (short) 1);
    public static final DimensionValue token8 = DimensionValue.of(ValueConverter.toFloat(8, 9), (short) 1);
    public static final DimensionValue token50 = DimensionValue.of(ValueConverter.toFloat(50, 9), (short) 1);
    public static final DimensionValue token80 = DimensionValue.of(ValueConverter.toFloat(80, 9), (short) 1);
    public static final DimensionValue token255 = DimensionValue.of(ValueConverter.toFloat(255, 9), (short) 1);
    public static final DimensionValue token100 = DimensionValue.of(ValueConverter.toFloat(100, 9), (short) 1);
    public static final DimensionValue token120 = DimensionValue.of(ValueConverter.toFloat(120, 9), (short) 1);
    public static final DimensionValue token180 = DimensionValue.of(ValueConverter.toFloat(180, 9), (short) 1);
    public static final DimensionValue token200 = DimensionValue.of(ValueConverter.toFloat(200, 9), (short) 1);
    public static final DimensionValue token300 = DimensionValue.of(ValueConverter.toFloat(300, 9), (short) 1);
    public static final DimensionValue token400 = DimensionValue.of(ValueConverter.toFloat(400, 9), (short) 1);
    public static final DimensionValue token500 = DimensionValue.of(ValueConverter.toFloat(500, 9), (short) 1);
    public static final DimensionValue token600 = DimensionValue.of(ValueConverter.toFloat(600, 9), (short) 1);
    public static final DimensionValue token700 = DimensionValue.of(ValueConverter.toFloat(700, 9), (short) 1);
    public static final DimensionValue token800 = DimensionValue.of(ValueConverter.toFloat(800, 9), (short) 1);
    public static final DimensionValue token900 = DimensionValue.of(ValueConverter.toFloat(900, 9), (short) 1);
    /**
     * This has the same number as token0 but the short code 2, so it is a different instance and
     * cannot stand in for token0; the same holds for token0Unit11.
     */
    public static final DimensionValue token0Unit2 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 2);
    public static final DimensionValue token50Unit2 = DimensionValue.of(ValueConverter.toFloat(50, 9), (short) 2);
    public static final DimensionValue token100Unit2 = DimensionValue.of(ValueConverter.toFloat(100, 9), (short) 2);
    public static final DimensionValue token0Unit11 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 11);
    public static final DimensionValue token1Unit28 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 28);
    public static final DimensionValue token1Unit3 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 3);
    /**
     * The comma is wrapped with CssKeyword.of like any word keyword, so it can be kept alongside
     * the other keyword values.
     */
    public static final CssKeyword commaValue = CssKeyword.of(",");
    public static final CssKeyword scrollValue = CssKeyword.of("scroll");
    public static final CssKeyword fixedValue = CssKeyword.of("fixed");
    public static final CssKeyword autoValue = CssKeyword.of("auto");
    public static final CssKeyword noneValue = CssKeyword.of("none");
    public static final CssKeyword normalValue = CssKeyword.of("normal");
    /**
     * Runs left to right, from left-side through right-side, then behind, leftwards and
     * rightwards: the keywords of the CSS 2 aural azimuth property.
     */
    public static final CssKeyword leftSideValue = CssKeyword.of("left-side");
    public static final CssKeyword farLeftValue = CssKeyword.of("far-left");
    public static final CssKeyword leftValue = CssKeyword.of("left");
    public static final CssKeyword centerLeftValue = CssKeyword.of("center-left");
    public static final CssKeyword centerValue = CssKeyword.of("center");
    public static final CssKeyword centerRightValue = CssKeyword.of("center-right");
    public static final CssKeyword rightValue = CssKeyword.of("right");
    public static final CssKeyword farRightValue = CssKeyword.of("far-right");
    public static final CssKeyword rightSideValue = CssKeyword.of("right-side");
    public static final CssKeyword behindValue = CssKeyword.of("behind");
    public static final CssKeyword leftwardsValue = CssKeyword.of("leftwards");
    public static final CssKeyword rightwardsValue = CssKeyword.of("rightwards");
    /**
     * The background-size keywords. The next group, stretch through space, are the border-image
     * repeat keywords, and fill belongs to border-image-slice.
     */
    public static final CssKeyword coverValue = CssKeyword.of("cover");
    public static final CssKeyword containValue = CssKeyword.of("contain");
    public static final CssKeyword baselineValue = CssKeyword.of("baseline");
    public static final CssKeyword subValue = CssKeyword.of("sub");
    public static final CssKeyword superValue = CssKeyword.of("super");
    public static final CssKeyword topValue = CssKeyword.of("top");
    public static final CssKeyword bottomValue = CssKeyword.of("bottom");
    /**
     * Built from its literal name, so the string must match the CSS keyword spelling exactly.
     */
    public static final CssKeyword stretch = CssKeyword.of("stretch");
    public static final CssKeyword repeatValue = CssKeyword.of("repeat");
    public static final CssKeyword roundValue = CssKeyword.of("round");
    public static final CssKeyword spaceValue = CssKeyword.of("space");
    public static final CssKeyword fillValue = CssKeyword.of("fill");
    /**
     * The border-width keywords, from narrowest to widest.
     */
    public static final CssKeyword thinValue = CssKeyword.of("thin");
    public static final CssKeyword mediumValue = CssKeyword.of("medium");
    public static final CssKeyword thickValue = CssKeyword.of("thick");
    /**
     * Baseline keywords used by the SVG alignment-baseline and dominant-baseline properties.
     */
    public static final CssKeyword centralValue = CssKeyword.of("central");
    public static final CssKeyword middleValue = CssKeyword.of("middle");
    public static final CssKeyword afterEdgeValue = CssKeyword.of("after-edge");
    public static final CssKeyword textAfterEdgeValue = CssKeyword.of("text-after-edge");
    public static final CssKeyword ideographicValue = CssKeyword.of("ideographic");
    public static final CssKeyword alphabeticValue = CssKeyword.of("alphabetic");
    public static final CssKeyword mathematicalValue = CssKeyword.of("mathematical");
    public static final CssKeyword useScriptValue = CssKeyword.of("use-script");
    public static final CssKeyword beforeEdgeValue = CssKeyword.of("before-edge");
    public static final CssKeyword textBeforeEdgeValue = CssKeyword.of("text-before-edge");
    public static final CssKeyword hangingValue = CssKeyword.of("hanging");
    public static final CssKeyword capsHeightValue = CssKeyword.of("caps-height");
    public static final CssKeyword initialValue = CssKeyword.of("initial");
    /**
     * The CSS 2 aural elevation keywords. The absolute ones, below, level and above, come before
     * the relative ones, higher and lower.
     */
    public static final CssKeyword belowValue = CssKeyword.of("below");
    public static final CssKeyword levelValue = CssKeyword.of("level");
    public static final CssKeyword aboveValue = CssKeyword.of("above");
    public static final CssKeyword higherValue = CssKeyword.of("higher");
    public static final CssKeyword lowerValue = CssKeyword.of("lower");
    /**
     * The absolute font-size keywords run from xx-small to xxx-large, followed by the relative
     * keywords larger and smaller.
     */
    public static final CssKeyword xxSmallValue = CssKeyword.of("xx-small");
    public static final CssKeyword xSmallValue = CssKeyword.of("x-small");
    public static final CssKeyword smallValue = CssKeyword.of("small");
    public static final CssKeyword largeValue = CssKeyword.of("large");
    public static final CssKeyword xLargeValue = CssKeyword.of("x-large");
    public static final CssKeyword xxLargeValue = CssKeyword.of("xx-large");
    public static final CssKeyword xxxLargeValue = CssKeyword.of("xxx-large");
    public static final CssKeyword largerValue = CssKeyword.of("larger");
    public static final CssKeyword smallerValue = CssKeyword.of("smaller");
    /**
     * Aural scales that each run from the lowest to the highest step: pitch from x-low to x-high,
     * volume from x-soft to x-loud, and speech rate from x-slow to x-fast.
     */
    public static final CssKeyword xLowValue = CssKeyword.of("x-low");
    public static final CssKeyword lowValue = CssKeyword.of("low");
    public static final CssKeyword highValue = CssKeyword.of("high");
    public static final CssKeyword xHighValue = CssKeyword.of("x-high");
    public static final CssKeyword xSoftValue = CssKeyword.of("x-soft");
    public static final CssKeyword softValue = CssKeyword.of("soft");
    public static final CssKeyword loudValue = CssKeyword.of("loud");
    public static final CssKeyword xLoudValue = CssKeyword.of("x-loud");
    public static final CssKeyword xSlowValue = CssKeyword.of("x-slow");
    public static final CssKeyword slowValue = CssKeyword.of("slow");
    public static final CssKeyword fastValue = CssKeyword.of("fast");
    public static final CssKeyword xFastValue = CssKeyword.of("x-fast");

// Named CSS keyword and color constants.
    /**
     * Each channel goes through ValueConverter.char_ with the same second argument, 9, before
     * reaching rgb. Keep that argument identical in every entry so all colors are converted the
     * same way. Channels are red, green and blue, each from 0 to 255. darkSlateGray2 and
     * darkSlateGray hold the same three values, so edit them together.
     */
    public static final RgbColorValue darkSlateGray2 = RgbColorValue.rgb(ValueConverter.char_(47, 9), ValueConverter.char_(79, 9), ValueConverter.char_(79, 9));
    public static final RgbColorValue darkSlateGray = RgbColorValue.rgb(ValueConverter.char_(47, 9), ValueConverter.char_(79, 9), ValueConverter.char_(79, 9));
    public static final RgbColorValue darkTurquoise2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(206, 9), ValueConverter.char_(209, 9));
    public static final RgbColorValue darkViolet2 = RgbColorValue.rgb(ValueConverter.char_(148, 9), ValueConverter.char_(0, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue deepPink2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(20, 9), ValueConverter.char_(147, 9));
    public static final RgbColorValue deepSkyBlue2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(191, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue dimGray2 = RgbColorValue.rgb(ValueConverter.char_(105, 9), ValueConverter.char_(105, 9), ValueConverter.char_(105, 9));
    /**
     * Same channels as dimGray2 above. These are separate fields, so changing one leaves the other
     * as it was.
     */
    public static final RgbColorValue dimGray = RgbColorValue.rgb(ValueConverter.char_(105, 9), ValueConverter.char_(105, 9), ValueConverter.char_(105, 9));
    public static final RgbColorValue dodgerBlue2 = RgbColorValue.rgb(ValueConverter.char_(30, 9), ValueConverter.char_(144, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue fireBrick = RgbColorValue.rgb(ValueConverter.char_(178, 9), ValueConverter.char_(34, 9), ValueConverter.char_(34, 9));
    public static final RgbColorValue floralWhite2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(250, 9), ValueConverter.char_(240, 9));
    public static final RgbColorValue forestGreen2 = RgbColorValue.rgb(ValueConverter.char_(34, 9), ValueConverter.char_(139, 9), ValueConverter.char_(34, 9));
    /**
     * 255, 0, 255 is #FF00FF in hex: each decimal channel becomes one two-digit hex pair.
     */
    public static final RgbColorValue fuchsia2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(0, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue gainsboro2 = RgbColorValue.rgb(ValueConverter.char_(220, 9), ValueConverter.char_(220, 9), ValueConverter.char_(220, 9));
    public static final RgbColorValue ghostWhite2 = RgbColorValue.rgb(ValueConverter.char_(248, 9), ValueConverter.char_(248, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue gold2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(215, 9), ValueConverter.char_(0, 9));
    public static final RgbColorValue goldenRod = RgbColorValue.rgb(ValueConverter.char_(218, 9), ValueConverter.char_(165, 9), ValueConverter.char_(32, 9));
    /**
     * Together with grey below, this holds 128, 128, 128 (#808080). CSS treats gray and grey as
     * one color, so the two entries must stay equal.
     */
    public static final RgbColorValue gray2 = RgbColorValue.rgb(ValueConverter.char_(128, 9), ValueConverter.char_(128, 9), ValueConverter.char_(128, 9));
    public static final RgbColorValue green2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(128, 9), ValueConverter.char_(0, 9));
    public static final RgbColorValue greenYellow2 = RgbColorValue.rgb(ValueConverter.char_(173, 9), ValueConverter.char_(255, 9), ValueConverter.char_(47, 9));
    /**
     * Must match gray2 above. The spelling differs but the color does not.
     */
    public static final RgbColorValue grey = RgbColorValue.rgb(ValueConverter.char_(128, 9), ValueConverter.char_(128, 9), ValueConverter.char_(128, 9));
    public static final RgbColorValue honeyDew = RgbColorValue.rgb(ValueConverter.char_(240, 9), ValueConverter.char_(255, 9), ValueConverter.char_(240, 9));
    public static final RgbColorValue hotPink2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(105, 9), ValueConverter.char_(180, 9));
    public static final RgbColorValue indianRed2 = RgbColorValue.rgb(ValueConverter.char_(205, 9), ValueConverter.char_(92, 9), ValueConverter.char_(92, 9));
    public static final RgbColorValue indigo2 = RgbColorValue.rgb(ValueConverter.char_(75, 9), ValueConverter.char_(0, 9), ValueConverter.char_(130, 9));
    public static final RgbColorValue ivory2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(255, 9), ValueConverter.char_(240, 9));
    public static final RgbColorValue khaki2 = RgbColorValue.rgb(ValueConverter.char_(240, 9), ValueConverter.char_(230, 9), ValueConverter.char_(140, 9));
    public static final RgbColorValue lavender2 = RgbColorValue.rgb(ValueConverter.char_(230, 9), ValueConverter.char_(230, 9), ValueConverter.char_(250, 9));
    public static final RgbColorValue lavenderBlush2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(240, 9), ValueConverter.char_(245, 9));
    public static final RgbColorValue lawnGreen2 = RgbColorValue.rgb(ValueConverter.char_(124, 9), ValueConverter.char_(252, 9), ValueConverter.char_(0, 9));
    public static final RgbColorValue lemonChiffon2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(250, 9), ValueConverter.char_(205, 9));
    public static final RgbColorValue lightBlue2 = RgbColorValue.rgb(ValueConverter.char_(173, 9), ValueConverter.char_(216, 9), ValueConverter.char_(230, 9));
    public static final RgbColorValue lightCoral2 = RgbColorValue.rgb(ValueConverter.char_(240, 9), ValueConverter.char_(128, 9), ValueConverter.char_(128, 9));
    public static final RgbColorValue lightCyan2 = RgbColorValue.rgb(ValueConverter.char_(224, 9), ValueConverter.char_(255, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue lightGoldenRodYellow = RgbColorValue.rgb(ValueConverter.char_(250, 9), ValueConverter.char_(250, 9), ValueConverter.char_(210, 9));
    public static final RgbColorValue lightGray2 = RgbColorValue.rgb(ValueConverter.char_(211, 9), ValueConverter.char_(211, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue lightGreen2 = RgbColorValue.rgb(ValueConverter.char_(144, 9), ValueConverter.char_(238, 9), ValueConverter.char_(144, 9));
    /**
     * Same channels as lightGray2 (211, 211, 211, #D3D3D3). Keep the pair in step.
     */
    public static final RgbColorValue lightGrey = RgbColorValue.rgb(ValueConverter.char_(211, 9), ValueConverter.char_(211, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue lightPink2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(182, 9), ValueConverter.char_(193, 9));
    public static final RgbColorValue lightSalmon2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(160, 9), ValueConverter.char_(122, 9));
    public static final RgbColorValue lightSeaGreen2 = RgbColorValue.rgb(ValueConverter.char_(32, 9), ValueConverter.char_(178, 9), ValueConverter.char_(170, 9));
    public static final RgbColorValue lightSkyBlue2 = RgbColorValue.rgb(ValueConverter.char_(135, 9), ValueConverter.char_(206, 9), ValueConverter.char_(250, 9));
    public static final RgbColorValue lightSlateGray2 = RgbColorValue.rgb(ValueConverter.char_(119, 9), ValueConverter.char_(136, 9), ValueConverter.char_(153, 9));
    /**
     * Same channels as lightSlateGray2. Unlike the gray pairs, the three channels differ (119,
     * 136, 153), so copy the whole triple when editing.
     */
    public static final RgbColorValue lightSlateGray = RgbColorValue.rgb(ValueConverter.char_(119, 9), ValueConverter.char_(136, 9), ValueConverter.char_(153, 9));
    public static final RgbColorValue lightSteelBlue2 = RgbColorValue.rgb(ValueConverter.char_(176, 9), ValueConverter.char_(196, 9), ValueConverter.char_(222, 9));
    public static final RgbColorValue lightYellow2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(255, 9), ValueConverter.char_(224, 9));
    /**
     * Full-intensity green is lime, at 0, 255, 0. green2 above is 0, 128, 0, so do not swap the
     * two when looking up a color by its look.
     */
    public static final RgbColorValue lime2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(255, 9), ValueConverter.char_(0, 9));
}
