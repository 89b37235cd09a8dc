package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered element that specifies the indentation applied to its content.
/// </summary>
public interface IndentElement extends StyleBase
{
    /// <summary> 
    /// Gets or sets the indentation level applied to the content of the element.
    /// </summary>
    int getIndentLevel();

    /**
     * The indent level is an int; this interface sets no bounds on it.
     */
    void setIndentLevel(int value);
}
