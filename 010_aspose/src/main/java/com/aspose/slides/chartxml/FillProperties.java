/*
 * Stores one fill, selected from six element kinds, with no attributes, converting between XML and
 * objects. Parsing reads children until the element's own end tag and keeps each known fill as a
 * ChildElement labelled with its tag. Writing looks that label up again to cast the fill and emit
 * it, always with the "a" prefix, inside an element whose prefix and name the caller supplies.
 * createChoice is the path for building a fill without a reader and permits only one.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class FillProperties extends XmlElementBase {
    /**
     * Fill paired with its tag name; stays null when the element had no recognized fill child.
     */
    private ChildElement fillChoice;
    public ChildHandler fillChild;
    /**
     * Positions 0 through 5 drive every switch in the class; lookups of other names return -1 and
     * take the default branch.
     */
    private static final DrawingElementNames fillTagNames = 
        new DrawingElementNames("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

    @Override
    protected void readElement(XmlReader parser) {
        String startTag = parser.getLocalName();
        // Attributes are not read, and writeElement emits none.
        skipAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        // A skipped child makes the next test use isEofAfterSkip, and read is then called only if
        // that reports true; otherwise read advances the reader as usual.
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // "blipFill", say, gives index 3 and is kept as a BlipFill2. Repeated fill
                // children overwrite one another, so only the last recognized one is written out.
                switch (fillTagNames.indexOf(parser.getLocalName())) {
                    case 0:
                        fillChoice = new ChildElement("noFill", new EmptyShapeElement(parser));
                        break;
                    case 1:
                        fillChoice = new ChildElement("solidFill", new ColorChoice4(parser));
                        break;
                    case 2:
                        fillChoice = new ChildElement("gradFill", new GradientFill(parser));
                        break;
                    case 3:
                        fillChoice = new ChildElement("blipFill", new BlipFill2(parser));
                        break;
                    case 4:
                        fillChoice = new ChildElement("pattFill", new PatternFill(parser));
                        break;
                    case 5:
                        fillChoice = new ChildElement("grpFill", new TextBoxLocks(parser));
                        break;
                    default:
                        skipElement = true;
                        break;
                }
            }
        }
    }

    private void skipAttributes(XmlReader parser) {
    }

    public FillProperties(XmlReader parser) {
        super(parser);
        createChildren();
    }

    public FillProperties() {
        createChildren();
    }

    private void createChildren() {
        fillChild = new FillChildFactory(this);
    }

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);

        if (fillChoice != null) {
            // The name must stay paired with the class used when it was stored, for example
            // "solidFill" with ColorChoice4, or the cast throws. Names outside the table leave the
            // element without a fill child.
            switch (fillTagNames.indexOf(fillChoice.getName())) {
                case 0:
                    ((EmptyShapeElement) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                case 1:
                    ((ColorChoice4) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                case 2:
                    ((GradientFill) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                case 3:
                    ((BlipFill2) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                case 4:
                    ((PatternFill) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                case 5:
                    ((TextBoxLocks) fillChoice.getElement()).writeElement("a",
                        xmlWriter, fillChoice.getName());
                    break;
                default:
                    break;
            }
        }

        xmlWriter.writeEndElement();
    }

    final ChildElement createChoice(String tagName) {
        // Only one fill may be created; setFillChoice does not enforce this.
        if (fillChoice != null) {
            throw new ParseException("FillProperties already is initialized.");
        }

        switch (fillTagNames.indexOf(tagName)) {
            case 0:
                fillChoice = new ChildElement("noFill", new EmptyShapeElement());
                break;
            case 1:
                fillChoice = new ChildElement("solidFill", new ColorChoice4());
                break;
            case 2:
                fillChoice = new ChildElement("gradFill", new GradientFill());
                break;
            case 3:
                fillChoice = new ChildElement("blipFill", new BlipFill2());
                break;
            case 4:
                fillChoice = new ChildElement("pattFill", new PatternFill());
                break;
            case 5:
                fillChoice = new ChildElement("grpFill", new TextBoxLocks());
                break;
            default:
                // Unknown tag names are an error here, while readElement just skips them.
                throw new ParseException(StringHelper.concat("Wrong element: ", tagName));
        }

        return fillChoice;
    }

    public ChildElement getFillChoice() {
        return this.fillChoice;
    }

    public void setFillChoice(ChildElement value) {
        this.fillChoice = value;
    }
}
