/*
 * Parses color values into Node2 results: named and system color names, the currentcolor and
 * initial keywords, three- and four-component RGB lists, and HSL functions with or without alpha.
 * Two static tables, filled once in the static initializer with the same names, map each name to a
 * keyword node (exposed through getColorTable) and to a concrete color node (returned by
 * parseValue). parseValue dispatches on the value's numeric type and hands the argument chain from
 * getUnit() to one parse helper, which walks it with getNext(). RGB components pass through
 * toColorComponent for clamping, while HSL inputs are normalized and converted by hslToArgb and
 * hueToChannel before CssColor builds the result node.
 */
package com.belvovio.parser.internal.css.base;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.core.api.impl.css.reflection2.ToIntHelper;
import com.belvovio.parser.internal.css.rules.StyleContext;
import com.belvovio.parser.internal.c.a.i.t.settings.StringDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.value.CssColor;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.Keywords;
import com.belvovio.parser.internal.css.values2.CssValue;

/**
 * Every field here is static, so all subclass instances share the same name tables and function
 * index.
 */
public abstract class CssColorParser extends CellsProduct
{
  // Color names mapped to their keyword values
  private static StringDictionary<Node2> namedColorKeywords = new StringDictionary<Node2>();
  
  // Color names mapped to their concrete color values
  private static StringDictionary<Node2> namedColorValues;
  
  /**
   * Order matters: parseValue maps index 0 to parseRgba, 1 to parseHsl and 2 to parseHsla, so
   * reordering these names changes which parser runs for a function. The stored names end with an
   * opening parenthesis, so lookups compare against names in that form.
   */
  private static final KeywordIndex colorFunctionNames;
  
  /**
   * Returns the keyword table, not namedColorValues, so callers see keyword nodes such as
   * Keywords.keywordRed rather than the concrete color nodes parseValue returns for the same
   * names.
   */
  @Override
  public StringDictionary<Node2> getColorTable()
  {
    return namedColorKeywords;
  }
  
