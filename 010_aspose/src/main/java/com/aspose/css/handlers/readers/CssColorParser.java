/*
 * Parses CSS color values from tokens into StyleValue objects and resolves the currentcolor
 * keyword during the cascade. readValue dispatches on the token type: keyword tokens are checked
 * against namedColors and answered with the entry of systemColors under the same key, one token
 * type goes to parseRgb, and tokens whose lower-cased raw text matches functionNames go to
 * parseRgba, parseHsl or parseHsla. Those parsers walk the component tokens through getNext, clamp
 * channels with clampComponent or convert through hslToColor and hueToRgb, and build an
 * RgbColorValue. The two lookup tables and the function-name list are static, filled once by the
 * static initialiser and shared by every instance.
 */
package com.aspose.css.handlers.readers;

import com.aspose.css.Context2;
import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.core.KeywordMap;
import com.aspose.accessors.JavaToken;
import com.aspose.css.handlers.StyleResolver;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.css.handlers.values.RgbColorValue;
import com.aspose.pf4dd765c.css.Token;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.ColorValue;

/**
 * Subclasses inherit the token-to-color parsing and the currentcolor resolution; anything not
 * overridden here, such as getDefault, createError and the fallback resolveValue, comes from
 * NullableReader.
 */
public abstract class CssColorParser extends NullableReader {
    /**
     * Lower-cased function prefixes, each with its opening parenthesis; readValue relies on their
     * positions, so index 0 must stay "rgba(", 1 "hsl(" and 2 "hsla(".
     */
    private static final DrawingElementNames functionNames;
    /**
     * Lower-case color keyword to StyleValue; readValue uses it only to test whether a keyword is
     * known, and newReader hands this same static instance to callers.
     */
    private static KeywordMap<StyleValue> namedColors;
    /**
     * Same keys as namedColors, each mapped to a second StyleValue; readValue returns these
     * values, so this table decides what a recognised keyword actually parses to.
     */
    private static KeywordMap<StyleValue> systemColors;

    /**
     * No per-instance state: all lookup data is static and set up in the static initialiser.
     */
    public CssColorParser() {
    }

