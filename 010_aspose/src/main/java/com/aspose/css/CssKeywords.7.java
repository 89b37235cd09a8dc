package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;
import com.aspose.css.handlers.values.RgbColorValue;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

// Named CSS keyword and color constants.
public class CssKeywords {
    /**
     * Built from its literal name, so the string must match the CSS keyword spelling exactly.
     */
    public static final CssKeyword stretch = CssKeyword.of("stretch");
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
