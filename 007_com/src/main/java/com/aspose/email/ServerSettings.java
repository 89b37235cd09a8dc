/*
 * Builds a settings object from an XmlReader in one forward pass. parse walks the root element,
 * readSection walks a nested section, and readExtensions collects keyed entries into a dictionary.
 * Each element's local name is turned into an index through one shared KeywordLookup. That index
 * picks which setter gets the element content, and indexes with no case are skipped. toOption
 * wraps the description in a ServiceError with code 0.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.system.collections.generic.Dictionary;

class ServerSettings 
{    
    private String productName;
    private String version;
    private String vendorName;
    private String platform;
    private String description;
    private String hostname;    
    private String authority;
    private int port;
    private int timeout;
    private Dictionary extraParameters;

    /**
     * Private so instances come only from parse; the dictionary is created up front so
     * readExtensions can add to it.
     */
    private ServerSettings()
    {
        extraParameters = new Dictionary();        
    }

    /**
     * Loops one node at a time until isEndElement reports the root element closing at the given
     * level.
     */
    static ServerSettings parse(XmlReader reader, int level)
    {
        // Rejects a null reader before anything is read.
        Checks.checkNotNull(reader, StringDecoder.decode(new byte []{}));
        
        ServerSettings response = new ServerSettings();
        do
        {
            reader.read();
            // Node type 1 is an element start; every other node type is passed over.
            switch(reader.getNodeType())
            {
                case 1:
                {
                    switch(keywordDecoder.getIndex(reader.getLocalName()))
                    {
                        case 0:
                            response.setProductName(reader.readElementContentAsString());
                            break;
                        case 1:
                            response.setVersion(reader.readElementContentAsString());
                            break;
                        case 2:
                            response.setVendorName(reader.readElementContentAsString());
                            break;
                        case 3:
                            // Index 3 opens the nested section, which readSection consumes fully
                            // before this loop goes on.
                            response.readSection(reader);
                            break;
                    }
                    break;
                }
            }
        } while (!reader.isEndElement(level, StringTable.rootElementName));
        return response;
    }

    private void readSection(XmlReader reader)
    {
        do
        {
            // The loop stops when isEndElement, given 0 as its level, reports the end of the
            // section element.
            reader.read();

            switch(reader.getNodeType())
            {
                case 1:
                {
                    switch(keywordDecoder.getIndex(reader.getLocalName()))
                    {
                        case 4:
                            // If reading the platform content throws an argument exception, the
                            // platform is set to a fixed decoded string and the parse carries on.
                            try
                            {
                                setPlatform(reader.readElementContentAsString());
                            }              
                            catch (AsposeArgumentException ignored)
                            {
                                setPlatform(StringDecoder.decode(new byte []{}));
                            }
                            break;
                        case 5:
                            setDescription(reader.readElementContentAsString());
                            break;
                        case 6:
                            // Port and timeout are read as typed Integer content and unboxed into
                            // the int setters.
                            setPort((Integer)reader.readElementContentAs(Integer.class));
                            break;
                        case 7:
                            setTimeout((Integer)reader.readElementContentAs(Integer.class));
                            break;
                        case 8:
                            // Same fallback as for platform: a failed read leaves a fixed decoded
                            // hostname instead of aborting.
                            try
                            {
                                setHostname(reader.readElementContentAsString());
                            }              
                            catch (AsposeArgumentException ignored)
                            {
                                setHostname(StringDecoder.decode(new byte []{}));
                            }
                            break;
                        case 9:
                            setAuthority(reader.readElementContentAsString());
                            break;
                        case 10:                            
                            // Index 10 hands the extensions element to readExtensions.
                            readExtensions(reader);
                            break;
                    }
                    break;
                }                   
            }
        } while (!reader.isEndElement(0, StringTable.sectionElementName));
    }

    private void readExtensions(XmlReader xmlReader) 
    {
        // The depth, passed through MessageHelper.parseTypeCode, marks the level at which the loop
        // below must stop.
        int depth = MessageHelper.parseTypeCode(xmlReader.getDepth());
        // An empty element has no children and no separate end tag, so the loop would otherwise
        // read past it.
        if (xmlReader.isEmptyElement())
        {            
            return;
        }

        do 
        {
            xmlReader.read();
            // Only non-empty start elements carry an entry's content; all other nodes are skipped.
            if (!xmlReader.isStartElement() || xmlReader.isEmptyElement())
            {
                continue;
            }

            switch(keywordDecoder.getIndex(xmlReader.getLocalName()))
            {
	            case 11:
	                // Index 11 adds an entry keyed by its key attribute, with the element text as
	                // the value.
	                extraParameters.addItem(xmlReader.getAttribute(StringTable.keyAttributeName), xmlReader.readElementContentAsString());
	                break;
            }

        } while (!xmlReader.isEndElement(depth, StringTable.entriesElementName));
    }

    final void setProductName(String value)
    {
        productName = value;
    }
    
    final void setVersion(String value)
    {
        version = value;
    }
    
    final void setVendorName(String value)
    {
        vendorName = value;
    }
    
    final void setPlatform(String value)
    {
        platform = value;
    }

    final String getDescription()
    {
        return description;
    }

    final void setDescription(String value)
    {
        description = value;
    }

    final void setHostname(String value)
    {
        hostname = value;
    }

    final void setAuthority(String value)
    {
        authority = value;
    }
    
    final void setPort(int value)
    {
        port = value;
    }
    
    final void setTimeout(int value)
    {
        timeout = value;
    }

    
    /**
     * Carries only the description into the ServiceError, with code 0 and null as the third
     * argument; the other fields are not used.
     */
    final ServiceError toOption()
    {
        return new ServiceError(0, getDescription(), null);
    }

    /**
     * Shared name table: each name's position is the index the switches in parse, readSection and
     * readExtensions test, so reordering it changes which setter an element reaches.
     */
    private static final KeywordLookup keywordDecoder = new KeywordLookup(
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}),
        StringDecoder.decode(new byte []{}));
}
