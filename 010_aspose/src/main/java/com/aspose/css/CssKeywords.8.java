/*
 * Holds shared class-level constants: one keyword obtained by passing the text "stretch" to
 * CssKeyword.coerce, and a run of RgbColorValue objects. Each color is built by passing three
 * integer channel values, in red, green, blue order, through ValueConverter.toFloat and then to
 * RgbColorValue.rgb2. Every field is public static final, so all of them are created together, in
 * declaration order, when the class is first initialized. Callers then read those same instances
 * instead of building new ones. There are no methods; the class is only a table of ready-made
 * values.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.RgbColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/*
 * The stretch keyword and named RGB color constants.
 */
public class CssKeywords {
    /**
     * The keyword comes from the coerce factory rather than a constructor, so this field holds
     * whatever CssKeyword returns for that exact lowercase text. Editing the string changes the
     * keyword seen by every reader of this field.
     */
    public final static CssKeyword stretch = CssKeyword.coerce("stretch");

    /**
     * Each channel literal goes through ValueConverter.toFloat with the same second argument, 9,
     * and the three results go to rgb2 as red, green, blue. Here that is red 50, green 205, blue
     * 50. Every literal in this table lies between 0 and 255, and an entry written with the same
     * call shape and range stays consistent with the rest.
     */
    public final static RgbColorValue limeGreen2 = RgbColorValue.rgb2(ValueConverter.toFloat(50, 9), ValueConverter.toFloat(205, 9), ValueConverter.toFloat(50, 9));
    public final static RgbColorValue linen2 = RgbColorValue.rgb2(ValueConverter.toFloat(250, 9), ValueConverter.toFloat(240, 9), ValueConverter.toFloat(230, 9));
    /**
     * A zero channel goes through the same conversion as any other value: magenta is red 255,
     * green 0, blue 255, so only the middle argument differs from full intensity.
     */
    public final static RgbColorValue magenta2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(255, 9));
    /**
     * Maroon is red 128 with green and blue at 0, which is about half the red of red2 further down
     * (255, 0, 0).
     */
    public final static RgbColorValue maroon2 = RgbColorValue.rgb2(ValueConverter.toFloat(128, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue mediumAquamarine2 = RgbColorValue.rgb2(ValueConverter.toFloat(102, 9), ValueConverter.toFloat(205, 9), ValueConverter.toFloat(170, 9));
    public final static RgbColorValue mediumBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(205, 9));
    public final static RgbColorValue mediumOrchid2 = RgbColorValue.rgb2(ValueConverter.toFloat(186, 9), ValueConverter.toFloat(85, 9), ValueConverter.toFloat(211, 9));
    public final static RgbColorValue mediumPurple2 = RgbColorValue.rgb2(ValueConverter.toFloat(147, 9), ValueConverter.toFloat(112, 9), ValueConverter.toFloat(219, 9));
    public final static RgbColorValue mediumSeaGreen2 = RgbColorValue.rgb2(ValueConverter.toFloat(60, 9), ValueConverter.toFloat(179, 9), ValueConverter.toFloat(113, 9));
    public final static RgbColorValue mediumSlateBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(123, 9), ValueConverter.toFloat(104, 9), ValueConverter.toFloat(238, 9));
    public final static RgbColorValue mediumSpringGreen2 = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(250, 9), ValueConverter.toFloat(154, 9));
    public final static RgbColorValue mediumTurquoise2 = RgbColorValue.rgb2(ValueConverter.toFloat(72, 9), ValueConverter.toFloat(209, 9), ValueConverter.toFloat(204, 9));
    public final static RgbColorValue mediumVioletRed2 = RgbColorValue.rgb2(ValueConverter.toFloat(199, 9), ValueConverter.toFloat(21, 9), ValueConverter.toFloat(133, 9));
    /**
     * The red and green channels are equal at 25 and blue is 112, so blue dominates the mix.
     */
    public final static RgbColorValue midnightBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(25, 9), ValueConverter.toFloat(25, 9), ValueConverter.toFloat(112, 9));
    public final static RgbColorValue mintCream2 = RgbColorValue.rgb2(ValueConverter.toFloat(245, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(250, 9));
    public final static RgbColorValue mistyRose2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(228, 9), ValueConverter.toFloat(225, 9));
    public final static RgbColorValue moccasin2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(228, 9), ValueConverter.toFloat(181, 9));
    public final static RgbColorValue navajoWhite2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(222, 9), ValueConverter.toFloat(173, 9));
    /**
     * Navy pairs with maroon2 and olive2 in using 128 as its single nonzero channel, here blue.
     */
    public final static RgbColorValue navy2 = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(128, 9));
    public final static RgbColorValue oldLace2 = RgbColorValue.rgb2(ValueConverter.toFloat(253, 9), ValueConverter.toFloat(245, 9), ValueConverter.toFloat(230, 9));
    /**
     * Olive sets red and green to 128 and blue to 0. It differs from navy2 only in which channels
     * carry the 128.
     */
    public final static RgbColorValue olive2 = RgbColorValue.rgb2(ValueConverter.toFloat(128, 9), ValueConverter.toFloat(128, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue oliveDrab2 = RgbColorValue.rgb2(ValueConverter.toFloat(107, 9), ValueConverter.toFloat(142, 9), ValueConverter.toFloat(35, 9));
    public final static RgbColorValue orange2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(165, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue orangeRed2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(69, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue orchid2 = RgbColorValue.rgb2(ValueConverter.toFloat(218, 9), ValueConverter.toFloat(112, 9), ValueConverter.toFloat(214, 9));
    public final static RgbColorValue paleGoldenrod2 = RgbColorValue.rgb2(ValueConverter.toFloat(238, 9), ValueConverter.toFloat(232, 9), ValueConverter.toFloat(170, 9));
    /**
     * Red and blue are both 152 while green is 251, so the second argument is the largest of the
     * three.
     */
    public final static RgbColorValue paleGreen2 = RgbColorValue.rgb2(ValueConverter.toFloat(152, 9), ValueConverter.toFloat(251, 9), ValueConverter.toFloat(152, 9));
    public final static RgbColorValue paleTurquoise2 = RgbColorValue.rgb2(ValueConverter.toFloat(175, 9), ValueConverter.toFloat(238, 9), ValueConverter.toFloat(238, 9));
    public final static RgbColorValue paleVioletRed2 = RgbColorValue.rgb2(ValueConverter.toFloat(219, 9), ValueConverter.toFloat(112, 9), ValueConverter.toFloat(147, 9));
    public final static RgbColorValue papayaWhip2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(239, 9), ValueConverter.toFloat(213, 9));
    public final static RgbColorValue peachPuff2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(218, 9), ValueConverter.toFloat(185, 9));
    /**
     * Peru shows that the channels need not share any value; here they are 205, 133 and 63.
     */
    public final static RgbColorValue peru2 = RgbColorValue.rgb2(ValueConverter.toFloat(205, 9), ValueConverter.toFloat(133, 9), ValueConverter.toFloat(63, 9));
    public final static RgbColorValue pink2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(192, 9), ValueConverter.toFloat(203, 9));
    public final static RgbColorValue plum2 = RgbColorValue.rgb2(ValueConverter.toFloat(221, 9), ValueConverter.toFloat(160, 9), ValueConverter.toFloat(221, 9));
    public final static RgbColorValue powderBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(176, 9), ValueConverter.toFloat(224, 9), ValueConverter.toFloat(230, 9));
    public final static RgbColorValue purple2 = RgbColorValue.rgb2(ValueConverter.toFloat(128, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(128, 9));
    /**
     * Full-intensity red is 255, 0, 0. Compared with maroon2, only the first channel changes, from
     * 128 to 255.
     */
    public final static RgbColorValue red2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue rosyBrown2 = RgbColorValue.rgb2(ValueConverter.toFloat(188, 9), ValueConverter.toFloat(143, 9), ValueConverter.toFloat(143, 9));
    public final static RgbColorValue royalBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(65, 9), ValueConverter.toFloat(105, 9), ValueConverter.toFloat(225, 9));
    public final static RgbColorValue saddleBrown2 = RgbColorValue.rgb2(ValueConverter.toFloat(139, 9), ValueConverter.toFloat(69, 9), ValueConverter.toFloat(19, 9));
    public final static RgbColorValue salmon2 = RgbColorValue.rgb2(ValueConverter.toFloat(250, 9), ValueConverter.toFloat(128, 9), ValueConverter.toFloat(114, 9));
    public final static RgbColorValue sandyBrown2 = RgbColorValue.rgb2(ValueConverter.toFloat(244, 9), ValueConverter.toFloat(164, 9), ValueConverter.toFloat(96, 9));
    /**
     * Sea green uses 46, 139, 87, with green as the strongest channel.
     */
    public final static RgbColorValue seaGreen2 = RgbColorValue.rgb2(ValueConverter.toFloat(46, 9), ValueConverter.toFloat(139, 9), ValueConverter.toFloat(87, 9));
    public final static RgbColorValue seaShell2 = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(245, 9), ValueConverter.toFloat(238, 9));
    public final static RgbColorValue sienna2 = RgbColorValue.rgb2(ValueConverter.toFloat(160, 9), ValueConverter.toFloat(82, 9), ValueConverter.toFloat(45, 9));
    /**
     * All three channels equal 192, which gives a neutral gray. Equal arguments to rgb2 are how
     * every gray in the table is written.
     */
    public final static RgbColorValue silver2 = RgbColorValue.rgb2(ValueConverter.toFloat(192, 9), ValueConverter.toFloat(192, 9), ValueConverter.toFloat(192, 9));
    /**
     * Last entry of the table. No field here reads another field, so reordering the declarations
     * would change only the order in which the values are built, not the values themselves.
     */
    public final static RgbColorValue skyBlue2 = RgbColorValue.rgb2(ValueConverter.toFloat(135, 9), ValueConverter.toFloat(206, 9), ValueConverter.toFloat(235, 9));
}
