/*
 * Holds one connector element's start, end, idref and connectloc attributes, reading them from an
 * XmlNodeReader and writing them back through an XmlNodeWriter. readElement first fills unset
 * fields with their DEFAULT_ values, then readAttributes overwrites the ones present, and any
 * child elements are skipped. writeElement applies the same defaults and emits only the attributes
 * that differ from them. VmlProxy builds one of these for each of its "proxy" children.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlNodeReader;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class VmlConnector extends XmlElementBase {
    /**
     * Boxed so that null means "not yet given"; readElement and writeElement replace null with the
     * matching DEFAULT_ value before using it, while idref has no default and may stay null.
     */
    private Integer start;
    private Integer end;
    private String idref;
    private Integer connectloc;


    /**
     * Defaults for start and end are whatever BoolConverter.parse yields for "false"; writeElement
     * compares against these to decide whether to write the attribute.
     */
    public final static int DEFAULT_START = BoolConverter.parse("false");
    public final static int DEFAULT_END = BoolConverter.parse("false");
    public final static int DEFAULT_CONNECTLOC = 0;
    /**
     * A name's position here is the case number used in readAttributes: 0 start, 1 end, 2 idref, 3
     * connectloc. readElement also looks child element names up here, but every child reaches the
     * default branch.
     */
    private final static DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(new String[] { 
            "start",
            "end",
            "idref",
            "connectloc"
    });


    @Override
    protected void readElement(XmlNodeReader reader)
    {
        // Defaults are set before the attributes are read, so an attribute absent from the element
        // keeps its default and a present one overwrites it.
        if (start==null)                start=DEFAULT_START;
        if (end==null)                  end=DEFAULT_END;
        if (connectloc==null)           connectloc=DEFAULT_CONNECTLOC;

        String elementName;
        elementName = reader.getName(); // get name
        // Attributes are read before the empty-element test, so a self-closing element still gets
        // its values.
        readAttributes(reader);
        if (reader.isEmptyElement()) // is empty element
            return; // exiting
        // A nonzero events value means skip() has already moved the reader onto the next node, so
        // the loop tests that node without calling read() and passes over no sibling. The loop
        // ends at this element's own end tag, or when read() returns false at end of input.
        int events = 0;
        // read child nodes up to the matching end element (node type 15); node type 1 is a start element
        while((events != 0 && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName))) 
        {
            events = 0;
            switch (reader.getNodeType()) {
                case 1:
                    switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                        default:
                            // Every child element, whatever its name, is skipped together with its
                            // subtree.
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

            // Names not in the table reach the default branch and are ignored.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 0:
                    start = BoolConverter.parse(
                            reader.getValue());
                    break;
                case 1:
                    end = BoolConverter.parse(
                            reader.getValue());
                    break;
                case 2:
                    idref = reader.getValue();
                    break;
                case 3:
                    // Parsed with ValueFactory.parseConnectLocation; writeElement turns it back
                    // into text with formatConnectLocation.
                    connectloc = ValueFactory.parseConnectLocation(
                            reader.getValue());
                    break;
                default:
                    break;
            } 
        } 
        // Returns the reader from the last attribute to the element itself, so that the caller's
        // isEmptyElement check applies to the element rather than to an attribute.
        reader.moveToElement();
    }



    public VmlConnector(XmlNodeReader reader)
    {
        super(reader);
        initDefaults();
    }

    public VmlConnector()
    {

        initDefaults();
    }

    private void initDefaults()
    {
    }

    @Override
    public void writeElement(String ns, XmlNodeWriter writer, String elementName)
    {

        // Repeats the defaulting from readElement so that an instance made with the no-argument
        // constructor and never read can be written without unboxing null in the comparisons
        // below.
        if (start==null)                start=DEFAULT_START;
        if (end==null)                  end=DEFAULT_END;
        if (connectloc==null)           connectloc=DEFAULT_CONNECTLOC;

        writer.writeStartElement(ns, elementName, null);

        // The Integer is unboxed, so values are compared. An attribute equal to its default is
        // left out, so reading start="false" and writing again drops the attribute.
        if (start!=DEFAULT_START) writer.writeAttributeString("start",  BoolConverter.format(start));
        if (end!=DEFAULT_END) writer.writeAttributeString("end",  BoolConverter.format(end));
        if (idref!=null) writer.writeAttributeString("idref", idref);
        if (connectloc!=DEFAULT_CONNECTLOC) writer.writeAttributeString("connectloc", ValueFactory.formatConnectLocation(connectloc));
        writer.writeEndElement();
    }



    /**
     Gets start.
     */
    public int getStart() 
    {
        // Unboxing throws NullPointerException while start is still null, that is before
        // readElement, writeElement or setStart has run on this instance.
        return start;
    }

    /**
     Sets start.
     */
    public void setStart(int value)
    {
        // A value equal to DEFAULT_START is stored but not written out by writeElement.
        this.start = value;
    }

    /**
     Gets end.
     */
    public int getEnd() 
    {
        return end;
    }

    /**
     Sets end.
     */
    public void setEnd(int value)
    {
        this.end = value;
    }

    /**
     Gets idref.
     */
    public String getIdref() 
    {
        // Null when the element had no idref attribute and setIdref was never called; writeElement
        // then omits the attribute.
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
     Gets connectloc.
     */
    public int getConnectloc() 
    {
        // Same unboxing rule as getStart: connectloc must have been set by reading, writing or
        // setConnectloc.
        return connectloc;
    }

    /**
     Sets connectloc.
     */
    public void setConnectloc(int value)
    {
        // A value equal to DEFAULT_CONNECTLOC is not written out.
        this.connectloc = value;
    }

}