    static {
        // The map is created and assigned to namedColors first, so every following put lands in
        // the shared table; keys are lower case because readValue lower-cases keyword text before
        // lookup.
        KeywordMap<StyleValue> keywordMap = new KeywordMap<>();
        namedColors = keywordMap;
        keywordMap.put("aliceblue", CssKeywords.aliceBlue);
        namedColors.put("antiquewhite", CssKeywords.antiqueWhite);
        namedColors.put("aqua", CssKeywords.aqua);
        namedColors.put("aquamarine", CssKeywords.aquamarine);
        namedColors.put("azure", CssKeywords.azure);
        namedColors.put("beige", CssKeywords.beige);
        namedColors.put("bisque", CssKeywords.bisque);
        namedColors.put("black", CssKeywords.black);
        namedColors.put("blanchedalmond", CssKeywords.blanchedAlmond);
        namedColors.put("blue", CssKeywords.blue);
        namedColors.put("blueviolet", CssKeywords.blueViolet);
        namedColors.put("brown", CssKeywords.brown);
        namedColors.put("burlywood", CssKeywords.burlywood);
        namedColors.put("cadetblue", CssKeywords.cadetBlue);
        namedColors.put("chartreuse", CssKeywords.chartreuse);
        namedColors.put("chocolate", CssKeywords.chocolate);
        namedColors.put("coral", CssKeywords.coral);
        namedColors.put("cornflowerblue", CssKeywords.cornflowerBlue);
        namedColors.put("cornsilk", CssKeywords.cornsilk);
        namedColors.put("crimson", CssKeywords.crimson);
        namedColors.put("cyan", CssKeywords.cyan);
        namedColors.put("darkblue", CssKeywords.darkBlue);
        namedColors.put("darkcyan", CssKeywords.darkCyan);
        namedColors.put("darkgoldenrod", CssKeywords.darkGoldenrod);
        namedColors.put("darkgray", CssKeywords.darkGray);
        namedColors.put("darkgreen", CssKeywords.darkGreen);
        namedColors.put("darkgrey", CssKeywords.darkGrey);
        namedColors.put("darkkhaki", CssKeywords.darkKhaki);
        namedColors.put("darkmagenta", CssKeywords.darkMagenta);
        namedColors.put("darkolivegreen", CssKeywords.darkOliveGreen);
        namedColors.put("darkorange", CssKeywords.darkOrange);
        namedColors.put("darkorchid", CssKeywords.darkOrchid);
        namedColors.put("darkred", CssKeywords.darkRed);
        namedColors.put("darksalmon", CssKeywords.darkSalmon);
        namedColors.put("darkseagreen", CssKeywords.darkSeaGreen);
        namedColors.put("darkslateblue", CssKeywords.darkSlateBlue);
        namedColors.put("darkslategray", CssKeywords.darkSlateGray);
        namedColors.put("darkslategrey", CssKeywords.darkSlateGrey);
        namedColors.put("darkturquoise", CssKeywords.darkTurquoise);
        namedColors.put("darkviolet", CssKeywords.darkViolet);
        namedColors.put("deeppink", CssKeywords.deepPink);
        namedColors.put("deepskyblue", CssKeywords.deepSkyBlue);
        namedColors.put("dimgray", CssKeywords.dimGray);
        namedColors.put("dimgrey", CssKeywords.dimGrey);
        namedColors.put("dodgerblue", CssKeywords.dodgerBlue);
        namedColors.put("firebrick", CssKeywords.firebrick);
        namedColors.put("floralwhite", CssKeywords.floralWhite);
        namedColors.put("forestgreen", CssKeywords.forestGreen);
        namedColors.put("fuchsia", CssKeywords.fuchsia);
        namedColors.put("gainsboro", CssKeywords.gainsboro);
        namedColors.put("ghostwhite", CssKeywords.ghostWhite);
        namedColors.put("gold", CssKeywords.gold);
        namedColors.put("goldenrod", CssKeywords.goldenrod);
        namedColors.put("gray", CssKeywords.gray);
        namedColors.put("green", CssKeywords.green);
        namedColors.put("greenyellow", CssKeywords.greenYellow);
        namedColors.put("grey", CssKeywords.grey);
        namedColors.put("honeydew", CssKeywords.honeydew);
        namedColors.put("hotpink", CssKeywords.hotPink);
        namedColors.put("indianred", CssKeywords.indianRed);
        namedColors.put("indigo", CssKeywords.indigo);
        namedColors.put("ivory", CssKeywords.ivory);
        namedColors.put("khaki", CssKeywords.khaki);
        namedColors.put("lavender", CssKeywords.lavender);
        namedColors.put("lavenderblush", CssKeywords.lavenderBlush);
        namedColors.put("lawngreen", CssKeywords.lawnGreen);
        namedColors.put("lemonchiffon", CssKeywords.lemonChiffon);
        namedColors.put("lightblue", CssKeywords.lightBlue);
        namedColors.put("lightcoral", CssKeywords.lightCoral);
        namedColors.put("lightcyan", CssKeywords.lightCyan);
        namedColors.put("lightgoldenrodyellow", CssKeywords.lightGoldenrodYellow);
        namedColors.put("lightgray", CssKeywords.lightGray);
        namedColors.put("lightgreen", CssKeywords.lightGreen);
        namedColors.put("lightgrey", CssKeywords.lightGrey);
        namedColors.put("lightpink", CssKeywords.lightPink);
        namedColors.put("lightsalmon", CssKeywords.lightSalmon);
        namedColors.put("lightseagreen", CssKeywords.lightSeaGreen);
        namedColors.put("lightskyblue", CssKeywords.lightSkyBlue);
        namedColors.put("lightslategray", CssKeywords.lightSlateGray);
        namedColors.put("lightslategrey", CssKeywords.lightSlateGrey);
        namedColors.put("lightsteelblue", CssKeywords.lightSteelBlue);
        namedColors.put("lightyellow", CssKeywords.lightYellow);
        namedColors.put("lime", CssKeywords.lime);
        namedColors.put("limegreen", CssKeywords.limeGreen);
        namedColors.put("linen", CssKeywords.linen);
        namedColors.put("magenta", CssKeywords.magenta);
        namedColors.put("maroon", CssKeywords.maroon);
        namedColors.put("mediumaquamarine", CssKeywords.mediumAquamarine);
        namedColors.put("mediumblue", CssKeywords.mediumBlue);
        namedColors.put("mediumorchid", CssKeywords.mediumOrchid);
        namedColors.put("mediumpurple", CssKeywords.mediumPurple);
        namedColors.put("mediumseagreen", CssKeywords.mediumSeaGreen);
        namedColors.put("mediumslateblue", CssKeywords.mediumSlateBlue);
        namedColors.put("mediumspringgreen", CssKeywords.mediumSpringGreen);
        namedColors.put("mediumturquoise", CssKeywords.mediumTurquoise);
        namedColors.put("mediumvioletred", CssKeywords.mediumVioletRed);
        namedColors.put("midnightblue", CssKeywords.midnightBlue);
        namedColors.put("mintcream", CssKeywords.mintCream);
        namedColors.put("mistyrose", CssKeywords.mistyRose);
        namedColors.put("moccasin", CssKeywords.moccasin);
        namedColors.put("navajowhite", CssKeywords.navajoWhite);
        namedColors.put("navy", CssKeywords.navy);
        namedColors.put("oldlace", CssKeywords.oldLace);
        namedColors.put("olive", CssKeywords.olive);
        namedColors.put("olivedrab", CssKeywords.oliveDrab);
        namedColors.put("orange", CssKeywords.orange);
        namedColors.put("orangered", CssKeywords.orangeRed);
        namedColors.put("orchid", CssKeywords.orchid);
        namedColors.put("palegoldenrod", CssKeywords.paleGoldenrod);
        namedColors.put("palegreen", CssKeywords.paleGreen);
        namedColors.put("paleturquoise", CssKeywords.paleTurquoise);
        namedColors.put("palevioletred", CssKeywords.paleVioletRed);
        namedColors.put("papayawhip", CssKeywords.papayaWhip);
        namedColors.put("peachpuff", CssKeywords.peachPuff);
        namedColors.put("peru", CssKeywords.peru);
        namedColors.put("pink", CssKeywords.pink);
        namedColors.put("plum", CssKeywords.plum);
        namedColors.put("powderblue", CssKeywords.powderBlue);
        namedColors.put("purple", CssKeywords.purple);
        namedColors.put("red", CssKeywords.red);
        namedColors.put("rosybrown", CssKeywords.rosyBrown);
        namedColors.put("royalblue", CssKeywords.royalBlue);
        namedColors.put("saddlebrown", CssKeywords.saddleBrown);
        namedColors.put("salmon", CssKeywords.salmon);
        namedColors.put("sandybrown", CssKeywords.sandyBrown);
        namedColors.put("seagreen", CssKeywords.seaGreen);
        namedColors.put("seashell", CssKeywords.seaShell);
        namedColors.put("sienna", CssKeywords.sienna);
        namedColors.put("silver", CssKeywords.silver);
        namedColors.put("skyblue", CssKeywords.skyBlue);
        namedColors.put("slateblue", CssKeywords.slateBlue);
        namedColors.put("slategray", CssKeywords.slateGray);
        namedColors.put("slategrey", CssKeywords.slateGrey);
        namedColors.put("snow", CssKeywords.snow);
        namedColors.put("springgreen", CssKeywords.springGreen);
        namedColors.put("steelblue", CssKeywords.steelBlue);
        namedColors.put("tan", CssKeywords.tan);
        namedColors.put("teal", CssKeywords.teal);
        namedColors.put("thistle", CssKeywords.thistle);
        namedColors.put("tomato", CssKeywords.tomato);
        namedColors.put("turquoise", CssKeywords.turquoise);
        namedColors.put("violet", CssKeywords.violet);
        namedColors.put("wheat", CssKeywords.wheat);
        namedColors.put("white", CssKeywords.white);
        namedColors.put("whitesmoke", CssKeywords.whiteSmoke);
        namedColors.put("yellow", CssKeywords.yellow);
        namedColors.put("yellowgreen", CssKeywords.yellowGreen);
        // transparent and the system keywords that follow are stored in the same table as the
        // named colors, so readValue accepts them through the same single lookup.
        namedColors.put("transparent", CssKeywords.transparentKeyword);
        namedColors.put("activeborder", CssKeywords.activeBorder);
        namedColors.put("activecaption", CssKeywords.activeCaption);
        namedColors.put("appworkspace", CssKeywords.appWorkspace);
        namedColors.put("background", CssKeywords.background);
        namedColors.put("buttonface", CssKeywords.buttonFaceKeyword);
        namedColors.put("buttonhighlight", CssKeywords.buttonHighlightKeyword);
        namedColors.put("buttonshadow", CssKeywords.buttonShadowKeyword);
        namedColors.put("buttontext", CssKeywords.buttonTextKeyword);
        namedColors.put("captiontext", CssKeywords.captionTextKeyword);
        namedColors.put("graytext", CssKeywords.grayTextKeyword);
        namedColors.put("highlight", CssKeywords.highlightKeyword);
        namedColors.put("highlighttext", CssKeywords.highlightTextKeyword);
        namedColors.put("inactiveborder", CssKeywords.inactiveBorderKeyword);
        namedColors.put("inactivecaption", CssKeywords.inactiveCaptionKeyword);
        namedColors.put("inactivecaptiontext", CssKeywords.inactiveCaptionTextKeyword);
        namedColors.put("infobackground", CssKeywords.infoBackgroundKeyword);
        namedColors.put("infotext", CssKeywords.infoTextKeyword);
        namedColors.put("menu", CssKeywords.menuKeyword);
        namedColors.put("menutext", CssKeywords.menuTextKeyword);
        namedColors.put("scrollbar", CssKeywords.scrollbarKeyword);
        namedColors.put("threeddarkshadow", CssKeywords.threeDDarkShadowKeyword);
        namedColors.put("threedface", CssKeywords.threeDFaceKeyword);
        namedColors.put("threedhighlight", CssKeywords.threeDHighlightKeyword);
        namedColors.put("threedlightshadow", CssKeywords.threeDLightShadowKeyword);
        namedColors.put("threedshadow", CssKeywords.threeDShadowKeyword);
        namedColors.put("window", CssKeywords.windowKeyword);
        namedColors.put("windowframe", CssKeywords.windowFrameKeyword);
        namedColors.put("windowtext", CssKeywords.windowTextKeyword);
        // Every key here must also exist in namedColors and vice versa: readValue tests membership
        // in namedColors but returns systemColors.get for the same key, and the null check in
        // readValue shows a miss yields null, so a key added to namedColors alone would make
        // readValue return null.
        KeywordMap<StyleValue> keywordMap2 = new KeywordMap<>();
        systemColors = keywordMap2;
        keywordMap2.put("aliceblue", CssKeywords.aliceBlue2);
        systemColors.put("antiquewhite", CssKeywords.antiqueWhite2);
        systemColors.put("aqua", CssKeywords.aqua2);
        systemColors.put("aquamarine", CssKeywords.aquamarine2);
        systemColors.put("azure", CssKeywords.azure2);
        systemColors.put("beige", CssKeywords.beige2);
        systemColors.put("bisque", CssKeywords.bisque2);
        systemColors.put("black", CssKeywords.black2);
        systemColors.put("blanchedalmond", CssKeywords.blanchedAlmond2);
        systemColors.put("blue", CssKeywords.blue2);
        systemColors.put("blueviolet", CssKeywords.blueViolet2);
        systemColors.put("brown", CssKeywords.brown2);
        systemColors.put("burlywood", CssKeywords.burlyWood);
        systemColors.put("cadetblue", CssKeywords.cadetBlue2);
        systemColors.put("chartreuse", CssKeywords.chartreuse2);
        systemColors.put("chocolate", CssKeywords.chocolate2);
        systemColors.put("coral", CssKeywords.coral2);
        systemColors.put("cornflowerblue", CssKeywords.cornflowerBlue2);
        systemColors.put("cornsilk", CssKeywords.cornsilk2);
        systemColors.put("crimson", CssKeywords.crimson2);
        systemColors.put("cyan", CssKeywords.cyan2);
        systemColors.put("darkblue", CssKeywords.darkBlue2);
        systemColors.put("darkcyan", CssKeywords.darkCyan2);
        systemColors.put("darkgoldenrod", CssKeywords.darkGoldenrod2);
        systemColors.put("darkgray", CssKeywords.darkGray2);
        systemColors.put("darkgreen", CssKeywords.darkGreen2);
        systemColors.put("darkgrey", CssKeywords.darkGrey2);
        systemColors.put("darkkhaki", CssKeywords.darkKhaki2);
        systemColors.put("darkmagenta", CssKeywords.darkMagenta2);
        systemColors.put("darkolivegreen", CssKeywords.darkOliveGreen2);
        systemColors.put("darkorange", CssKeywords.darkOrange2);
        systemColors.put("darkorchid", CssKeywords.darkOrchid2);
        systemColors.put("darkred", CssKeywords.darkRed2);
        systemColors.put("darksalmon", CssKeywords.darkSalmon2);
        systemColors.put("darkseagreen", CssKeywords.darkSeaGreen2);
        systemColors.put("darkslateblue", CssKeywords.darkSlateBlue2);
        systemColors.put("darkslategray", CssKeywords.darkSlateGray2);
        systemColors.put("darkslategrey", CssKeywords.darkSlateGray22);
        systemColors.put("darkturquoise", CssKeywords.darkTurquoise2);
        systemColors.put("darkviolet", CssKeywords.darkViolet2);
        systemColors.put("deeppink", CssKeywords.deepPink2);
        systemColors.put("deepskyblue", CssKeywords.deepSkyBlue2);
        systemColors.put("dimgray", CssKeywords.dimGray2);
        systemColors.put("dimgrey", CssKeywords.dimGray22);
        systemColors.put("dodgerblue", CssKeywords.dodgerBlue2);
        systemColors.put("firebrick", CssKeywords.fireBrick);
        systemColors.put("floralwhite", CssKeywords.floralWhite2);
        systemColors.put("forestgreen", CssKeywords.forestGreen2);
        systemColors.put("fuchsia", CssKeywords.fuchsia2);
        systemColors.put("gainsboro", CssKeywords.gainsboro2);
        systemColors.put("ghostwhite", CssKeywords.ghostWhite2);
        systemColors.put("gold", CssKeywords.gold2);
        systemColors.put("goldenrod", CssKeywords.goldenRod);
        systemColors.put("gray", CssKeywords.gray2);
        systemColors.put("green", CssKeywords.green2);
        systemColors.put("greenyellow", CssKeywords.greenYellow2);
        systemColors.put("grey", CssKeywords.gray22);
        systemColors.put("honeydew", CssKeywords.honeyDew);
        systemColors.put("hotpink", CssKeywords.hotPink2);
        systemColors.put("indianred", CssKeywords.indianRed2);
        systemColors.put("indigo", CssKeywords.indigo2);
        systemColors.put("ivory", CssKeywords.ivory2);
        systemColors.put("khaki", CssKeywords.khaki2);
        systemColors.put("lavender", CssKeywords.lavender2);
        systemColors.put("lavenderblush", CssKeywords.lavenderBlush2);
        systemColors.put("lawngreen", CssKeywords.lawnGreen2);
        systemColors.put("lemonchiffon", CssKeywords.lemonChiffon2);
        systemColors.put("lightblue", CssKeywords.lightBlue2);
        systemColors.put("lightcoral", CssKeywords.lightCoral2);
        systemColors.put("lightcyan", CssKeywords.lightCyan2);
        systemColors.put("lightgoldenrodyellow", CssKeywords.lightGoldenRodYellow);
        systemColors.put("lightgray", CssKeywords.lightGray2);
        systemColors.put("lightgreen", CssKeywords.lightGreen2);
        systemColors.put("lightgrey", CssKeywords.lightGrey2);
        systemColors.put("lightpink", CssKeywords.lightPink2);
        systemColors.put("lightsalmon", CssKeywords.lightSalmon2);
        systemColors.put("lightseagreen", CssKeywords.lightSeaGreen2);
        systemColors.put("lightskyblue", CssKeywords.lightSkyBlue2);
        systemColors.put("lightslategray", CssKeywords.lightSlateGray2);
        systemColors.put("lightslategrey", CssKeywords.lightSlateGray22);
        systemColors.put("lightsteelblue", CssKeywords.lightSteelBlue2);
        systemColors.put("lightyellow", CssKeywords.lightYellow2);
        systemColors.put("lime", CssKeywords.lime2);
        systemColors.put("limegreen", CssKeywords.limeGreen2);
        systemColors.put("linen", CssKeywords.linen2);
        systemColors.put("magenta", CssKeywords.magenta2);
        systemColors.put("maroon", CssKeywords.maroon2);
        systemColors.put("mediumaquamarine", CssKeywords.mediumAquamarine2);
        systemColors.put("mediumblue", CssKeywords.mediumBlue2);
        systemColors.put("mediumorchid", CssKeywords.mediumOrchid2);
        systemColors.put("mediumpurple", CssKeywords.mediumPurple2);
        systemColors.put("mediumseagreen", CssKeywords.mediumSeaGreen2);
        systemColors.put("mediumslateblue", CssKeywords.mediumSlateBlue2);
        systemColors.put("mediumspringgreen", CssKeywords.mediumSpringGreen2);
        systemColors.put("mediumturquoise", CssKeywords.mediumTurquoise2);
        systemColors.put("mediumvioletred", CssKeywords.mediumVioletRed2);
        systemColors.put("midnightblue", CssKeywords.midnightBlue2);
        systemColors.put("mintcream", CssKeywords.mintCream2);
        systemColors.put("mistyrose", CssKeywords.mistyRose2);
        systemColors.put("moccasin", CssKeywords.moccasin2);
        systemColors.put("navajowhite", CssKeywords.navajoWhite2);
        systemColors.put("navy", CssKeywords.navy2);
        systemColors.put("oldlace", CssKeywords.oldLace2);
        systemColors.put("olive", CssKeywords.olive2);
        systemColors.put("olivedrab", CssKeywords.oliveDrab2);
        systemColors.put("orange", CssKeywords.orange2);
        systemColors.put("orangered", CssKeywords.orangeRed2);
        systemColors.put("orchid", CssKeywords.orchid2);
        systemColors.put("palegoldenrod", CssKeywords.paleGoldenrod2);
        systemColors.put("palegreen", CssKeywords.paleGreen2);
        systemColors.put("paleturquoise", CssKeywords.paleTurquoise2);
        systemColors.put("palevioletred", CssKeywords.paleVioletRed2);
        systemColors.put("papayawhip", CssKeywords.papayaWhip2);
        systemColors.put("peachpuff", CssKeywords.peachPuff2);
        systemColors.put("peru", CssKeywords.peru2);
        systemColors.put("pink", CssKeywords.pink2);
        systemColors.put("plum", CssKeywords.plum2);
        systemColors.put("powderblue", CssKeywords.powderBlue2);
        systemColors.put("purple", CssKeywords.purple2);
        systemColors.put("red", CssKeywords.red2);
        systemColors.put("rosybrown", CssKeywords.rosyBrown2);
        systemColors.put("royalblue", CssKeywords.royalBlue2);
        systemColors.put("saddlebrown", CssKeywords.saddleBrown2);
        systemColors.put("salmon", CssKeywords.salmon2);
        systemColors.put("sandybrown", CssKeywords.sandyBrown2);
        systemColors.put("seagreen", CssKeywords.seaGreen2);
        systemColors.put("seashell", CssKeywords.seaShell2);
        systemColors.put("sienna", CssKeywords.sienna2);
        systemColors.put("silver", CssKeywords.silver2);
        systemColors.put("skyblue", CssKeywords.skyBlue2);
        systemColors.put("slateblue", CssKeywords.slateBlue2);
        systemColors.put("slategray", CssKeywords.slateGray2);
        systemColors.put("slategrey", CssKeywords.slateGrayAlt);
        systemColors.put("snow", CssKeywords.snow2);
        systemColors.put("springgreen", CssKeywords.springGreen2);
        systemColors.put("steelblue", CssKeywords.steelBlueDark);
        systemColors.put("tan", CssKeywords.tan2);
        systemColors.put("teal", CssKeywords.teal2);
        systemColors.put("thistle", CssKeywords.thistle2);
        systemColors.put("tomato", CssKeywords.tomato2);
        systemColors.put("turquoise", CssKeywords.turquoise2);
        systemColors.put("violet", CssKeywords.violet2);
        systemColors.put("wheat", CssKeywords.wheat2);
        systemColors.put("white", CssKeywords.white2);
        systemColors.put("whitesmoke", CssKeywords.whiteSmoke2);
        systemColors.put("yellow", CssKeywords.yellow2);
        systemColors.put("yellowgreen", CssKeywords.yellowGreen2);
        // From here on the keyword set matches the tail of namedColors, but each key maps to a
        // different CssKeywords constant, which is what readValue returns for that keyword.
        systemColors.put("transparent", CssKeywords.blackBlueWhite);
        systemColors.put("activeborder", CssKeywords.gray180);
        systemColors.put("activecaption", CssKeywords.lightSteelBlue3);
        systemColors.put("appworkspace", CssKeywords.gray171);
        systemColors.put("background", CssKeywords.black3);
        systemColors.put("buttonface", CssKeywords.gray240);
        systemColors.put("buttonhighlight", CssKeywords.white255);
        systemColors.put("buttonshadow", CssKeywords.gray160);
        systemColors.put("buttontext", CssKeywords.blackAlt);
        systemColors.put("captiontext", CssKeywords.blackAltTwo);
        systemColors.put("graytext", CssKeywords.gray109);
        systemColors.put("highlight", CssKeywords.dodgerBlueLight);
        systemColors.put("highlighttext", CssKeywords.white255Alt);
        systemColors.put("inactiveborder", CssKeywords.iceWhite);
        systemColors.put("inactivecaption", CssKeywords.lightSlate);
        systemColors.put("inactivecaptiontext", CssKeywords.darkSlate);
        systemColors.put("infobackground", CssKeywords.lightYellow3);
        systemColors.put("infotext", CssKeywords.blackThree);
        systemColors.put("menu", CssKeywords.gray240Alt);
        systemColors.put("menutext", CssKeywords.blackFour);
        systemColors.put("scrollbar", CssKeywords.gray200);
        systemColors.put("threeddarkshadow", CssKeywords.dimGray3);
        systemColors.put("threedface", CssKeywords.gray240Two);
        systemColors.put("threedhighlight", CssKeywords.gray227);
        systemColors.put("threedlightshadow", CssKeywords.white255Two);
        systemColors.put("threedshadow", CssKeywords.gray160Two);
        systemColors.put("window", CssKeywords.white255Three);
        systemColors.put("windowframe", CssKeywords.gray100);
        systemColors.put("windowtext", CssKeywords.blackFive);
        // Built last; the order of the three names fixes the case numbers of the function switch
        // in readValue.
        functionNames = new DrawingElementNames("rgba(", "hsl(", "hsla(");
    }

