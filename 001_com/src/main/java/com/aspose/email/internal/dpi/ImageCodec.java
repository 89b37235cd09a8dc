/*
 * Wraps a single ImageIO reader or writer for a small set of image formats, each identified by a
 * Guid that maps both ways to a MediaType. Static factories choose a codec in one of three ways: a
 * built-in reader or writer for the Guid, sniffing the first eight stream bytes, or asking ImageIO
 * by MIME type. Each factory records the resulting MediaType on the instance. Callers then bind a
 * stream with setInput2, after which readFrame and nextFrame walk frames by index, and writeFrame,
 * writeSequence, beginSequence and appendFrame emit frames. Lazily built static maps of reader and
 * writer CodecInfo back the MIME lookups and fallbacks; dispose releases the wrapped ImageIO
 * objects.
 */
package com.aspose.email.internal.dpi;

import com.aspose.email.internal.bmp.BmpImageWriter;
import com.aspose.email.internal.bytes.ByteArrays;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.flags.Compression;
import com.aspose.email.internal.flags.CodecInfo;
import com.aspose.email.internal.flags.MediaType;
import com.aspose.email.internal.flags.ListItem;
import com.aspose.email.internal.flags.ItemCollection;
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

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.stream.ImageInputStream;

public class ImageCodec implements IDisposable
{
	private ImageReader reader = null;

	public ImageReader getReader()
	{
		return reader;
	}

	/**
	 * Passing null clears the reader but leaves format as it was. Otherwise format is replaced by
	 * the MIME match from findFormatByMime, which may be null when no reader info matches.
	 */
	void setReader(ImageReader tempReader)
	{
		reader = tempReader;
		if (reader == null)
		{
			return;
		}
		if (tempReader.getOriginatingProvider() != null)
		{
			// Calls getReaderInfos, so the first reader set on any codec triggers building the
			// static reader-info cache.
			format = findFormatByMime(tempReader.getOriginatingProvider().getMIMETypes());
		}
	}	
	
	private ImageWriter writer = null;

	public ImageWriter getWriter()
	{
		return writer;
	}

	/**
	 * Same contract as setReader: null clears the writer and keeps format, and a known provider
	 * re-derives format from its MIME types.
	 */
	void setWriter(ImageWriter value)
	{
		writer = value;
		if (writer == null)
		{
			return;
		}
		if (value.getOriginatingProvider() != null)
		{
			format = findFormatByMime(value.getOriginatingProvider().getMIMETypes());
		}
	}	
	
	/**
	 * The stream bound by setInput2. readImage, getMetadata and writeImage throw when it is null,
	 * and readFrame casts it to ImageInputStream to look up the resolution.
	 */
	private Object input = null;

	Object getInput()
	{
		return input;
	}

	/**
	 * The same object becomes the reader's input and the writer's output. Call this after a
	 * factory and before any read or write; a null value is stored but not forwarded.
	 */
	public void setInput2(Object value)
	{
		input = value;
		if (value == null)
		{
			return;
		}
		if (getReader() != null)
		{
			getReader().setInput(value);
		}
		if (getWriter() != null)
		{
			getWriter().setOutput(value);
		}
	}

	/**
	 * Magic-byte detection runs first; if that fails, the first ImageIO reader that accepts the
	 * stream is used. Returns null only when neither finds anything.
	 */
	public static ImageCodec openReader(ImageInputStream stream)
	{
		ImageCodec result = detectFormat(stream);
		if (result == null)
		{
			result = firstReader(ImageIO.getImageReaders(stream));
		}
		return result;
	}
	
