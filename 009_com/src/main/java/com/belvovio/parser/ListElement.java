package com.belvovio.parser;

/**
 * Type code 5. Level is the nesting level. The constructors taking only a level default the start
 * number to 0.
 */
final class ListElement extends StyleBase {
    private int level;
    private int start;

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.ListElement} class.
     */
    public ListElement() {
        this(0);
    }

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.ListElement} class with the specified level.
     *
     * @param level The nesting level.
     */
    public ListElement(int level) {
        this(level, 0);
        setLevel(level);
    }

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.ListElement} class with the specified level and start number.
     *
     * @param level The nesting level.
     * @param start The start number.
     */
    public ListElement(int level, int start) {
        super(5);
        setLevel(level);
        setStart(start);
    }

    /**
     * Gets the nesting level.
     */
    public final int getLevel() {
        return level;
    }

    private void setLevel(int value) {
        level = value;
    }

    private void setStart(int value) {
        start = value;
    }
}
