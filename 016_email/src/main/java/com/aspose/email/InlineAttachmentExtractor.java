package com.aspose.email;

import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.private_.collections.OrderedHashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Class for retrieving the attachments from the Extracted MSOInlinePackage
 */
public class InlineAttachmentExtractor
{

	/// <Summary>
	/// Gets decompressed attachment streams.
	/// </summary>
	/// <param name="stream">The compressed stream.</param>
	/// <returns>The dictionary with attachment names as keys and attachment data as values.</returns>
	static Map<String, byte[]> extractPackage(Stream stream)
	{
		if(stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// Each stream starts with a 4-byte length prefix, so anything shorter cannot hold data.
		if(stream.getLength() < 4L)
		{
			throw new InvalidDataException("Passed data has invalid format");
		}

		// The ordered map keeps the streams in the order the compound file lists them.
		Map<String, byte[]> res = new OrderedHashMap<String, byte[]>();
		// The outer stream decompresses to a compound file, and each of its streams is prefixed
		// and compressed the same way.
		try
		{
			// Read a decompressed data
			byte[] byteArr = InlineAttachmentExtractor.readCompressedData(stream);

			// create CompoundFile object
			CompoundFile cFile = new CompoundFile(new MemoryStream(byteArr));

			for(String streamName : cFile.getRootStorage().getStreamNames())
			{
				byte[] compressedData = InlineAttachmentExtractor.readCompressedData(cFile.getRootStorage().openStream(streamName));
				res.put(streamName, compressedData);

				// With an evaluation license only the first stream is returned.
				if (LicenseManager.getLicenseType() == LicenseType.Evaluation)
				{
				 	break;
				}
			}
		}
		catch(Exception exc)
		{
			// if method readCompressedData throws exception, so passed
			// data has invalid format
			throw new InvalidDataException("Passed data has invalid format");
		}

		return res;
	}

	/// <Summary>
	/// Gets decompressed attachment streams.
	/// </summary>
	/// <param name="stream">The compressed stream.</param>
	/// <returns>The dictionary with attachment names as keys and attachment data as values.</returns>
	public static Map<String, byte[]> enumerateMsoPackage(InputStream stream)
	{
		return InlineAttachmentExtractor.extractPackage(Stream.fromJava(stream));
	}

	private static byte[] readCompressedData(Stream stream) throws IOException
	{
		byte[] result;
		// The buffer size comes from the stream length, not from the prefix value. Example: a
		// 104-byte stream gives a 100-byte buffer.
		long length = stream.getLength() - 4L;

		result = new byte[(int)length];

		// skip the 4-byte length prefix
	        long count = stream.readByte() | stream.readByte() << 8 | stream.readByte() << 16 | stream.readByte() << 24;

		// read compressed bytes
		stream.read(result, 0, result.length);
		// The whole payload is decompressed in memory.
		ByteArrayOutputStream ms = new ByteArrayOutputStream();
		DecompressingOutputStream dstream = new DecompressingOutputStream(ms);
		dstream.write(result);
		dstream.close();

		return ms.toByteArray();
	}

}
