package com.aspose.email;

import com.aspose.email.internal.compression.DecompressorStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidDataException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Helper class that allows extracting internal objects from a internal object
 * package.
 * 
 */
public class InlineAttachmentExtractor {
	/**
	 * Extracts internal objects from a compressed package file.
	 * 
	 * @param stream
	 *            Compressed package file stream.
	 * @return Key - file name based on content id. Value - file data.
	 */
	public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream stream) {
		return extractAttachments(Stream.fromJava(stream));
	}

	/**
	 * Extracts internal objects from a compressed package file.
	 * 
	 * @param s
	 *            Compressed package file stream.
	 * @return Key - file name based on content id. Value - file data.
	 */
	static IGenericDictionary<String, byte[]> extractAttachments(Stream s) {
		if (s == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (s.getLength() < 4) {
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));
		}
		
		Dictionary<String, byte[]> attachments = new  Dictionary<String, byte[]>();
		try {

			// decompress the package
			byte[] decompressedData = decompressPackage(s);

			CompoundFile cf = new CompoundFile(new MemoryStream(decompressedData));

			Iterator iterator = cf.getRootProperties().getKeys().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				Stream st = cf.getRootProperties().getStream(key);

				byte[] data = decompressPackage(st);

				attachments.addItem(key, data);

				// iteration goes on only while the control flag is set
				if (ControlFlag.current() == 0) {
					break;
				}
			}

		} catch (com.aspose.email.internal.compression.CorruptDataException ex) {
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return attachments;
	}

	private static byte[] decompressPackage(Stream s) {
		if (s.getLength() < 4) {
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));
		}

		byte[] buffer = new byte[(int) (s.getLength() - 4)];

		long originalSize = ((long) ((long) s.readByte()) | ((long) ((long) s.readByte()) << 8) | ((long) ((long) s.readByte()) << 16) | ((long) ((long) s.readByte()) << 24));

		if (originalSize < 0 || originalSize > Integer.MAX_VALUE) {
			throw new InvalidDataException(ResourceStringDecoder.decode(new byte[]{}));
		}

		s.read(buffer, 0, buffer.length);

		
		MemoryStream mms = new MemoryStream(buffer);
		try
		{
			DecompressorStream decompressor = new DecompressorStream(mms, 1, true);
			try
			{
				ByteArrayOutputStream decompressedBuffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				long remaining = originalSize;

				while (remaining > 0) {
					int read = decompressor.read(chunk, 0, (int) Math.min(chunk.length, remaining));
					if (read <= 0) {
						break;
					}
					decompressedBuffer.write(chunk, 0, read);
					remaining -= read;
				}
				
				return decompressedBuffer.toByteArray();
			}
			finally
			{
				if (decompressor != null)
					decompressor.dispose();
			}
		}
		finally
		{
			if (mms != null)
				mms.dispose();
		}
	}
}