	/**
	 * Exactly eight bytes are read between mark and reset, so the stream position is unchanged for
	 * the reader. A stream shorter than eight bytes makes readFully throw, and the method returns
	 * null.
	 */
	private static ImageCodec detectFormat(ImageInputStream stream)
	{
		Guid value = null;
		try
		{
			byte[] bytes = new byte[8];
			stream.mark();
			stream.readFully(bytes);
			stream.reset();
			// Examples: "BM" selects BMP; 0x89 "PNG" CR LF 0x1A LF selects PNG; FF D8 selects
			// JPEG; "GIF87a" or "GIF89a" selects GIF; "II*\0" or "MM\0*" selects TIFF.
			if (bytes[0] == 'B' && bytes[1] == 'M')
			{
				value = bmpFormat.copy();
			}
			else if (bytes[0] == (byte)0x89
				&& bytes[1] == 'P'
				&& bytes[2] == 'N'
				&& bytes[3] == 'G'
				&& bytes[4] == '\r'
				&& bytes[5] == '\n'
				&& bytes[6] == 0x1a
				&& bytes[7] == '\n')
			{
				value = pngFormat.copy();
			}
			else if (bytes[0] == (byte)0xFF && bytes[1] == (byte)0xD8)
			{
				value = jpegFormat.copy();
			}
			else if (bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && bytes[3] == '8' && (bytes[4] == 0x37 || bytes[4] == 0x39) && bytes[5] == 'a')
			{
				value = gifFormat.copy();
			}
			else if (bytes[0] == 'I' && bytes[1] == 'I' && bytes[2] == 0x2a && bytes[3] == 0
				|| bytes[0] == 'M' && bytes[1] == 'M' && bytes[2] == 0 && bytes[3] == 0x2a)
			{
				value = tiffFormat.copy();
			}
			else if (bytes[0] == 0 && bytes[1] == 0 && bytes[3] == 0 && (bytes[2] == 1 || bytes[2] == 2) && bytes[4] > 0)
			{
				value = icoFormat.copy();
			}
			else
			{
				return null;
			}
		}
		catch (java.io.IOException e)
		{
			return null;
		}
		// Each of the six sniffed formats has a built-in reader in newReader, so a matched
		// signature always yields a codec here.
		return createReader(value);
	}	
	
	/**
	 * An unknown or null MediaType maps to Guid.EMPTY; createReader then returns null, and the
	 * fallback ends in NotSupportedException.
	 */
	public static ImageCodec forFormat(MediaType format)
	{
		Guid formatName = groupToFormat(format).copy();
		ImageCodec result = createReader(formatName);
		if (result == null)
		{
			result = createReaderFallback(formatName);
		}
		return result;
	}	
	
	private static ImageCodec createReader(Guid formatName)
	{
		ImageReader reader = newReader(formatName);
		if (reader != null)
		{
			ImageCodec codec = new ImageCodec();
			codec.setReader(reader);
			// Overwrites the format that setReader derived from the provider's MIME types with the
			// direct Guid mapping.
			codec.format = formatToGroup(formatName);
			return codec;
		}
		return null;
	}
	
	private static ImageCodec createReaderFallback(Guid formatName)
	{
		ImageCodec result = null;
		try
		{
			// requireInfo throws for a Guid that has no reader info. The empty catch swallows that
			// and any lookup failure, leaving result null so the exception below is thrown
			// instead.
			Iterator <ImageReader> iterator = ImageIO.getImageReadersByMIMEType(requireInfo(formatName.copy()).getMimeType());
			result = firstReader(iterator);
		}
		catch (Exception e)
		{
		}
		if (result == null)
		{
			MediaType format = formatToGroup(formatName.copy());
			// The message names the MediaType when the Guid is one of the known eight, and
			// otherwise the raw Guid text.
			String name = format != null ? format.toString() : formatName.toString();
			throw new NotSupportedException(StringUtil.format(StringDecryptor.decrypt(""), new Object[] {name}));
		}
		return result;
	}
	
	/**
	 * Only the first reader is used; its format comes from setReader's MIME lookup, not from a
	 * Guid.
	 */
	private static ImageCodec firstReader(Iterator <ImageReader> iterator)
	{
		if (!iterator.hasNext())
		{
			return null;
		}
		ImageCodec codec = new ImageCodec();
		codec.setReader(iterator.next());
		return codec;
	}
	
	/**
	 * When no built-in writer exists, getInfoFor substitutes the PNG writer info for an unknown
	 * Guid. An unknown format may therefore get a writer for the PNG entry's MIME type rather than
	 * an exception.
	 */
	public static ImageCodec createWriter(Guid formatName)
	{
		ImageCodec result = createWriterDirect(formatName);
		if (result == null)
		{
			try
			{
				Iterator<ImageWriter> iterator = ImageIO.getImageWritersByMIMEType(getInfoFor(formatName.copy()).getMimeType());
				result = firstWriter(iterator);
			}
			catch (Exception e)
			{
			}
			if (result == null)
			{
				MediaType format = formatToGroup(formatName.copy());
				String name = format != null ? format.toString() : formatName.toString();
				throw new NotSupportedException(StringUtil.format(StringDecryptor.decrypt(""), new Object[] {name}));
			}
		}
		return result;
	}
	
