/*
 * Adds no members to PictureFrame; FrameItemList holds this type.
 */
package com.belvovio.parser.internal.chart.render;

public interface ValueItem extends PictureFrame {
}
