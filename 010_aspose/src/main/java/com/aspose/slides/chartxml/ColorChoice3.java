/*
 * Holds one color element chosen from six kinds, plus an integer "idx" attribute, and converts it
 * between XML and objects. readElement reads the attributes, then walks the child nodes up to its
 * own end tag, storing each recognized color child in a ChildElement under its tag name.
 * writeElement switches on that stored name to pick both the cast and the output tag. createChoice
 * builds an empty child of a named kind for code that assembles the element without a reader.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class ColorChoice3 extends XmlElementBase {
    /**
     * The one color child, paired with the tag name it was read or created under; null until one
     * is read, created or set.
     */
    private ChildElement colorChoice;
    public ChildHandler colorChild;
    private int colorIndex;
    /**
     * Indexes 0 to 5 are the child tag names used by every switch here; index 6, "idx", is matched
     * only against attribute names.
     */
    private static final DrawingElementNames colorTagNames = 
        new DrawingElementNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "idx");

    @Override
    protected void readElement(XmlReader parser) {
        // Captured before the attributes are visited so the loop can recognize this element's own
        // closing tag.
        String startTag = parser.getLocalName();
        readAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        // After an unknown child the test calls isEofAfterSkip instead of read; by short-circuit,
        // read is skipped whenever isEofAfterSkip returns false, so the reader is not advanced a
        // second time.
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // For example a child named "srgbClr" gives index 1 and is kept as an SrgbColor.
                // With several color children each assignment replaces the previous one, and an
                // unknown name gives -1 and reaches default.
                switch (colorTagNames.indexOf(parser.getLocalName())) {
                    case 0:
                        colorChoice = new ChildElement("scrgbClr", new ScRgbColor(parser));
                        break;
                    case 1:
                        colorChoice = new ChildElement("srgbClr", new SrgbColor(parser));
                        break;
                    case 2:
                        colorChoice = new ChildElement("hslClr", new ColorTransform(parser));
                        break;
                    case 3:
                        colorChoice = new ChildElement("sysClr", new ColorTransformList(parser));
                        break;
                    case 4:
                        colorChoice = new ChildElement("schemeClr", new ColorTransforms(parser));
                        break;
                    case 5:
                        colorChoice = new ChildElement("prstClr", new PresetColor(parser));
                        break;
                    default:
                        skipElement = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader parser) {
        while (parser.moveToNextAttribute()) {
            if ("xmlns".equals(parser.getPrefix()))
                continue;

            // Only index 6 is acted on; every other attribute name is ignored.
            switch (colorTagNames.indexOf(qualifyName(parser))) {
                case 6:
                    this.colorIndex = IntConverter2.parse(parser.getValue());
                    break;
                default:
                    break;
            }
        }

        // Returns the reader from the last attribute to the element, so the isEmptyElement check
        // in readElement is asked of the element itself.
        parser.moveToElement();
    }

    public ColorChoice3(XmlReader parser) {
        super(parser);
        createChildren();
    }

    public ColorChoice3() {
        createChildren();
    }

    private void createChildren() {
        colorChild = new ColorChildFactory(this);
    }

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);
        // Written every time, so an element read without idx is written back with idx set to 0.
        xmlWriter.writeAttributeString("idx", IntConverter2.format(this.colorIndex));

        if (colorChoice != null) {
            // Each cast assumes the element class matches its name as paired in readElement and
            // createChoice. A ChildElement passed to setColorChoice with another pairing fails the
            // cast, and a name outside the six writes no child.
            switch (colorTagNames.indexOf(colorChoice.getName())) {
                case 0:
                    ((ScRgbColor) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                case 1:
                    ((SrgbColor) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                case 2:
                    ((ColorTransform) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                case 3:
                    ((ColorTransformList) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                case 4:
                    ((ColorTransforms) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                case 5:
                    ((PresetColor) colorChoice.getElement()).writeElement("a",
                        xmlWriter, colorChoice.getName());
                    break;
                default:
                    break;
            }
        }

        xmlWriter.writeEndElement();
    }

    final ChildElement createChoice(String tagName) {
        if (colorChoice != null) {
            // At most one color can be created per instance, while setColorChoice replaces the
            // value without this check.
            throw new ParseException("Color already is initialized.");
        }

        switch (colorTagNames.indexOf(tagName)) {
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
            default:
                // Unknown names, including "idx", throw here, whereas readElement skips them.
                throw new ParseException(StringHelper.concat("Wrong element: ", tagName));
        }

        return colorChoice;
    }

    public int getColorIndex() {
        return this.colorIndex;
    }

    public void setColorIndex(int value) {
        this.colorIndex = value;
    }

    public ChildElement getColorChoice() {
        return this.colorChoice;
    }

    public void setColorChoice(ChildElement value) {
        this.colorChoice = value;
    }
}