    /**
     * Returns the shared static namedColors map itself, so any change a caller makes to it alters
     * keyword recognition in readValue for every instance.
     */
    @Override
    public KeywordMap<StyleValue> newReader() {
        return namedColors;
    }

    /**
     * Throws through createError or createErrorForCode instead of returning null on input it does
     * not recognise, so callers must expect an exception for an unsupported token.
     */
    @Override
    public StyleValue readValue(Token current, StyleResolver resolver) {
        switch (current.getType()) {
            // This token type is answered with the fixed CssKeywords.handler constant without
            // reading the token text.
            case 12:
                return CssKeywords.handler;
            // parseRgb receives the token's value token, which is the first channel; the remaining
            // channels are reached by following getNext from there.
            case 27:
                return parseRgb(current.getValueToken());
            case 35:
                // Lower-casing makes the match case-insensitive: for example "Red" and "RED" both
                // become "red" and hit the same table entries.
                String lcName = StringHelper.toLowerInvariant(current.getText());
                StyleValue res = newReader().get(lcName);
                // A hit in namedColors only confirms the keyword; the value returned comes from
                // systemColors under the same lower-case key.
                if (res != null) {
                    return systemColors.get(lcName);
                }
                // currentcolor is not in either table, so it is checked separately and returns the
                // marker that resolveValue later replaces with an inherited color.
                if ("currentcolor".equals(lcName)) {
                    return CssKeywords.currentColorValue;
                }
                // The error is built from the original, non-lower-cased text, so messages show the
                // keyword as written.
                throw createError(current.getText());
            case 41:
                // The raw text is matched with its parenthesis, as stored in functionNames; for
                // example "HSLA(" lower-cases to "hsla(", gives index 2 and is parsed by
                // parseHsla.
                String lcText = StringHelper.toLowerInvariant(current.getRawText());
                switch (functionNames.indexOf(lcText)) {
                    case 0:
                        return parseRgba(current.getValueToken());
                    case 1:
                        return parseHsl(current.getValueToken());
                    case 2:
                        return parseHsla(current.getValueToken());
                    // A raw text not among the three names (indexOf gives no position from 0 to 2)
                    // is rejected with an error built from the token type.
                    default:
                        throw createErrorForCode(current.getType());
                }
            // Every other token type is rejected, so this reader accepts only the four token types
            // handled above.
            default:
                throw createErrorForCode(current.getType());
        }
    }

