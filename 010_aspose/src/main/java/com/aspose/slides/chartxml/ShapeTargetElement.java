/*
 * Maps an XML element that names a shape target through spid, grpId, uiExpand and bld attributes;
 * no child elements are kept. readElement fills the two optional fields with defaults, parses the
 * attributes and then skips every child. writeElement always writes spid and grpId, and writes
 * uiExpand and bld only when they differ from their defaults. bld is held as an integer code from
 * TraversalOrderMap.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ShapeTargetElement extends XmlElementBase {
    private String shapeId;
    private long groupId;
    private Boolean uiExpand;
    /**
     * Holds the bld attribute as a code from TraversalOrderMap.parseOrder.
     */
    private Integer buildLevel;
    public static final boolean DEFAULT_UI_EXPAND = false;
    /**
     * The code that TraversalOrderMap gives for "whole"; bld is left out on write when the field
     * equals it.
     */
    public static final int DEFAULT_BUILD = TraversalOrderMap.parseOrder("whole");
    private static final DrawingElementNames ATTRIBUTE_NAMES;

    static {
        // Lists only attribute names; readElement also looks up child names in this table, but
        // every child falls to the default branch and is skipped.
        ATTRIBUTE_NAMES = new DrawingElementNames("spid", "grpId", "uiExpand", "bld");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        if (this.uiExpand == null) {
            this.uiExpand = false;
        }
        if (this.buildLevel == null) {
            this.buildLevel = ShapeTargetElement.DEFAULT_BUILD;
        }
        final String name = xmlReader.getLocalName();
        this.parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; all children are skipped.
        boolean isContinue = false;
        // When a child was flagged, skip() is called first and read() runs only if skip() returns
        // true. The loop ends when reading fails or this element's own end tag is reached.
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (ShapeTargetElement.ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName())) {
                    default: {
                        isContinue = true;
                        continue;
                    }
                }
            }
        }
    }

    private void parseAttributes(final XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getPrefix())) {
                continue;
            }
            switch (ShapeTargetElement.ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader))) {
                case 0: {
                    this.shapeId = xmlReader.getValue();
                    continue;
                }
                case 1: {
                    // The parsed long passes through ValueConverter.toUnsignedInt before it is
                    // stored.
                    this.groupId = ValueConverter.toUnsignedInt(ValueFactory.parseLong(xmlReader.getValue()), 11);
                    continue;
                }
                case 2: {
                    this.uiExpand = ValueFactory.parseBoolean(xmlReader.getValue());
                    continue;
                }
                case 3: {
                    // The text is turned into an order code here, and formatOrder in writeElement
                    // turns it back into text.
                    this.buildLevel = TraversalOrderMap.parseOrder(xmlReader.getValue());
                    continue;
                }
            }
        }
        xmlReader.moveToElement();
    }

    public ShapeTargetElement(final XmlReader xmlReader) {
        super(xmlReader);
        this.initialize();
    }

    public ShapeTargetElement() {
        this.initialize();
    }

    private void initialize() {
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        if (this.uiExpand == null) {
            this.uiExpand = false;
        }
        if (this.buildLevel == null) {
            this.buildLevel = ShapeTargetElement.DEFAULT_BUILD;
        }
        writer.writeStartElement(ns, name, null);
        // Written every time, so grpId comes out as 0 when it was never read or set.
        writer.writeAttribute("spid", this.shapeId);
        writer.writeAttribute("grpId", ValueFactory.formatLong(this.groupId));
        // Written only when the flag is true, so the text is always "1".
        if (this.uiExpand) {
            writer.writeAttribute("uiExpand", this.uiExpand ? "1" : "0");
        }
        if (!this.buildLevel.equals(ShapeTargetElement.DEFAULT_BUILD)) {
            writer.writeAttribute("bld", TraversalOrderMap.formatOrder(this.buildLevel));
        }
        writer.writeEndElement();
    }

    public String getShapeId() {
        return this.shapeId;
    }

    public void setShapeId(final String value) {
        this.shapeId = value;
    }

    public long getGroupId() {
        return this.groupId;
    }

    public void setGroupId(final long value) {
        this.groupId = value;
    }

    public boolean isUiExpand() {
        return this.uiExpand == null ? ShapeTargetElement.DEFAULT_UI_EXPAND : this.uiExpand;
    }

    public void setUiExpand(final boolean value) {
        this.uiExpand = value;
    }

    public int getBuildLevel() {
        // Falls back to DEFAULT_BUILD while the field is still null.
        return this.buildLevel == null ? ShapeTargetElement.DEFAULT_BUILD : this.buildLevel;
    }

    public void setBuildLevel(final int value) {
        this.buildLevel = value;
    }
}