  /**
   * Runs once at class initialization. namedColorKeywords already exists from its declaration,
   * namedColorValues is created partway through, and colorFunctionNames, being final, gets its
   * only assignment at the end of this block.
   */
  static
  {
    // Every key is lowercase because parseValue lowercases the input before lookup; a key with any
    // uppercase letter could never be matched.
    namedColorKeywords.put("aliceblue", Keywords.keywordAliceBlue);
    namedColorKeywords.put("antiquewhite", Keywords.keywordAntiqueWhite);
    namedColorKeywords.put("aqua", Keywords.keywordAqua);
    namedColorKeywords.put("aquamarine", Keywords.keywordAquamarine);
    namedColorKeywords.put("azure", Keywords.keywordAzure);
    namedColorKeywords.put("beige", Keywords.keywordBeige);
    namedColorKeywords.put("bisque", Keywords.keywordBisque);
    namedColorKeywords.put("black", Keywords.keywordBlack);
    namedColorKeywords.put("blanchedalmond", Keywords.keywordBlanchedAlmond);
    namedColorKeywords.put("blue", Keywords.keywordBlue);
    namedColorKeywords.put("blueviolet", Keywords.keywordBlueViolet);
    namedColorKeywords.put("brown", Keywords.keywordBrown);
    namedColorKeywords.put("burlywood", Keywords.keywordBurlyWood);
    namedColorKeywords.put("cadetblue", Keywords.keywordCadetBlue);
    namedColorKeywords.put("chartreuse", Keywords.keywordChartreuse);
    namedColorKeywords.put("chocolate", Keywords.keywordChocolate);
    namedColorKeywords.put("coral", Keywords.keywordCoral);
    namedColorKeywords.put("cornflowerblue", Keywords.keywordCornflowerBlue);
    namedColorKeywords.put("cornsilk", Keywords.keywordCornsilk);
    namedColorKeywords.put("crimson", Keywords.keywordCrimson);
    namedColorKeywords.put("cyan", Keywords.keywordCyan);
    namedColorKeywords.put("darkblue", Keywords.keywordDarkBlue);
    namedColorKeywords.put("darkcyan", Keywords.keywordDarkCyan);
    namedColorKeywords.put("darkgoldenrod", Keywords.keywordDarkGoldenrod);
    namedColorKeywords.put("darkgray", Keywords.keywordDarkGray);
    namedColorKeywords.put("darkgreen", Keywords.keywordDarkGreen);
    namedColorKeywords.put("darkgrey", Keywords.keywordDarkGrey);
    namedColorKeywords.put("darkkhaki", Keywords.keywordDarkKhaki);
    namedColorKeywords.put("darkmagenta", Keywords.keywordDarkMagenta);
    namedColorKeywords.put("darkolivegreen", Keywords.keywordDarkOliveGreen);
    namedColorKeywords.put("darkorange", Keywords.keywordDarkOrange);
    namedColorKeywords.put("darkorchid", Keywords.keywordDarkOrchid);
    namedColorKeywords.put("darkred", Keywords.keywordDarkRed);
    namedColorKeywords.put("darksalmon", Keywords.keywordDarkSalmon);
    namedColorKeywords.put("darkseagreen", Keywords.keywordDarkSeaGreen);
    namedColorKeywords.put("darkslateblue", Keywords.keywordDarkSlateBlue);
    namedColorKeywords.put("darkslategray", Keywords.keywordDarkSlateGray);
    namedColorKeywords.put("darkslategrey", Keywords.keywordDarkSlateGrey);
    namedColorKeywords.put("darkturquoise", Keywords.keywordDarkTurquoise);
    namedColorKeywords.put("darkviolet", Keywords.keywordDarkViolet);
    namedColorKeywords.put("deeppink", Keywords.keywordDeepPink);
    namedColorKeywords.put("deepskyblue", Keywords.keywordDeepSkyBlue);
    namedColorKeywords.put("dimgray", Keywords.keywordDimGray);
    namedColorKeywords.put("dimgrey", Keywords.keywordDimGrey);
    namedColorKeywords.put("dodgerblue", Keywords.keywordDodgerBlue);
    namedColorKeywords.put("firebrick", Keywords.keywordFirebrick);
    namedColorKeywords.put("floralwhite", Keywords.keywordFloralWhite);
    namedColorKeywords.put("forestgreen", Keywords.keywordForestGreen);
    namedColorKeywords.put("fuchsia", Keywords.keywordFuchsia);
    namedColorKeywords.put("gainsboro", Keywords.keywordGainsboro);
    namedColorKeywords.put("ghostwhite", Keywords.keywordGhostWhite);
    namedColorKeywords.put("gold", Keywords.keywordGold);
    namedColorKeywords.put("goldenrod", Keywords.keywordGoldenrod);
    namedColorKeywords.put("gray", Keywords.keywordGray);
    namedColorKeywords.put("green", Keywords.keywordGreen);
    namedColorKeywords.put("greenyellow", Keywords.keywordGreenYellow);
    namedColorKeywords.put("grey", Keywords.keywordGrey);
    namedColorKeywords.put("honeydew", Keywords.keywordHoneydew);
    namedColorKeywords.put("hotpink", Keywords.keywordHotPink);
    namedColorKeywords.put("indianred", Keywords.keywordIndianRed);
    namedColorKeywords.put("indigo", Keywords.keywordIndigo);
    namedColorKeywords.put("ivory", Keywords.keywordIvory);
    namedColorKeywords.put("khaki", Keywords.keywordKhaki);
    namedColorKeywords.put("lavender", Keywords.keywordLavender);
    namedColorKeywords.put("lavenderblush", Keywords.keywordLavenderBlush);
    namedColorKeywords.put("lawngreen", Keywords.keywordLawnGreen);
    namedColorKeywords.put("lemonchiffon", Keywords.keywordLemonChiffon);
    namedColorKeywords.put("lightblue", Keywords.keywordLightBlue);
    namedColorKeywords.put("lightcoral", Keywords.keywordLightCoral);
    namedColorKeywords.put("lightcyan", Keywords.keywordLightCyan);
    namedColorKeywords.put("lightgoldenrodyellow", Keywords.keywordLightGoldenrodYellow);
    namedColorKeywords.put("lightgray", Keywords.keywordLightGray);
    namedColorKeywords.put("lightgreen", Keywords.keywordLightGreen);
    namedColorKeywords.put("lightgrey", Keywords.keywordLightGrey);
    namedColorKeywords.put("lightpink", Keywords.keywordLightPink);
    namedColorKeywords.put("lightsalmon", Keywords.keywordLightSalmon);
    namedColorKeywords.put("lightseagreen", Keywords.keywordLightSeaGreen);
    namedColorKeywords.put("lightskyblue", Keywords.keywordLightSkyBlue);
    namedColorKeywords.put("lightslategray", Keywords.keywordLightSlateGray);
    namedColorKeywords.put("lightslategrey", Keywords.keywordLightSlateGrey);
    namedColorKeywords.put("lightsteelblue", Keywords.keywordLightSteelBlue);
    namedColorKeywords.put("lightyellow", Keywords.keywordLightYellow);
    namedColorKeywords.put("lime", Keywords.keywordLime);
    namedColorKeywords.put("limegreen", Keywords.keywordLimeGreen);
    namedColorKeywords.put("linen", Keywords.keywordLinen);
    namedColorKeywords.put("magenta", Keywords.keywordMagenta);
    namedColorKeywords.put("maroon", Keywords.keywordMaroon);
    namedColorKeywords.put("mediumaquamarine", Keywords.keywordMediumAquamarine);
    namedColorKeywords.put("mediumblue", Keywords.keywordMediumBlue);
    namedColorKeywords.put("mediumorchid", Keywords.keywordMediumOrchid);
    namedColorKeywords.put("mediumpurple", Keywords.keywordMediumPurple);
    namedColorKeywords.put("mediumseagreen", Keywords.keywordMediumSeaGreen);
    namedColorKeywords.put("mediumslateblue", Keywords.keywordMediumSlateBlue);
    namedColorKeywords.put("mediumspringgreen", Keywords.keywordMediumSpringGreen);
    namedColorKeywords.put("mediumturquoise", Keywords.keywordMediumTurquoise);
    namedColorKeywords.put("mediumvioletred", Keywords.keywordMediumVioletRed);
    namedColorKeywords.put("midnightblue", Keywords.keywordMidnightBlue);
    namedColorKeywords.put("mintcream", Keywords.keywordMintCream);
    namedColorKeywords.put("mistyrose", Keywords.keywordMistyRose);
    namedColorKeywords.put("moccasin", Keywords.keywordMoccasin);
    namedColorKeywords.put("navajowhite", Keywords.keywordNavajoWhite);
    namedColorKeywords.put("navy", Keywords.keywordNavy);
    namedColorKeywords.put("oldlace", Keywords.keywordOldLace);
    namedColorKeywords.put("olive", Keywords.keywordOlive);
    namedColorKeywords.put("olivedrab", Keywords.keywordOliveDrab);
    namedColorKeywords.put("orange", Keywords.keywordOrange);
    namedColorKeywords.put("orangered", Keywords.keywordOrangeRed);
    namedColorKeywords.put("orchid", Keywords.keywordOrchid);
    namedColorKeywords.put("palegoldenrod", Keywords.keywordPaleGoldenrod);
    namedColorKeywords.put("palegreen", Keywords.keywordPaleGreen);
    namedColorKeywords.put("paleturquoise", Keywords.keywordPaleTurquoise);
    namedColorKeywords.put("palevioletred", Keywords.keywordPaleVioletRed);
    namedColorKeywords.put("papayawhip", Keywords.keywordPapayaWhip);
    namedColorKeywords.put("peachpuff", Keywords.keywordPeachPuff);
    namedColorKeywords.put("peru", Keywords.keywordPeru);
    namedColorKeywords.put("pink", Keywords.keywordPink);
    namedColorKeywords.put("plum", Keywords.keywordPlum);
    namedColorKeywords.put("powderblue", Keywords.keywordPowderBlue);
    namedColorKeywords.put("purple", Keywords.keywordPurple);
    namedColorKeywords.put("red", Keywords.keywordRed);
    namedColorKeywords.put("rosybrown", Keywords.keywordRosyBrown);
    namedColorKeywords.put("royalblue", Keywords.keywordRoyalBlue);
    namedColorKeywords.put("saddlebrown", Keywords.keywordSaddleBrown);
    namedColorKeywords.put("salmon", Keywords.keywordSalmon);
    namedColorKeywords.put("sandybrown", Keywords.keywordSandyBrown);
    namedColorKeywords.put("seagreen", Keywords.keywordSeaGreen);
    namedColorKeywords.put("seashell", Keywords.keywordSeashell);
    namedColorKeywords.put("sienna", Keywords.keywordSienna);
    namedColorKeywords.put("silver", Keywords.keywordSilver);
    namedColorKeywords.put("skyblue", Keywords.keywordSkyBlue);
    namedColorKeywords.put("slateblue", Keywords.keywordSlateBlue);
    namedColorKeywords.put("slategray", Keywords.keywordSlateGray);
    namedColorKeywords.put("slategrey", Keywords.keywordSlateGrey);
    namedColorKeywords.put("snow", Keywords.keywordSnow);
    namedColorKeywords.put("springgreen", Keywords.keywordSpringGreen);
    namedColorKeywords.put("steelblue", Keywords.keywordSteelBlue);
    namedColorKeywords.put("tan", Keywords.keywordTan);
    namedColorKeywords.put("teal", Keywords.keywordTeal);
    namedColorKeywords.put("thistle", Keywords.keywordThistle);
    namedColorKeywords.put("tomato", Keywords.keywordTomato);
    namedColorKeywords.put("turquoise", Keywords.keywordTurquoise);
    namedColorKeywords.put("violet", Keywords.keywordViolet);
    namedColorKeywords.put("wheat", Keywords.keywordWheat);
    namedColorKeywords.put("white", Keywords.keywordWhite);
    namedColorKeywords.put("whitesmoke", Keywords.keywordWhiteSmoke);
    namedColorKeywords.put("yellow", Keywords.keywordYellow);
    namedColorKeywords.put("yellowgreen", Keywords.keywordYellowGreen);
    
    // transparent and the system color names go into the same table, so parseValue accepts them
    // exactly like the named colors above.
    namedColorKeywords.put("transparent", Keywords.keywordTransparent);
    namedColorKeywords.put("activeborder", Keywords.keywordActiveBorder);
    namedColorKeywords.put("activecaption", Keywords.keywordActiveCaption);
    namedColorKeywords.put("appworkspace", Keywords.keywordAppWorkspace);
    namedColorKeywords.put("background", Keywords.keywordBackground);
    namedColorKeywords.put("buttonface", Keywords.keywordButtonFace);
    namedColorKeywords.put("buttonhighlight", Keywords.keywordButtonHighlight);
    namedColorKeywords.put("buttonshadow", Keywords.keywordButtonShadow);
    namedColorKeywords.put("buttontext", Keywords.keywordButtonText);
    namedColorKeywords.put("captiontext", Keywords.keywordCaptionText);
    namedColorKeywords.put("graytext", Keywords.keywordGrayText);
    namedColorKeywords.put("highlight", Keywords.keywordHighlight);
    namedColorKeywords.put("highlighttext", Keywords.keywordHighlightText);
    namedColorKeywords.put("inactiveborder", Keywords.keywordInactiveBorder);
    namedColorKeywords.put("inactivecaption", Keywords.keywordInactiveCaption);
    namedColorKeywords.put("inactivecaptiontext", Keywords.keywordInactiveCaptionText);
    namedColorKeywords.put("infobackground", Keywords.keywordInfoBackground);
    namedColorKeywords.put("infotext", Keywords.keywordInfoText);
    namedColorKeywords.put("menu", Keywords.keywordMenuSystem);
    namedColorKeywords.put("menutext", Keywords.keywordMenuText);
    namedColorKeywords.put("scrollbar", Keywords.keywordScrollbar);
    namedColorKeywords.put("threeddarkshadow", Keywords.keywordThreeDDarkShadow);
    namedColorKeywords.put("threedface", Keywords.keywordThreeDFace);
    namedColorKeywords.put("threedhighlight", Keywords.keywordThreeDHighlight);
    namedColorKeywords.put("threedlightshadow", Keywords.keywordThreeDLightShadow);
    namedColorKeywords.put("threedshadow", Keywords.keywordThreeDShadow);
    namedColorKeywords.put("window", Keywords.keywordWindowSystem);
    namedColorKeywords.put("windowframe", Keywords.keywordWindowFrame);
    namedColorKeywords.put("windowtext", Keywords.keywordWindowText);
    
    // Filled with the same names in the same order as namedColorKeywords. parseValue tests
    // membership in the keyword table and then reads this table, so a name must be added to both;
    // a name added to only one table breaks that pairing.
    namedColorValues = new StringDictionary<Node2>();
    namedColorValues.put("aliceblue", Keywords.colorAliceBlue);
    namedColorValues.put("antiquewhite", Keywords.colorAntiqueWhite);
    namedColorValues.put("aqua", Keywords.colorAqua);
    namedColorValues.put("aquamarine", Keywords.colorAquamarine);
    namedColorValues.put("azure", Keywords.colorAzure);
    namedColorValues.put("beige", Keywords.colorBeige);
    namedColorValues.put("bisque", Keywords.colorBisque);
    namedColorValues.put("black", Keywords.colorBlack);
    namedColorValues.put("blanchedalmond", Keywords.colorBlanchedAlmond);
    namedColorValues.put("blue", Keywords.colorBlue);
    namedColorValues.put("blueviolet", Keywords.colorBlueViolet);
    namedColorValues.put("brown", Keywords.colorBrown);
    namedColorValues.put("burlywood", Keywords.colorBurlyWood);
    namedColorValues.put("cadetblue", Keywords.colorCadetBlue);
    namedColorValues.put("chartreuse", Keywords.colorChartreuse);
    namedColorValues.put("chocolate", Keywords.colorChocolate);
    namedColorValues.put("coral", Keywords.colorCoral);
    namedColorValues.put("cornflowerblue", Keywords.colorCornflowerBlue);
    namedColorValues.put("cornsilk", Keywords.colorCornsilk);
    namedColorValues.put("crimson", Keywords.colorCrimson);
    namedColorValues.put("cyan", Keywords.colorCyan);
    namedColorValues.put("darkblue", Keywords.colorDarkBlue);
    namedColorValues.put("darkcyan", Keywords.colorDarkCyan);
    namedColorValues.put("darkgoldenrod", Keywords.colorDarkGoldenrod);
    namedColorValues.put("darkgray", Keywords.colorDarkGray);
    namedColorValues.put("darkgreen", Keywords.colorDarkGreen);
    namedColorValues.put("darkgrey", Keywords.colorDarkGrey);
    namedColorValues.put("darkkhaki", Keywords.colorDarkKhaki);
    namedColorValues.put("darkmagenta", Keywords.colorDarkMagenta);
    namedColorValues.put("darkolivegreen", Keywords.colorDarkOliveGreen);
    namedColorValues.put("darkorange", Keywords.colorDarkOrange);
    namedColorValues.put("darkorchid", Keywords.colorDarkOrchid);
    namedColorValues.put("darkred", Keywords.colorDarkRed);
    namedColorValues.put("darksalmon", Keywords.colorDarkSalmon);
    namedColorValues.put("darkseagreen", Keywords.colorDarkSeaGreen);
    namedColorValues.put("darkslateblue", Keywords.colorDarkSlateBlue);
    namedColorValues.put("darkslategray", Keywords.colorDarkSlateGray);
    namedColorValues.put("darkslategrey", Keywords.colorDarkSlateGrey);
    namedColorValues.put("darkturquoise", Keywords.colorDarkTurquoise);
    namedColorValues.put("darkviolet", Keywords.colorDarkViolet);
    namedColorValues.put("deeppink", Keywords.colorDeepPink);
    namedColorValues.put("deepskyblue", Keywords.colorDeepSkyBlue);
    namedColorValues.put("dimgray", Keywords.colorDimGray);
    namedColorValues.put("dimgrey", Keywords.colorDimGrey);
    namedColorValues.put("dodgerblue", Keywords.colorDodgerBlue);
    namedColorValues.put("firebrick", Keywords.colorFirebrick);
    namedColorValues.put("floralwhite", Keywords.colorFloralWhite);
    namedColorValues.put("forestgreen", Keywords.colorForestGreen);
    namedColorValues.put("fuchsia", Keywords.colorFuchsia);
    namedColorValues.put("gainsboro", Keywords.colorGainsboro);
    namedColorValues.put("ghostwhite", Keywords.colorGhostWhite);
    namedColorValues.put("gold", Keywords.colorGold);
    namedColorValues.put("goldenrod", Keywords.colorGoldenrod);
    namedColorValues.put("gray", Keywords.colorGray);
    namedColorValues.put("green", Keywords.colorGreen);
    namedColorValues.put("greenyellow", Keywords.colorGreenYellow);
    namedColorValues.put("grey", Keywords.colorGrey);
    namedColorValues.put("honeydew", Keywords.colorHoneydew);
    namedColorValues.put("hotpink", Keywords.colorHotPink);
    namedColorValues.put("indianred", Keywords.colorIndianRed);
    namedColorValues.put("indigo", Keywords.colorIndigo);
    namedColorValues.put("ivory", Keywords.colorIvory);
    namedColorValues.put("khaki", Keywords.colorKhaki);
    namedColorValues.put("lavender", Keywords.colorLavender);
    namedColorValues.put("lavenderblush", Keywords.colorLavenderBlush);
    namedColorValues.put("lawngreen", Keywords.colorLawnGreen);
    namedColorValues.put("lemonchiffon", Keywords.colorLemonChiffon);
    namedColorValues.put("lightblue", Keywords.colorLightBlue);
    namedColorValues.put("lightcoral", Keywords.colorLightCoral);
    namedColorValues.put("lightcyan", Keywords.colorLightCyan);
    namedColorValues.put("lightgoldenrodyellow", Keywords.colorLightGoldenrodYellow);
    namedColorValues.put("lightgray", Keywords.colorLightGray);
    namedColorValues.put("lightgreen", Keywords.colorLightGreen);
    namedColorValues.put("lightgrey", Keywords.colorLightGrey);
    namedColorValues.put("lightpink", Keywords.colorLightPink);
    namedColorValues.put("lightsalmon", Keywords.colorLightSalmon);
    namedColorValues.put("lightseagreen", Keywords.colorLightSeaGreen);
    namedColorValues.put("lightskyblue", Keywords.colorLightSkyBlue);
    namedColorValues.put("lightslategray", Keywords.colorLightSlateGray);
    namedColorValues.put("lightslategrey", Keywords.colorLightSlateGrey);
    namedColorValues.put("lightsteelblue", Keywords.colorLightSteelBlue);
    namedColorValues.put("lightyellow", Keywords.colorLightYellow);
    namedColorValues.put("lime", Keywords.colorLime);
    namedColorValues.put("limegreen", Keywords.colorLimeGreen);
    namedColorValues.put("linen", Keywords.colorLinen);
    namedColorValues.put("magenta", Keywords.colorMagenta);
    namedColorValues.put("maroon", Keywords.colorMaroon);
    namedColorValues.put("mediumaquamarine", Keywords.colorMediumAquamarine);
    namedColorValues.put("mediumblue", Keywords.colorMediumBlue);
    namedColorValues.put("mediumorchid", Keywords.colorMediumOrchid);
    namedColorValues.put("mediumpurple", Keywords.colorMediumPurple);
    namedColorValues.put("mediumseagreen", Keywords.colorMediumSeaGreen);
    namedColorValues.put("mediumslateblue", Keywords.colorMediumSlateBlue);
    namedColorValues.put("mediumspringgreen", Keywords.colorMediumSpringGreen);
    namedColorValues.put("mediumturquoise", Keywords.colorMediumTurquoise);
    namedColorValues.put("mediumvioletred", Keywords.colorMediumVioletRed);
    namedColorValues.put("midnightblue", Keywords.colorMidnightBlue);
    namedColorValues.put("mintcream", Keywords.colorMintCream);
    namedColorValues.put("mistyrose", Keywords.colorMistyRose);
    namedColorValues.put("moccasin", Keywords.colorMoccasin);
    namedColorValues.put("navajowhite", Keywords.colorNavajoWhite);
    namedColorValues.put("navy", Keywords.colorNavy);
    namedColorValues.put("oldlace", Keywords.colorOldLace);
    namedColorValues.put("olive", Keywords.colorOlive);
    namedColorValues.put("olivedrab", Keywords.colorOliveDrab);
    namedColorValues.put("orange", Keywords.colorOrange);
    namedColorValues.put("orangered", Keywords.colorOrangeRed);
    namedColorValues.put("orchid", Keywords.colorOrchid);
    namedColorValues.put("palegoldenrod", Keywords.colorPaleGoldenrod);
    namedColorValues.put("palegreen", Keywords.colorPaleGreen);
    namedColorValues.put("paleturquoise", Keywords.colorPaleTurquoise);
    namedColorValues.put("palevioletred", Keywords.colorPaleVioletRed);
    namedColorValues.put("papayawhip", Keywords.colorPapayaWhip);
    namedColorValues.put("peachpuff", Keywords.colorPeachPuff);
    namedColorValues.put("peru", Keywords.colorPeru);
    namedColorValues.put("pink", Keywords.colorPink);
    namedColorValues.put("plum", Keywords.colorPlum);
    namedColorValues.put("powderblue", Keywords.colorPowderBlue);
    namedColorValues.put("purple", Keywords.colorPurple);
    namedColorValues.put("red", Keywords.colorRed);
    namedColorValues.put("rosybrown", Keywords.colorRosyBrown);
    namedColorValues.put("royalblue", Keywords.colorRoyalBlue);
    namedColorValues.put("saddlebrown", Keywords.colorSaddleBrown);
    namedColorValues.put("salmon", Keywords.colorSalmon);
    namedColorValues.put("sandybrown", Keywords.colorSandyBrown);
    namedColorValues.put("seagreen", Keywords.colorSeaGreen);
    namedColorValues.put("seashell", Keywords.colorSeashell);
    namedColorValues.put("sienna", Keywords.colorSienna);
    namedColorValues.put("silver", Keywords.colorSilver);
    namedColorValues.put("skyblue", Keywords.colorSkyBlue);
    namedColorValues.put("slateblue", Keywords.colorSlateBlue);
    namedColorValues.put("slategray", Keywords.colorSlateGray);
    namedColorValues.put("slategrey", Keywords.colorSlateGrey);
    namedColorValues.put("snow", Keywords.colorSnow);
    namedColorValues.put("springgreen", Keywords.colorSpringGreen);
    namedColorValues.put("steelblue", Keywords.colorSteelBlue);
    namedColorValues.put("tan", Keywords.colorTan);
    namedColorValues.put("teal", Keywords.colorTeal);
    namedColorValues.put("thistle", Keywords.colorThistle);
    namedColorValues.put("tomato", Keywords.colorTomato);
    namedColorValues.put("turquoise", Keywords.colorTurquoise);
    namedColorValues.put("violet", Keywords.colorViolet);
    namedColorValues.put("wheat", Keywords.colorWheat);
    namedColorValues.put("white", Keywords.colorWhite);
    namedColorValues.put("whitesmoke", Keywords.colorWhiteSmoke);
    namedColorValues.put("yellow", Keywords.colorYellow);
    namedColorValues.put("yellowgreen", Keywords.colorYellowGreen);
    namedColorValues.put("transparent", Keywords.colorCurrentArgb);
    namedColorValues.put("activeborder", Keywords.colorSilverGray);
    namedColorValues.put("activecaption", Keywords.colorSteelBlueLight);
    namedColorValues.put("appworkspace", Keywords.colorGrayLight);
    namedColorValues.put("background", Keywords.colorBlackAlt);
    namedColorValues.put("buttonface", Keywords.colorGainsboroAlt);
    namedColorValues.put("buttonhighlight", Keywords.colorWhiteAlt);
    namedColorValues.put("buttonshadow", Keywords.colorSilverAlt);
    namedColorValues.put("buttontext", Keywords.colorBlackDefault);
    namedColorValues.put("captiontext", Keywords.colorBlackFallback);
    namedColorValues.put("graytext", Keywords.colorDimGrayAlt);
    namedColorValues.put("highlight", Keywords.colorDodgerBlueAlt);
    namedColorValues.put("highlighttext", Keywords.colorWhiteSecond);
    namedColorValues.put("inactiveborder", Keywords.colorGhostWhiteAlt);
    namedColorValues.put("inactivecaption", Keywords.colorLightSlateAlt);
    namedColorValues.put("inactivecaptiontext", Keywords.colorDarkSlateAlt);
    namedColorValues.put("infobackground", Keywords.colorLightYellowAlt);
    namedColorValues.put("infotext", Keywords.colorBlackThird);
    namedColorValues.put("menu", Keywords.colorWhiteSmokeAlt);
    namedColorValues.put("menutext", Keywords.colorBlackFourth);
    namedColorValues.put("scrollbar", Keywords.colorSilverLight);
    namedColorValues.put("threeddarkshadow", Keywords.colorDimGrayLight);
    namedColorValues.put("threedface", Keywords.colorWhiteSmokeThird);
    namedColorValues.put("threedhighlight", Keywords.colorGainsboroLight);
    namedColorValues.put("threedlightshadow", Keywords.colorWhiteFourth);
    namedColorValues.put("threedshadow", Keywords.colorSilverDark);
    namedColorValues.put("window", Keywords.colorWhiteFifth);
    namedColorValues.put("windowframe", Keywords.colorGrayDark);
    namedColorValues.put("windowtext", Keywords.colorBlackFifth);
    
    colorFunctionNames = new KeywordIndex("rgba(", "hsl(", "hsla(");
  }
  