	private static ImageCodec createWriterDirect(Guid formatName)
	{
		ImageWriter writer = newWriter(formatName);
		if (writer != null)
		{
			ImageCodec codec = new ImageCodec();
			codec.setWriter(writer);
			codec.format = formatToGroup(formatName);
			return codec;
		}
		return null;
	}
	
	private static ImageCodec firstWriter(Iterator<ImageWriter> iterator)
	{
		if (!iterator.hasNext())
		{
			return null;
		}
		ImageCodec codec = new ImageCodec();
		codec.setWriter(iterator.next());
		return codec;
	}
	
	protected ImageCodec()
	{
	}
	
	// Format name -> Codec descriptor	
	private static HashMap<Guid, CodecDescriptor> descriptors = new HashMap<Guid, CodecDescriptor>(6);
	/**
	 * Both caches are built on the first call of getReaderInfos or getWriterInfos and reused for
	 * the life of the class.
	 */
	private static HashMap readerInfos = null;
	private static HashMap writerInfos = null;
	/**
	 * Index of the frame readFrame reads. Only nextFrame advances it, starting from 0.
	 */
	private int frameIndex = 0;
	/**
	 * Decides whether writeSequence leaves a sequence open and whether appendFrame is allowed.
	 */
	private boolean sequenceMode = false;	

	/**
	 * Format identifiers parsed at class load; formatToGroup, groupToFormat, newReader and
	 * newWriter compare against these instances.
	 */
	static Guid bmpFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid jpegFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid gifFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid jpeg2000Format = new Guid(StringDecryptor.decrypt(""));
	static Guid dicomFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid tiffFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid pngFormat = new Guid(StringDecryptor.decrypt(""));
	static Guid icoFormat = new Guid(StringDecryptor.decrypt(""));
	private static final Guid[] formats = new Guid[] { bmpFormat, jpegFormat, gifFormat, jpeg2000Format, dicomFormat, tiffFormat, pngFormat, icoFormat };
	/**
	 * Maps each format name, which becomes the CodecInfo MIME type, to its Guid. Both info
	 * builders iterate it.
	 */
	static final Dictionary<String, Guid> formatIndex = new FormatTable();
	/**
	 * Keyed by MediaType.toString(); getResolution uses it as the last resort for frame
	 * resolution.
	 */
	private static final Dictionary<String, CacheEntry> resolutionTable = new DpiTable();

