package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Configuration settings that influence how content is presented 
/// during viewing.
/// </summary>
public interface ViewSettings extends ShapeMarker
{
    /// <summary>
    /// Sets a value indicating whether the content region is scrollable.
    /// </summary>
    void setScrollable(boolean value);

    /// <summary>
/// Sets a value that determines whether scroll bars are visible.
/// </summary>
    void setShowScrollBars(boolean value);

    /// <summary>
/// Sets a value that determines whether the content is scaled to fit the viewing area.
/// </summary>
    void setZoomFit(boolean value);

    /// <summary>
/// Gets or sets a value that determines whether aspect ratio is locked.
/// </summary>
    boolean getAspectRatioLocked();

    /**
     * The aspect-ratio lock is the only option here with a getter. The other view switches are
     * write-only through this interface, so callers cannot read back what they set.
     */
    void setAspectRatioLocked(boolean value);

    /// <summary>
/// Sets a value that determines whether grid lines are shown.
/// </summary>
    void setShowGrid(boolean value);

    /// <summary>
/// Sets a value that determines whether rulers are shown.
/// </summary>
    void setShowRulers(boolean value);

    /// <summary>
/// Sets a value that determines whether tools are shown.
/// </summary>
    void setShowTools(boolean value);

    /// <summary>
/// Sets a value that determines whether hidden elements are shown.
/// </summary>
    void setShowHidden(boolean value);

    /// <summary>
/// Sets a value that determines whether bookmarks are shown.
/// </summary>
    void setShowBookmarks(boolean value);

    /// <summary>
/// Sets a value that determines whether status information is shown.
/// </summary>
    void setShowStatus(boolean value);

    /// <summary>
/// Sets a value that determines whether full screen mode is used.
/// </summary>
    void setFullScreen(boolean value);
}
