package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides query operations for tab stop metadata.
/// </summary>
public interface TabStop2
{
    /// <summary> 
    /// Gets the position of the tab stop.
    /// </summary>
    int getPosition();

    /// <summary>
    /// Gets a value that defines whether the tab stop position is relative.
    /// </summary>
    boolean isRelative();

    /// <summary> 
/// Gets the leader type of the tab stop.
    /// </summary>
    int getLeaderType();
}
