/*
 * Reads and writes an element with nvCxnSpPr and spPr children that are always written, plus style
 * and extLst children that are written only when set. readElement builds each known child from the
 * reader and skips the rest, using the same read-or-skip loop as the sibling element classes.
 * writeElement emits the children in the order nvCxnSpPr, spPr, style, extLst. initChildren fills
 * the inherited handler fields, and the add methods create style or extLst at most once.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ConnectorShape extends ThemeElementBase {
    private ConnectorNonVisual nonVisualProps;
    private ShapeProperties shapeProps;
    private ElementPrinter style;
    private ModifiableExtensionList extLst;
    /**
     * Indexes 0 to 3 of this table select the child built in readElement's switch; any other name
     * gives the default case.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"nvCxnSpPr", "spPr", "style", "extLst"});

    @Override
    protected void readElement(XmlReader reader) {
        String closeTag = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return; 
        boolean unhandled = false;
        // node type 1 is a start element, 15 an end element
        while ((unhandled && !reader.skip() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), closeTag))) {
            unhandled = false;
            if (reader.getNodeType() == 1) {
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0:
                        this.nonVisualProps = new ConnectorNonVisual(reader);
                        continue;
                    case 1:
                        this.shapeProps = new ShapeProperties(reader);
                        continue;
                    case 2:
                        this.style = new ElementPrinter(reader);
                        continue;
                    case 3:
                        this.extLst = new ModifiableExtensionList(reader);
                        continue;
                    default:
                        // Setting the flag makes the next loop test call skip before any read.
                        unhandled = true;
                        continue;
                }
            } 
        } 
    }

    private void readAttributes(XmlReader reader) {}

    public ConnectorShape(XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Creates the two children that writeElement writes unconditionally. style and extLst stay
     * null and are left out of the output until added or set.
     */
    public ConnectorShape() {
        initChildren();
        this.nonVisualProps = new ConnectorNonVisual();
        this.shapeProps = new ShapeProperties();
    }

    /**
     * Assigns the four handler fields inherited from ThemeElementBase, each bound to this
     * instance. Both constructors call it.
     */
    private void initChildren() {
        this.elementHandler = new ConnectorShapeStyleCreator(this);
        this.elementWriter = new ConnectorShapeStyleSetter(this);
        this.childHandler = new ConnectorShapeExtensionListCreator(this);
        this.childWriter = new ConnectorShapeExtensionListSetter(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        this.nonVisualProps.writeElement("p", writer, "nvCxnSpPr");
        this.shapeProps.writeElement("p", writer, "spPr");
        // A style or extLst read from input, added or set is written; a null one is left out.
        if (this.style != null)
            this.style.writeElement("p", writer, "style"); 
        if (this.extLst != null)
            this.extLst.writeElement("p", writer, "extLst"); 
        writer.writeEndElement();
    }

    /**
     * Creates style only when none exists. A second call throws ParseException and keeps the first
     * one. setStyle, by contrast, replaces or clears it freely.
     */
    final ElementPrinter addStyle() {
        if (this.style != null)
            throw new ParseException("Only one <style> element can be added."); 
        this.style = new ElementPrinter();
        return this.style;
    }

    final void setStyle(ElementPrinter value) {
        this.style = value;
    }

    final AnimationNode addExtLst() {
        if (this.extLst != null)
            throw new ParseException("Only one <extLst> element can be added."); 
        this.extLst = new ModifiableExtensionList();
        return this.extLst;
    }

    /**
     * The value is cast to ModifiableExtensionList, so another AnimationNode type throws
     * ClassCastException; null is stored as is.
     */
    final void setExtLst(AnimationNode value) {
        this.extLst = (ModifiableExtensionList)value;
    }

    @Override
    public ElementContent getContent() {
        return this.nonVisualProps;
    }

    /**
     * Returns the spPr child, the same object that writeElement writes as spPr.
     */
    @Override
    public ShapeProperties getReader() {
        return this.shapeProps;
    }

    @Override
    public ElementPrinter getPrinter() {
        return this.style;
    }

    @Override
    public AnimationNode getExtLst() {
        return this.extLst;
    }
}
