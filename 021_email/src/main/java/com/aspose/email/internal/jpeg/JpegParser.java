/*
 * Parses the marker segments at the head of a JPEG stream up to the start of scan and builds a
 * JpegImage from what it finds. readImage calls readSegments, which checks the FF D8 signature and
 * then loops over markers: APP0 gives the JFIF header, APP1 the EXIF data through readExif, APP2
 * the ICC profile, APP14 the Adobe header, COM the comment, and an SOF0, SOF1 or SOF2 frame header
 * fixes size, colour space and decoder settings. Segments it does not use are skipped by their
 * length field, other SOF types are rejected, and the loop stops at SOS. The colour space is
 * chosen when the frame header is met, so JFIF and Adobe segments affect it only if they come
 * before it.
 */
package com.aspose.email.internal.jpeg;

import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.imaging.ByteReader;
import com.aspose.email.internal.imaging.ColorSpace;
import com.aspose.email.internal.imaging.ImageDefaults;
import com.aspose.email.internal.options.ImageOptions;
import com.aspose.email.internal.imaging.ImageResult;
import com.aspose.email.internal.imaging.SamplingSettings;
import com.aspose.email.internal.parsing.ParseCause;
import com.aspose.email.internal.parsing.ParseException;
import com.aspose.email.internal.jpegreader.JpegReaderContext;
import com.aspose.email.internal.jpeg2.AdobeHeader;
import com.aspose.email.internal.jpeg2.FrameDecoder;
import com.aspose.email.internal.jpeg2.FrameHeader;
import com.aspose.email.internal.jpeg2.IccProfileReader;
import com.aspose.email.internal.jpeg2.JfifHeader;
import com.aspose.email.internal.jpeg2.JpegImage;
import com.aspose.email.internal.jpeg2.JpegScanReader;
import com.aspose.email.internal.jpeg2.StreamSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.exif.ExifContainer;
import com.aspose.email.internal.exif.ExifMetadata;
import com.aspose.email.internal.options.ColorOptions;
import com.aspose.email.internal.buffers.MemoryBuffer;
import com.aspose.email.internal.lang.ObjectConverter;
import com.aspose.email.internal.tiff.TiffWriter;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

public class JpegParser {

	/**
	 * Reads the length that follows an APP1 marker, copies the payload into a memory stream, then
	 * decodes the first six bytes and parses the rest as EXIF only if that text starts with
	 * "Exif". Returns null when the prefix differs or parsing throws a RuntimeException, but a
	 * stream that runs short still throws ParseException.
	 */
	public static TiffWriter readExif(JpegScanReader scanReader) {
		byte[] buffer;
		int[] read = new int[1];
		scanReader.readUInt16(read);
		// The segment length includes its own two bytes
		int dataSize = (int) read[0];
		dataSize -= 2;
		checkSegmentSize(dataSize);

		MemoryStream ms = new MemoryStream();

		int toRead = dataSize;

		// Each read asks for at most the bytes still owed; a 100-byte payload read as 60 and then
		// 40 writes both chunks and ends with toRead at 0.
		buffer = new byte[dataSize];
		while (toRead > 0) {
			if (!scanReader.hasData()) {
				throw new ParseException("Cannot parse file.",
						new ParseCause("Not enough data in stream."));
			}

			int readCount = scanReader.readBytes(buffer, toRead);
			// Without this check a reader that reports data but returns nothing would loop
			// forever.
			if (readCount <= 0) {
				throw new ParseException("Cannot parse file.",
						new ParseCause("Not enough data in stream."));
			}
			ms.write(buffer, 0, readCount);
			toRead -= readCount;
		}

		// Rewinds so the prefix check reads from the payload start; ExifReader then receives the
		// stream six bytes in.
		ms.seek(0L, 0);

		byte[] data = new byte[6];
		ms.read(data, 0, data.length);
		String header = ByteEncoding.getDefault().decode(data, 0, data.length);

		if (StringHelper.startsWith(header, "Exif")) {
			try {
				ExifContainer exif = ExifReader.readContainer(ms);
				TiffWriter writer = ExifReader.toTiffWriter(exif);

				// Record whether the container carries EXIF metadata
				writer.hasExifMetadata = ObjectConverter.isOfType(exif, ExifMetadata.class);
				return writer;
			} catch (RuntimeException e) {
				// Failed to read exif =(
			}
		}

		return null;
	}

