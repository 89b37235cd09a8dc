/*
 * Wraps one ImageIO reader or writer for a single image format and converts between ImageIO images
 * and ImageFrame objects. Static factories choose the codec. openImage sniffs the first 8 bytes of
 * a stream. createReaderFor and createWriterFor map a format to the built-in implementation and
 * fall back to an ImageIO lookup by mime type. setReader and setWriter also derive the format
 * Constant. Frame reads and writeFrame throw unless setInput2 has stored a non-null input.
 * getReaderFormats and getWriterFormats build and cache format descriptions, merging built-in
 * codecs with those found by the scanners.
 */
package com.aspose.email.internal.imaging;

import com.aspose.email.internal.bmp.BmpImageWriter;
import com.aspose.email.internal.crypto2.ContentToken;
import com.aspose.email.internal.crypto2.Constant;
import com.aspose.email.internal.crypto2.ImageCodecInfo;
import com.aspose.email.internal.crypto2.ImageFrame;
import com.aspose.email.internal.crypto2.ItemList;
import com.aspose.email.internal.ref.Ref;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

public class ImageCodec implements IDisposable
{
	/**
	 * Instances come only from the static factories, which attach a reader or a writer before
	 * returning.
	 */
	protected ImageCodec()
	{
	}

	private ImageReader reader = null;

	public ImageReader getReader()
	{
		return reader;
	}

	/**
	 * When the reader has a provider, format is recomputed from its mime types and becomes null if
	 * no reader format matches; a null reader leaves format unchanged.
	 */
	void setReader(ImageReader value)
	{
		reader = value;
		if (reader == null)
			return;

		if (reader.getOriginatingProvider() != null)
			format = findFormatByMime(reader.getOriginatingProvider().getMIMETypes());
	}

	private ImageWriter writer = null;

	public ImageWriter getWriter()
	{
		return writer;
	}

	/**
	 * Behaves like setReader; the format lookup also goes through the reader format table, not the
	 * writer table.
	 */
	void setWriter(ImageWriter value)
	{
		writer = value;
		if (writer == null)
			return;
		if (writer.getOriginatingProvider() != null)
			format = findFormatByMime(writer.getOriginatingProvider().getMIMETypes());
	}

	private Object input = null;

	Object getInput()
	{
		return input;
	}

	/**
	 * The same object becomes the reader's input and the writer's output; a null value is stored
	 * but not forwarded, so whatever the reader or writer already had stays attached.
	 */
	public void setInput2(Object value)
	{
		input = value;
		if (input == null)
			return;

		if (getReader() != null)
			getReader().setInput(input);

		if (getWriter() != null)
			getWriter().setOutput(input);
	}

	/**
	 * Set by setReader or setWriter, then overwritten by the factories with formatOf(type), so a
	 * factory-built codec reports the requested format.
	 */
	private Constant format = null;

	/**
	 * Index of the frame readFrame reads; only readNextFrame advances it, and nothing in this
	 * class resets it.
	 */
	private int frameIndex = 0;
    /**
     * When true, writeFrames and appendFrame go through the writer's sequence API instead of a
     * single write call.
     */
    private boolean sequenceMode = false;

	/**
	 * Display names, suffixes, format names and mime types for the built-in codecs, filled by the
	 * static block and read by describeFormat.
	 */
	private static HashMap<Guid, CodecInfo> codecInfos =new HashMap<Guid, CodecInfo>(6);

	/**
	 * Lazily built on the first call to getReaderFormats and getWriterFormats; once set, the same
	 * map is returned without rebuilding.
	 */
	private static HashMap readerFormatCache = null;
	private static HashMap writerFormatCache = null;

	static Guid bmpType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid jpegType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid gifType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid pcxType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid tgaType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid tiffType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid pngType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	static Guid iconType = new Guid(com.aspose.email.internal.imaging.Codes.Text.decode(""));

	private static final Guid[] knownTypes = new Guid[]{bmpType, jpegType, gifType, pcxType, tgaType, tiffType, pngType, iconType};

