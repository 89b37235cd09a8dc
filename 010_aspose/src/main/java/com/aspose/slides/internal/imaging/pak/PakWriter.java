/*
 * Builds pak streams in the layout PakReader reads: ASCII magic, an 8-byte creation time in
 * milliseconds, a 4-byte entry count, then for each entry a length-prefixed UTF-8 name and its
 * compressed data prefixed by the compressed length. writeFiles turns files into entries for
 * writeEntries, which compresses each through writeEntry and writeDeflated.
 */
package com.aspose.slides.internal.imaging.pak;

import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStreams;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.internal.imaging.io.compression.CompressionStream;

import java.util.ArrayList;
import java.util.List;

public class PakWriter
{
	/**
	 * Written as ASCII bytes at the start of every stream; PakReader compares against it to reject
	 * other formats.
	 */
	public static final String MAGIC = "PAK";
	
	/**
	 * Packs the given files, each under its file name, into the stream.
	 */
	public static void writeFiles(String[] fileNames, SeekableStream stream)
	{
		List<PakEntry> entries = new ArrayList<PakEntry>();
		
		try
		{
			for (String fileName : fileNames)
			{
				FileStream st = FileStreams.openRead(fileName);
				// Only the last path part is kept, so same-named files from different folders give
				// duplicate entry names.
				entries.add(new PakEntry(PathUtils.getFileName(fileName), st));
			}
			
			writeEntries(entries, stream);
			stream.flush();
		}
		finally
		{
			// Runs even when opening a file or writing fails, closing every stream opened before
			// the failure.
			for (PakEntry it : entries)
			{
				it.getStream().close();
			}
		}
	}
	
	/**
	 * Writes the header and all entries to the stream.
	 */
	public static void writeEntries(List<PakEntry> entries, SeekableStream stream)
	{
		stream.write(CodePageEncoding.getAsciiEncoding().getBytes(MAGIC), 0, MAGIC.length()); // PAK
		stream.write(ByteConverter.getInt64Bytes(System.currentTimeMillis()), 0, 8); // Time of creation
		stream.write(ByteConverter.getInt32Bytes(entries.size()), 0, 4); // File count
		
		for (PakEntry it : entries)
		{
			byte[] nameBytes = CodePageEncoding.getUtf8Encoding().getBytes(it.getName());
			stream.write(ByteConverter.getInt32Bytes(nameBytes.length), 0, 4); // File name
			stream.write(nameBytes, 0, nameBytes.length);
			writeEntry(it.getStream(), stream);
		}
		stream.flush();
	}
	
	/**
	 * Writes the compressed length and the compressed data of source.
	 */
	private static void writeEntry(SeekableStream source, SeekableStream stream)
	{
		// Data is compressed into memory first because its compressed length must be written
		// before it and is not known until compression ends.
		MemoryStream tempStream = new MemoryStream();
		try
		{
			writeDeflated(source, tempStream);
			tempStream.setPosition(0L);
			stream.write(ByteConverter.getInt32Bytes((int) tempStream.getLength()), 0, 4); // Data length
			PakReader.copyAll(tempStream, stream);
		}
		finally
		{
			tempStream.close();
		}
	}
	
	/**
	 * Compresses all bytes of source into stream.
	 */
	private static void writeDeflated(SeekableStream source, SeekableStream stream)
	{
		SeekableStream zipper = new CompressionStream(stream, 0, 9, true);
		
		try
		{
			PakReader.copyAll(source, zipper);
		}
		finally
		{
			zipper.close();
		}
	}
}
