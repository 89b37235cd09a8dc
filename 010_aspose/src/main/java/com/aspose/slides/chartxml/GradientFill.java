/*
 * Models a gradient fill with optional flip and rotWithShape attributes, an optional stop list, at
 * most one lin or path shade child, and an optional tile rectangle. The two attributes are boxed
 * and use -1 to mean unset; readElement and the no-arg constructor install that value, and
 * writeElement checks it before emitting. readElement parses attributes and then children, and
 * writeElement emits them in a fixed order. The add and create methods build empty children and
 * refuse a second one, while the setters replace children without checks.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GradientFill extends XmlElementBase {
    // Element handler.
    public GradientFillHandler elementHandler;
    
    // Element writer.
    public GradientFillWriter elementWriter;
    
    public ChildHandler childHandler;
    
    public LumEffects lumEffects;
    
    public GradientFill2 gradientFill2;
    
    // Flipping mode.
    private Integer flip;
    
    // Gradient rotation flag.
    private Byte rotWithShape;
    
    // Color gradient stops.
    private GradientStopList gsList;
    
    // Gradient shade settings.
    private ChildElement shadeChoice;
    
    // Optional tile rectangle.
    private Insets tileRect;
    
    // Child element and attribute names, matched by index.
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
            "gsLst", "lin", "path", "tileRect", "flip", "rotWithShape");
    
    // Value indicating that flip property is not set.
    public static final int UNSET_FLIP = -1;
    
    // Value indicating that rotWithShape property is not set.
    public static final byte UNSET_ROT = (byte) -1;
    
    @Override
    protected void readElement(XmlReader reader) {
        // The unset markers go in before the attributes are read, so an element without flip or
        // rotWithShape keeps them unset and writeElement omits them again.
        if (flip == null) {
            flip = UNSET_FLIP;
        }
        if (rotWithShape == null) {
            rotWithShape = UNSET_ROT;
        }
        
        String elementName = reader.getLocalName();
        readAttributes(reader);
        
        if (reader.isEmptyElement()) {
            return;
        }
        
        // Reads child elements until the end tag of this element.
        boolean ignoreNext = false;
        while ((ignoreNext && !reader.isEndOfSubtree()) || reader.hasNextNode()) {
            ignoreNext = false;
            if (reader.getNodeType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }
            
            if (reader.getNodeType() != 1) {
                continue;
            }
            
            // Indices 0 to 3 are child names and indices 4 and 5 are attributes, so a child
            // element named flip is skipped. lin and path share shadeChoice, so whichever appears
            // last is kept.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
            case 0:
                gsList = new GradientStopList(reader);
                break;
            case 1:
                shadeChoice = new ChildElement("lin",
                        new LinearShadeSettings(reader));
                break;
            case 2:
                shadeChoice = new ChildElement("path",
                        new FillRectElement(reader));
                break;
            case 3:
                tileRect = new Insets(reader);
                break;
            default:
                ignoreNext = true;
                break;
            }
        }
        
    }
    
    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }
            
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            case 4:
                flip = IntegerValues.parse(reader.getAttributeValue());
                break;
            case 5:
                // A true value is stored as 1 and a false one as 0, keeping -1 free to mean unset.
                rotWithShape = (byte) ((ValueFactory.parseBoolean(reader.getAttributeValue())) ? 1
                        : 0);
                break;
            }
        }
        
        reader.finishAttributes();
    }
    
    public GradientFill(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public GradientFill() {
        flip = UNSET_FLIP;
        rotWithShape = UNSET_ROT;
        initChildren();
    }
    
    /**
     * Both constructors create the five helpers, and each receives this instance.
     */
    private void initChildren() {
        elementHandler = new GradientFillHandlerImpl(this);
        elementWriter = new GradientFillWriterImpl(this);
        childHandler = new GradientFillChildHandler(this);
        lumEffects = new GradientFillLumEffectsHandler(this);
        gradientFill2 = new GradientFillGradientFill2Handler(this);
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        writer.startElement(schemaPrefix, elementName, null);
        if (flip != UNSET_FLIP) {
            writer.writeAttribute("flip", IntegerValues.format(flip));
        }
        
        if (rotWithShape != UNSET_ROT) {
            // Only 1 is written as "1"; any other set value, such as 5 from setRotWithShape, is
            // written as "0".
            writer.writeAttribute("rotWithShape",
                    ((rotWithShape == 1) ? "1" : "0"));
        }
        
        // Children follow a fixed order, gsLst, then the shade, then tileRect, whatever order they
        // were read in, all with the a prefix.
        if (gsList != null) {
            gsList.writeElement("a", writer, "gsLst");
        }
        
        if (shadeChoice != null) {
            // A stored name other than lin or path writes no shade child.
            switch (ATTRIBUTE_NAMES.indexOf(shadeChoice.getName())) {
            case 1:
                ((LinearShadeSettings) shadeChoice.getValue()).writeElement("a",
                        writer, shadeChoice.getName());
                break;
            case 2:
                ((FillRectElement) shadeChoice.getValue()).writeElement("a",
                        writer, shadeChoice.getName());
                break;
            }
        }
        
        if (tileRect != null) {
            tileRect.writeElement("a", writer, "tileRect");
        }
        
        writer.endElement();
    }
    
    /**
     * A second call throws, while setGsList replaces the list without this check and null clears
     * it.
     */
    final GradientStopList addGsList() {
        if (gsList != null) {
            throw new ParseException("Only one <gsLst> element can be added.");
        }
        gsList = new GradientStopList();
        return gsList;
    }
    
    final void setGsList(GradientStopList value) {
        gsList = value;
    }
    
    /**
     * A second call throws, while setTileRect replaces the rectangle without this check.
     */
    final Insets addTileRect() {
        if (tileRect != null) {
            throw new ParseException("Only one <tileRect> element can be added.");
        }
        tileRect = new Insets();
        return tileRect;
    }
    
    final void setTileRect(Insets value) {
        tileRect = value;
    }
    
    final ChildElement createShade(String name) {
        // Throws once a shade is present, whether it was read, created or set.
        if (shadeChoice != null) {
            throw new ParseException("ShadeProperties already is initialized.");
        }
        
        switch (ATTRIBUTE_NAMES.indexOf(name)) {
        case 1:
            shadeChoice = new ChildElement("lin", new LinearShadeSettings());
            break;
        case 2:
            shadeChoice = new ChildElement("path", new FillRectElement());
            break;
        // Names other than lin and path throw, including gsLst and tileRect, which sit in the
        // table at indices 0 and 3.
        default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        
        return shadeChoice;
    }
    
    public int getFlip() {
        return flip;
    }
    
    /**
     * Any int is accepted, and a value of -1 makes writeElement omit flip.
     */
    public void setFlip(int value) {
        flip = value;
    }
    
    public byte getRotWithShape() {
        return rotWithShape;
    }
    
    /**
     * A value of -1 makes writeElement omit rotWithShape.
     */
    public void setRotWithShape(byte value) {
        rotWithShape = value;
    }
    
    public GradientStopList getGsList() {
        return gsList;
    }
    
    public ChildElement getShadeChoice() {
        return shadeChoice;
    }
    
    public void setShadeChoice(ChildElement value) {
        shadeChoice = value;
    }
    
    public Insets getTileRect() {
        return tileRect;
    }
}
