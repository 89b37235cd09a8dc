/*
 * Pen object record whose style, width and color come from record bytes or from a drawing-layer
 * Pen. render turns them into a BrushSpec and sets it on the painter as the current brush object.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.primitives.BrushSpec;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;
import com.belvovio.parser.internal.drawing.stroke.Color2;
import com.belvovio.parser.internal.drawing.stroke.Pen;
import com.belvovio.parser.internal.records.bases.Record;

import java.awt.Color;
import java.io.IOException;

public final class PenRecord extends Record {

  short penStyle;
  short penWidth;
  Color penColor;

  public PenRecord() {
  }

  public PenRecord(Color penColor) {
    this.penColor = penColor;
  }

  /**
   * Style is the join flag ORed with the cap flag and the dash style. Join 0 gives 8192, join 1
   * gives 4096, cap 0 gives 512 and cap 1 gives 256; other values add nothing. Example: join 1,
   * cap 0 and dash 2 give 4096 | 512 | 2 = 4610.
   */
  public PenRecord(Pen pen) {
    this.penColor = Color2.toColor(pen.getBrushTransform());
    int penStyle = 0;
    // Line join style flags.
    int lineJoin = 0;
    switch (pen.getLineJoin()) {
    case 0:
      lineJoin = 8192;
      break;
    case 1:
      lineJoin = 4096;
      break;
    default:
      break;
    }

    // End cap style flags.
    int cap = 0;
    switch (pen.getEndCap()) {
    case 0:
      cap = 512;
      break;
    case 1:
      cap = 256;
      break;
    default:
      break;
    }
    penStyle = lineJoin;
    penStyle |= cap;
    penStyle |= pen.getDashStyle();
    this.penStyle = (short) penStyle;
    this.penWidth = (short) pen.getWidth();
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.penStyle = ByteReader.readInt16(data, start);
    start += 2;
    this.penWidth = ByteReader.readInt16(data, start);
    // Advancing four bytes skips the width and two more bytes, so the color is read six bytes
    // after the style.
    start += 4;
    this.penColor = ByteReader.readColor(data, start);
  }

  @Override
  public int getType() {
    return 762;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    p.setBrushObject(new BrushSpec(BrushSpec.create(this.penStyle, this.penWidth), this.penColor));
    super.render(p, context, level);
  }
}
