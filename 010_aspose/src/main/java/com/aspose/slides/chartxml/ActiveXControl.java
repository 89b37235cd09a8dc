/*
 * Reads and writes an ActiveX control element. readElement fills the fields from attributes
 * through readAttributes and collects each ocxPr child as a ControlProperty. writeElement emits
 * the same data in the ActiveX namespace, with the properties nested in list order. One name table
 * serves both steps: index 0 is the child element and indices 1 to 4 are the attributes.
 * addOcxProperty lets code build properties, creating the list lazily as the read and write paths
 * do.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ActiveXControl extends XmlElementBase
{
    private String classId;

    private String license;

    private String relationId;

    private Integer persistence;

    /**
     * Created on first use by readElement, writeElement or addOcxProperty, so it can be null
     * before any of them has run.
     */
    private List<ControlProperty> ocxProperties;

    private static final DrawingElementNames attributeNames;

    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are filled in only when a field is still null, so a value already present is
        // kept; when the persistence attribute is absent, persistence stays 0.
        if (persistence == null)
            persistence = 0;

        if (ocxProperties == null)
            ocxProperties = new List<ControlProperty>();

        String itemName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // Walk the child elements until the end tag of this element.
        boolean flag = false;
        // After skip() has moved past an unknown child, the reader already stands on the next
        // node. The flag suppresses the read() that would otherwise jump over that node. The loop
        // stops at an end tag (node type 15) whose local name matches this element.
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), itemName)))
        {
            flag = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // Each ocxPr child becomes a ControlProperty built from the reader and is
                        // appended, so repeated children are kept in document order.
                        ControlProperty p = new ControlProperty(reader);
                        ocxProperties.addItem(p);
                        break;

                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader)
    {
        // The element's namespace decides how an attribute is matched. An attribute in that same
        // namespace is matched by its local name, any other by its full prefixed name. So
        // ax:classid on an ax element matches entry 1 as classid, while r:id matches entry 3 under
        // its prefixed name.
        String nsdecl = reader.getNamespaceUri();
        while (reader.moveToNextAttribute())
        {
            // The reader reports namespace declarations as attributes, so they are passed over
            // before matching.
            if("xmlns".equals(reader.getPrefix()))
                continue;

            switch (attributeNames.indexOf(StringHelper.areEqual(reader.lookupNamespace(reader.getPrefix()), nsdecl) ? reader.getLocalName() : reader.getName()))
            {
                case 1:
                    classId = reader.getValue();
                    break;

                case 2:
                    license = reader.getValue();
                    break;

                case 3:
                    relationId = reader.getValue();
                    break;

                case 4:
                    persistence = XmlValueConverter.parse(reader.getValue());
                    break;

                default:
                    // Any attribute outside entries 1 to 4 stops parsing with a ParseException
                    // that names it. This includes one that matches entry 0 (ocxPr).
                    throw new ParseException(StringHelper.concat("Unknown attribute \"", reader.getName(), "\""));
            }
        }
        // Returns the reader from the last attribute to the element node, so isEmptyElement and
        // read() in readElement act on the element itself.
        reader.moveToElement();
    }

    public ActiveXControl(XmlReader reader)
    {
        super(reader);
    }

    public ActiveXControl()
    {
        rightChild = new ActiveXChildHandler(this);
    }

    @Override
    public void writeElement(String nsPrefix, XmlWriter writer, String name)
    {
        if (ocxProperties == null)
            ocxProperties = new List<ControlProperty>();

        // The ax prefix and the ActiveX namespace are used here whatever nsPrefix the caller
        // passes.
        writer.writeStartElement("ax", name, "http://schemas.microsoft.com/office/2006/activeX");

        // The r prefix is declared on this element only when the writer has no prefix bound to the
        // relationships namespace yet.
        String relNs = writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        if (relNs == null)
            writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");

        // classid and persistence are written every time, while license and r:id appear only when
        // they are set.
        writer.writeAttribute("ax:classid", classId);

        if (license != null)
            writer.writeAttribute("license", license);

        if (relationId != null)
            writer.writeAttribute("r:id", relationId);

        writer.writeAttribute("ax:persistence", XmlValueConverter.format(persistence));

        for (ControlProperty p : ocxProperties)
        {
            // Each property writes itself as an ax:ocxPr child, in list order.
            p.writeElement("ax", writer, "ocxPr");
        }

        writer.writeEndElement();
    }

    public ElementHandler2 rightChild;

    /**
     * Appends a blank ControlProperty and returns it so the caller can fill it in place.
     */
    final ControlProperty addOcxProperty()
    {
        if (ocxProperties == null)
            ocxProperties = new List<ControlProperty>();

        ControlProperty p = new ControlProperty();
        ocxProperties.addItem(p);
        return p;
    }

    public String getClassId() { return classId;}
    public void setClassId(String value) { classId = value;}

    public String getLicense() { return license;}
    public void setLicense(String value) { license = value;}

    public String getRelationId() { return relationId;}
    public void setRelationId(String value) { relationId = value;}

    public int getPersistence() { return persistence;}
    public void setPersistence(int value) { persistence = value;}

    public ControlProperty[] getOcxProperties() { return ocxProperties.toArray(new ControlProperty[] {});}

    static
    {
        // Order matters: readElement and readAttributes switch on positions in this table.
        attributeNames = new DrawingElementNames("ocxPr", "classid", "license", "r:id", "persistence");
    }
}
