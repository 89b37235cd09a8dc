package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.core.lib.pd.internal.util.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.InheritValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;

/**
 * CSS keywords definition class.
 */
public class CssKeywords {

    /**
     * Shared, preset keyword and number values. Each constant is created once when the class loads
     * and is one shared instance, so any state changed on one would show in every place that uses
     * it.
     */
    public static class Group {
        /**
         * This is the only constant here declared as CssValueBase rather than CssValue, and it is
         * built from InheritValue instead of an identifier factory.
         */
        public static final CssValueBase INHERIT = new InheritValue();

        /**
         * The float is the magnitude and the second argument is a unit code. Every unsuffixed
         * NUMBER_n uses code 1, so NUMBER_100 is 100.0 with code 1. The list is not in numeric
         * order, so read each line rather than relying on position.
         */
        public static final CssValue NUMBER_0 = LengthValue.of(0.0F, 1);
        public static final CssValue NUMBER_1 = LengthValue.of(1.0F, 1);
        public static final CssValue NUMBER_2 = LengthValue.of(2.0F, 1);
        public static final CssValue NUMBER_4 = LengthValue.of(4.0F, 1);
        public static final CssValue NUMBER_8 = LengthValue.of(8.0F, 1);
        public static final CssValue NUMBER_50 = LengthValue.of(50.0F, 1);
        public static final CssValue NUMBER_80 = LengthValue.of(80.0F, 1);
        public static final CssValue NUMBER_255 = LengthValue.of(255.0F, 1);
        public static final CssValue NUMBER_100 = LengthValue.of(100.0F, 1);
        public static final CssValue NUMBER_120 = LengthValue.of(120.0F, 1);
        public static final CssValue NUMBER_180 = LengthValue.of(180.0F, 1);
        public static final CssValue NUMBER_200 = LengthValue.of(200.0F, 1);
        public static final CssValue NUMBER_300 = LengthValue.of(300.0F, 1);
        public static final CssValue NUMBER_400 = LengthValue.of(400.0F, 1);
        public static final CssValue NUMBER_500 = LengthValue.of(500.0F, 1);
        public static final CssValue NUMBER_600 = LengthValue.of(600.0F, 1);
        public static final CssValue NUMBER_700 = LengthValue.of(700.0F, 1);
        public static final CssValue NUMBER_800 = LengthValue.of(800.0F, 1);
        public static final CssValue NUMBER_900 = LengthValue.of(900.0F, 1);

        /**
         * A name ending in UNITn carries code n. NUMBER_50_UNIT2 is 50.0 with code 2, which is a
         * different value from NUMBER_50 even though the magnitude is the same.
         */
        public static final CssValue NUMBER_0_UNIT2 = LengthValue.of(0.0F, 2);
        public static final CssValue NUMBER_50_UNIT2 = LengthValue.of(50.0F, 2);
        public static final CssValue NUMBER_100_UNIT2 = LengthValue.of(100.0F, 2);

        /**
         * The suffix gives the code, not a scale. NUMBER_1_UNIT30 is 1.0 with code 30, and
         * NUMBER_1_UNIT3 is 1.0 with code 3.
         */
        public static final CssValue NUMBER_0_UNIT11 = LengthValue.of(0.0F, 11);
        public static final CssValue NUMBER_1_UNIT30 = LengthValue.of(1.0F, 30);
        public static final CssValue NUMBER_1_UNIT3 = LengthValue.of(1.0F, 3);

        /**
         * The comma is held as an identifier value whose text is ",". It is not a separate
         * separator type, so it can sit among other values as one element.
         */
        public static final CssValue COMMA = IdentifierValue.ofCustomIdentifier(",");
        public static final CssValue SCROLL = IdentifierValue.ofCustomIdentifier("scroll");
        public static final CssValue FIXED = IdentifierValue.ofCustomIdentifier("fixed");
        /**
         * Standard keywords such as auto and none are built with the same custom-identifier
         * factory as every other text constant here.
         */
        public static final CssValue AUTO = IdentifierValue.ofCustomIdentifier("auto");
        public static final CssValue NONE = IdentifierValue.ofCustomIdentifier("none");
        public static final CssValue NORMAL = IdentifierValue.ofCustomIdentifier("normal");

