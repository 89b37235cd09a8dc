/*
 * Holds at most one fill element chosen from six kinds and carries no attributes of its own.
 * readElement walks the child nodes up to its own end tag, keeping each recognized fill in a
 * ChildElement under its tag name. writeElement switches on that name to cast the fill back and
 * write it under the same tag with the "a" prefix. createChoice makes an empty fill of a named
 * kind for code that builds the element without a reader.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class FillContainer extends XmlElementBase {
    /**
     * The fill and the tag name it was read or created under; null until one is read, created or
     * set.
     */
    private ChildElement fillChoice;
    public ChildHandler fillChild;
    /**
     * Index order matters: each switch maps 0 "noFill" through 5 "grpFill" to a fixed element
     * class, and a name missing from the table yields -1.
     */
    private static final DrawingElementNames fillTagNames = 
        new DrawingElementNames("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

    @Override
    protected void readElement(XmlReader parser) {
        String startTag = parser.getLocalName();
        // No attributes are read; any on the element are left unread and are not written back.
        skipAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        // After an unknown child the test consults isEofAfterSkip first; read is called only if
        // that returns true or if the last child was recognized.
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // "pattFill", for example, gives index 4 and is stored as a PatternFill; a later
                // recognized fill replaces an earlier one.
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

    public FillContainer(XmlReader parser) {
        super(parser);
        createChildren();
    }

    public FillContainer() {
        createChildren();
    }

    private void createChildren() {
        fillChild = new FillContainerChild(this);
    }

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);

        if (fillChoice != null) {
            // The cast for each index assumes the class paired with that name in readElement and
            // createChoice. A mismatched ChildElement given to setFillChoice fails the cast, and a
            // name outside the table writes nothing between the tags.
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
        if (fillChoice != null) {
            // A second call on the same instance throws; setFillChoice, by contrast, replaces the
            // fill unchecked.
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
                // Names not in the table throw here instead of being skipped as during reading.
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
