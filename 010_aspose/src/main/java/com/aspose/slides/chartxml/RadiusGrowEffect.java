/*
 * Maps an XML element with two attributes, a radius and a grow flag, to an object and back.
 * Reading sets the defaults first, then reads the attributes, turning the radius from EMU into
 * points by dividing by 12700, and skips every child element. Writing turns the radius back into
 * EMU and writes each attribute only when it differs from its default, so an element read with
 * both defaults is written back as a bare element.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public  class RadiusGrowEffect extends XmlElementBase {
    
    /**
     * Radius in points; null until readElement assigns the default or the parsed attribute.
     */
    private Double rad;
    private Boolean grow;
    
    
    
    
    @Override
    protected void readElement(XmlReader reader) {
        // Defaults are set before the attributes are read, so an absent attribute leaves its
        // default in place.
        if ((rad) == (null)) {
            rad = RadiusGrowEffect.DEFAULT_RAD;
        }
        if ((grow) == (null)) {
            grow = RadiusGrowEffect.DEFAULT_GROW;
        }
        // The start tag's local name is kept so the loop below can find the matching end tag.
        String _tag = reader.getLocalName();
        // read attributes of the element
        readAttributes(reader);
        // if element empty then exit
        if (reader.isEmptyElement()) {
            // A self-closing element has no children and no end-element node to wait for.
            return;
        }
        // read children
        boolean _isSkip = false;
        // When _isSkip is set, skip() is tried first: if it returns false the loop goes on without
        // calling read(), otherwise read() decides whether the loop continues.
        while ((_isSkip && !reader.skip()) || (reader.read())) {
            _isSkip = false;
            // 15: end element
            if (reader.getNodeType() == 15) {
                // Only the end tag with this element's own name ends the loop; end tags of nested
                // elements are passed over.
                if (StringHelper.areEqual(reader.getLocalName(), _tag)) {
                    break;
                } else {
                    continue;
                }
            }
            
            // 1: start element
            if (reader.getNodeType() == 1) {
                
                // No child names are handled here, so every start element falls to the default
                // case and is skipped.
                switch (RadiusGrowEffect.ATTR_KEYS.indexOf(reader.getLocalName())) {
                    
                    
                    default:
                        _isSkip = true;
                        break;
                }
            }
        }
    }
    
    /**
     * Index 0 is "rad" and index 1 is "grow"; readAttributes switches on these positions.
     */
    private static final DrawingElementNames ATTR_KEYS = new DrawingElementNames("rad", "grow");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            
            switch (RadiusGrowEffect.ATTR_KEYS.indexOf(getAttributeName(reader))) {
                // Example: an attribute value of 63500 EMU becomes 63500 / 12700 = 5.0 points.
                case 0: //"rad":
                    // read one attribute value, EMU to points
                    rad = (double)(double)((double)(ValueFactory.parseLong(reader.getValue()) / 12700.0));
                    
                    break;
                case 1: //"grow":
                    // read one attribute value
                    grow = (boolean)(boolean)(ValueFactory.parseBoolean(reader.getValue()));
                    
                    break;
                
                
                // Attributes other than rad and grow are ignored.
                default:
                    
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element node, so that
        // isEmptyElement and read act on the element itself.
        reader.moveToElement();
    }
    public RadiusGrowEffect(XmlReader reader) {
        super(reader);
        initAttributes();
    }
    public RadiusGrowEffect() {
        super();
        initAttributes();
    }
    private void initAttributes() {
    }
    
    @Override
    public  void writeElement(String prefix, XmlWriter writer, String name) {
        
        
        writer.writeStartElement(prefix, name,null);
        // A radius of 0.0, the default, writes no attribute. Otherwise the value is rounded to the
        // nearest EMU, e.g. 5.0 points times 12700 gives 63500.
        if ((rad) != 0.0) {
            // points to EMU
            writer.writeAttribute("rad", ValueFactory.formatLong((long)(MathHelper.round(rad * 12700.0))));
        }
        // Because the default is true, the attribute is written only for false, and then as "0".
        if ((grow) != com.aspose.slides.chartxml.RadiusGrowEffect.DEFAULT_GROW) {
            writer.writeAttribute("grow", grow ? "1" : "0");
        }
        
        
        writer.writeEndElement();
    }
    /**
     * Defines amount of radius increase or decrease.
     */
    public static final double DEFAULT_RAD = 0.0;
    /**
     * Defines amount of radius increase or decrease.
     */
    
    public double getRad() {
        return rad;
    }
    
    public void setRad(double value) {
        rad = value;
    }
    /**
     * Defines whether radius will be decreased or increased. true - increased, false - decreased.<br><p>Default value: <b>true</b></p>
     */
    public static final boolean DEFAULT_GROW = true;
    /**
     * Defines whether radius will be decreased or increased. true - increased, false - decreased.<br><p>Default value: <b>true</b></p>
     */
    
    public boolean getGrow() {
        return grow;
    }
    
    public void setGrow(boolean value) {
        grow = value;
    }
    
}