  /**
   * Dispatches on value.getType(): type 35 is looked up as a color name, 27 goes to parseRgb, 41
   * picks a parser by function name, 12 yields Keywords.defaultInstance, and any other type throws
   * the exception built by invalidType. The context parameter is not read here.
   */
  @Override
  public Node2 parseValue(CssValue value, StyleContext context)
  {
    switch (value.getType())
    {
    case 35: 
      // Lowercasing makes the lookup case-insensitive: "Red" and "RED" both become "red", which is
      // found in namedColorKeywords, so the node stored under "red" in namedColorValues is
      // returned.
      String str = StringHelper.toLowerInvariant(value.getText());
      // The keyword table serves only as a membership test here; the returned node always comes
      // from the value table.
      if (namedColorKeywords.get(str) != null) {
        return namedColorValues.get(str);
      }
      // currentcolor and initial are in neither table, so they are checked after the table lookup
      // and return keyword nodes instead of color nodes.
      if ("currentcolor".equals(str)) {
        return Keywords.keywordCurrentColor;
      }
      if ("initial".equals(str)) {
        return Keywords.keywordInitial;
      }
      // Unknown names throw with the original text as written, not the lowercased copy.
      throw invalidValue(value.getText());
    case 27: 
      // getUnit() supplies the first node of the argument chain that parseRgb walks.
      return parseRgb(value.getUnit());
    case 41: 
      // The function name is lowercased first, so an uppercase spelling such as HSL selects the
      // same parser as hsl.
      switch (colorFunctionNames.indexOf(StringHelper.toLowerInvariant(value.getStringValue())))
      {
      case 0: 
        return parseRgba(value.getUnit());
      case 1: 
        return parseHsl(value.getUnit());
      case 2: 
        return parseHsla(value.getUnit());
      }
      // A lookup result other than 0, 1 or 2 falls out of the inner switch and throws invalidType
      // with the outer type, 41.
      throw invalidType(value.getType());
    case 12: 
      // Type 12 needs no argument parsing and returns the shared Keywords.defaultInstance node.
      return Keywords.defaultInstance;
    }
    throw invalidType(value.getType());
  }
  
