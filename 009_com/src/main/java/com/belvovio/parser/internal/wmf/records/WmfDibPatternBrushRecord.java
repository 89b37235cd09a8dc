/*
 * Parses a DIB pattern brush record. It first checks the brush style word and the color usage
 * word. It then tries to read a device-independent bitmap from the rest of the record. If that
 * read fails or goes past the record's end, it falls back to the pattern bitmap reader. An
 * undefined style or color usage logs an error and returns false, leaving recordArr[0] unchanged.
 */
package com.belvovio.parser.internal.wmf.records;

import com.belvovio.parser.internal.ported.office.slides.internal.graphics.Bitmap;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.ported.office.slides.internal.objectreaders.BitmapReader;
import com.belvovio.parser.internal.ported.office.slides.internal.objectreaders.PatternBitmapReader;
import com.belvovio.parser.internal.ported.office.slides.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfenums.BrushStyle;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfenums.ColorUsage;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.ported.office.slides.internal.wmfrecords.WmfDibCreatePatternBrush;
import com.belvovio.parser.internal.ported.office.slides.ms.System.EnumHelper;

public class WmfDibPatternBrushRecord
    extends com.belvovio.parser.internal.ported.office.slides.internal.metafile.WmfRecordReader {
  @Override
  public boolean read(Record[] recordArr, BaseStream baseStream) {
    WmfDibCreatePatternBrush brush = new WmfDibCreatePatternBrush(recordArr[0]);
    BinaryRecordReader binaryRecordReader =
        new BinaryRecordReader(baseStream);
    int style = binaryRecordReader.readWord();
    // The style is checked before the color usage is read, so a bad style stops the read after a
    // single word.
    if (!EnumHelper.isDefined(TypeHelper.typeOf(BrushStyle.class), style)) {
      com.belvovio.parser.internal.ported.office.slides.internal.diagnostics.Log.error(
          "Invalid Style for WmfDibCreatePatternBrush");
      return false;
    }
    // Stores 3 when the low 16 bits of the style equal 3, and 6 for any other defined style.
    brush.setLeft((style & 65535) != 3 ? 6 : 3);
    int colorUsage = binaryRecordReader.readWord();
    if (!EnumHelper.isDefined(TypeHelper.typeOf(ColorUsage.class),
        colorUsage)) {
      com.belvovio.parser.internal.ported.office.slides.internal.diagnostics.Log.error(
          "Invalid ColorUsage for WmfDibCreatePatternBrush");
      return false;
    }
    // When the stored value is 3, the color usage becomes 0; otherwise the word's low 16 bits are
    // kept.
    brush.setTop(brush.getLeft() == 3 ? 0 : colorUsage & 65535);
    int position = (int) binaryRecordReader.getBaseStream().getPosition();
    // The bitmap size is the record size in bytes minus 10, with the masks treating the size as
    // unsigned 32-bit. For example, a record of 40 words gives 80 - 10 = 70 bytes.
    Bitmap bitmap = tryReadBitmap(binaryRecordReader, position,
        (int) ((((brush.getSizeInWords() & 4294967295L) * 2) & 4294967295L) - 10L));
    // Fall back to the pattern bitmap reader when the bitmap is unreadable or overruns the record
    if (bitmap != null && binaryRecordReader.getBaseStream()
        .getPosition() <= (((brush.getStartPosition() & 4294967295L)
            + (((brush.getSizeInWords() & 4294967295L) * 2) & 4294967295L)) & 4294967295L)) {
      // The bitmap is accepted only if reading stopped at or before the record's start plus its
      // size in bytes. For example, start 100 and 40 words give a limit of 180.
      brush.setSource(bitmap);
    } else {
      // Rewinds to the bitmap start so the pattern reader sees the same bytes the bitmap reader
      // tried.
      binaryRecordReader.getBaseStream().seek(position, 0);
      brush.setSource(new PatternBitmapReader().read(binaryRecordReader));
    }
    recordArr[0] = brush;
    return true;
  }

  /**
   * Any runtime failure rewinds the stream to position and returns null, which sends the caller to
   * the fallback.
   */
  private Bitmap tryReadBitmap(BinaryRecordReader binaryRecordReader,
      int position, int size) {
    try {
      return (Bitmap) new BitmapReader(position, size)
          .read(binaryRecordReader);
    } catch (RuntimeException e) {
      binaryRecordReader.getBaseStream().seek(position, 0);
      return null;
    }
  }
}
