package com.belvovio.parser;

/**
 * Type code 3. The style defaults to 0 and is exposed unchanged through getStyle.
 */
final class BlockElement extends StyleBase {
    private int style;

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.BlockElement} class.
     */
    public BlockElement() {
        this(0);
    }

    /**
     * Initializes a new instance of the {@link com.belvovio.parser.BlockElement} class with the specified style.
     *
     * @param style The style of text block.
     */
    public BlockElement(int style) {
        super(3);
        setStyle(style);
    }

    /**
     * Gets the style of the block.
     */
    public final int getStyle() {
        return style;
    }

    private void setStyle(int value) {
        style = value;
    }
}
