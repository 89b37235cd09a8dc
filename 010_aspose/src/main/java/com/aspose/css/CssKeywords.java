/*
 * Holds shared CSS value constants: numeric dimensions, keyword values and named RGB colors, all
 * as public static final fields that callers read directly instead of building new values. Each
 * field is built once, when the class is first initialized, by a factory call in one of the value
 * types: DimensionValue.of, CssKeyword.of, CssKeyword.forName or RgbColorValue.rgb. Fields are
 * initialized in source order, but no field reads another, so reordering or adding fields changes
 * nothing for the rest. The class has no methods and no mutable state of its own. Every numeric
 * literal passes through ValueConverter with the same second argument, 9, before it reaches a
 * factory.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.DimensionValue;
import com.aspose.css.handlers.values.InheritValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.css.handlers.values.RgbColorValue;

/**
 * Any read of any field below triggers initialization of the whole class, because none of them is
 * a compile-time constant. If a single factory call throws during that step, the JVM reports
 * ExceptionInInitializerError and every later access to CssKeywords fails with
 * NoClassDefFoundError, so a new field must not call anything that can fail.
 */
public class CssKeywords {
    /**
     * The only field built with a constructor rather than a factory, and the only one of type
     * InheritValue. It is unrelated to the "initial" keyword further down, which is an ordinary
     * CssKeyword.
     */
    public static final InheritValue handler = new InheritValue();
    /**
     * Each DimensionValue pairs a float magnitude with a short code. The integer literal becomes a
     * float through ValueConverter.toFloat(n, 9), and the code is given as the second argument of
     * DimensionValue.of. For token0 that means 0 with code 1. Fields without a UnitN suffix all
     * use code 1.
     */
    public static final DimensionValue token0 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 1);
    public static final DimensionValue token1 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 1);
    public static final DimensionValue token2 = DimensionValue.of(ValueConverter.toFloat(2, 9), (short) 1);
    public static final DimensionValue token8 = DimensionValue.of(ValueConverter.toFloat(8, 9), (short) 1);
    public static final DimensionValue token50 = DimensionValue.of(ValueConverter.toFloat(50, 9), (short) 1);
    public static final DimensionValue token80 = DimensionValue.of(ValueConverter.toFloat(80, 9), (short) 1);
    /**
     * token255 sits between token80 and token100, so the fields are not in numeric order. Nothing
     * here depends on their order, so look a value up by its name rather than its position.
     */
    public static final DimensionValue token255 = DimensionValue.of(ValueConverter.toFloat(255, 9), (short) 1);
    /**
     * From here to token900, the magnitudes run 100, 200, 300 and so on up to 900 in steps of 100,
     * all with code 1.
     */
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
     * token0Unit2 has the same magnitude as token0 but code 2 instead of 1. The suffix names the
     * code, so a comparison must pick the variant whose code matches, not just the number.
     */
    public static final DimensionValue token0Unit2 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 2);
    public static final DimensionValue token50Unit2 = DimensionValue.of(ValueConverter.toFloat(50, 9), (short) 2);
    /**
     * token50Unit2 and token100Unit2 likewise mirror token50 and token100 with code 2.
     */
    public static final DimensionValue token100Unit2 = DimensionValue.of(ValueConverter.toFloat(100, 9), (short) 2);
    /**
     * Magnitude 0 again, here with code 11. There are now three zero-magnitude dimensions, each
     * with a different code: 1, 2 and 11.
     */
    public static final DimensionValue token0Unit11 = DimensionValue.of(ValueConverter.toFloat(0, 9), (short) 11);
    /**
     * Magnitude 1 appears with three codes: 1 in token1, 28 here, and 3 in token1Unit3 on the next
     * line.
     */
    public static final DimensionValue token1Unit28 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 28);
    public static final DimensionValue token1Unit3 = DimensionValue.of(ValueConverter.toFloat(1, 9), (short) 3);
    /**
     * A punctuation string made by the same factory as the word keywords. This lets a comma
     * separator be held and compared as a CssKeyword value alongside the words.
     */
    public static final CssKeyword commaValue = CssKeyword.of(",");
    public static final CssKeyword scrollValue = CssKeyword.of("scroll");
    public static final CssKeyword fixedValue = CssKeyword.of("fixed");
    /**
     * auto, none and normal are each built only here, so later keyword groups that in CSS also
     * accept these words have no copies of them.
     */
    public static final CssKeyword autoValue = CssKeyword.of("auto");
    public static final CssKeyword noneValue = CssKeyword.of("none");
    public static final CssKeyword normalValue = CssKeyword.of("normal");
    /**
     * The nine keywords from here through right-side are declared in the order left-side,
     * far-left, left, center-left, center, center-right, right, far-right, right-side.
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
    /**
     * behind, leftwards and rightwards follow the position run as separate keywords.
     */
    public static final CssKeyword behindValue = CssKeyword.of("behind");
    public static final CssKeyword leftwardsValue = CssKeyword.of("leftwards");
    public static final CssKeyword rightwardsValue = CssKeyword.of("rightwards");
    public static final CssKeyword coverValue = CssKeyword.of("cover");
    public static final CssKeyword containValue = CssKeyword.of("contain");
    /**
     * The vertical keywords baseline, sub, super, top and bottom. The compound forms text-top and
     * text-bottom are made later with forName as TEXT_TOP and TEXT_BOTTOM.
     */
    public static final CssKeyword baselineValue = CssKeyword.of("baseline");
    public static final CssKeyword subValue = CssKeyword.of("sub");
    public static final CssKeyword superValue = CssKeyword.of("super");
    public static final CssKeyword topValue = CssKeyword.of("top");
    public static final CssKeyword bottomValue = CssKeyword.of("bottom");
    /**
     * This field breaks the Value-suffix naming of its neighbours. The same string "stretch" is
     * built a second time below as STRETCH, through forName instead of of. Whether the two refer
     * to the same object depends on those factories, so code comparing against one should not
     * assume the other matches by identity.
     */
    public static final CssKeyword stretch = CssKeyword.of("stretch");
    /**
     * repeat is defined here via of. Its relatives repeat-x, repeat-y and no-repeat are defined
     * later via forName.
     */
    public static final CssKeyword repeatValue = CssKeyword.of("repeat");
    public static final CssKeyword roundValue = CssKeyword.of("round");
    public static final CssKeyword spaceValue = CssKeyword.of("space");
    public static final CssKeyword fillValue = CssKeyword.of("fill");
    /**
     * Three width words: thin, medium and thick. mediumValue is the only constant built from
     * "medium", and the size and pitch runs below refer to it rather than having their own.
     */
    public static final CssKeyword thinValue = CssKeyword.of("thin");
    public static final CssKeyword mediumValue = CssKeyword.of("medium");
    public static final CssKeyword thickValue = CssKeyword.of("thick");
    /**
     * The keywords from central through caps-height are one contiguous run of alignment-style
     * names, all built with of.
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
    /**
     * "initial" is an ordinary CssKeyword made with of, unlike the InheritValue instance in
     * handler.
     */
    public static final CssKeyword initialValue = CssKeyword.of("initial");
    /**
     * Five relative-level words: below, level, above, higher and lower.
     */
    public static final CssKeyword belowValue = CssKeyword.of("below");
    public static final CssKeyword levelValue = CssKeyword.of("level");
    public static final CssKeyword aboveValue = CssKeyword.of("above");
    public static final CssKeyword higherValue = CssKeyword.of("higher");
    public static final CssKeyword lowerValue = CssKeyword.of("lower");
    /**
     * The size scale runs xx-small, x-small, small, large, x-large, xx-large, xxx-large. It has no
     * medium entry of its own; mediumValue above is the only one.
     */
    public static final CssKeyword xxSmallValue = CssKeyword.of("xx-small");
    public static final CssKeyword xSmallValue = CssKeyword.of("x-small");
    public static final CssKeyword smallValue = CssKeyword.of("small");
    public static final CssKeyword largeValue = CssKeyword.of("large");
    public static final CssKeyword xLargeValue = CssKeyword.of("x-large");
    public static final CssKeyword xxLargeValue = CssKeyword.of("xx-large");
    public static final CssKeyword xxxLargeValue = CssKeyword.of("xxx-large");
    /**
     * larger and smaller are the two relative size words, kept apart from the absolute scale
     * above.
     */
    public static final CssKeyword largerValue = CssKeyword.of("larger");
    public static final CssKeyword smallerValue = CssKeyword.of("smaller");
    /**
     * Four pitch-style words, x-low to x-high. As in the size scale, there is no middle "medium"
     * entry here.
     */
    public static final CssKeyword xLowValue = CssKeyword.of("x-low");
    public static final CssKeyword lowValue = CssKeyword.of("low");
    public static final CssKeyword highValue = CssKeyword.of("high");
    public static final CssKeyword xHighValue = CssKeyword.of("x-high");
    /**
     * Four volume words, from x-soft to x-loud, again with no middle entry.
     */
    public static final CssKeyword xSoftValue = CssKeyword.of("x-soft");
    public static final CssKeyword softValue = CssKeyword.of("soft");
    public static final CssKeyword loudValue = CssKeyword.of("loud");
    public static final CssKeyword xLoudValue = CssKeyword.of("x-loud");
    /**
     * Four speed words, from x-slow to x-fast. The comparatives faster and slower are made with
     * forName at FASTER and SLOWER.
     */
    public static final CssKeyword xSlowValue = CssKeyword.of("x-slow");
    public static final CssKeyword slowValue = CssKeyword.of("slow");
    public static final CssKeyword fastValue = CssKeyword.of("fast");
    public static final CssKeyword xFastValue = CssKeyword.of("x-fast");

