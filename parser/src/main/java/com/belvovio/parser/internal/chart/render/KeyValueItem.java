package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines a structured item that combines a value with a label.
/// </summary>
public interface KeyValueItem
{
    /// <summary>
/// Gets the value in floating-point format.
/// </summary>
    float getFloatValue();

    /// <summary>
/// Gets the raw value.
/// </summary>
    Object getValue();

    /// <summary>
/// Gets a text label describing the item.
/// </summary>
    String getLabel();
}
