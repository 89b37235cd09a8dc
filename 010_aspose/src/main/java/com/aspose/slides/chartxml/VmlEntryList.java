/*
 * Holds a list of ColorChange2 children read from "entry" elements, plus an optional v:ext
 * attribute. readElement collects the entries in document order and skips any other child.
 * writeElement writes v:ext only when it is not 0, followed by each entry. newEntry and addEntry
 * let code build the list without a reader. The public entryTarget and entryLink objects are tied
 * to this instance when it is constructed.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.util.Iterator;

public class VmlEntryList extends XmlElementBase {
    /**
     * Created in initChildren with this list as their owner; both constructors call initChildren,
     * so these fields are set on every instance.
     */
    public EntryTarget entryTarget;
    public EntryLink entryLink;

    private Integer ext;
    /**
     * Created lazily by readElement, writeElement or newEntry; addEntry and getEntries need it to
     * exist already.
     */
    private List<ColorChange2> entries;


    public final static int DEFAULT_EXT = 0;
    /**
     * Index 0 is a child element name, matched in readElement; index 1 is the attribute name,
     * matched in readAttributes.
     */
    private final static DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(new String[] { 
            "entry",
            "v:ext"
    });


    @Override
    protected void readElement(XmlNodeReader reader)
    {
        if (ext==null)                  ext=DEFAULT_EXT;
        // The list is created before any child is read, so an element with no entries yields an
        // empty list rather than null.
        if (entries==null)              entries= new List<ColorChange2>();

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
                            // The child is constructed from the reader at its start tag. events
                            // stays 0, so the next pass calls read() to move on.
                            ColorChange2 entriesEntry = new ColorChange2(reader);
                            entries.addItem(entriesEntry);
                            break;
                        }
                        default:
                            // A child not named "entry" is skipped with its subtree, and events
                            // makes the loop test the node after it without reading again.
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

            // Only index 1 is handled here, so an attribute called "entry" is ignored.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 1:
                    ext = ExtConverter.parse(
                            reader.getValue());
                    break;
                default:
                    break;
            } 
        } 
        reader.moveToElement();
    }



    public VmlEntryList(XmlNodeReader reader)
    {
        super(reader);
        initChildren();
    }

    public VmlEntryList()
    {

        initChildren();
    }

    private void initChildren()
    {
        entryTarget = new EntryTargetImpl(this);
        entryLink = new EntryLinkImpl(this);
    }

    @Override
    public void writeElement(String ns, XmlNodeWriter writer, String elementName)
    {

        // Defaults are filled so that a list built in code and never read can be written without
        // unboxing null.
        if (ext==null)                  ext=DEFAULT_EXT;
        if (entries==null)              entries= new List<ColorChange2>();

        writer.writeStartElement(ns, elementName, null);

        // For example, ext 0 writes no attribute, and ext 5 writes v:ext with the text from
        // ExtConverter.format(5).
        if (ext!=DEFAULT_EXT) writer.writeAttributeString("v:ext", ExtConverter.format(ext));

        // Entries are written in list order, each with ns "o" and element name "entry", the same
        // name readElement recognises.
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ((ColorChange2) iterator.next()).writeElement("o", writer, "entry");
        } 

        writer.writeEndElement();
    }




    /**
     Creates a new entry and appends it to this list.
     */
    final ColorChange2 newEntry()
    {
        // Creating the list here lets newEntry be called before any read or write.
        if (entries == null) entries= new List<ColorChange2>();

        ColorChange2 conn = new ColorChange2();
        entries.addItem(conn);

        return conn;
    }

    final void addEntry(ColorChange2 conn)
    {
        // Unlike newEntry, this does not create the list: it needs a prior readElement,
        // writeElement or newEntry call, or else it throws NullPointerException.
        entries.addItem(conn);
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
     Gets entries.
     */
    public ColorChange2[] getEntries() {return entries.toArray(new ColorChange2[] {}); }

}
