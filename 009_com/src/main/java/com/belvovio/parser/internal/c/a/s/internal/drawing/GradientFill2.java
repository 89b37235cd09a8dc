/*
 * Reads a gradient element into fields. The reader constructor first sets defaults, then stores
 * each recognised attribute, then walks child elements and appends each stop to the list. Units
 * and spread are held as int codes from their parsers, while centre, radius and focus stay as raw
 * attribute strings.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

/**
 * An SVG gradient definition with its attributes and stops.
 *
 */
public class GradientFill2 extends XmlParserBase {

    /**
     * Both default codes are computed once at class load by asking the parsers for the codes of
     * "objectBoundingBox" and "pad".
     */
    public static final int DEFAULT_UNITS = GradientUnits.gradientUnitIndex("objectBoundingBox");
    public static final int DEFAULT_SPREAD = SpreadParser.parse("pad");

    private int units;
    private String transform;
    private int spreadMethod;
    private String name;
    private String displayName;
    private String cx;
    private String cy;
    private String radius;
    private String fx;
    private String fy;

    private GenericList<GradientStop> stops;

    /**
     * One table serves two roles: indices 0 to 9 are attribute names, and 10, stop, is matched
     * only as a child element name.
     */
    private static final AttributeNames attrNames = new AttributeNames(
        "svg:gradientUnits", "svg:gradientTransform", "svg:spreadMethod",
        "draw:name", "draw:display-name",
        "svg:cx", "svg:cy", "svg:r",
        "svg:fx", "svg:fy",
        "stop");

    public GradientFill2(final XmlReader reader) {
        // Defaults come first so that absent attributes keep them and the stop list exists before
        // any stop is added.
        this.initDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attrNames.indexOf(name)) {
                    case 0: /*svg:gradientUnits*/
                        units = GradientUnits.gradientUnitIndex(value);
                        return true;

                    case 1: /*svg:gradientTransform*/
                        transform = value;
                        return true;

                    case 2: /*svg:spreadMethod*/
                        spreadMethod = SpreadParser.parse(value);
                        return true;

                    case 3: /*draw:name*/
                        // Qualified with the outer instance because the handler's name parameter
                        // hides the field.
                        GradientFill2.this.name = value;
                        return true;

                    case 4: /*draw:display-name*/
                        displayName = value;
                        return true;

                    case 5: /*svg:cx*/
                        cx = value;
                        return true;

                    case 6: /*svg:cy*/
                        cy = value;
                        return true;

                    case 7: /*svg:r*/
                        radius = value;
                        return true;

                    case 8: /*svg:fx*/
                        fx = value;
                        return true;

                    case 9: /*svg:fy*/
                        fy = value;
                        return true;

                    // Unrecognised attributes return false and are not stored.
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader node) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 10:
                        // Each stop is parsed from the reader at its current position and
                        // appended, so stops keep document order.
                        GradientStop stop = new GradientStop(reader);
                        stops.addItem(stop);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public GradientFill2() {
        this.initDefaults();
    }

    private void initDefaults() {
        units = DEFAULT_UNITS;
        spreadMethod = DEFAULT_SPREAD;
        // cx, cy and r default to "50%", while fx, fy, transform and both names have no default
        // and stay null when absent.
        cx = "50%";
        cy = "50%";
        radius = "50%";
        stops = new GenericList<GradientStop>();
    }
}
