/*
 * Models 3D shape properties: depth, extrusion height and contour width are read from EMU
 * attributes into points, alongside a preset material code, optional top and bottom bevels,
 * extrusion and contour colours, and an extension list. Reading and building share the same
 * fields; initDefaults gives zero sizes and the warmMatte material, and writeTo converts points
 * back into rounded EMUs. Attributes equal to their default are left out when writing. Each
 * optional child exists at most once: parsing a repeated child overwrites the earlier one, while
 * the add methods throw if it is already present.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.c.a.s.internal.helpers.StringSwitchMap;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class Shape3D extends XmlParserBase {
    /**
     * Computed once when the class loads. writeTo compares presetMaterial against it to decide
     * whether to write prstMaterial, so an input of prstMaterial="warmMatte" is not written back.
     */
    public static final int DEFAULT_PRESET_MATERIAL = PresetMaterialParser.parse("warmMatte");
    /**
     * These three sizes are stored in points, and a value of 0 means writeTo leaves out the
     * matching attribute.
     */
    private double depth;
    private double extrusionHeight;
    private double contourWidth;
    private int presetMaterial;
    private BevelElement bevelTop;
    private BevelElement bevelBottom;
    private ColorElement extrusionColor;
    private ColorElement contourColor;
    private ExtensionList4 extensionList;

    public Shape3D(final XmlReader xmlReader) {
        initDefaults();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (ATTRIBUTE_NAMES.indexOf(localName)) {
                    // values are stored in points, read as EMUs (12700 per point)
                    case 0: {
                        // Example: z="25400" gives 25400 / 12700 = 2.0 points.
                        depth = XmlConvert.parseNumber(value) / 12700.0;
                        return true;
                    }
                    case 1: {
                        extrusionHeight = XmlConvert.parseNumber(value) / 12700.0;
                        return true;
                    }
                    case 2: {
                        contourWidth = XmlConvert.parseNumber(value) / 12700.0;
                        return true;
                    }
                    case 3: {
                        presetMaterial = PresetMaterialParser.parse(value);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                // Indexes 4 to 8 are child elements, and a repeated child replaces the earlier
                // one; anything else returns false.
                switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 4: {
                        bevelTop = new BevelElement(xmlReader);
                        return true;
                    }
                    case 5: {
                        bevelBottom = new BevelElement(xmlReader);
                        return true;
                    }
                    case 6: {
                        extrusionColor = new ColorElement(xmlReader);
                        return true;
                    }
                    case 7: {
                        contourColor = new ColorElement(xmlReader);
                        return true;
                    }
                    case 8: {
                        extensionList = new ExtensionList4(xmlReader);
                        return true;
                    }
                    default: {
                        return false;
                    }
                }
            }
        });
    }

    public Shape3D() {
        initDefaults();
    }

    public void writeTo(String prefixToBind, UriMappingWriter uriMappingWriter, String elementName) {
        // The DrawingML main namespace is passed to writeStartElement only when the writer does
        // not already map it to prefix a; otherwise null is passed and no namespace is given.
        if (!"a".equals(uriMappingWriter.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main")))
            uriMappingWriter.writeStartElement(prefixToBind, elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        else
            uriMappingWriter.writeStartElement(prefixToBind, elementName, null);
        // Points are converted back to EMUs and rounded to a whole number. For example, depth 0.5
        // gives 0.5 * 12700 = 6350, while 1.00001 gives 12700.127 and is written as 12700, so
        // small fractions of a point are lost on the round trip.
        if (depth != 0)
            uriMappingWriter.writeRelationshipAttribute("z", XmlConvert.convertToString(TypeHelper.convertToType(MathUtil.round(depth * 12700), 14)));
        if (extrusionHeight != 0)
            uriMappingWriter.writeRelationshipAttribute("extrusionH", XmlConvert.convertToString(TypeHelper.convertToType(MathUtil.round(extrusionHeight * 12700), 14)));
        if (contourWidth != 0)
            uriMappingWriter.writeRelationshipAttribute("contourW", XmlConvert.convertToString(TypeHelper.convertToType(MathUtil.round(contourWidth * 12700), 14)));
        if (presetMaterial != DEFAULT_PRESET_MATERIAL)
            uriMappingWriter.writeRelationshipAttribute("prstMaterial", PresetMaterialParser.toXmlValue(presetMaterial));
        // Children are written in a fixed order, bevelT, bevelB, extrusionClr, contourClr then
        // extLst, whatever order they were read or added in; their prefix a matches the namespace
        // check above.
        if (bevelTop != null)
            bevelTop.writeTo("a", uriMappingWriter, "bevelT");
        if (bevelBottom != null)
            bevelBottom.writeTo("a", uriMappingWriter, "bevelB");
        if (extrusionColor != null)
            extrusionColor.writeTo("a", uriMappingWriter, "extrusionClr");
        if (contourColor != null)
            contourColor.writeTo("a", uriMappingWriter, "contourClr");
        if (extensionList != null)
            extensionList.writeTo("a", uriMappingWriter, "extLst");
        uriMappingWriter.writeEndElement();
    }

    /**
     * Allows at most one top bevel; use getBevelTop to reach one that was already parsed or added
     * instead of adding it again.
     */
    public final BevelElement addBevelTop() {
        if (bevelTop != null)
            throw new InvalidOperationException("Only one <bevelT> element can be added.");
        bevelTop = new BevelElement();
        return bevelTop;
    }

    public final BevelElement addBevelBottom() {
        if (bevelBottom != null)
            throw new InvalidOperationException("Only one <bevelB> element can be added.");
        bevelBottom = new BevelElement();
        return bevelBottom;
    }

    public final ColorElement addExtrusionColor() {
        if (extrusionColor != null)
            throw new InvalidOperationException("Only one <extrusionClr> element can be added.");
        extrusionColor = new ColorElement();
        return extrusionColor;
    }

    public final ColorElement addContourColor() {
        if (contourColor != null)
            throw new InvalidOperationException("Only one <contourClr> element can be added.");
        contourColor = new ColorElement();
        return contourColor;
    }

    public final double getDepth() {
        return depth;
    }

    /**
     * No validation or unit conversion is done: the value is taken as points, and 0 stops z from
     * being written.
     */
    public final void setDepth(double value) {
        depth = value;
    }

    public final double getExtrusionHeight() {
        return extrusionHeight;
    }

    public final void setExtrusionHeight(double value) {
        extrusionHeight = value;
    }

    public final double getContourWidth() {
        return contourWidth;
    }

    public final void setContourWidth(double value) {
        contourWidth = value;
    }

    public final int getPresetMaterial() {
        return presetMaterial;
    }

    /**
     * Setting DEFAULT_PRESET_MATERIAL makes writeTo leave out prstMaterial.
     */
    public final void setPresetMaterial(int value) {
        presetMaterial = value;
    }

    public final BevelElement getBevelTop() {
        return bevelTop;
    }

    public final BevelElement getBevelBottom() {
        return bevelBottom;
    }

    public final ColorElement getExtrusionColor() {
        return extrusionColor;
    }

    public final ColorElement getContourColor() {
        return contourColor;
    }

    /**
     * The child element fields are not set here, so they start null and writeTo skips them until
     * they are parsed or added.
     */
    private void initDefaults() {
        depth = 0;
        extrusionHeight = 0;
        contourWidth = 0;
        presetMaterial = DEFAULT_PRESET_MATERIAL;
    }

    /**
     * Indexes 0 to 3 are attributes and 4 to 8 are child elements; both handlers share this map,
     * so the order of the names fixes their case numbers.
     */
    private static final StringSwitchMap ATTRIBUTE_NAMES =
            new StringSwitchMap("z", "extrusionH", "contourW", "prstMaterial", "bevelT", "bevelB", "extrusionClr", "contourClr", "extLst");
}
