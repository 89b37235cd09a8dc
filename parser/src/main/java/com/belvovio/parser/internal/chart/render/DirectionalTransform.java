package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides access to the properties of a directional transform.
/// </summary>
public interface DirectionalTransform
{
    /// <summary>
/// Gets or sets the flow direction.
/// </summary>
/// <value>A value indicating the flow direction.</value>
    int getDirection();

    /**
     * Writable counterpart of DirectionalTransformView, which has no setters.
     */
    void setDirection(int value);

    /// <summary>
/// Gets or sets the rotation.
/// </summary>
    int getRotation();

    /**
     * Rotation is an int here, while setScale takes its rotation argument as a float.
     */
    void setRotation(int value);

    /// <summary>
/// Sets the scale.
/// </summary>
    void setScale(float wide, float high, float rotation);

    /// <summary>
/// Gets the transform matrix.
/// </summary>
/// <returns>The transform matrix.</returns>
    float[] getMatrix();
}
