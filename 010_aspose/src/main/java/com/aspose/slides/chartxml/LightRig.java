/*
 * Represents an element whose rig and dir attributes are parsed to integers through
 * BlendHardLightComposite and DirectionCodec, with an optional rot child held as a GeoPosition.
 * readElement presets both integers to -1, reads the attributes, then collects a rot child.
 * writeElement emits rig and dir through the matching format calls, followed by rot with the a
 * prefix. -1 serves as the unset value throughout, including in the getters.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

// Element with required rig and dir attributes and an optional <rot> child.
public class LightRig extends XmlElementBase {
    /**
     * Both handler fields are created in initHandlers, with this instance as their argument, by
     * either constructor.
     */
    public RotationHandler rotationReader;
    
    public ZoomHandler lightRigReader;
    
    private Integer rig;
    
    private Integer direction;
    
    private GeoPosition rotation;
    
    /**
     * Index 0 is the rot child name and indices 1 and 2 are the attribute names, so each switch
     * uses only its own part of the table.
     */
    private static final DrawingElementNames elementNameTable = new DrawingElementNames(
        "rot", "rig", "dir");

    @Override
    protected void readElement(XmlReader reader) {
        // If the rig or dir attribute is absent, -1 stays here, and writeElement then passes -1 to
        // the format method.
        if (rig == null) { 
            rig = -1; 
        }
        if (direction == null) { 
            direction = -1; 
        }

        String elementName = reader.getName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        boolean unknown = false; 
        while ((unknown && !reader.isDone()) || reader.isReady()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15 && StringHelper.equalsName(reader.getName(), elementName)) {
                break;
            }
            unknown = false; 
            // start of a child element
            if (reader.getNodeType() == 1) {
                switch (elementNameTable.indexOf(reader.getName())) {
                    case 0: // rot 
                        // A repeated rot child overwrites the earlier one; addRotation is the path
                        // that rejects a second one.
                        rotation = new GeoPosition(reader);
                        break;
                    default: // unknown 
                        unknown = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue; 
            }
            switch (elementNameTable.indexOf(qualifyName(reader))) {
                case 1: // rig 
                    rig = BlendHardLightComposite.parse(reader.getAttributeValue());
                    break;
                case 2: // dir 
                    direction = DirectionCodec.parse(reader.getAttributeValue());
                    break;
            }
        }
        // Ends attribute reading; readElement checks for a self-closing tag only after this
        // returns.
        reader.finishStartTag();
    }

    public LightRig(XmlReader reader) {
        super(reader);
        initHandlers();
    }

    public LightRig() {
        initHandlers();
    }

    private void initHandlers() {
        rotationReader = new RotationReader(this);
        lightRigReader = new LightRigReader(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        // rig and dir are written unconditionally, even while still unset.
        writer.writeAttribute("rig", BlendHardLightComposite.format(rig)); 
        writer.writeAttribute("dir", DirectionCodec.format(direction)); 
        if (rotation != null) {
            rotation.writeElement("a", writer, "rot"); 
        }
        writer.writeEndElement();
    }

    /**
     * Creates an empty GeoPosition only if none exists and otherwise throws ParseException;
     * setRotation replaces it without this check.
     */
    final GeoPosition addRotation() {
        if (rotation != null) {
            throw new ParseException("Only one <rot> element can be added.");
        }
        rotation = new GeoPosition();
        return rotation;
    }

    final void setRotation(GeoPosition value) {
        rotation = value;
    }

    public int getRig() {
        // A null field, as left by the no-argument constructor, is reported as -1, the same value
        // readElement uses for a missing attribute.
        return rig == null ? -1 : rig;
    }
    public void setRig(int value) {
        rig = value;
    }
    
    public int getDirection() {
        return direction == null ? -1 : direction;
    }
    public void setDirection(int value) {
        direction = value;
    }
    
    public GeoPosition getRotation() {
        return rotation;
    }
    
}
