package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines tab stop configurations used for paragraph-level formatting operations.
/// </summary>
public interface ParagraphTabs extends ListLevelEntry
{
    /// <summary>
    /// Gets or sets the position of the tab stop.
    /// </summary>
    int getPosition();

    /**
     * Position is an int, while spacing is a float.
     */
    void setPosition(int value);

    /// <summary>
    /// Gets or sets the collection of tab stops.
    /// </summary>
    TabStopList getStops();

    /**
     * The stop list is set as one value.
     */
    void setStops(TabStopList value);

    /// <summary>
    /// Gets or sets the leader used when text fills the tab space.
    /// </summary>
    int getLeader();

    /**
     * The leader is an int code.
     */
    void setLeader(int value);

    /// <summary>
/// Gets or sets the tab spacing.
    /// </summary>
    float getSpacing();

    void setSpacing(float value);
}
