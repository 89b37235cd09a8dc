package com.belvovio.parser.internal.runtime.model;

/**
 * Describes supplemental page-level information.
 */
public class PageState {
    /**
     * Number of pages.
     */
    private int pageCount;
    /**
     * Number of rows.
     */
    private int rowCount;
    /**
     * Title of the page.
     */
    private String title;
    /**
     * Depth.
     */
    private int depth;
    /**
     * Is visible.
     */
    private boolean visible;

    /**
     * Gets number of pages.
     *
     * @return Number of pages.
     */
    public final int getPageCount() {
        return pageCount;
    }

    /**
     * Sets number of pages.
     *
     * @param value New value to assign.
     */
    public final void setPageCount(int value) {
        // Stored as given with no range check, so a negative or zero count is kept.
        pageCount = value;
    }

    /**
     * Gets number of rows.
     *
     * @return Number of rows.
     */
    public final int getRowCount() {
        return rowCount;
    }

    /**
     * Sets number of rows.
     *
     * @param value New value to assign.
     */
    public final void setRowCount(int value) {
        // Not validated against pageCount or any other field.
        rowCount = value;
    }

    /**
     * Gets title of the page.
     *
     * @return Title of the page.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Sets title of the page.
     *
     * @param value New value to assign.
     */
    public final void setTitle(String value) {
        // Null is accepted and getTitle then returns null.
        title = value;
    }

    /**
     * Gets depth.
     *
     * @return Depth.
     */
    public final int getDepth() {
        return depth;
    }

    /**
     * Sets depth.
     *
     * @param value New value to assign.
     */
    public final void setDepth(int value) {
        // Depth is stored as given and is not clamped.
        depth = value;
    }

    /**
     * Gets visibility.
     *
     * @return Returns true, when visible, false - otherwise.
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Sets visibility.
     *
     * @param value New value to assign.
     */
    public final void setVisible(boolean value) {
        // Plain flag with no side effects on the other fields.
        visible = value;
    }
}
