package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.convert.xml.XmlReader;
import com.aspose.slides.runtime.convert.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Reads and writes a blip fill element: optional blip and srcRect children, one fill mode child
 * (tile or stretch), and the dpi and rotWithShape attributes. Absent attributes are held as the
 * UNSET_ sentinels, so they survive a read/write round trip without being invented.
 */
public  class BlipFill2 extends XmlElementBase {
    
    public ExtensionList3 extensions;
    public HslEffects hslEffects;
    public LumEffects lumEffects;
    public GradientFill2 tintEffects;
    public ChildHandler colorEffects;
    private Long dpi;
    /**
     * Tri-state: 1, 0, or UNSET_ROT when the attribute is absent.
     */
    private Byte rotWithShape;
    private Blip blip;
    private Insets srcRect;
    private NamedElement fillMode;
    
    /**
     * The value of dpi meaning that the attribute is absent.
     */
    public static final long UNSET_DPI = 4294967295L;
    /**
     * The value of rotWithShape meaning that the attribute is absent.
     */
    public static final byte UNSET_ROT = -1;
    
    @Override
    protected void readElement(XmlReader reader) {
        // Sentinels are set before attributes are read, so an attribute missing from the input
        // stays unset and is omitted again on write.
        if ((dpi) == (null)) {
            dpi = 4294967295L;
        }
        if ((rotWithShape) == (null)) {
            rotWithShape = BlipFill2.UNSET_ROT;
        }
        String _tag = reader.getLocalName();
        // read attributes of the element
        readAttributes(reader);
        // if element empty then exit
        if (reader.isEmptyElement()) {
            return;
        }
        // read children
        boolean _isSkip = false;
        // After an unrecognised child, _isSkip makes the next pass skip that child's subtree
        // rather than walk into it.
        while ((_isSkip && !reader.skip()) || (reader.read())) {
            _isSkip = false;
            // 15: end element
            if (reader.getNodeType() == 15) {
                // Only the end tag with this element's own name ends the loop; other end tags
                // belong to nested content and are passed over.
                if (StringHelper.areEqual(reader.getLocalName(), _tag)) {
                    break;
                } else {
                    continue;
                }
            }
            
            // 1: start element
            if (reader.getNodeType() == 1) {
                
                switch (BlipFill2.ATTR_KEYS.indexOf(reader.getLocalName())) {
                    case 0: //"blip":
                        // read one child
                        blip = new Blip(reader);
                        break;
                    case 1: //"srcRect":
                        // read one child
                        srcRect = new Insets(reader);
                        break;
                    case 2: //"tile":
                        // read one child
                        fillMode = new NamedElement("tile", new Tile(reader));
                        break;
                    case 3: //"stretch":
                        // read one child
                        fillMode = new NamedElement("stretch", new BackgroundProperties(reader));
                        break;
                    
                    
                    default:
                        _isSkip = true;
                        break;
                }
            }
        }
    }
    
    /**
     * One name table serves both the children (indexes 0–3) and the attributes (4–5). Every switch
     * on indexOf in this class depends on this order, so reordering or inserting names breaks
     * reading, writing and addFillMode together.
     */
    private static final DrawingElementNames ATTR_KEYS = new DrawingElementNames("blip", "srcRect", "tile", "stretch", "dpi", "rotWithShape");
    
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            
            
