/*
 * Holds the values of one spreadsheetml xf element as plain fields and moves them to and from a
 * CellFormat DOM node. readFrom fills the fields from the node's attributes, and writeTo sets the
 * same attributes from the same fields. As a result, a read followed by a write puts each value
 * back into the attribute it came from. Byte fields start at -1 and long fields at 0, and writeTo
 * emits these for anything never read or set.
 */
package com.aspose.slides;

class CellXfRecord {
    public long getExtFlags() {
        return extFlags;
    }

    public void setExtFlags(long value) {
        extFlags = value;
    }


    private long extFlags;

    public byte getPivotButtonId() {
        return pivotButtonId;
    }

    public void setPivotButtonId(byte value) {
        pivotButtonId = value;
    }


    /**
     * Each byte field starts at -1 and keeps it until readFrom or its setter runs; the long fields
     * default to 0.
     */
    private byte pivotButtonId = -1;

    public byte getAlignmentId() {
        return alignmentId;
    }

    public void setAlignmentId(byte value) {
        alignmentId = value;
    }


    private byte alignmentId = -1;

    public long getBorderFlags() {
        return borderFlags;
    }

    public void setBorderFlags(long value) {
        borderFlags = value;
    }


    private long borderFlags;

    public long getFillFlags() {
        return fillFlags;
    }

    public void setFillFlags(long value) {
        fillFlags = value;
    }


    private long fillFlags;

    public long getFontFlags() {
        return fontFlags;
    }

    public void setFontFlags(long value) {
        fontFlags = value;
    }


    private long fontFlags;

    public long getNumFmtFlags() {
        return numFmtFlags;
    }

    public void setNumFmtFlags(long value) {
        numFmtFlags = value;
    }


    private long numFmtFlags;

    public byte getProtectionId() {
        return protectionId;
    }

    public void setProtectionId(byte value) {
        protectionId = value;
    }


    public byte getXfId() {
        return xfId;
    }

    public void setXfId(byte value) {
        xfId = value;
    }


    private byte xfId = -1;

    public byte getBorderId() {
        return borderId;
    }

    public void setBorderId(byte value) {
        borderId = value;
    }


    private byte borderId = -1;

    public byte getFillId() {
        return fillId;
    }

    public void setFillId(byte value) {
        fillId = value;
    }


    private byte fillId = -1;

    public byte getFontId() {
        return fontId;
    }

    public void setFontId(byte value) {
        fontId = value;
    }


    private byte fontId = -1;

    public byte getNumFmtId() {
        return numFmtId;
    }

    public void setNumFmtId(byte value) {
        numFmtId = value;
    }


    private byte numFmtId = -1;

    private byte protectionId = -1;

    /**
     * A null node changes nothing, so a new record keeps its defaults.
     */
    void readFrom(com.aspose.slides.dom.CellFormat cf) {
        if (cf == null) {
            return;
        }

        // This field-to-attribute pairing must stay in step with writeTo. For example,
        // applyAlignment is stored in numFmtId, and writeTo sends numFmtId back to applyAlignment.
        // Changing one side alone would move values between attributes on save.
        this.numFmtId = cf.getApplyAlignment();
        this.fontId = cf.getApplyBorder();
        this.fillId = cf.getApplyFill();
        this.borderId = cf.getApplyFont();
        this.xfId = cf.getApplyNumberFormat();
        this.protectionId = cf.getApplyProtection();
        this.numFmtFlags = cf.getBorderId();
        this.fontFlags = cf.getFillId();
        this.fillFlags = cf.getFontId();
        this.borderFlags = cf.getNumFmtId();
        this.alignmentId = cf.getPivotButton();
        this.pivotButtonId = cf.getQuotePrefix();
        this.extFlags = cf.getXfId();
    }

    /**
     * There is no null check here, unlike readFrom, so a null node throws NullPointerException at
     * the first setter.
     */
    void writeTo(com.aspose.slides.dom.CellFormat cf) {
        cf.setApplyAlignment(numFmtId);
        cf.setApplyBorder(fontId);
        cf.setApplyFill(fillId);
        cf.setApplyFont(borderId);
        cf.setApplyNumberFormat(xfId);
        cf.setApplyProtection(protectionId);
        cf.setBorderId(numFmtFlags);
        cf.setFillId(fontFlags);
        cf.setFontId(fillFlags);
        cf.setNumFmtId(borderFlags);
        cf.setPivotButton(alignmentId);
        cf.setQuotePrefix(pivotButtonId);
        cf.setXfId(extFlags);
    }
}
