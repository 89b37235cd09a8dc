/*
 * Abstract base that only stores a palette and a render target for subclasses; both setters accept
 * null and trigger nothing else.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.contracts.RgbPalette;

public abstract class PaletteHolder
{
  private RgbPalette palette;
  private RenderTarget target;

  protected PaletteHolder()
  {
  }

  public RgbPalette getPalette()
  {
    return this.palette;
  }

  public void setPalette(RgbPalette paramRgbPalette) {
    this.palette = paramRgbPalette;
  }

  public RenderTarget getTarget() {
    return this.target;
  }

  public void setTarget(RenderTarget paramRenderTarget) {
    this.target = paramRenderTarget;
  }
}
