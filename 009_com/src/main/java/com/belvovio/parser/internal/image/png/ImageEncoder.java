/*
 * Encodes an image as a PNG byte stream. An instance keeps an ImageHeader with color type, size
 * and flags, and writeImage turns that header into PngOptions and hands itself as the ImageSource
 * to the static write. write builds a second header from the options and the source. It then
 * emits, in order, the PNG signature, a MetaRecord, a palette for indexed color, optional
 * resolution, transparency and color-key records, the pixel rows through the interlace classes,
 * and a closing HeaderRecord. Every constructor installs a header through initialize,
 * onBufferReady can later replace it, and all getters read whichever header is current.
 */
package com.belvovio.parser.internal.image.png;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.drawing2.ColorModel2;
import com.belvovio.parser.internal.drawing2.ColorModelInfo;
import com.belvovio.parser.internal.drawing2.ImageSource;
import com.belvovio.parser.internal.drawing2.PixelFormat;
import com.belvovio.parser.internal.drawing2.ProcessorBase;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.exceptions.ChainedParseException;
import com.belvovio.parser.internal.thirdparty.imaging.engine.formats.errors.StreamClosedException;
import com.belvovio.parser.internal.png.interlace.InterlaceAssembler;
import com.belvovio.parser.internal.png.interlace.InterlaceDispatcher;
import com.belvovio.parser.internal.core.base.engine.imaging.numerics.NumericConverter;
import com.belvovio.parser.internal.components.graphics.engine.imaging.options.PngOptions;
import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.c.a.e.i.records.ArrayRecord;
import com.belvovio.parser.internal.c.a.e.i.records.HeaderRecord;
import com.belvovio.parser.internal.c.a.e.i.records.IntRecord;
import com.belvovio.parser.internal.c.a.e.i.records.ListRecord;
import com.belvovio.parser.internal.c.a.e.i.records.MetaRecord;
import com.belvovio.parser.internal.c.a.e.i.records.Record;
import com.belvovio.parser.internal.c.a.e.i.records.RgbRecord;
import com.belvovio.parser.internal.c.a.e.i.records.SingleValueRecord;
import com.belvovio.parser.internal.c.a.e.i.records.TimedRecord;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.GrayscaleAlphaWriter;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.GrayscaleWriter;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.IndexedWriter;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.RgbWriter;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.RgbaWriter;
import com.belvovio.parser.internal.core.base.engine.imaging.rowwriters.RowWriter;
import com.belvovio.parser.internal.codec.jpeg.reader.PngSignature;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ImageEncoder extends ProcessorBase
{
	/**
	 * The current header, shared by the getters and writeImage; onBufferReady replaces it as a
	 * whole.
	 */
	private ImageHeader header;

	/**
	 * Defaults to PNG color type 2, truecolor RGB without alpha.
	 */
	public ImageEncoder(int width, int height)
	{
		this(width, height, 2);
	}

	public ImageEncoder(int width, int height, int colorType)
	{
		initialize(width, height, colorType);
	}
	
	@Override
	public int getDataLength()
	{
		// Reports the header's data length, which initialize sets to the height and processRows
		// may overwrite; the long is narrowed to int.
		return NumericConverter.toInt(getHeader().getDataLength(), 10);
	}

	@Override
	public PixelFormat getPixelFormat()
	{
		// Maps the PNG color type codes: 0 gray, 2 RGB, 3 palette index, 4 gray with alpha, 6
		// RGBA. Any other code, including one passed to a constructor, throws here rather than at
		// construction.
		switch (getHeader().getColorType())
		{
			case 0:
				return PixelFormat.createGrayscale();
			case 2:
				return PixelFormat.createRgb24BppAlternate();
			case 3:
				return PixelFormat.createRgbIndexed8Bpp();
			case 4:
				return PixelFormat.createGrayscaleAlpha16Bpp();
			case 6:
				return PixelFormat.createRgba32Bpp();
		}
		
		throw new ArgumentOutOfRangeException2();
	}

	@Override
	public int getStride()
	{
		// Reports the header's stride, which initialize sets to the width.
		return NumericConverter.toInt(getHeader().getStride(), 10);
	}

	@Override
	public boolean isTransparent()
	{
		// The transparency and color-key accessors delegate straight to the current header, so
		// write reads back whatever was set here.
		return header.isTransparent();
	}

	@Override
	public void setTransparent(boolean value)
	{
		header.setTransparent(value);
	}

	@Override
	public int getBackgroundColor()
	{
		return header.getBackgroundColor();
	}

	@Override
	public boolean isColorKeyed()
	{
		return header.isColorKeyed();
	}

	@Override
	public int getColorKey()
	{
		return header.getColorKey();
	}

	ImageHeader getHeader()
	{
		return header;
	}

	public void onBufferReady(ImageHeader header)
	{
		// Swaps in the given header and pushes its palette to the base class; a fresh ImageHeader
		// has no palette, so the base then gets null.
		this.header = header;
		setPalette(this.header.getPalette());
	}

	private void applyHeader(ImageHeader header)
	{
		onBufferReady(header);
	}
	
	@Override
	protected void writeImage(ByteStream stream)
	{
		// Options are rebuilt from the current header on each call, so header changes made after
		// construction reach the output.
		PngOptions options = new PngOptions();
		options.setColorType(getHeader().getColorType());
		if (getHeader().isResolutionSet())
		{
			// Resolution is passed only when flagged, because the header built in write marks
			// resolution as set exactly when a resource is present.
			options.setResource(new ColorModel2(getHeader().getHorizontalResolution(), getHeader()
					.getVerticalResolution()));
		}

		// The header's alpha flag carries the interlace setting: ImageHeader(PngOptions) stores 1
		// for interlaced and 0 otherwise, and it is read back here.
		options.setInterlaced(NumericConverter.toInt(getHeader().getAlphaFlag(), 6) == 1);
		// Passes this as the source, so write pulls stride, data length and transparency data back
		// through the overridden getters.
		write(stream, this, options);
	}

	@Override
	protected void processRows(int colorType, int colorKey)
	{
		// Stores the second argument as the data length and the first as the stride, which
		// getDataLength and getStride then return.
		getHeader().setDataLength(NumericConverter.normalize(colorKey, 9));
		getHeader().setStride(NumericConverter.normalize(colorType, 9));
	}

	private void initialize(int width, int height, int colorType)
	{
		// Height is checked before width, so when both are non-positive the height message is the
		// one thrown.
		if (height <= 0)
		{
			throw new StreamClosedException("The height should be positive.");
		}

		if (width <= 0)
		{
			throw new StreamClosedException("The width should be positive.");
		}

		// Installs a blank header first so the setters below have a target.
		onBufferReady(new ImageHeader());
		getHeader().setColorType(colorType);
		getHeader().setDataLength(NumericConverter.normalize(height, 9));
		getHeader().setStride(NumericConverter.normalize(width, 9));
		// Bit depth is fixed at 8 whatever the color type.
		getHeader().setBitDepth((byte) 8);
		// Runs onBufferReady again on the filled header so the base class sees its palette, which
		// is still null here.
		applyHeader(getHeader());
	}
	
	public static void write(ByteStream stream, ImageSource source, PngOptions options)
	{
		// The options are checked before the header is built or any byte is written.
		options.validateColorType();
		// This header is separate from any encoder's own header; color type, size, resolution,
		// interlace, palette and bit depth come from the options.
		ImageHeader header = new ImageHeader(options);
		header.setTransparent(source.isTransparent());
		// Background color and color key are copied only when their flags are set; otherwise they
		// stay 0.
		if (header.isTransparent())
		{
			header.setBackgroundColor(source.getBackgroundColor());
		}

		header.setColorKeyed(source.isColorKeyed());
		if (header.isColorKeyed())
		{
			header.setColorKey(source.getColorKey());
		}

		// Stride and data length come from the source, not from the options.
		header.setStride(NumericConverter.normalize(source.getStride(), 9));
		header.setDataLength(NumericConverter.normalize(source.getDataLength(), 9));

		BigEndianWriter writer = new BigEndianWriter(stream);
		byte[] data = PngSignature.getSignature();
		// The PNG signature must precede every record, so it is written first and raw.
		writer.writeRange(data, 0, data.length);
		new MetaRecord(header).writeTo(writer);
		// Indexed color needs a palette record; writePalette throws when none is set, after the
		// signature and MetaRecord are already in the stream.
		if (header.getColorType() == 3)
		{
			writePalette(writer, header);
		}

		if (header.isResolutionSet())
		{
			TimedRecord s = new TimedRecord();
			// Converts dots per inch to dots per metre.
			double inchPerMeter = 39.3701;
			s
					.setStartTime(NumericConverter.toInt(header.getHorizontalResolution() * inchPerMeter, 14));
			s.setEndTime(NumericConverter.toInt(header.getVerticalResolution() * inchPerMeter, 14));
			s.setFlags(1);
			s.writeTo(writer);
		}

		// A transparency record is produced only for gray, RGB and indexed types; types 4 and 6
		// carry alpha in the pixels and get none.
		if (header.isTransparent() && (header.getColorType() == 0 || header.getColorType() == 2
				|| header.getColorType() == 3))
		{
			ArrayRecord s = new ArrayRecord();
			byte[] alphaData = null;
			int bgColor = header.getBackgroundColor();
			// Splits the background color into red, green and blue from bits 16 to 23, 8 to 15 and
			// 0 to 7.
			byte r = NumericConverter.toByte((bgColor >> 16) & 0xFF, 9);
			byte g = NumericConverter.toByte((bgColor >> 8) & 0xFF, 9);
			byte b = NumericConverter.toByte(bgColor & 0xFF, 9);
			if (header.getColorType() == 0)
			{
				// Gray: one two-byte sample with high byte 0 and low byte the channel average;
				// background 0x102030 gives (16+32+48)/3 = 32, so {0, 32}.
				alphaData = new byte[2];
				alphaData[0] = 0;
				alphaData[1] = NumericConverter.toByte((NumericConverter.toInt(r, 6)
						+ NumericConverter.toInt(g, 6) + NumericConverter.toInt(b, 6)) / 3, 9);
			}

			if (header.getColorType() == 2)
			{
				// RGB: three two-byte samples whose high bytes keep Java's default 0 and whose low
				// bytes hold one channel each.
				alphaData = new byte[6];
				alphaData[1] = r;
				alphaData[3] = g;
				alphaData[5] = b;
			}

			if (header.getColorType() == 3)
			{
				// Without a palette, one byte holding the low 8 bits of the background color; with
				// one, one byte per entry taken from bits 24 to 31 of each component id.
				if (header.getPalette() == null)
				{
					alphaData = new byte[1];
					alphaData[0] = (byte)header.getBackgroundColor();
				}
				else
				{
					int[] colorPalette = header.getPalette().getComponentIds();
					alphaData = new byte[colorPalette.length];
					for (int i = 0; i < colorPalette.length; i++)
					{
						alphaData[i] = (byte) ((colorPalette[i] >> 24) & 0xFF);
					}
				}
			}

			s.setData(alphaData);
			s.writeTo(writer);
		}

		if (header.isColorKeyed())
		{
			// The record type depends on the color type; the switch builds it and it is written
			// once afterwards.
			Record s = null;
			switch (header.getColorType())
			{
				case 0:
				case 4:
				{
					IntRecord r = new IntRecord();
					int key = header.getColorKey();
					// Gray types store the channel average as a short: key 0x0A141E gives
					// (10+20+30)/3 = 20.
					r.setValue(NumericConverter
							.toShort((((key >> 16) & 0xFF) + ((key >> 8) & 0xFF) + (key & 0xFF)) / 3, 9));
					s = r;
					break;
				}
				case 2:
				case 6:
				{
					RgbRecord r = new RgbRecord();
					// RGB types pass the packed key unchanged.
					r.setValue(header.getColorKey());
					s = r;
					break;
				}
				case 3:
				{
					SingleValueRecord r = new SingleValueRecord();
					ScanState palette = header.getPalette();
					if (palette == null)
					{
						throw new ChainedParseException(InternalStrings.Empty, new StreamClosedException(
								"You need to specify color palette."));
					}

					// Indexed color stores what the palette's getBlockWidth returns for the key; a
					// missing palette throws after earlier records have been written.
					r.setValue(palette.getBlockWidth(header.getColorKey()));
					s = r;
					break;
				}
				default:
				{
					// Any other color type throws here, with the preceding records already in the
					// stream.
					throw new ArgumentOutOfRangeException2();
				}
			}

			s.writeTo(writer);
		}

		// Pixel data precedes the HeaderRecord that ends the output.
		writeImageData(writer, source, header);
		new HeaderRecord().writeTo(writer);
	}

	private static void writePalette(BigEndianWriter stream, ImageHeader header)
	{
		ScanState palette = header.getPalette();
		if (palette == null)
		{
			throw new ChainedParseException(InternalStrings.Empty, new StreamClosedException(
					"You need to specify color palette."));
		}

		new ListRecord(palette).writeTo(stream);
	}

	private static void writeImageData(BigEndianWriter stream, ImageSource source, ImageHeader header)
	{
		// Both branches feed rows through an InterlaceAssembler into this dispatcher, which wraps
		// the stream.
		InterlaceDispatcher writer = new InterlaceDispatcher(stream, header);
		// Buffer-backed sources are converted in one region call toward a target ColorModelInfo;
		// other sources push rows through a RowWriter chosen by color type.
		if (source.isBufferBacked())
		{
			ColorModelInfo info = new ColorModelInfo();
			switch (header.getColorType())
			{
				case 0:
				{
					info.setPixelFormat(PixelFormat.createGrayscale());
					break;
				}
				case 2:
				{
					info.setPixelFormat(PixelFormat.createRgb24BppAlternate());
					break;
				}
				case 3:
				{
					info.setPixelFormat(PixelFormat.createRgbIndexed8Bpp());
					info.setPalette(header.getPalette());
					break;
				}
				case 4:
				{
					info.setPixelFormat(PixelFormat.createGrayscaleAlpha16Bpp());
					break;
				}
				case 6:
				{
					info.setPixelFormat(PixelFormat.createRgba32Bpp());
					break;
				}
				default:
				{
					throw new ArgumentOutOfRangeException2();
				}
			}
			
			// The source's color model, bit depth and palette then overwrite the matching fields,
			// so for type 3 the palette set above is replaced by the source's.
			info.setColorModel(source.getColorModelInfo().getColorModel());
			info.setBitDepth(source.getColorModelInfo().getBitDepth());
			info.setPalette(source.getColorModelInfo().getPalette());
			// Multiplying before dividing keeps precision: stride 10 with a 4-bit format gives 40
			// / 8 = 5, where dividing first would give 0.
			info.setStride(source.getStride() * info.getPixelFormat().getBitsPerPixel() / 8);
			InterlaceAssembler transformer = new InterlaceAssembler(header, writer);
			source.processRegion(source.getTarget().getBounds(), info, transformer);
		}
		else
		{
			InterlaceAssembler transformer = new InterlaceAssembler(header, writer);
			RowWriter rowWriter;
			switch (header.getColorType())
			{
				case 0:
				{
					rowWriter = new GrayscaleWriter(transformer);
					break;
				}
				case 2:
				{
					rowWriter = new RgbWriter(transformer);
					break;
				}
				case 3:
				{
					// The indexed writer alone also receives the header palette.
					rowWriter = new IndexedWriter(transformer, header.getPalette());
					break;
				}
				case 4:
				{
					rowWriter = new GrayscaleAlphaWriter(transformer);
					break;
				}
				case 6:
				{
					rowWriter = new RgbaWriter(transformer);
					break;
				}
				default:
				{
					throw new ArgumentOutOfRangeException2();
				}
			}
			
			// Processes the source's full target bounds.
			source.processRegion(source.getTarget().getBounds(), rowWriter);
		}

		// Released after either branch, before write appends the closing record.
		writer.release();
	}
}
