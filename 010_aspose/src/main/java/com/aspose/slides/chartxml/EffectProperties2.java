/*
 * Holds a single fill element, picked from six kinds, together with a blend mode read from and
 * written to the "blend" attribute. readElement decodes the attributes through BlendModeConverter,
 * then reads child nodes until its own end tag, keeping each recognized fill as a ChildElement
 * under its tag name. writeElement encodes the blend mode and uses the stored name to cast the
 * fill back and choose its tag. createChoice supplies an empty fill of a named kind when the
 * element is built in code rather than parsed.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;

public class EffectProperties2 extends XmlElementBase {
    /**
     * Integer code produced by BlendModeConverter.parse and turned back into text by
     * BlendModeConverter.format; 0 until an attribute is read or a value is set.
     */
    private int blendMode;
    /**
     * The chosen fill with its tag name; null until one is read, created or set.
     */
    private ChildElement fillChoice;
    public ChildHandler effectChild;
    /**
     * The six fill tag names occupy indexes 0 to 5 for the child switches; "blend" at index 6 is
     * only matched against attribute names.
     */
    private static final DrawingElementNames effectTagNames = 
        new DrawingElementNames("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "blend");

    @Override
    protected void readElement(XmlReader parser) {
        String startTag = parser.getLocalName();
        readAttributes(parser);

        if (parser.isEmptyElement())
            return;

        boolean skipElement = false;
        // When the last child was unknown, isEofAfterSkip is tested in place of read. By
        // short-circuit, read is not called while it returns false, which keeps the reader from
        // moving twice.
        while ((skipElement && !parser.isEofAfterSkip()) || parser.read()) {
            // node type 15 is the end tag, 1 a start tag
            if (parser.getNodeType() == 15 && StringHelper.areEqual(parser.getLocalName(), startTag))
                break;

            skipElement = false;

            if (parser.getNodeType() == 1) {
                // "gradFill", for instance, gives index 2 and is stored as a GradientFill. A later
                // recognized fill overwrites an earlier one, and an unknown tag gives -1 and is
                // skipped.
                switch (effectTagNames.indexOf(parser.getLocalName())) {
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

    private void readAttributes(XmlReader parser) {
        while (parser.moveToNextAttribute()) {
            // xmlns-prefixed entries are namespace declarations, not data, and are passed over.
            if ("xmlns".equals(parser.getPrefix()))
                continue;

            switch (effectTagNames.indexOf(qualifyName(parser))) {
                case 6:
                    this.blendMode = BlendModeConverter.parse(parser.getValue());
                    break;
                default:
                    break;
            }
        }

        // Puts the reader back on the element so readElement's isEmptyElement test refers to the
        // element and not its last attribute.
        parser.moveToElement();
    }

    public EffectProperties2(XmlReader parser) {
        super(parser);
        createChildren();
    }

    public EffectProperties2() {
        createChildren();
    }

    private void createChildren() {
        effectChild = new EffectChildFactory(this);
    }

    @Override
    public void writeElement(String namespacePrefix, XmlWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(namespacePrefix, elementName, null);
        // The blend attribute is emitted on every write, even when none was read and the mode is
        // still 0.
        xmlWriter.writeAttributeString("blend", BlendModeConverter.format(this.blendMode));

        if (fillChoice != null) {
            // The casts rely on the name-to-class pairing used when reading and in createChoice. A
            // ChildElement supplied through setFillChoice with a mismatched pair would throw on
            // the cast, and an unlisted name writes no fill. Fills are always written with the "a"
            // prefix.
            switch (effectTagNames.indexOf(fillChoice.getName())) {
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
            // Creating a fill is allowed once per instance; setFillChoice replaces the fill
            // without this check.
            throw new ParseException("FillProperties already is initialized.");
        }

        switch (effectTagNames.indexOf(tagName)) {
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
                // Unlike reading, which skips unknown children, an unlisted name (or "blend") is
                // an error here.
                throw new ParseException(StringHelper.concat("Wrong element: ", tagName));
        }

        return fillChoice;
    }

    public int getBlendMode() {
        return this.blendMode;
    }

    public void setBlendMode(int value) {
        this.blendMode = value;
    }

    public ChildElement getFillChoice() {
        return this.fillChoice;
    }

    public void setFillChoice(ChildElement value) {
        this.fillChoice = value;
    }
}