// Named CSS keyword and color constants.
    public static final RgbColorValue darkSlateGray2 = RgbColorValue.rgb(ValueConverter.char_(47, 9), ValueConverter.char_(79, 9), ValueConverter.char_(79, 9));
    /**
     * Built from exactly the same three arguments (47, 79, 79) as darkSlateGray2 just above.
     * Whether the two compare equal or identical is decided by RgbColorValue, not here.
     */
    public static final RgbColorValue darkSlateGray = RgbColorValue.rgb(ValueConverter.char_(47, 9), ValueConverter.char_(79, 9), ValueConverter.char_(79, 9));
    /**
     * Each color is built by RgbColorValue.rgb from three channel arguments. Every integer literal
     * first passes through ValueConverter.char_(n, 9). Here the channels are 0, 206 and 209. The
     * colors run alphabetically from darkSlateGray to lime.
     */
    public static final RgbColorValue darkTurquoise2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(206, 9), ValueConverter.char_(209, 9));
    public static final RgbColorValue darkViolet2 = RgbColorValue.rgb(ValueConverter.char_(148, 9), ValueConverter.char_(0, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue deepPink2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(20, 9), ValueConverter.char_(147, 9));
    public static final RgbColorValue deepSkyBlue2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(191, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue dimGray2 = RgbColorValue.rgb(ValueConverter.char_(105, 9), ValueConverter.char_(105, 9), ValueConverter.char_(105, 9));
    /**
     * Same arguments, 105 on all three channels, as dimGray2 on the previous line.
     */
    public static final RgbColorValue dimGray = RgbColorValue.rgb(ValueConverter.char_(105, 9), ValueConverter.char_(105, 9), ValueConverter.char_(105, 9));
    public static final RgbColorValue dodgerBlue2 = RgbColorValue.rgb(ValueConverter.char_(30, 9), ValueConverter.char_(144, 9), ValueConverter.char_(255, 9));
    /**
     * One of the colors without the 2 suffix. There are nine unsuffixed names in this block:
     * darkSlateGray, dimGray, fireBrick, goldenRod, grey, honeyDew, lightGoldenRodYellow,
     * lightGrey and lightSlateGray. Four of these repeat the arguments of a suffixed field.
     */
    public static final RgbColorValue fireBrick = RgbColorValue.rgb(ValueConverter.char_(178, 9), ValueConverter.char_(34, 9), ValueConverter.char_(34, 9));
    public static final RgbColorValue floralWhite2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(250, 9), ValueConverter.char_(240, 9));
    public static final RgbColorValue forestGreen2 = RgbColorValue.rgb(ValueConverter.char_(34, 9), ValueConverter.char_(139, 9), ValueConverter.char_(34, 9));
    /**
     * Full red and blue with zero green: the arguments are 255, 0 and 255.
     */
    public static final RgbColorValue fuchsia2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(0, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue gainsboro2 = RgbColorValue.rgb(ValueConverter.char_(220, 9), ValueConverter.char_(220, 9), ValueConverter.char_(220, 9));
    public static final RgbColorValue ghostWhite2 = RgbColorValue.rgb(ValueConverter.char_(248, 9), ValueConverter.char_(248, 9), ValueConverter.char_(255, 9));
    public static final RgbColorValue gold2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(215, 9), ValueConverter.char_(0, 9));
    public static final RgbColorValue goldenRod = RgbColorValue.rgb(ValueConverter.char_(218, 9), ValueConverter.char_(165, 9), ValueConverter.char_(32, 9));
    /**
     * All three channels are 128. The grey field below is built from the same arguments, so the
     * gray and grey spellings give equal inputs.
     */
    public static final RgbColorValue gray2 = RgbColorValue.rgb(ValueConverter.char_(128, 9), ValueConverter.char_(128, 9), ValueConverter.char_(128, 9));
    public static final RgbColorValue green2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(128, 9), ValueConverter.char_(0, 9));
    public static final RgbColorValue greenYellow2 = RgbColorValue.rgb(ValueConverter.char_(173, 9), ValueConverter.char_(255, 9), ValueConverter.char_(47, 9));
    /**
     * Same arguments, 128, 128 and 128, as gray2 above.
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
    /**
     * All channels 211. lightGrey below repeats these arguments.
     */
    public static final RgbColorValue lightGray2 = RgbColorValue.rgb(ValueConverter.char_(211, 9), ValueConverter.char_(211, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue lightGreen2 = RgbColorValue.rgb(ValueConverter.char_(144, 9), ValueConverter.char_(238, 9), ValueConverter.char_(144, 9));
    /**
     * Same arguments, 211 on all channels, as lightGray2.
     */
    public static final RgbColorValue lightGrey = RgbColorValue.rgb(ValueConverter.char_(211, 9), ValueConverter.char_(211, 9), ValueConverter.char_(211, 9));
    public static final RgbColorValue lightPink2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(182, 9), ValueConverter.char_(193, 9));
    public static final RgbColorValue lightSalmon2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(160, 9), ValueConverter.char_(122, 9));
    public static final RgbColorValue lightSeaGreen2 = RgbColorValue.rgb(ValueConverter.char_(32, 9), ValueConverter.char_(178, 9), ValueConverter.char_(170, 9));
    public static final RgbColorValue lightSkyBlue2 = RgbColorValue.rgb(ValueConverter.char_(135, 9), ValueConverter.char_(206, 9), ValueConverter.char_(250, 9));
    /**
     * The channels are 119, 136 and 153. The next field, lightSlateGray, repeats them.
     */
    public static final RgbColorValue lightSlateGray2 = RgbColorValue.rgb(ValueConverter.char_(119, 9), ValueConverter.char_(136, 9), ValueConverter.char_(153, 9));
    /**
     * Identical arguments to lightSlateGray2 on the line above.
     */
    public static final RgbColorValue lightSlateGray = RgbColorValue.rgb(ValueConverter.char_(119, 9), ValueConverter.char_(136, 9), ValueConverter.char_(153, 9));
    public static final RgbColorValue lightSteelBlue2 = RgbColorValue.rgb(ValueConverter.char_(176, 9), ValueConverter.char_(196, 9), ValueConverter.char_(222, 9));
    public static final RgbColorValue lightYellow2 = RgbColorValue.rgb(ValueConverter.char_(255, 9), ValueConverter.char_(255, 9), ValueConverter.char_(224, 9));
    /**
     * The last color field, with channels 0, 255 and 0. Everything after it is a keyword created
     * with forName.
     */
    public static final RgbColorValue lime2 = RgbColorValue.rgb(ValueConverter.char_(0, 9), ValueConverter.char_(255, 9), ValueConverter.char_(0, 9));

