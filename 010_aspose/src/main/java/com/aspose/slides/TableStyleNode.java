/*
 * Holds one table style in memory: a TableStyleInfo with its type and id, one TableStyleDefaults,
 * thirteen CellPropertiesWriter slots and thirteen CharacterFormatState slots. The constructor
 * creates every slot up front and gives each this node as its owner, so no getter returns null and
 * slots are filled in place rather than replaced. TableStyleConverter pairs one
 * CharacterFormatState with one CellPropertiesWriter for each OOXML style part and reads and
 * writes them through the getters here.
 */
package com.aspose.slides;

class TableStyleNode implements ISlideComponent {
    private ISlideComponent parentComponent;
    private TableStyleInfo styleProperties;
    /**
     * Despite its name this field holds the TableStyleDefaults returned by getDefaults; several
     * CellPropertiesWriter fields below are also reached through a getter whose name differs from
     * the field's, so check the getter before changing a field.
     */
    private TableStyleDefaults leftBorder;
    private CellPropertiesWriter rightBorder;
    private CellPropertiesWriter topBorder;
    private CellPropertiesWriter bottomBorder;
    private CellPropertiesWriter insideVerticalBorder;
    private CellPropertiesWriter insideHorizontalBorder;
    private CellPropertiesWriter diagonalDownBorder;
    private CellPropertiesWriter diagonalUpBorder;
    private CellPropertiesWriter startBorder;
    private CellPropertiesWriter endBorder;
    private CellPropertiesWriter outerBorder;
    private CellPropertiesWriter innerBorder;
    private CellPropertiesWriter verticalBorder;
    private CellPropertiesWriter horizontalBorder;
    private CharacterFormatState headerFormat;
    private CharacterFormatState cellFormat;
    private CharacterFormatState bodyFormat;
    private CharacterFormatState firstRowFormat;
    private CharacterFormatState lastRowFormat;
    private CharacterFormatState firstColumnFormat;
    private CharacterFormatState lastColumnFormat;
    private CharacterFormatState band1HorizontalFormat;
    private CharacterFormatState band2HorizontalFormat;
    private CharacterFormatState band1VerticalFormat;
    private CharacterFormatState band2VerticalFormat;
    private CharacterFormatState wholeTableFormat;
    private CharacterFormatState northEastCornerFormat;

    TableStyleNode(ISlideComponent parentComponent, com.aspose.slides.p6a2feef8.convert.FieldTypeId styleType,
            String styleID) {

        // Created before anything else because the next two lines set its type and id through
        // getStyleProperties; moving this line later would cause a NullPointerException.
        this.styleProperties = new TableStyleInfo();

        this.parentComponent = parentComponent;
        // styleType is reduced to its numeric value here, so a null styleType throws.
        this.getStyleProperties().setStyleType(styleType.getValue());
        this.getStyleProperties().setStyleId(styleID);
        // Every slot is built eagerly with this node as owner, which lets the converters write
        // into them without null checks.
        this.leftBorder = new TableStyleDefaults(this);

        this.rightBorder = new CellPropertiesWriter(this);
        this.topBorder = new CellPropertiesWriter(this);
        this.bottomBorder = new CellPropertiesWriter(this);
        this.insideVerticalBorder = new CellPropertiesWriter(this);
        this.insideHorizontalBorder = new CellPropertiesWriter(this);
        this.diagonalDownBorder = new CellPropertiesWriter(this);
        this.diagonalUpBorder = new CellPropertiesWriter(this);
        this.startBorder = new CellPropertiesWriter(this);
        this.endBorder = new CellPropertiesWriter(this);
        this.outerBorder = new CellPropertiesWriter(this);
        this.innerBorder = new CellPropertiesWriter(this);
        this.verticalBorder = new CellPropertiesWriter(this);
        this.horizontalBorder = new CellPropertiesWriter(this);
        this.headerFormat = new CharacterFormatState(this);
        this.cellFormat = new CharacterFormatState(this);
        this.bodyFormat = new CharacterFormatState(this);
        this.firstRowFormat = new CharacterFormatState(this);
        this.lastRowFormat = new CharacterFormatState(this);
        this.firstColumnFormat = new CharacterFormatState(this);
        this.lastColumnFormat = new CharacterFormatState(this);
        this.band1HorizontalFormat = new CharacterFormatState(this);
        this.band2HorizontalFormat = new CharacterFormatState(this);
        this.band1VerticalFormat = new CharacterFormatState(this);
        this.band2VerticalFormat = new CharacterFormatState(this);
        this.wholeTableFormat = new CharacterFormatState(this);
        this.northEastCornerFormat = new CharacterFormatState(this);
    }

