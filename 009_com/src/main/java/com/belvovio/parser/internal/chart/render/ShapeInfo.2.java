package com.belvovio.parser.internal.chart.render;

/**
 * Shape settings with separate enabled, visible, locked and read-only flags. Offset is long, while
 * span and index are int.
 */
public interface ShapeInfo {
    ContentData getContent();

    void setContent(ContentData value);

    int getIndex();

    void setIndex(int value);

    boolean isEnabled();

    void setEnabled(boolean value);

    boolean isVisible();

    void setVisible(boolean value);

    boolean isLocked();

    void setLocked(boolean value);

    long getOffset();

    void setOffset(long value);

    int getSpan();

    void setSpan(int value);

    StyleBase getStyle();

    int getType();

    void setType(int value);

    boolean isReadOnly();

    void setReadOnly(boolean value);

    String getLabel();

    void setLabel(String value);
}