            switch (BlipFill2.ATTR_KEYS.indexOf(getAttributeName(reader))) {
                case 4: //"dpi":
                    // read one attribute value
                    dpi = (long)(long)ValueFactory.parseLong(reader.getValue());
                    
                    break;
                case 5: //"rotWithShape":
                    // read one attribute value
                    rotWithShape = (byte)(ValueFactory.parseBoolean(reader.getValue()) ? 1 : 0);
                    
                    break;
                
                
                default:
                    
                    break;
            }
        }
        reader.moveToElement();
    }
    public BlipFill2(XmlReader reader) {
        super(reader);
        initChildren();
    }
    public BlipFill2() {
        super();
        initChildren();
    }
    private void initChildren() {
        extensions = new ExtensionListImpl((BlipFill2)this);
        hslEffects = new HslEffectsImpl((BlipFill2)this);
        lumEffects = new LumEffectsImpl((BlipFill2)this);
        tintEffects = new TintEffectsImpl((BlipFill2)this);
        colorEffects = new ColorEffectsImpl((BlipFill2)this);
    }
    
    @Override
    public  void writeElement(String prefix, XmlWriter writer, String name) {
        // The comparisons below unbox, so a null field must be replaced by its sentinel first.
        if (dpi == null)
            dpi = 4294967295l;
        if (rotWithShape == null)
            rotWithShape = com.aspose.slides.chartxml.BlipFill2.UNSET_ROT;
        writer.writeStartElement(prefix, name,null);
        // 4294967295 (2^32 − 1) marks an absent dpi, so a parsed dpi of exactly that value is
        // dropped on write.
        if ((dpi) != 4294967295l) {
            writer.writeAttribute("dpi", ValueFactory.formatLong(dpi));
        }
        if ((rotWithShape) != com.aspose.slides.chartxml.BlipFill2.UNSET_ROT) {
            // Any value other than 1 and UNSET_ROT is written as "0".
            writer.writeAttribute("rotWithShape", rotWithShape == 1 ? "1" : "0");
        }
        
        
        // write children
        if ((blip) != null) {
            blip.writeElement("a", writer, "blip");
        }
        if ((srcRect) != null) {
            srcRect.writeElement("a", writer, "srcRect");
        }
        if ((fillMode) != null) {
            // The fill mode is written under its stored name; a NamedElement whose name is neither
            // "tile" nor "stretch" writes nothing.
            switch (BlipFill2.ATTR_KEYS.indexOf(fillMode.getName())) {
                case 2:
                    ((Tile)fillMode.getElement()).writeElement("a", writer, fillMode.getName());
                    break;
                case 3:
                    ((BackgroundProperties)fillMode.getElement()).writeElement("a", writer, fillMode.getName());
                    break;
            }
        }
        
        writer.writeEndElement();
    }
    final Blip addBlip() {
        // Unlike setBlip, this refuses to replace an existing blip.
        if (blip != null)
            throw new ParseException("Only one <blip> element can be added.");
        blip = new Blip();
        return blip;
    }
    
    /**
     * Replaces any existing blip; null removes it from the output.
     */
    final void setBlip(final Blip value) {
        blip = value;
    }
    
    final Insets addSrcRect() {
        if (srcRect != null)
            throw new ParseException("Only one <srcRect> element can be added.");
        srcRect = new Insets();
        return srcRect;
    }
    
    final void setSrcRect(final Insets value) {
        srcRect = value;
    }
    
    /**
     * Accepts only "tile" or "stretch"; any other name throws, and so does a second call once a
     * fill mode exists.
     */
    final NamedElement addFillMode(String name) {
        if (fillMode != null)
            throw new ParseException("FillModeProperties already is initialized.");
        switch (BlipFill2.ATTR_KEYS.indexOf(name)) {
            case 2: //"tile":
                
                fillMode = new NamedElement("tile", new Tile());
                
                break;
            case 3: //"stretch":
                
                fillMode = new NamedElement("stretch", new BackgroundProperties());
                
                break;
            
            
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return fillMode;
    }
    
    public long getDpi() {
        return dpi == null ? UNSET_DPI : dpi;
    }
    
    public void setDpi(long value) {
        dpi = value;
    }
    
    /**
     * Whether to rotate picture if shape is rotated: 1 or 0, or {@link #UNSET_ROT} when the attribute is absent.
     */
    public byte getRotWithShape() {
        return rotWithShape == null ? UNSET_ROT : rotWithShape;
    }
    
    public void setRotWithShape(byte value) {
        rotWithShape = value;
    }
    /**
     * The element that specifies the container for the embedded graphic on the slide. This element contains the relationship identifier for the binary large object and the  compression included on the blip.
     * <br><p><b>Can be null</b> (the element is optional)</p>
     */
    
    public Blip getBlip() {
        return blip;
    }
    /**
     * The element that specifies a crop rectangle which is used to define what part of the blipFill source rectangle is actually displayed by the corresponding renderer and what part of the rectangle is just an empty space.
     * <br><p><b>Can be null</b> (the element is optional)</p>
     */
    
    public Insets getSrcRect() {
        return srcRect;
    }
    
    public NamedElement getFillMode() {
        return fillMode;
    }

    public  void setFillMode(NamedElement fillmode) {
        this.fillMode = fillmode;
    }
    
}