	/**
	 * Mime type to type Guid table, iterated both by the format caches and by the scanners.
	 */
	static final Dictionary<String, Guid> typesByMime = new MimeTypeTable();

	/**
	 * Default width, height and scale per format name, read by readDefaultSize.
	 */
	private static final Dictionary<String, ImageMetrics> metricsByFormat = new Codes();

	/**
	 * Magic-byte detection runs first, and the first ImageIO reader for the stream is used only if
	 * it fails; the result is null when neither finds a reader.
	 */
	public static ImageCodec openImage(ImageInputStream imageStream1)
	{
		ImageCodec imageCodec = detectFormat(imageStream1);
		if (imageCodec == null)
			imageCodec = firstReader(ImageIO.getImageReaders(imageStream1));

		return imageCodec;
	}

	// Identifies the format from the leading magic bytes of the stream.
	private static ImageCodec detectFormat(ImageInputStream imageStream1)
	{
		byte[] b = null;
		Guid guid = null;
		try
		{
			b = new byte[8];
			// mark and reset leave the stream position unchanged, so the chosen reader still sees
			// the header. A stream shorter than 8 bytes makes readFully throw EOFException, an
			// IOException, so detection returns null.
			imageStream1.mark();
			imageStream1.readFully(b);
			imageStream1.reset();

			// Tests run in this order and the first hit wins. Example: a header beginning 66, 77
			// is taken as bmp before any other check. The png test needs all 8 bytes to match;
			// jpeg needs only the first two. The icon test needs bytes 0, 1 and 3 to be zero, byte
			// 2 to be 1 or 2, and byte 4 to be positive as a signed byte, so a value of 128 or
			// more fails it.
			if (b[0] == 66 && b[1] == 77)
				guid = bmpType.copy();
			else if (
				b[0] == (byte)137 && b[1] == 80 && b[2] == 78 && b[3] == 71 &&
				b[4] == 13 && b[5] == 10 && b[6] == 26 && b[7] == 10)
				guid = pngType.copy();
			else if (b[0] == (byte)255 && b[1] == (byte)216)
				guid = jpegType.copy();
			else if (b[0] == 71 && b[1] == 73 && b[2] == 70 && b[3] == 56 /*8*/ && (b[4] == 55 /*7*/ || b[4] == 57 /*9*/) && b[5] == 97 /*a*/)
				guid = gifType.copy();
			else if (
				(b[0] == 73 && b[1] == 73 && b[2] == 42 && b[3] == 0) ||
				(b[0] == 77 && b[1] == 77 && b[2] == 0 && b[3] == 42))
				guid = tiffType.copy();
            else if (b[0] == 0 && b[1] == 0 && b[3] == 0 && (b[2] == 1 || b[2] == 2) && b[4] > 0)
                guid = iconType.copy();
			else
				return null;
		}
		catch (IOException e)
		{
			return null;
		}
		// Every type assigned above has a built-in reader in newReaderImpl, so this call returns a
		// codec rather than null.
		return newReaderFor(guid);
	}

	/**
	 * Tries the built-in reader first, then an ImageIO reader found by the mime type registered
	 * for the format. A null or unknown format maps to Guid.Empty and ends in
	 * NotSupportedException.
	 */
	public static ImageCodec createReaderFor(Constant format)
	{
		Guid type = typeOf(format).copy();
		ImageCodec codec = newReaderFor(type);
		if (codec == null)
			codec = fallbackReaderFor(type);

		return codec;
	}

	private static ImageCodec newReaderFor(Guid type)
	{
		ImageReader reader = newReaderImpl(type);
		if (reader != null)
		{
			ImageCodec codec = new ImageCodec();
			codec.setReader(reader);
			// The format from formatOf overrides whatever setReader derived from the provider's
			// mime types.
			codec.format = formatOf(type);
			return codec;
		}
		return null;
	}

