/*
 * Holds a fixed set of CSS values as static constants: two keywords obtained by name from
 * CssKeyword.forName, and a run of colours. Each colour is built by passing three or four integer
 * channel numbers through ValueConverter.toFloat, always with 9 as the second argument, and then
 * into RgbColorValue.rgb2 or RgbColorValue.rgba. No field is computed later; all of them are
 * created once, in textual order, when the class is first initialised, so an exception from any of
 * those factories surfaces as a class-initialisation error on first use. Several constants repeat
 * the same arguments under different names.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.RgbColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Has no instance members or methods, so it is only read through its static fields; reading any
 * one of them initialises the class and so constructs every field, not just the one asked for.
 */
public class CssKeywords
{
	/**
	 * The string passed to forName is the only link between this field and the keyword text, so
	 * renaming the field leaves the keyword itself unchanged.
	 */
	public static final CssKeyword stretch = CssKeyword.forName("stretch");

    /**
     * Each colour follows the same pattern: every integer channel goes through
     * ValueConverter.toFloat with 9 as its second argument before reaching rgb2, so a new entry
     * should use the same form to stay consistent with its neighbours; for example, slateBlue2
     * passes 106, 90 and 205 in that order.
     */
    public final static RgbColorValue slateBlue2          = RgbColorValue.rgb2(ValueConverter.toFloat(106, 9), ValueConverter.toFloat(90, 9), ValueConverter.toFloat(205, 9));
    public final static RgbColorValue slateGray2          = RgbColorValue.rgb2(ValueConverter.toFloat(112, 9), ValueConverter.toFloat(128, 9), ValueConverter.toFloat(144, 9));
    /**
     * Built from exactly the same arguments as slateGray2 (112, 128, 144), so changing one without
     * the other makes two colours that now read alike diverge.
     */
    public final static RgbColorValue slateGrayAlt        = RgbColorValue.rgb2(ValueConverter.toFloat(112, 9), ValueConverter.toFloat(128, 9), ValueConverter.toFloat(144, 9));
    public final static RgbColorValue snow2               = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(250, 9), ValueConverter.toFloat(250, 9));
    public final static RgbColorValue springGreen2        = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(127, 9));
    public final static RgbColorValue steelBlueDark       = RgbColorValue.rgb2(ValueConverter.toFloat(70, 9), ValueConverter.toFloat(130, 9), ValueConverter.toFloat(180, 9));
    public final static RgbColorValue tan2                = RgbColorValue.rgb2(ValueConverter.toFloat(210, 9), ValueConverter.toFloat(180, 9), ValueConverter.toFloat(140, 9));
    public final static RgbColorValue teal2               = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(128, 9), ValueConverter.toFloat(128, 9));
    public final static RgbColorValue thistle2            = RgbColorValue.rgb2(ValueConverter.toFloat(216, 9), ValueConverter.toFloat(191, 9), ValueConverter.toFloat(216, 9));
    public final static RgbColorValue tomato2             = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(99, 9), ValueConverter.toFloat(71, 9));
    public final static RgbColorValue turquoise2          = RgbColorValue.rgb2(ValueConverter.toFloat(64, 9), ValueConverter.toFloat(224, 9), ValueConverter.toFloat(208, 9));
    public final static RgbColorValue violet2             = RgbColorValue.rgb2(ValueConverter.toFloat(238, 9), ValueConverter.toFloat(130, 9), ValueConverter.toFloat(238, 9));
    public final static RgbColorValue wheat2              = RgbColorValue.rgb2(ValueConverter.toFloat(245, 9), ValueConverter.toFloat(222, 9), ValueConverter.toFloat(179, 9));
    /**
     * One of five fields built from 255, 255, 255, along with white255, white255Alt, white255Two
     * and white255Three; editing one of them does not change the others.
     */
    public final static RgbColorValue white2              = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue whiteSmoke2         = RgbColorValue.rgb2(ValueConverter.toFloat(245, 9), ValueConverter.toFloat(245, 9), ValueConverter.toFloat(245, 9));
    public final static RgbColorValue yellow2             = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue yellowGreen2        = RgbColorValue.rgb2(ValueConverter.toFloat(154, 9), ValueConverter.toFloat(205, 9), ValueConverter.toFloat(50, 9));
    /**
     * The fields whose names begin with gray pass one number repeated across all three channels,
     * and that number matches the one in the name, as in 180, 180, 180 here.
     */
    public final static RgbColorValue gray180             = RgbColorValue.rgb2(ValueConverter.toFloat(180, 9), ValueConverter.toFloat(180, 9), ValueConverter.toFloat(180, 9));
    public final static RgbColorValue lightSteelBlue3     = RgbColorValue.rgb2(ValueConverter.toFloat(153, 9), ValueConverter.toFloat(180, 9), ValueConverter.toFloat(209, 9));
    public final static RgbColorValue gray171             = RgbColorValue.rgb2(ValueConverter.toFloat(171, 9), ValueConverter.toFloat(171, 9), ValueConverter.toFloat(171, 9));
    /**
     * One of six fields passing 0, 0, 0: black3, blackAlt, blackAltTwo, blackThree, blackFour and
     * blackFive.
     */
    public final static RgbColorValue black3              = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    /**
     * gray240Alt and gray240Two repeat these same arguments, as gray160Two does for gray160.
     */
    public final static RgbColorValue gray240             = RgbColorValue.rgb2(ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9));
    public final static RgbColorValue white255            = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue gray160             = RgbColorValue.rgb2(ValueConverter.toFloat(160, 9), ValueConverter.toFloat(160, 9), ValueConverter.toFloat(160, 9));
    public final static RgbColorValue blackAlt             = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue blackAltTwo             = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue gray109             = RgbColorValue.rgb2(ValueConverter.toFloat(109, 9), ValueConverter.toFloat(109, 9), ValueConverter.toFloat(109, 9));
    public final static RgbColorValue dodgerBlueLight     = RgbColorValue.rgb2(ValueConverter.toFloat(51, 9), ValueConverter.toFloat(153, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue white255Alt         = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue iceWhite            = RgbColorValue.rgb2(ValueConverter.toFloat(244, 9), ValueConverter.toFloat(247, 9), ValueConverter.toFloat(252, 9));
    public final static RgbColorValue lightSlate          = RgbColorValue.rgb2(ValueConverter.toFloat(191, 9), ValueConverter.toFloat(205, 9), ValueConverter.toFloat(219, 9));
    public final static RgbColorValue darkSlate           = RgbColorValue.rgb2(ValueConverter.toFloat(67, 9), ValueConverter.toFloat(78, 9), ValueConverter.toFloat(84, 9));
    public final static RgbColorValue lightYellow3        = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(225, 9));
    public final static RgbColorValue blackThree          = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue gray240Alt          = RgbColorValue.rgb2(ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9));
    public final static RgbColorValue blackFour           = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    public final static RgbColorValue gray200             = RgbColorValue.rgb2(ValueConverter.toFloat(200, 9), ValueConverter.toFloat(200, 9), ValueConverter.toFloat(200, 9));
    public final static RgbColorValue dimGray3            = RgbColorValue.rgb2(ValueConverter.toFloat(105, 9), ValueConverter.toFloat(105, 9), ValueConverter.toFloat(105, 9));
    public final static RgbColorValue gray240Two          = RgbColorValue.rgb2(ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9), ValueConverter.toFloat(240, 9));
    public final static RgbColorValue gray227             = RgbColorValue.rgb2(ValueConverter.toFloat(227, 9), ValueConverter.toFloat(227, 9), ValueConverter.toFloat(227, 9));
    public final static RgbColorValue white255Two         = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue gray160Two          = RgbColorValue.rgb2(ValueConverter.toFloat(160, 9), ValueConverter.toFloat(160, 9), ValueConverter.toFloat(160, 9));
    public final static RgbColorValue white255Three       = RgbColorValue.rgb2(ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    public final static RgbColorValue gray100             = RgbColorValue.rgb2(ValueConverter.toFloat(100, 9), ValueConverter.toFloat(100, 9), ValueConverter.toFloat(100, 9));
    public final static RgbColorValue blackFive           = RgbColorValue.rgb2(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9), ValueConverter.toFloat(0, 9));
    /**
     * The only colour built with rgba instead of rgb2, taking four converted numbers (0, 255, 255,
     * 255) rather than three; which argument rgba treats as which channel is set by RgbColorValue,
     * so the order here must follow its parameter order.
     */
    public final static RgbColorValue blackBlueWhite      = RgbColorValue.rgba(ValueConverter.toFloat(0, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9), ValueConverter.toFloat(255, 9));
    /**
     * Like stretch, obtained by name from CssKeyword.forName with an all-lowercase string; because
     * it is declared last, it is the final field assigned during class initialisation.
     */
    public final static CssKeyword currentColorValue = CssKeyword.forName("currentcolor");
}
