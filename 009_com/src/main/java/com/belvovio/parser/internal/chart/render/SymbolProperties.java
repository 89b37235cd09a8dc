package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines style attributes, such as symbol, style, and size, for a symbol.
/// </summary>
public interface SymbolProperties
{
    /// <summary> 
    /// Gets or sets the symbol identifier.
    /// </summary>
    int getSymbol();

    /**
     * The symbol is an int identifier; this interface sets no range.
     */
    void setSymbol(int value);

    /// <summary> 
    /// Gets the style settings that specify how the symbol is rendered.
    /// </summary>
    StyleValue getStyle();

    /// <summary> 
    /// Gets or sets the size of the symbol.
    /// </summary>
    int getSize();

    /**
     * Size is an int, so fractional sizes cannot be set.
     */
    void setSize(int value);
}
