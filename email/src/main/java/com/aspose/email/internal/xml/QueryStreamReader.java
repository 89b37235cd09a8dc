package com.aspose.email.internal.xml;

import com.aspose.email.system.io.Stream;

/**
 * Reads an XML document from a stream and hands out its elements by path (for example
 * "MailQuery/Key": the Key element under the MailQuery document element).
 */
public class QueryStreamReader
{
    private XmlDocument document;

    /**
     * Reads the document from the current position of the stream.
     */
    public void read(Stream stream)
    {
        XmlDocument doc = new XmlDocument();
        doc.load(stream);
        this.document = doc;
    }

    /**
     * Gets the first element at the path, or null when there is none (or nothing was read yet).
     */
    public XmlElement getElement(String path)
    {
        if (this.document == null)
            return null;
        XmlNode node = this.document.selectSingleNode(path);
        return node instanceof XmlElement ? (XmlElement) node : null;
    }
}
