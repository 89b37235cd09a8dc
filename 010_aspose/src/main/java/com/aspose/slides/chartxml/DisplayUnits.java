/*
 * Reads and writes a display-units XML element that holds at most one unit (custUnit or
 * builtInUnit, stored with its tag name in a NamedElement), an optional dispUnitsLbl label and an
 * optional extLst. readElement builds each recognised child from the same reader and keeps the
 * last one seen in each slot. writeElement emits whatever is set under the "c" prefix in a fixed
 * order. The add methods create one child at a time and throw ParseException when that slot is
 * already filled, while the set methods replace without checks.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class DisplayUnits extends XmlElementBase {
    /**
     * Handler objects, each bound to this instance; initChildren creates all five in both
     * constructors.
     */
    public ChildHandler3 dispUnitsChildA;
    public ChildHandler4 dispUnitsChildB;
    public ChildHandler2 dispUnitsChildC;
    public ChildWriter dispUnitsChildD;
    public ChildHandler dispUnitsChildE;

    /**
     * Holds either a custUnit or a builtInUnit child; the NamedElement name selects the cast used
     * in writeElement.
     */
    private NamedElement displayUnit;

    private DisplayUnitsLabel dispUnitsLabel;
    private ExtensionListElement extList;

    /**
     * The index of a name in this list is the case number used by readElement, writeElement and
     * addDisplayUnit: 0 custUnit, 1 builtInUnit, 2 dispUnitsLbl, 3 extLst.
     */
    private static final DrawingElementNames elementNames = new DrawingElementNames("custUnit", "builtInUnit", "dispUnitsLbl", "extLst");

    @Override
    protected void readElement(XmlReader xmlReader) {
        // Kept so the loop can recognise the end node that carries this element's own local name.
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // A self-closing element has no children, so reading stops after the attributes.
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean throwAwayElement = false;
        // Walk the child nodes until the closing tag of this element is reached.
        while ((throwAwayElement && !xmlReader.isEndOfElement()) || xmlReader.hasNext()) {
            // Reading returns here, at the end node whose local name matches this element's.
            if ((xmlReader.getEventType() == 15) && (StringHelper.sameName(xmlReader.getLocalName(), localName))) {
                return;
            }
            throwAwayElement = false;
            switch (xmlReader.getEventType()) {
                case 1: {
                    // Only start nodes are dispatched, and a repeated custUnit or builtInUnit
                    // replaces the earlier one, so the last unit read wins.
                    switch (elementNames.indexOf(xmlReader.getLocalName())) {
                        case 0:
                            displayUnit = new NamedElement("custUnit", new CustomUnit(xmlReader));
                            break;
                        case 1:
                            displayUnit = new NamedElement("builtInUnit", new BuiltInUnitValue(xmlReader));
                            break;
                        case 2:
                            dispUnitsLabel = new DisplayUnitsLabel(xmlReader);
                            break;
                        case 3:
                            extList = new ExtensionListElement(xmlReader);
                            break;
                        default:
                            // Nothing is built for an unrecognised child; the flag makes the next
                            // loop test skip hasNext() unless the reader reports an element end.
                            throwAwayElement = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
    }

    public DisplayUnits(XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public DisplayUnits() {
        this.initChildren();
    }

    /**
     * Called by both constructors, so every instance has all five handlers whether it was read or
     * built empty.
     */
    private void initChildren() {
        dispUnitsChildE = new DisplayUnitsHandlerE(this);
        dispUnitsChildA = new DisplayUnitsHandlerA(this);
        dispUnitsChildB = new DisplayUnitsHandlerB(this);
        dispUnitsChildC = new DisplayUnitsHandlerC(this);
        dispUnitsChildD = new DisplayUnitsHandlerD(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        // Children are always written as unit, then label, then extLst, whatever order they were
        // read in; null slots produce no output.
        xmlWriter.startElement(prefix, writeAs, null);
        if (this.displayUnit != null) {
            // The stored name picks the cast, and a NamedElement with any other name writes no
            // unit element at all.
            switch (elementNames.indexOf(this.displayUnit.getName())) {
                case 0:
                    ((CustomUnit) displayUnit.getValue()).writeElement("c", xmlWriter, displayUnit.getName());
                    break;
                case 1:
                    ((BuiltInUnitValue) displayUnit.getValue()).writeElement("c", xmlWriter, displayUnit.getName());
                    break;
            }
        }
        if (dispUnitsLabel != null)
            dispUnitsLabel.writeElement("c", xmlWriter, "dispUnitsLbl");
        if (extList != null)
            extList.writeElement("c", xmlWriter, "extLst");
        xmlWriter.endElement();
    }

    /**
     * Throws rather than replacing an existing label; setDispUnitsLabel replaces without this
     * check.
     */
    final DisplayUnitsLabel addDispUnitsLabel() {
        if (dispUnitsLabel != null) {
            throw new ParseException("Only one <dispUnitsLbl> element can be added.");
        }
        dispUnitsLabel = new DisplayUnitsLabel();
        return (dispUnitsLabel);
    }

    final void setDispUnitsLabel(DisplayUnitsLabel value) {
        this.dispUnitsLabel = value;
    }

    final AnimationNode addExtLst() {
        if (this.extList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        extList = new ExtensionListElement();
        return extList;
    }

    /**
     * The cast means any AnimationNode that is not an ExtensionListElement throws
     * ClassCastException here.
     */
    final void setExtLst(AnimationNode value) {
        this.extList = (ExtensionListElement) value;
    }

    /**
     * Example: "builtInUnit" maps to index 1 and stores a new BuiltInUnitValue, while
     * "dispUnitsLbl" maps to 2 and, like any name outside 0 and 1, throws ParseException naming
     * it. The one-unit check runs first, so a second call fails even with a valid name.
     */
    final NamedElement addDisplayUnit(String localName) {
        if (this.displayUnit != null) {
            throw new ParseException("DisplayUnit already is initialized.");
        }
        switch (elementNames.indexOf(localName)) {
            case 0:
                displayUnit = new NamedElement("custUnit", new CustomUnit());
                break;
            case 1:
                displayUnit = new NamedElement("builtInUnit", new BuiltInUnitValue());
                break;
            default:
                throw new ParseException(StringHelper.concat("Wrong element: ", localName));
        }
        return (displayUnit);
    }

    public NamedElement getDisplayUnit() {
        return this.displayUnit;
    }

    /**
     * Skips the one-unit check of addDisplayUnit, and the NamedElement name must be custUnit or
     * builtInUnit for writeElement to output it.
     */
    public void setDisplayUnit(NamedElement value) {
        this.displayUnit = value;
    }

    public DisplayUnitsLabel getDispUnitsLabel() {
        return this.dispUnitsLabel;
    }

    public AnimationNode getExtLst() {
        return extList;
    }
}
