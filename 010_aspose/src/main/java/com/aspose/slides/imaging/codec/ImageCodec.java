/*
 * Identifies image bytes by their signatures, reads pixel size and resolution from each format's
 * header, builds BMP and metafile byte streams, and rasterizes images to PNG. The format codes
 * that detectFormat returns (0–8) feed readInfoByType, toExtension and isVectorType, and
 * typeFromExtension maps file names onto the same codes. Most probes and readers wrap the array in
 * their own MemoryStream and dispose it in finally. Calls therefore share no state beyond the
 * static mExtensions list and the dpi constants. renderDefault gets a resolution through readInfo,
 * then renderToSize picks a bitmap size below the isTooLarge limit and encodes it as PNG.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.binaryio.BitOps;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.UnitConverter;
import com.aspose.slides.metafile.records.MetafileHeader;
import com.aspose.slides.metafile.records.WmfPlaceableHeader;
import com.aspose.slides.metafile.records.WmfViewportInfo;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.platform.system.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.platform.system.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.platform.system.fileio.BinaryWriter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

import java.awt.geom.Dimension2D;

/**
 * Holds only static members, and the private constructor blocks instances.
 */
public class ImageCodec
{

	private ImageCodec()
	{
	}

	// Format codes: 0 unknown, 1 EMF, 2 WMF, 3 PICT, 4 JPEG, 5 PNG, 6 BMP, 7 GIF, 8 TIFF.
	public static int detectFormat(byte[] imageBytes)
	{
		try 
		{
			// Null or empty input is reported as unknown before any probe wraps the array in a
			// stream.
			if (imageBytes == null || ArrayUtil.wrap(imageBytes).getLength() == 0)
			{
				return 0;
			}
			try 
			{
				// The first probe that matches wins, so the order settles overlaps. Bytes that
				// pass both isBmp and isPict, whose test looks only at bytes 10 to 13, come back
				// as 6.
				if (isWmfStandard(imageBytes))
				{
					return 2;
				}
				if (isWmfPlaceable(imageBytes))
				{
					return 2;
				}
				if (isEmf(imageBytes))
				{
					return 1;
				}
				if (isJpeg(imageBytes))
				{
					return 4;
				}
				if (isPng(imageBytes))
				{
					return 5;
				}
				if (isBmp(imageBytes))
				{
					return 6;
				}
				if (isPict(imageBytes))
				{
					return 3;
				}
				if (isGif(imageBytes))
				{
					return 7;
				}
				if (isTiff(imageBytes))
				{
					return 8;
				}
				return 0;
			}
			catch (ParseException e)
			{
				return 0;
			}
		}
		catch (ParseException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Reverses the codes listed above detectFormat. Code 4 gives "jpeg" and 8 gives "tif", while 0
	 * or any unlisted value throws.
	 */
	public static String toExtension(int value)
	{
		switch (value)
		{
			case 6:
			{
				return "bmp";
			}
			case 1:
			{
				return "emf";
			}
			case 4:
			{
				return "jpeg";
			}
			case 5:
			{
				return "png";
			}
			case 2:
			{
				return "wmf";
			}
			case 3:
			{
				return "pict";
			}
			case 7:
			{
				return "gif";
			}
			case 8:
			{
				return "tif";
			}
			default:
			{
				throw new ApplicationException("Cannot convert image type to string.");
			}
		}
	}

	/**
	 * Indexes 0–10 are the extensions used by typeFromExtension, and 11–13 are PNG chunk types
	 * used by readPngInfo. Both switches depend on these positions, so inserting or reordering
	 * entries breaks both. The chunk names fall through to the default in typeFromExtension and
	 * yield 0.
	 */
	private static final DrawingElementNames mExtensions = new DrawingElementNames(
	"bmp", "emf", "jpg", "jpeg", "png", "wmf", "pict", "pct", "gif", "tif", "tiff",
	"IHDR", "pHYs", "IEND");

	public static int typeFromExtension(String filePath)
	{
		String ext = PathUtils.getExtension(filePath);
		// No extension means unknown (0).
		if (!BinaryUtils.isNotEmpty(ext))
		{
			return 0;
		}
		// Drops the first character of the extension, the leading dot, then lowercases it. For
		// example "photo.JPG" becomes "jpg", which is index 2 and type 4. The aliases jpeg, pct
		// and tiff map to the same codes as jpg, pict and tif.
		switch (mExtensions.indexOf(StringUtils.toLowerCase(StringUtils.substring(ext, 1))))
		{
			case 0:
			{
				return 6;
			}
			case 1:
			{
				return 1;
			}
			case 2:
			case 3:
			{
				return 4;
			}
			case 4:
			{
				return 5;
			}
			case 5:
			{
				return 2;
			}
			case 6:
			case 7:
			{
				return 3;
			}
			case 8:
			{
				return 7;
			}
			case 9:
			case 10:
			{
				return 8;
			}
			default:
			{
				return 0;
			}
		}
	}

	public static ImageSize readInfo(byte[] imageBytes)
	{
		// Detection and reading both scan the same array, so the bytes are examined twice.
		return readInfoByType(imageBytes, detectFormat(imageBytes));
	}

	public static ImageSize readInfoByType(byte[] imageBytes, int type)
	{
		try
		{
			switch (type)
			{
				case 1:
				{
					return readEmfInfo(imageBytes);
				}
				case 2:
				{
					return readWmfInfo(imageBytes);
				}
				case 3:
				{
					return readPictInfo(imageBytes);
				}
				case 4:
				{
					return readJpegInfo(imageBytes);
				}
				case 5:
				{
					return readPngInfo(imageBytes);
				}
				case 6:
				{
					return readBmpInfo(imageBytes);
				}
				case 7:
				{
					return readGifInfo(imageBytes);
				}
				case 8:
				{
					return readTiffInfo(imageBytes);
				}
				default:
				{
					// Unknown codes, 0 included, get a placeholder size of 100 by 100 at
					// defaultDpi.
					return ImageSize.of(100, 100, defaultDpi, defaultDpi);
				}
			}
		}
		catch (ParseException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static boolean isTiff(byte[] img)
	{
		return TiffPageReader.isTiff(img);
	}

	public static boolean isJpeg(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try
		{
			BinaryReader br = new BinaryReader(ms);
			// The first two bytes are read as one little-endian word, so the signature appears
			// byte-swapped in the constant. Nothing after it is checked.
			if ((br.readUShort() & 0xFFFF & 0xFFFFFFFFL) != 0xD8FF)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isPng(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader br = new BinaryReader(ms);
			// The eight-byte signature is compared as two little-endian 32-bit words.
			if ((br.readUInt() & 0xFFFFFFFFL) != 0x474e5089)
			{
				return false;
			}
			if ((br.readUInt() & 0xFFFFFFFFL) != 0xa1a0a0d)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isBmp(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader br = new BinaryReader(ms);
			if ((br.readUShort() & 0xFFFF & 0xFFFFFFFFL) != 0x4d42)
			{
				return false;
			}
			// The fields after the signature are file size, a reserved word and the pixel data
			// offset, all little-endian.
			long size = br.readUInt();
			br.readUInt();
			long bmof = br.readUInt();
			// A file size of 0 is accepted; otherwise the data offset must not lie past the
			// declared size.
			if ((size & 0xFFFFFFFFL) != 0 && (bmof & 0xFFFFFFFFL) > (size & 0xFFFFFFFFL))
			{
				return false;
			}
			long bcinfheadersize = 12;
			long bcinfncellipow2 = 16;
			long dibh = br.readUInt();
			// A 12-byte DIB header is the older layout, whose two 16-bit dimensions are skipped as
			// one 32-bit read. Any other header must be at least 16 bytes and holds two 32-bit
			// dimensions.
			boolean isOld = dibh == bcinfheadersize;
			if (!isOld && (dibh & 0xFFFFFFFFL) < bcinfncellipow2)
			{
				return false;
			}
			if (isOld)
			{
				br.readUInt();
			}
			else
			{
				br.readInt();
				br.readInt();
			}
			// The plane count must be 1 and the bit depth one of 1, 4, 8, 16, 24 or 32.
			if ((br.readUShort() & 0xFFFF & 0xFFFFFFFFL) != 1)
			{
				return false;
			}
			long bpp = br.readUShort() & 0xFFFF;
			if ((bpp & 0xFFFFFFFFL) != 1 && (bpp & 0xFFFFFFFFL) != 4 && (bpp & 0xFFFFFFFFL) != 8 && (bpp & 0xFFFFFFFFL) != 16 && (bpp & 0xFFFFFFFFL) != 24 && (bpp & 0xFFFFFFFFL) != 32)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isGif(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader br = new BinaryReader(ms);
			// Only the low three bytes of the first little-endian int are compared; the fourth
			// byte is masked out.
			return ((br.readInt() & 0xFFFFFF)) == 4606279;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isPict(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);
			r.readUShort();
			r.readUShort();
			r.readUShort();
			r.readUShort();
			r.readUShort();
			// After skipping ten bytes, the word is byte-swapped so it compares as big-endian. One
			// value matches outright; the other matches only when the next big-endian word also
			// matches.
			int s = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;
			if (s == 273)
			{
				return true;
			}
			else if (s == 17)
			{
				s = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;
				if (s == 767)
				{
					return true;
				}
			}
			return false;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isDibHeader(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);
			// Only the low 16 bits of the first field are compared with 40, the info-header size
			// that buildBmpWithOffset and wrapBitmapAsEmf rely on.
			long hs = r.readUShort() & 0xFFFF;
			if ((hs & 0xFFFFFFFFL) != 40)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isWmfStandard(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);
			// Walks the standard metafile header: type 0 or 1 and a header size of 9 words. It
			// then skips version, file size, object count and largest record, and requires a
			// member count of 0.
			short ty = r.readShort();
			if (ty != 0 && ty != 1)
			{
				return false;
			}
			short hs = r.readShort();
			if (hs != 9)
			{
				return false;
			}
			r.readShort();
			r.readInt();
			r.readShort();
			r.readInt();
			if (r.readShort() != 0)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isWmfPlaceable(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);
			// The placeable key is compared as one little-endian 32-bit value, and the handle word
			// after it must be 0.
			if ((r.readUInt() & 0xFFFFFFFFL) != 0x9AC6CDD7L)
			{
				return false;
			}
			if (r.readShort() != 0)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isWmf(byte[] img)
	{
		return isWmfStandard(img) || isWmfPlaceable(img);
	}

	public static boolean isEmf(byte[] img)
	{
		Trace.assertTrue(img != null);
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);
			// The first record type must be 1, and the header signature sits at byte 40.
			long l = r.readUInt() & 0xFFFFFFFFL;
			if (l != 1)
			{
				return false;
			}
			r.getStream().setPosition(40);
			l = r.readUInt() & 0xFFFFFFFFL;
			if (l != 0x464D4520)
			{
				return false;
			}
			return true;
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static boolean isVectorType(int type)
	{
		return type == 2 || type == 1;
	}

	public static boolean isVectorImage(byte[] img)
	{
		return isVectorType(detectFormat(img));
	}

	// Returns 0 when not EMF, 3 for plain EMF, 4 and 5 for the two EMF+ variants.
	public static int detectEmfKind(byte[] source)
	{
		if (isEmf(source))
		{
			MemoryStream ms = new MemoryStream(source);
			try
			{
				BinaryReader r = new BinaryReader(ms);
				r.readUInt();
				// The second header field is the header record's byte length, so seeking to it
				// lands on the first record after the header.
				long h = r.readUInt();
				r.getStream().setPosition(h);
				long l = r.readUInt() & 0xFFFFFFFFL;
				// Only a record of type 0x46 can carry the marker; any other first record gives
				// plain kind 3.
				if (l != 0x46)
				{
					return 3;
				}
				// Skips the record's size and data-size fields, then reads the identifier that
				// marks embedded records.
				r.readInt();
				r.readInt();
				l = r.readInt();
				if ((l & 0xFFFFFFFFL) == 0x2B464D45)
				{
					l = r.readUShort() & 0xFFFF;
					// The embedded record must have type 0x4001. Bit 0 of its flags word then
					// picks 5 when set and 4 when clear.
					if (l != 0x004001)
					{
						return 3;
					}
					l = r.readUShort() & 0xFFFF;
					if ((l & 0xFFFFFFFFL & 1) == 1)
					{
						return 5;
					}
					else
					{
						return 4;
					}
				}
				return 3;
			}
			finally 
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}
		return 0;
	}

	public static int detectVectorKind(byte[] img)
	{
		Trace.assertTrue(img != null);
		// Kinds are 1 for a standard WMF and 2 for a placeable WMF; otherwise detectEmfKind
		// supplies 0, 3, 4 or 5.
		if (isWmfStandard(img))
		{
			return 1;
		}
		else if (isWmfPlaceable(img))
		{
			return 2;
		}
		else
		{
			return detectEmfKind(img);
		}
	}

	public static int detectStream(SeekableStream s)
	{
		// Rewinds the stream and examines at most its first 512 bytes.
		s.setPosition(0);
		return detectVectorKind(BinaryUtils.peekBytes(s, 0x200));
	}

	public static byte[] buildBmp(BinaryReader r, int remainingBytes)
	{
		// Expects the reader to sit on a DIB info header, with remainingBytes covering header,
		// palette and pixels. The header is parsed only to learn the palette size, and the stream
		// is then rewound to copy everything.
		int startFrom = (int) r.getStream().getPosition();
		BmpInfoHeader info = new BmpInfoHeader();
		info.readFrom(r);
		r.getStream().setPosition(startFrom);
		byte[] fullBytes = new byte[14 + remainingBytes];
		MemoryStream ms = new MemoryStream(fullBytes);
		try 
		{
			BinaryWriter w = new BinaryWriter(ms);
			BmpFileHeader header = new BmpFileHeader();
			header.fileSize = 14 + remainingBytes;
			// 54 is the 14-byte file header plus a 40-byte info header, so pixels are assumed to
			// follow the palette directly.
			header.dataOffset = 54 + info.getPaletteByteCount();
			header.writeTo(w);
			w.flush();
			r.readInto(fullBytes, 14, remainingBytes);
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		return fullBytes;
	}

	/**
	 * Rebuilds a file from an info header whose pixels begin offset bytes after it. The result is
	 * the file header, the re-written 40-byte info header, the palette, then remainingBytes of
	 * pixels.
	 */
	public static byte[] buildBmpWithOffset(BinaryReader r, int offset, int remainingBytes)
	{
		int startFrom = (int) r.getStream().getPosition();
		BmpInfoHeader info = new BmpInfoHeader();
		info.readFrom(r);
		int paletteByteCount = info.getPaletteByteCount();
		// The palette size is checked against the bytes left in the stream before anything is
		// allocated or read.
		if (paletteByteCount < 0 || paletteByteCount > r.getStream().getLength() - r.getStream().getPosition())
		{
			throw new ApplicationException("Invalid bitmap palette size.");
		}
		int dibsize = 40 + paletteByteCount;
		byte[] paletteData = r.readBytes(paletteByteCount);
		r.getStream().setPosition(startFrom + offset);
		// For example, a 1024-byte palette gives dibsize 1064, a data offset of 1078 and a file
		// size of 1078 plus remainingBytes.
		byte[] fullBytes = new byte[14 + dibsize + remainingBytes];
		MemoryStream ms = new MemoryStream(fullBytes);
		try 
		{
			BinaryWriter w = new BinaryWriter(ms);
			BmpFileHeader header = new BmpFileHeader();
			header.fileSize = 14 + dibsize + remainingBytes;
			header.dataOffset = 14 + dibsize;
			header.writeTo(w);
			info.writeTo(w);
			w.writeBytes(paletteData);
			w.flush();
			r.readInto(fullBytes, 14 + dibsize, remainingBytes);
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
		return fullBytes;
	}

	public static byte[] encodeMonochromeBmp(int width, int height, int xppm, int yppm, int planes, int bpp, int plswidth, byte[] bitmapData)
	{
		if (planes != 1)
		{
			throw new ApplicationException("Expected 1 plane only here.");
		}
		if (bpp != 1)
		{
			throw new ApplicationException("Expected 1 bit per pixel only here.");
		}
		int paletteSize = 8;
		// 62 is the 14-byte file header, the 40-byte info header and two 4-byte palette entries.
		// Rows are padded to 4 bytes, so plswidth 3 and height 2 give a stride of 4 and a 70-byte
		// array.
		byte[] bmpData = new byte[62 + BinaryUtils.alignUp(plswidth, 4) * height];

		MemoryStream ms = new MemoryStream(bmpData);
		try 
		{
			BinaryWriter writer = new BinaryWriter(ms);

			BmpFileHeader fileHeader = new BmpFileHeader();
			fileHeader.fileSize = bmpData.length;
			fileHeader.dataOffset = 62;
			fileHeader.writeTo(writer);

			BmpInfoHeader infoHeader = new BmpInfoHeader();
			infoHeader.width = width;
			infoHeader.height = height;
			infoHeader.planes = planes;
			infoHeader.bitCount = bpp;
			infoHeader.xPixelsPerMeter = xppm;
			infoHeader.yPixelsPerMeter = yppm;
			infoHeader.writeTo(writer);

			// Palette index 0 is 0 and index 1 is 0xFFFFFF, so set bits draw as white.
			writer.writeInt32(0);
			writer.writeInt32(0xFFFFFF);

			writer.flush();

			int rowPadding = BinaryUtils.alignUp(plswidth, 4) - plswidth;

			int i = (int) (fileHeader.dataOffset & 0xFFFFFFFFL);
			// bitmapData is taken as top-down rows of plswidth bytes, while bitmap rows are stored
			// bottom-up, so the last source row is written first. bitmapData must hold at least
			// plswidth times height bytes.
			for (int y = height - 1; y >= 0; y--)
			{
				for (int x = 0; x < plswidth; x += 1)
				{
					bmpData[i] = bitmapData[y * plswidth + x];
					i++;
				}

				for (int x = 0; x < rowPadding; x += 1)
				{
					bmpData[i] = 0;
					i++;
				}
			}
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}

		return bmpData;
	}

	public static ImageSize readBmpInfo(byte[] img)
	{
		Trace.assertTrue(isBmp(img));
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			// Skips the 14-byte file header. Height is made positive because a negative value
			// marks top-down rows, and the per-meter resolutions become per-inch values.
			ms.setPosition(14);
			BinaryReader r = new BinaryReader(ms);
			BmpInfoHeader info = new BmpInfoHeader();
			info.readFrom(r);
			return ImageSize.of(info.width, MathHelper.abs(info.height), pixelsToInches(info.xPixelsPerMeter), pixelsToInches(info.yPixelsPerMeter));
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static ImageSize readGifInfo(byte[] img)
	{
		Trace.assertTrue(isGif(img));
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			// Width and height are little-endian words right after the six-byte signature. The
			// format carries no resolution, so dpi is 0.
			ms.setPosition(6);
			BinaryReader r = new BinaryReader(ms);
			return ImageSize.of(r.readUShort() & 0xFFFF, r.readUShort() & 0xFFFF, 0.0, 0.0);
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static ImageSize readPngInfo(byte[] img)
	{
		Trace.assertTrue(isPng(img));
		MemoryStream mo = new MemoryStream(img);
		try 
		{
			DataReader reader = new DataReader(mo);
			int intSize = 8;
			// Skips the eight-byte signature, then walks chunks until pHYs, IEND or the end of
			// data. Width and height stay 0 without IHDR, and dpi stays 0 unless pHYs uses unit 1.
			mo.setPosition(intSize);
			int width = 0;
			int height = 0;
			double hDpi = 0.0;
			double vDpi = 0.0;
			boolean endFilePosReached = false;
			while (!endFilePosReached && mo.getPosition() < mo.getLength())
			{
				long chunkLength = reader.readLong();
				String chunkType = StringUtils.fromBytes(reader.readAsciiChars(4));
				switch (mExtensions.indexOf(chunkType))
				{
					case 11:
					{
						width = reader.readInt();
						height = reader.readInt();
						// Steps back over the 8 bytes just read, so the common skip below still
						// starts from the end of the chunk type.
						mo.seek(-intSize, 1);
						break;
					}
					case 12:
					{
						int xPixelsPerUnit = (int) (reader.readLong() & 0xFFFFFFFFL);
						int yPixelsPerUnit = (int) (reader.readLong() & 0xFFFFFFFFL);
						short unitSpecifier = ((short) (reader.readByte() & 0xFF));
						// Unit 1 means per meter, so the values are converted to per inch; any
						// other unit leaves dpi at 0.
						if (unitSpecifier == 1)
						{
							hDpi = pixelsToInches(xPixelsPerUnit);
							vDpi = pixelsToInches(yPixelsPerUnit);
						}
						endFilePosReached = true;
						break;
					}
					case 13:
					{
						endFilePosReached = true;
						break;
					}
				}
				// skip the chunk data and its CRC
				mo.seek((chunkLength & 0xFFFFFFFFL) + 4, 1);
			}
			return ImageSize.of(width, height, hDpi, vDpi);
		}
		finally 
		{
			if (mo != null)
			{
				mo.dispose();
			}
		}
	}

	public static ImageSize readJpegInfo(byte[] img)
	{
		Trace.assertTrue(isJpeg(img));
		MemoryStream mo = new MemoryStream(img);
		try 
		{
			DataReader reader = new DataReader(mo);
			// Skips the start marker, then steps through segments until a start-of-frame marker in
			// 0xFFC0–0xFFCF. 0xFFC4 and 0xFFCC share that range but are not frame headers.
			reader.readUnsignedShort();
			int marker = reader.readUnsignedShort();
			PointF dpi = PointF.Zero.copy();
			while ((marker & 0xFFFF & 0xFFF0) != 0xffc0 || (marker & 0xFFFF) == 0xffC4 || (marker & 0xFFFF) == 0xffCC)
			{
				PointF[] tmp = new PointF[] {dpi};
				// The one-slot array stands in for an out parameter, and copyTo moves any new
				// resolution back into dpi.
				boolean read = readJpegSegment(marker, reader, tmp);
				tmp[0].copyTo(dpi);
				if (!read)
				{
					// Segments the helpers did not consume are skipped using their length, which
					// counts its own two bytes.
					int segmentLength = reader.readUnsignedShort() & 0xFFFF;
					if (segmentLength < 2)
					{
						throw new ApplicationException("Invalid JPEG segment length.");
					}
					mo.seek(segmentLength - 2, 1);
				}
				marker = reader.readUnsignedShort();
			}
			int senselessShortLen = 2;
			int precisionByteLen = 1;
			// Skips the frame's 2-byte length and 1-byte sample precision. The frame stores height
			// before width.
			mo.seek(3, 1);
			int height = reader.readUnsignedShort() & 0xFFFF;
			int width = reader.readUnsignedShort() & 0xFFFF;
			return ImageSize.of(width, height, dpi.getX(), dpi.getY());
		}
		finally 
		{
			if (mo != null)
			{
				mo.dispose();
			}
		}
	}

	private static boolean readJpegSegment(int marker, DataReader reader, PointF[] dpi)
	{
		// Segments 0xFFE0 and 0xFFE1 are parsed and consumed here. The return value of false tells
		// the caller to skip the segment itself.
		if ((marker & 0xFFFF) == 0xFFE0)
		{
			readJpegFrameSize(reader, dpi);
			return true;
		}
		else if ((marker & 0xFFFF) == 0xFFE1)
		{
			readExifSize(reader, dpi);
			return true;
		}
		else
		{
			return false;
		}
	}

	private static void readJpegFrameSize(DataReader reader, PointF[] dpi)
	{
		int len = reader.readUnsignedShort();
		if ((len & 0xFFFF) < 2)
		{
			throw new ApplicationException("Invalid JPEG segment length.");
		}
		int jfifIdentifierLen = 5;
		int jfifVersionLen = 2;
		// Skips a 5-byte identifier and a 2-byte version; the unit byte and the x and y densities
		// follow.
		reader.getBaseStream().seek(7, 1);
		short unit = ((short) (reader.readByte() & 0xFF));
		int x = reader.readUnsignedShort();
		int y = reader.readUnsignedShort();
		// Unit 1 is already per inch. Unit 2 is per centimeter, so it is multiplied by 2.54; for
		// example 38 becomes 96.52. Unit 0 leaves dpi unchanged.
		switch (unit)
		{
			case 1:
			{
				dpi[0] = new PointF(x, y);
				break;
			}
			case 2:
			{
				double centimetersPerInch = 2.54;
				dpi[0] = new PointF((float) ((x & 0xFFFF) * 2.54), (float) ((y & 0xFFFF) * 2.54));
				break;
			}
		}
		// skip the rest of the segment after the 14 bytes read so far
		reader.getBaseStream().seek((len & 0xFFFF) - 14, 1);
	}

	private static void readExifSize(DataReader reader, PointF[] dpi)
	{
		// The position is taken before the length field, which counts itself. The final
		// setPosition therefore lands on the next marker however much TiffPageReader read.
		long exifHeaderPos = reader.getBaseStream().getPosition();
		int len = reader.readUnsignedShort();
		if ((len & 0xFFFF) < 2)
		{
			throw new ApplicationException("Invalid JPEG segment length.");
		}
		String isExif = StringUtils.fromBytes(reader.readAsciiChars(6));
		if (StringUtils.equals(isExif, "Exif"))
		{
			// TiffPageReader parses the embedded data from the current position. Its resolution is
			// used only when both axes are positive.
			TiffPageReader reader2 = new TiffPageReader(reader);
			if (reader2.getXResolution() > 0 && reader2.getYResolution() > 0)
			{
				dpi[0] = new PointF((float) reader2.getXResolution(), (float) reader2.getYResolution());
			}
		}
		reader.getBaseStream().setPosition(exifHeaderPos + (len & 0xFFFF));
	}

	public static ImageSize readTiffInfo(byte[] img)
	{
		Trace.assertTrue(isTiff(img));
		TiffPageReader reader = new TiffPageReader(img);
		return ImageSize.of(reader.getWidth(), reader.getHeight(), reader.getXResolution(), reader.getYResolution());
	}

	public static ImageSize readWmfInfo(byte[] img)
	{
		Trace.assertTrue(isWmf(img));
		// A standard metafile has no placeable header, so MetafileHeader supplies the size.
		// Placeable files use the bounds and units-per-inch from their own header.
		if (isWmfStandard(img))
		{
			return readFallbackInfo(img);
		}
		if (isWmfPlaceable(img))
		{
			MemoryStream mo = new MemoryStream(img);
			try 
			{
				BinaryReader reader = new BinaryReader(mo);
				WmfPlaceableHeader placeable = new WmfPlaceableHeader();
				placeable.read(reader);
				RectangleF bounds = placeable.getBounds().copy();
				// The bounds are truncated to int, and the same getInch value serves both axes.
				ImageSize size = ImageSize.ofBounds((int) bounds.getLeft(), (int) bounds.getTop(), (int) bounds.getRight(), (int) bounds.getBottom(), placeable.getInch(), placeable.getInch());
				// Falls back to MetafileHeader only when width and height are both non-positive.
				if (size.getWidth() > 0 || size.getHeight() > 0)
				{
					return size;
				}
				else
				{
					return readFallbackInfo(img);
				}
			}
			finally 
			{
				if (mo != null)
				{
					mo.dispose();
				}
			}
		}
		throw new ApplicationException("Unexpected image type.");
	}

    private static ImageSize readFallbackInfo(byte[] image)
    {
        MetafileHeader header = new MetafileHeader(image);

        // The MetafileHeader size is truncated to whole units.
        ImageSize info = ImageSize.of(
				(int) header.getSize().getWidth(),
				(int) header.getSize().getHeight(),
                header.getDpiX(),
                header.getDpiY());
        return info;
    }
	public static ImageSize readEmfInfo(byte[] img)
	{
		Trace.assertTrue(isEmf(img));
		MemoryStream mo = new MemoryStream(img);
		try 
		{
			BinaryReader reader = new BinaryReader(mo);
			WmfViewportInfo hdr = new WmfViewportInfo();
			hdr.read(reader);
			// The bounds come from getWindowOrigin, and the resolutions from getInchWidth and
			// getInchHeight separately.
			Rectangle2 bounds = hdr.getWindowOrigin().copy();
			return ImageSize.ofBounds(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom(), hdr.getInchWidth(), hdr.getInchHeight());
		}
		finally 
		{
			if (mo != null)
			{
				mo.dispose();
			}
		}
	}

	public static ImageSize readPictInfo(byte[] img)
	{
		Trace.assertTrue(isPict(img));
		MemoryStream ms = new MemoryStream(img);
		try 
		{
			BinaryReader r = new BinaryReader(ms);

			// Skips the size word, then reads the bounding rectangle as top, left, bottom and
			// right in big-endian order.
			r.readUShort();
			int ystart = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;
			int xstart = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;
			int yend = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;
			int xend = ((int) BitOps.swapUnsignedShort(r.readUShort())) & 0xFFFF;

			// Only the extents (end minus start) go through pointsToEmuRounded. ofScale receives
			// both the raw corners and the converted sizes.
			int xsize = UnitConverter.pointsToEmuRounded(xend - xstart);
			int ysize = UnitConverter.pointsToEmuRounded(yend - ystart);

			return ImageSize.ofScale(xstart, ystart, xend, yend, xsize, ysize);
		}
		finally 
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	public static byte[] writeAldusHeader(byte[] source, ImageSize bounds)
	{
		// Prepends a 22-byte placeable header to a standard metafile. Its fields are the key as
		// two words, handle 0, bounds as left, top, right and bottom, units per inch taken from
		// dpiX, two reserved zero words, then a checksum.
		Trace.assertTrue(isWmfStandard(source));
		MemoryStream mo = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(mo, CodePageEncoding.getUtf16LittleEndian());
			// The checksum is the XOR of the ten words before it. The zero words change nothing,
			// so only the key, bounds and dpi contribute.
			int crc = 0;
			int magic1 = 0xCDD7;
			int magic2 = 0x9ac6;
			writer.writeUInt16(magic1);
			crc ^= magic1;
			writer.writeUInt16(magic2);
			crc ^= magic2;
			writer.writeInt16((short) (0));
			crc ^= 0;
			writer.writeInt16((short) bounds.getX());
			crc ^= bounds.getX();
			writer.writeInt16((short) bounds.getY());
			crc ^= bounds.getY();
			writer.writeInt16((short) bounds.getRight());
			crc ^= bounds.getRight();
			writer.writeInt16((short) bounds.getBottom());
			crc ^= bounds.getBottom();
			writer.writeInt16((short) (int) bounds.getDpiX());
			crc ^= (int) bounds.getDpiX();
			writer.writeInt16((short) (0));
			crc ^= 0;
			writer.writeInt16((short) (0));
			writer.writeUInt16(crc ^ 0);
			// The original metafile bytes follow the new header unchanged.
			writer.writeBytes(source);
			return mo.toArray();
		}
		finally 
		{
			if (mo != null)
			{
				mo.dispose();
			}
		}
	}

	public static byte[] stripWmfPlaceable(byte[] source)
	{
		if (isWmfPlaceable(source))
		{
			// 22 bytes is the placeable header size that writeAldusHeader produces. Input without
			// that header is returned as the same array.
			int placeableHeaderSize = 22;
			byte[] newsource = new byte[ArrayUtil.wrap(source).getLength() - placeableHeaderSize];
			ArrayUtil.copy(ArrayUtil.wrap(source), placeableHeaderSize, ArrayUtil.wrap(newsource), 0, ArrayUtil.wrap(newsource).getLength());
			return newsource;
		}
		else
		{
			return source;
		}
	}

	public static byte[] wrapBitmapAsEmf(byte[] source)
	{
		MemoryStream ms = new MemoryStream(source);
		BinaryReader r = new BinaryReader(ms);

		// The file header is read only to step past it. The info header supplies width and height,
		// and seeking back 40 bytes makes data hold the info header, palette and pixels.
		new BmpFileHeader().readFrom(r);
		BmpInfoHeader h = new BmpInfoHeader();
		h.readFrom(r);
		ms.seek(-40, 1);

		byte[] data = new byte[ArrayUtil.wrap(source).getLength() - 14];
		ms.read(data, 0, ArrayUtil.wrap(data).getLength());

		// The bitmap record's length in 16-bit words is the data plus 26 bytes of fields, rounded
		// up. Those fields are 4 for size, 2 for function, 4 for the raster op and 16 for eight
		// coordinates. For example, 1000 bytes of data gives 513 words.
		int sdlen = (ArrayUtil.wrap(data).getLength() + 26 + 1) / 2;

		MemoryStream ems = new MemoryStream();
		BinaryWriter w = new BinaryWriter(ems);
		// The header starts with type 1 and a size of 9 words, the layout isWmfStandard accepts.
		w.writeUInt16(0x0001);

		w.writeUInt16(0x0009);
		w.writeUInt16(0x0300);
		// Total size in words is 9 for the header plus 4, 5, 5, 3, 4, sdlen, 4 and 3 for the
		// records, which is 37 plus sdlen. The largest record is sdlen.
		w.writeUInt32(12 + 10 + 8 + sdlen + 4 + 3);
		w.writeUInt16(0);
		w.writeUInt32(sdlen);

		// The zero word closes the header. Each record is a 32-bit size in words, a function word
		// and its parameters. Each block here ends with the size of the record that follows.
		w.writeUInt16(0);
		w.writeUInt32(4);
		w.writeUInt16(0x0103);
		w.writeUInt16(0x08);
		w.writeUInt32(5);

		w.writeUInt16(0x020B);
		w.writeUInt16(0);
		w.writeUInt16(0);
		w.writeUInt32(5);

		w.writeUInt16(0x020C);
		// The extent is one larger than the bitmap in each dimension, written height first.
		w.writeUInt16(h.height + 1);
		w.writeUInt16(h.width + 1);
		w.writeUInt32(3);

		w.writeUInt16(0x001E);
		w.writeUInt32(4);

		w.writeUInt16(0x0107);
		w.writeUInt16(4);
		w.writeUInt32(sdlen);

		// The bitmap record carries the raster op, then source and destination rectangles as
		// height, width, 0, 0, then the DIB bytes.
		w.writeUInt16(2881);
		w.writeUInt32(0xCC0020);
		w.writeUInt16(h.height);
		w.writeUInt16(h.width);
		w.writeUInt16(0);
		w.writeUInt16(0);
		w.writeUInt16(h.height);
		w.writeUInt16(h.width);
		w.writeUInt16(0);
		w.writeUInt16(0);
		w.writeBytes(data);

		// Odd-length data gets one zero byte to fill the last word, matching the rounding in
		// sdlen.
		if (BinaryUtils.isOdd(ArrayUtil.wrap(data).getLength()))
		{
			w.writeByte((byte) 0);
		}

		w.writeUInt32(4);
		w.writeUInt16(0x0127);

		// Closing records follow; the last has size 3 words and function 0, which ends the
		// metafile.
		w.writeUInt16(0xFFFF);
		w.writeUInt32(3);
		w.writeUInt16(0);
		w.close();
		return ems.toArray();
	}

	/**
	 * Creates an empty metafile whose window extent covers the given size.
	 */
	public static byte[] createEmptyEmf(int height, int width)
	{
		// Uses the same header and window records as wrapBitmapAsEmf but draws nothing. The total
		// is 26 words: a 9-word header plus records of 4, 5, 5 and 3 words, with 5 as the largest.
		// The output passes isWmfStandard, not isEmf.
		MemoryStream ems = new MemoryStream();
		BinaryWriter w = new BinaryWriter(ems);

        w.writeUInt16(1);

        w.writeUInt16(9);
        w.writeUInt16(0x03 << 8);
        w.writeUInt32(26);
        w.writeUInt16(0);
        w.writeUInt32(5);

        w.writeUInt16(0);
        w.writeUInt32(4);
        w.writeUInt16(0x0103);
        w.writeUInt16(8);
        w.writeUInt32(5);

        w.writeUInt16(0x020B);
        w.writeUInt16(0);
        w.writeUInt16(0);
        w.writeUInt32(5);

        w.writeUInt16(0x020C);
        w.writeUInt16(height + 1);
        w.writeUInt16(width + 1);
        w.writeUInt32(3);

        w.writeUInt16(0);
		w.close();
		return ems.toArray();
	}

	public static byte[] renderDefault(byte[] bytes)
	{
		// A missing axis resolution is copied from the other axis, and defaultDpi is used when
		// both are 0. For example, 72 and 0 become 72 by 72.
		ImageSize info = readInfo(bytes);
		SizeF thisDpi = new SizeF((float) info.getDpiX(), (float) info.getDpiY());
		if (thisDpi.getHeight() == 0 && thisDpi.getWidth() != 0)
		{
			thisDpi = new SizeF(thisDpi.getWidth(), thisDpi.getWidth());
		}
		else if (thisDpi.getHeight() != 0 && thisDpi.getWidth() == 0)
		{
			thisDpi = new SizeF(thisDpi.getHeight(), thisDpi.getHeight());
		}
		else if (thisDpi.getHeight() == 0 && thisDpi.getWidth() == 0)
		{
			thisDpi = new SizeF(defaultDpi, defaultDpi);
		}
		return renderToSize(bytes, thisDpi.copy());
	}

	public static final float defaultDpi = 96f;

	public static final int printDpi = 300;

	public static byte[] renderToSize(byte[] bytes, SizeF dpi)
	{
		// dpi is the source's own resolution. Rendering aims for 300, which the local printDpi
		// shadows with the same value as the field.
		Trace.assertTrue(dpi.getHeight() != 0 && dpi.getWidth() != 0);
		AbstractRasterImage image = AbstractRasterImage.fromStream(new MemoryStream(bytes));
		try 
		{
			int printDpi = 300;
			int w;
			int h;
			// For example, a 4000 by 3000 image at 96 dpi gives 12500 by 9375 at 300 and 6250 by
			// 4687 at 150, both too large. At 75 it gives 3125 by 2343, which is accepted. Integer
			// halving eventually reaches 0, yielding 0 by 0, so the loop always stops.
			int effectiveDpi = printDpi;
			// halve the resolution until the target bitmap is small enough
			while (true)
			{
				float scaleY = ((float) effectiveDpi) / ((float) dpi.getHeight());
				float scaleX = ((float) effectiveDpi) / ((float) dpi.getWidth());
				w = (int) (image.getBoundsSize().getWidth() * scaleX);
				h = (int) (image.getBoundsSize().getHeight() * scaleY);
				if (isTooLarge(w, h))
				{
					effectiveDpi /= 2;
				}
				else
				{
					break;
				}
			}
			byte[] outbytes;
			Bitmap canvas = new Bitmap(w, h);
			try 
			{
				// Setting the canvas resolution to the chosen dpi lets the saved PNG record it.
				canvas.setResolution(effectiveDpi, effectiveDpi);
				Graphics2 renderer = createRenderer(canvas);
				try 
				{
					renderer.setSmoothingMode(7);
					renderer.drawImage(image, 0, 0);
				}
				finally 
				{
					if (renderer != null)
					{
						renderer.dispose();
					}
				}
				MemoryStream mo = new MemoryStream();
				try 
				{
					canvas.saveToStreamWithFormat(mo, ImageFormat.png());
					outbytes = BinaryUtils.readAllBytes(mo);
				}
				finally 
				{
					if (mo != null)
					{
						mo.dispose();
					}
				}
			}
			finally 
			{
				if (canvas != null)
				{
					canvas.dispose();
				}
			}
			return outbytes;
		}
		finally 
		{
			if (image != null)
			{
				image.dispose();
			}
		}
	}

	public static byte[] renderToDimension(byte[] bytes, Dimension2D dpi)
	{
		return renderToSize(bytes, SizeF.fromDimension(dpi));
	}

	public static Graphics2 createRenderer(AbstractRasterImage canvas)
	{
		return Graphics2.fromImage(canvas);
	}

	public static boolean isTooLarge(int wpix, int hpix)
	{
		int maxPixels = 20971520;
		// The product is computed as a long so large dimensions cannot overflow int before the
		// comparison.
		return (long) wpix * hpix > maxPixels;
	}

	/**
	 * Dividing a per-meter count by this constant yields a per-inch count.
	 */
	private static final double inchesPerMeter = 39.37007874015748d;

	public static double pixelsToInches(int pixels)
	{
		// Converts a per-meter resolution to per inch; for example 3780 gives about 96.01.
		return (double) pixels / inchesPerMeter;
	}

	/**
	 * The reverse conversion, truncated; for example 96 per inch gives 3779 per meter.
	 */
	public static int inchesToPixels(double inches) { return (int) (inches * inchesPerMeter); }

}
