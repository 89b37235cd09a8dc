/*
 * Holds shared constants for CSS values: keyword objects that CssKeyword.fromName builds from a
 * lowercase name, and colour values that RgbColorValue.rgb2 builds from three channel numbers.
 * Every field is public, static and final, so each value is created once, in the order written,
 * when the class is first initialized, and other code reads these fields instead of building its
 * own. Each colour channel is first passed through ValueConverter.char_ with the same second
 * argument, 9, before rgb2 receives it. The colour fields are in alphabetical order by colour
 * name.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.RgbColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// Named CSS keywords and the RGB values of the named CSS colours.
public class CssKeywords
{
	/**
	 * This is the only keyword in the block that is not a colour; all the keywords after it,
	 * through transparentKeyword, name colours.
	 */
	public static final CssKeyword stretch = CssKeyword.fromName("stretch");

	/**
	 * The CSS system colour keywords start here and run through windowTextKeyword. Their colour
	 * comes from the user's environment, not from a fixed triple, so they are stored as keywords
	 * and have no RgbColorValue below. Each name string is the lowercase form of the CSS keyword.
	 */
	public static final CssKeyword buttonFaceKeyword = CssKeyword.fromName("buttonface");

	public static final CssKeyword buttonHighlightKeyword = CssKeyword.fromName("buttonhighlight");

	public static final CssKeyword buttonShadowKeyword = CssKeyword.fromName("buttonshadow");

	public static final CssKeyword buttonTextKeyword = CssKeyword.fromName("buttontext");

	public static final CssKeyword captionTextKeyword = CssKeyword.fromName("captiontext");

	public static final CssKeyword grayTextKeyword = CssKeyword.fromName("graytext");

	public static final CssKeyword highlightKeyword = CssKeyword.fromName("highlight");

	public static final CssKeyword highlightTextKeyword = CssKeyword.fromName("highlighttext");

	public static final CssKeyword inactiveBorderKeyword = CssKeyword.fromName("inactiveborder");

	public static final CssKeyword inactiveCaptionKeyword = CssKeyword.fromName("inactivecaption");

	public static final CssKeyword inactiveCaptionTextKeyword = CssKeyword.fromName("inactivecaptiontext");

	public static final CssKeyword infoBackgroundKeyword = CssKeyword.fromName("infobackground");

	public static final CssKeyword infoTextKeyword = CssKeyword.fromName("infotext");

	public static final CssKeyword menuKeyword = CssKeyword.fromName("menu");

	public static final CssKeyword menuTextKeyword = CssKeyword.fromName("menutext");

	public static final CssKeyword scrollbarKeyword = CssKeyword.fromName("scrollbar");

	public static final CssKeyword threeDDarkShadowKeyword = CssKeyword.fromName("threeddarkshadow");

	public static final CssKeyword threeDFaceKeyword = CssKeyword.fromName("threedface");

	public static final CssKeyword threeDHighlightKeyword = CssKeyword.fromName("threedhighlight");

	public static final CssKeyword threeDLightShadowKeyword = CssKeyword.fromName("threedlightshadow");

	public static final CssKeyword threeDShadowKeyword = CssKeyword.fromName("threedshadow");

	public static final CssKeyword windowKeyword = CssKeyword.fromName("window");

	public static final CssKeyword windowFrameKeyword = CssKeyword.fromName("windowframe");

	public static final CssKeyword windowTextKeyword = CssKeyword.fromName("windowtext");

	/**
	 * transparent is also stored as a keyword and not as an RgbColorValue. The three-argument rgb2
	 * calls in this class carry no alpha channel, and CSS gives transparent zero alpha.
	 */
	public static final CssKeyword transparentKeyword = CssKeyword.fromName("transparent");

	/**
	 * Each triple below gives red, green and blue in that order, matching the CSS named-colour
	 * values. For example, aliceblue is #F0F8FF, which gives 0xF0 = 240, 0xF8 = 248 and 0xFF =
	 * 255, the three numbers passed here.
	 */
	public static final RgbColorValue aliceBlue2 = RgbColorValue.rgb2(ValueConverter.char_(240, 9), ValueConverter.char_(248, 9), ValueConverter.char_(255, 9));

	public static final RgbColorValue antiqueWhite2 = RgbColorValue.rgb2(ValueConverter.char_(250, 9), ValueConverter.char_(235, 9), ValueConverter.char_(215, 9));

	/**
	 * CSS defines aqua and cyan as the same colour, so this triple (0, 255, 255) is repeated in
	 * cyan2. If one is changed, the other should be changed to match.
	 */
	public static final RgbColorValue aqua2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(255, 9), ValueConverter.char_(255, 9));

	public static final RgbColorValue aquamarine2 = RgbColorValue.rgb2( ValueConverter.char_(127, 9), ValueConverter.char_(255, 9), ValueConverter.char_(212, 9));

	public static final RgbColorValue azure2 = RgbColorValue.rgb2( ValueConverter.char_(240, 9), ValueConverter.char_(255, 9), ValueConverter.char_(255, 9));

	public static final RgbColorValue beige2 = RgbColorValue.rgb2( ValueConverter.char_(245, 9), ValueConverter.char_(245, 9), ValueConverter.char_(220, 9));

	public static final RgbColorValue bisque2 = RgbColorValue.rgb2( ValueConverter.char_(255, 9), ValueConverter.char_(228, 9), ValueConverter.char_(196, 9));

	/**
	 * All three channels are zero, the lowest channel value. white, if added, would use 255 for
	 * each channel.
	 */
	public static final RgbColorValue black2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(0, 9), ValueConverter.char_(0, 9));

	public static final RgbColorValue blanchedAlmond2 = RgbColorValue.rgb2( ValueConverter.char_(255, 9), ValueConverter.char_(235, 9), ValueConverter.char_(205, 9));

	public static final RgbColorValue blue2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(0, 9), ValueConverter.char_(255, 9));

	public static final RgbColorValue blueViolet2 = RgbColorValue.rgb2( ValueConverter.char_(138, 9), ValueConverter.char_(43, 9), ValueConverter.char_(226, 9));

	public static final RgbColorValue brown2 = RgbColorValue.rgb2( ValueConverter.char_(165, 9), ValueConverter.char_(42, 9), ValueConverter.char_(42, 9));

	/**
	 * Callers must use this field by its exact name, burlyWood. Unlike the fields around it, the
	 * name has no trailing 2.
	 */
	public static final RgbColorValue burlyWood = RgbColorValue.rgb2( ValueConverter.char_(222, 9), ValueConverter.char_(184, 9), ValueConverter.char_(135, 9));

	public static final RgbColorValue cadetBlue2 = RgbColorValue.rgb2( ValueConverter.char_(95, 9), ValueConverter.char_(158, 9), ValueConverter.char_(160, 9));

	public static final RgbColorValue chartreuse2 = RgbColorValue.rgb2( ValueConverter.char_(127, 9), ValueConverter.char_(255, 9), ValueConverter.char_(0, 9));

	public static final RgbColorValue chocolate2 = RgbColorValue.rgb2( ValueConverter.char_(210, 9), ValueConverter.char_(105, 9), ValueConverter.char_(30, 9));

	public static final RgbColorValue coral2 = RgbColorValue.rgb2( ValueConverter.char_(255, 9), ValueConverter.char_(127, 9), ValueConverter.char_(80, 9));

	public static final RgbColorValue cornflowerBlue2 = RgbColorValue.rgb2( ValueConverter.char_(100, 9), ValueConverter.char_(149, 9), ValueConverter.char_(237, 9));

	public static final RgbColorValue cornsilk2 = RgbColorValue.rgb2( ValueConverter.char_(255, 9), ValueConverter.char_(248, 9), ValueConverter.char_(220, 9));

	public static final RgbColorValue crimson2 = RgbColorValue.rgb2( ValueConverter.char_(220, 9), ValueConverter.char_(20, 9), ValueConverter.char_(60, 9));

	/**
	 * The channels are the same as aqua2's (0, 255, 255). The two fields are still created by
	 * separate rgb2 calls.
	 */
	public static final RgbColorValue cyan2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(255, 9), ValueConverter.char_(255, 9));

	/**
	 * The dark variants of the primary colours use 139 (0x8B) in place of 255. darkBlue2 is (0, 0,
	 * 139), and darkCyan2, darkMagenta2 and darkRed2 follow the same pattern.
	 */
	public static final RgbColorValue darkBlue2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(0, 9), ValueConverter.char_(139, 9));

	public static final RgbColorValue darkCyan2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(139, 9), ValueConverter.char_(139, 9));

	public static final RgbColorValue darkGoldenrod2 = RgbColorValue.rgb2( ValueConverter.char_(184, 9), ValueConverter.char_(134, 9), ValueConverter.char_(11, 9));

	/**
	 * CSS accepts both the "gray" and "grey" spellings. darkGray2 and darkGrey2 therefore hold the
	 * same triple, (169, 169, 169), and must be kept equal.
	 */
	public static final RgbColorValue darkGray2 = RgbColorValue.rgb2( ValueConverter.char_(169, 9), ValueConverter.char_(169, 9), ValueConverter.char_(169, 9));

	/**
	 * darkGreen uses 100 for green, not the 139 used by the other dark variants. CSS defines
	 * darkgreen as #006400, and 0x64 = 100.
	 */
	public static final RgbColorValue darkGreen2 = RgbColorValue.rgb2( ValueConverter.char_(0, 9), ValueConverter.char_(100, 9), ValueConverter.char_(0, 9));

	public static final RgbColorValue darkGrey2 = RgbColorValue.rgb2( ValueConverter.char_(169, 9), ValueConverter.char_(169, 9), ValueConverter.char_(169, 9));

	public static final RgbColorValue darkKhaki2 = RgbColorValue.rgb2( ValueConverter.char_(189, 9), ValueConverter.char_(183, 9), ValueConverter.char_(107, 9));

	public static final RgbColorValue darkMagenta2 = RgbColorValue.rgb2( ValueConverter.char_(139, 9), ValueConverter.char_(0, 9), ValueConverter.char_(139, 9));

	public static final RgbColorValue darkOliveGreen2 = RgbColorValue.rgb2( ValueConverter.char_(85, 9), ValueConverter.char_(107, 9), ValueConverter.char_(47, 9));

	/**
	 * darkorange is #FF8C00, so red is 255, green is 0x8C = 140 and blue is 0.
	 */
	public static final RgbColorValue darkOrange2 = RgbColorValue.rgb2( ValueConverter.char_(255, 9), ValueConverter.char_(140, 9), ValueConverter.char_(0, 9));

	public static final RgbColorValue darkOrchid2 = RgbColorValue.rgb2( ValueConverter.char_(153, 9), ValueConverter.char_(50, 9), ValueConverter.char_(204, 9));

	public static final RgbColorValue darkRed2 = RgbColorValue.rgb2( ValueConverter.char_(139, 9), ValueConverter.char_(0, 9), ValueConverter.char_(0, 9));

	public static final RgbColorValue darkSalmon2 = RgbColorValue.rgb2( ValueConverter.char_(233, 9), ValueConverter.char_(150, 9), ValueConverter.char_(122, 9));

	public static final RgbColorValue darkSeaGreen2 = RgbColorValue.rgb2( ValueConverter.char_(143, 9), ValueConverter.char_(188, 9), ValueConverter.char_(143, 9));

	/**
	 * darkslateblue is #483D8B, which gives 0x48 = 72, 0x3D = 61 and 0x8B = 139. Any colour added
	 * after this field should keep the alphabetical order.
	 */
	public static final RgbColorValue darkSlateBlue2 = RgbColorValue.rgb2( ValueConverter.char_(72, 9), ValueConverter.char_(61, 9), ValueConverter.char_(139, 9));

}
