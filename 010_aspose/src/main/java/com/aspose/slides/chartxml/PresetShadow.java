/*
 * Models a preset shadow element: a prst attribute, optional dist and dir attributes stored as
 * scaled decimal numbers, and at most one color child chosen from six color element kinds.
 * readElement seeds defaults, converts the attributes through readAttributes, then keeps the
 * recognised color child in colorChoice and skips other children. writeElement reverses the
 * scaling, leaves out dist and dir when they equal their defaults, and writes the color child
 * under the a prefix. addColorChoice builds an empty color of a named kind when the element is
 * created in code rather than read.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.system.xml.XmlNodeReader;
import com.aspose.slides.internal.system.xml.XmlNodeWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PresetShadow extends XmlElementBase {

    /**
     * Created by initExtension in both constructors and bound to this element.
     */
    public ChildHandler extension;

    private int preset;
    /**
     * Holds the dist attribute divided by 12700, so 25400 in the input reads as 2.0.
     */
    private Double distance;
    /**
     * Holds the dir attribute divided by 60000, so 5400000 in the input reads as 90.0.
     */
    private Float direction;
    /**
     * Holds the single color child together with its tag name; the name picks the cast in
     * writeElement.
     */
    private NamedElement colorChoice;
    public final static double DEFAULT_DISTANCE = 0.0;
    public final static float DEFAULT_DIRECTION = 0.0f;

    @Override
    protected void readElement(XmlNodeReader reader) {
        // Seeded before attributes are read so a missing dist or dir stays at its default, and a
        // parsed attribute then overwrites it.
        if (distance == null) this.distance = DEFAULT_DISTANCE;
        if (direction == null) this.direction = DEFAULT_DIRECTION;
        final String end = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) return;

        boolean knownInvalid = false;
        // node type 15 is an end element; stop at the end tag of this element
        while (((knownInvalid && !reader.skip()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), end))) {
            knownInvalid = false;
            int type = reader.getNodeType();
            // node type 1 is an element
            if (type == 1) {
                // Each kind is paired with its own type, for example prstClr builds a PresetColor;
                // a later color child replaces an earlier one because colorChoice is reassigned.
                switch (colorNames.indexOf(reader.getLocalName())) {
                    case 0:
                        ScRgbColor scrgbClr = new ScRgbColor(reader);
                        colorChoice = new NamedElement("scrgbClr", scrgbClr);
                        break;
                    case 1:
                        SrgbColor srgbClr = new SrgbColor(reader);
                        colorChoice = new NamedElement("srgbClr", srgbClr);
                        break;
                    case 2:
                        ColorTransform hslClr = new ColorTransform(reader);
                        colorChoice = new NamedElement("hslClr", hslClr);
                        break;
                    case 3:
                        ColorTransformList sysClr = new ColorTransformList(reader);
                        colorChoice = new NamedElement("sysClr", sysClr);
                        break;
                    case 4:
                        ColorTransforms schemeClr = new ColorTransforms(reader);
                        colorChoice = new NamedElement("schemeClr", schemeClr);
                        break;
                    case 5:
                        PresetColor prstClr = new PresetColor(reader);
                        colorChoice = new NamedElement("prstClr", prstClr);
                        break;
                    // Also reached by children named prst, dist or dir (indices 6 to 8), which are
                    // handled only as attributes.
                    default:
                        knownInvalid = true;
                        break; // unknown element: skipped on the next pass
                }
            }
        }
    }

    private void readAttributes(XmlNodeReader reader) {
        while (reader.moveToNextAttribute()) {
            String attrName = reader.getName();
            if ("xmlns".equals(attrName)) continue;

            // Indices 6 to 8 are the attributes; the color names at 0 to 5 match no case here.
            switch (colorNames.indexOf(qualifyName(reader))) {
                case 6:
                    this.preset = AngleConverter.parse(reader.getValue());
                    break;
                case 7:
                    // Dividing by 12700.0 keeps the fraction: dist="19050" gives 1.5, not 1.
                    this.distance = ValueFactory.parseLong(reader.getValue()) / 12700.0;
                    break;
                case 8:
                    // Divided as float, so dir="2700000" gives 45.0f.
                    this.direction = ValueFactory.parseInt(reader.getValue()) / 60000.0f;
                    break;
            }
        }

        reader.moveToElement();
    }


    /**
     * Indices 0 to 5 are color child names and 6 to 8 the prst, dist and dir attributes; the
     * switches in readElement, readAttributes, writeElement and addColorChoice rely on this order.
     */
    private static final DrawingElementNames colorNames
            = new DrawingElementNames(
            "scrgbClr",
            "srgbClr",
            "hslClr",
            "sysClr",
            "schemeClr",
            "prstClr",
            "prst",
            "dist",
            "dir");

    public PresetShadow(XmlNodeReader reader) {
        super(reader);
        initExtension();
    }

    /**
     * Seeds distance and direction here so the getters and writeElement have values when nothing
     * is read.
     */
    public PresetShadow() {
        super();
        this.distance = DEFAULT_DISTANCE;
        this.direction = DEFAULT_DIRECTION;
        initExtension();
    }

    private void initExtension() {
        extension = new ShadowColorExt(this);
    }

    @Override
    public void writeElement(String nsURI, XmlNodeWriter writer, String ns) {
        writer.writeStartElement(nsURI, ns, null);
        writer.writeAttributeString("prst", AngleConverter.format(preset));

        // The Double is unboxed for the comparison, so the test is numeric and 0.0 is left out;
        // writing multiplies back and rounds, so 1.5 becomes 19050.
        if (distance != DEFAULT_DISTANCE) {
            writer.writeAttributeString("dist", ValueFactory.formatLong((long) MathHelper.round(distance * 12700.0)));
        }

        // Same pattern for dir: 45.0f times 60000 rounds to 2700000, and a direction of 0 is not
        // written.
        if (direction != DEFAULT_DIRECTION) {
            writer.writeAttributeString("dir", ValueFactory.formatInt((int) MathHelper.round(direction * 60000.0f)));
        }

        if (colorChoice != null) {
            // A name outside 0 to 5 matches no case, so that color is not written; each cast must
            // match the type paired with the name.
            switch (colorNames.indexOf(colorChoice.getName())) {
                case 0:
                    ((ScRgbColor) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
                case 1:
                    ((SrgbColor) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
                case 2:
                    ((ColorTransform) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
                case 3:
                    ((ColorTransformList) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
                case 4:
                    ((ColorTransforms) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
                case 5:
                    ((PresetColor) colorChoice.getElement())
                            .writeElement("a", writer, colorChoice.getName());
                    break;
            }
        }

        writer.writeEndElement();
    }

    /**
     * Builds an empty color of the named kind, stores it and returns it for the caller to fill in;
     * it throws if a color is already held, so it succeeds once unless setColorChoice(null) clears
     * the slot.
     */
    final NamedElement addColorChoice(String elementName) {
        if (colorChoice != null)
            throw new ParseException("Color already is initialized.");

        switch (colorNames.indexOf(elementName)) {
            case 0:
                colorChoice = new NamedElement("scrgbClr", new ScRgbColor());
                break;
            case 1:
                colorChoice = new NamedElement("srgbClr", new SrgbColor());
                break;
            case 2:
                colorChoice = new NamedElement("hslClr", new ColorTransform());
                break;
            case 3:
                colorChoice = new NamedElement("sysClr", new ColorTransformList());
                break;
            case 4:
                colorChoice = new NamedElement("schemeClr", new ColorTransforms());
                break;
            case 5:
                colorChoice = new NamedElement("prstClr", new PresetColor());
                break;
            // Covers unknown names and also prst, dist and dir; colorChoice stays null here
            // because no assignment takes place before the throw.
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", elementName));
        }

        return colorChoice;
    }


    public int getPreset() {
        return this.preset;
    }

    public void setPreset(int preset) {
        this.preset = preset;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public float getDirection() {
        return this.direction;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public NamedElement getColorChoice() {
        return this.colorChoice;
    }

    /**
     * Stores the color with no check of its name, unlike addColorChoice; a name outside the six
     * color kinds is kept but not written.
     */
    public void setColorChoice(NamedElement colorChoice) {
        this.colorChoice = colorChoice;
    }
}