    /**
     * Only the currentcolor marker gets special handling; it is replaced by the value stored under
     * JavaToken.KEY_TOKEN, taken from the same context or, when that entry is the one being
     * resolved, from the parent element's context.
     */
    @Override
    public StyleValue resolveValue(Context2 context, StyleResolver rule, String name, PageRuleBlock selector, StyleValue input, int index) {
        // The check is by reference, so only the shared CssKeywords.currentColorValue instance
        // triggers the special path; every other value goes to the inherited resolution.
        if (CssKeywords.currentColorValue != input) {
            return super.resolveValue(context, rule, name, selector, input, index);
        }
        // Finds where the entry keyed by JavaToken.KEY_TOKEN sits in the rule, so its resolved
        // value can stand in for currentcolor.
        int currentIndex = rule.indexOfKey(JavaToken.KEY_TOKEN);
        // When currentcolor appears in some other entry, the answer is that entry resolved in the
        // same context; resolving it here in the same context would refer back to itself.
        if (index != currentIndex) {
            return rule.resolveValue(context, name, currentIndex);
        }
        // The context is cast to ElementImpl and its parent looked up, so the value is taken from
        // the parent element's resolution of the same entry.
        Context2 parent = StyleResolver.findParent(ValueConverter.cast(context, ElementImpl.class));
        if (parent != null) {
            return rule.resolveValue(parent, name, currentIndex);
        }
        // With no parent element, such as at the root, the reader's default value is used.
        return getDefault();
    }

