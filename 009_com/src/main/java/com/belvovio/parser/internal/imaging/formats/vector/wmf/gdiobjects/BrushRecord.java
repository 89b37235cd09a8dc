/*
 * Brush object record whose BrushDefinition is parsed from record bytes, passed in, or built by
 * fromSource from a drawing-layer paint. render installs that definition's paint on the painter.
 * fromSource also keeps a separate fill color for texture brushes, and toPen derives a pen record
 * from the same definition.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.objects.BrushDefinition;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.drawing.TextureBrush;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.PaintBase;
import com.belvovio.parser.internal.drawing.stroke.SolidBrush;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Color;
import java.io.IOException;

public final class BrushRecord extends Record {

  BrushDefinition brush;
  /**
   * Only fromSource sets this, and only for TextureBrush input; every other path leaves it null.
   */
  private Color fillColor = null;

  public BrushRecord() {
  }

  public BrushRecord(BrushDefinition brushDef) {
    this.brush = brushDef;
  }

  public BrushRecord(int brushStyle, Color color, int hatchStyle) {
    // BrushDefinition takes hatch style first and brush style last, the reverse of this
    // constructor's parameters.
    this.brush = new BrushDefinition(hatchStyle, color, brushStyle);
  }

  public static BrushRecord fromSource(PaintBase paint) {
    int style = 0;
    Color color = Color.BLACK;
    int hatchStyle = 0;
    // Texture brushes map to style 2 with their pattern color. Solid brushes keep style 0 with
    // their own color. Any other paint, including null, stays style 0 in black.
    if (paint instanceof TextureBrush) {
      style = 2;
      final TextureBrush b = (TextureBrush) paint;
      // Hatch values above 6 fall back to 0, so a hatch of 9 is stored as 0 while 4 is kept.
      hatchStyle = b.getHatchStyle() <= 6 ? b.getHatchStyle() : 0;
      color = Color2.toColor(b.getPatternColor());
    } else if (paint instanceof SolidBrush) {
      color = Color2.toColor(((SolidBrush) paint).getColor());
    }
    final BrushRecord record = new BrushRecord(style, color, hatchStyle);
    if (paint instanceof TextureBrush) {
      record.fillColor = Color2.toColor(((TextureBrush) paint).getColor());
    }

    return record;
  }

  public PenRecord toPen() {
    return new PenRecord(this.brush.getPen());
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.brush = new BrushDefinition();
    this.brush.read(data, start);
  }

  @Override
  public int getType() {
    return 764;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.setPaint(this.brush.getPaint());
    super.render(p, context, level);
  }

  public Color getFillColor() {
    return this.fillColor;
  }
}
