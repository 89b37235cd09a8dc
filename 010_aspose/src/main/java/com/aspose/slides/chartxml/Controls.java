/*
 * Holds a list of control children. The list is filled from the reader in document order, and each
 * entry is written back as a p:control element between this element's start and end tags. Unknown
 * children are skipped during reading. addControl creates and appends a fresh Control,
 * appendControl appends a given one, and getControls hands the list out as an array.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.core.xml.XmlReader;
import com.aspose.slides.internal.core.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class Controls extends XmlElementBase {
    public ChildHandler childHandler;
    public ControlAppender childWriter;
    private List<Control> controls;
    private static final DrawingElementNames elementNames = new DrawingElementNames(new String[] {"control"});

    @Override
    protected void readElement(XmlReader reader) {
        // The list is created before anything is read, so an empty element, or one with no control
        // children, ends with an empty list rather than null.
        if (this.controls == null)
            this.controls = new List<>(); 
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
                        {
                            Control control = new Control(reader);
                            // Each control start tag adds a new entry, so repeated controls are
                            // all kept and their order follows the input.
                            this.controls.addItem(control);
                            continue;
                        }
                    default:
                        unhandled = true;
                        continue;
                }
            } 
        } 
    }

    private void readAttributes(XmlReader reader) {}

    public Controls(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public Controls() {
        initChildren();
    }

    private void initChildren() {
        this.childHandler = new ControlsControlCreator(this);
        this.childWriter = new ControlsControlAppender(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String name) {
        // Writing before any list exists creates an empty one, which gives an element with no
        // control children.
        if (this.controls == null)
            this.controls = new List<>(); 
        writer.writeStartElement(prefix, name, null);
        Iterator<Control> iterator = this.controls.iterator();
        while (iterator.hasNext()) {
            Control control = iterator.next();
            control.writeElement("p", writer, "control");
        } 
        writer.writeEndElement();
    }

    /**
     * Creates the list on first use, then appends and returns a new Control for the caller to
     * fill.
     */
    final Control addControl() {
        if (this.controls == null)
            this.controls = new List<>(); 
        Control control = new Control();
        this.controls.addItem(control);
        return control;
    }

    final void appendControl(Control value) {
        this.controls.addItem(value);
    }

    public Control[] getControls() {
        // Returns the entries in list order; the zero-length array argument only supplies the
        // element type.
        return this.controls.toArray(new Control[0]);
    }
}