        /**
         * Position keywords follow spatial order from far left to far right, with behind and the
         * leftwards/rightwards directions after them.
         */
        public static final CssValue LEFT_SIDE = IdentifierValue.ofCustomIdentifier("left-side");
        public static final CssValue FAR_LEFT = IdentifierValue.ofCustomIdentifier("far-left");
        public static final CssValue LEFT = IdentifierValue.ofCustomIdentifier("left");
        /**
         * The hyphen-prefixed left, center and right entries are separate values with different
         * text, so they are not equal to the plain keywords by content.
         */
        public static final CssValue ASPOSE_LEFT = IdentifierValue.ofCustomIdentifier("-aspose-left");
        public static final CssValue CENTER_LEFT = IdentifierValue.ofCustomIdentifier("center-left");
        public static final CssValue CENTER = IdentifierValue.ofCustomIdentifier("center");
        public static final CssValue ASPOSE_CENTER = IdentifierValue.ofCustomIdentifier("-aspose-center");
        public static final CssValue CENTER_RIGHT = IdentifierValue.ofCustomIdentifier("center-right");
        public static final CssValue RIGHT = IdentifierValue.ofCustomIdentifier("right");
        public static final CssValue ASPOSE_RIGHT = IdentifierValue.ofCustomIdentifier("-aspose-right");
        public static final CssValue FAR_RIGHT = IdentifierValue.ofCustomIdentifier("far-right");
        public static final CssValue RIGHT_SIDE = IdentifierValue.ofCustomIdentifier("right-side");
        public static final CssValue BEHIND = IdentifierValue.ofCustomIdentifier("behind");
        public static final CssValue LEFTWARDS = IdentifierValue.ofCustomIdentifier("leftwards");
        public static final CssValue RIGHTWARDS = IdentifierValue.ofCustomIdentifier("rightwards");

        public static final CssValue COVER = IdentifierValue.ofCustomIdentifier("cover");
        public static final CssValue CONTAIN = IdentifierValue.ofCustomIdentifier("contain");

        public static final CssValue BASELINE = IdentifierValue.ofCustomIdentifier("baseline");
        public static final CssValue SUB = IdentifierValue.ofCustomIdentifier("sub");
        public static final CssValue SUPER = IdentifierValue.ofCustomIdentifier("super");
        public static final CssValue TOP = IdentifierValue.ofCustomIdentifier("top");
        public static final CssValue BOTTOM = IdentifierValue.ofCustomIdentifier("bottom");

        public static final CssValue STRETCH = IdentifierValue.ofCustomIdentifier("stretch");
        public static final CssValue REPEAT = IdentifierValue.ofCustomIdentifier("repeat");
        public static final CssValue ROUND = IdentifierValue.ofCustomIdentifier("round");
        public static final CssValue SPACE = IdentifierValue.ofCustomIdentifier("space");

        public static final CssValue FILL = IdentifierValue.ofCustomIdentifier("fill");

        public static final CssValue THIN = IdentifierValue.ofCustomIdentifier("thin");
        public static final CssValue MEDIUM = IdentifierValue.ofCustomIdentifier("medium");
        public static final CssValue THICK = IdentifierValue.ofCustomIdentifier("thick");

