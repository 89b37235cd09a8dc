package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides read-only marker rendering flags.
/// </summary>
public interface ReadonlyStyleBits
{
    /// <summary>
/// Gets the marker rendering flags.
/// </summary>
/// <value>The marker rendering flags.</value>
    byte getFlags();
}