  /**
   * Reads three components starting at value. Between components one node of type 0 is skipped
   * when present, so chains with or without that node both work; the chain must still reach three
   * component nodes, since getNext() results are used without a null check. Each component counts
   * as a percentage only when its own node has type 23, so percentages and plain numbers may be
   * mixed.
   */
  private static Node2 parseRgb(CssValue value)
  {
    int red = toColorComponent(value.getFloatValue(), value.getType() == 23);
    value = value.getNext();
    if (value.getType() == 0) {
      value = value.getNext();
    }
    int green = toColorComponent(value.getFloatValue(), value.getType() == 23);
    value = value.getNext();
    if (value.getType() == 0) {
      value = value.getNext();
    }
    // The third component is converted inline, and rgb2 receives red, green and blue with no
    // alpha.
    return CssColor.rgb2(red, green, toColorComponent(value.getFloatValue(), value.getType() == 23));
  }
  
  /**
   * Unlike parseRgb, this skips exactly one node between each of the four components with
   * getNext().getNext(), whatever that node's type, so the chain must alternate component and
   * separator nodes.
   */
  private static Node2 parseRgba(CssValue value)
  {
    int red = toColorComponent(value.getFloatValue(), value.getType() == 23);
    value = value.getNext().getNext();
    int green = toColorComponent(value.getFloatValue(), value.getType() == 23);
    value = value.getNext().getNext();
    int blue = toColorComponent(value.getFloatValue(), value.getType() == 23);
    value = value.getNext().getNext();
    
    // An alpha of type 23 is treated as a 0..100 percentage like the color channels. Otherwise it
    // is read as a 0..1 fraction and scaled to 0..255 before clamping: 0.5 becomes toInt(127.5),
    // and 2.0 becomes 510, which is then clamped to 255.
    int alpha = toColorComponent(value.getType() == 23 ? value.getFloatValue() : ToIntHelper.toInt(value.getFloatValue() * 255.0F), value.getType() == 23);
    // rgba2 takes alpha first, then red, green and blue, which differs from the order the channels
    // were parsed in.
    return CssColor.rgba2(alpha, red, green, blue);
  }
  