        public static final CssValue CENTRAL = IdentifierValue.ofCustomIdentifier("central");
        public static final CssValue MIDDLE = IdentifierValue.ofCustomIdentifier("middle");
        public static final CssValue AFTER_EDGE = IdentifierValue.ofCustomIdentifier("after-edge");
        public static final CssValue TEXT_AFTER_EDGE = IdentifierValue.ofCustomIdentifier("text-after-edge");
        public static final CssValue IDEOGRAPHIC = IdentifierValue.ofCustomIdentifier("ideographic");
        public static final CssValue ALPHABETIC = IdentifierValue.ofCustomIdentifier("alphabetic");
        public static final CssValue MATHEMATICAL = IdentifierValue.ofCustomIdentifier("mathematical");
        public static final CssValue USE_SCRIPT = IdentifierValue.ofCustomIdentifier("use-script");
        public static final CssValue BEFORE_EDGE = IdentifierValue.ofCustomIdentifier("before-edge");
        public static final CssValue TEXT_BEFORE_EDGE = IdentifierValue.ofCustomIdentifier("text-before-edge");
        public static final CssValue HANGING = IdentifierValue.ofCustomIdentifier("hanging");
        public static final CssValue CAPS_HEIGHT = IdentifierValue.ofCustomIdentifier("caps-height");

        /**
         * "initial" is an identifier here, unlike INHERIT, which has its own value class.
         */
        public static final CssValue INITIAL = IdentifierValue.ofCustomIdentifier("initial");

        public static final CssValue BELOW = IdentifierValue.ofCustomIdentifier("below");
        public static final CssValue LEVEL = IdentifierValue.ofCustomIdentifier("level");
        public static final CssValue ABOVE = IdentifierValue.ofCustomIdentifier("above");
        public static final CssValue HIGHER = IdentifierValue.ofCustomIdentifier("higher");
        public static final CssValue LOWER = IdentifierValue.ofCustomIdentifier("lower");

        public static final CssValue XX_SMALL = IdentifierValue.ofCustomIdentifier("xx-small");
        public static final CssValue X_SMALL = IdentifierValue.ofCustomIdentifier("x-small");
        public static final CssValue SMALL = IdentifierValue.ofCustomIdentifier("small");
        public static final CssValue LARGE = IdentifierValue.ofCustomIdentifier("large");
        public static final CssValue X_LARGE = IdentifierValue.ofCustomIdentifier("x-large");
        public static final CssValue XX_LARGE = IdentifierValue.ofCustomIdentifier("xx-large");
        public static final CssValue XXX_LARGE = IdentifierValue.ofCustomIdentifier("xxx-large");
        public static final CssValue LARGER = IdentifierValue.ofCustomIdentifier("larger");
        public static final CssValue SMALLER = IdentifierValue.ofCustomIdentifier("smaller");

        public static final CssValue X_LOW = IdentifierValue.ofCustomIdentifier("x-low");
        public static final CssValue LOW = IdentifierValue.ofCustomIdentifier("low");
        public static final CssValue HIGH = IdentifierValue.ofCustomIdentifier("high");
        public static final CssValue X_HIGH = IdentifierValue.ofCustomIdentifier("x-high");
        public static final CssValue X_SOFT = IdentifierValue.ofCustomIdentifier("x-soft");
        public static final CssValue SOFT = IdentifierValue.ofCustomIdentifier("soft");
        public static final CssValue LOUD = IdentifierValue.ofCustomIdentifier("loud");
        public static final CssValue X_LOUD = IdentifierValue.ofCustomIdentifier("x-loud");
        public static final CssValue X_SLOW = IdentifierValue.ofCustomIdentifier("x-slow");
        public static final CssValue SLOW = IdentifierValue.ofCustomIdentifier("slow");
        public static final CssValue FAST = IdentifierValue.ofCustomIdentifier("fast");
        public static final CssValue X_FAST = IdentifierValue.ofCustomIdentifier("x-fast");

    }

    /**
     * Names are stored without a leading colon, so a lookup needs the bare name. The set mixes
     * pseudo-classes, page selectors (left, right, first) and CSS pseudo-element names (before,
     * after, marker, first-letter, first-line, selection).
     */
    private static final ContentOperatorSet PSEUDO_CLASSES = new ContentOperatorSet(
            "read-write", "read-only", "optional", "required", "out-of-range", "in-range", "invalid", "valid",
            "default", "indeterminate", "checked", "disabled", "enabled", "link", "visited", "active",
            "hover", "left", "right", "first", "focus", "target", "before", "after", "marker", "first-letter", "first-line", "selection"
    );

}
