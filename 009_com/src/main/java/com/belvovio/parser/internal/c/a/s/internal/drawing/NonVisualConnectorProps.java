/*
 * Represents the non-visual connector properties of a drawing connector: optional locks, start and
 * end connection sites, and an extension list. The reader constructor fills whichever of the four
 * children appear, and the create methods let code add each one at most once and return it for
 * population. writeContent writes the children that are present in a fixed order, so the output
 * order depends neither on input order nor on the order in which the create methods were called.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;

public class NonVisualConnectorProps extends XmlParserBase {
    private ConnectionLocks connectionLocks;
    private ConnectionSite startConnection;
    private ConnectionSite endConnection;
    private ExtensionList4 extensions;
    private static final AttributeNames connectorKeys = new AttributeNames("cxnSpLocks","stCxn","endCxn","extLst");

    public NonVisualConnectorProps(final XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A repeated child replaces the earlier one, and unknown names report false.
                switch (connectorKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        connectionLocks = new ConnectionLocks(reader);
                        break;
                    case 1:
                        startConnection = new ConnectionSite(reader);
                        break;
                    case 2:
                        endConnection = new ConnectionSite(reader);
                        break;
                    case 3:
                        extensions = new ExtensionList4(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public NonVisualConnectorProps() {
    }

    public void writeContent(String prefix,UriMappingWriter writer, String localName) {
        // Children are always written with prefix a, whatever prefix this element itself is given,
        // and absent children are skipped.
        writer.writeStartElement(prefix, localName, null);
        if (connectionLocks != null) {
            connectionLocks.writeContent("a", writer, "cxnSpLocks");
        }
        if (startConnection != null) {
            startConnection.writeContent("a", writer, "stCxn");
        }
        if (endConnection != null) {
            endConnection.writeContent("a", writer, "endCxn");
        }
        if (extensions != null) {
            extensions.writeContent("a", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * Throws if the locks already exist, whether they were read or created earlier. The returned
     * object is the stored one, so changes made to it are written out.
     */
    public final ConnectionLocks createConnectionLocks() {
        if (connectionLocks != null) {
            throw new InvalidOperationException("Only one <cxnSpLocks> element can be added.");
        }
        connectionLocks = new ConnectionLocks();
        return connectionLocks;
    }

    public final ConnectionSite createStartConnection() {
        if (startConnection != null) {
            throw new InvalidOperationException("Only one <stCxn> element can be added.");
        }
        startConnection = new ConnectionSite();
        return startConnection;
    }

    public final ConnectionSite createEndConnection() {
        if (endConnection != null) {
            throw new InvalidOperationException("Only one <endCxn> element can be added.");
        }
        endConnection = new ConnectionSite();
        return endConnection;
    }

    /**
     * The value is cast to ExtensionList4, so any other ExtensionBase subtype throws
     * ClassCastException, while null passes the cast and clears the extensions.
     */
    public final void setExtensions(ExtensionBase value) {
        this.extensions = (ExtensionList4)value;
    }

    public final ConnectionLocks getConnectionLocks() {
        return this.connectionLocks;
    }

    public final ConnectionSite getStartConnection() {
        return this.startConnection;
    }

    public final ConnectionSite getEndConnection() {
        return this.endConnection;
    }

    public final ExtensionBase getExtensions() {
        return this.extensions;
    }
}