	private static ImageCodec fallbackReaderFor(Guid type)
	{
		ImageCodec codec = null;
		try
		{
			// Any exception here, including the NotSupportedException getReaderInfo throws for an
			// unlisted type, is swallowed so that the single error below is the one raised.
			codec = firstReader(ImageIO.getImageReadersByMIMEType(getReaderInfo(type.copy()).getMimeType()));
		}
		catch (Exception e)
		{
		}

		if (codec == null)
		{
			Constant fmt = formatOf(type.copy());
			// The message names the format when the Guid maps to one, and otherwise uses the
			// Guid's text.
			String fmtName = fmt != null ? fmt.toString() : type.toString();
			throw new NotSupportedException(StringUtils.format(Codes.Text.decode(""), new Object[]{fmtName}));
		}
		return codec;
	}

	/**
	 * Takes only the first reader offered; any others left in the iterator are ignored.
	 */
	private static ImageCodec firstReader(Iterator it)
	{
		if (!it.hasNext())
			return null;

		ImageCodec codec = new ImageCodec();
		codec.setReader((ImageReader)it.next());
		return codec;
	}

	/**
	 * Mirrors createReaderFor. Because getWriterInfo falls back to the png description for an
	 * unlisted type, an unknown type may get a png writer from ImageIO instead of an error.
	 */
	public static ImageCodec createWriterFor(Guid type)
	{
		ImageCodec codec = newWriterFor(type);
		if (codec == null)
		{
			try
			{
				codec = firstWriter(ImageIO.getImageWritersByMIMEType(getWriterInfo(type.copy()).getMimeType()));
			}
			catch (Exception e)
			{
			}

			if (codec == null)
			{
				Constant fmt = formatOf(type.copy());
				String fmtName = fmt != null ? fmt.toString() : type.toString();
				throw new NotSupportedException(StringUtils.format(Codes.Text.decode(""), new Object[]{fmtName}));
			}
		}
		return codec;
	}

	private static ImageCodec newWriterFor(Guid type)
	{
		ImageWriter writer = newWriterImpl(type);
		if (writer != null)
		{
			ImageCodec codec = new ImageCodec();
			codec.setWriter(writer);
			codec.format = formatOf(type);
			return codec;
		}
		return null;
	}

	private static ImageCodec firstWriter(Iterator it)
	{
		if (!it.hasNext())
			return null;

		ImageCodec codec = new ImageCodec();
		codec.setWriter((ImageWriter)it.next());
		return codec;
	}

	/**
	 * Built-in descriptions go in first and take precedence; scanner results only fill Guids that
	 * are not already present.
	 */
	public static HashMap getReaderFormats()
	{
		if (readerFormatCache == null)
		{
			HashMap map = new HashMap(10);
			for (KeyValuePair entry : typesByMime)
			{
				Guid type = (Guid) entry.getValue();
				ImageCodecInfo info = describeFormat(type, (String) entry.getKey(), true);
				// describeFormat returns null for any type without a built-in reader, so such
				// types can only enter the map through the scanner.
				if (info != null && info.getFilenameExtension() != null)
					map.put(type.copy(), info);
			}

			HashMap dict = new ReaderFormatScanner().scanFormats();
			Set<Guid> keys = dict.keySet();
			Iterator<Guid> iterator2 = keys.iterator();
			while (iterator2.hasNext())
			{
				Guid type = iterator2.next();
				// Membership is tested on a clone of the key, which relies on Guid equality rather
				// than identity.
				if (!map.containsKey(type.clone()))
					map.put(type.clone(), dict.get(type));
			}

			readerFormatCache = map;
		}
		return readerFormatCache;
	}

	/**
	 * Same merge as getReaderFormats, using built-in writers and the writer-side scanner.
	 */
	public static HashMap getWriterFormats()
	{
		if (writerFormatCache == null)
		{
			HashMap map = new HashMap(10);
			for (KeyValuePair entry : typesByMime)
			{
				Guid type = (Guid) entry.getValue();
				ImageCodecInfo info = describeFormat(type, (String) entry.getKey(), false);
				if (info != null && info.getFilenameExtension() != null)
					map.put(type.copy(), info);
			}

			HashMap dict = new WriterFormatScanner().scanFormats();
			Set<Guid> keys = dict.keySet();
			Iterator<Guid> iterator2 = keys.iterator();
			while (iterator2.hasNext())
			{
				Guid type = iterator2.next();
				if (!map.containsKey(type.clone()))
					map.put(type.copy(), dict.get(type));
			}

			writerFormatCache = map;
		}
		return writerFormatCache;
	}

