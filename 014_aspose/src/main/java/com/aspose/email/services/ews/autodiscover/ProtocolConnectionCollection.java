/*
 * Parses a ProtocolConnections XML element into an ordered list of ProtocolConnection entries by
 * advancing the caller's reader one node at a time. Each ProtocolConnection start tag is handed to
 * ProtocolConnection.loadFromXml, which consumes from the same reader, and the loop stops at the
 * ProtocolConnections end tag in the Autodiscover namespace.
 */
package com.aspose.email.services.ews.autodiscover;

import com.aspose.email.services.ews.core.EwsXmlReader;
import com.aspose.email.services.ews.core.enumeration.misc.XmlNamespace;

public final class ProtocolConnectionCollection
{
    private java.util.ArrayList<ProtocolConnection> connections = new java.util.ArrayList<ProtocolConnection>();

    /**
     * Package-private, so outside the package instances come only from loadFromXml.
     */
    ProtocolConnectionCollection()
    {
    }

    /**
     * Loads from XML.
     * 
     * @param reader
     *            The reader.
     * @return ProtocolConnectionCollection.
     * @throws Exception
     *             the exception
     */
    public static ProtocolConnectionCollection loadFromXml(EwsXmlReader reader) throws Exception
    {
        final String protocolConnectionElement = "ProtocolConnection";

        ProtocolConnectionCollection protocolConnectionCollection = new ProtocolConnectionCollection();

        // The do-while reads before its first test, so the node the reader sits on at entry is
        // never matched or taken as the closing tag.
        do
        {
            reader.read();

            // Only start elements are matched, by local name alone, so a ProtocolConnection tag in
            // any namespace is accepted.
            if ((reader.getNodeType().getNodeType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT) &&
                reader.getLocalName().equals(protocolConnectionElement))
            {
                ProtocolConnection protocolConnection = ProtocolConnection.loadFromXml(reader);
                // Null results are dropped, so the list can hold fewer entries than there were
                // ProtocolConnection tags.
                if (protocolConnection != null)
                {
                    protocolConnectionCollection.getConnections().add(protocolConnection);
                }
            }
        }
        while (!reader.isEndElement(XmlNamespace.Autodiscover, "ProtocolConnections"));

        return protocolConnectionCollection;
    }

    /**
     * Gets the connections.
     */
    public java.util.ArrayList<ProtocolConnection> getConnections()
    {
        // Returns the live backing list, so changes made by callers change this collection.
        return connections;
    }
}
