/*
 * Builds a header object from an XML fragment by walking the reader node by node and matching each
 * element's local name against one fixed name table, where the index in the table decides which
 * field is set. parse handles indexes 0 to 3 and hands the extensions element to parseExtensions.
 * parseExtensions handles indexes 4 to 10 and hands the parameters element to parseParameters,
 * which collects index 11 entries into a name-to-value dictionary. Each level loops until the end
 * element of its own container, and toHeader carries only the display name into its result.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.system.collections.generic.Dictionary;

class MessageHeaderParser
{
    private MessageHeaderParser()
    {
        // The dictionary exists from construction, so parseParameters can add to it without a null
        // check.
        this.properties = new Dictionary<String, String>();
    }

    /**
     * Reads forward until the header end element at outerDepth and returns the filled header;
     * elements whose index has no case here are passed over.
     */
    static MessageHeaderParser parse(XmlReader xmlReader, int outerDepth)
    {
        Guard.requireNonNull(xmlReader, ResourceStringDecoder.decode(new byte[] {}));

        MessageHeaderParser header = new MessageHeaderParser();
        // The do-while reads before it tests, so the node the reader is on when parse is called is
        // never matched itself.
        do
        {
            xmlReader.read();
            // Only nodes of type 1 are dispatched; every other node falls through without effect.
            if (xmlReader.getNodeType() == 1)
            {
                switch (fieldNames.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        header.setMessageId(xmlReader.readElementContentAsString());
                        break;

                    case 1:
                        header.setSender(xmlReader.readElementContentAsString());
                        break;

                    case 2:
                        header.setRecipient(xmlReader.readElementContentAsString());
                        break;

                    case 3:
                        header.parseExtensions(xmlReader);
                        break;

                }
            }
        }
        while (!xmlReader.isEndElement(outerDepth, ElementNames.headerElement));
        return header;
    }

    /**
     * Uses the same read-then-test loop as parse, but it ends at the extensions end element
     * checked at depth 0 rather than at a passed depth.
     */
    private void parseExtensions(XmlReader xmlReader)
    {
        do
        {
            xmlReader.read();
            if (xmlReader.getNodeType() == 1)
            {
                switch (fieldNames.indexOf(xmlReader.getLocalName()))
                {
                    case 4:
                        // If reading the reply-to content raises AsposeArgumentException, a fixed
                        // fallback value is stored instead and parsing goes on; the content type
                        // at index 8 is handled the same way.
                        try
                        {
                            setReplyTo(xmlReader.readElementContentAsString());
                        }
                        catch (AsposeArgumentException iae)
                        {
                            setReplyTo(ResourceStringDecoder.decode(new byte[] {}));
                        }
                        break;

                    case 5:
                        setDisplayName(xmlReader.readElementContentAsString());
                        break;

                    case 6:
                        // Priority and size limit are read as Integer and unboxed into int fields.
                        setPriority(xmlReader.readElementContentAs(Integer.class));
                        break;

                    case 7:
                        setSizeLimit(xmlReader.readElementContentAs(Integer.class));
                        break;

                    case 8:
                        try
                        {
                            setContentType(xmlReader.readElementContentAsString());
                        }
                        catch (AsposeArgumentException iae)
                        {
                            setContentType(ResourceStringDecoder.decode(new byte[] {}));
                        }
                        break;

                    case 9:
                        setCharset(xmlReader.readElementContentAsString());
                        break;

                    case 10:
                        parseParameters(xmlReader);
                        break;

                }
            }
        }
        while (!xmlReader.isEndElement(0, ElementNames.extensionsElement));
    }

    private void parseParameters(XmlReader xmlReader)
    {
        // The depth that ends the loop is derived from the reader's current depth through
        // MessageFormatter.getFieldName.
        int outerDepth =
                MessageFormatter.getFieldName(xmlReader.getDepth());
        // An empty parameters element has no separate end element, so the loop is skipped;
        // otherwise it would read past the element looking for one.
        if (!xmlReader.isEmptyElement())
        {
            do
            {
                xmlReader.read();
                if (!xmlReader.isStartElement())
                {
                    continue;
                }

                // Empty child elements carry no content and are skipped, so they add nothing to
                // properties.
                if (xmlReader.isEmptyElement())
                {
                    continue;
                }

                switch (fieldNames.indexOf(xmlReader.getLocalName()))
                {
                    case 11:
                        // Each entry is keyed by the element's name attribute, and its value is
                        // the element content.
                        properties.addItem(xmlReader.getAttribute(ElementNames.nameAttribute), xmlReader.readElementContentAsString());
                        break;

                }
            }
            while (!xmlReader.isEndElement(outerDepth, ElementNames.parametersElement));
        }
    }

    /**
     * Twelve names whose positions 0 to 11 are the case labels used by the three parse methods;
     * reordering the entries changes which setter each element reaches.
     */
    private static final CategoryMapper fieldNames = new CategoryMapper(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));


    private String messageId;
    private String sender;
    private String recipient;
    private String replyTo;
    private String displayName;
    private String contentType;
    private String charset;
    private int priority;
    private int sizeLimit;
    private Dictionary<String, String> properties;


    final void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }


    final void setSender(String sender)
    {
        this.sender = sender;
    }

    final void setRecipient(String recipient)
    {
        this.recipient = recipient;
    }

    final void setReplyTo(String value)
    {
        this.replyTo = value;
    }

    final String getDisplayName()
    {
        return this.displayName;
    }

    final void setDisplayName(String value)
    {
        this.displayName = value;
    }

    final void setContentType(String value)
    {
        this.contentType = value;
    }


    final void setCharset(String value)
    {
        this.charset = value;
    }

    final void setPriority(int value)
    {
        this.priority = value;
    }

    final void setSizeLimit(int value)
    {
        this.sizeLimit = value;
    }

    /**
     * Builds a ServiceEntry from the display name alone, with 0 and null as its other arguments;
     * the other parsed fields are not used here.
     */
    final ServiceEntry toHeader()
    {
        return new ServiceEntry(0, getDisplayName(), null);
    }
}