	/**
	 * Creates only the reader or only the writer, chosen by isReading, and uses it solely to test
	 * that a built-in implementation exists. The reader bit is set when reading and the writer bit
	 * otherwise, never both. The version is the entry's sortOrder, which the static block sets to
	 * 1 for every codec.
	 */
	private static ImageCodecInfo describeFormat(Guid type, String mime, boolean isReading)
	{
		ImageCodecInfo item = new ImageCodecInfo();
		item.setClsid(type.copy());
		item.setFormatId(formatOf(type.copy()).getData().copy());
		item.setMimeType( mime);

		ImageReader reader = null;
		ImageWriter writer = null;
		if (isReading)
			reader = newReaderImpl(type.copy());
		else
			writer = newWriterImpl(type.copy());

		if (reader != null || writer != null)
		{
			// This lookup needs a codecInfos entry for every type that newReaderImpl or
			// newWriterImpl accepts; the static block registers all six. names[0] is used for
			// reading and names[1] for writing.
			CodecInfo info = (CodecInfo)codecInfos.get(type.copy());
			item.setCodecName(isReading ? info.names[0] : info.names[1]);

			for (String suffix : info.suffixes)
			{
				if (item.getFilenameExtension() != null)
					item.setFilenameExtension(item.getFilenameExtension() + (com.aspose.email.internal.imaging.Codes.Text.decode("") + suffix));
				else
					item.setFilenameExtension(com.aspose.email.internal.imaging.Codes.Text.decode("") + suffix);
			}

			item.setFlags(65540);
			if (reader != null)
				item.setFlags(item.getFlags()|2);
			else
				item.setFlags(item.getFlags() | 1);

			Ref blob1 = new Ref<>(null);
			Ref blob2 = new Ref<>(null);
			fillCodecData(formatOf(type), blob1, blob2);

			item.setSignatureMasks((byte[][]) blob1.value);
			item.setSignaturePatterns((byte[][]) blob2.value);
			item.setFormatDescription(StringUtils.join(com.aspose.email.internal.imaging.Codes.Text.decode(""), info.formatNames));
			item.setVersion(info.sortOrder);
		}
		else
		{
			return null;
		}

		return item;
	}

	/**
	 * An unlisted type falls back to the png description, which is itself null if png is missing
	 * from the writer table.
	 */
	public static ImageCodecInfo getWriterInfo(Guid type)
	{
		ImageCodecInfo info = (ImageCodecInfo)getWriterFormats().get(type.copy());
		if (info == null)
			info = (ImageCodecInfo)getWriterFormats().get(pngType.copy());

		return info;
	}

	/**
	 * Unlike getWriterInfo there is no fallback here: an unlisted type throws
	 * NotSupportedException.
	 */
	static ImageCodecInfo getReaderInfo(Guid type)
	{
		ImageCodecInfo info = (ImageCodecInfo)getReaderFormats().get(type.copy());
		if (info == null)
		{
			Constant fmt = formatOf(type.copy());
			String fmtName = fmt != null ? fmt.toString() : type.toString();
			throw new NotSupportedException(StringUtils.format(Codes.Text.decode(""), new Object[]{fmtName}));
		}
		return info;
	}

	/**
	 * Matches by substring: the first reader format whose mime string contains any of the given
	 * mime types wins, and HashMap iteration order decides between several matches. Writers are
	 * matched against the reader table as well.
	 */
	private static Constant findFormatByMime(String[] mimes)
	{
		Iterator iterator = getReaderFormats().values().iterator();
		while (iterator.hasNext())
		{
			ImageCodecInfo item = (ImageCodecInfo)iterator.next();
			for (String mime1 : mimes)
			{
				if ( item.getMimeType().contains(mime1))
					return formatOf(item.getClsid());
			}
		}
		return null;
	}

