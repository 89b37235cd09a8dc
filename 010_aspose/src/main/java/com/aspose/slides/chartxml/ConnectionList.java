/*
 * Holds the ordered list of cxn children as Connection objects. readElement creates one Connection
 * for each cxn start element and skips any other child. writeElement writes each stored connection
 * under the dgm prefix and the name cxn, in list order. The list is created on demand by the
 * no-argument constructor, readElement, addNewConnection and writeElement.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ConnectionList extends XmlElementBase {
    /**
     * Index 0, "cxn", is the only child name recognised.
     */
    private static final DrawingElementNames NAMES = new DrawingElementNames("cxn");
    private List<Connection> connections;

    public ConnectionList(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public ConnectionList() {
        initHandlers();
        if (connections == null)
            connections = new List<Connection>();
    }

    private void initHandlers() {
        childHandler = new ConnectionListChildHandlerImpl(this);
        schemaHandler = new ConnectionListSchemaHandlerImpl(this);
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        if (connections == null)
            connections = new List<Connection>();
        java.lang.String name = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                // Each cxn child is parsed by the Connection(XmlReader) constructor and appended,
                // so connections keep document order; any other start element goes through skip()
                // with goNext set.
                switch (NAMES.indexOf(xmlReader.getName())) {
                    case 0:
                        Connection item = new Connection(xmlReader);
                        connections.addItem(item);
                        break;
                    default:
                        xmlReader.skip();
                        goNext = true;
                }
            }
        }
        ;
    }

    /**
     * No attributes are read for this element.
     */
    private void readAttributes(XmlReader xmlReader) {
    }

    /**
     * Adds a connection made by the no-argument constructor, which already has DEFAULT_TYPE set,
     * and returns it for the caller to fill in.
     */
    final Connection addNewConnection() {
        if (connections == null)
            connections = new List<Connection>();
        Connection item = new Connection();
        connections.addItem(item);
        return item;
    }

    /**
     * Appends without creating the list, so the list must already exist, as it does after the
     * no-argument constructor or readElement.
     */
    final void addConnection(final Connection item) {
        connections.addItem(item);
    }

    /**
     * Returns the connections as an array in list order.
     */
    public Connection[] getConnections() {
        return connections.toArray(new Connection[0]);
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        // With no stored list the element is still written, as an empty start and end pair.
        if (connections == null)
            connections = new List<Connection>();
        xmlWriter.writeStartElement(prefix, name, null);
        for (Connection connection : connections) {
            connection.writeElement("dgm", xmlWriter, "cxn");
        }
        ;
        xmlWriter.writeEndElement();
    }

    public ConnectionListChildHandler childHandler;
    public ConnectionListSchemaHandler schemaHandler;
}
