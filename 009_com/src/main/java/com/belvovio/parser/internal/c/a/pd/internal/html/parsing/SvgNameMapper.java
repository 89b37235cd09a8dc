/*
 * Maps lower-cased SVG tag and attribute names to their mixed-case forms through two static lookup
 * tables, each built on its first use. adjustTagName and adjustAttributeName take a shared lock
 * only while their table is still null, then return the mapped form or the input unchanged. The
 * tables hold only lowercase keys, so input that still contains capitals falls through unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;

/**
 * Makes an SVG exception to HTML tokenizing rules, where tag names and
 * attribute names are case-sensitive instead of case-insensitive, and thus
 * need to be adjusted to have the correct mixed case.
 */
public class SvgNameMapper {

    private static Dictionary<String, String> svgTagNames;
    private static Dictionary<String, String> svgAttributeNames;

    /**
     * Guards the first build of both tables. One lock serves both, but building one table does not
     * build the other.
     */
    private static Object lock = new Object();

    /**
     * Expects already lower-cased input: "clippath" becomes "clipPath", while "rect", which is not
     * in the table, comes back as "rect". The second null check inside the synchronized block
     * stops two threads that both saw null from building the table twice.
     */
    public static String adjustTagName(String lowerCaseName) {
        if (svgTagNames == null) {
            synchronized (lock) {
                if (svgTagNames == null) {
                    svgTagNames = buildTagNames();
                }
            }
        }

        // Checking containsKey first means get_Item is only called for keys that are present; any
        // other name is returned as given.
        if (svgTagNames.containsKey(lowerCaseName)) {
            return svgTagNames.get_Item(lowerCaseName);
        }
        return lowerCaseName;
    }

    /**
     * Same lazy build and fallback as adjustTagName, over the attribute table: "viewbox" becomes
     * "viewBox", and "width" stays "width".
     */
    public static String adjustAttributeName(String lowerCaseName) {
        if (svgAttributeNames == null) {
            synchronized (lock) {
                if (svgAttributeNames == null) {
                    svgAttributeNames = buildAttributeNames();
                }
            }
        }

        if (svgAttributeNames.containsKey(lowerCaseName)) {
            return svgAttributeNames.get_Item(lowerCaseName);
        }
        return lowerCaseName;
    }

    /**
     * Every key is the all-lowercase spelling of its value, so each entry restores only the
     * capital letters. The fe-prefixed entries, such as "fefunca" to "feFuncA", make up most of
     * the table.
     */
    private static Dictionary<String, String> buildTagNames() {
        Dictionary<String, String> names = new Dictionary<String, String>();
        names.addItem("altglyph", "altGlyph");
        names.addItem("altglyphdef", "altGlyphDef");
        names.addItem("altglyphitem", "altGlyphItem");
        names.addItem("animatecolor", "animateColor");
        names.addItem("animatemotion", "animateMotion");
        names.addItem("animatetransform", "animateTransform");
        names.addItem("clippath", "clipPath");
        names.addItem("feblend", "feBlend");
        names.addItem("fecolormatrix", "feColorMatrix");
        names.addItem("fecomponenttransfer", "feComponentTransfer");
        names.addItem("fecomposite", "feComposite");
        names.addItem("feconvolvematrix", "feConvolveMatrix");
        names.addItem("fediffuselighting", "feDiffuseLighting");
        names.addItem("fedisplacementmap", "feDisplacementMap");
        names.addItem("fedistantlight", "feDistantLight");
        names.addItem("fedropshadow", "feDropShadow");
        names.addItem("feflood", "feFlood");
        names.addItem("fefunca", "feFuncA");
        names.addItem("fefuncb", "feFuncB");
        names.addItem("fefuncg", "feFuncG");
        names.addItem("fefuncr", "feFuncR");
        names.addItem("fegaussianblur", "feGaussianBlur");
        names.addItem("feimage", "feImage");
        names.addItem("femerge", "feMerge");
        names.addItem("femergenode", "feMergeNode");
        names.addItem("femorphology", "feMorphology");
        names.addItem("feoffset", "feOffset");
        names.addItem("fepointlight", "fePointLight");
        names.addItem("fespecularlighting", "feSpecularLighting");
        names.addItem("fespotlight", "feSpotLight");
        names.addItem("fetile", "feTile");
        names.addItem("feturbulence", "feTurbulence");
        names.addItem("foreignobject", "foreignObject");
        // glyphref also appears in the attribute table, so this lowercase name maps to glyphRef
        // through either method.
        names.addItem("glyphref", "glyphRef");
        names.addItem("lineargradient", "linearGradient");
        names.addItem("radialgradient", "radialGradient");
        names.addItem("textpath", "textPath");
        return names;
    }

