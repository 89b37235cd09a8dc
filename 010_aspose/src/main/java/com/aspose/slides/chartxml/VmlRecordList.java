/*
 * Holds a list of VmlProxy records read from "r" child elements, plus an optional v:ext attribute.
 * readElement fills defaults, reads v:ext, and builds a VmlProxy for each "r" child while skipping
 * the rest. writeElement writes v:ext only when it is not 0, then writes every record under the
 * name "r". newRecord and addRecord build the list in code.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class VmlRecordList extends XmlElementBase {
    /**
     * Created in initChildren with this list as owner; both constructors call it, so these are set
     * on every instance.
     */
    public RecordTarget recordTarget;
    public RecordLink recordLink;

    private Integer ext;
    /**
     * Created lazily by readElement, writeElement or newRecord; addRecord and getRecords need it
     * to exist already.
     */
    private List<VmlProxy> records;


    public final static int DEFAULT_EXT = 0;
    /**
     * Index 0 "r" is the child element name matched in readElement; index 1 "v:ext" is the only
     * attribute handled in readAttributes.
     */
    private final static DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(new String[] { 
            "r",
            "v:ext"
    });


    @Override
    protected void readElement(XmlNodeReader reader)
    {
        if (ext==null)                  ext=DEFAULT_EXT;
        // Created before the children are read, so an empty or self-closing element yields an
        // empty list rather than null.
        if (records==null)              records= new List<VmlProxy>();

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
                            // Each "r" child becomes a VmlProxy built from the reader at its start
                            // tag. events stays 0, so the loop calls read() next.
                            VmlProxy recordsRecord = new VmlProxy(reader);
                            records.addItem(recordsRecord);
                            break;
                        }
                        default:
                            // Any other child is skipped with its subtree, and events makes the
                            // loop test the node after it without reading again.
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

            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 1:
                    // The value goes through ExtConverter; writeElement writes it back with
                    // ExtConverter.format.
                    ext = ExtConverter.parse(
                            reader.getValue());
                    break;
                default:
                    break;
            } 
        } 
        // Returns the reader to the element, so that isEmptyElement in readElement applies to the
        // element rather than to its last attribute.
        reader.moveToElement();
    }



    public VmlRecordList(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    public VmlRecordList()
    {

        initChildren();
    }

    private void initChildren()
    {
        recordTarget = new RecordTargetImpl(this);
        recordLink = new RecordLinkImpl(this);
    }

    @Override
    public void writeElement(String ns, XmlNodeWriter writer, String elementName)
    {

        // Filled here as well so that a list built with the no-argument constructor can be written
        // without unboxing null.
        if (ext==null)                  ext=DEFAULT_EXT;
        if (records==null)              records= new List<VmlProxy>();

        writer.writeStartElement(ns, elementName, null);

        if (ext!=DEFAULT_EXT) writer.writeAttributeString("v:ext", ExtConverter.format(ext));

        // Records are written in list order with ns "o" and name "r", the name readElement expects
        // when reading them back.
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            ((VmlProxy) iterator.next()).writeElement("o", writer, "r");
        } 

        writer.writeEndElement();
    }




    /**
     Creates a new record and appends it to this list.
     */
    final VmlProxy newRecord()
    {
        // Lets records be added before any read or write has created the list.
        if (records == null) records= new List<VmlProxy>();

        VmlProxy conn = new VmlProxy();
        records.addItem(conn);

        return conn;
    }

    final void addRecord(VmlProxy conn)
    {
        // Throws NullPointerException if records has not yet been created by readElement,
        // writeElement or newRecord.
        records.addItem(conn);
    }


    /**
     Gets ext.
     */
    public int getExt() 
    {
        // Unboxing throws NullPointerException until ext has been set by reading, writing or
        // setExt.
        return ext;
    }

    /**
     Sets ext.
     */
    public void setExt(int value)
    {
        // The value 0 is stored but writes no v:ext attribute.
        this.ext = value;
    }

    /**
     Gets records.
     */
    public VmlProxy[] getRecords() {return records.toArray(new VmlProxy[] {}); }

}
