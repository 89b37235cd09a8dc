package com.aspose.slides.internal.imaging.pak;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.internal.imaging.io.compression.CompressionStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reader for el pak format streams.
 * <p>Format:<br>
 * PAK<br> int64 (ms since 1970)<br> int (file count)<br> - int (UTF8 name length)<br> - name<br> - int (data length)<br> - data (compressed)<br>
 */
public class PakReader
{
	/**
	 * Writes the data of each entry to a file named after the entry inside outputPath.
	 */
	public static void extractAll(List<PakEntry> entries, String outputPath)
	{
		for (PakEntry it : entries)
		{
			FileStream out = FileStreams.create(resolveEntryPath(outputPath, it.getName()));
			try
			{
				copyAll(it.getStream(), out);
				out.flush();
			}
			finally
			{
				out.close();
			}
		}
	}
	
	/**
	 * Combines outputPath with the entry name and ensures the result lies inside outputPath.
	 */
	private static String resolveEntryPath(String outputPath, String name)
	{
		String target = PathUtils.combine(outputPath, name);
		try
		{
			String base = new File(outputPath == null || outputPath.length() == 0 ? "." : outputPath).getCanonicalPath();
			String resolved = new File(target).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			if (!resolved.startsWith(prefix))
				throw new IllegalArgumentException("entry name points outside the output folder: " + name);
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("invalid entry name: " + name, e);
		}
		return target;
	}
	
	/**
	 * Reads all entries of a pak stream, decompressing their data.
	 */
	public static List<PakEntry> readEntries(SeekableStream stream)
	{
		byte[] header = new byte[PakWriter.MAGIC.length()];
		stream.read(header, 0, PakWriter.MAGIC.length()); // PAK
		
		if (!StringUtils.areEqual(PakWriter.MAGIC, CodePageEncoding.getAsciiEncoding().getString(header)))
			throw new IllegalArgumentException("unknown format");
		
		byte[] time = new byte[8];
		stream.read(time, 0, time.length); // Time of creation
		@SuppressWarnings("unused") long timeOfCreation = ByteConverter.readInt64Value(time, 0);
		
		List<PakEntry> entries = new ArrayList<PakEntry>();
		
		byte[] fileCountBytes = new byte[4];
		stream.read(fileCountBytes, 0, fileCountBytes.length);
		int fileCount = ByteConverter.readInt32Bits(fileCountBytes, 0);
		
		for (int i = 0; i < fileCount; i++)
		{
			// File name
			byte[] nameLengthBytes = new byte[4];
			stream.read(nameLengthBytes, 0, nameLengthBytes.length);
			int nameLength = ByteConverter.readInt32Bits(nameLengthBytes, 0);
			byte[] nameBytes = new byte[nameLength];
			stream.read(nameBytes, 0, nameBytes.length);
			String fileName = CodePageEncoding.getUtf8Encoding().getString(nameBytes);
			
			// File data
			byte[] fileSizeBytes = new byte[4];
			stream.read(fileSizeBytes, 0, fileSizeBytes.length);
			int fileSize = ByteConverter.readInt32Bits(fileSizeBytes, 0);
			MemoryStream fileData = readEntryData(stream, fileSize);
			
			entries.add(new PakEntry(fileName, fileData));
		}
		
		return entries;
	}
	
	/**
	 * Returns the entry with the given name, or null if the stream has none.
	 */
	public static PakEntry findEntry(SeekableStream stream, String name)
	{
		/*
		 *  TODO: extract to prevent code duplication 
		 */
		
		byte[] header = new byte[PakWriter.MAGIC.length()];
		stream.read(header, 0, PakWriter.MAGIC.length()); // PAK
		
		if (!StringUtils.areEqual(PakWriter.MAGIC, CodePageEncoding.getAsciiEncoding().getString(header)))
			throw new IllegalArgumentException("unknown format");
		
		byte[] time = new byte[8];
		stream.read(time, 0, time.length); // Time of creation
		@SuppressWarnings("unused") long timeOfCreation = ByteConverter.readInt64Value(time, 0);
		
		byte[] fileCountBytes = new byte[4];
		stream.read(fileCountBytes, 0, fileCountBytes.length);
		int fileCount = ByteConverter.readInt32Bits(fileCountBytes, 0);
		
		for (int i = 0; i < fileCount; i++)
		{
			// File name
			byte[] nameLengthBytes = new byte[4];
			stream.read(nameLengthBytes, 0, nameLengthBytes.length);
			int nameLength = ByteConverter.readInt32Bits(nameLengthBytes, 0);
			byte[] nameBytes = new byte[nameLength];
			stream.read(nameBytes, 0, nameBytes.length);
			String fileName = CodePageEncoding.getUtf8Encoding().getString(nameBytes);
			
			// File data size
			byte[] fileSizeBytes = new byte[4];
			stream.read(fileSizeBytes, 0, fileSizeBytes.length);
			int fileSize = ByteConverter.readInt32Bits(fileSizeBytes, 0);
			
			if (!StringUtils.areEqual(name, fileName))
			{
				skipBytes(stream, fileSize);
				continue;
			}
			
			MemoryStream fileData = readEntryData(stream, fileSize);
			return new PakEntry(fileName, fileData);
		}
		return null;
	}
	
	/**
	 * Reads fileSize compressed bytes and returns them decompressed, positioned at the start.
	 */
	private static MemoryStream readEntryData(SeekableStream stream, int fileSize)
	{
		MemoryStream tempStream = new MemoryStream(fileSize);
		copyBytes(stream, tempStream, fileSize);
		tempStream.setPosition(0L);
		
		MemoryStream fileData = new MemoryStream(fileSize);
		try
		{
			copyStream(tempStream, fileData);
		}
		finally
		{
			tempStream.close();
		}
		fileData.setPosition(0L);
		return fileData;
	}
	
	/**
	 * Moves the stream position forward by size bytes.
	 */
	private static void skipBytes(SeekableStream stream, int size)
	{
		stream.seek(size, 1);
	}
	
	/**
	 * Decompresses all bytes from source into destination.
	 * 
	 * @param source
	 * @param destination
	 */
	private static void copyStream(SeekableStream source, SeekableStream destination)
	{
		SeekableStream unzipper = new CompressionStream(source, 1, true);
		
		try
		{
			byte[] buffer = new byte[64 * 1024];
			int c;
			while ((c = unzipper.read(buffer, 0, buffer.length)) > 0)
				destination.write(buffer, 0, c);
		}
		finally
		{
			unzipper.close();
		}
	}
	
	/**
	 * Copies all bytes from one stream to another.
	 * 
	 * @param source
	 * @param destination
	 * 
	 */
	static void copyAll(SeekableStream source, SeekableStream destination)
	{
		int c;
		int count = (int) source.getLength();
		byte[] buffer = new byte[count];
		while ((c = source.read(buffer, 0, count)) > 0)
		{
			destination.write(buffer, 0, c);
			
			if ((count -= c) <= 0)
				break;
		}
		
		if (count > 0)
			throw new IllegalArgumentException("input stream length less then Count");
	}
	
	/**
	 * Copies [count] bytes from one stream to another.
	 * 
	 * @param source
	 * @param destination
	 * @param count
	 * @throws IllegalArgumentException
	 */
	static void copyBytes(SeekableStream source, SeekableStream destination, int count)
	{
		int c;
		byte[] buffer = new byte[count];
		while ((c = source.read(buffer, 0, count)) > 0)
		{
			destination.write(buffer, 0, c);
			
			if ((count -= c) <= 0)
				break;
		}
		
		if (count > 0)
			throw new IllegalArgumentException("input stream length less then Count");
	}
}
