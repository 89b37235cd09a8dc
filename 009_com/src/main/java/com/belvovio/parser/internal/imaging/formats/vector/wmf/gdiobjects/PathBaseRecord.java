/*
 * Shared base for path-carrying records. read takes two signed 16-bit parameters, then a data
 * block filling the rest of the record. render wraps that block's bytes in PathData and sets it as
 * the painter's path. Subclasses supply only the type code.
 */
package com.belvovio.parser.internal.imaging.formats.vector.wmf.gdiobjects;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.primitives.DataBlock;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.primitives.PathData;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.graphics.Painter;
import com.belvovio.parser.internal.imaging.formats.vector.wmf.io.ByteReader;
import com.belvovio.parser.internal.records.bases.Record;

import java.io.IOException;

public abstract class PathBaseRecord extends Record {

  /**
   * These are the first two 16-bit values of the record, X before Y.
   */
  short paramX;
  short paramY;
  DataBlock pathData;

  PathBaseRecord() {
  }

  @Override
  public void read(byte[] data, int start, int length) throws ImageCodecException, IOException {
    this.paramX = ByteReader.readInt16(data, start);
    start += 2;
    this.paramY = ByteReader.readInt16(data, start);
    start += 2;
    this.pathData = new DataBlock();
    // Start has already moved past both parameters, so with start 10 and length 40 the block size
    // is 40 - 4 = 36.
    this.pathData.read(data, start, length - 4, false);
  }

  @Override
  public void render(Painter p, RenderContext context, int level) throws ImageCodecException {
    // A new PathData is built on each render from the bytes read last.
    p.setPath(new PathData(this.pathData.getData()));
    super.render(p, context, level);
  }
}
