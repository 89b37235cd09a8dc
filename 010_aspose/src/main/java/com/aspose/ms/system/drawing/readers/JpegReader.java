/*
 * Scans a JPEG stream marker by marker up to its first SOF0, SOF1 or SOF2 frame header and builds
 * a JpegWriter frame from it. parseImage drives the scan. readMarker peeks at each marker without
 * consuming it, and each segment handler must leave the stream on the byte after its segment so
 * the next peek lands on a marker. APP14 data seen before the frame header can override the color
 * format chosen from the component count. The Exif tags, JFIF header and comment found are
 * attached to the result.
 */
package com.aspose.ms.system.drawing.readers;

import com.aspose.ms.palette.Frame;
import com.aspose.ms.palette.PixelFormat;
import com.aspose.ms.palette.ProgressAdapter;
import com.aspose.ms.palette.RasterOptions;
import com.aspose.ms.palette.SubStream;
import com.aspose.ms.palette.TransparencySpec;
import com.aspose.ms.pbdb106a0.pf4dd765c.metadata.TiffTagCache;
import com.aspose.ms.jpeg.codec.AdobeMarker;
import com.aspose.ms.jpeg.codec.FrameHeader;
import com.aspose.ms.jpeg.codec.FrameState;
import com.aspose.ms.jpeg.codec.IccProfileWriter;
import com.aspose.ms.jpeg.codec.JfifHeader;
import com.aspose.ms.jpeg.codec.JpegCodecAdapter;
import com.aspose.ms.jpeg.codec.JpegStream;
import com.aspose.ms.jpeg.codec.JpegWriter;
import com.aspose.ms.imaging.codec.jpeg.codec.decoder.ImageTileDecoder;
import com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pf4dd765c.jpeg.JpegMarker;
import com.aspose.ms.lang.common.io.converters.binary.ArrayBinaryStream;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.ms.system.drawing.options.ImageInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.NotOverriddenException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class JpegReader implements ProgressAdapter
{
	private JfifHeader frame;

	/**
	 Reads the JPEG image.
	
	 @param stream The source stream.
	 @param options Transparency specification structure.
	 @return Raster image.
	 */
	@Override
	public Frame read(SubStream stream, TransparencySpec options)
	{
		return parseImage(stream, options);
	}

	/**
	 Reads the marker.
	
	 @param source The source.
	 @return Single byte marker value.
	 */
	public static byte readMarker(SubStream source)
	{
		int s;
		byte b;
		// Reads the two candidate marker bytes and then steps back over both, so skipSegment and
		// readExif still see the marker at the current position.
		s = source.readByte3();
		b = (byte)source.readByte3();
		source.seek(-2, 1);
		// Yields the second byte only when the first is 0xFF, the second is not, and the second is
		// a defined JpegMarker; otherwise 255, which as a signed byte is -1 and falls into
		// parseImage's skip case. Example: bytes FF E1 give b = -31, the APP1 case.
		return (byte)(s == 255 && ((b & 0xFF) != 255) && EnumBase.isDefined(ValueConverter.getTypeInfo(JpegMarker.class), b) ? (b & 0xFF) : 255);
	}

	/**
	 Reads the exif.
	
	 @param source The source.
	 @return Tiff tag cache collection.
	 */
	public static TiffTagCache readExif(SubStream source)
	{
		int len;
		// Consumes the marker bytes, so start points at the 16-bit big-endian length; that length
		// counts itself, so start + len is the first byte past the segment.
		source.readBuffer(new byte[2]);
		long start;
		start = source.getPosition();
		len = (source.readByte3() << 8) | source.readByte3();
		byte[] header;
		header = new byte[6];
		source.readRaw(header, 0, header.length);
		// Only the first four of the six header bytes are compared; a non-Exif APP1 is skipped and
		// gives null.
		if (!StringHelper.isEqual(CodePageEncoding.getUtf8Encoding().getString(header, 0, 4), "Exif"))
		{
			source.seek(start + (len & 0xFFFF), 0);
			return null;
		}
		BinaryStream exifStream;
		TiffTagCache tags;
		// Runtime failures in the TIFF parsing are absorbed, and every exit path reseeks to the
		// segment end so the marker scan resumes in step.
		try
		{
			exifStream = TiffReader.readExifHeader(source.getBaseStream());
			tags = TiffReader.readMetadata(exifStream);
		}
		catch (RuntimeException e)
		{
			source.seek(start + (len & 0xFFFF), 0);
			return null;
		}
		if (tags != null)
		{
			tags.modified = ValueConverter.isInstanceOf(exifStream, ArrayBinaryStream.class);
			source.seek(start + (len & 0xFFFF), 0);
			return tags;
		}
		source.seek(start + (len & 0xFFFF), 0);
		return null;
	}

	/**
	 Returns a value indicating whether the specified source is jpeg header.
	
	 @param source The source.
	 @return <code>true</code> if the specified source is jpeg header; otherwise, <code>false</code>.
	 */
	public static boolean isJpegHeader(SubStream source)
	{
		int t;
		int m;
		// Consumes both bytes, so a successful check leaves the stream just past the SOI marker FF
		// D8, where the marker scan begins.
		t = source.readByte3();
		m = source.readByte3();
		return t == 255 && m == 216;
	}

	/**
	 Parses the image.
	
	 @param stream The stream.
	 @param options The options.
	 @return Returns jpeg image object.
	 */
	public static JpegWriter parseImage(SubStream stream, TransparencySpec options)
	{
		JpegWriter result;
		result = null;
		FrameHeader header;
		ImageTileDecoder decoder;
		TiffTagCache exif;
		JfifHeader jfif;
		AdobeMarker adobe;
		boolean exifDone;
		boolean jfifDone;
		boolean done;
		IccProfileWriter iccProfileWriter;
		char[] nativeBuffer;
		int stretch;
		PixelFormat format;

		jfif = null;
		adobe = null;
		exifDone = false;
		jfifDone = false;
		done = false;
		iccProfileWriter = new IccProfileWriter();
		nativeBuffer = null;
		// Defaults that stay when no rule below matches and no APP14 transform applies, for
		// example two components, or three without one keyed 0.
		stretch = 2;
		format = PixelFormat.rgb();
		// Rewinds because the header check and the marker scan assume the stream starts at the SOI
		// bytes.
		stream.seek(0, 0);

		final JpegStream _jpegstream = new JpegStream(stream.getBaseStream());
		if (!isJpegHeader(stream))
		{
			throw new NotOverriddenException();
		}
		decoder = new ImageTileDecoder();
		decoder.setState(new FrameState(_jpegstream));
		if (ValueConverter.isInstanceOf(options, ImageInfo.class))
		{
			decoder.getState().setImageInfo(ValueConverter.cast(options, ImageInfo.class));
		}
		decoder.getState().setIccProfile(iccProfileWriter.getOutput());
		decoder.setLength(_jpegstream.getPosition());
		exif = null;
		// The loop ends after an SOF0, SOF1 or SOF2 header or at the end of the stream, and reaching
		// EOI first throws.
		while (!done && stream.getPosition() < stream.getLength())
		{
			// Marker bytes are compared as signed values (0xE1 is -31 and so on).
			switch (readMarker(stream))
			{
				// APP1
				case -31:
				{
					try
					{
						if (!exifDone)
						{
							exif = readExif(stream);
						}
						else
						{
							skipSegment(stream);
						}
					}
					catch (RuntimeException e)
					{
						// An unreadable APP1 segment is ignored.
					}
					finally
					{
						// Set in finally, so a failed or non-Exif APP1 leaves exifDone false and a
						// later APP1 is tried; once tags are found, later APP1 segments are
						// skipped.
						exifDone = exif != null;
					}
					break;
				}
				// APP14
				case -18:
				{
					// Only an APP14 seen before the frame header can change the format, since the
					// loop stops at SOF.
					adobe = AdobeMarker.read(stream);
					break;
				}
				// EOI
				case -39:
				{
					throw new IllegalArgumentException("Cannot parse file");
				}
				// SOS
				case -38:
				{
					throw new IllegalArgumentException("Cannot parse file");
				}
				// APP0
				case -32:
				{
					if (jfifDone == false)
					{
						jfif = JfifHeader.readJfifHeader(stream);
						jfifDone = true;
					}
					else
					{
						skipSegment(stream);
					}
					break;
				}
				// APP2
				case -30:
				{
					iccProfileWriter.readIccSegment(stream);
					break;
				}
				// APP15 and 0xFF
				case -17: case -1:
				{
					skipSegment(stream);
					break;
				}
				// SOF0, SOF1, SOF2
				case -64: case -63: case -62:
				{
					header = FrameHeader.read(_jpegstream);
					if (header.getComponents().size() == 1)
					{
						stretch = 0;
						format = PixelFormat.gray();
					}
					else
					{
						// Three components count as YCbCr only when one is keyed 0; otherwise the
						// RGB defaults stay.
						if (header.getComponents().size() == 3 && header.getComponents().containsKey(0))
						{
							stretch = 1;
							format = PixelFormat.ycbcr();
						}
						else
						{
							if (header.getComponents().size() == 4)
							{
								stretch = 3;
								format = PixelFormat.cmyk();
							}
						}
					}
					if (adobe != null)
					{
						// A known Adobe transform overrides the component-based choice: 1 forces
						// RGB, 2 YCCK, and 0 picks YCbCr or CMYK by the same key-0 test. Example:
						// four components give CMYK, but with transform 2 they become stretch 4
						// and YCCK.
						switch (adobe.getTransform())
						{
							case 1:
							{
								stretch = 2;
								format = PixelFormat.rgb();
								break;
							}
							case 2:
							{
								stretch = 4;
								format = PixelFormat.ycck();
								break;
							}
							case 0:
							{
								if (header.getComponents().size() == 3 && header.getComponents().containsKey(0))
								{
									stretch = 1;
									format = PixelFormat.ycbcr();
								}
								else
								{
									stretch = 3;
									format = PixelFormat.cmyk();
								}
								break;
							}
						}
					}
					decoder.setPosition(stretch);
					decoder.setHeader(new RasterOptions());
					decoder.getHeader().setColorSpace(null);
					decoder.getHeader().setCompression(0);
					decoder.getHeader().setPalette(null);
					decoder.getHeader().setHeight((header.getPrecision() & 0xFF) * header.getComponents().size() * (header.getQTableId() & 0xFFFF));
					decoder.getHeader().setFormat(format);
					result = new JpegWriter(header.getQTableId() & 0xFFFF, header.getRestartCount() & 0xFFFF, stretch, new JpegCodecAdapter(decoder), header);
					done = true;
					break;
				}
				// COM
				case -2:
				{
					// Skips the marker bytes. The length includes its own two bytes, hence the
					// subtraction, and each payload byte is widened to a char with no charset
					// decoding. A later COM segment replaces the buffer.
					stream.seek(2, 1);
					int len;
					len = (stream.readByte3() << 8) | stream.readByte3();
					len -= 2;
					nativeBuffer = new char[len & 0xFFFF];

					for (int i = 0; i < (len & 0xFFFF);i++)
					{
						nativeBuffer[i] = (char)stream.readByte3();
					}
					break;
				}
				default:
				{
					skipSegment(stream);
					break;
				}
			}
		}
		if (result == null)
		{
			throw new IllegalArgumentException("Cannot parse file");
		}
		// The JFIF header, Exif tags and comment buffer may each be null when their segment was
		// absent or unreadable.
		result.setResolution(jfif);
		result.setExifData(exif);
		result.setNativeBuffer(nativeBuffer);
		return result;
	}

	/**
	 Gets the frame.
	
	 @return Jpeg image.
	 */
	protected JfifHeader getFrame()
	{
		return frame;
	}

	/**
	 Sets the frame.
	
	 @param value Jpeg image.
	 */
	protected void setFrame(JfifHeader value)
	{
		frame = value;
	}

	/**
	 Skips the segment.
	
	 @param stream The stream.
	 */
	public static void skipSegment(SubStream stream)
	{
		int len;
		// Steps over the marker bytes, reads the length, masks it to 16 bits and subtracts the two
		// length bytes it counts. Example: FF E0 00 10 gives len 16, so 14 payload bytes are
		// skipped and the stream lands on the next marker.
		stream.seek(2, 1);
		len = (stream.readByte3() << 8) | stream.readByte3();
		len &= 0xFFFF;
		len -= 2;

		stream.seek(len, 1);
	}
}
