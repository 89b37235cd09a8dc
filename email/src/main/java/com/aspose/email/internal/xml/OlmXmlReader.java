package com.aspose.email.internal.xml;

/**
 * An XML document read into memory, as the OLM reader, the IMAP query matcher and the XMP parsers use it.
 */
public class OlmXmlReader extends XmlDocument
{
    public OlmXmlReader()
    {
    }

    /**
     * When true, loading drops the text nodes that hold only whitespace (the layout between
     * elements), so the first node is the first instruction, comment or element.
     */
    public final void setIgnoreWhitespace(boolean value)
    {
        setDropWhitespace(value);
    }

    /** The first child node of the document (the XML declaration or a processing instruction where there is one). */
    public final XmlNode getFirstNode()
    {
        return getFirstChild();
    }

    /** The document as XML text. */
    public final String getXmlText()
    {
        return getOuterXml();
    }
}