	/**
	 * Consumes the first two bytes, so callers must seek to the start first, and the reader is
	 * left just after the SOI marker.
	 */
	public static boolean isJpeg(ByteReader reader) {
		// Jpeg starts with FF D8
		int first = reader.readByte();
		int second = reader.readByte();

		return first == 0xff && second == 0xd8;
	}

	/**
	 * Reads the image and returns instance of the image loaded from stream.
	 * 
	 * @param reader
	 *            Reader.
	 * @param _params
	 *            Option arguments.
	 * @return Image.
	 */
	public static JpegImage readImage(ByteReader reader, ImageOptions _params) {
		JpegData jpeg = readSegments(reader, _params);

		JpegImage image = new JpegImage(jpeg.getWidth(), jpeg.getHeight(), jpeg.getColorSpace(),
				jpeg.getFrameDecoder());
		image.setPreview(jpeg.getMetadataStream());
		image.setThumbnail(jpeg.getTrailerStream());
		// The image is built around the decoder, so the decoder's link back to the image can only
		// be set afterwards.
		jpeg.getFrameDecoder().setImage(image);
		image.setHeaderInfo(jpeg.getJfif());
		image.setExif(jpeg.getExif());
		image.setComment(jpeg.getComment());
		return image;
	}

	public static JpegData readSegments(ByteReader reader, ImageOptions _params) {
		JpegData data = new JpegData();
		IccProfileReader iccProfileCtx = new IccProfileReader();

		// Seeking to 0 lets the signature check work whatever the reader's current position.
		reader.seek(0L, 0);
		if (!isJpeg(reader)) {
			throw new ParseException("Cannot parse file.", new ParseCause("Not a jpeg data."));
		}

		JpegReaderContext ctx = new JpegReaderContext();
		ctx.setStreamSource(new StreamSource(reader));
		// Colour options are handed to the image here and also override colour detection when the
		// frame header is read.
		if (ObjectConverter.isOfType(_params, ColorOptions.class)) {
			ctx.getImage().setColorOptions(ObjectConverter.cast(_params, ColorOptions.class));
		}
		// The profile is attached before any APP2 segment is read; later APP2 segments feed the
		// same IccProfileReader.
		ctx.getImage().setIccProfile(iccProfileCtx.getProfile());
		ctx.setStream(reader.getStream());

		TiffWriter exif = null;
		JfifHeader jfifData = null;
		AdobeHeader adobeHeader = null;

		boolean hasExif = false;
		boolean hasJfif = false;
		boolean end = false;

		char[] comments = null;

		while (!end) {
			// Markers arrive as signed bytes, so 0xC0 is -64, 0xDA is -38 and 0xFE is -2, matching
			// the case labels.
			byte marker = ctx.getImage().getScanReader().readMarker();

			switch (marker) {
			case -64:
/* SOF0 Baseline */
			case -63:
/* SOF1 Extended sequential */
			case -62:
/* SOF2 Progressive */ {
				// SOF2 is read with id 0xC2, while SOF0 and SOF1 are both read as 0xC0.
				byte id = marker == -62 ? (byte) 0xc2 : (byte) 0xc0;

				FrameHeader frameHeader = FrameHeader.read(ctx.getImage().getScanReader(), id);
				data.setFrameHeader(frameHeader);
				int colorSpaceEnum;
				// Colour model maps 0 to 0, 1 to 3, 4 to 2, 2 to 4, 3 to 5, and any other value to
				// 1.
				if (ObjectConverter.isOfType(_params, ColorOptions.class)) {
					// If param is specified
					switch (ObjectConverter.cast(_params, ColorOptions.class).getColorModel()) {
					case 0:
						colorSpaceEnum = 0;
						break;
					case 1:
						colorSpaceEnum = 3;
						break;
					case 4:
						colorSpaceEnum = 2;
						break;
					case 2:
						colorSpaceEnum = 4;
						break;
					case 3:
						colorSpaceEnum = 5;
						break;
					default:
						colorSpaceEnum = 1;
						break;
					}
				} else {
					colorSpaceEnum = pickColorSpace(frameHeader, adobeHeader, jfifData);
				}
				ColorSpace colorSpace = null;
				// Convert to our own
				switch (colorSpaceEnum) {
				case 0:
					colorSpace = ColorSpace.getGrayscale();
					break;
				case 1:
					colorSpaceEnum = 1;
					colorSpace = ColorSpace.getRgb();
					break;
				case 2:
					colorSpaceEnum = 1;
					colorSpace = ColorSpace.getRgb();
					break;
				case 3:
					colorSpace = ColorSpace.getYCbCr();
					break;
				case 4:
					colorSpace = ColorSpace.getCmyk();
					break;
				case 5:
					colorSpace = ColorSpace.getYcck();
					break;
				default:
					throw new ArgumentOutOfRangeException();
				}

				data.setColorSpace(colorSpaceEnum);
				ctx.setColorModel(colorSpaceEnum);
				ctx.setSamplingSettings(new SamplingSettings());
				// Clears tables and the restart interval so each frame header starts from fresh
				// decoder settings.
				ctx.getFrameDecoder().setQuantizationTable(null);
				ctx.getFrameDecoder().setRestartInterval(0);
				ctx.getFrameDecoder().setHuffmanTable(null);
				// Data length is precision times components times width; 8-bit precision, 3
				// components and width 640 give 15360.
				ctx.getFrameDecoder().setDataLength((frameHeader.getPrecision() & 0xFF)
						* frameHeader.getComponents().length * (frameHeader.getWidth() & 0xFFFF));
				ctx.getFrameDecoder().setColorSpace(colorSpace);
				ctx.getImage().setFrameHeader(frameHeader);

				data.setWidth((frameHeader.getWidth() & 0xffff));
				data.setHeight((frameHeader.getHeight() & 0xffff));
				data.setFrameDecoder(new FrameDecoder(ctx));

				// A non-empty trailer stream is rewound and moved into the metadata buffer, and a
				// default trailer takes its place.
				if (ctx.getImage().getTrailerStream().getLength() > 0L) {
					ctx.getImage().getTrailerStream().seek(0L, 0);
					data.setMetadataStream(new MemoryBuffer(ctx.getImage().getTrailerStream()));
					data.setTrailerStream(ImageDefaults.createTrailerStream());
				}
				break;
			}
			// The remaining SOF markers (0xC3, 0xC5 to 0xC7, 0xC9 to 0xCB, 0xCD to 0xCF) are
			// rejected outright.
			case -61:
			case -59:
			case -58:
			case -57:
			case -55:
			case -54:
			case -53:
			case -51:
			case -50:
			case -49:
			{
				// Not supported yet
				throw new NotSupportedException(
						StringHelper.format("Format {0} is not supported", new Object[] { marker }));
			}
			// Reaching EOI before SOS means there is no scan data to decode.
			case -39:
				throw new ParseException("Cannot parse file.", new ParseCause("Not enough data in stream."));
			// Start of scan: header parsing ends
			case -38: {
				end = true;
				break;
			}
			case -32:
/* APP0 */ {
				// Application data: the JFIF header is taken from the first APP0 segment.
				if (!hasJfif) {
					jfifData = JfifHeader.read(ctx.getImage().getScanReader());
					hasJfif = true;
				} else {
					skipSegment(ctx.getImage().getScanReader());
				}
				break;
			}
			// hasExif is taken from the result in finally, so an APP1 that yields no EXIF lets a
			// later APP1 be tried, and only the first readable one is kept.
			case -31:
/* APP1 */ {
				try {
					if (!hasExif) {
						exif = readExif(ctx.getImage().getScanReader());
					} else {
						skipSegment(ctx.getImage().getScanReader());
					}
				} catch (RuntimeException rte) {
					// Failed to read exif =(
				} finally {
					hasExif = exif != null;
				}

				break;
			}
			case -30:
/* APP2 */ {
				// Every APP2 segment goes to the same ICC reader.
				iccProfileCtx.readSegment(ctx.getImage().getScanReader());
				break;
			}
			case -18:
/* APP14 */ {
				// A later APP14 replaces an earlier Adobe header.
				adobeHeader = AdobeHeader.read(ctx.getImage().getScanReader());
				break;
			}
			case -17:
/* APP15 */ {
				skipSegment(ctx.getImage().getScanReader());
				break;
			}
			// Each byte becomes one char with no text decoding, and a later COM segment replaces
			// an earlier one.
			case -2 /*COM*/: {
				int[] read = new int[1];
				ctx.getImage().getScanReader().readUInt16(read);
				int dataSize = (int) read[0];
				dataSize -= 2;
				checkSegmentSize(dataSize);
				comments = new char[dataSize];
				for (int i = 0; i < dataSize; i++) {
					int[] b = new int[1];
					ctx.getImage().getScanReader().readByte(b);
					comments[i] = (char) b[0];
				}
				break;
			}
			case -1: {
				skipSegment(ctx.getImage().getScanReader());
				break;
			}
			default:
				skipSegment(ctx.getImage().getScanReader());
				break;
			}
		}

		data.setJfif(jfifData);
		data.setExif(exif);
		data.setComment(StringHelper.fromChars(comments));

		return data;
	}