    /**
     * Follows the same lowercase-to-mixed-case rule as the tag table. Single-letter suffixes keep
     * their capital, as in "refx" to "refX" and "pointsatz" to "pointsAtZ".
     */
    private static Dictionary<String, String> buildAttributeNames() {
        Dictionary<String, String> names = new Dictionary<String, String>();
        names.addItem("attributename", "attributeName");
        names.addItem("attributetype", "attributeType");
        names.addItem("basefrequency", "baseFrequency");
        names.addItem("baseprofile", "baseProfile");
        names.addItem("calcmode", "calcMode");
        names.addItem("clippathunits", "clipPathUnits");
        names.addItem("contentscripttype", "contentScriptType");
        names.addItem("contentstyletype", "contentStyleType");
        names.addItem("diffuseconstant", "diffuseConstant");
        names.addItem("edgemode", "edgeMode");
        names.addItem("externalresourcesrequired", "externalResourcesRequired");
        names.addItem("filterres", "filterRes");
        names.addItem("filterunits", "filterUnits");
        names.addItem("glyphref", "glyphRef");
        names.addItem("gradienttransform", "gradientTransform");
        names.addItem("gradientunits", "gradientUnits");
        names.addItem("kernelmatrix", "kernelMatrix");
        names.addItem("kernelunitlength", "kernelUnitLength");
        names.addItem("keypoints", "keyPoints");
        names.addItem("keysplines", "keySplines");
        names.addItem("keytimes", "keyTimes");
        names.addItem("lengthadjust", "lengthAdjust");
        names.addItem("limitingconeangle", "limitingConeAngle");
        names.addItem("markerheight", "markerHeight");
        names.addItem("markerunits", "markerUnits");
        names.addItem("markerwidth", "markerWidth");
        names.addItem("maskcontentunits", "maskContentUnits");
        names.addItem("maskunits", "maskUnits");
        names.addItem("numoctaves", "numOctaves");
        names.addItem("pathlength", "pathLength");
        names.addItem("patterncontentunits", "patternContentUnits");
        names.addItem("patterntransform", "patternTransform");
        names.addItem("patternunits", "patternUnits");
        names.addItem("pointsatx", "pointsAtX");
        names.addItem("pointsaty", "pointsAtY");
        names.addItem("pointsatz", "pointsAtZ");
        names.addItem("preservealpha", "preserveAlpha");
        names.addItem("preserveaspectratio", "preserveAspectRatio");
        names.addItem("primitiveunits", "primitiveUnits");
        names.addItem("refx", "refX");
        names.addItem("refy", "refY");
        names.addItem("repeatcount", "repeatCount");
        names.addItem("repeatdur", "repeatDur");
        names.addItem("requiredextensions", "requiredExtensions");
        names.addItem("requiredfeatures", "requiredFeatures");
        names.addItem("specularconstant", "specularConstant");
        names.addItem("specularexponent", "specularExponent");
        names.addItem("spreadmethod", "spreadMethod");
        names.addItem("startoffset", "startOffset");
        names.addItem("stddeviation", "stdDeviation");
        names.addItem("stitchtiles", "stitchTiles");
        names.addItem("surfacescale", "surfaceScale");
        names.addItem("systemlanguage", "systemLanguage");
        names.addItem("tablevalues", "tableValues");
        names.addItem("targetx", "targetX");
        names.addItem("targety", "targetY");
        names.addItem("textlength", "textLength");
        names.addItem("viewbox", "viewBox");
        names.addItem("viewtarget", "viewTarget");
        // The first letter stays lowercase and the capital comes second, so "xchannelselector"
        // becomes "xChannelSelector".
        names.addItem("xchannelselector", "xChannelSelector");
        names.addItem("ychannelselector", "yChannelSelector");
        names.addItem("zoomandpan", "zoomAndPan");
        return names;
    }

}
