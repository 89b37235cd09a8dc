package com.belvovio.parser.internal.chart.render;

/**
 * The visible flag and the hidden flag are separate settings. Z-order is a plain int.
 */
public interface ShapeInfo {
    int getLeft();

    String getKey();

    ShapeTarget getTarget();

    String getName();

    void setName(String name);

    String getTitle();

    void setTitle(String value);

    boolean isVisibleFlag();

    void setVisibleFlag(boolean value);

    boolean isLocked();

    void setLocked(boolean value);

    boolean isHidden();

    void setHidden(boolean value);

    ContentData getContent();

    void setContent(ContentData value);

    int getZOrder();

    void setZOrder(int value);
}
