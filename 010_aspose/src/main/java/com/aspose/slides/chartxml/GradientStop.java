/*
 * Holds one gradient stop: a position stored as a percentage and at most one color child chosen
 * from six tag names. Reading takes the pos attribute first, then builds a color object for each
 * recognised child. Writing emits pos in thousandths, followed by the color under the "a" prefix.
 * colorChoiceTags serves both passes, so its index order must match the switch cases in
 * readElement, writeElement and createColor.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.system.convert.dtd.XmlReader;
import com.aspose.slides.system.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class GradientStop extends XmlElementBase {
    public ChildHandler extensionList;
    /**
     * Boxed so that "never set" can be told apart. readElement, writeElement and getPos replace
     * null with NaN.
     */
    private Float pos;
    /**
     * Pairs the child's tag name with its parsed object; the name alone decides which cast
     * writeElement applies.
     */
    private ChildElement color;

    @Override
    protected void readElement(XmlReader el) {
        // NaN is seeded before the attributes are read, so a stop without pos keeps NaN rather
        // than null.
        if (pos == null) {
            pos = Float.NaN;
        }

        final String endTag = el.getLocalName();
        readAttributes(el);

        if (el.isEmptyElement()) {
            return;
        }

        boolean handled = false;

        while ((handled && !el.isEof() || el.read()) && !(el.getNodeType() == 15 && StringHelper.areEqual(el.getLocalName(), endTag))) {
            handled = false;

            if (el.getNodeType() == 1) {
                // Each recognised child replaces any color read earlier, so when there are two
                // color children the last one wins.
                switch (colorChoiceTags.indexOf(el.getLocalName())) {
                    case 0: {
                        color = new ChildElement("scrgbClr", new ScRgbColor(el));
                        break;
                    }

                    case 1: {
                        color = new ChildElement("srgbClr", new SrgbColor(el));
                        break;
                    }

                    case 2: {
                        color = new ChildElement("hslClr", new ColorTransform(el));
                        break;
                    }

                    case 3: {
                        color = new ChildElement("sysClr", new ColorTransformList(el));
                        break;
                    }

                    case 4: {
                        color = new ChildElement("schemeClr", new ColorTransforms(el));
                        break;
                    }

                    case 5: {
                        color = new ChildElement("prstClr", new PresetColor(el));
                        break;
                    }

                    default: {
                        // skip leaves the reader on the node after the unknown child. handled
                        // stops the loop condition from calling read and stepping past that node.
                        el.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Indexes 0 to 5 are the color element names and index 6 is the pos attribute; both switches
     * rely on these positions.
     */
    private static final DrawingElementNames colorChoiceTags = new DrawingElementNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "pos");

    private void readAttributes(XmlReader el) {
        while (el.moveToNextAttribute()) {
            // The reader reports namespace declarations as attributes, but they carry no data for
            // this element.
            if ("xmlns".equals(el.getPrefix())) {
                continue;
            }

            switch (colorChoiceTags.indexOf(qualifyName(el))) {
                case 6: {
                    // Accepts either a percent form or an integer in thousandths: "50%" gives 50.0
                    // and "50000" gives 50000 / 1000 = 50.0, so both describe the same stop. An
                    // empty value makes charAt(-1) throw StringIndexOutOfBoundsException.
                    pos = (el.getValue().charAt(el.getValue().length() - 1) == '%')
                            ? (float) ValueFactory.parseDouble(StringHelper.substring(el.getValue(), 0, el.getValue().length() - 1))
                            : ValueFactory.parseInt(el.getValue()) / 1000F;
                    break;
                }

                default: {
                    break;
                }
            }
        }
        // Moves the reader from the last attribute back to the element node, so readElement can
        // test isEmptyElement and read the children.
        el.moveToElement();
    }

    public GradientStop(XmlReader el) {
        super(el);
        initChildren();
    }

    public GradientStop() {
        initChildren();
    }

    private void initChildren() {
        extensionList = new GradientStopExtensionHandler(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter w, String name) {
        if (pos == null) {
            pos = Float.NaN;
        }

        w.writeStartElement(ns, name, null);
        // Always writes the thousandths form, so a pos of 50.0 read from "50%" is written back as
        // "50000".
        w.writeAttributeString("pos", ValueFactory.formatInt((int) MathHelper.round(pos * 1000F)));
        if (color != null) {
            switch (colorChoiceTags.indexOf(color.getName())) {
                case 0: {
                    ((ScRgbColor) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }

                case 1: {
                    ((SrgbColor) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }

                case 2: {
                    ((ColorTransform) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }

                case 3: {
                    ((ColorTransformList) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }

                case 4: {
                    ((ColorTransforms) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }

                case 5: {
                    ((PresetColor) color.getValue()).writeElement("a", w, color.getName());
                    break;
                }
            }
        }

        w.writeEndElement();
    }

    /**
     * Creates an empty color of the requested kind for building a stop by hand. It refuses a
     * second color, and it throws on any tag outside indexes 0 to 5, including "pos".
     */
    final ChildElement createColor(String tag) {
        if (color != null) {
            throw new ParseException("Color already is initialized.");
        }

        switch (colorChoiceTags.indexOf(tag)) {
            case 0: {
                color = new ChildElement("scrgbClr", new ScRgbColor());
                break;
            }

            case 1: {
                color = new ChildElement("srgbClr", new SrgbColor());
                break;
            }

            case 2: {
                color = new ChildElement("hslClr", new ColorTransform());
                break;
            }

            case 3: {
                color = new ChildElement("sysClr", new ColorTransformList());
                break;
            }

            case 4: {
                color = new ChildElement("schemeClr", new ColorTransforms());
                break;
            }

            case 5: {
                color = new ChildElement("prstClr", new PresetColor());
                break;
            }

            default: {
                throw new ParseException(StringHelper.concat("Wrong element: ", tag));
            }
        }

        return color;
    }


    public float getPos() {
        if (pos == null) {
            pos = Float.NaN;
        }
        return pos;
    }

    public void setPos(float value) {
        pos = value;
    }

    public ChildElement getColor() {
        return color;
    }

    public void setColor(ChildElement value) {
        color = value;
    }
}
