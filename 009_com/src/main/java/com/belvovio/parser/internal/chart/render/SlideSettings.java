/*
 * Settings with header and footer flags, a column count, a spacing, a wrap flag and two
 * ScalingFactor objects exposed as the left and right border sides. Only setters exist for the
 * plain values, and the two sides are mutated through the returned objects.
 */
package com.belvovio.parser.internal.chart.render;

public class SlideSettings implements BorderSettings {
    private boolean showHeader;
    private boolean showFooter;
    private int columnCount;
    private int spacing;
    private boolean wrap;
    private BorderSide headerFormat;
    private BorderSide footerFormat;

    /**
     * Defaults are one column and spacing 2. The first scaling factor's ratio is set to 16, inside
     * the 0 to 100 range that setWidth accepts, while the second keeps ratio 0.
     */
    SlideSettings() {
        this.headerFormat = new ScalingFactor();
        this.footerFormat = new ScalingFactor();
        this.columnCount = 1;
        this.spacing = 2;
        this.headerFormat.setWidth(16.0F);
    }

    @Override
    public final void setTop(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public final void setBottom(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public final void setTopWidth(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public final void setBottomWidth(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void setShadow(boolean wrap) {
        this.wrap = wrap;
    }

    @Override
    public final BorderSide getLeftSide() {
        return this.headerFormat;
    }

    @Override
    public final BorderSide getRightSide() {
        return this.footerFormat;
    }
}
