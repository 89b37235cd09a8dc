package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides the visual styling for start and end points of a line or curve.
/// </summary>
public interface StyleBits
{
    /// <summary>
/// Gets or sets the marker rendering flags.
/// </summary>
/// <value>The marker rendering flags.</value>
    byte getFlags();

    /**
     * Flags are a byte that ReadonlyStyleBits exposes read-only; the start and end styles here
     * have no setters.
     */
    void setFlags(byte value);

    /// <summary>
    /// Gets the style applied to the start marker for a line or curve.
    /// </summary>
    /// <value>The style applied to the start marker for a line or curve.</value>
    BorderFormat getStartStyle();

    /// <summary>
    /// Gets the style applied to the end marker for a line or curve.
    /// </summary>
    /// <value>The style applied to the end marker for a line or curve.</value>
    BorderFormat getEndStyle();
}
