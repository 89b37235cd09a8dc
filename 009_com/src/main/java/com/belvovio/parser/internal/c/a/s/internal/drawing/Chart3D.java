/*
 * Reads a 3D chart element's position, size, style, data range, camera and lighting attributes
 * into fields. It also reads its light, axis, series, stock-marker, wall and floor children into
 * lists or single fields. Most attributes are kept as the raw string; a few are turned into ints,
 * a boolean or an unsigned value held in a long. Attribute and child names share one table, so the
 * attribute cases run from 0 to 17 and the child cases from 18 to 25.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class Chart3D extends XmlParserBase {
    private String offsetX;
    private String offsetY;
    private String extentWidth;
    private String extentHeight;
    private String styleName;
    private String cellRangeAddress;
    /**
     * Holds a SpanMode code and starts at NONE_VALUE.
     */
    private int dataSourceHasLabels;
    private String viewRotationX;
    private String viewRotationY;
    private String viewUp;
    private int projection;
    private String viewDistance;
    private String focalLength;
    /**
     * A long, so that unsigned 32-bit values above Integer.MAX_VALUE fit.
     */
    private long shadowSlant;
    private int shadeMode;
    private String ambientColor;
    private boolean lightingMode;
    private String transform;
    private GenericList<ChartLight> lightRigs;
    private GenericList<ChartAxis> axes;
    private GenericList<ChartSeries> seriesList;
    private StockGainMarker stockGainMarker;
    private StockLossMarker stockLossMarker;
    private StockRangeLine stockRangeLine;
    private ChartWall wall;
    private ChartFloor floor;

    public Chart3D(XmlReader reader) {
        initFields();

        // Attributes are matched by their full prefixed name, such as "svg:x". Unknown names
        // return false and are left to the base class.
        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (ATTRIBUTE_NAMES.indexOf(name)) {
                    case 0:
                        offsetX = value;
                        return true;
                    case 1:
                        offsetY = value;
                        return true;
                    case 2:
                        extentWidth = value;
                        return true;
                    case 3:
                        extentHeight = value;
                        return true;
                    case 4:
                        styleName = value;
                        return true;
                    case 5:
                        cellRangeAddress = value;
                        return true;
                    case 6:
                        // Converted through the SpanMode table, the same lookup that produces the
                        // NONE_VALUE default.
                        dataSourceHasLabels = SpanMode.parse(value);
                        return true;
                    case 7:
                        viewRotationX = value;
                        return true;
                    case 8:
                        viewRotationY = value;
                        return true;
                    case 9:
                        viewUp = value;
                        return true;
                    case 10:
                        projection = ProjectionMode.parse(value);
                        return true;
                    case 11:
                        viewDistance = value;
                        return true;
                    case 12:
                        focalLength = value;
                        return true;
                    case 13:
                        // Parsed as an unsigned integer into the long field.
                        shadowSlant = XmlParserBase.parseUnsignedInt(value);
                        return true;
                    case 14:
                        // The shade mode is taken as the index that the ShadeModel lookup returns.
                        shadeMode = ShadeModel.indexOf(value);
                        return true;
                    case 15:
                        ambientColor = value;
                        return true;
                    case 16:
                        lightingMode = XmlConvert.toBoolean(value);
                        return true;
                    case 17:
                        transform = value;
                        return true;
                }
                return false;
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader unused) {
                // Children are compared by the part of the name after the colon, so "chart:axis"
                // matches "axis". Light, axis and series children are appended to lists; for the
                // other kinds only the last occurrence is kept.
                switch (ATTRIBUTE_NAMES.indexOf(localName(reader.getName()))) {
                    case 18:
                        ChartLight light = new ChartLight(reader);
                        lightRigs.addItem(light);
                        break;
                    case 19:
                        ChartAxis axis = new ChartAxis(reader);
                        axes.addItem(axis);
                        break;
                    case 20:
                        ChartSeries series = new ChartSeries(reader);
                        seriesList.addItem(series);
                        break;
                    case 21:
                        stockGainMarker = new StockGainMarker(reader);
                        break;
                    case 22:
                        stockLossMarker = new StockLossMarker(reader);
                        break;
                    case 23:
                        stockRangeLine = new StockRangeLine(reader);
                        break;
                    case 24:
                        wall = new ChartWall(reader);
                        break;
                    case 25:
                        floor = new ChartFloor(reader);
                        break;
                    // Unknown children return false and are left to the base class; every matched
                    // case falls through to return true.
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public Chart3D() {
        initFields();
    }

    /**
     * Computed once, when the class loads, by parsing "none".
     */
    public static final int NONE_VALUE = SpanMode.parse("none");

    /**
     * Worked example: "chart:series" gives "series". A name with no colon comes back whole,
     * because indexOf returns -1 and substring then starts at 0.
     */
    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }

    /**
     * Defaults are set before any attribute is read, so an attribute missing from the element
     * keeps its default. The lists are created empty so children can be appended to them.
     */
    private void initFields() {
        dataSourceHasLabels = NONE_VALUE;
        projection = 0;
        // Unsigned 32-bit maximum
        shadowSlant = 0xFFFFFFFFL;
        shadeMode = 0;
        lightRigs = new GenericList<>();
        axes = new GenericList<>();
        seriesList = new GenericList<>();
    }

    /**
     * A name's position here is its case number in both switches, and inserting a name renumbers
     * every later case.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
            "svg:x",
            "svg:y",
            "svg:width",
            "svg:height",
            "chart:style-name",
            "table:cell-range-address",
            "chart:data-source-has-labels",
            "dr3d:vrp",
            "dr3d:vpn",
            "dr3d:vup",
            "dr3d:projection",
            "dr3d:distance",
            "dr3d:focal-length",
            "dr3d:shadow-slant",
            "dr3d:shade-mode",
            "dr3d:ambient-color",
            "dr3d:lighting-mode",
            "dr3d:transform",
            "light",
            "axis",
            "series",
            "stock-gain-marker",
            "stock-loss-marker",
            "stock-range-line",
            "wall",
            "floor");
}
