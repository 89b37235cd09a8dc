/*
 * Reads and writes a paragraph build element that carries only attributes: spid, grpId, uiExpand,
 * bld and animBg. Child elements are skipped on reading, and none are written. readElement and
 * writeElement both fill a null flag or build type with its default first. writeElement omits each
 * optional attribute whose value equals its default, so a round trip keeps only the non-default
 * settings.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ParagraphBuildProperties extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        // Defaults set before parsing mean missing attributes read as false, allAtOnce and true
        // respectively.
        if (this.expanded == null)
            this.expanded = DEFAULT_EXPANDED;
        if (this.buildType == null)
            this.buildType = DEFAULT_BUILD;
        if (this.animateBackground == null)
            this.animateBackground = DEFAULT_ANIMATE_BG;
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // Ends at this element's matching end tag or when read returns false. After skip the
        // reader sits on the next node, so the flag stops the next pass from reading past it.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                // KEYS holds only attribute names, so every child element goes to skip.
                switch (KEYS.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            switch (KEYS.indexOf(name)) {
                case 0:
                    this.shapeId = reader.getValue();
                    break;
                case 1:
                    // grpId is parsed as a long and then passed through ValueConverter.convert
                    // with code 11 before being stored.
                    this.groupId =
                            ValueConverter
                                    .convert(
                                            ValueFactory.parseLong(reader.getValue()),
                                            11);
                    break;
                case 2:
                    this.expanded = ValueFactory.parseBoolean(reader.getValue());
                    break;
                case 3:
                    // The bld text becomes an int code via BuildTypeConverter. The uiExpand and
                    // animBg texts are parsed as booleans.
                    this.buildType = BuildTypeConverter.parse(reader.getValue());
                    break;
                case 4:
                    this.animateBackground =
                            ValueFactory.parseBoolean(reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Moves back from the last attribute to the element so the isEmptyElement check examines
        // the element.
        reader.moveToElement();
    }

    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "spid",
            "grpId",
            "uiExpand",
            "bld",
            "animBg");

    public ParagraphBuildProperties(XmlReader reader) {
        super(reader);
        init();
    }

    public ParagraphBuildProperties() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        if (this.expanded == null)
            this.expanded = DEFAULT_EXPANDED;
        if (this.buildType == null)
            this.buildType = DEFAULT_BUILD;
        if (this.animateBackground == null)
            this.animateBackground = DEFAULT_ANIMATE_BG;
        writer.writeStartElement(prefix, name, null);
        writer.writeAttribute("spid", this.shapeId);
        // spid and grpId are written every time. grpId holds 0 if no attribute was read or set.
        writer.writeAttribute("grpId", ValueFactory.formatLong(this.groupId));

        // uiExpand appears only when true, and so always as "1".
        if (this.expanded)
            writer.writeAttribute("uiExpand",
                    this.expanded ? "1" : "0");

        // The Integer unboxes for a value comparison, and bld is written only for a code other
        // than the allAtOnce default.
        if (this.buildType != DEFAULT_BUILD)
            writer.writeAttribute("bld",
                    BuildTypeConverter.format(this.buildType));

        // animBg defaults to true, so it is written only when false, and then always as "0".
        // Example: setAnimateBackground(false) yields animBg="0", while true yields no attribute.
        if (!this.animateBackground)
            writer.writeAttribute("animBg",
                    this.animateBackground ? "1" : "0");

        writer.writeEndElement();
    }

    private String shapeId;
    private long groupId;
    private Boolean expanded;
    private Integer buildType;
    private Boolean animateBackground;
    public static final boolean DEFAULT_EXPANDED = false;
    /**
     * Derived from the converter, so it equals the code produced when "allAtOnce" is read.
     */
    public static final int DEFAULT_BUILD =
            BuildTypeConverter.parse("allAtOnce");
    public static final boolean DEFAULT_ANIMATE_BG = true;

    public String getShapeId() {
        return shapeId;
    }

    public void setShapeId(String value) {
        shapeId = value;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long value) {
        groupId = value;
    }

    public boolean isExpanded() {
        // Getters report the defaults while fields are still null, before a read or write has
        // filled them.
        return expanded == null ? DEFAULT_EXPANDED : expanded;
    }

    public void setExpanded(boolean value) {
        expanded = value;
    }

    public int getBuildType() {
        return buildType == null ? DEFAULT_BUILD : buildType;
    }

    public void setBuildType(int value) {
        buildType = value;
    }

    public boolean isAnimateBackground() {
        return animateBackground == null ? DEFAULT_ANIMATE_BG : animateBackground;
    }

    public void setAnimateBackground(boolean value) {
        animateBackground = value;
    }

}
