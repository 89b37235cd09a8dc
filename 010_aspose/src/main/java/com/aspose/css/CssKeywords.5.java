/*
 * Holds shared CSS keyword values as public static final fields, each built once by passing its
 * keyword text to CssKeyword.forName when the class is first initialised. Callers read these
 * fields instead of calling forName with string literals, so each keyword's text is written in one
 * place. The fields fall into three groups: a single layout value, named colors and system colors.
 * Each Java field name is camelCase, while the text passed to forName is all lowercase; for
 * example, floralWhite is built from "floralwhite".
 */
package com.aspose.css;

import com.aspose.css.handlers.values.CssKeyword;

/**
 * Constants for CSS keywords, each created from its lowercase keyword text.
 */
public class CssKeywords {
    /**
     * Java runs static field initializers in the order they appear, on first use of the class, so
     * this forName call runs before any of the color constants below. An exception thrown by any
     * initializer here would make the whole class fail to load, not just that one field.
     */
    public static final CssKeyword stretch=CssKeyword.forName("stretch");
    //color names
    public static final CssKeyword firebrick=CssKeyword.forName("firebrick");
    public static final CssKeyword floralWhite=CssKeyword.forName("floralwhite");
    public static final CssKeyword forestGreen=CssKeyword.forName("forestgreen");
    public static final CssKeyword fuchsia=CssKeyword.forName("fuchsia");
    public static final CssKeyword gainsboro=CssKeyword.forName("gainsboro");
    public static final CssKeyword ghostWhite=CssKeyword.forName("ghostwhite");
    public static final CssKeyword gold=CssKeyword.forName("gold");
    public static final CssKeyword goldenrod=CssKeyword.forName("goldenrod");
    /**
     * gray and grey, a few lines below, are separate fields built from different strings. Code
     * that compares against one spelling will not match the other unless CssKeyword treats the two
     * as equal, so a check for this color should test both fields.
     */
    public static final CssKeyword gray=CssKeyword.forName("gray");
    public static final CssKeyword green=CssKeyword.forName("green");
    public static final CssKeyword greenYellow=CssKeyword.forName("greenyellow");
    public static final CssKeyword grey=CssKeyword.forName("grey");
    public static final CssKeyword honeydew=CssKeyword.forName("honeydew");
    public static final CssKeyword hotPink=CssKeyword.forName("hotpink");
    public static final CssKeyword indianRed=CssKeyword.forName("indianred");
    public static final CssKeyword indigo=CssKeyword.forName("indigo");
    public static final CssKeyword ivory=CssKeyword.forName("ivory");
    public static final CssKeyword khaki=CssKeyword.forName("khaki");
    public static final CssKeyword lavender=CssKeyword.forName("lavender");
    public static final CssKeyword lavenderBlush=CssKeyword.forName("lavenderblush");
    public static final CssKeyword lawnGreen=CssKeyword.forName("lawngreen");
    public static final CssKeyword lemonChiffon=CssKeyword.forName("lemonchiffon");
    public static final CssKeyword lightBlue=CssKeyword.forName("lightblue");
    public static final CssKeyword lightCoral=CssKeyword.forName("lightcoral");
    public static final CssKeyword lightCyan=CssKeyword.forName("lightcyan");
    public static final CssKeyword lightGoldenrodYellow=CssKeyword.forName("lightgoldenrodyellow");
    /**
     * The same gray and grey pairing appears here and again for lightSlateGray and lightSlateGrey,
     * and for slateGray and slateGrey; each spelling is its own constant with its own forName
     * call.
     */
    public static final CssKeyword lightGray=CssKeyword.forName("lightgray");
    public static final CssKeyword lightGreen=CssKeyword.forName("lightgreen");
    public static final CssKeyword lightGrey=CssKeyword.forName("lightgrey");
    public static final CssKeyword lightPink=CssKeyword.forName("lightpink");
    public static final CssKeyword lightSalmon=CssKeyword.forName("lightsalmon");
    public static final CssKeyword lightSeaGreen=CssKeyword.forName("lightseagreen");
    public static final CssKeyword lightSkyBlue=CssKeyword.forName("lightskyblue");
    public static final CssKeyword lightSlateGray=CssKeyword.forName("lightslategray");
    public static final CssKeyword lightSlateGrey=CssKeyword.forName("lightslategrey");
    public static final CssKeyword lightSteelBlue=CssKeyword.forName("lightsteelblue");
    public static final CssKeyword lightYellow=CssKeyword.forName("lightyellow");
    public static final CssKeyword lime=CssKeyword.forName("lime");
    public static final CssKeyword limeGreen=CssKeyword.forName("limegreen");
    public static final CssKeyword linen=CssKeyword.forName("linen");
    public static final CssKeyword magenta=CssKeyword.forName("magenta");
    public static final CssKeyword maroon=CssKeyword.forName("maroon");
    public static final CssKeyword mediumAquamarine=CssKeyword.forName("mediumaquamarine");
    public static final CssKeyword mediumBlue=CssKeyword.forName("mediumblue");
    public static final CssKeyword mediumOrchid=CssKeyword.forName("mediumorchid");
    public static final CssKeyword mediumPurple=CssKeyword.forName("mediumpurple");
    public static final CssKeyword mediumSeaGreen=CssKeyword.forName("mediumseagreen");
    public static final CssKeyword mediumSlateBlue=CssKeyword.forName("mediumslateblue");
    public static final CssKeyword mediumSpringGreen=CssKeyword.forName("mediumspringgreen");
    public static final CssKeyword mediumTurquoise=CssKeyword.forName("mediumturquoise");
    public static final CssKeyword mediumVioletRed=CssKeyword.forName("mediumvioletred");
    public static final CssKeyword midnightBlue=CssKeyword.forName("midnightblue");
    public static final CssKeyword mintCream=CssKeyword.forName("mintcream");
    public static final CssKeyword mistyRose=CssKeyword.forName("mistyrose");
    public static final CssKeyword moccasin=CssKeyword.forName("moccasin");
    public static final CssKeyword navajoWhite=CssKeyword.forName("navajowhite");
    public static final CssKeyword navy=CssKeyword.forName("navy");
    public static final CssKeyword oldLace=CssKeyword.forName("oldlace");
    public static final CssKeyword olive=CssKeyword.forName("olive");
    public static final CssKeyword oliveDrab=CssKeyword.forName("olivedrab");
    public static final CssKeyword orange=CssKeyword.forName("orange");
    public static final CssKeyword orangeRed=CssKeyword.forName("orangered");
    public static final CssKeyword orchid=CssKeyword.forName("orchid");
    public static final CssKeyword paleGoldenrod=CssKeyword.forName("palegoldenrod");
    public static final CssKeyword paleGreen=CssKeyword.forName("palegreen");
    public static final CssKeyword paleTurquoise=CssKeyword.forName("paleturquoise");
    public static final CssKeyword paleVioletRed=CssKeyword.forName("palevioletred");
    public static final CssKeyword papayaWhip=CssKeyword.forName("papayawhip");
    public static final CssKeyword peachPuff=CssKeyword.forName("peachpuff");
    public static final CssKeyword peru=CssKeyword.forName("peru");
    public static final CssKeyword pink=CssKeyword.forName("pink");
    public static final CssKeyword plum=CssKeyword.forName("plum");
    public static final CssKeyword powderBlue=CssKeyword.forName("powderblue");
    public static final CssKeyword purple=CssKeyword.forName("purple");
    /**
     * As with every field in this class, the reference is final, so no code can replace the
     * instance stored here. Whether the CssKeyword object itself can be changed depends on that
     * class, not on this declaration.
     */
    public static final CssKeyword red=CssKeyword.forName("red");
    public static final CssKeyword rosyBrown=CssKeyword.forName("rosybrown");
    public static final CssKeyword royalBlue=CssKeyword.forName("royalblue");
    public static final CssKeyword saddleBrown=CssKeyword.forName("saddlebrown");
    public static final CssKeyword salmon=CssKeyword.forName("salmon");
    public static final CssKeyword sandyBrown=CssKeyword.forName("sandybrown");
    public static final CssKeyword seaGreen=CssKeyword.forName("seagreen");
    public static final CssKeyword seaShell=CssKeyword.forName("seashell");
    public static final CssKeyword sienna=CssKeyword.forName("sienna");
    public static final CssKeyword silver=CssKeyword.forName("silver");
    public static final CssKeyword skyBlue=CssKeyword.forName("skyblue");
    public static final CssKeyword slateBlue=CssKeyword.forName("slateblue");
    public static final CssKeyword slateGray=CssKeyword.forName("slategray");
    public static final CssKeyword slateGrey=CssKeyword.forName("slategrey");
    public static final CssKeyword snow=CssKeyword.forName("snow");
    public static final CssKeyword springGreen=CssKeyword.forName("springgreen");
    public static final CssKeyword steelBlue=CssKeyword.forName("steelblue");
    public static final CssKeyword tan=CssKeyword.forName("tan");
    public static final CssKeyword teal=CssKeyword.forName("teal");
    public static final CssKeyword thistle=CssKeyword.forName("thistle");
    public static final CssKeyword tomato=CssKeyword.forName("tomato");
    public static final CssKeyword turquoise=CssKeyword.forName("turquoise");
    public static final CssKeyword violet=CssKeyword.forName("violet");
    public static final CssKeyword wheat=CssKeyword.forName("wheat");
    /**
     * white and whiteSmoke stay adjacent because the list is ordered by the full lowercase text,
     * and "white" sorts before "whitesmoke".
     */
    public static final CssKeyword white=CssKeyword.forName("white");
    public static final CssKeyword whiteSmoke=CssKeyword.forName("whitesmoke");
    public static final CssKeyword yellow=CssKeyword.forName("yellow");
    public static final CssKeyword yellowGreen=CssKeyword.forName("yellowgreen");
    /**
     * A single declaration covers the four system color constants that follow. The modifiers
     * public static final apply to every name in the comma-separated list, and the initializers
     * run left to right, so activeBorder is created first and background last. The comment between
     * the type and the first name sits inside this declaration and does not end it.
     */
    public static final CssKeyword
    //system color keywords
    activeBorder=CssKeyword.forName("activeborder"),activeCaption=CssKeyword.forName("activecaption"),
            appWorkspace=CssKeyword.forName("appworkspace"),background=CssKeyword.forName("background");
}
