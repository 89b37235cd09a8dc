/*
 * Rounded-rectangle record. read takes two corner-arc sizes off the front of the data and lets the
 * base class parse the bounds that follow. render combines bounds and arcs into one Java2D shape
 * that is outlined and, with a brush, filled.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;
import com.belvovio.parser.internal.records.bases.RectangleRecord;

import java.awt.geom.RoundRectangle2D;
import java.io.IOException;

public final class RoundRectRecord extends RectangleRecord {

  short arcWidth;
  short arcHeight;

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    // Height comes before width in the data, the reverse of the shape constructor's argument
    // order.
    this.arcHeight = ByteReader.readInt16(data, start);
    start += 2;
    this.arcWidth = ByteReader.readInt16(data, start);
    start += 2;
    // The base read starts four bytes further on, past both arc values.
    super.read(data, start, length);
  }

  @Override
  public int getType() {
    return 1564;
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    // Arc sizes are the full width and height of each corner arc, so an arcWidth of 20 rounds each
    // corner over 10 units horizontally.
    final RoundRectangle2D.Float shape = new RoundRectangle2D.Float(this.bounds.x, this.bounds.y,
        this.bounds.width, this.bounds.height, this.arcWidth, this.arcHeight);
    p.drawShape(shape);
    if (p.hasBrush()) {
      p.fillShape(shape);
    }
    super.render(p, context, level);
  }
}
