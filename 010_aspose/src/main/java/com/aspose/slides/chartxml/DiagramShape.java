/*
 * Models a diagram shape element with seven optional attributes and optional adjLst and extLst
 * children. The attributes are rotation, type, an r:blip reference, a z-order offset and three
 * boolean flags. Every attribute field except blip is boxed, so null means unset; readElement and
 * writeElement both first replace nulls with the DEFAULT_ constants. readElement then lets
 * parseAttributes overwrite those defaults from the XML and builds the two children. writeElement
 * emits only attributes that differ from their defaults, so a value explicitly set to its default
 * is not written. init binds four mapper objects in both constructors, and each create method
 * builds its child at most once.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class DiagramShape extends XmlElementBase
{
    public Geometry geometryRef;
    public ShapeStyle styleRef;
    public ChildHandler2 mapperRef;
    public ChildWriter extraRef;
    private Double rot;
    
    public void setRot(double value)
    {
        rot = value;
    }
    
    public double getRot()
    {
        return rot;
    }
    
    private String type;
    
    public void setType(java.lang.String value)
    {
        type = value;
    }
    
    public java.lang.String getType()
    {
        return type;
    }
    
    /**
     * Holds the raw r:blip attribute text. It has no default and stays null when absent, which
     * writeElement treats as a reason to omit the attribute.
     */
    private String blip;
    
    public void setBlip(java.lang.String value)
    {
        blip = value;
    }
    
    public java.lang.String getBlip()
    {
        return blip;
    }
    
    private Integer zOrderOff;
    
    public void setZOrderOff(int value)
    {
        zOrderOff = value;
    }
    
    public int getZOrderOff()
    {
        return zOrderOff;
    }
    
    private Boolean hideGeom;
    
    public void setHideGeom(boolean value)
    {
        hideGeom = value;
    }
    
    public boolean isHideGeom()
    {
        return hideGeom;
    }
    
    private Boolean lkTxEntry;
    
    public void setLkTxEntry(boolean value)
    {
        lkTxEntry = value;
    }
    
    public boolean isLkTxEntry()
    {
        return lkTxEntry;
    }
    
    private Boolean blipPhldr;
    
    public void setBlipPhldr(boolean value)
    {
        blipPhldr = value;
    }
    
    public boolean isBlipPhldr()
    {
        return blipPhldr;
    }
    
    private AdjustList adjustList;
    
    /**
     * Gets the Shape's Adjust List element.
     */
    public AdjustList getAdjustList()
    {
        return adjustList;
    }
    
    private ExtensionList extensionList;
    
    /**
     * Gets the Shape's Extension List element.
     */
    public AnimationNode getExtensionList()
    {
        return extensionList;
    }
    

    /**
     * Represents the default {@link #getRot()} value.
     */
    public static final double DEFAULT_ROT = 0;
    
    /**
     * Represents the default {@link #getType()} value.
     */
    public static final String DEFAULT_TYPE = "none";
    
    /**
     * Represents the default {@link #getZOrderOff()} value.
     */
    public static final int DEFAULT_Z_ORDER_OFF = 0;
    
    /**
     * Represents the default {@link #isHideGeom()} value.
     */
    public static final boolean DEFAULT_HIDE_GEOM = false;
    
    /**
     * Represents the default {@link #isLkTxEntry()} value.
     */
    public static final boolean DEFAULT_LK_TX_ENTRY = false;
    
    /**
     * Represents the default {@link #isBlipPhldr()} value.
     */
    public static final boolean DEFAULT_BLIP_PHLDR = false;
    
    /**
     * Indices 0 and 1 are child element names matched in readElement; indices 2 to 8 are attribute
     * names matched in parseAttributes, so a name's index decides which switch can handle it.
     */
    private static final DrawingElementNames ATTRS = new DrawingElementNames("adjLst", "extLst", "rot", "type", "r:blip", "zOrderOff", "hideGeom", "lkTxEntry", "blipPhldr");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        // Defaults are filled before parsing, so attributes missing from the XML read back as
        // defaults; for example, an element without rot gives getRot() 0.
        if(rot == null)
            rot = DEFAULT_ROT;
        
        if(type == null)
            type = DEFAULT_TYPE;
        
        if(zOrderOff == null)
            zOrderOff = DEFAULT_Z_ORDER_OFF;
        
        if(hideGeom == null)
            hideGeom = DEFAULT_HIDE_GEOM;
        
        if(lkTxEntry == null)
            lkTxEntry = DEFAULT_LK_TX_ENTRY;
        
        if(blipPhldr == null)
            blipPhldr = DEFAULT_BLIP_PHLDR;
        
        java.lang.String elementName = reader.getName();
        
        parseAttributes(reader);
        if(reader.isEmptyElement())
            return;
        
        // node type 1 is a start tag, 15 an end tag; the loop stops at this element's end tag
        int state = 0;
        // state 1 marks that reader.skip() has already moved past an unknown child, so the current
        // node is tested without another read().
        while (((state != 0 && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
        {
            state = 0;
            if (reader.getNodeType() == 1)
            {
                // Only adjLst and extLst build children. Any other start tag, including one that
                // happens to share an attribute name such as rot, reaches the skip branch.
                switch (ATTRS.indexOf(reader.getName()))
                {
                    case 0:
                        adjustList = new AdjustList(reader);
                        break;
                    
                    case 1:
                        extensionList = new ExtensionList(reader);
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
                // Attributes are looked up by qualifyName's result, so the prefixed entry r:blip
                // matches only when that result carries the r prefix.
                switch (ATTRS.indexOf(qualifyName(reader)))
                {
                    
                    case 2:
                        rot = parseDoubleValue(reader.getValue());
                        break;
                    
                    case 3:
                        type = reader.getValue();
                        break;
                    
                    case 4:
                        blip = reader.getValue();
                        break;
                    
                    case 5:
                        // For example, zOrderOff="-2" stores -2, which writeElement later writes
                        // back because it differs from 0.
                        zOrderOff = ValueFactory.parseInt(reader.getValue());
                        break;
                    
                    case 6:
                        hideGeom = ValueFactory.parseBoolean(reader.getValue());
                        break;
                    
                    case 7:
                        lkTxEntry = ValueFactory.parseBoolean(reader.getValue());
                        break;
                    
                    case 8:
                        blipPhldr = ValueFactory.parseBoolean(reader.getValue());
                        break;
                    
                    default:
                        // unknown attribute
                        break;
                
                } // switch
            }
        }
        
        // Returns the reader to the element node so isEmptyElement and the child loop act on the
        // element, not its last attribute.
        reader.moveToElement();
        
    } //method parseAttributes
    
    public DiagramShape(XmlReader reader)
    {
        super(reader);
        init();
    }
    
    public DiagramShape()
    {
        init();
        
    }
    
    private void init()
    {
        geometryRef = new GeometryMapper(this);
        styleRef = new ShapeStyleMapper(this);
        mapperRef = new ShapeRefMapper(this);
        extraRef = new ShapeStyleRefMapper(this);
        
    }
    
    @Override
    public void writeElement(java.lang.String ns, XmlWriter writer, java.lang.String name)
    {
        
        // Filling nulls first lets the comparisons below unbox safely. A shape made with the
        // no-argument constructor and no setters is written as a bare element with no attributes
        // or children.
        if(rot == null)
            rot = DEFAULT_ROT;
        
        if(type == null)
            type = DEFAULT_TYPE;
        
        if(zOrderOff == null)
            zOrderOff = DEFAULT_Z_ORDER_OFF;
        
        if(hideGeom == null)
            hideGeom = DEFAULT_HIDE_GEOM;
        
        if(lkTxEntry == null)
            lkTxEntry = DEFAULT_LK_TX_ENTRY;
        
        if(blipPhldr == null)
            blipPhldr = DEFAULT_BLIP_PHLDR;
        
        writer.writeStartElement(ns, name, null);
        
        // Compares the unboxed value with 0.0, so a rot of 90 is written through formatDouble
        // while 0 is omitted.
        if(rot != DEFAULT_ROT)
            writer.writeAttribute("rot", ValueFactory.formatDouble(rot));
        
        // type is compared with equals, so "none" is left out and any other text, such as rect, is
        // written unchanged.
        if(!DEFAULT_TYPE.equals(type))
        {
            writer.writeAttribute("type", type);
        }
        
        if(blip != null)
            writer.writeAttribute("r:blip", blip);
        
        if(zOrderOff != DEFAULT_Z_ORDER_OFF)
            writer.writeAttribute("zOrderOff", ValueFactory.formatInt(zOrderOff));
        
        // Because each flag's default is false, these three flags can only be written as "1"; a
        // false value is left out.
        if(hideGeom != DEFAULT_HIDE_GEOM)
            writer.writeAttribute("hideGeom", hideGeom.booleanValue() ? "1" : "0");
        
        if(lkTxEntry != DEFAULT_LK_TX_ENTRY)
            writer.writeAttribute("lkTxEntry", lkTxEntry.booleanValue() ? "1" : "0");
        
        if(blipPhldr != DEFAULT_BLIP_PHLDR)
            writer.writeAttribute("blipPhldr", blipPhldr.booleanValue() ? "1" : "0");
        
        // Children follow the attributes in the order adjLst then extLst, always under the dgm
        // prefix whatever ns is.
        if(adjustList != null)
            adjustList.writeElement("dgm", writer, "adjLst");
        
        if(extensionList != null)
            extensionList.writeElement("dgm", writer, "extLst");
        
        writer.writeEndElement();
    }
    
    /**
     * Throws ParseException if an adjust list already exists; setAdjustList replaces it without
     * that check.
     */
    final AdjustList createAdjustList()
    {
        if(adjustList != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <adjLst> element can be added.");
        
        adjustList = new AdjustList();
        return adjustList;
    }
    
    final void setAdjustList(AdjustList list)
    {
        adjustList = list;
    }
    
    final AnimationNode createExtensionList()
    {
        if(extensionList != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <extLst> element can be added.");
        
        extensionList = new ExtensionList();
        return extensionList;
    }
    
    final void setExtensionList(AnimationNode list)
    {
        // Passing an AnimationNode that is not an ExtensionList throws ClassCastException.
        extensionList = (ExtensionList)list;
    }
    
}
