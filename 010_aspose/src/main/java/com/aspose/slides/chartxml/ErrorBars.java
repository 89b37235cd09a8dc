/*
 * Reads and writes an error-bars element with up to nine children: errDir, errBarType, errValType,
 * noEndCap, plus, minus, val, spPr and extLst. readElement builds each recognised child from the
 * same reader, keeps the last of each, and skips unknown children through the reader. writeElement
 * outputs the children under "c" in that fixed order. It always writes errBarType and errValType,
 * and the rest only when set. The add methods create a missing child once and throw on a second
 * call, while the set methods replace freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ErrorBars extends XmlElementBase {
    /**
     * Fourteen handler objects, each bound to this instance by initChildren in both constructors.
     */
    public ChildHandler9 errDirChild;
    public ChildHandler10 errBarTypeChild;
    public ElementHandler3 errValTypeChild;
    public ElementHandlerBase noEndCapChild;
    public ChildHandler11 plusChild;
    public ChildHandler12 minusChild;
    public ChildHandler11 valChild;
    public ChildHandler12 spPrChild;
    public NumberFormat extListChild;
    public ChartSpacing extListChildB;
    public ShapeHandler extListChildC;
    public ShapeListHandler extListChildD;
    public ChildHandler2 extListChildE;
    public ChildWriter extListChildF;

    /**
     * errBarType and errValType are written without null checks, so both must be set before
     * writeElement; the other seven fields may stay null.
     */
    private NumericValueElement errDir;
    private ErrorBarType errBarType;
    private PercentageElement errValType;
    private BoolValue noEndCap;
    private NumericDataSource plus;
    private NumericDataSource minus;
    private CustomUnit val;
    private ShapeProperties spPr;
    private ExtensionListElement extList;

    /**
     * Position here is the case number in readElement: 0 errDir, 1 errBarType, 2 errValType, 3
     * noEndCap, 4 plus, 5 minus, 6 val, 7 spPr, 8 extLst.
     */
    private static final DrawingElementNames elementNames =
            new DrawingElementNames("errDir", "errBarType", "errValType", "noEndCap", "plus", "minus", "val", "spPr", "extLst");

    @Override
    protected void readElement(XmlReader xmlReader) {
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean throwAwayElement = false;
        // Walk the child nodes until the closing tag of this element is reached.
        while ((throwAwayElement && !xmlReader.isEndOfElement()) || xmlReader.hasNext()) {
            // Reading ends at the end node that carries this element's own local name.
            if ((xmlReader.getEventType() == 15) &&
                    (StringHelper.sameName(xmlReader.getLocalName(), localName))) {
                return;
            }
            throwAwayElement = false;

            switch (xmlReader.getEventType()) {
                case 1: {
                    // A repeated child overwrites the earlier one. plus and minus share a type but
                    // keep separate slots.
                    switch (elementNames.indexOf(xmlReader.getLocalName())) {
                        case 0:
                            errDir = new NumericValueElement(xmlReader);
                            break;
                        case 1:
                            errBarType = new ErrorBarType(xmlReader);
                            break;
                        case 2:
                            errValType = new PercentageElement(xmlReader);
                            break;
                        case 3:
                            noEndCap = new BoolValue(xmlReader);
                            break;
                        case 4:
                            plus = new NumericDataSource(xmlReader);
                            break;
                        case 5:
                            minus = new NumericDataSource(xmlReader);
                            break;
                        case 6:
                            val = new CustomUnit(xmlReader);
                            break;
                        case 7:
                            spPr = new ShapeProperties(xmlReader);
                            break;
                        case 8:
                            extList = new ExtensionListElement(xmlReader);
                            break;
                        default:
                            // The unknown child is consumed through the reader before the loop
                            // goes on.
                            xmlReader.skipUnknownElement();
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

    public ErrorBars(XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    /**
     * Creates the two children that writeElement writes without checks, so a new instance can be
     * written at once. The XmlReader constructor does not do this, so those fields stay null
     * unless the element contains them.
     */
    public ErrorBars() {
        this.initChildren();
        this.errBarType = new ErrorBarType();
        this.errValType = new PercentageElement();
    }

    private void initChildren() {
        this.errDirChild = new ErrorBarsHandlerA(this);
        this.errBarTypeChild = new ErrorBarsHandlerB(this);
        this.errValTypeChild = new ErrorBarsHandlerC(this);
        this.noEndCapChild = new ErrorBarsHandlerD(this);
        this.plusChild = new ErrorBarsHandlerE(this);
        this.minusChild = new ErrorBarsHandlerF(this);
        this.valChild = new ErrorBarsHandlerG(this);
        this.spPrChild = new ErrorBarsHandlerH(this);
        this.extListChild = new ErrorBarsHandlerI(this);
        this.extListChildB = new ErrorBarsHandlerJ(this);
        this.extListChildC = new ErrorBarsHandlerK(this);
        this.extListChildD = new ErrorBarsHandlerL(this);
        this.extListChildE = new ErrorBarsHandlerM(this);
        this.extListChildF = new ErrorBarsHandlerN(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        // Output order is fixed as listed in the element names, independent of read order.
        xmlWriter.startElement(prefix, writeAs, null);
        if (this.errDir != null) {
            this.errDir.writeElement("c", xmlWriter, "errDir");
        }
        // ErrorBarType leaves out its val attribute when it holds BOTH_VALUE, so the default still
        // produces an errBarType element.
        this.errBarType.writeElement("c", xmlWriter, "errBarType");
        this.errValType.writeElement("c", xmlWriter, "errValType");
        if (this.noEndCap != null) {
            this.noEndCap.writeElement("c", xmlWriter, "noEndCap");
        }
        if (this.plus != null) {
            this.plus.writeElement("c", xmlWriter, "plus");
        }
        if (this.minus != null) {
            this.minus.writeElement("c", xmlWriter, "minus");
        }
        if (this.val != null) {
            this.val.writeElement("c", xmlWriter, "val");
        }
        if (this.spPr != null) {
            this.spPr.writeElement("c", xmlWriter, "spPr");
        }
        if (this.extList != null) {
            this.extList.writeElement("c", xmlWriter, "extLst");
        }
        xmlWriter.endElement();
    }

    /**
     * Throws ParseException when errDir already exists; setErrDir replaces without the check, and
     * the add/set pairs below follow the same rule.
     */
    final NumericValueElement addErrDir() {
        if (this.errDir != null) {
            throw new ParseException("Only one <errDir> element can be added.");
        }
        this.errDir = new NumericValueElement();
        return errDir;
    }

    final void setErrDir(NumericValueElement value) {
        this.errDir = value;
    }

    final BoolValue addNoEndCap() {
        if (this.noEndCap != null) {
            throw new ParseException("Only one <noEndCap> element can be added.");
        }
        this.noEndCap = new BoolValue();
        return noEndCap;
    }

    final void setNoEndCap(BoolValue value) {
        this.noEndCap = value;
    }

    /**
     * plus and minus are independent, so adding one never affects or blocks the other.
     */
    final NumericDataSource addPlus() {
        if (this.plus != null) {
            throw new ParseException("Only one <plus> element can be added.");
        }
        this.plus = new NumericDataSource();
        return plus;
    }

    final void setPlus(NumericDataSource value) {
        this.plus = value;
    }

    final NumericDataSource addMinus() {
        if (this.minus != null) {
            throw new ParseException("Only one <minus> element can be added.");
        }
        this.minus = new NumericDataSource();
        return minus;
    }

    final void setMinus(NumericDataSource value) {
        this.minus = value;
    }

    /**
     * This val is a CustomUnit child element, separate from the val attribute held by
     * ErrorBarType.
     */
    final CustomUnit addVal() {
        if (this.val != null) {
            throw new ParseException("Only one <val> element can be added.");
        }
        this.val = new CustomUnit();
        return val;
    }

    final void setVal(CustomUnit value) {
        this.val = value;
    }

    final ShapeProperties addSpPr() {
        if (this.spPr != null) {
            throw new ParseException("Only one <spPr> element can be added.");
        }
        this.spPr = new ShapeProperties();
        return spPr;
    }

    final void setSpPr(ShapeProperties value) {
        this.spPr = value;
    }

    final AnimationNode addExtLst() {
        if (this.extList != null) {
            throw new ParseException("Only one <extLst> element can be added.");
        }
        this.extList = new ExtensionListElement();
        return extList;
    }

    /**
     * The cast means any AnimationNode that is not an ExtensionListElement throws
     * ClassCastException.
     */
    final void setExtLst(AnimationNode value) {
        this.extList = (ExtensionListElement) value;
    }

    public NumericValueElement getErrDir() {
        return this.errDir;
    }

    /**
     * Never null after the no-argument constructor. After reading, it is null when the element had
     * no errBarType child.
     */
    public ErrorBarType getErrBarType() {
        return this.errBarType;
    }

    public PercentageElement getErrValType() {
        return this.errValType;
    }

    public BoolValue getNoEndCap() {
        return this.noEndCap;
    }

    public NumericDataSource getPlus() {
        return this.plus;
    }

    public NumericDataSource getMinus() {
        return this.minus;
    }

    public CustomUnit getVal() {
        return this.val;
    }

    public ShapeProperties getSpPr() {
        return this.spPr;
    }

    public AnimationNode getExtLst() {
        return this.extList;
    }
}