    /**
     * Reads three channels starting at token, each stepping over one following type-0 token if
     * present, so components may sit directly next to each other or be separated by one such
     * token.
     */
    private static StyleValue parseRgb(Token token) {
        // Each channel is clamped by clampComponent; for example 300 gives 255, -5 gives 0, and a
        // type-23 token with value 50 is scaled to 50 * 255 / 100 = 127.5 before integer
        // conversion.
        int r = clampComponent(token.getFloatValue(), token.getType() == 23);
        Token next = token.getNext();
        // Only a single type-0 token is skipped; the next token is then read as the following
        // channel whatever its type.
        if (next.getType() == 0) {
            next = next.getNext();
        }
        int g = clampComponent(next.getFloatValue(), next.getType() == 23);
        Token next2 = next.getNext();
        if (next2.getType() == 0) {
            next2 = next2.getNext();
        }
        int b = clampComponent(next2.getFloatValue(), next2.getType() == 23);
        // The clamped integer channels are converted back to floats and passed in red, green, blue
        // order, producing a color without an alpha argument.
        return RgbColorValue.rgb2(ValueConverter.toFloat(r, 9), ValueConverter.toFloat(g, 9), ValueConverter.toFloat(b, 9));
    }

    /**
     * Unlike parseRgb, every step here moves exactly two tokens, so the component tokens must be
     * separated by exactly one token each.
     */
    private static StyleValue parseRgba(Token token) {
        int r = clampComponent(token.getFloatValue(), token.getType() == 23);
        Token next = token.getNext().getNext();
        int g = clampComponent(next.getFloatValue(), next.getType() == 23);
        Token next2 = next.getNext().getNext();
        int b = clampComponent(next2.getFloatValue(), next2.getType() == 23);
        Token next3 = next2.getNext().getNext();
        // Alpha of type 23 keeps its value and later takes the 0 to 100 scaling path; any other
        // alpha is first multiplied by 255, for example 0.5 becomes 127.5 and 2 becomes 510, then
        // converted to an integer and back to float.
        float alphaIn = next3.getType() == 23 ? next3.getFloatValue() : ValueConverter.toFloat(ValueConverter.toInt(next3.getFloatValue() * ValueConverter.toFloat(255, 9), 13), 9);
        // Clamping then bounds the alpha to 0 to 255: the 510 from an alpha of 2 becomes 255, and
        // a type-23 alpha of 50 becomes 50 * 255 / 100 = 127.5 before integer conversion.
        float a = ValueConverter.toFloat(clampComponent(alphaIn, next3.getType() == 23), 9);
        // RgbColorValue.rgba takes alpha first, followed by red, green and blue.
        return RgbColorValue.rgba(a, ValueConverter.toFloat(r, 9), ValueConverter.toFloat(g, 9), ValueConverter.toFloat(b, 9));
    }

