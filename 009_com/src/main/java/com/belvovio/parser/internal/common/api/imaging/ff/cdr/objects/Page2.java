package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.cdr.convert.ShapeConverter;

/**
 * Represents a containers of all page objects.
 */
public class Page2 extends Container2 {

    private double pageWidth;
    private double pageHeight;
    private int index;
    private int order;
    private int copies;
    private double opacity;

    /**
     * Sets the page width.
     * @param value The page width.
     */
    public final void setPageWidth(double value) {
        pageWidth = value;
    }

    /**
     * Sets the page height.
     * @param value The page height.
     */
    public final void setPageHeight(double value) {
        pageHeight = value;
    }

    /**
     * Gets the index.
     * @return The index.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * Sets the index.
     * @param value The index.
     */
    public final void setIndex(int value) {
        index = value;
    }

    /**
     * Gets the order.
     * @return The order.
     */
    public final int getOrder() {
        return order;
    }

    /**
     * Sets the order.
     * @param value The order.
     */
    public final void setOrder(int value) {
        order = value;
    }

    /**
     * Sets the copies.
     * @param value The copies.
     */
    public final void setCopies(int value) {
        copies = value;
    }

    /**
     * Sets the opacity.
     * @param value The opacity.
     */
    public final void setOpacity(double value) {
        opacity = value;
    }

    /**
     * Called after the page has been added to a container.
     */
    @Override
    public void refresh() {
        // Only a page with both sizes positive updates the instance, so a zero or negative width
        // or height leaves it untouched.
        if (this.pageWidth > 0 && this.pageHeight > 0) {
            // Container2 sets the parent before calling refresh, so the ancestor chain is already
            // in place. With no Instance above the page, nothing changes.
            Instance instance = findInstanceAncestor(this);
            if (instance == null) {
                return;
            }
            // The page size, converted to pixels, becomes the reference point of the nearest
            // Instance ancestor.
            instance.setPositionX(ShapeConverter.toPixels(this.pageWidth));
            instance.setPositionY(ShapeConverter.toPixels(this.pageHeight));
        }
    }

}
