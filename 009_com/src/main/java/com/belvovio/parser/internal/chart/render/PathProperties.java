package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides properties for vector stroking and filling operations.
/// </summary>
public interface PathProperties extends PropertiesBase
{
    /// <summary>
/// Gets a value indicating whether stroking is active.
/// </summary>
/// <value>A value indicating whether stroking is active.</value>
    boolean isStroked();

    /// <summary>
/// Gets the current stroke style.
/// </summary>
/// <returns>The current stroke style.</returns>
    StrokeProperties getStrokeStyle();

    /// <summary>
/// Gets the current fill style.
/// </summary>
/// <returns>The current fill style.</returns>
    FillStyle getFillStyle();

    /// <summary>
/// Gets or sets the line width.
/// </summary>
/// <value>The line width.</value>
    double getWidth();

    /**
     * Width is a double, while the miter limit is a float.
     */
    void setWidth(double value);

    /// <summary>
/// Gets or sets the line cap style.
/// </summary>
/// <value>The line cap style.</value>
    byte getLineCap();

    /**
     * The line cap is a byte code, set apart from the start, end and dash caps.
     */
    void setLineCap(byte value);

    /// <summary>
/// Gets or sets the line dash array.
/// </summary>
/// <value>The line dash array.</value>
    float[] getDashArray();

    /**
     * PathPropertiesView exposes the same float array type, but has no setter.
     */
    void setDashArray(float[] value);

    /// <summary>
/// Gets or sets the line join style.
/// </summary>
/// <value>The line join style.</value>
    byte getLineJoin();

    /**
     * The join style is a byte code, like the cap styles.
     */
    void setLineJoin(byte value);

    /// <summary>
/// Gets or sets the start cap style.
/// </summary>
/// <value>The start cap style.</value>
    byte getStartCap();

    /**
     * The start cap is set independently of the end cap.
     */
    void setStartCap(byte value);

    /// <summary>
/// Gets or sets the end cap style.
/// </summary>
/// <value>The end cap style.</value>
    byte getEndCap();

    /**
     * The end cap is set independently of the start cap.
     */
    void setEndCap(byte value);

    /// <summary>
/// Gets or sets the dash cap style.
/// </summary>
/// <value>The dash cap style.</value>
    byte getDashCap();

    /**
     * The dash cap is kept apart from the line, start and end caps.
     */
    void setDashCap(byte value);

    /// <summary>
/// Gets or sets the miter limit.
/// </summary>
/// <value>The miter limit.</value>
    float getMiterLimit();

    /**
     * The miter limit is a float, unlike the byte-coded styles around it.
     */
    void setMiterLimit(float value);

    /// <summary>
/// Gets or sets the flatness.
/// </summary>
/// <value>The flatness.</value>
    byte getFlatness();

    /**
     * Flatness is stored as a byte, so it holds at most 256 distinct values.
     */
    void setFlatness(byte value);

    /// <summary>
/// Gets or sets the smoothness.
/// </summary>
/// <value>The smoothness.</value>
    byte getSmoothness();

    /**
     * Smoothness is also a byte, with the same 256-value range.
     */
    void setSmoothness(byte value);

    /// <summary>
/// Gets or sets the opacity mode.
/// </summary>
/// <value>The opacity mode.</value>
    byte getOpacityMode();

    /**
     * The opacity mode is a byte code, not an opacity amount.
     */
    void setOpacityMode(byte value);

    /// <summary>
/// Gets or sets the blend mode.
/// </summary>
/// <value>The blend mode.</value>
    byte getBlendMode();

    /**
     * The blend mode is a byte code.
     */
    void setBlendMode(byte value);

    /// <summary>
/// Gets or sets the render mode.
/// </summary>
/// <value>The render mode.</value>
    byte getRenderMode();

    /**
     * The render mode is a byte code.
     */
    void setRenderMode(byte value);

    /// <summary>
/// Gets or sets the clip mode.
/// </summary>
/// <value>The clip mode.</value>
    byte getClipMode();

    /**
     * PathPropertiesView mirrors each of these properties read-only.
     */
    void setClipMode(byte value);

    /// <summary>
/// Verifies whether the specified object is equivalent to the current object.
/// </summary>
/// <param name="other">The object to compare with the current object.</param>
/// <returns><see langword="true"/> if the specified object is equivalent to the current object; otherwise, <see langword="false"/>.</returns>
    boolean isEqualTo(PathProperties other);

    /// <summary>
/// Gets the read-only view of these properties.
/// </summary>
    PathPropertiesView getTransform();
}
