/*
 * Abstract holder for a color-space buffer and a palette offset, exposed as plain get/set
 * properties that store whatever they are given without checks.
 */
package com.aspose.email.internal.imaging2;

import com.aspose.email.internal.buffers.IntBuffer;

abstract public class ColorSettings {
  private IntBuffer colorSpace;
  private Offset palette;

  protected ColorSettings() {
  }

  public IntBuffer getColorSpace() {
    return colorSpace;
  }

  public void setColorSpace(IntBuffer value) {
    colorSpace = value;
  }

  public Offset getPalette() {
    return palette;
  }

  public void setPalette(Offset value) {
    palette = value;
  }
}
