/*
 * Models a glow effect with a radius read from the rad attribute and at most one color child out
 * of six color element kinds. readElement sets the radius to 0.0 when unset and scales rad into
 * it. Each recognised color child is stored as a ChildElement that pairs the element name with its
 * parsed object. writeElement reverses the scaling and dispatches on that stored name to pick the
 * cast and writer, and createColor builds an empty color of a named kind.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GlowEffect extends XmlElementBase {
    public ChildHandler colorHandler;
    
    /**
     * Boxed, so it stays null until readElement or setRadius assigns it.
     */
    private Double radius;
    
    /**
     * Pairs the element name with the parsed color object, and that name drives the dispatch in
     * writeElement.
     */
    private ChildElement colorChoice;
    
    // Default value of radius property.
    public static final double DEFAULT_RADIUS = 0.0d;
    
    // Color element names and the rad attribute, matched by index.
    private static final DrawingElementNames colorNames = new DrawingElementNames(
            "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr",
            "rad");
    
    @Override
    protected void readElement(XmlReader reader) {
        // This runs before the attributes are read, so an element without rad ends up with radius
        // 0.0.
        if (radius == null) {
            radius = 0.0d;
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
            
            // Indices 0 to 5 are the color names and index 6 is the rad attribute, so a child
            // element named rad falls to default and is skipped. Each matched color replaces any
            // earlier one, so only the last color child is kept.
            switch (colorNames.indexOf(reader.getLocalName())) {
            case 0:
                colorChoice = new ChildElement("scrgbClr",
                        new ScRgbColor(reader));
                break;
            case 1:
                colorChoice = new ChildElement("srgbClr",
                        new SrgbColor(reader));
                break;
            case 2:
                colorChoice = new ChildElement("hslClr",
                        new ColorTransform(reader));
                break;
            case 3:
                colorChoice = new ChildElement("sysClr",
                        new ColorTransformList(reader));
                break;
            case 4:
                colorChoice = new ChildElement("schemeClr",
                        new ColorTransforms(reader));
                break;
            case 5:
                colorChoice = new ChildElement("prstClr",
                        new PresetColor(reader));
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
            
            switch (colorNames.indexOf(qualifyName(reader))) {
            case 6:
                // The integer value is divided by 12700, so rad="63500" gives radius 5.0 and
                // rad="6350" gives 0.5.
                radius = ValueFactory.parseLong(reader.getAttributeValue())
                        / 12700.0;
                break;
            }
        }
        
        reader.finishAttributes();
    }
    
    public GlowEffect(XmlReader source) {
        super(source);
        initChildren();
    }
    
    public GlowEffect() {
        initChildren();
    }
    
    private void initChildren() {
        colorHandler = new GlowColorHandler(this);
    }
    
    @Override
    public void writeElement(String schemaPrefix, XmlWriter writer,
            String elementName) {
        writer.startElement(schemaPrefix, elementName, null);
        // Omitted when the radius is unset or equal to DEFAULT_RADIUS. Otherwise it is scaled back
        // and rounded, so 5.0 becomes 63500 and 0.50001 becomes 6350.
        if (radius != null && radius != DEFAULT_RADIUS) {
            writer.writeAttribute("rad",
                    ValueFactory.formatLong((long) MathHelper.round(radius * 12700.0)));
        }
        
        if (colorChoice != null) {
            // The stored name picks the cast, and a name outside the six color names writes no
            // color child.
            switch (colorNames.indexOf(colorChoice.getName())) {
            case 0:
                ((ScRgbColor) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            case 1:
                ((SrgbColor) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            case 2:
                ((ColorTransform) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            case 3:
                ((ColorTransformList) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            case 4:
                ((ColorTransforms) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            case 5:
                ((PresetColor) colorChoice.getValue()).writeElement("a",
                        writer, colorChoice.getName());
                break;
            }
        }
        
        writer.endElement();
    }
    
    final ChildElement createColor(String name) {
        if (colorChoice != null) {
            // Once a color is held, whether read, created or set, this method throws, while
            // setColorChoice replaces it without that check.
            throw new ParseException("Color already is initialized.");
        }
        
        switch (colorNames.indexOf(name)) {
        case 0:
            colorChoice = new ChildElement("scrgbClr", new ScRgbColor());
            break;
        case 1:
            colorChoice = new ChildElement("srgbClr", new SrgbColor());
            break;
        case 2:
            colorChoice = new ChildElement("hslClr", new ColorTransform());
            break;
        case 3:
            colorChoice = new ChildElement("sysClr", new ColorTransformList());
            break;
        case 4:
            colorChoice = new ChildElement("schemeClr", new ColorTransforms());
            break;
        case 5:
            colorChoice = new ChildElement("prstClr", new PresetColor());
            break;
        // Any other name throws, including rad, which sits in the table at index 6 but is not a
        // color.
        default:
            throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        
        return colorChoice;
    }
    
    public double getRadius() {
        return radius;
    }
    
    public void setRadius(double value) {
        radius = value;
    }
    
    public ChildElement getColorChoice() {
        return colorChoice;
    }
    
    /**
     * Any ChildElement is accepted, but writeElement casts the value by its name, so the value
     * must be of the class read for that name or the cast throws.
     */
    public void setColorChoice(ChildElement value) {
        colorChoice = value;
    }
}
