package com.belvovio.parser.internal.chart.render;

/// <summary>Specifies border settings for an element.</summary>
public interface BorderSettings
{
    /// <summary>Sets the value that defines whether a border is drawn along the top.</summary>
    void setTop(boolean value);

    /// <summary>Sets the value that specifies whether a border is drawn along the bottom.</summary>
    void setBottom(boolean value);

    /// <summary>Sets the width of the top border.</summary>
    void setTopWidth(int value);

    /// <summary>Sets the width of the bottom border.</summary>
    void setBottomWidth(int value);

    /// <summary>Sets a value indicating whether a shadow is drawn.</summary>
    void setShadow(boolean value);

    /// <summary>Gets the left border side.</summary>
    BorderSide getLeftSide();

    /// <summary>Gets the right border side.</summary>
    BorderSide getRightSide();
}
