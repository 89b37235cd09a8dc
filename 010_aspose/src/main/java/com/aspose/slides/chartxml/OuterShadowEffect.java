/*
 * Models a shadow element with three numeric attributes and one optional color child chosen from
 * six color tags. On read, blurRad and dist are divided by 12700 and dir by 60000 into Double and
 * Float fields, and a color child is wrapped in a NamedElement that records its tag name. On
 * write, the same factors are multiplied back and the results rounded. createColor builds an empty
 * color of a named kind only once, and writeElement uses the stored name to choose the cast, so
 * the name and the element type must stay paired.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

// Shadow element with blurRad, dist and dir attributes and one optional color child.
public class OuterShadowEffect extends XmlElementBase {
    /**
     * Created in initChildren from this instance by both constructors.
     */
    public ChildHandler shadowReader;
    
    private Double blurRadius;
    
    private Double distance;
    
    private Float direction;
    
    private NamedElement colorChoice;
    
    /**
     * Zero defaults for blurRad, dist and dir; a field equal to its zero is left out of the
     * output.
     */
    public static final double zeroDoubleA = 0.0;
    
    public static final double zeroDoubleB = 0.0;
    
    public static final float zeroFloat = 0.0f;
    
    /**
     * Indices 0 to 5 are the color tags and 6 to 8 the attribute names, so one table drives the
     * child switch, the attribute switch and createColor.
     */
    private static final DrawingElementNames colorElementNames = new DrawingElementNames(
        "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "blurRad", "dist", "dir");

    @Override
    protected void readElement(XmlReader reader) {
        // If the superclass constructor calls readElement, the fields above are still null, since
        // they have no initializers. Null fields then get the same defaults here.
        if (blurRadius == null) { 
            blurRadius = zeroDoubleA; 
        }
        if (distance == null) { 
            distance = zeroDoubleB; 
        }
        if (direction == null) { 
            direction = zeroFloat; 
        }

        String elementName = reader.getName();
        parseAttributes(reader);
        // Attributes are read before this check, so a self-closing shadow still gets its numbers.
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
                switch (colorElementNames.indexOf(reader.getName())) {
                    case 0: // scrgbClr 
                        // Each color tag maps to one class, e.g. hslClr to ColorTransform and
                        // schemeClr to ColorTransforms, and a later color child replaces an
                        // earlier one.
                        colorChoice = new NamedElement("scrgbClr", new ScRgbColor(reader));
                        break;
                    case 1: // srgbClr 
                        colorChoice = new NamedElement("srgbClr", new SrgbColor(reader));
                        break;
                    case 2: // hslClr 
                        colorChoice = new NamedElement("hslClr", new ColorTransform(reader));
                        break;
                    case 3: // sysClr 
                        colorChoice = new NamedElement("sysClr", new ColorTransformList(reader));
                        break;
                    case 4: // schemeClr 
                        colorChoice = new NamedElement("schemeClr", new ColorTransforms(reader));
                        break;
                    case 5: // prstClr 
                        colorChoice = new NamedElement("prstClr", new PresetColor(reader));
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
            switch (colorElementNames.indexOf(qualifyName(reader))) {
                case 6: // blurRad 
                    // For example, blurRad="63500" gives 63500 / 12700 = 5.0, which is stored in
                    // blurRadius.
                    blurRadius = ValueFactory.parseDouble(reader.getAttributeValue()) / 12700d;
                    break;
                case 7: // dist 
                    distance = ValueFactory.parseDouble(reader.getAttributeValue()) / 12700d;
                    break;
                case 8: // dir 
                    // Float division, e.g. dir="5400000" gives 5400000 / 60000 = 90.0.
                    direction = ValueFactory.parseFloat(reader.getAttributeValue()) / 60000f;
                    break;
            }
        }
        reader.finishStartTag();
    }

    public OuterShadowEffect(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public OuterShadowEffect() {
        initChildren();
    }

    private void initChildren() {
        // Only null fields are set, so any value present after super(reader) is kept; with the
        // no-argument constructor all three become zero.
        if (blurRadius == null) { blurRadius = zeroDoubleA; }
        if (distance == null) { distance = zeroDoubleB; }
        if (direction == null) { direction = zeroFloat; }
        shadowReader = new ShadowReader(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        // The Double is unboxed for the comparison, so any non-zero value, however small, produces
        // an attribute.
        if (blurRadius != zeroDoubleA) {
            // Reverses the read scaling: 5.0 * 12700 = 63500, rounded by MathHelper.round, then
            // cast to long and formatted.
            writer.writeAttribute("blurRad", ValueFactory.formatLong((long) MathHelper.round(blurRadius * 12700d))); 
        }
        if (distance != zeroDoubleB) {
            writer.writeAttribute("dist", ValueFactory.formatLong((long) MathHelper.round(distance * 12700d))); 
        }
        if (direction != zeroFloat) {
            // For example, 90.0 * 60000 = 5400000; the product is rounded and cast to int before
            // formatting.
            writer.writeAttribute("dir", ValueFactory.formatInt((int) MathHelper.round(direction * 60000f))); 
        }
        if (colorChoice != null) {
            // The stored name selects the cast, so a NamedElement from setColorChoice whose
            // element class does not match its name causes a ClassCastException, and a name
            // outside the six tags writes no color.
            switch (colorElementNames.indexOf(colorChoice.getName())) {
                case 0: // scrgbClr 
                    ((ScRgbColor)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
                case 1: // srgbClr 
                    ((SrgbColor)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
                case 2: // hslClr 
                    ((ColorTransform)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
                case 3: // sysClr 
                    ((ColorTransformList)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
                case 4: // schemeClr 
                    ((ColorTransforms)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
                case 5: // prstClr 
                    ((PresetColor)colorChoice.getElement()).writeElement("a", writer, colorChoice.getName());
                    break;
            }
        }
        writer.writeEndElement();
    }

    /**
     * Throws ParseException if a color is already present or if the name is not one of the six
     * color tags; the attribute names at indices 6 to 8 also fall to the default and throw.
     */
    final NamedElement createColor(String name) {
        if (colorChoice != null) {
            throw new ParseException("Color already is initialized.");
        }
        switch (colorElementNames.indexOf(name)) {
            case 0: // scrgbClr 
                colorChoice = new NamedElement("scrgbClr", new ScRgbColor());
                break;
            case 1: // srgbClr 
                colorChoice = new NamedElement("srgbClr", new SrgbColor());
                break;
            case 2: // hslClr 
                colorChoice = new NamedElement("hslClr", new ColorTransform());
                break;
            case 3: // sysClr 
                colorChoice = new NamedElement("sysClr", new ColorTransformList());
                break;
            case 4: // schemeClr 
                colorChoice = new NamedElement("schemeClr", new ColorTransforms());
                break;
            case 5: // prstClr 
                colorChoice = new NamedElement("prstClr", new PresetColor());
                break;
            default:  
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
        }
        return colorChoice;
    }

    
    public double getBlurRadius() {
        // Returns the scaled value, e.g. 5.0 for blurRad 63500, not the raw attribute.
        return blurRadius;
    }
    public void setBlurRadius(double value) {
        blurRadius = value;
    }
    
    public double getDistance() {
        return distance;
    }
    public void setDistance(double value) {
        distance = value;
    }
    
    public float getDirection() {
        return direction;
    }
    public void setDirection(float value) {
        direction = value;
    }
    
    public NamedElement getColorChoice() {
        return colorChoice;
    }
    /**
     * Replaces any color without the single-instance check that createColor applies.
     */
    public void setColorChoice(NamedElement value) {
        colorChoice = value;
    }
    
}