    /**
     * Hue is divided by 360 and saturation and lightness by 100 to reach the 0 to 1 range
     * hslToColor expects, with alpha fixed at 1; for example hsl(0, 100, 50) gives h 0, s 1, l 0.5
     * and ends as red 255, green 0, blue 0.
     */
    private static StyleValue parseHsl(Token token) {
        float h = token.getFloatValue() / 360.0f;
        // Each step moves two tokens, so exactly one token must separate the components.
        Token next = token.getNext().getNext();
        float s = next.getFloatValue() / 100.0f;
        Token next2 = next.getNext().getNext();
        float l = next2.getFloatValue() / 100.0f;
        ColorValue color = hslToColor(h, s, l, ValueConverter.toFloat(1, 9)).toRgb();
        // A color whose alpha converts to 255, as it does for the fixed alpha of 1 passed above,
        // is built without an alpha argument; any other alpha goes through rgba.
        if (ValueConverter.toInt(Byte.valueOf(color.getAlpha()), 6) == 255) {
            return RgbColorValue.rgb2(ValueConverter.toFloat(color.getRed(), 6), ValueConverter.toFloat(color.getGreen(), 6), ValueConverter.toFloat(color.getBlue(), 6));
        }
        return RgbColorValue.rgba(ValueConverter.toFloat(color.getAlpha(), 6), ValueConverter.toFloat(color.getRed(), 6), ValueConverter.toFloat(color.getGreen(), 6), ValueConverter.toFloat(color.getBlue(), 6));
    }

