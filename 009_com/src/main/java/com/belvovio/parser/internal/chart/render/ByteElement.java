package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents an element that defines an 8-bit mode value.
/// </summary>
public interface ByteElement extends StyleBase
{
    /// <summary>
/// Gets or sets the 8-bit mode value.
    /// </summary>
    byte getMode();

    /**
     * The mode is a byte, so it holds at most 256 values.
     */
    void setMode(byte value);
}