	/**
	 * Returns null for any Guid outside the eight known types, including Guid.Empty.
	 */
	public static Constant formatOf(Guid type)
	{
		if (type.equals(bmpType.copy()))
			return Constant.getPrimary();
		if (type.equals(jpegType.copy()))
			return Constant.getSeptenary();
		if (type.equals(gifType.copy()))
			return Constant.getTertiary();
		if (type.equals(pcxType.copy()))
			return Constant.getSecondary();
		if (type.equals(tgaType.copy()))
			return Constant.getOctonary();
		if (type.equals(tiffType.copy()))
			return Constant.getQuaternary();
		if (type.equals(pngType.copy()))
			return Constant.getQuinary();
		if (type.equals(iconType.copy()))
			return Constant.getSenary();

		return null;
	}

	/**
	 * Inverse of formatOf: it returns the shared type instances rather than copies, and Guid.Empty
	 * for a null or unrecognised format.
	 */
	public static Guid typeOf(Constant format)
	{
		if (format == null)
			return Guid.Empty;

		if (format.getData().equals(Constant.getPrimary().getData().copy()))
			return bmpType;
		if (format.getData().equals(Constant.getSeptenary().getData().copy()))
			return jpegType;
		if (format.getData().equals(Constant.getTertiary().getData().copy()))
			return gifType;
		if (format.getData().equals(Constant.getSecondary().getData().copy()))
			return pcxType;
		if (format.getData().equals(Constant.getOctonary().getData().copy()))
			return tgaType;
		if (format.getData().equals(Constant.getQuaternary().getData().copy()))
			return tiffType;
		if (format.getData().equals(Constant.getQuinary().getData().copy()))
			return pngType;
		if (format.getData().equals(Constant.getSenary().getData().copy()))
			return iconType;

		return Guid.Empty;
	}

