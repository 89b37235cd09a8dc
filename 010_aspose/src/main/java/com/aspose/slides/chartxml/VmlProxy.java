/*
 * Holds one proxy record: the id, type, how and idref attributes plus a list of VmlConnector
 * children read from "proxy" elements. readElement fills defaults, reads the attributes, then
 * turns each "proxy" child into a VmlConnector and skips the other children. writeElement always
 * writes id, writes type, how and idref only when they differ from their defaults or are present,
 * then writes each connector. VmlRecordList holds instances of this class, and newConnector and
 * addConnector extend the list in code.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class VmlProxy extends XmlElementBase {
    /**
     * Created in initChildren with this proxy as their owner; both constructors call initChildren,
     * so these are never null after construction.
     */
    public ProxyTarget targetRef;
    public ProxyLink linkRef;

    /**
     * Read from the "id" attribute, stored under this name.
     */
    private String proxyId;
    private Integer type;
    private Integer how;
    private String idref;
    /**
     * Created lazily by readElement, writeElement or newConnector; addConnector and getConnectors
     * need it to exist already.
     */
    private List<VmlConnector> connectors;


    public final static int DEFAULT_TYPE = 0;
    public final static int DEFAULT_HOW = 0;
    /**
     * Index 0 "proxy" is the child element name matched in readElement; indexes 1 to 4 are the
     * attributes handled in readAttributes.
     */
    private final static DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(new String[] { 
            "proxy",
            "id",
            "type",
            "how",
            "idref"
    });


    @Override
    protected void readElement(XmlNodeReader reader)
    {
        // Defaults first, so any type or how attribute that is absent stays 0; proxyId and idref
        // stay null when absent.
        if (type==null)                 type=DEFAULT_TYPE;
        if (how==null)                  how=DEFAULT_HOW;
        if (connectors==null)           connectors= new List<VmlConnector>();

        String elementName;
        elementName = reader.getName(); // get name
        readAttributes(reader);
        if (reader.isEmptyElement()) // is empty element
            return; // exiting
        int events = 0;
        // read child nodes up to the matching end element (node type 15); node type 1 is a start element
        while((events != 0 && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) 
        {
            events = 0;
            switch (reader.getNodeType()) {
                case 1:
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                        case 0: {
                            // Each "proxy" child becomes a VmlConnector built from the reader at
                            // its start tag. events stays 0, so the next pass calls read().
                            VmlConnector connectorsConnector = new VmlConnector(reader);
                            connectors.addItem(connectorsConnector);
                            break;
                        }
                        default:
                            // Other children are skipped with their subtrees, and the reader
                            // already sits on the next node.
                            reader.skip();
                            events |= 1;
                            break;
                    } 
                    break;
            } 
        } 
    }

    private void readAttributes(XmlNodeReader reader)
    {
        while(reader.moveToNextAttribute()) {
            String prefix = reader.getPrefix();
            if ("xmlns".equals(prefix)) {
                continue; // skip setting namespace-related stuff
            }

            // Case 0 is not handled, so an attribute called "proxy" is ignored.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 1:
                    proxyId = reader.getValue();
                    break;
                case 2:
                    // type and how go through their own converters, and writeElement uses the
                    // matching format methods to write them back.
                    type = TypeConverter.parse(
                            reader.getValue());
                    break;
                case 3:
                    how = HowConverter.parse(
                            reader.getValue());
                    break;
                case 4:
                    idref = reader.getValue();
                    break;
                default:
                    break;
            } 
        } 
        // Moves back from the last attribute to the element, so that the following isEmptyElement
        // check applies to the element.
        reader.moveToElement();
    }



    public VmlProxy(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    public VmlProxy()
    {

        initChildren();
    }

    private void initChildren()
    {
        targetRef = new ProxyTargetImpl(this);
        linkRef = new ProxyLinkImpl(this);
    }

    @Override
    public void writeElement(String ns, XmlNodeWriter writer, String elementName)
    {

        // Defaults are filled so that a proxy built in code can be written without unboxing null.
        if (type==null)                 type=DEFAULT_TYPE;
        if (how==null)                  how=DEFAULT_HOW;
        if (connectors==null)           connectors= new List<VmlConnector>();

        writer.writeStartElement(ns, elementName, null);

        // Unlike the other attributes, id is written without any check, even when proxyId was
        // never set.
        writer.writeAttributeString("id", proxyId);
        // For example, type 0 is omitted and type 2 is written as TypeConverter.format(2); how
        // follows the same rule.
        if (type!=DEFAULT_TYPE) writer.writeAttributeString("type", TypeConverter.format(type));
        if (how!=DEFAULT_HOW) writer.writeAttributeString("how", HowConverter.format(how));
        if (idref!=null) writer.writeAttributeString("idref", idref);

        // Connectors are written in list order with ns "o" and name "proxy", so readElement reads
        // them back as the same kind of child.
        Iterator iterator = connectors.iterator();
        while (iterator.hasNext()) {
            ((VmlConnector) iterator.next()).writeElement("o", writer, "proxy");
        } 

        writer.writeEndElement();
    }




    /**
     Creates a new connector and appends it to this proxy.
     */
    final VmlConnector newConnector()
    {
        // Lets connectors be added before any read or write has created the list.
        if (connectors == null) connectors= new List<VmlConnector>();

        VmlConnector conn = new VmlConnector();
        connectors.addItem(conn);

        return conn;
    }

    final void addConnector(VmlConnector conn)
    {
        // Throws NullPointerException if connectors has not yet been created by readElement,
        // writeElement or newConnector.
        connectors.addItem(conn);
    }


    /**
     Gets proxyId.
     */
    public String getProxyId() 
    {
        return proxyId;
    }

    /**
     Sets proxyId.
     */
    public void setProxyId(String proxyId)
    {
        this.proxyId = proxyId;
    }

    /**
     Gets type.
     */
    public int getType() 
    {
        // Unboxing throws NullPointerException until type has been set by reading, writing or
        // setType.
        return type;
    }

    /**
     Sets type.
     */
    public void setType(int value)
    {
        this.type = value;
    }

    /**
     Gets how.
     */
    public int getHow() 
    {
        // Same precondition as getType, for how.
        return how;
    }

    /**
     Sets how.
     */
    public void setHow(int value)
    {
        // The value 0 is stored but writes no how attribute.
        this.how = value;
    }

    /**
     Gets idref.
     */
    public String getIdref() 
    {
        // Null when the element had no idref attribute and setIdref was never called.
        return idref;
    }

    /**
     Sets idref.
     */
    public void setIdref(String idref)
    {
        this.idref = idref;
    }

    /**
     Gets connectors.
     */
    public VmlConnector[] getConnectors() {return connectors.toArray(new VmlConnector[] {}); }

}
