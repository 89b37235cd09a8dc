/*
 * Plays the records of a 16-bit metafile by reading them from the header's stream, starting at the
 * header's offset. Each record starts with a 4-byte size, counted in 16-bit words, and a 2-byte
 * code. dispatchRecord chooses a reader method by code. That method reads its parameters through
 * recordStream, then changes the state or matrix, adds an object record, or passes geometry, text
 * or bitmap bytes to handler. After each record the stream is moved to the record's declared end,
 * so a method that reads fewer bytes than the record holds cannot throw the next record out of
 * line. Playback stops at code 0, at a size too small to hold the header, or at the end of the
 * stream.
 */
package com.aspose.slides.metafile.records;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.SymbolFontUtil;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.Region;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class MetafileRecordPlayer extends MetafilePlayer 
{
	/**
	 * Bytes in each record header: a 4-byte word count and a 2-byte code. A record of size 5 words
	 * is 10 bytes, which leaves 10 - 6 = 4 data bytes.
	 */
	private static final int HEADER_SIZE = 6;
	/**
	 * Created anew by each playRecord call and shared by all the read methods; it is null until
	 * playRecord runs.
	 */
	private RecordReader recordStream;

	@Override
	protected void playRecord() 
	{
		SeekableStream stream = getHeader().getStream();
		stream.setPosition(getHeader().getOffset());
		recordStream = new RecordReader(stream);

		while (stream.getPosition() < stream.getLength()) 
		{
			// The size counts the whole record, header included, in 16-bit words. The code is
			// masked to an unsigned value.
			int size = recordStream.readInt();
			int code = recordStream.readUnsignedShort() & 0xffff;
			// Marks where the data starts, so the record's end can be worked out from here.
			int position = (int)stream.getPosition();
			int dataSize = (size * 2) - HEADER_SIZE;
			// A size below 3 words cannot hold the header, so playback stops rather than seek
			// backwards.
			if (dataSize < 0)
				break;
			boolean cont = dispatchRecord(code, dataSize);
			if (!cont) 
				break;

			// Realigns to the declared end, whatever the dispatched method consumed. This also
			// skips records whose code has no case.
			int next = position + dataSize;
			if (stream.getPosition() != next) 
			{
				stream.setPosition(next);
			}
		}
	}

	/**
	 * Returns false only for code 0. Every other code, known or not, returns true. The size is the
	 * record's data length in bytes, and only the bitmap records use it.
	 */
	protected boolean dispatchRecord(int code, int size)
	{
		switch (code) 
		{
			case 0: // EOF
				return false;
				
			case 0x001e: // SaveDC
				pushState();
				break;

			case 0x00f7: // CreatePalette
				createPalette();
				break;
				
			case 0x0102: // SetBkMode
				setBkMode(recordStream.readShort());
				break;
				
			case 0x0103: // SetMapMode
				setMapMode(recordStream.readShort());
				break;
				
			case 0x0104: // SetROP2
				setRop2();
				break;

			case 0x0106: // SetPolyFillMode
				setPolyFillMode();
				break;
				
			case 0x0108: // SetTextCharExtra
				setTextCharExtra();
				break;
				
			case 0x0127: // RestoreDC
				popState();
				break;
				
			case 0x012A: // InvertRegion
				invertRegion();
				break;
				
			case 0x012B: // PaintRegion
				paintRegion();
				break;
				
			case 0x012C: // SelectClipRegion
				drawPolylineRecord();
				break;

			case 0x012D: // SelectObject
				selectObject(recordStream.readUnsignedShort() & 0xffff);
				break;
				
			case 0x012E: // SetTextAlign
				setTextAlign(recordStream.readUnsignedShort() & 0xffff);
				break;
				
			case 0x0142: // DIBCreatePatternBrush
				dibCreatePatternBrush();
				break;
				
			case 0x01f0: // DeleteObject
				deleteObject(recordStream.readUnsignedShort() & 0xffff);
				break;
				
			case 0x01f9: // CreatePatternBrush
				createPatternBrush();
				break;
				
			case 0x0201: // SetBkColor
				setBkColor(recordStream.readColor());
				break;
				
			case 0x0209: // SetTextColor
				setTextColor(recordStream.readColor());
				break;

			case 0x020b: // SetWindowOrg
				setWindowOrg(recordStream.readPoint().copy());
				break;
				
			case 0x020c: // SetWindowExt
				setWindowExt(recordStream.readOffset().copy());
				break;
				
			case 0x020d: // SetViewportOrg
				setViewportOrg(recordStream.readPoint().copy());
				break;
				
			case 0x020e: // SetViewportExt
				setViewportExt(recordStream.readOffset().copy());
				break;
				
			case 0x020f: // OffsetWindowOrg
				offsetWindowOrg();
				break;
				
			case 0x0211: // OffsetViewportOrg
				offsetViewportOrg();
				break;
				
			case 0x0213: // LineTo
				lineTo(recordStream.readPoint().copy());
				break;
				
			case 0x0214: // MoveTo
				moveTo(recordStream.readPoint().copy());
				break;
				
			case 0x0220: // OffsetClipRgn
				offsetClipRgn(recordStream.readOffset().copy());
				break;

			case 0x0228: // FillRegion
				fillRegion();
				break;

			case 0x02FA: // CreatePenIndirect
				createPenIndirect();
				break;

			case 0x02FB: // CreateFontIndirect
				createFontIndirect();
				break;

			case 0x02FC: // CreateBrushIndirect
				createBrushIndirect();
				break;

			case 0x0324: // Polygon
				polygon();
				break;

			case 0x0325: // Polyline
				polyline();
				break;

			case 0x0410: // ScaleWindowExt
				// The current window extent is scaled by the four shorts that scaleExtent reads,
				// and the result becomes the new window extent.
				setWindowExt(scaleExtent(getState().getWindow().getWindowExtent().copy()).copy());
				break;

			case 0x0412: // ScaleViewportExt
				// Same scaling as ScaleWindowExt, but it starts from the matrix extent and applies
				// the result as the viewport extent.
				applyViewportExt(scaleExtent(getMatrix().getExtent().copy()).copy());
				break;
				
			case 0x0415: // ExcludeClipRect
				excludeClipRect(recordStream.readRectReversed().copy());
				break;
				
			case 0x0416: // IntersectClipRect
				intersectClipRect(recordStream.readRectReversed().copy());
				break;
				
			case 0x0418: // Ellipse
				ellipse();
				break;
				
			case 0x041B: // Rectangle
				rectangle(recordStream.readRectReversed().copy());
				break;

			case 0x041F: // SetPixel
				setPixel();
				break;

			case 0x0429: // FrameRegion
				frameRegion();
				break;
				
			case 0x0521: // TextOut
				textOut();
				break;

			case 0x0538: // PolyPolygon
				polyPolygon();
				break;

			case 0x061C: // RoundRect
				roundRect();
				break;
				
			case 0x061D: // PatBlt
				patBlt();
				break;
				
			case 0x0626: // Escape
				escape();
				break;

			case 0x06FF: // CreateRegion
				createRegion();
				break;
				
			case 0x0817: // Arc
				arc();
				break;
				
			case 0x081A: // Pie
				pie();
				break;
				
			case 0x0830: // Chord
				chord();
				break;
				
			case 0x0940: // DIBBitBlt
				dibBitBlt(size);
				break;

			case 0x0A32: // ExtTextOut
				extTextOut();
				break;
				
			case 0x0B41: // DIBStretchBlt
				dibStretchBlt(size);
				break;
				
			case 0x0F43: // StretchDIB
				stretchDib(size);
				break;

			default:
				break;
		}	
		
		return true;
	}

	/**
	 * Reads a region object index and a brush object index. The cast throws ClassCastException if
	 * the index resolves to a record that is not a RegionRecord.
	 */
	private void fillRegion() 
	{
		int recordIndex = recordStream.readUnsignedShort() & 0xffff;
		int objectIndex = recordStream.readUnsignedShort() & 0xffff;

		RegionRecord region = (RegionRecord)getRecordWriter().create(recordIndex);
		handler.paintShape(region, null, getState().getObject(objectIndex));
	}

	/**
	 * One short between the object index and the value passed to Pen is read and ignored. The
	 * region is then painted with that pen and no fill.
	 */
	private void frameRegion() 
	{
		int recordIndex = recordStream.readUnsignedShort() & 0xffff;
		int objectIndex = recordStream.readUnsignedShort() & 0xffff;
		recordStream.readShort();
		short algor = recordStream.readShort();

		Pen pen = new Pen(getState().getObject(objectIndex), algor);
		RegionRecord region = (RegionRecord)getRecordWriter().create(recordIndex);
		handler.paintShape(region, pen, null);
	}

	private void invertRegion() 
	{
		int recordIndex = recordStream.readUnsignedShort() & 0xffff;
		RegionRecord region = (RegionRecord)getRecordWriter().create(recordIndex);
		handler.paintShape(region, new Pen(Color2.ARGB_FF000000), null);
	}

	private void paintRegion() 
	{
		int recordIndex = recordStream.readUnsignedShort() & 0xffff;
		RegionRecord region = (RegionRecord)getRecordWriter().create(recordIndex);
		handler.paintShape(region, null, getState().getBrush());
	}

	/**
	 * Adds the offset to the current window origin, so (10,20) plus (5,-5) gives (15,15).
	 * applyState runs afterwards so the new origin takes effect.
	 */
	private void offsetWindowOrg() 
	{
		PointF origin = getState().getWindow().getWindowOrigin().copy();
		PointF offset = recordStream.readPoint().copy();
		getState().setOriginPoint(new PointF(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
		getState().applyState();
	}

	/**
	 * Offsets the matrix translation instead of the window origin, then reapplies the state.
	 */
	private void offsetViewportOrg() 
	{
		PointF origin = getMatrix().getTranslation().copy();
		PointF offset = recordStream.readPoint().copy();
		translate(new PointF(origin.getX() + offset.getX(), origin.getY() + offset.getY()));
		getState().applyState();
	}
	/**
	 * Consumes four shorts in the order xNum, yNum, xDen, yDen. Width is multiplied by yDen/xDen
	 * and height by yNum/xNum, so width 100 with yDen 2 and xDen 4 gives 50. Only xNum or xDen
	 * equal to zero throws.
	 */
	private SizeF scaleExtent(SizeF size) 
	{
		short xNum = recordStream.readShort();
		short yNum = recordStream.readShort();
		short xDen = recordStream.readShort();
		short yDen = recordStream.readShort();
		if (xNum == 0 || xDen == 0) 
		{
			throw new ApplicationException("Invalid scale values.");
		}
		return new SizeF(
			size.getWidth() * yDen / xDen,
			size.getHeight() * yNum / xNum);
	}

	/**
	 * Adds a new PenRecord without reading any payload. playRecord's reposition then skips the
	 * palette data.
	 */
	private void createPalette() 
	{
		addRecord(new PenRecord());
	}

	private void createRegion() 
	{
		RegionRecord region = new RegionRecord();
		region.read(recordStream);
		addRecord(region);
	}

	private void createPenIndirect() 
	{
		PenRecord pen = new PenRecord();
		pen.read(recordStream);
		addRecord(pen);
	}

	private void createBrushIndirect() 
	{
		BrushRecord brush = new BrushRecord();
		brush.read(recordStream);
		addRecord(brush);
	}

	private void createFontIndirect() 
	{
		FontRecord font = new FontRecord();
		font.read(recordStream);
		addRecord(font);
	}

	private void createPatternBrush() 
	{
		BrushRecord brush = new BrushRecord();
		brush.readIndexed(recordStream);
		addRecord(brush);
	}

	/**
	 * Skips a leading 4-byte value before the brush reads its data with readByIndex.
	 */
	private void dibCreatePatternBrush() 
	{
		recordStream.readInt();
		BrushRecord brush = new BrushRecord();
		brush.readByIndex(recordStream);
		addRecord(brush);
	}

	private void setPolyFillMode() 
	{
		getState().selectObject(recordStream.readUnsignedShort() & 0xffff);
	}

	private void setRop2() 
	{
		getState().setDrawMode(recordStream.readUnsignedShort() & 0xffff);
	}

	private void setTextCharExtra() 
	{
		short value = recordStream.readShort();
		getState().setMode(value);
	}

	/**
	 * Reads a byte count and the string. It then skips one pad byte if the position is odd, so the
	 * point is read from a 16-bit boundary. For example, 5 bytes read from an even position leave
	 * it odd, so one byte is skipped.
	 */
	private void textOut() 
	{
		String text = readString(recordStream.readUnsignedShort() & 0xffff);
		if (BinaryUtils.isOdd(recordStream.getStream().getPosition()))
		{
			recordStream.getStream().setPosition(recordStream.getStream().getPosition() + 1L);
		}

		PointF point = recordStream.readPoint().copy();
		handler.drawText(point.copy(), text);
	}

	/**
	 * If either bit 0x0002 or bit 0x0004 of options is set, a rectangle is read; otherwise it
	 * stays empty. Non-empty text is drawn at the point. With no text, the rectangle goes to
	 * setTextRect only when bit 0x0002 is set. Options 0x0004 with length 0 read the rectangle and
	 * then do nothing.
	 */
	private void extTextOut() 
	{
		PointF point = recordStream.readPoint().copy();
		int length = recordStream.readUnsignedShort() & 0xffff;
		short options = recordStream.readShort();
		RectangleF rect = RectangleF.Empty.copy();
		if ((options & 0x0006) != 0) 
		{
			recordStream.readRect().copyTo(rect);
		}
				
		if (length != 0) 
		{
			String text = readString(length);
			handler.drawText(point.copy(), text);
		}
		else if ((options & 0x0002) != 0) 
		{
			handler.setTextRect(rect.copy());
		}
	}

	/**
	 * Uses the current font: charset 2 or a symbol face name maps each byte through toSymbolChar.
	 * Any other font decodes the bytes with its own encoding. The 0xff mask turns bytes above 0x7f
	 * into chars 128–255 rather than sign-extended values.
	 */
	private String readString(int length) 
	{
		byte[] bytes = recordStream.readBytes(length);

		if (getState().getFont().getCharset() != 2 &&
			!SymbolFontUtil.isSymbolFont(getState().getFont().getFaceName()))
		{
			return getState().getFont().getEncoding().getString(bytes);
		}
		else 
		{
			TextBuilder builder = new TextBuilder();
			for (byte chr : bytes)
			{
				builder.append(SymbolFontUtil.toSymbolChar((char)(chr & 0xff)));
			}
			return builder.toString();
		}
	}

	/**
	 * Reads the color before the point, in that order, and passes both to handler.setTextColor.
	 */
	private void setPixel() 
	{
		Color2 color = recordStream.readColor();
		PointF point = recordStream.readPoint().copy();
		handler.setTextColor(point.copy(), color);
	}

	private void polyline() 
	{
		handler.setBackground(recordStream.readPointArray());
	}

	private void polygon() 
	{
		handler.setPolyFillMode(recordStream.readPointArray());
	}

	private void polyPolygon() 
	{
		handler.setStretchMode(recordStream.readPointGroups());
	}

	private void arc() 
	{
		PointF point1 = recordStream.readPoint().copy();
		PointF point2 = recordStream.readPoint().copy();
		RectangleF rect = recordStream.readRectReversed().copy();
		handler.drawBitmap(rect.copy(), point1.copy(), point2.copy());
	}

	private void ellipse() 
	{
		handler.setMapMode(recordStream.readRectReversed().copy());
	}

	private void pie() 
	{
		PointF point1 = recordStream.readPoint().copy();
		PointF point2 = recordStream.readPoint().copy();
		RectangleF rect = recordStream.readRectReversed().copy();
		handler.drawBitBlt(rect.copy(), point2.copy(), point1.copy());
	}

	private void chord() 
	{
		PointF point1 = recordStream.readPoint().copy();
		PointF point2 = recordStream.readPoint().copy();
		RectangleF rect = recordStream.readRectReversed().copy();
		handler.drawStretchBlt(rect.copy(), point2.copy(), point1.copy());
	}

	/**
	 * The corner size comes before the rectangle in the record.
	 */
	private void roundRect() 
	{
		SizeF size = recordStream.readOffset().copy();
		RectangleF rect = recordStream.readRectReversed().copy();
		handler.drawPolygon(rect.copy(), size.copy());
	}
	/**
	 * Skips three 16-bit fields, then passes the data size minus the 22 bytes of fixed fields as
	 * the bitmap length. A data size of 122 leaves 100 bytes for the bitmap.
	 */
	private void stretchDib(int size) 
	{
		recordStream.readUnsignedShort();
		recordStream.readUnsignedShort();
		recordStream.readUnsignedShort();
		drawWithBrush(size - 22);
	}

	/**
	 * Like stretchDib but with two skipped fields, so 20 fixed bytes are subtracted.
	 */
	private void dibStretchBlt(int size) 
	{
		recordStream.readUnsignedShort();
		recordStream.readUnsignedShort();
		drawWithBrush(size - 20);
	}

	private void drawWithBrush(int size) 
	{
		RectangleF rect1 = recordStream.readRectSwapped().copy();
		RectangleF rect2 = recordStream.readRectSwapped().copy();

		drawBitmapBytes(size, rect1.copy(), rect2.copy());
	}

	/**
	 * A non-positive size reads and draws nothing; playRecord's reposition still skips the record.
	 */
	private void drawBitmapBytes(int size, RectangleF rect1, RectangleF rect2) 
	{
		if (size > 0) 
		{
			byte[] bytes = ImageCodec.buildBmp(recordStream, size);
			handler.drawBitmapData(rect1.copy(), rect2.copy(), bytes);
		}
	}

	/**
	 * isValidRecordSize picks the branch. Any size other than 18 data bytes takes the bitmap
	 * branch. In that branch the source rectangle uses the second short read as its x and the
	 * first as its y, and the bitmap length is the data size minus 16. A size of exactly 18 takes
	 * the other branch, where only function 0x00F00021 reaches drawEllipse.
	 */
	private void dibBitBlt(int size) 
	{
		final int prefix = 16;
		if (MetafileRecordPlayer.isValidRecordSize(size, 0x0940)) 
		{
			recordStream.readInt();
			float x = recordStream.readUnsignedShort() & 0xffff;
			float y = recordStream.readUnsignedShort() & 0xffff;
			RectangleF rect = recordStream.readRectSwapped().copy();
			drawBitmapBytes(
				size - prefix,
				new RectangleF(y, x, rect.getWidth(), rect.getHeight()).copy(),
				rect.copy());
		}
		else 
		{
			int function = recordStream.readInt();
			recordStream.readUnsignedShort();
			recordStream.readUnsignedShort();
			recordStream.readUnsignedShort();
			RectangleF rect = recordStream.readRectSwapped().copy();

			switch (function) 
			{
				case 0x00F00021:
					handler.drawEllipse(rect.copy());
					break;
			}
		}
	}

	private void escape() 
	{
		recordStream.readShort();
		int index = recordStream.readUnsignedShort() & 0xffff;
		// The rest of the escape payload is skipped.
	}

	/**
	 * Skips a 4-byte value, then passes the rectangle to handler.drawEllipse.
	 */
	private void patBlt() 
	{
		recordStream.readInt();
		RectangleF rect = recordStream.readRectSwapped().copy();
		handler.drawEllipse(rect.copy());
	}

	/**
	 * Any object that is not a RegionRecord sets the clip region from the current matrix. A region
	 * record with rectangles builds the region from the first and unions in the rest, so three
	 * rectangles give one set and two unions. An empty rectangle list leaves the region unchanged.
	 */
	private void drawPolylineRecord() 
	{
		int index = recordStream.readUnsignedShort() & 0xffff;
		MetafileRecord rec = getRecordWriter().create(index);

		if (!(rec instanceof RegionRecord)) 
		{
			getState().setRegion(new Region(getMatrix().copy()));
		}
		else 
		{
			List<RectangleF> rects = ((RegionRecord)rec).getRects();
			if (rects.size() > 0) 
			{
				getState().setRegion(new Region(rects.get_Item(0).copy()));
				for (int i = 1; i < rects.size(); i++) 
				{
					getState().getRegion().unionRectF(rects.get_Item(i).copy());
				}
			}
		}
	}

	/**
	 * Returns null before playRecord has run.
	 */
	protected RecordReader getRecordStream() 
	{
		return recordStream;
	}

	/**
	 * Converts the data size back to a word count and compares it with the count taken from the
	 * code's high byte plus 3. For 0x0940 that is 9 + 3 = 12 words, and 18 data bytes give (18 +
	 * 6) / 2 = 12, so the result is false. Any other size returns true.
	 */
	private static boolean isValidRecordSize(int size, int code) 
	{
		return (((size + HEADER_SIZE) / 2) != ((code >> 8) + 3));
	}
}
