/*
 * Holds one colour child, either rgb or hsl, paired with its element name in a ChildElement so
 * that writeElement can cast the stored value back to RgbColor or HslColor2. Reading keeps the
 * last rgb or hsl child and skips any other child. Writing emits the stored child under the "p"
 * prefix, or an empty element when none is set. The element itself has no attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorTransformSelector extends XmlElementBase {
    /**
     * Created in initChildren as a ColorTransformNode that is given this element.
     */
    public ChildHandler colorTransform;
    private ChildElement colorChoice;
    private static final DrawingElementNames CHILD_NAMES;

    static {
        // The index in this table chooses the colour class both when reading and when writing, so
        // the stored name must be "rgb" or "hsl" for the value to be written.
        CHILD_NAMES = new DrawingElementNames("rgb", "hsl");
    }

    @Override
    protected void readElement(final XmlReader xmlReader) {
        final String name = xmlReader.getLocalName();
        this.parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        // Node type 1 starts a child element, 15 ends this element; unknown children are skipped.
        boolean isContinue = false;
        while ((isContinue && !xmlReader.skip() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringHelper.areEqual(xmlReader.getLocalName(), name))) {
            isContinue = false;
            if (xmlReader.getNodeType() == 1) {
                switch (ColorTransformSelector.CHILD_NAMES.indexOf(xmlReader.getLocalName())) {
                    case 0: {
                        // Each match replaces colorChoice, so when both children are present the
                        // later one is kept.
                        this.colorChoice = new ChildElement("rgb", new RgbColor(xmlReader));
                        continue;
                    }
                    case 1: {
                        this.colorChoice = new ChildElement("hsl", new HslColor2(xmlReader));
                        continue;
                    }
                    default: {
                        isContinue = true;
                        continue;
                    }
                }
            }
        }
    }

    /**
     * There are no attributes to read, so the reader stays on the element for the isEmptyElement
     * check.
     */
    private void parseAttributes(final XmlReader xmlReader) {
    }

    public ColorTransformSelector(final XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public ColorTransformSelector() {
        this.initChildren();
    }

    private void initChildren() {
        this.colorTransform = new ColorTransformNode(this);
    }

    @Override
    public void writeElement(final String ns, final XmlWriter writer, final String name) {
        writer.writeStartElement(ns, name, null);
        if (this.colorChoice != null) {
            // The name stored with the value selects the cast; a name that is not in the table
            // writes nothing for the child.
            switch (ColorTransformSelector.CHILD_NAMES.indexOf(this.colorChoice.getName())) {
                case 0: {
                    ((RgbColor)this.colorChoice.getValue()).writeElement("p", writer, this.colorChoice.getName());
                    break;
                }
                case 1: {
                    ((HslColor2)this.colorChoice.getValue()).writeElement("p", writer, this.colorChoice.getName());
                    break;
                }
            }
        }
        writer.writeEndElement();
    }

    final ChildElement createColorChoice(final String name) {
        // Throws when a choice is already present, while setColorChoice replaces one without this
        // check.
        if (this.colorChoice != null) {
            throw new ParseException("ColorTransform already is initialized.");
        }
        switch (ColorTransformSelector.CHILD_NAMES.indexOf(name)) {
            case 0: {
                this.colorChoice = new ChildElement("rgb", new RgbColor());
                break;
            }
            case 1: {
                this.colorChoice = new ChildElement("hsl", new HslColor2());
                break;
            }
            default: {
                // Any name other than "rgb" or "hsl" is rejected here.
                throw new ParseException(StringHelper.concat("Wrong element: ", name));
            }
        }
        return this.colorChoice;
    }

    public ChildElement getColorChoice() {
        return this.colorChoice;
    }

    public void setColorChoice(final ChildElement value) {
        this.colorChoice = value;
    }
}