    /**
     * Same conversion as parseHsl, but the fourth component is read as the alpha and passed
     * straight to hslToColor.
     */
    private static StyleValue parseHsla(Token token) {
        float h = token.getFloatValue() / 360.0f;
        Token next = token.getNext().getNext();
        float s = next.getFloatValue() / 100.0f;
        Token next2 = next.getNext().getNext();
        float l = next2.getFloatValue() / 100.0f;
        Token next3 = next2.getNext().getNext();
        // The alpha is used as read, not clamped; hslToColor multiplies it by 255, so 0.5 becomes
        // 127.5 before integer conversion.
        float a = next3.getFloatValue();
        ColorValue color = hslToColor(h, s, l, a).toRgb();
        // Only an alpha that converts to 255 yields the opaque rgb2 form; for example an alpha of
        // 1 gives 255 and takes this path.
        if (ValueConverter.toInt(Byte.valueOf(color.getAlpha()), 6) == 255) {
            return RgbColorValue.rgb2(ValueConverter.toFloat(color.getRed(), 6), ValueConverter.toFloat(color.getGreen(), 6), ValueConverter.toFloat(color.getBlue(), 6));
        }
        return RgbColorValue.rgba(ValueConverter.toFloat(color.getAlpha(), 6), ValueConverter.toFloat(color.getRed(), 6), ValueConverter.toFloat(color.getGreen(), 6), ValueConverter.toFloat(color.getBlue(), 6));
    }

