/*
 * Adds no members to FrameSettings, giving it a separate type name.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.graphics.FrameSettings;

public interface IDrawableSurface extends FrameSettings {
}