	/**
	 * fillCodeTables hands these arrays out directly as signature patterns (first sets) and masks
	 * (second sets). The PNG and GIF second sets are empty.
	 */
	static byte[][] bmpSecondSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] bmpFirstSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] jpegSecondSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] jpegFirstSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] pngSecondSet = {  };
	static byte[][] pngFirstSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] gifSecondSet = {  };
	static byte[][] gifFirstSet = { ByteArrays.fromInts(new int[] { }, null), ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] icoSecondSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] icoFirstSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] tiffSecondSet = { ByteArrays.fromInts(new int[] { }, null), ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] tiffFirstSet = { ByteArrays.fromInts(new int[] { }, null), ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] dicomSecondSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] dicomFirstSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] jpeg2000SecondSet = { ByteArrays.fromInts(new int[] { }, null) };
	static byte[][] jpeg2000FirstSet = { ByteArrays.fromInts(new int[] { }, null) };
		
	static
	{
		// Only six formats get descriptors, so JPEG 2000 and DICOM have none. buildInfo reads
		// codecNames[0] for reading and codecNames[1] for writing, plus the extensions,
		// descriptions and version.
		descriptors.put(bmpFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt("")}));
		descriptors.put(pngFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}));
		descriptors.put(jpegFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}));
		descriptors.put(gifFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt("")}));
		descriptors.put(tiffFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt("")}));
		descriptors.put(icoFormat, new CodecDescriptor(new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, 1, new String[] {StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt(""), StringDecryptor.decrypt("")}, new String[] {StringDecryptor.decrypt("")}));
	}

	
	/**
	 * A built-in reader or writer is created only to test availability. When newReader or
	 * newWriter returns null, the method returns null and the callers skip the format.
	 */
	private static CodecInfo buildInfo(Guid format, String formatName, boolean reading)
	{
		CodecInfo result = new CodecInfo();
		result.setClassId(format.copy());
		result.setFormatId(formatToGroup(format.copy()).getValue().copy());
		result.setMimeType(formatName);
		ImageReader reader = null;
		ImageWriter writer = null;
		if (reading)
		{
			reader = newReader(format.copy());
		}
		else
		{
			writer = newWriter(format.copy());
		}
		if (reader == null && writer == null)
		{
			return null;
		}
		CodecDescriptor descriptor = descriptors.get(format.copy());
		result.setCodecName(reading ? descriptor.codecNames[0] : descriptor.codecNames[1]);
		for (String s : descriptor.extensions)
		{
			if (result.getFilenameExtension() != null)
			{
				result.setFilenameExtension(result.getFilenameExtension() + StringDecryptor.decrypt("") + s);
			}
			else
			{
				result.setFilenameExtension(StringDecryptor.decrypt("") + s);
			}
		}
		result.setFlags(65540);
		// Exactly one of bit 2 (reader) or bit 1 (writer) is added, matching the mode requested.
		if (reader != null)
		{
			result.setFlags(result.getFlags() | 2);
		}
		else
		{
			result.setFlags(result.getFlags() | 1);
		}
		com.aspose.email.internal.refs.Ref<byte[][]> compressionTypes = new com.aspose.email.internal.refs.Ref<byte[][]>(null);
		com.aspose.email.internal.refs.Ref<byte[][]> colorSubsampling = new com.aspose.email.internal.refs.Ref<byte[][]>(null);
		fillCodeTables(formatToGroup(format), compressionTypes, colorSubsampling);
		result.setSignaturePatterns(compressionTypes.value);
		result.setSignatureMasks(colorSubsampling.value);
		result.setFormatDescription(StringUtil.join(StringDecryptor.decrypt(""), descriptor.descriptions));
		result.setVersion(descriptor.version);
		return result;
	}
	
	/**
	 * Built-in entries are inserted first; an ImageIO provider entry is added only when its Guid
	 * is not already present, so built-in codecs win. The result is cached in readerInfos.
	 */
	public static HashMap getReaderInfos()
	{
		if (readerInfos == null)
		{
			HashMap result = new HashMap(10);
			for (KeyValuePair<String, Guid> pair : formatIndex)
			{
				Guid format = pair.getValue();
				CodecInfo info = buildInfo(format, pair.getKey(), true);
				if (info == null || info.getFilenameExtension() == null)
				{
					continue;				
				}
				result.put(format.copy(), info);				
			}
			HashMap <Guid,CodecInfo> javaInfos = new ReaderInfoFactory().collectInfos();
			for (Guid key: javaInfos.keySet())
			{
				if (!result.containsKey(key.clone()))
				{
					result.put(key.clone(), javaInfos.get(key));
				}
			}
			readerInfos = result;			
		}
		return readerInfos;
	}
	
	/**
	 * Same merge as getReaderInfos, with writer entries cached in writerInfos.
	 */
	public static HashMap getWriterInfos()
	{
		if (writerInfos == null)
		{
			HashMap result = new HashMap(10);
			for (KeyValuePair<String, Guid> pair : formatIndex)
			{
				Guid format = pair.getValue();
				CodecInfo info = buildInfo(format, pair.getKey(), false);
				if (info == null || info.getFilenameExtension() == null)
				{
					continue;				
				}
				result.put(format.copy(), info);
			}
			HashMap <Guid,CodecInfo> javaInfos = new WriterInfoFactory().collectInfos();
			for (Guid key: javaInfos.keySet())
			{
				if (!result.containsKey(key.clone()))
				{
					result.put(key.copy(), javaInfos.get(key));
				}
			}
			writerInfos = result;			
		}
		return writerInfos;
	}
	
	/**
	 * An unknown Guid falls back to the PNG writer info; the result is null only when that entry
	 * is missing too.
	 */
	public static CodecInfo getInfoFor(Guid formatName)
	{
		CodecInfo info = (CodecInfo)getWriterInfos().get(formatName.copy());
		if (info == null)
		{
			info = (CodecInfo)getWriterInfos().get(pngFormat.copy());
		}
		return info;
	}
	
	/**
	 * Unlike getInfoFor, a missing reader entry raises NotSupportedException instead of
	 * defaulting.
	 */
	static CodecInfo requireInfo(Guid formatName)
	{
		CodecInfo info = (CodecInfo)getReaderInfos().get(formatName.copy());
		if (info == null)
		{
			MediaType format = formatToGroup(formatName.copy());
			String name = format != null ? format.toString() : formatName.toString();
			throw new NotSupportedException(StringUtil.format(StringDecryptor.decrypt(""), new Object[] {name}));
		}
		return info;
	}
	
	/**
	 * Matches by substring, so a MIME type contained in an info's MIME string counts. The HashMap
	 * iteration order is unspecified, so when several infos match, which one wins is not fixed.
	 * Returns null when none match.
	 */
	private static MediaType findFormatByMime(String[] mimeTypes)
	{
		HashMap <Guid,CodecInfo> allInfos = getReaderInfos();
		for (CodecInfo next : allInfos.values())
		{
			for (String mime : mimeTypes)
			{
				if (next.getMimeType().contains(mime))
				{
					return formatToGroup(next.getClassId());
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns null for any Guid outside the eight known formats; callers that print a name fall
	 * back to the Guid text in that case.
	 */
	public static MediaType formatToGroup(Guid formatName)
	{
		if (formatName.equals(bmpFormat.copy()))
		{
			return MediaType.getBmp();
		}
		else if (formatName.equals(jpegFormat.copy()))
		{
			return MediaType.getJpeg();
		}
		else if (formatName.equals(gifFormat.copy()))
		{
			return MediaType.getGif();
		}
		else if (formatName.equals(jpeg2000Format.copy()))
		{
			return MediaType.getJpeg2000();
		}
		else if (formatName.equals(dicomFormat.copy()))
		{
			return MediaType.getDicom();
		}
		else if (formatName.equals(tiffFormat.copy()))
		{
			return MediaType.getTiff();
		}
		else if (formatName.equals(pngFormat.copy()))
		{
			return MediaType.getPng();
		}
		else if (formatName.equals(icoFormat.copy()))
		{
			return MediaType.getIcon();
		}
		return null;
	}	
	
	/**
	 * Returns the shared static Guid instances, not copies, and Guid.EMPTY for null or
	 * unrecognised groups.
	 */
	public static Guid groupToFormat(MediaType group)
	{
		if (group == null)
		{
			return Guid.EMPTY;
		}
		else if (group.getValue().equals(MediaType.getBmp().getValue().copy()))
		{
			return bmpFormat;
		}
		else if (group.getValue().equals(MediaType.getJpeg().getValue().copy()))
		{
			return jpegFormat;
		}
		else if (group.getValue().equals(MediaType.getGif().getValue().copy()))
		{
			return gifFormat;
		}
		else if (group.getValue().equals(MediaType.getJpeg2000().getValue().copy()))
		{
			return jpeg2000Format;
		}
		else if (group.getValue().equals(MediaType.getDicom().getValue().copy()))
		{
			return dicomFormat;
		}
		else if (group.getValue().equals(MediaType.getTiff().getValue().copy()))
		{
			return tiffFormat;
		}
		else if (group.getValue().equals(MediaType.getPng().getValue().copy()))
		{
			return pngFormat;
		}
		else if (group.getValue().equals(MediaType.getIcon().getValue().copy()))
		{
			return icoFormat;
		}
		else
		{
			return Guid.EMPTY;
		}
	}		
	
	/**
	 * A null format leaves both refs untouched, so callers that start with null pass null tables
	 * on to CodecInfo. An unrecognised non-null format gets empty arrays instead.
	 */
	public static void fillCodeTables(MediaType format, com.aspose.email.internal.refs.Ref<byte[][]> first, com.aspose.email.internal.refs.Ref<byte[][]> second)
	{
		if (format == null)
		{
			return;
		}
		if (format.getValue().equals(MediaType.getBmp().getValue().copy()))
		{
			first.value =  bmpFirstSet;
			second.value = bmpSecondSet;
		}
		else if (format.getValue().equals(MediaType.getJpeg().getValue().copy()))
		{
			first.value = jpegFirstSet;
			second.value = jpegSecondSet;
		}
		else if (format.getValue().equals(MediaType.getGif().getValue().copy()))
		{
			first.value = gifFirstSet;
			second.value = gifSecondSet;
		}
		else if (format.getValue().equals(MediaType.getJpeg2000().getValue().copy()))
		{
			first.value = jpeg2000FirstSet;
			second.value = jpeg2000SecondSet;
		}
		else if (format.getValue().equals(MediaType.getDicom().getValue().copy()))
		{
			first.value = dicomFirstSet;
			second.value = dicomSecondSet;
		}
		else if (format.getValue().equals(MediaType.getTiff().getValue().copy()))
		{
			first.value = tiffFirstSet;
			second.value = tiffSecondSet;
		}
		else if (format.getValue().equals(MediaType.getPng().getValue().copy()))
		{
			first.value = pngFirstSet;
			second.value = pngSecondSet;
		}
		else if (format.getValue().equals(MediaType.getIcon().getValue().copy()))
		{
			first.value = icoFirstSet;
			second.value = icoSecondSet;
		}
		else
		{
			first.value = new byte[0][];
			second.value = new byte[0][];
		}
	}
	
	public MediaType getFormat()
	{
		return format;
	}
	private MediaType format = null;	
	
	/**
	 * Only GIF and icon differ from the default compression; a null format also yields the
	 * default.
	 */
	private Compression getCompression()
	{
		if(getFormat() == null)
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getBmp().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getJpeg().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getGif().getValue().copy()))
		{
			return Compression.getForGif();
		}
		else if(getFormat().getValue().equals(MediaType.getJpeg2000().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getDicom().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getTiff().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getPng().getValue().copy()))
		{
			return Compression.getDefault();
		}
		else if(getFormat().getValue().equals(MediaType.getIcon().getValue().copy()))
		{
			return Compression.getForIcon();
		}
		else
		{
			return Compression.getDefault();
		}
	}
	
	/**
	 * Reads the frame at frameIndex and returns null once the index passes the last image.
	 * Metadata failures are ignored, leaving metadata null. Resolution comes from the image
	 * properties, then from the stream via ImageIoUtil, then from resolutionTable, then 0 by 0.
	 */
	public ListItem readFrame()
	{
		// Get buffered image
		Image image = readImage(frameIndex);
		if (image == null)
		{
			return null;
		}
		Image[] thumbnails = null;
		// Get metadata
		IIOMetadata metadata = null;
		try
		{
			metadata = getMetadata(frameIndex);
		}
		catch(RuntimeException e)
		{
		}
			
		float[] resolution;
		// The image is assumed to be a BufferedImage. BufferedImage.getProperty returns
		// Image.UndefinedProperty when a name is absent, which is why equals is used rather than a
		// null check.
		Object dpiX = ((BufferedImage)image).getProperty(StringDecryptor.decrypt(""));
		if (!dpiX.equals(Image.UndefinedProperty))
		{
			// When present, both resolution properties are expected to be Float values.
			float x =(Float)(dpiX);
			float y =(Float)(((BufferedImage)image).getProperty(StringDecryptor.decrypt("")));
			resolution = new float[] {x, y};
		}
		else
		{
			resolution = ImageIoUtil.readResolution((ImageInputStream)getInput());
			if (resolution.length == 0)
			{
				resolution = getResolution();
			}
		}
		ListItem result = new ListItem(image, thumbnails, getFormat(), resolution[0], resolution[1], getCompression());
		result.setMetadata(metadata);
		Object extraProperty = ((BufferedImage)image).getProperty(StringDecryptor.decrypt(""));
		if (!extraProperty.equals(Image.UndefinedProperty))
		{
			int propertyValue = ((Integer)extraProperty).intValue();
			// Values of 32 or below set nothing. 48 maps to 2498570, and any other value above 32
			// maps to 3424269; for example, 40 gives 3424269.
			if (propertyValue > 32)
			{
				result.setProperty(StringDecryptor.decrypt(""), Integer.valueOf((propertyValue == 48) ? 2498570 : 3424269));
			}
		}
		return result;
	}
	
	/**
	 * Both table resolutions are scaled by the entry's factor; for example, horizontal 72 with
	 * factor 2 gives 144. A format with no entry gives 0 by 0.
	 */
	private float[] getResolution()
	{
		CacheEntry[] entry = new CacheEntry[] {null};
		resolutionTable.tryGetValue(getFormat().toString(), entry);
		if (entry[0] == null)
		{
			return new float[] {0, 0};
		}
		else
		{
			return new float[] {entry[0].horizontal * entry[0].factor, entry[0].vertical * entry[0].factor};
		}
	}	
	
	/**
	 * The index is incremented before reading, so the first nextFrame after creation reads frame
	 * 1. The index advances even when the result is null.
	 */
	public ListItem nextFrame()
	{
		frameIndex++;
		return readFrame();
	}

	private Image readImage(int imageIndex)
	{
		if (getInput() == null)
		{
			throw new RuntimeException(StringDecryptor.decrypt(""));
		}
	
		if (!hasImage(imageIndex))
		{
			return null;
		}
		try
		{
			return getReader().read(imageIndex);
		}
		catch(java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * getNumImages(true) lets the reader scan the stream to count images when the count is not
	 * known in advance.
	 */
	private boolean hasImage(int imageIndex)
	{
		try
		{
			return imageIndex < getReader().getNumImages(true);
		}
		catch(java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * A null or empty list does nothing. In sequence mode only item 0 is written, and the sequence
	 * is left open for appendFrame without being ended here. If the writer cannot write sequences,
	 * sequence mode is switched off and item 0 is written alone, so a later appendFrame throws.
	 */
	public void writeSequence(ItemCollection list)
	{
		if ((list == null) || (list.size() == 0))
		{
			return;
		}
		if (sequenceMode)
		{
			if (getWriter().canWriteSequence())
			{
				try
				{
					getWriter().prepareWriteSequence(null);
					IIOImage image = toIIOImage(list.getItem(0));
					getWriter().writeToSequence(image, null);
				}
				catch (java.io.IOException e)
				{
					throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
				}
			}
			else
			{
				// Animated writing is not supported
				setSequenceMode(false);
				writeFrame(list.getItem(0));
			}
		}
		else
		{
			writeAllFrames(list);
		}
	}	
	
	/**
	 * Opens a sequence without writing any frame; use it before appendFrame when writeSequence was
	 * not called.
	 */
	public void beginSequence()
	{
		try
		{
			getWriter().prepareWriteSequence(null);
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}
	
	/**
	 * Requires sequence mode; otherwise throws InvalidOperationException. A null item throws
	 * ArgumentNullException before the mode is checked.
	 */
	public void appendFrame(ListItem listItem)
	{
		if (listItem == null)
		{
			throw new ArgumentNullException(StringDecryptor.decrypt(""));
		}
		if (sequenceMode)
		{
			try
			{
				IIOImage image = toIIOImage(listItem);
				getWriter().writeToSequence(image, null);
			}
			catch(IOException e)
			{
				throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
			}
		}
		else
		{
			throw new InvalidOperationException(StringDecryptor.decrypt(""));
		}
	}
	
	/**
	 * A writer that supports sequences gets every item followed by endWriteSequence. Otherwise
	 * only the first item is written and the rest are dropped.
	 */
	private void writeAllFrames(ItemCollection list)
	{
		try
		{
			if (getWriter().canWriteSequence())
			{
				getWriter().prepareWriteSequence(null);
				for (int i = 0; i < list.size(); i++)
				{
					IIOImage image = toIIOImage(list.getItem(i));
					getWriter().writeToSequence(image, null);
				}
				getWriter().endWriteSequence();
			}
			else
			{
				// Animated writing is not supported
				writeFrame(list.getItem(0));
			}
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}	
	
	public void writeFrame(ListItem listItem)
	{
		try
		{
			writeImage(toIIOImage(listItem), null);
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}
	
	/**
	 * The only caller passes a null param, so the plain write path with the writer's default
	 * parameters is the one taken.
	 */
	private void writeImage(IIOImage image, ImageWriteParam param)
		throws java.io.IOException
	{
		if (getInput() == null)
		{
			throw new RuntimeException(StringDecryptor.decrypt(""));
		}
		if (param == null)
		{
			getWriter().write(image);
		}
		else
		{
			getWriter().write(image.getMetadata(), image, param);
		}
	}
	
	/**
	 * When the item carries properties, a new BufferedImage is built on the same raster and color
	 * model with those properties attached, so they reach the writer. The image must be a
	 * BufferedImage.
	 */
	private IIOImage toIIOImage(ListItem listItem)
	{
		Image[] thumbnails = listItem.getThumbnails();
		Image iioImage = listItem.getImage();
		if (listItem.getProperties().size() > 0)
		{
			iioImage = new BufferedImage(((BufferedImage)iioImage).getColorModel(), ((BufferedImage)iioImage).getRaster(), ((BufferedImage)iioImage).isAlphaPremultiplied(), listItem.getProperties());
		}
		return buildIIOImage(iioImage, thumbnails, listItem.getMetadata());
	}
	
	/**
	 * The thumbnail array is copied into a list, and a null array stays a null list. A
	 * non-BufferedImage is rejected with NotSupportedException.
	 */
	private IIOImage buildIIOImage(Image image, Image[] thumbnails, IIOMetadata metadata)
	{
		ArrayList thumbnailList = null;
		if (thumbnails != null)
		{
			thumbnailList = new ArrayList(thumbnails.length);
			for (int i = 0; i < thumbnails.length; i++)
			{
				thumbnailList.add(thumbnails[i]);
			}
		}
		if (image instanceof BufferedImage)
		{
			return new IIOImage((BufferedImage)image, thumbnailList, metadata);
		}
		else
		{
			throw new NotSupportedException(StringDecryptor.decrypt(""));
		}
	}	

	private IIOMetadata getMetadata(int imageIndex)
	{
		if (getInput() == null)
		{
			throw new RuntimeException(StringDecryptor.decrypt(""));
		}
		try
		{
			return getReader().getImageMetadata(imageIndex);
		}
		catch (java.io.IOException e)
		{
			throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
		}
	}

	/**
	 * setReader(null) and setWriter(null) return before touching format, so getFormat still
	 * reports the last format after dispose.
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

	/**
	 * Set this before writeSequence or appendFrame; writeSequence may reset it to false.
	 */
	public void setSequenceMode(boolean value)
	{
		sequenceMode = value;
	}

	/**
	 * Each call creates a fresh reader with a null provider. JPEG 2000, DICOM and any other Guid
	 * get null, which sends the factories to their ImageIO fallbacks.
	 */
	private static ImageReader newReader(Guid format)
	{
		if (bmpFormat.equals(format))
		{
			return new com.aspose.email.internal.bmp.BmpImageReader(null);
		}
		if (pngFormat.equals(format))
		{
			return new com.aspose.email.internal.imageio.PngImageReader(null);
		}
		if (jpegFormat.equals(format))
		{
			return new com.aspose.email.internal.jpeg.JpegImageReader(null);
		}
		if (gifFormat.equals(format))
		{
			return new com.aspose.email.internal.gif.GifImageReader(null);
		}
		if (tiffFormat.equals(format))
		{
			return new com.aspose.email.internal.tiff.TiffImageReader(null);
		}
		if (icoFormat.equals(format))
		{
			return new com.aspose.email.internal.ico.IcoImageReader(null);
		}
		return (ImageReader)null;
	}	
	
	/**
	 * Mirrors newReader: a fresh writer for six formats, and null for all others.
	 */
	private static ImageWriter newWriter(Guid format)
	{
		if (bmpFormat.equals(format))
		{
			return new BmpImageWriter(null);
		}
		if (pngFormat.equals(format))
		{
			return new com.aspose.email.internal.png.PngImageWriter(null);
		}
		if (jpegFormat.equals(format))
		{
			return new com.aspose.email.internal.jpeg.JpegImageWriter(null);
		}
		if (gifFormat.equals(format))
		{
			return new com.aspose.email.internal.gif.GifImageWriter(null);
		}
		if (tiffFormat.equals(format))
		{
			return new com.aspose.email.internal.tiff.TiffImageWriter(null);
		}
		if (icoFormat.equals(format))
		{
			return new com.aspose.email.internal.ico.IcoImageWriter(null);
		}
		return (ImageWriter)null;
	}
}
