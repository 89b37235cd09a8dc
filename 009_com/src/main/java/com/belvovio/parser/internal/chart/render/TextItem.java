package com.belvovio.parser.internal.chart.render;

import java.awt.geom.Rectangle2D;

/// <summary>
/// Represents an element in a collection of text items composed of text and 
/// corresponding formatting metadata.
/// </summary>
public interface TextItem extends TextContainer
{
    /// <summary>
/// Gets the collection of form fields contained within 
/// this text fragment.
/// </summary>
    FormFieldCollection getRuns();

    /// <summary>
/// Gets formatting metadata applied to the text fragment.
/// </summary>
    ParagraphFormat getFormat();

    /// <summary>
/// Gets or sets the text content of the fragment.
/// </summary>
    String getText();

    /**
     * Text is the only writable member; runs, format and bounds are read-only through this
     * interface.
     */
    void setText(String value);

    /// <summary>
/// Gets the layout boundaries of the fragment.
/// </summary>
    Rectangle2D.Float getBounds();
}