  /**
   * Normalizes hue from degrees to 0..1 by dividing by 360, and saturation and lightness from
   * percentages by dividing by 100, skipping one node between values. For hsl(120, 100%, 50%) this
   * gives h about 0.3333, s 1 and l 0.5, which hslToArgb turns into red 0, green 255, blue 0.
   * Saturation and lightness are not clamped here.
   */
  private static Node2 parseHsl(CssValue value)
  {
    float hue = value.getFloatValue() / 360.0F;
    value = value.getNext().getNext();
    float saturation = value.getFloatValue() / 100.0F;
    value = value.getNext().getNext();
    float lightness = value.getFloatValue() / 100.0F;
    
    // Alpha is fixed at 1.0, which hslToArgb scales to 255, so the rgb2 branch below is the one
    // this path reaches.
    Color2 color = hslToArgb(hue, saturation, lightness, 1.0F);
    // Masking with 0xFF keeps each Color2 component in 0..255 as an int before it is passed on.
    if ((color.getAlpha() & 0xFF) == 255) {
      return CssColor.rgb2(color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
    }
    return CssColor.rgba2(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
  }
  
  /**
   * Same steps as parseHsl plus a fourth value, read as a 0..1 alpha fraction and passed straight
   * to hslToArgb without clamping or percentage handling.
   */
  private static Node2 parseHsla(CssValue value)
  {
    float hue = value.getFloatValue() / 360.0F;
    value = value.getNext().getNext();
    float saturation = value.getFloatValue() / 100.0F;
    value = value.getNext().getNext();
    float lightness = value.getFloatValue() / 100.0F;
    value = value.getNext().getNext();
    
    Color2 color = hslToArgb(hue, saturation, lightness, value.getFloatValue());
    // Alpha 1.0 gives 255 and an opaque rgb2 node; 0.5 gives toInt(127.5), which is not 255, so an
    // rgba2 node is built instead.
    if ((color.getAlpha() & 0xFF) == 255) {
      return CssColor.rgb2(color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
    }
    return CssColor.rgba2(color.getAlpha() & 0xFF, color.getRed() & 0xFF, color.getGreen() & 0xFF, color.getBlue() & 0xFF);
  }
  
  // Clamps a 0..255 number or a 0..100 percentage to a color channel value
  private static int toColorComponent(float amount, boolean isPercentage)
  {
    // Plain numbers outside 0..255 are clamped: -5 gives 0, 300 gives 255, and 128.7 inside the
    // range gives toInt(128.7).
    if (!isPercentage)
    {
      if (amount < 0.0F) {
        return 0;
      }
      if (amount > 255.0F) {
        return 255;
      }
      return ToIntHelper.toInt(amount);
    }
    // Percentages are clamped to 0..100 and then scaled to 0..255: 50 gives toInt(127.5), 150 is
    // clamped to 100 and gives 255, and -10 gives 0.
    float f = amount;
    if (f < 0.0F) {
      f = 0.0F;
    }
    if (f > 100.0F) {
      f = 100.0F;
    }
    return ToIntHelper.toInt(255.0F * f / 100.0F);
  }
  
  /**
   * Converts hue, saturation, lightness and alpha, each expected in 0..1, into a Color2. upper and
   * lower bound the channel values, and each channel samples hueToChannel at the hue shifted by
   * +1/3 for red, 0 for green and -1/3 for blue.
   */
  private static Color2 hslToArgb(float h, float s, float l, float a)
  {
    float upper;
    // Example: l 0.25 and s 0.5 take this branch, giving upper 0.25 * 1.5 = 0.375 and lower 0.5 -
    // 0.375 = 0.125; l 0.5 and s 1 take the other branch, giving upper 1 and lower 0.
    if (l < 0.5D) {
      upper = l * (1.0F + s);
    } else {
      upper = l + s - l * s;
    }
    // lower mirrors upper around l, so the average of upper and lower always equals l.
    float lower = 2.0F * l - upper;
    
    // With h in 0..1 the red offset can reach 1.3333 and the blue offset can drop to -0.3333;
    // hueToChannel wraps each back into 0..1.
    float red = h + 0.33333334F;
    float green = h;
    float blue = h - 0.33333334F;
    
    red = hueToChannel(lower, upper, red);
    green = hueToChannel(lower, upper, green);
    blue = hueToChannel(lower, upper, blue);
    
    // Alpha is converted without a mask, while each channel is masked with 0xFF, so a channel that
    // reached 256 would keep only its low 8 bits and become 0.
    int alphaValue = ToIntHelper.toInt(255.0F * a);
    int redValue = ToIntHelper.toInt(255.0F * red);
    int greenValue = ToIntHelper.toInt(255.0F * green);
    int blueValue = ToIntHelper.toInt(255.0F * blue);
    return Color2.fromArgb(alphaValue, redValue & 0xFF, greenValue & 0xFF, blueValue & 0xFF);
  }
  
  // Computes one channel (0..1) of an HSL color from the hue offset
  private static float hueToChannel(float lower, float upper, float hue)
  {
    // Wrapping happens at most once in each direction, so offsets between -1 and 2 end up in 0..1,
    // which covers every offset hslToArgb produces for h in 0..1.
    if (hue < 0.0F) {
      hue += 1.0F;
    }
    if (hue > 1.0F) {
      hue -= 1.0F;
    }
    // The curve rises from lower to upper over 0..1/6, holds upper until 1/2, falls back to lower
    // by 2/3 and stays at lower after that. Example: lower 0.125, upper 0.375 and hue 0.1 give
    // 0.125 + 0.25 * 0.1 * 6 = 0.275.
    if (6.0F * hue < 1.0F) {
      return lower + (upper - lower) * hue * 6.0F;
    }
    if (2.0F * hue < 1.0F) {
      return upper;
    }
    if (3.0F * hue < 2.0F) {
      // 0.6666667 is 2/3 in float; at hue 0.5 this gives lower + (upper - lower) * 1 = upper, so
      // the falling edge joins the plateau before it without a jump.
      return lower + (upper - lower) * (0.6666667F - hue) * 6.0F;
    }
    return lower;
  }
}
