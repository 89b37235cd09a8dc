package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines a pattern defining the stroke dash style.
/// </summary>
public interface PatternData
{
    /// <summary>
/// Gets the array defining the stroke dash style.
/// </summary>
    float[] getPattern();

    /// <summary>
/// Gets the predefined pattern applied to the stroke.
/// </summary>
    byte getPatternType();
}
