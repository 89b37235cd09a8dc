/*
 * Reads and writes the root element of the custom document properties part as an ordered list of
 * CustomDocProperty items. readElement turns each property child into an item and skips any other
 * child with the local depth-counting skipElement. writeElement writes the root in the
 * custom-properties namespace, declares the vt prefix when needed and writes each item. The list
 * is created on demand by readElement, writeElement, getProperties and addNewProperty.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Root element of the custom document properties.
 */
public class CustomProperties extends XmlElementBase {
    private static final DrawingElementNames PROPERTY_NAMES = new DrawingElementNames("property");
    private List<CustomDocProperty> properties;

    public CustomProperties(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public CustomProperties() {
        initHandlers();
    }

    private void initHandlers() {
        childHandler = new PropertyChildHandlerImpl(this);
        schemaHandler = new PropertySchemaHandlerImpl(this);
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        if (properties == null)
            properties = new List<CustomDocProperty>();
        // The prefix argument is ignored: the root always gets the empty prefix and the
        // custom-properties namespace, and each child is written with the empty prefix too.
        xmlWriter.writeStartElement("", name, "http://schemas.openxmlformats.org/officeDocument/2006/custom-properties");
        // The vt declaration is added only when the writer has no prefix bound to the
        // docPropsVTypes namespace yet, so a declaration already in scope is not repeated.
        if (xmlWriter.getPrefix("http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes") == null)
            xmlWriter.writeAttribute("xmlns", "vt", null, "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes");
        for (CustomDocProperty property : properties) {
            property.writeElement("", xmlWriter, "property");
        }
        ;
        xmlWriter.writeEndElement();
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        if (properties == null)
            properties = new List<CustomDocProperty>();
        java.lang.String name = xmlReader.getName();
        // No attributes are read for this root element.
        skipAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                // Only property children become CustomDocProperty items, kept in document order.
                // Any other start element is skipped whole and is not stored.
                switch (PROPERTY_NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        CustomDocProperty item = new CustomDocProperty(xmlReader);
                        properties.addItem(item);
                        break;
                    default:
                        skipElement(xmlReader);
                }
            }
        }
        ;
    }

    private void skipAttributes(XmlReader xmlReader) {
    }

    /**
     * Skips the current start element with all its content by counting depth: depth starts at 1,
     * each non-empty start element met raises it, and each end element lowers it. Example for
     * <x><y/><z></z></x>: y is empty and leaves depth 1, the z start gives 2, the z end gives 1,
     * the x end gives 0, and the loop stops on that end element. It also stops when hasNext()
     * reports no more nodes.
     */
    private static void skipElement(XmlReader xmlReader) {
        // An empty element has no separate end element, so there is nothing to skip.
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

    final CustomDocProperty addNewProperty() {
        if (properties == null)
            properties = new List<CustomDocProperty>();
        CustomDocProperty item = new CustomDocProperty();
        properties.addItem(item);
        return item;
    }

    /**
     * Appends without creating the list, so one of the methods that create the list must have run
     * first.
     */
    final void addProperty(final CustomDocProperty item) {
        properties.addItem(item);
    }

    /**
     * Never returns null; with no properties the array is empty.
     */
    public CustomDocProperty[] getProperties() {
        if (properties == null)
            properties = new List<CustomDocProperty>();
        return properties.toArray(new CustomDocProperty[0]);
    }

    public PropertyChildHandler childHandler;
    public PropertySchemaHandler schemaHandler;
}