    /**
     * Two scales: with fromPercent false the value is clamped to 0 to 255 and converted directly;
     * with it true the value is clamped to 0 to 100 and then mapped onto 0 to 255.
     */
    private static int clampComponent(float value, boolean fromPercent) {
        if (!fromPercent) {
            if (value < 0.0f) {
                return 0;
            }
            if (value > 255.0f) {
                return 255;
            }
            // Values already inside 0 to 255 are converted with ValueConverter.toInt, so any
            // fractional part is handled by that conversion, not here.
            return ValueConverter.toInt(value, 13);
        }
        // Clamping comes before scaling, so 150 is limited to 100 and gives 255, and -10 becomes 0
        // and gives 0.
        if (value < 0.0f) {
            value = ValueConverter.toFloat(0, 9);
        }
        if (value > 100.0f) {
            value = ValueConverter.toFloat(100, 9);
        }
        // For example 40 gives 40 * 255 / 100 = 102, and 50 gives 127.5 before conversion.
        return ValueConverter.toInt((value * ValueConverter.toFloat(255, 9)) / ValueConverter.toFloat(100, 9), 13);
    }

    /**
     * Computes q and p from lightness and saturation, derives each channel by calling hueToRgb
     * with the hue shifted by plus one third, zero and minus one third for red, green and blue,
     * and scales channel results and alpha by 255.
     */
    private static ColorValue hslToColor(float h, float s, float l, float a) {
        // For lightness below 0.5, q is l * (1 + s); otherwise l + s - s * l; for example l 0.5
        // and s 1 take the second branch and give q = 1.
        float q = l < 0.5d ? l * (ValueConverter.toFloat(Integer.valueOf(1), 9) + s) : (l + s) - (s * l);
        // p is 2l minus q; with l 0.5 and q 1 this gives p = 0, so channels range between 0 and 1.
        float p = (l * ValueConverter.toFloat(2, 9)) - q;
        // With h 0, red uses t = 1/3, which falls in the constant-q region of hueToRgb and gives 1
        // * 255 = 255.
        byte r = ValueConverter.toByte(hueToRgb(p, q, h + 0.33333334f) * 255.0f, 13);
        byte g = ValueConverter.toByte(hueToRgb(p, q, h) * 255.0f, 13);
        byte b = ValueConverter.toByte(hueToRgb(p, q, h - 0.33333334f) * 255.0f, 13);
        // Alpha is scaled by 255 here with no clamp, and the channels are passed in alpha, red,
        // green, blue order.
        return ColorValue.of(ValueConverter.toInt(a * 255.0f, 13), ValueConverter.toInt(r, 6), ValueConverter.toInt(g, 6), ValueConverter.toInt(b, 6));
    }

    // One channel of the HSL to RGB conversion; t is the hue shifted for that channel
    private static float hueToRgb(float p, float q, float t) {
        // A single add or subtract wraps t into 0 to 1, which covers the shifted hues when h is
        // itself within 0 to 1; for example h 0 gives blue t = -1/3, which becomes 2/3.
        if (t < 0.0f) {
            t += ValueConverter.toFloat(1, 9);
        }
        if (t > 1.0f) {
            t -= ValueConverter.toFloat(1, 9);
        }
        // Below one sixth the channel rises linearly from p toward q.
        if (ValueConverter.toFloat(6, 9) * t < 1.0f) {
            return p + (q - p) * t * ValueConverter.toFloat(6, 9);
        }
        // From one sixth up to one half the channel stays at q.
        if (ValueConverter.toFloat(2, 9) * t < 1.0f) {
            return q;
        }
        // From one half up to two thirds the channel falls linearly back toward p; at t = 2/3 the
        // result is essentially p, which is why blue comes out as 0 for h 0.
        if (ValueConverter.toFloat(3, 9) * t < 2.0f) {
            return p + (q - p) * (0.6666667f - t) * ValueConverter.toFloat(6, 9);
        }
        // Two thirds and above, the channel stays at p.
        return p;
    }
}