// Constants that hold CSS keyword values, each created from its keyword string.
    public static final CssKeyword STRETCH = CssKeyword.forName("stretch");
    /**
     * FASTER and SLOWER complete the speed words that start with xSlowValue, but they use forName
     * where those use of.
     */
    public static final CssKeyword FASTER = CssKeyword.forName("faster");
    public static final CssKeyword SLOWER = CssKeyword.forName("slower");
    /**
     * Four strength words, from x-weak to x-strong, again with no middle entry.
     */
    public static final CssKeyword X_WEAK = CssKeyword.forName("x-weak");
    public static final CssKeyword WEAK = CssKeyword.forName("weak");
    public static final CssKeyword STRONG = CssKeyword.forName("strong");
    public static final CssKeyword X_STRONG = CssKeyword.forName("x-strong");
    /**
     * here, current, root, parent, new and modal form one run. BOLD sits inside it, at its second
     * position.
     */
    public static final CssKeyword HERE = CssKeyword.forName("here");
    public static final CssKeyword BOLD = CssKeyword.forName("bold");
    public static final CssKeyword CURRENT = CssKeyword.forName("current");
    public static final CssKeyword ROOT = CssKeyword.forName("root");
    public static final CssKeyword PARENT = CssKeyword.forName("parent");
    public static final CssKeyword NEW = CssKeyword.forName("new");
    public static final CssKeyword MODAL = CssKeyword.forName("modal");
    /**
     * Built with forName. No other field in this class uses the string "all".
     */
    public static final CssKeyword ALL = CssKeyword.forName("all");
    /**
     * TEXT_TOP and TEXT_BOTTOM are separate constants from topValue and bottomValue. A parser must
     * match the whole hyphenated string to get these.
     */
    public static final CssKeyword TEXT_TOP = CssKeyword.forName("text-top");
    public static final CssKeyword TEXT_BOTTOM = CssKeyword.forName("text-bottom");
    /**
     * The names from mix through annotation form one run of forName keywords.
     */
    public static final CssKeyword MIX = CssKeyword.forName("mix");
    public static final CssKeyword LAST = CssKeyword.forName("last");
    public static final CssKeyword STYLISTIC = CssKeyword.forName("stylistic");
    public static final CssKeyword HISTORICAL_FORMS = CssKeyword.forName("historical-forms");
    public static final CssKeyword STYLESET = CssKeyword.forName("styleset");
    public static final CssKeyword CHARACTER_VARIANT = CssKeyword.forName("character-variant");
    public static final CssKeyword SWASH = CssKeyword.forName("swash");
    public static final CssKeyword ORNAMENTS = CssKeyword.forName("ornaments");
    public static final CssKeyword ANNOTATION = CssKeyword.forName("annotation");
    /**
     * from-image and snap are two keywords grouped here with nothing else.
     */
    public static final CssKeyword FROM_IMAGE = CssKeyword.forName("from-image");
    public static final CssKeyword SNAP = CssKeyword.forName("snap");
    /**
     * The repeat variants live here, while the plain "repeat" word is repeatValue, made with of.
     * Code handling all four needs both groups.
     */
    public static final CssKeyword REPEAT_X = CssKeyword.forName("repeat-x");
    public static final CssKeyword REPEAT_Y = CssKeyword.forName("repeat-y");
    public static final CssKeyword NO_REPEAT = CssKeyword.forName("no-repeat");
    /**
     * In CSS, these nine strings, hidden through outset, are line-style values. "none" is not
     * repeated here; noneValue above is the only copy.
     */
    public static final CssKeyword HIDDEN = CssKeyword.forName("hidden");
    public static final CssKeyword DOTTED = CssKeyword.forName("dotted");
    public static final CssKeyword DASHED = CssKeyword.forName("dashed");
    public static final CssKeyword SOLID = CssKeyword.forName("solid");
    public static final CssKeyword DOUBLE = CssKeyword.forName("double");
    public static final CssKeyword GROOVE = CssKeyword.forName("groove");
    public static final CssKeyword RIDGE = CssKeyword.forName("ridge");
    public static final CssKeyword INSET = CssKeyword.forName("inset");
    public static final CssKeyword OUTSET = CssKeyword.forName("outset");
    /**
     * collapse and separate appear only here.
     */
    public static final CssKeyword COLLAPSE = CssKeyword.forName("collapse");
    public static final CssKeyword SEPARATE = CssKeyword.forName("separate");
    /**
     * static, relative and absolute. The fourth related word, "fixed", is fixedValue near the top,
     * created with of.
     */
    public static final CssKeyword STATIC = CssKeyword.forName("static");
    public static final CssKeyword RELATIVE = CssKeyword.forName("relative");
    public static final CssKeyword ABSOLUTE = CssKeyword.forName("absolute");
    /**
     * A run of pointer-shape names from crosshair to progress, with eight compass resize forms in
     * the middle. "auto" is not among them; autoValue is the only copy.
     */
    public static final CssKeyword CROSSHAIR = CssKeyword.forName("crosshair");
    public static final CssKeyword DEFAULT = CssKeyword.forName("default");
    public static final CssKeyword POINTER = CssKeyword.forName("pointer");
    public static final CssKeyword MOVE = CssKeyword.forName("move");
    public static final CssKeyword E_RESIZE = CssKeyword.forName("e-resize");
    public static final CssKeyword NE_RESIZE = CssKeyword.forName("ne-resize");
    public static final CssKeyword NW_RESIZE = CssKeyword.forName("nw-resize");
    public static final CssKeyword N_RESIZE = CssKeyword.forName("n-resize");
    public static final CssKeyword SE_RESIZE = CssKeyword.forName("se-resize");
    public static final CssKeyword SW_RESIZE = CssKeyword.forName("sw-resize");
    public static final CssKeyword S_RESIZE = CssKeyword.forName("s-resize");
    public static final CssKeyword W_RESIZE = CssKeyword.forName("w-resize");
    public static final CssKeyword TEXT = CssKeyword.forName("text");
    public static final CssKeyword WAIT = CssKeyword.forName("wait");
    public static final CssKeyword HELP = CssKeyword.forName("help");
    public static final CssKeyword PROGRESS = CssKeyword.forName("progress");
    /**
     * Layout-mode names from inline through table-caption. As elsewhere, "none" comes from
     * noneValue rather than being duplicated here.
     */
    public static final CssKeyword INLINE = CssKeyword.forName("inline");
    public static final CssKeyword BLOCK = CssKeyword.forName("block");
    public static final CssKeyword LIST_ITEM = CssKeyword.forName("list-item");
    public static final CssKeyword RUN_IN = CssKeyword.forName("run-in");
    public static final CssKeyword INLINE_BLOCK = CssKeyword.forName("inline-block");
    public static final CssKeyword TABLE = CssKeyword.forName("table");
    public static final CssKeyword INLINE_TABLE = CssKeyword.forName("inline-table");
    public static final CssKeyword TABLE_ROW_GROUP = CssKeyword.forName("table-row-group");
    public static final CssKeyword TABLE_HEADER_GROUP = CssKeyword.forName("table-header-group");
    public static final CssKeyword TABLE_FOOTER_GROUP = CssKeyword.forName("table-footer-group");
    public static final CssKeyword TABLE_ROW = CssKeyword.forName("table-row");
    public static final CssKeyword TABLE_COLUMN_GROUP = CssKeyword.forName("table-column-group");
    public static final CssKeyword TABLE_COLUMN = CssKeyword.forName("table-column");
    public static final CssKeyword TABLE_CELL = CssKeyword.forName("table-cell");
    public static final CssKeyword TABLE_CAPTION = CssKeyword.forName("table-caption");
    /**
     * BOTH has no partner in this class; left and right exist only as leftValue and rightValue,
     * built with of.
     */
    public static final CssKeyword BOTH = CssKeyword.forName("both");
    /**
     * VISIBLE pairs with HIDDEN, declared earlier in the line-style run.
     */
    public static final CssKeyword VISIBLE = CssKeyword.forName("visible");
    /**
     * The two direction words, ltr and rtl.
     */
    public static final CssKeyword LTR = CssKeyword.forName("ltr");
    public static final CssKeyword RTL = CssKeyword.forName("rtl");
    /**
     * loose, strict, keep-all and break-all. The "normal" word that goes with them in CSS is
     * normalValue above.
     */
    public static final CssKeyword LOOSE = CssKeyword.forName("loose");
    public static final CssKeyword STRICT = CssKeyword.forName("strict");
    public static final CssKeyword KEEP_ALL = CssKeyword.forName("keep-all");
    public static final CssKeyword BREAK_ALL = CssKeyword.forName("break-all");
    /**
     * show and hide are a pair of their own, separate from visible and hidden.
     */
    public static final CssKeyword SHOW = CssKeyword.forName("show");
    public static final CssKeyword HIDE = CssKeyword.forName("hide");
    /**
     * invert has no related keyword in this class.
     */
    public static final CssKeyword INVERT = CssKeyword.forName("invert");
    /**
     * inside and outside, followed by a run of list-marker style names.
     */
    public static final CssKeyword INSIDE = CssKeyword.forName("inside");
    public static final CssKeyword OUTSIDE = CssKeyword.forName("outside");
    /**
     * disc, circle and square, followed by the numbering names from decimal to upper-alpha.
     * lower-alpha and lower-latin are both kept as separate constants, and so are upper-alpha and
     * upper-latin.
     */
    public static final CssKeyword DISC = CssKeyword.forName("disc");
    public static final CssKeyword CIRCLE = CssKeyword.forName("circle");
    public static final CssKeyword SQUARE = CssKeyword.forName("square");
    public static final CssKeyword DECIMAL = CssKeyword.forName("decimal");
    public static final CssKeyword DECIMAL_LEADING_ZERO = CssKeyword.forName("decimal-leading-zero");
    public static final CssKeyword LOWER_ROMAN = CssKeyword.forName("lower-roman");
    public static final CssKeyword UPPER_ROMAN = CssKeyword.forName("upper-roman");
    public static final CssKeyword LOWER_GREEK = CssKeyword.forName("lower-greek");
    public static final CssKeyword LOWER_LATIN = CssKeyword.forName("lower-latin");
    public static final CssKeyword UPPER_LATIN = CssKeyword.forName("upper-latin");
    public static final CssKeyword ARMENIAN = CssKeyword.forName("armenian");
    public static final CssKeyword GEORGIAN = CssKeyword.forName("georgian");
    public static final CssKeyword LOWER_ALPHA = CssKeyword.forName("lower-alpha");
    public static final CssKeyword UPPER_ALPHA = CssKeyword.forName("upper-alpha");
    /**
     * silent follows the volume words in meaning but is created here with forName, apart from
     * x-soft through x-loud.
     */
    public static final CssKeyword SILENT = CssKeyword.forName("silent");
    /**
     * The last four keywords are pre, nowrap, pre-wrap and pre-line. Their "normal" counterpart is
     * normalValue, created with of near the top.
     */
    public static final CssKeyword PRE = CssKeyword.forName("pre");
    public static final CssKeyword NOWRAP = CssKeyword.forName("nowrap");
    public static final CssKeyword PRE_WRAP = CssKeyword.forName("pre-wrap");
    public static final CssKeyword PRE_LINE = CssKeyword.forName("pre-line");
}
