/*
 * Reads a publish item's eight attributes from the start tag into typed fields and writes them
 * back. id is converted with parseUnsignedInt, sourceType through PublishSourceTypes and
 * autoRepublish with XmlConvert.toBoolean. Both constructors apply the same defaults, so an
 * element built without a reader writes sourceType code 0 and no autoRepublish.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.api.shared.internal.helpers.AttributeNames;

public class PublishItemElement extends XmlParserBase
{
    /**
     * Holds an unsigned 32-bit id in a long; left at 0 when the attribute is absent.
     */
    private long id;
    private String divId;
    private int sourceType;
    private String sourceRef;
    private String sourceObject;
    private String destinationFile;
    private String title;
    private boolean autoRepublish;

    private static final AttributeNames attrNames = new AttributeNames(
            "id", "divId", "sourceType", "sourceRef", "sourceObject", "destinationFile", "title", "autoRepublish"
    );

    public PublishItemElement(final XmlReader reader)
    {
        setDefaults();

        skipAttributes(reader, new XmlParserBase.AttributeHandler()
        {
            @Override
            public boolean handleAttribute(String name, String value)
            {
                // Each of the eight table names sets its field; any other attribute returns false
                // and leaves the fields untouched.
                switch (attrNames.indexOf(name))
                {
                    case 0:
                        PublishItemElement.this.id = XmlParserBase.parseUnsignedInt(value);
                        return true;

                    case 1:
                        PublishItemElement.this.divId = value;
                        return true;

                    case 2:
                        PublishItemElement.this.sourceType = PublishSourceTypes.parse(value);
                        return true;

                    case 3:
                        PublishItemElement.this.sourceRef = value;
                        return true;

                    case 4:
                        PublishItemElement.this.sourceObject = value;
                        return true;

                    case 5:
                        PublishItemElement.this.destinationFile = value;
                        return true;

                    case 6:
                        PublishItemElement.this.title = value;
                        return true;

                    case 7:
                        PublishItemElement.this.autoRepublish = XmlConvert.toBoolean(value);
                        return true;
                }

                return false;
            }
        });
        skipElement(reader);
    }

    public PublishItemElement()
    {
        setDefaults();
    }

    private void setDefaults()
    {
        // id and the string fields are not reset here; they keep Java's defaults of 0 and null.
        sourceType = 0;
        autoRepublish = false;
    }

    public void writeXml(String name, UriMappingWriter writer, String prefix)
    {
        writer.writeStartElement(name, prefix, null);

        // id, divId, sourceType and destinationFile are written on every call, whether or not they
        // were present on input; for example, an item read without an id still writes id="0".
        writer.writeRelationshipAttribute("id", XmlConvert.toLongString(id));
        writer.writeRelationshipAttribute("divId", divId);
        writer.writeRelationshipAttribute("sourceType", PublishSourceTypes.nameOf(sourceType));
        // The remaining strings are optional and skipped when null.
        if (sourceRef != null) writer.writeRelationshipAttribute("sourceRef", sourceRef);
        if (sourceObject != null) writer.writeRelationshipAttribute("sourceObject", sourceObject);
        writer.writeRelationshipAttribute("destinationFile", destinationFile);
        if (title != null) writer.writeRelationshipAttribute("title", title);
        // autoRepublish is written only when true, and then as "1"; a false value is omitted.
        if (autoRepublish) writer.writeRelationshipAttribute("autoRepublish", autoRepublish ? "1" : "0");

        writer.writeEndElement();
    }
}
