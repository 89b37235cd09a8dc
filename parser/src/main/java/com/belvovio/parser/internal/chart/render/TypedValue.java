package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a value containing typed information.
/// </summary>
public interface TypedValue
{
    /// <summary> 
    /// Gets the kind of the value.
    /// </summary>
    byte getKind();

    /// <summary> 
    /// Gets the subtype of the value.
    /// </summary>
    byte getSubtype();

    /// <summary> 
    /// Gets the type of the value.
    /// </summary>
    byte getType();

    /// <summary> 
    /// Gets the long value.
    /// </summary>
    long getLongValue();
}
