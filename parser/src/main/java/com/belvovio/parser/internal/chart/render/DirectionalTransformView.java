package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides read-only access to the properties of a directional transform.
/// </summary>
public interface DirectionalTransformView
{
    /// <summary>
/// Gets the flow direction.
/// </summary>
/// <value>A value indicating the flow direction.</value>
    int getDirection();

    /// <summary>
/// Gets the rotation.
/// </summary>
    int getRotation();

    /// <summary>
/// Gets the transform matrix.
/// </summary>
/// <returns>The transform matrix.</returns>
    float[] getMatrix();
}
