/*
 * Holds the four string attributes of a measurement element (channel, name, value and units) as
 * raw text, with no parsing. It writes them back as attributes of an element whose uri and name
 * the caller supplies. The reader constructor consumes only these attributes and then calls
 * skipElement. channel, name and value are passed to the writer unconditionally. units is passed
 * only when it is non-null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class MeasurementElement extends XmlParserBase {
    private String channel;
    private String name;
    private String value;
    private String units;

    private static final AttributeNames attributeNames = new AttributeNames("channel", "name", "value", "units");

    public MeasurementElement(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String text) {
                // The parameter is called attrName because a parameter called name would hide the
                // name field. The case 1 assignment would then change only the local variable.
                switch (attributeNames.indexOf(attrName)) {
                    case 0:
                        channel = text;
                        return true;
                    case 1:
                        name = text;
                        return true;
                    case 2:
                        value = text;
                        return true;
                    case 3:
                        units = text;
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElement(reader);
    }

    public MeasurementElement() {
    }

    public void writeXml(String uri, UriMappingWriter xs, String localName) {
        xs.writeStartElement(uri, localName, null);
        xs.writeRelationshipAttribute("channel", channel);
        xs.writeRelationshipAttribute("name", name);
        xs.writeRelationshipAttribute("value", value);
        if (units != null)
            xs.writeRelationshipAttribute("units", units);
        xs.writeEndElement();
    }

    ///#region [ Model ]

    public final String getChannel() {
        return channel;
    }

    public final void setChannel(String value) {
        channel = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getUnits() {
        return units;
    }

    public final void setUnits(String value) {
        units = value;
    }

    ///#endregion

}
