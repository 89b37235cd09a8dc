/*
 * Builds a fixed table of CSS keyword constants, each created during class initialization by
 * passing its CSS spelling to CssKeyword.forName, so other code can name a keyword by a Java field
 * instead of repeating the string.
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;

// Public static constants that each hold a CSS keyword, built from its name string.
public class CssKeywords
{
    /**
     * The fields are initialized in declaration order the first time the class is initialized, so
     * every forName call below runs then, once per field. If any one call throws, the whole class
     * fails to initialize and none of the constants can be used.
     */
    public static final CssKeyword stretch = CssKeyword.forName("stretch");
    /**
     * Multi-word keywords map their hyphenated CSS spelling to a camelCase field, so
     * literalPunctuation passes "literal-punctuation". forName receives only the string, so
     * renaming a field never changes which keyword it holds.
     */
    public static final CssKeyword literalPunctuation = CssKeyword.forName("literal-punctuation");
    public static final CssKeyword noPunctuation = CssKeyword.forName("no-punctuation");
    public static final CssKeyword distributeLetter = CssKeyword.forName("distribute-letter");
    public static final CssKeyword distributeSpace = CssKeyword.forName("distribute-space");
    public static final CssKeyword lineEdge = CssKeyword.forName("line-edge");
    public static final CssKeyword before = CssKeyword.forName("before");
    public static final CssKeyword after = CssKeyword.forName("after");
    public static final CssKeyword interCharacter = CssKeyword.forName("inter-character");
    public static final CssKeyword meet = CssKeyword.forName("meet");
    public static final CssKeyword slice = CssKeyword.forName("slice");
    /**
     * landscape and portrait, with the sheet names that follow, match the keywords of the CSS
     * Paged Media size property.
     */
    public static final CssKeyword landscape = CssKeyword.forName("landscape");
    public static final CssKeyword portrait = CssKeyword.forName("portrait");
    /**
     * The paper prefix exists only on the Java side. paperA5 passes plain "a5", because a Java
     * identifier cannot begin with a digit, so "a5" could not be a field name by itself.
     */
    public static final CssKeyword paperA5 = CssKeyword.forName("a5");
    public static final CssKeyword paperA4 = CssKeyword.forName("a4");
    public static final CssKeyword paperA3 = CssKeyword.forName("a3");
    public static final CssKeyword paperB5 = CssKeyword.forName("b5");
    public static final CssKeyword paperB4 = CssKeyword.forName("b4");
    public static final CssKeyword letter = CssKeyword.forName("letter");
    public static final CssKeyword legal = CssKeyword.forName("legal");
    public static final CssKeyword ledger = CssKeyword.forName("ledger");
    /**
     * page through avoid-region are the CSS fragmentation break values. Each break target also
     * appears in an avoid- form, so page pairs with avoidPage and column with avoidColumn.
     */
    public static final CssKeyword page = CssKeyword.forName("page");
    public static final CssKeyword recto = CssKeyword.forName("recto");
    public static final CssKeyword verso = CssKeyword.forName("verso");
    public static final CssKeyword column = CssKeyword.forName("column");
    public static final CssKeyword region = CssKeyword.forName("region");
    public static final CssKeyword avoidPage = CssKeyword.forName("avoid-page");
    public static final CssKeyword avoidColumn = CssKeyword.forName("avoid-column");
    public static final CssKeyword avoidRegion = CssKeyword.forName("avoid-region");
    public static final CssKeyword balance = CssKeyword.forName("balance");
    public static final CssKeyword forward = CssKeyword.forName("forward");
    public static final CssKeyword reverse = CssKeyword.forName("reverse");
    public static final CssKeyword slide = CssKeyword.forName("slide");
    public static final CssKeyword alternate = CssKeyword.forName("alternate");
    public static final CssKeyword infinite = CssKeyword.forName("infinite");
    public static final CssKeyword noChange = CssKeyword.forName("no-change");
    public static final CssKeyword resetSize = CssKeyword.forName("reset-size");
    public static final CssKeyword fontSize = CssKeyword.forName("font-size");
    public static final CssKeyword textSize = CssKeyword.forName("text-size");
    public static final CssKeyword maxSize = CssKeyword.forName("max-size");
    public static final CssKeyword excludeRuby = CssKeyword.forName("exclude-ruby");
    public static final CssKeyword includeRuby = CssKeyword.forName("include-ruby");
    public static final CssKeyword considerShifts = CssKeyword.forName("consider-shifts");
    public static final CssKeyword disregardShifts = CssKeyword.forName("disregard-shifts");
    public static final CssKeyword inlineLineHeight = CssKeyword.forName("inline-line-height");
    public static final CssKeyword blockLineHeight = CssKeyword.forName("block-line-height");
    public static final CssKeyword maxHeight = CssKeyword.forName("max-height");
    public static final CssKeyword gridHeight = CssKeyword.forName("grid-height");
    /**
     * scale-down is spelled exactly as the CSS object-fit keyword. The hyphen appears only in the
     * string, not in the field name.
     */
    public static final CssKeyword scaleDown = CssKeyword.forName("scale-down");
    public static final CssKeyword window = CssKeyword.forName("window");
    public static final CssKeyword tab = CssKeyword.forName("tab");
    public static final CssKeyword front = CssKeyword.forName("front");
    public static final CssKeyword back = CssKeyword.forName("back");
    /**
     * These are the three box edges used by properties such as box-sizing and background-clip,
     * listed from the outer edge to the inner one.
     */
    public static final CssKeyword borderBox = CssKeyword.forName("border-box");
    public static final CssKeyword paddingBox = CssKeyword.forName("padding-box");
    public static final CssKeyword contentBox = CssKeyword.forName("content-box");
    /**
     * caption through status-bar are the six system font keywords of the CSS font shorthand.
     * messageBox, smallCaption and statusBar keep their hyphens in the passed string.
     */
    public static final CssKeyword caption = CssKeyword.forName("caption");
    public static final CssKeyword icon = CssKeyword.forName("icon");
    public static final CssKeyword menu = CssKeyword.forName("menu");
    public static final CssKeyword messageBox = CssKeyword.forName("message-box");
    public static final CssKeyword smallCaption = CssKeyword.forName("small-caption");
    public static final CssKeyword statusBar = CssKeyword.forName("status-bar");
    /**
     * Named colors follow a different mapping from the keywords above. The CSS string is a single
     * lowercase word with no hyphen, even though the field is camelCase, so aliceBlue passes
     * "aliceblue" rather than "alice-blue". Deriving these strings by inserting hyphens at
     * capitals would produce names that are not CSS colors. The colors are listed in alphabetical
     * order of their strings.
     */
    public static final CssKeyword aliceBlue = CssKeyword.forName("aliceblue");
    public static final CssKeyword antiqueWhite = CssKeyword.forName("antiquewhite");
    public static final CssKeyword aqua = CssKeyword.forName("aqua");
    public static final CssKeyword aquamarine = CssKeyword.forName("aquamarine");
    public static final CssKeyword azure = CssKeyword.forName("azure");
    public static final CssKeyword beige = CssKeyword.forName("beige");
    public static final CssKeyword bisque = CssKeyword.forName("bisque");
    public static final CssKeyword black = CssKeyword.forName("black");
    public static final CssKeyword blanchedAlmond = CssKeyword.forName("blanchedalmond");
    public static final CssKeyword blue = CssKeyword.forName("blue");
    public static final CssKeyword blueViolet = CssKeyword.forName("blueviolet");
    public static final CssKeyword brown = CssKeyword.forName("brown");
    /**
     * This field name stays all lowercase, unlike its camelCase neighbours, so callers must use
     * the identifier burlywood exactly as written.
     */
    public static final CssKeyword burlywood = CssKeyword.forName("burlywood");
    public static final CssKeyword cadetBlue = CssKeyword.forName("cadetblue");
    public static final CssKeyword chartreuse = CssKeyword.forName("chartreuse");
    public static final CssKeyword chocolate = CssKeyword.forName("chocolate");
    public static final CssKeyword coral = CssKeyword.forName("coral");
    public static final CssKeyword cornflowerBlue = CssKeyword.forName("cornflowerblue");
    public static final CssKeyword cornsilk = CssKeyword.forName("cornsilk");
    public static final CssKeyword crimson = CssKeyword.forName("crimson");
    public static final CssKeyword cyan = CssKeyword.forName("cyan");
    public static final CssKeyword darkBlue = CssKeyword.forName("darkblue");
    public static final CssKeyword darkCyan = CssKeyword.forName("darkcyan");
    public static final CssKeyword darkGoldenrod = CssKeyword.forName("darkgoldenrod");
    /**
     * CSS accepts both the gray and grey spellings, so darkGray and darkGrey are separate fields
     * with separate forName calls. Neither field refers to the other. The same pattern holds for
     * darkSlateGray and darkSlateGrey, and for dimGray and dimGrey.
     */
    public static final CssKeyword darkGray = CssKeyword.forName("darkgray");
    public static final CssKeyword darkGreen = CssKeyword.forName("darkgreen");
    public static final CssKeyword darkGrey = CssKeyword.forName("darkgrey");
    public static final CssKeyword darkKhaki = CssKeyword.forName("darkkhaki");
    public static final CssKeyword darkMagenta = CssKeyword.forName("darkmagenta");
    public static final CssKeyword darkOliveGreen = CssKeyword.forName("darkolivegreen");
    public static final CssKeyword darkOrange = CssKeyword.forName("darkorange");
    public static final CssKeyword darkOrchid = CssKeyword.forName("darkorchid");
    public static final CssKeyword darkRed = CssKeyword.forName("darkred");
    public static final CssKeyword darkSalmon = CssKeyword.forName("darksalmon");
    public static final CssKeyword darkSeaGreen = CssKeyword.forName("darkseagreen");
    public static final CssKeyword darkSlateBlue = CssKeyword.forName("darkslateblue");
    public static final CssKeyword darkSlateGray = CssKeyword.forName("darkslategray");
    public static final CssKeyword darkSlateGrey = CssKeyword.forName("darkslategrey");
    public static final CssKeyword darkTurquoise = CssKeyword.forName("darkturquoise");
    public static final CssKeyword darkViolet = CssKeyword.forName("darkviolet");
    public static final CssKeyword deepPink = CssKeyword.forName("deeppink");
    public static final CssKeyword deepSkyBlue = CssKeyword.forName("deepskyblue");
    public static final CssKeyword dimGray = CssKeyword.forName("dimgray");
    public static final CssKeyword dimGrey = CssKeyword.forName("dimgrey");
    /**
     * dodgerBlue passes "dodgerblue". It follows the same one-word lowercase rule and keeps the
     * alphabetical order of the color strings.
     */
    public static final CssKeyword dodgerBlue = CssKeyword.forName("dodgerblue");

}
