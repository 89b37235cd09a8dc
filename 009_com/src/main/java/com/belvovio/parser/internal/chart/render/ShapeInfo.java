/*
 * Mutable record of one shape's identity, placement and state. Left, key, target and style are
 * read-only. Name, title, label, content, z-order, index, long offset, span and type can be
 * edited, along with boolean flags for locking, enabling and read-only status. Visibility is held
 * in three separate flags, the visible flag, visible and hidden, each with its own setter.
 */
package com.belvovio.parser.internal.chart.render;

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

    int getIndex();

    void setIndex(int value);

    boolean isEnabled();

    void setEnabled(boolean value);

    boolean isVisible();

    void setVisible(boolean value);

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
