package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Stores paragraph formatting metadata.
/// </summary>
public interface ParagraphFormat
{
    /// <summary>
/// Gets the border definitions for the paragraph area.
/// </summary>
    BorderSet getBorders();

    /// <summary>
/// Gets or sets the identifier for the paragraph style.
    /// </summary>
    /// <value>The paragraph style ID.</value>
    short getStyleId();

    /**
     * The style id is a short, so it stays within the signed 16-bit range.
     */
    void setStyleId(short value);

    /// <summary>
    /// Gets or sets the alignment of the text in the paragraph.
    /// </summary>
    /// <value>The alignment of the text in the paragraph.</value>
    int getAlignment();

    /**
     * Alignment is an int code.
     */
    void setAlignment(int value);

    /// <summary>
    /// Gets or sets the left indent of the paragraph.
    /// </summary>
    float getLeftIndent();

    /**
     * Indents and paragraph spacing are floats.
     */
    void setLeftIndent(float value);

    /// <summary>
    /// Gets or sets the height of empty space above the paragraph.
    /// </summary>
    float getSpaceBefore();

    /**
     * Space before is a float, like the indents.
     */
    void setSpaceBefore(float value);

    /// <summary>
    /// Gets or sets the height of empty space below the paragraph.
    /// </summary>
    float getSpaceAfter();

    /**
     * Space after is set independently of space before.
     */
    void setSpaceAfter(float value);

    /// <summary>
/// Gets or sets the outline level of the paragraph.
/// </summary>
    byte getOutlineLevel();

    /**
     * The outline level is a byte.
     */
    void setOutlineLevel(byte value);

    /// <summary>
/// Gets or sets the widow/orphan control setting.
/// </summary>
    byte getWidowControl();

    /**
     * Widow control is a byte, not a boolean, so it can hold more than two states.
     */
    void setWidowControl(byte value);

    /// <summary>
/// Gets or sets a value indicating whether lines in a paragraph must be kept on the same page.
/// </summary>
    byte getKeepLines();

    /**
     * Keep-lines is byte-valued, like widow control.
     */
    void setKeepLines(byte value);

    /// <summary>
/// Gets or sets a value indicating whether a paragraph must be kept on the same page as the 
/// paragraph that follows it.
/// </summary>
    byte getKeepNext();

    /**
     * Keep-next is byte-valued as well.
     */
    void setKeepNext(byte value);

    /// <summary>
    /// Gets or sets the right indent of the paragraph.
    /// </summary>
    float getRightIndent();

    /**
     * ParagraphFormatView2 exposes the right indent read-only.
     */
    void setRightIndent(float value);

    /// <summary>
    /// Gets or sets the amount by which the first line of a paragraph is indented.
    /// </summary>
    float getFirstLineIndent();

    /**
     * ParagraphFormatView2 exposes the first-line indent read-only.
     */
    void setFirstLineIndent(float value);

    /// <summary>
/// Gets or sets the line spacing of the paragraph.
/// </summary>
    float getLineSpacing();

    /**
     * Line spacing is a float.
     */
    void setLineSpacing(float value);

    /// <summary>
    /// Gets or sets the hanging indent of the paragraph.
    /// </summary>
    float getHangingIndent();

    /**
     * The hanging indent is a separate property from the first-line indent.
     */
    void setHangingIndent(float value);

    /// <summary>
    /// Gets the collection of custom tab stops.
    /// </summary>
    TabStopCollection getTabStops();

    /// <summary>
    /// Gets or sets the number of custom tab stops.
    /// </summary>
    int getTabCount();

    /**
     * The count is a separate property from the getTabStops collection.
     */
    void setTabCount(int value);

    /// <summary>
/// Gets the shading applied to the background of the paragraph.
/// </summary>
    FormFieldProperties getShading();

    /// <summary>
    /// Gets a read-only view of the paragraph formatting.
    /// </summary>
    ParagraphFormatView2 getFrame();
}
