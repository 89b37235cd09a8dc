/*
 * Models a diagram data model: a point list, an optional connection list, a background,
 * whole-shape properties and an extension list. readElement sends each child start element by name
 * to the matching constructor and skips unknown children by counting depth. writeElement always
 * writes ptLst, then each other part only when it is set, in the fixed order ptLst, cxnLst, bg,
 * whole, extLst, whatever order they were read in. The add methods create a part once and reject a
 * second, while the set methods replace it freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Model Description
 */
public class DataModel extends XmlElementBase {
    /**
     * Indices 0 to 4 select the cases in the switch in readElement, so the order here must match
     * those cases.
     */
    private static final DrawingElementNames NAMES = new DrawingElementNames("ptLst", "cxnLst", "bg", "whole", "extLst");
    private PointList pointList;
    private ConnectionList connectionList;
    private FillEffectGroup background;
    private ShapeProperties2 whole;
    private ExtensionList extLst;

    public DataModel(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public DataModel() {
        initHandlers();
        // Only the point list is created here, since writeElement writes it without a null check;
        // the other parts start null and are optional.
        pointList = new PointList();
    }

    /**
     * Builds the eight handler objects, each given this model; both constructors call it.
     */
    private void initHandlers() {
        childHandler = new PointListRefImpl(this);
        schemaHandler = new ConnectionListRefImpl(this);
        backgroundHandler = new BackgroundRefImpl(this);
        wholeHandler = new WholeRefImpl(this);
        shapeHandler = new ShapeRefImpl(this);
        textHandler = new ExtensionRefImpl(this);
        pointHandler = new ChildHandlerImpl(this);
        connectionHandler = new ChildWriterImpl(this);
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        xmlWriter.writeStartElement(prefix, name, null);
        // Every child is written with the dgm prefix, whatever prefix is passed for this element.
        pointList.writeElement("dgm", xmlWriter, "ptLst");
        if (connectionList != null)
            connectionList.writeElement("dgm", xmlWriter, "cxnLst");
        if (background != null)
            background.writeElement("dgm", xmlWriter, "bg");
        if (whole != null)
            whole.writeElement("dgm", xmlWriter, "whole");
        if (extLst != null)
            extLst.writeElement("dgm", xmlWriter, "extLst");
        xmlWriter.writeEndElement();
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        java.lang.String name = xmlReader.getName();
        // No attributes are read for this element.
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                // A repeated child of the same name replaces the part read before it. Names not in
                // NAMES go to skipElement, which leaves goNext false, so the next pass moves on
                // with hasNext().
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        pointList = new PointList(xmlReader);
                        break;
                    case 1:
                        connectionList = new ConnectionList(xmlReader);
                        break;
                    case 2:
                        background = new FillEffectGroup(xmlReader);
                        break;
                    case 3:
                        whole = new ShapeProperties2(xmlReader);
                        break;
                    case 4:
                        extLst = new ExtensionList(xmlReader);
                        break;
                    default:
                        skipElement(xmlReader);
                }
            }
        }
        ;
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    /**
     * Skips the current start element by counting depth: it starts at 1, rises on each non-empty
     * start element and falls on each end element. It stops at 0 on the matching end element, or
     * when the reader runs out.
     */
    private static void skipElement(XmlReader xmlReader) {
        if (xmlReader.isEmptyElement())
            return;
        int depth = 1;
        while (depth > 0 && xmlReader.hasNext()) {
            if (xmlReader.getEventType() == 1 && !xmlReader.isEmptyElement())
                depth++;
            else if (xmlReader.getEventType() == 15)
                depth--;
        }
    }

    /**
     * Throws ParseException when a connection list is already present, whether it was read or
     * added earlier; otherwise it creates one whose list of connections starts empty.
     */
    final ConnectionList addConnectionList() {
        if (connectionList != null)
            throw new ParseException("Only one <cxnLst> element can be added.");
        connectionList = new ConnectionList();
        return connectionList;
    }

    final void setConnectionList(final ConnectionList value) {
        connectionList = value;
    }

    /**
     * The same once-only rule applies here and in addWhole and addExtLst, each checking its own
     * field.
     */
    final FillEffectGroup addBackground() {
        if (background != null)
            throw new ParseException("Only one <bg> element can be added.");
        background = new FillEffectGroup();
        return background;
    }

    final void setBackground(final FillEffectGroup value) {
        background = value;
    }

    final ShapeProperties2 addWhole() {
        if (whole != null)
            throw new ParseException("Only one <whole> element can be added.");
        whole = new ShapeProperties2();
        return whole;
    }

    final void setWhole(final ShapeProperties2 value) {
        whole = value;
    }

    final AnimationNode addExtLst() {
        if (extLst != null)
            throw new ParseException("Only one <extLst> element can be added.");
        extLst = new ExtensionList();
        return extLst;
    }

    /**
     * The value must be an ExtensionList or null; any other AnimationNode fails the cast with
     * ClassCastException.
     */
    final void setExtLst(final AnimationNode value) {
        extLst = (ExtensionList) value;
    }

    /**
     * Public handler fields filled by initHandlers.
     */
    public PointListRef childHandler;
    public ConnectionListRef schemaHandler;
    public BackgroundRef backgroundHandler;
    public WholeRef wholeHandler;
    public ShapeRef shapeHandler;
    public ExtensionRef textHandler;
    public ChildHandler2 pointHandler;
    public ChildWriter connectionHandler;

    /**
     * Set by the no-argument constructor and replaced whenever readElement meets a ptLst child.
     */
    public PointList getPointList() {
        return pointList;
    }

    public ConnectionList getConnectionList() {
        return connectionList;
    }

    public FillEffectGroup getBackground() {
        return background;
    }

    public ShapeProperties2 getWhole() {
        return whole;
    }

    public AnimationNode getExtLst() {
        return extLst;
    }
}
