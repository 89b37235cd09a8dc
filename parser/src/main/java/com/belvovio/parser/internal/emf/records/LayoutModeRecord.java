package com.belvovio.parser.internal.emf.records;

/**
 * Represents an EMF record holding a layout mode.
 */
public final class LayoutModeRecord extends ExtraEmfRecord {
    /**
     * The value.
     */
    private int layoutMode;

    /**
     * Initializes a new instance of the LayoutModeRecord class.
     *
     * @param preceding Preceding EMF record.
     */
    public LayoutModeRecord(EmfRecord preceding) {
        super(preceding);
    }

    /**
     * Gets the layout mode.
     *
     * @return The layout mode.
     */
    public int getLayoutMode() {
        return this.layoutMode;
    }

    /**
     * Sets the layout mode.
     *
     * @param value The layout mode.
     */
    public void setLayoutMode(int value) {
        this.layoutMode = value;
    }
}