	/**
	 * The length field counts its own two bytes, so a length of 2 skips nothing and anything below
	 * 2 is rejected.
	 */
	public static void skipSegment(JpegScanReader reader) {
		int[] read = new int[1];
		reader.readUInt16(read);
		int dataSize = (int) read[0] - 2;
		checkSegmentSize(dataSize);
		reader.skip(dataSize);
	}

	/**
	 * Only negative sizes fail; a zero-length payload is allowed.
	 */
	private static void checkSegmentSize(int dataSize) {
		if (dataSize < 0) {
			throw new ParseException("Cannot parse file.", new ParseCause("Invalid segment length."));
		}
	}

	/**
	 * Instance entry point that simply delegates to readImage.
	 */
	public ImageResult createImage(ByteReader reader, ImageOptions _params) {
		return readImage(reader, _params);
	}

	/*
	 * Returns one of colorspaces based on information from Jfif/Adobe segments:
	 * 0 grayscale, 1 and 2 RGB, 3 YCbCr, 4 CMYK, 5 YCCK.
	 */
	private static int pickColorSpace(FrameHeader frame, AdobeHeader adobe, JfifHeader jfif) {
		int colorModel;

		switch (frame.getComponents().length) // Components
		{
		case 3: // YCbCr
		{
			// A JFIF header takes precedence over any Adobe header or component ids.
			if (jfif != null) {
				// Jfif present. Means colorspace is always YCbCr.
				colorModel = 3;
			} else if (adobe != null) {
				// Adobe flags the colorspace
				int cspace = (int) adobe.getTransform();

				// Adobe transform 0 means the data is stored untransformed, so three components
				// are RGB.
				if (cspace == 0) {
					colorModel = 1;
				} else {
					colorModel = 3;
				}
			} else {
				// Without JFIF or Adobe data, component ids 'R', 'G', 'B' mark RGB (code 2); any
				// other ids mean YCbCr.
				if ((frame.getComponents()[0].getId() & 0xFF) == 'R'
						&& (frame.getComponents()[1].getId() & 0xFF) == 'G'
						&& (frame.getComponents()[2].getId() & 0xFF) == 'B') {
					colorModel = 2;
				} else {
					colorModel = 3;
				}
			}
			break;
		}
		case 4: {
			if (adobe != null) {
				// Transform 0 gives CMYK, while 2 and any other value give YCCK.
				switch (adobe.getTransform()) {
				case 0: // no transform => CMYK
					colorModel = 4;
					break;
				case 2: // YCCK
				default: // Unknown
					colorModel = 5;
					break;
				}
			} else {
				/*
				 * Without an Adobe segment, 4 components are treated as CMYK.
				 */
				colorModel = 4;
			}
			break;
		}
		case 1: // Y
		{
			colorModel = 0;
			break;
		}
		// Component counts other than 1, 3 or 4 are rejected.
		default:
			throw new NotSupportedException("Following jpeg colorspace is not supported yet.");
		}
		return colorModel;
	}
}
