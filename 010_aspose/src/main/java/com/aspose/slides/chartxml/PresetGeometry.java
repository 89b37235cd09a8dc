/*
 * Represents a preset shape geometry: a prst attribute naming the preset and at most one avLst
 * child holding adjustment guides. readElement reads prst through readAttributes, then builds the
 * guide list from an avLst child and skips any other child. writeElement always emits prst and
 * writes avLst only when a list is held. getOrCreateAdjustList and setAdjustList let code supply
 * the list instead of reading it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlNodeReader;
import com.aspose.slides.internal.system.xml.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PresetGeometry extends XmlElementBase {

    /**
     * Both handlers are created by initChildren in every constructor and given this element.
     */
    public FillList shapeGuides;
    public FillListRef shapeTextRect;

    private int preset;

    /**
     * Null until an avLst child is read or a list is supplied; writeElement leaves avLst out while
     * it is null.
     */
    private GeomGuideList adjustList;


    @Override
    protected void readElement(XmlNodeReader reader) {
        final String end = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        boolean knownInvalid = false;
        // node type 15 is an end element; stop at the end tag of this element
        while (((knownInvalid && !reader.skip()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), end))) {
            knownInvalid = false;
            int type = reader.getNodeType();
            // node type 1 is an element
            if (type == 1) {
                // avLst at index 0 is the only child kept; a second avLst child replaces the first
                // because the field is reassigned.
                switch (presetNames.indexOf(reader.getLocalName())) {
                    case 0:
                        adjustList = new GeomGuideList(reader);
                        break;
                    default:
                        knownInvalid = true;
                        break; // unknown element: skipped on the next pass
                }
            }
        }
    }

    private void readAttributes(XmlNodeReader reader) {
        while (reader.moveToNextAttribute()) {
            String attrName = reader.getName();
            if ("xmlns".equals(attrName)) continue;

            // prst is index 1; an attribute named avLst would map to 0 and be ignored.
            switch (presetNames.indexOf(qualifyName(reader))) {
                case 1:
                    this.preset = PresetNameConverter.parse(reader.getValue());
                    break;
            }
        }

        reader.moveToElement();
    }

    /**
     * Index 0 is the child name and 1 the attribute name; readElement and readAttributes depend on
     * this order.
     */
    private final static DrawingElementNames presetNames
            = new DrawingElementNames(
            "avLst",
            "prst");

    public PresetGeometry(XmlNodeReader reader) {
        super(reader);
        initChildren();
    }

    public PresetGeometry() {
        super();
        initChildren();
    }

    private void initChildren() {
        shapeGuides = new AvLstExt(this);
        shapeTextRect = new PresetShapeExt(this);
    }

    @Override
    public void writeElement(String nsURI, XmlNodeWriter writer, String ns) {
        writer.writeStartElement(nsURI, ns, null);
        // Written unconditionally, so an element that never read or set prst writes whatever
        // PresetNameConverter.format gives for the int default 0.
        writer.writeAttributeString("prst", PresetNameConverter.format(preset));
        if (adjustList != null) adjustList.writeElement("a", writer, "avLst");
        writer.writeEndElement();
    }

    /**
     * Creates, stores and returns a new empty list, but throws when a list is already held, so it
     * succeeds only once unless setAdjustList(null) clears the field first.
     */
    final GeomGuideList getOrCreateAdjustList() {
        if (this.adjustList != null)
            throw new ParseException("Only one <avLst> element can be added.");

        this.adjustList = new GeomGuideList();
        return this.adjustList;
    }

    /**
     * Replaces the list with no check, unlike getOrCreateAdjustList; passing null makes
     * writeElement omit avLst.
     */
    final void setAdjustList(GeomGuideList adjustList) {
        this.adjustList = adjustList;
    }


    public int getPreset() {
        return this.preset;
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    public GeomGuideList getAdjustList() {
        return this.adjustList;
    }
}
