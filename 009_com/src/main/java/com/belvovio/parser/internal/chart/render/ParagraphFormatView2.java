package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides read-only access to paragraph-level formatting metadata.
/// </summary>
public interface ParagraphFormatView2
{
    /// <summary>
/// Gets a read-only view of the border definitions for the paragraph area.
/// </summary>
    BorderSet2 getBorders();

    /// <summary>
    /// Gets the identifier of the paragraph style.
    /// </summary>
    /// <value>The identifier of the paragraph style.</value>
    short getStyleId();

    /// <summary>
    /// Gets the alignment of the text in the paragraph.
    /// </summary>
    /// <value>The alignment of the text in the paragraph.</value>
    int getAlignment();

    /// <summary>
    /// Gets the right indent of the paragraph.
    /// </summary>
    float getRightIndent();

    /// <summary>
    /// Gets the amount by which the first line of a paragraph is indented.
    /// </summary>
    float getFirstLineIndent();

    /// <summary>
    /// Gets the hanging indent of the paragraph.
    /// </summary>
    float getHangingIndent();

    /// <summary>
    /// Gets the number of custom tab stops.
    /// </summary>
    int getTabCount();

    /// <summary>
/// Gets the shading properties applied to the background of the paragraph.
/// </summary>
    FormFieldOptions getShading();
}