    TableStyleInfo getStyleProperties() {
        return this.styleProperties;
    }

    @Override
    public IBaseSlide getSlide() {
        // Throws NotSupportedException2 on every call, so code holding this node as an
        // ISlideComponent cannot reach a slide through it; getPresentation behaves the same way.
        throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2("The method or operation is not implemented.");
    }

    @Override
    public IPresentation getPresentation() {
        throw new com.aspose.slides.p6a2feef8.convert.NotSupportedException2("The method or operation is not implemented.");
    }

    TableStyleDefaults getDefaults() {
        return this.leftBorder;
    }

    /**
     * The four getters from here to getBottomBorder each return the field declared one place after
     * their own name. getLeftBorder gives rightBorder, getRightBorder gives topBorder,
     * getTopBorder gives bottomBorder and getBottomBorder gives insideVerticalBorder. These are
     * the slots the converter uses for the header, cell, body and first-row parts.
     */
    CellPropertiesWriter getLeftBorder() {
        return this.rightBorder;
    }

    CellPropertiesWriter getRightBorder() {
        return this.topBorder;
    }

    CellPropertiesWriter getTopBorder() {
        return this.bottomBorder;
    }

    CellPropertiesWriter getBottomBorder() {
        return this.insideVerticalBorder;
    }

    /**
     * From here on, each getter returns the field that has its own name.
     */
    CellPropertiesWriter getInsideHorizontalBorder() {
        return this.insideHorizontalBorder;
    }

    CellPropertiesWriter getDiagonalDownBorder() {
        return this.diagonalDownBorder;
    }

    CellPropertiesWriter getDiagonalUpBorder() {
        return this.diagonalUpBorder;
    }

    CellPropertiesWriter getStartBorder() {
        return this.startBorder;
    }

    CellPropertiesWriter getEndBorder() {
        return this.endBorder;
    }

    CellPropertiesWriter getOuterBorder() {
        return this.outerBorder;
    }

    CellPropertiesWriter getInnerBorder() {
        return this.innerBorder;
    }

    CellPropertiesWriter getVerticalBorder() {
        return this.verticalBorder;
    }

    CellPropertiesWriter getHorizontalBorder() {
        return this.horizontalBorder;
    }

    CharacterFormatState getHeaderFormat() {
        return this.headerFormat;
    }

    CharacterFormatState getCellFormat() {
        return this.cellFormat;
    }

    CharacterFormatState getBodyFormat() {
        return this.bodyFormat;
    }

    CharacterFormatState getFirstRowFormat() {
        return this.firstRowFormat;
    }

    CharacterFormatState getLastRowFormat() {
        return this.lastRowFormat;
    }

    CharacterFormatState getFirstColumnFormat() {
        return this.firstColumnFormat;
    }

    CharacterFormatState getLastColumnFormat() {
        return this.lastColumnFormat;
    }

    CharacterFormatState getBand1HorizontalFormat() {
        return this.band1HorizontalFormat;
    }

    CharacterFormatState getBand2HorizontalFormat() {
        return this.band2HorizontalFormat;
    }

    CharacterFormatState getBand1VerticalFormat() {
        return this.band1VerticalFormat;
    }

    CharacterFormatState getBand2VerticalFormat() {
        return this.band2VerticalFormat;
    }

    CharacterFormatState getWholeTableFormat() {
        return this.wholeTableFormat;
    }

    CharacterFormatState getNorthEastCornerFormat() {
        return this.northEastCornerFormat;
    }

}
