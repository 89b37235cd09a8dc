/*
 * Reads and writes a list of Connection2 entries. The reading constructor turns each child whose
 * local name is cxn into a Connection2, kept in document order, and addConnection appends empty
 * entries for a list built in code. writeElement emits the outer element, every entry in list
 * order, then the closing tag.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/**
 * Connection List.
 * This element specifies a list of connections within a DrawingML document.
 */
public class ConnectionList extends XmlParserBase {
    /**
     * Created by initFields in both constructors and assigned nowhere else, so it is never null
     * once construction ends.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.List<Connection2> connections;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("cxn");

    public ConnectionList(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader element) {
                // Only the text after the first colon is matched, so "a:cxn" gives "cxn". With no
                // colon, indexOf returns -1 and the whole name is kept. Returning false leaves the
                // child to skipElements.
                switch (attributeNames.indexOf(reader.getName().substring(reader.getName().indexOf(':') + 1))) {
                    case 0:
                        Connection2 connection = new Connection2(reader);
                        connections.addItem(connection);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public ConnectionList() {
        initFields();
    }

    private void initFields() {
        connections = new com.belvovio.parser.internal.chart.render.Collections.Generic.List<Connection2>();
    }

    public void writeElement(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        Iterator enumerator = connections.getEnumerator();

        try {
            while (enumerator.hasNext()) {
                Connection2 connection = (Connection2)enumerator.next();
                // Entries always use prefix a and name cxn; the prefix argument applies only to
                // the outer element.
                connection.writeElement("a", writer, "cxn");
            }
        } finally {
            // This runs in the finally block, so it happens even when writing an entry throws, and
            // only for enumerators that implement IDisposable.
            if (com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.isInstanceOf(enumerator, com.belvovio.parser.internal.c.a.s.ms.System.IDisposable.class))
                ((com.belvovio.parser.internal.c.a.s.ms.System.IDisposable)enumerator).dispose();
        }
        writer.writeEndElement();
    }

    public final Connection2 addConnection() {
        Connection2 connection = new Connection2();
        connections.addItem(connection);
        return connection;
    }
    /**
     * Gets Connections.
     * @return Connections
     */
    public final Connection2[] getConnections() {
        return (Connection2[]) connections.toArray(new Connection2[0]);
    }
}
