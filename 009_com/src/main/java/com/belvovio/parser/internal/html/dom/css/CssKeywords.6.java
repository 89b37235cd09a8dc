/*
 * Holds a fixed set of CSS color keyword constants as shared static values, built once when the
 * nested holder class is first used. Two factories produce them: one wraps a bare lowercase
 * keyword, and the other takes red, green and blue components plus the keyword text. There are no
 * methods and no mutable state, so callers only read the static fields and no call order matters
 * beyond the JVM's own class initialization.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.c.a.pd.internal.values.FunctionValue;
import com.belvovio.parser.internal.c.a.pd.internal.values.IdentifierValue;

/**
 * Acts only as an outer namespace. CssValue is used without an import, so it resolves to a type in
 * this same package, while both factories come from the values package imported above. Loading
 * this outer class does not by itself initialize NamedColors, because a nested static class is
 * initialized separately on first use.
 */
public class CssKeywords {

    // Named CSS colors; the first group is resolved by identifier, the rest carry RGB components.
    public static class NamedColors {
        /**
         * Static initializers run in textual order, so this field is created first when
         * NamedColors initializes. If any factory call here or below throws, initialization of the
         * whole holder fails and every later access to it fails with NoClassDefFoundError. Each
         * string passed is the field name in lowercase; for example, OrangeRed becomes
         * "orangered".
         */
        public static final CssValue Orange = IdentifierValue.ofCustomIdentifier("orange");
        public static final CssValue OrangeRed = IdentifierValue.ofCustomIdentifier("orangered");
        public static final CssValue Orchid = IdentifierValue.ofCustomIdentifier("orchid");
        public static final CssValue PaleGoldenrod = IdentifierValue.ofCustomIdentifier("palegoldenrod");
        public static final CssValue PaleGreen = IdentifierValue.ofCustomIdentifier("palegreen");
        public static final CssValue PaleTurquoise = IdentifierValue.ofCustomIdentifier("paleturquoise");
        public static final CssValue PaleVioletRed = IdentifierValue.ofCustomIdentifier("palevioletred");
        public static final CssValue PapayaWhip = IdentifierValue.ofCustomIdentifier("papayawhip");
        public static final CssValue PeachPuff = IdentifierValue.ofCustomIdentifier("peachpuff");
        public static final CssValue Peru = IdentifierValue.ofCustomIdentifier("peru");
        public static final CssValue Pink = IdentifierValue.ofCustomIdentifier("pink");
        public static final CssValue Plum = IdentifierValue.ofCustomIdentifier("plum");
        public static final CssValue PowderBlue = IdentifierValue.ofCustomIdentifier("powderblue");
        public static final CssValue Purple = IdentifierValue.ofCustomIdentifier("purple");
        /**
         * Red sits in the keyword group even though other basic colors such as Black and Blue
         * carry components below. Only the factory used decides how a constant is built, so moving
         * a name between the groups changes its representation but not its declared type.
         */
        public static final CssValue Red = IdentifierValue.ofCustomIdentifier("red");
        public static final CssValue RosyBrown = IdentifierValue.ofCustomIdentifier("rosybrown");
        public static final CssValue RoyalBlue = IdentifierValue.ofCustomIdentifier("royalblue");
        public static final CssValue SaddleBrown = IdentifierValue.ofCustomIdentifier("saddlebrown");
        public static final CssValue Salmon = IdentifierValue.ofCustomIdentifier("salmon");
        public static final CssValue SandyBrown = IdentifierValue.ofCustomIdentifier("sandybrown");
        public static final CssValue SeaGreen = IdentifierValue.ofCustomIdentifier("seagreen");
        public static final CssValue SeaShell = IdentifierValue.ofCustomIdentifier("seashell");
        public static final CssValue Sienna = IdentifierValue.ofCustomIdentifier("sienna");
        public static final CssValue Silver = IdentifierValue.ofCustomIdentifier("silver");
        public static final CssValue SkyBlue = IdentifierValue.ofCustomIdentifier("skyblue");
        public static final CssValue SlateBlue = IdentifierValue.ofCustomIdentifier("slateblue");
        public static final CssValue SlateGray = IdentifierValue.ofCustomIdentifier("slategray");
        /**
         * SlateGray and SlateGrey are two separate fields built from two different strings, and
         * nothing in this class links the two spellings.
         */
        public static final CssValue SlateGrey = IdentifierValue.ofCustomIdentifier("slategrey");
        public static final CssValue Snow = IdentifierValue.ofCustomIdentifier("snow");
        public static final CssValue SpringGreen = IdentifierValue.ofCustomIdentifier("springgreen");
        public static final CssValue SteelBlue = IdentifierValue.ofCustomIdentifier("steelblue");
        public static final CssValue Tan = IdentifierValue.ofCustomIdentifier("tan");
        public static final CssValue Teal = IdentifierValue.ofCustomIdentifier("teal");
        public static final CssValue Thistle = IdentifierValue.ofCustomIdentifier("thistle");
        public static final CssValue Tomato = IdentifierValue.ofCustomIdentifier("tomato");
        public static final CssValue Turquoise = IdentifierValue.ofCustomIdentifier("turquoise");
        public static final CssValue Violet = IdentifierValue.ofCustomIdentifier("violet");
        public static final CssValue Wheat = IdentifierValue.ofCustomIdentifier("wheat");
        public static final CssValue White = IdentifierValue.ofCustomIdentifier("white");
        public static final CssValue WhiteSmoke = IdentifierValue.ofCustomIdentifier("whitesmoke");
        public static final CssValue Yellow = IdentifierValue.ofCustomIdentifier("yellow");
        public static final CssValue YellowGreen = IdentifierValue.ofCustomIdentifier("yellowgreen");
        /**
         * From here through WindowText the entries are CSS system color keywords. They use the
         * same identifier factory as the named colors above, so nothing in this class
         * distinguishes the two groups.
         */
        public static final CssValue ActiveBorder = IdentifierValue.ofCustomIdentifier("activeborder");
        public static final CssValue ActiveCaption = IdentifierValue.ofCustomIdentifier("activecaption");
        public static final CssValue AppWorkspace = IdentifierValue.ofCustomIdentifier("appworkspace");
        public static final CssValue Background = IdentifierValue.ofCustomIdentifier("background");
        public static final CssValue ButtonFace = IdentifierValue.ofCustomIdentifier("buttonface");
        public static final CssValue ButtonHighlight = IdentifierValue.ofCustomIdentifier("buttonhighlight");
        public static final CssValue ButtonShadow = IdentifierValue.ofCustomIdentifier("buttonshadow");
        public static final CssValue ButtonText = IdentifierValue.ofCustomIdentifier("buttontext");
        public static final CssValue CaptionText = IdentifierValue.ofCustomIdentifier("captiontext");
        public static final CssValue GrayText = IdentifierValue.ofCustomIdentifier("graytext");
        public static final CssValue Highlight = IdentifierValue.ofCustomIdentifier("highlight");
        public static final CssValue HighlightText = IdentifierValue.ofCustomIdentifier("highlighttext");
        public static final CssValue InactiveBorder = IdentifierValue.ofCustomIdentifier("inactiveborder");
        public static final CssValue InactiveCaption = IdentifierValue.ofCustomIdentifier("inactivecaption");
        public static final CssValue InactiveCaptionText = IdentifierValue.ofCustomIdentifier("inactivecaptiontext");
        public static final CssValue InfoBackground = IdentifierValue.ofCustomIdentifier("infobackground");
        public static final CssValue InfoText = IdentifierValue.ofCustomIdentifier("infotext");
        public static final CssValue Menu = IdentifierValue.ofCustomIdentifier("menu");
        public static final CssValue MenuText = IdentifierValue.ofCustomIdentifier("menutext");
        public static final CssValue Scrollbar = IdentifierValue.ofCustomIdentifier("scrollbar");
        public static final CssValue ThreedDarkShadow = IdentifierValue.ofCustomIdentifier("threeddarkshadow");
        public static final CssValue ThreedFace = IdentifierValue.ofCustomIdentifier("threedface");
        public static final CssValue ThreedHighlight = IdentifierValue.ofCustomIdentifier("threedhighlight");
        public static final CssValue ThreedLightShadow = IdentifierValue.ofCustomIdentifier("threedlightshadow");
        public static final CssValue ThreedShadow = IdentifierValue.ofCustomIdentifier("threedshadow");
        public static final CssValue Window = IdentifierValue.ofCustomIdentifier("window");
        public static final CssValue WindowFrame = IdentifierValue.ofCustomIdentifier("windowframe");
        public static final CssValue WindowText = IdentifierValue.ofCustomIdentifier("windowtext");
        /**
         * Transparent closes the identifier group. It is built exactly like the color names, so
         * this class gives it no alpha component or other special marker.
         */
        public static final CssValue Transparent = IdentifierValue.ofCustomIdentifier("transparent");
        /**
         * From here on, each constant is built with fromRgb, which takes red, green and blue as
         * float literals followed by the keyword text. Every shown component is a whole number
         * from 0 to 255; for example, AliceBlue passes 240, 248 and 255.
         */
        public static final CssValue AliceBlue = FunctionValue.fromRgb(240f, 248f, 255f, "aliceblue");
        public static final CssValue AntiqueWhite = FunctionValue.fromRgb(250f, 235f, 215f, "antiquewhite");
        public static final CssValue Aqua = FunctionValue.fromRgb(0f, 255f, 255f, "aqua");
        public static final CssValue Aquamarine = FunctionValue.fromRgb(127f, 255f, 212f, "aquamarine");
        public static final CssValue Azure = FunctionValue.fromRgb(240f, 255f, 255f, "azure");
        public static final CssValue Beige = FunctionValue.fromRgb(245f, 245f, 220f, "beige");
        public static final CssValue Bisque = FunctionValue.fromRgb(255f, 228f, 196f, "bisque");
        /**
         * Black passes zero for all three components, the low end of the range used here. Blue
         * passes 0, 0 and 255, which puts its whole value in the last argument and matches the
         * red, green, blue argument order.
         */
        public static final CssValue Black = FunctionValue.fromRgb(0f, 0f, 0f, "black");
        public static final CssValue BlanchedAlmond = FunctionValue.fromRgb(255f, 235f, 205f, "blanchedalmond");
        public static final CssValue Blue = FunctionValue.fromRgb(0f, 0f, 255f, "blue");
        public static final CssValue BlueViolet = FunctionValue.fromRgb(138f, 43f, 226f, "blueviolet");
        public static final CssValue Brown = FunctionValue.fromRgb(165f, 42f, 42f, "brown");
        public static final CssValue BurlyWood = FunctionValue.fromRgb(222f, 184f, 135f, "burlywood");
        public static final CssValue CadetBlue = FunctionValue.fromRgb(95f, 158f, 160f, "cadetblue");
        public static final CssValue Chartreuse = FunctionValue.fromRgb(127f, 255f, 0f, "chartreuse");
        public static final CssValue Chocolate = FunctionValue.fromRgb(210f, 105f, 30f, "chocolate");
        public static final CssValue Coral = FunctionValue.fromRgb(255f, 127f, 80f, "coral");
        public static final CssValue CornflowerBlue = FunctionValue.fromRgb(100f, 149f, 237f, "cornflowerblue");
        public static final CssValue Cornsilk = FunctionValue.fromRgb(255f, 248f, 220f, "cornsilk");
        public static final CssValue Crimson = FunctionValue.fromRgb(220f, 20f, 60f, "crimson");
        /**
         * Cyan repeats Aqua's components of 0, 255 and 255 exactly. The two fields come from
         * separate factory calls that differ only in the name string.
         */
        public static final CssValue Cyan = FunctionValue.fromRgb(0f, 255f, 255f, "cyan");
        public static final CssValue DarkBlue = FunctionValue.fromRgb(0f, 0f, 139f, "darkblue");
        public static final CssValue DarkCyan = FunctionValue.fromRgb(0f, 139f, 139f, "darkcyan");
        public static final CssValue DarkGoldenrod = FunctionValue.fromRgb(184f, 134f, 11f, "darkgoldenrod");
        /**
         * DarkGray uses 169 for all three components. An equal red, green and blue triple like
         * this, or Black's three zeros, is how the shown data encodes a neutral gray.
         */
        public static final CssValue DarkGray = FunctionValue.fromRgb(169f, 169f, 169f, "darkgray");
        /**
         * DarkGreen is the last constant in the holder, and only its green component (100) is
         * nonzero. Further colors added below should follow the same pattern of three float
         * components and a lowercase name string.
         */
        public static final CssValue DarkGreen = FunctionValue.fromRgb(0f, 100f, 0f, "darkgreen");
    }
}
