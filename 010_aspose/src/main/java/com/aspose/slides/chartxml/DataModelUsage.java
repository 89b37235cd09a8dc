/*
 * Models an element with an optional boolean attribute, useDef, and at most one dataModel child,
 * read from an XmlReader and written to an XmlWriter. readElement fills an unset useDef with its
 * default. parseAttributes then reads the attributes, and the body loop builds a DataModel from a
 * dataModel child while skipping any other child. Both constructors run init, which binds two
 * mapper objects to this instance. createDataModel and setDataModel let package code build or
 * replace the child before writeElement serializes it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class DataModelUsage extends XmlElementBase
{
    public DataModelContainer dataModelRef;
    public ExtensionsMapper extensionRef;
    /**
     * Boxed so that null can mean the value was never given; isUseDef reports null as
     * DEFAULT_USE_DEF.
     */
    private Boolean useDef;
    
    public void setUseDef(boolean value)
    {
        useDef = value;
    }
    
    public boolean isUseDef()
    {
        return useDef == null ? DEFAULT_USE_DEF : useDef;
    }
    
    private DataModel dataModel;
    
    public DataModel getDataModel()
    {
        return dataModel;
    }
    

    /**
     * Specifies the default value for the {@link #isUseDef()} property.
     */
    public static final boolean DEFAULT_USE_DEF = false;
    
    /**
     * Index 0 names a child element, which readElement matches; index 1 names an attribute, which
     * parseAttributes matches.
     */
    private static final DrawingElementNames ATTRS = new DrawingElementNames("dataModel", "useDef");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaulting before parsing means an element without useDef reads back as false, not null.
        if(useDef == null)
            useDef = DEFAULT_USE_DEF;
        
        java.lang.String elementName = reader.getName();
        
        parseAttributes(reader);
        if(reader.isEmptyElement())
            return;
        
        // node type 1 is a start tag, 15 an end tag; the loop stops at this element's end tag
        int state = 0;
        // After reader.skip() the reader already sits on the node after the skipped subtree, so
        // state 1 suppresses read() and that node is tested directly. At end of file, read() is
        // called instead so the loop can end.
        while (((state != 0 && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
        {
            state = 0;
            if (reader.getNodeType() == 1)
            {
                switch (ATTRS.indexOf(reader.getName()))
                {
                    case 0:
                        dataModel = new DataModel(reader);
                        break;
                    
                     default:
                        reader.skip();
                        state = 1;
                        break;
                } // switch
            }
        } //while
        
    }
    
    private void parseAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            if("xmlns".equals(reader.getPrefix()))
            {
                // skip
            }
            else
            {
                switch (ATTRS.indexOf(qualifyName(reader)))
                {
                    
                    case 1:
                        useDef = ValueFactory.parseBoolean(reader.getValue());
                        break;
                    
                    default:
                        // unknown attribute
                        break;
                
                } // switch
            }
        }
        
        // Moves the reader from the last attribute back to the element node, so isEmptyElement and
        // the child loop see the element itself.
        reader.moveToElement();
        
    } //method parseAttributes
    
    public DataModelUsage(XmlReader reader)
    {
        super(reader);
        init();
    }
    
    public DataModelUsage()
    {
        init();
    }
    
    private void init()
    {
        dataModelRef = new DataModelMapper(this);
        extensionRef = new DataModelUsageMapper(this);
        
    }
    
    @Override
    public void writeElement(java.lang.String ns, XmlWriter writer, java.lang.String name)
    {
        
        if(useDef == null)
            useDef = DEFAULT_USE_DEF;
        
        writer.writeStartElement(ns, name, null);
        
        // Only a true value is written, as "1"; the default false leaves the attribute out.
        if(useDef)
            writer.writeAttribute("useDef", useDef.booleanValue() ? "1" : "0");
        
        // The child always gets the dgm prefix and the name dataModel, whatever ns the caller
        // passes.
        if(dataModel != null)
            dataModel.writeElement("dgm", writer, "dataModel");
        
        writer.writeEndElement();
    }
    
    /**
     * Throws ParseException if a DataModel already exists; setDataModel replaces it without that
     * check.
     */
    final DataModel createDataModel()
    {
        if(dataModel != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <dataModel> element can be added.");
        
        dataModel = new DataModel();
        return dataModel;
    }
    
    final void setDataModel(DataModel model)
    {
        dataModel = model;
    }
    
}
