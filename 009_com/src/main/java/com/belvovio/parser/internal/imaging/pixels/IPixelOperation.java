/*
 * Combines frame settings, element visiting and pixel filling into one type without adding any
 * members.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.FrameSettings;

public interface IPixelOperation extends FrameSettings, ElementVisitor, PixelFiller {
}
