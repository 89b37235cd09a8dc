/*
 * Holds six lock flags stored as attributes, plus an optional extLst child. Reading first defaults
 * every flag to false, then overwrites the flags from the attributes it finds; it parses extLst
 * and skips other children. Writing emits only the flags that are true, followed by extLst.
 * Because false flags are omitted and every DEFAULT_ constant is false, a written element reads
 * back with the same flag values.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.system.convert.dtd.XmlReader;
import com.aspose.slides.system.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ShapeLocks extends XmlElementBase {
    public ChildHandler2 extensionList2;
    public ChildWriter childWriter;
    private Boolean noGrp;
    private Boolean noDrilldown;
    private Boolean noSelect;
    private Boolean noChangeAspect;
    private Boolean noMove;
    private Boolean noResize;
    /**
     * Typed by its concrete class here, but exposed as an AnimationNode through the accessors.
     */
    private ExtensionList extensionList;
    // Default values of the lock attributes.
    public static final boolean DEFAULT_NO_GRP = false;
    public static final boolean DEFAULT_NO_DRILLDOWN = false;
    public static final boolean DEFAULT_NO_SELECT = false;
    public static final boolean DEFAULT_NO_CHANGE_ASPECT = false;
    public static final boolean DEFAULT_NO_MOVE = false;
    public static final boolean DEFAULT_NO_RESIZE = false;

    @Override
    protected void readElement(XmlReader el) {
        // The defaults are applied before the attributes are read, so a flag missing from the XML
        // ends up false rather than null.
        if (noGrp == null) {
            noGrp = false;
        }
        if (noDrilldown == null) {
            noDrilldown = false;
        }
        if (noSelect == null) {
            noSelect = false;
        }
        if (noChangeAspect == null) {
            noChangeAspect = false;
        }
        if (noMove == null) {
            noMove = false;
        }
        if (noResize == null) {
            noResize = false;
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
                switch (lockTags.indexOf(el.getLocalName())) {
                    case 0: {
                        // A repeated extLst child replaces the earlier one.
                        extensionList = new ExtensionList(el);
                        break;
                    }

                    default: {
                        // The reader ends up on the node after the skipped child, and handled
                        // keeps the loop from reading past it.
                        el.skip();
                        handled = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Index 0 is the extLst element and indexes 1 to 6 are the attribute names, matching the case
     * numbers in readElement and readAttributes.
     */
    private static final DrawingElementNames lockTags = new DrawingElementNames("extLst", "noGrp", "noDrilldown", "noSelect", "noChangeAspect", "noMove", "noResize");

    private void readAttributes(XmlReader el) {
        while (el.moveToNextAttribute()) {
            if ("xmlns".equals(el.getPrefix())) {
                continue;
            }

            // Unrecognised attributes fall through to the default case and are ignored; this
            // includes one named extLst.
            switch (lockTags.indexOf(qualifyName(el))) {
                case 1: {
                    noGrp = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                case 2: {
                    noDrilldown = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                case 3: {
                    noSelect = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                case 4: {
                    noChangeAspect = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                case 5: {
                    noMove = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                case 6: {
                    noResize = ValueFactory.parseBoolean(el.getValue());
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // Puts the reader back on the element, so that readElement's isEmptyElement check applies
        // to the element rather than to the last attribute.
        el.moveToElement();
    }


    public ShapeLocks(XmlReader el) {
        super(el);
        initChildren();
    }

    public ShapeLocks() {
        initChildren();
    }

    private void initChildren() {
        extensionList2 = new ShapeLocksHandler(this);
        childWriter = new ShapeLocksWriter(this);
    }

    @Override
    public void writeElement(String ns, XmlWriter w, String name) {
        w.writeStartElement(ns, name, null);
        // A false flag writes nothing, so a set flag always appears as "1". Each test unboxes the
        // field, so a flag left null by the no-argument constructor throws NullPointerException
        // here.
        if (noGrp) {
            w.writeAttributeString("noGrp", noGrp ? "1" : "0");
        }

        if (noDrilldown) {
            w.writeAttributeString("noDrilldown", noDrilldown ? "1" : "0");
        }

        if (noSelect) {
            w.writeAttributeString("noSelect", noSelect ? "1" : "0");
        }

        if (noChangeAspect) {
            w.writeAttributeString("noChangeAspect", noChangeAspect ? "1" : "0");
        }

        if (noMove) {
            w.writeAttributeString("noMove", noMove ? "1" : "0");
        }

        if (noResize) {
            w.writeAttributeString("noResize", noResize ? "1" : "0");
        }

        // extLst is written after all the attributes, since XML attributes belong to the start tag
        // and must come before child content.
        if (extensionList != null) {
            extensionList.writeElement("a", w, "extLst");
        }

        w.writeEndElement();
    }

    /**
     * Starts a new empty extLst for building by hand, and refuses to create a second one.
     */
    final AnimationNode initExtensionList() {
        if (extensionList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }

        return extensionList = new ExtensionList();
    }

    final void setExtensionList(AnimationNode extensionList) {
        // The cast throws ClassCastException for any AnimationNode that is not an ExtensionList.
        this.extensionList = (ExtensionList) extensionList;
    }


    /**
     * Unboxes the field, so it throws NullPointerException until readElement or setNoGrp has given
     * it a value. The other flag getters follow the same rule.
     */
    public boolean getNoGrp() {
        return noGrp;
    }

    public void setNoGrp(boolean value) {
        noGrp = value;
    }


    public boolean getNoDrilldown() {
        return noDrilldown;
    }

    public void setNoDrilldown(boolean value) {
        noDrilldown = value;
    }


    public boolean getNoSelect() {
        return noSelect;
    }

    public void setNoSelect(boolean value) {
        noSelect = value;
    }


    public boolean getNoChangeAspect() {
        return noChangeAspect;
    }

    public void setNoChangeAspect(boolean value) {
        noChangeAspect = value;
    }


    public boolean getNoMove() {
        return noMove;
    }

    public void setNoMove(boolean value) {
        noMove = value;
    }


    public boolean getNoResize() {
        return noResize;
    }

    public void setNoResize(boolean value) {
        noResize = value;
    }


    public AnimationNode getExtensionList() {
        return extensionList;
    }

}