	/**
	 * Per-format signature tables that fillCodecData hands out by reference, so every caller
	 * shares these same arrays.
	 */
	static byte[][] bmpCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] bmpCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] jpegCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] jpegCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] pngCodeB =
	{
	};

	static byte[][] pngCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] gifCodeB =
	{
	};

	static byte[][] gifCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null),
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] iconCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] iconCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] tiffCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null),
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] tiffCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null),
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] tgaCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] tgaCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] pcxCodeB =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	static byte[][] pcxCodeA =
	{
		com.aspose.email.internal.encoding.ByteDecoder.decode(new int[]{}, null)
	};

	/**
	 * For a known format, both Refs receive that format's pair of tables; an unknown non-null
	 * format gets two empty arrays; a null format leaves both Refs untouched.
	 */
	public static void fillCodecData(Constant format, Ref<byte[][]> codeBlobB, Ref<byte[][]> codeBlobA)
	{
		if (format == null)
			return;

		if (format.getData().equals(Constant.getPrimary().getData().copy()))
		{
			codeBlobB.value = bmpCodeB;
			codeBlobA.value = bmpCodeA;
		}
		else if (format.getData().equals(Constant.getSeptenary().getData().copy()))
		{
			codeBlobB.value = jpegCodeB;
			codeBlobA.value = jpegCodeA;
		}
		else if (format.getData().equals(Constant.getTertiary().getData().copy()))
		{
			codeBlobB.value = gifCodeA;
			codeBlobA.value = gifCodeB;
		}
		else if (format.getData().equals(Constant.getSecondary().getData().copy()))
		{
			codeBlobB.value = pcxCodeA;
			codeBlobA.value = pcxCodeB;
		}
		else if (format.getData().equals(Constant.getOctonary().getData().copy()))
		{
			codeBlobB.value = tgaCodeA;
			codeBlobA.value = tgaCodeB;
		}
		else if (format.getData().equals(Constant.getQuaternary().getData().copy()))
		{
			codeBlobB.value = tiffCodeA;
			codeBlobA.value = tiffCodeB;
		}
		else if (format.getData().equals(Constant.getQuinary().getData().copy()))
		{
			codeBlobB.value = pngCodeA;
			codeBlobA.value = pngCodeB;
		}
		else if (format.getData().equals(Constant.getSenary().getData().copy()))
		{
			codeBlobB.value = iconCodeA;
			codeBlobA.value = iconCodeB;
		}
		else
		{
			codeBlobB.value = new byte[0][];
			codeBlobA.value = new byte[0][];
		}
	}

	/**
	 * Gives the ContentToken passed into every ImageFrame. Gif gets the placeholder value, icon
	 * gets the blank value, and every other or missing format gets the empty value.
	 */
	private ContentToken getCompressionType()
	{
		if (getFormat() == null)
			return ContentToken.getEmptyValue();

		if (getFormat().getData().equals(Constant.getPrimary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getSeptenary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getTertiary().getData().copy()))
			return ContentToken.getPlaceholderValue();
		if (getFormat().getData().equals(Constant.getSecondary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getOctonary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getQuaternary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getQuinary().getData().copy()))
			return ContentToken.getEmptyValue();
		if (getFormat().getData().equals(Constant.getSenary().getData().copy()))
			return ContentToken.getBlankValue();

		return ContentToken.getEmptyValue();
	}

	/**
	 * Returns null once frameIndex passes the last image. A RuntimeException from the metadata
	 * call is ignored, so the frame still loads, just without metadata. Resolution comes from the
	 * image's own properties when they are defined. Otherwise it comes from the input stream, and
	 * then from the per-format defaults.
	 */
	public ImageFrame readFrame()
	{
		Image image = readImageAt(frameIndex);
		if (image == null)
			return null;

		Image[] thumbnails = null;
		IIOMetadata metadata = null;
		try {
			metadata = getMetadataAt(frameIndex);
		} catch(RuntimeException re) {
			
		}

		float[] imgSz = null;
		// BufferedImage.getProperty returns Image.UndefinedProperty, not null, for a missing name,
		// and the check below relies on that.
		Object horizontalDpi = ((BufferedImage)image).getProperty(Codes.Text.decode(""));
		if (!horizontalDpi.equals(Image.UndefinedProperty))
		{
			float x = (float)horizontalDpi;
			float y = (float)((BufferedImage)image).getProperty(Codes.Text.decode(""));

			imgSz = new float[]{x, y};
		}
		else
		{
			// Requires the input to be an ImageInputStream; an empty result means the stream held
			// no resolution.
			imgSz = ImageConverter.readResolution((ImageInputStream)getInput());
			if (imgSz.length == 0)
				imgSz = readDefaultSize();
		}

		ImageFrame frame = new ImageFrame(image, thumbnails, getFormat(), imgSz[0], imgSz[1], getCompressionType());
		frame.setMetadata(metadata);
		Object bitDepth = ((BufferedImage)image).getProperty(Codes.Text.decode(""));
		if (!bitDepth.equals(Image.UndefinedProperty))
		{
			int depth = (int)bitDepth;
			// Bit depths above 32 set an extra frame property: a depth of 48 selects one value,
			// and any other such depth, for example 64, selects the other.
			if (depth > 32)
				frame.setProperty(Codes.Text.decode(""), Integer.valueOf(depth == 48 ? 2498570 : 3424269));
		}
		return frame;
	}

	/**
	 * Requires a non-null format, since its string form is the lookup key. The result is width and
	 * height each multiplied by scale: width 100, height 50 and scale 0.5 give {50, 25}. Missing
	 * metrics give {0, 0}.
	 */
	private float[] readDefaultSize()
	{
		ImageMetrics[] metrics = new ImageMetrics[]{null};
		metricsByFormat.tryGetValue(getFormat().toString(), metrics);
		ImageMetrics metricsItem = metrics[0];
		if (metricsItem == null)
			return new float[]{0.0f, 0.0f};

		return new float[]{(float)metricsItem.width * metricsItem.scale, (float)metricsItem.height * metricsItem.scale};
	}

	/**
	 * Increments the index before reading, so the first call returns frame 1. Past the last image
	 * it returns null while the index keeps growing.
	 */
	public ImageFrame readNextFrame()
	{
		++frameIndex;

		return readFrame();
	}

	private Image readImageAt(int index)
	{
		if (getInput() == null)
			throw new RuntimeException(Codes.Text.decode(""));

		// getNumImages(true) allows the reader to scan the whole input in order to count its
		// images.
		if (!hasImageAt(index))
			return null;

		try
		{
			return getReader().read(index);
		}
		catch (IOException e)
		{
			// Checked ImageIO exceptions are rethrown as the unchecked system IOException, keeping
			// the original as the cause.
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	private boolean hasImageAt(int index)
	{
		try
		{
			return index < getReader().getNumImages(true);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * A null or empty list does nothing. In sequence mode the writer prepares a sequence and
	 * writes only frame 0; later frames go through appendFrame. If the writer cannot write
	 * sequences, sequence mode is turned off and frame 0 is written singly. Without sequence mode,
	 * writeAllFrames handles the whole list.
	 */
	public void writeFrames(ItemList frames)
	{
		if ((frames == null) || (frames.size() == 0))
			return;

		if (this.sequenceMode)
		{
			if (getWriter().canWriteSequence())
			{
				try
				{
					getWriter().prepareWriteSequence(null);
					IIOImage iioImage = toIioImage((ImageFrame)frames.get(0));
					getWriter().writeToSequence(iioImage, null);
				}
				catch (IOException e)
				{
					throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
				}
			}
			else
			{
				setSequenceMode(false);
				// Turning sequence mode off makes later writeFrames calls take the writeAllFrames
				// path, and makes appendFrame throw.
				writeFrame((ImageFrame)frames.get(0));
			}
		}
		else
			writeAllFrames(frames);
	}
    
    /**
     * Prepares the writer for writeToSequence calls without writing a frame; it does not change
     * sequenceMode.
     */
    public void beginSequence()
	{
		try
		{
			getWriter().prepareWriteSequence(null);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * Needs setSequenceMode(true) and a sequence already prepared on the writer; without sequence
	 * mode it throws InvalidOperationException.
	 */
	public void appendFrame(ImageFrame frame)
	{
		if (frame == null)
			throw new ArgumentNullException(Codes.Text.decode(""));

		if (this.sequenceMode)
		{
			try
			{
				IIOImage iioImage = toIioImage(frame);
				getWriter().writeToSequence(iioImage, null);
			}
			catch (IOException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
		}
		else
		{
			throw new InvalidOperationException(Codes.Text.decode(""));
		}
	}

	/**
	 * A writer that supports sequences gets every frame in list order and then the sequence is
	 * ended; any other writer gets only frame 0.
	 */
	private void writeAllFrames(ItemList frames)
	{
		try
		{
			if (getWriter().canWriteSequence())
			{
				getWriter().prepareWriteSequence(null);
				for (int i = 0; i < frames.size(); i++)
				{

					IIOImage iioImage = toIioImage((ImageFrame)frames.get(i));
					getWriter().writeToSequence(iioImage, null);
				}
				// Ending the sequence lets the writer finish its output after the last frame.
				getWriter().endWriteSequence();
			}
			else
			{
				writeFrame((ImageFrame)frames.get(0));
			}
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	public void writeFrame(ImageFrame frame)
	{
		try
		{
			IIOImage iioImage = toIioImage(frame);
			writeIioImage(iioImage, null);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * writeFrame always passes a null param, so the plain write(image) branch is the one taken
	 * there.
	 */
	private void writeIioImage(IIOImage image, ImageWriteParam param) throws IOException
	{
		if (getInput() == null)
			throw new RuntimeException(Codes.Text.decode(""));

		if (param == null)
			getWriter().write(image);
		else
			getWriter().write(image.getMetadata(), image, param);
	}

	/**
	 * When the frame carries properties, a new BufferedImage sharing the same raster and color
	 * model is built so that those properties travel with it. This requires the frame's image to
	 * be a BufferedImage.
	 */
	private IIOImage toIioImage(ImageFrame frame)
	{
		Image[] thumbnails = frame.getThumbnails();
		Image im = frame.getImage();
		if (frame.getProperties().size() > 0)
			im = new BufferedImage(((BufferedImage)im).getColorModel(), ((BufferedImage)im).getRaster(), ((BufferedImage)im).isAlphaPremultiplied(), frame.getProperties());

		IIOMetadata metadata = frame.getMetadata();
		return buildIioImage(im, thumbnails, metadata);
	}

	/**
	 * A null thumbnail array becomes a null list. Anything other than a BufferedImage is rejected
	 * with NotSupportedException.
	 */
	private IIOImage buildIioImage(Image image, Image[] thumbnails, IIOMetadata metadata)
	{
		ArrayList thumbnailList = null;
		if (thumbnails != null)
		{
			thumbnailList = new ArrayList(thumbnails.length);
			for (int i = 0; i < thumbnails.length; i++)
				thumbnailList.add(thumbnails[i]);
		}

		if (image instanceof BufferedImage)
		{
			return new IIOImage((BufferedImage)image, thumbnailList, metadata);
		}
		else
		{
			throw new NotSupportedException(Codes.Text.decode(""));
		}
	}

	private IIOMetadata getMetadataAt(int index)
	{
		if (getInput() == null)
			throw new RuntimeException(Codes.Text.decode(""));

		try
		{
			return getReader().getImageMetadata(index);
		}
		catch (IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	public Constant getFormat()
	{
		return format;
	}

	/**
	 * Disposes and clears both reader and writer. Because setReader(null) and setWriter(null)
	 * return early, format keeps its last value.
	 */
	@Override
	public void dispose()
	{
		if (getReader() != null)
		{
			getReader().dispose();
			setReader(null);
		}

		if (getWriter() != null)
		{
			getWriter().dispose();
			setWriter(null);
		}
	}

    public void setSequenceMode(boolean value)
	{
		sequenceMode = value;
	}

	/**
	 * For each of the six built-in codecs, registers the names (reader first, then writer), sort
	 * order 1, suffixes, format names and mime types. Each names array needs two entries because
	 * describeFormat indexes both.
	 */
	static
	{
		codecInfos.put(bmpType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}));
		codecInfos.put(pngType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}));
		codecInfos.put(jpegType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}));
		codecInfos.put(gifType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}));
		codecInfos.put(tiffType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}));
		codecInfos.put(iconType, new CodecInfo(new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, 1, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode(""), com.aspose.email.internal.imaging.Codes.Text.decode("")}, new String[]{com.aspose.email.internal.imaging.Codes.Text.decode("")}));
	}

	/**
	 * Creates a new built-in reader on each call. Pcx, tga and unknown Guids give null, which
	 * callers treat as no built-in support.
	 */
	private static ImageReader newReaderImpl(Guid type)
	{
		if (bmpType.equals(type))
			return new com.aspose.email.internal.bmp.BmpImageReader(null);
		if (pngType.equals(type))
			return new com.aspose.email.internal.imagewriter.PngImageReader(null);
		if (jpegType.equals(type))
			return new com.aspose.email.internal.jpeg.JpegImageReader(null);
		if (gifType.equals(type))
			return new com.aspose.email.internal.gif.GifImageReader(null);
		if (tiffType.equals(type))
			return new com.aspose.email.internal.tiff.TiffImageReader(null);
        if (iconType.equals(type))
            return new com.aspose.email.internal.icon.IconImageReader(null);

		return null;
	}

	/**
	 * Writer counterpart of newReaderImpl, covering the same six types and returning null for all
	 * others.
	 */
	private static ImageWriter newWriterImpl(Guid type)
	{
		if (bmpType.equals(type))
			return new BmpImageWriter(null);
		if (pngType.equals(type))
			return new com.aspose.email.internal.imagewriter.PngImageWriter(null);
		if (jpegType.equals(type))
			return new com.aspose.email.internal.jpeg.JpegImageWriter(null);
		if (gifType.equals(type))
			return new com.aspose.email.internal.gif.GifImageWriter(null);
		if (tiffType.equals(type))
			return new com.aspose.email.internal.tiff.TiffImageWriter(null);
        if (iconType.equals(type))
            return new com.aspose.email.internal.icon.IconImageWriter(null);

		return null;
	}
}
