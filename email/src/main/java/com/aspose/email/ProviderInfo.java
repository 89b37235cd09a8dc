/*
 * Holds one provider entry, either read from XML or built from a port, url and description. read
 * takes two attributes, then walks child elements until the provider's end element, and uses
 * TAG_TABLE to map each element name to the port, url or description.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.MediaTypeTable;

final class ProviderInfo
{
    private static final String NAME_ATTRIBUTE = StringDecoder.decode(new byte[] {});
    private static final String PROVIDER_ELEMENT = StringDecoder.decode(new byte[] {});

    static ProviderInfo read(XmlElementReader xmlReader)
    {
        ArgumentGuard.checkNotNull(xmlReader, StringConstants3.toAsciiString(new byte[] {}));
        ProviderInfo providerInfo = new ProviderInfo();

        providerInfo.name = xmlReader.getAttribute(NAME_ATTRIBUTE);
        providerInfo.version = xmlReader.getAttribute("");

        // Because this is a do-while, the reader advances at least once before the end check is
        // made.
        do
        {
            xmlReader.advance();
            // Only nodes of type 1 are dispatched; names not found in TAG_TABLE are skipped
            // through readEndElement.
            if (xmlReader.getNodeType() == 1)
            {
                switch (TAG_TABLE.indexOf(xmlReader.getLocalName()))
                {
                    case 0:
                        providerInfo.port = xmlReader.<Integer>readValue(Integer.class);
                        break;
                    case 1:
                        providerInfo.url = xmlReader.readElementValue();
                        break;
                    case 2:
                        providerInfo.description = xmlReader.readElementValue();
                        break;
                    default:
                        xmlReader.readEndElement();
                        break;
                }
            }
        } while (!xmlReader.isEndElementOfType(0, PROVIDER_ELEMENT));

        return providerInfo;
    }

    private String name;

    private int port;

    private String url;

    private String description;

    private String version;

    private ProviderInfo()
    {
    }

    ProviderInfo(int port, String url, String description)
    {
        // This constructor fixes the version at "0" and leaves the name null.
        this.version = "0";
        this.port = port;
        this.url = url;
        this.description = description;
    }

    public final String getUrl()
    {
        return url;
    }

    /**
     * The order of these three strings decides which switch case, 0 for port, 1 for url or 2 for
     * description, each element reaches.
     */
    private static final MediaTypeTable TAG_TABLE = new MediaTypeTable(
        StringConstants3.toAsciiString(new byte[] { }),
        StringConstants3.toAsciiString(new byte[] {  }),
        StringConstants3.toAsciiString(new byte[] { }));
}
