/*
 * Holds one z value read from and written to an optional "z" attribute, scaling by 12700 between
 * the stored integer and the double kept here; child elements are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class ZCoordinate extends XmlElementBase {
    public static final double DEFAULT_Z = 0d;
    /**
     * Boxed; readElement and the no-argument constructor set it to DEFAULT_Z first, so a missing
     * attribute reads as 0.
     */
    private Double zValue; 

    private static final DrawingElementNames zTagNames = new DrawingElementNames("z");

    @Override
    protected void readElement(XmlReader parser) {
        if (zValue == null)
            zValue = DEFAULT_Z;

        String startTag = parser.getLocalName();
        readAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // The table lists only the attribute "z", so every child element falls to default
                // and is skipped.
                switch (zTagNames.indexOf(parser.getLocalName())) {
                    default:
                        skipElement = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader parser) {
        while (parser.moveToNextAttribute()) {
            if ("xmlns".equals(parser.getPrefix()))
                continue;

            switch (zTagNames.indexOf(qualifyName(parser))) {
                case 0:
                    // the attribute is stored in units of 1/12700
                    zValue = (double)ValueFactory.parseLong(parser.getValue()) / 12700;
                    break;
                default:
                    break;
            }
        }

        parser.moveToElement();
    }

    public ZCoordinate(XmlReader parser) {
        super(parser);
        createChildren();
    }

    public ZCoordinate() {
        zValue = DEFAULT_Z;
        createChildren();
    }

    private void createChildren() {}

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter,String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);
        // The comparison unboxes zValue, so a value equal to 0 writes no attribute; otherwise 0.5
        // times 12700 rounds to 6350 and is written as that integer.
        if (zValue != DEFAULT_Z) {
            xmlWriter.writeAttributeString("z", ValueFactory.formatLong((long) MathHelper.round(zValue * 12700)));
        }
        xmlWriter.writeEndElement();
    }

    public double getZValue() {
        return this.zValue;
    }

	public void setZValue(double zValue) {
		this.zValue = zValue;
	}
    
    
}
