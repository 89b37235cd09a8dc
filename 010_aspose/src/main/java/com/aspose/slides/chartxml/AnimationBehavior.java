/*
 * Maps one XML behavior element to an object and back. readElement pulls the byte and string
 * attributes through readAttributes, then builds the cTn, tgtEl and attrNameLst children from the
 * reader. writeElement emits the same attributes and children in a fixed order. The boxed Byte
 * attributes use -1 as the unset marker, filled in at the start of both readElement and
 * writeElement, so an attribute absent on input is also absent on output. One ELEMENT_NAMES table
 * serves both passes, with child names at indexes 0 to 2 and attribute names at 3 to 10.
 */
package com.aspose.slides.chartxml;

public class AnimationBehavior extends XmlElementBase {
    /**
     * Accessor objects that initChildren builds with a back-reference to this instance; both
     * constructors create them.
     */
    public AnimationTargetAccessor cTnAccessor;
    public TgtElAccessor tgtElAccessor;
    private Byte additive;
    private Byte accumulate;
    private Byte xfrmType;
    private String from;
    private String to;
    private String by;
    private String rctx;
    private Byte override;
    private com.aspose.slides.chartxml.CommonTimeNode cTn;
    private com.aspose.slides.chartxml.AnimationTarget2 tgtEl;
    private com.aspose.slides.chartxml.AttributeNameList attrNameLst;
    /**
     * Each byte attribute uses -1 to mean not present, and writeElement skips any attribute still
     * equal to it.
     */
    public static final byte ADDITIVE_UNSET = -1;
    public static final byte ACCUMULATE_UNSET = -1;
    public static final byte XFRM_TYPE_UNSET = -1;
    public static final byte OVERRIDE_UNSET = -1;
    /**
     * The switch cases in readElement and readAttributes use these positions, so inserting a name
     * shifts every later case. An attribute named cTn hits index 0 and is ignored by
     * readAttributes, and a child element named additive hits index 3 and is skipped as unknown.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("cTn", "tgtEl", "attrNameLst", "additive", "accumulate", "xfrmType", "from", "to", "by", "rctx", "override");

    @Override
    protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        // Any byte attribute not yet set becomes -1 before reading, so one missing from the XML
        // stays unset rather than null, which the byte getters could not unbox.
        if (this.additive == null)
            this.additive = (byte)-1;
        if (this.accumulate == null)
            this.accumulate = (byte)-1;
        if (this.xfrmType == null)
            this.xfrmType = (byte)-1;
        if (this.override == null)
            this.override = (byte)-1;
        String rootName = reader.getName();
        // Attributes are read first, while the reader is still on the start tag; an empty element
        // then has no children to scan.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isUnknown = false;
        // Read child elements until the closing tag of this element
        while (((isUnknown == true) && (reader.skipElement() == false) || reader.read()) && ((reader.getNodeType() != 15) || (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), rootName) == false))) {
            // After an unknown child, the next loop test calls skipElement so its whole subtree is
            // passed over instead of its nested elements being matched against ELEMENT_NAMES; the
            // flag is cleared here for each node.
            isUnknown = false;
            // Only nodes of type 1 are matched; other node types fall through and the loop reads
            // on.
            if (reader.getNodeType() == 1) {
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 0:
                        // A later cTn, tgtEl or attrNameLst child replaces an earlier one, with no
                        // duplicate check while reading.
                        this.cTn = new com.aspose.slides.chartxml.CommonTimeNode(reader);
                        continue;
                    case 1:
                        this.tgtEl = new com.aspose.slides.chartxml.AnimationTarget2(reader);
                        continue;
                    case 2:
                        this.attrNameLst = new com.aspose.slides.chartxml.AttributeNameList(reader);
                        continue;
                }
                // Reached only when the name matched none of the three child cases.
                isUnknown = true;
            }
        }
    }

    private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not behavior attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
                case 3:
                    // The converters turn the attribute text into its byte code, while from, to,
                    // by and rctx are kept as the raw strings.
                    this.additive = AdditiveConverter.parse(reader.getValue());
                    continue;
                case 4:
                    this.accumulate = AccumulateConverter.parse(reader.getValue());
                    continue;
                case 5:
                    this.xfrmType = TransformTypeConverter.parse(reader.getValue());
                    continue;
                case 6:
                    this.from = reader.getValue();
                    continue;
                case 7:
                    this.to = reader.getValue();
                    continue;
                case 8:
                    this.by = reader.getValue();
                    continue;
                case 9:
                    this.rctx = reader.getValue();
                    continue;
                case 10:
                    this.override = OverrideConverter.parse(reader.getValue());
                    continue;
            }
        }
        // Returns the reader from the last attribute to the element node, which readElement needs
        // for isEmptyElement and the child loop.
        reader.moveToElement();
    }

    /**
     * Unlike the no-arg constructor, this one does not create cTn or tgtEl itself.
     */
    public AnimationBehavior(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    /**
     * Builds an empty behavior with fresh cTn and tgtEl, which writeElement requires, and no
     * attrNameLst.
     */
    public AnimationBehavior() {
        super();
        initChildren();
        this.cTn = new com.aspose.slides.chartxml.CommonTimeNode();
        this.tgtEl = new com.aspose.slides.chartxml.AnimationTarget2();
    }

    private void initChildren() {
        this.cTnAccessor = new AnimationCTnAccessor(this);
        this.tgtElAccessor = new TgtElAccessorImpl(this);
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String elementName) {
        // Same defaulting as readElement, so a new instance whose byte attributes were never set
        // writes none of them.
        if (this.additive == null)
            this.additive = (byte)-1;
        if (this.accumulate == null)
            this.accumulate = (byte)-1;
        if (this.xfrmType == null)
            this.xfrmType = (byte)-1;
        if (this.override == null)
            this.override = (byte)-1;
        writer.writeStartElement(prefix, elementName, null);
        if (additive.byteValue() != -1)
            writer.writeAttribute("additive", AdditiveConverter.format(additive));
        if (accumulate.byteValue() != -1)
            writer.writeAttribute("accumulate", AccumulateConverter.format(accumulate));
        if (xfrmType.byteValue() != -1)
            writer.writeAttribute("xfrmType", TransformTypeConverter.format(xfrmType));
        if (this.from != null)
            writer.writeAttribute("from", this.from);
        if (this.to != null)
            writer.writeAttribute("to", this.to);
        if (this.by != null)
            writer.writeAttribute("by", this.by);
        if (this.rctx != null)
            writer.writeAttribute("rctx", this.rctx);
        if (override.byteValue() != -1)
            writer.writeAttribute("override", OverrideConverter.format(override));
        // Children use the p prefix whatever prefix was passed for this element. cTn and tgtEl are
        // written unconditionally, so they must be non-null, while attrNameLst is optional.
        cTn.writeElement("p", writer, "cTn");
        tgtEl.writeElement("p", writer, "tgtEl");
        if (this.attrNameLst != null)
            this.attrNameLst.writeElement("p", writer, "attrNameLst");
        writer.writeEndElement();
    }

    /**
     * Creates the single allowed attrNameLst and returns it for the caller to fill; a second call
     * throws ParseException.
     */
    final com.aspose.slides.chartxml.AttributeNameList createAttrNameLst() {
        if (this.attrNameLst != null)
            throw new com.aspose.slides.p6a2feef8.convert.ParseException("Only one <attrNameLst> element can be added.");
        return this.attrNameLst = new com.aspose.slides.chartxml.AttributeNameList();
    }

    /**
     * Replaces or clears attrNameLst without the one-only check of createAttrNameLst.
     */
    final void setAttrNameLst(com.aspose.slides.chartxml.AttributeNameList value) {
        this.attrNameLst = value;
    }

    /**
     * Unboxes the field, so it throws NullPointerException until readElement, writeElement or
     * setAdditive has filled it; the other byte getters behave the same way.
     */
    public byte getAdditive() {
        return this.additive;
    }

    public void setAdditive(byte value) {
        this.additive = value;
    }

    public byte getAccumulate() {
        return this.accumulate;
    }

    public void setAccumulate(byte value) {
        this.accumulate = value;
    }

    public byte getXfrmType() {
        return this.xfrmType;
    }

    public void setXfrmType(byte value) {
        this.xfrmType = value;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String value) {
        this.from = value;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public String getBy() {
        return this.by;
    }

    public void setBy(String value) {
        this.by = value;
    }

    public String getRctx() {
        return this.rctx;
    }

    public void setRctx(String value) {
        this.rctx = value;
    }

    public byte getOverride() {
        return this.override;
    }

    public void setOverride(byte value) {
        this.override = value;
    }

    public com.aspose.slides.chartxml.CommonTimeNode getCTn() {
        return this.cTn;
    }

    public com.aspose.slides.chartxml.AnimationTarget2 getTgtEl() {
        return this.tgtEl;
    }

    public com.aspose.slides.chartxml.AttributeNameList getAttrNameLst() {
        return this.attrNameLst;
    }
}
