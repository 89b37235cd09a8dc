/*
 * Unpacks an MSO OLE package whose outer stream is a 4-byte little-endian uncompressed length
 * followed by deflate data. That data inflates to a compound file, and each of its root streams
 * uses the same length-plus-deflate layout. enumerateMsoPackage wraps a Java stream and passes it
 * to extractAttachments. extractAttachments inflates the outer data with decompressStream, opens
 * the bytes as a CompoundFile, and inflates each root entry with decompressStream again, keyed by
 * entry name.
 */
package com.aspose.email;

import com.aspose.email.internal.a.CompressionException;
import com.aspose.email.internal.a.DeflateStream;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.InvalidDataException;

import java.io.InputStream;

public class InlineAttachmentExtractor {
	/// <summary>
	/// Enumerate inline (embedded) objects of MSO OLE package.
	/// </summary>
	/// <param name="mso_package">[in] stream containing compressed MSO OLE package object. Kept opened on method exit.</param>
	/// <result>Dictionary of attachment names and binary contents</result>
	public static IGenericDictionary<String, byte[]> enumerateMsoPackage(InputStream mso_package)
	{
		return extractAttachments(com.aspose.email.system.io.Stream.fromJava(mso_package));
	}

	static IGenericDictionary<String, byte[]> extractAttachments(com.aspose.email.system.io.Stream mso_package)
	{
		if (mso_package == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ZLicense.getString(new byte[]{}));

		// Min size - 4 bytes of uncompressed size
		if (mso_package.getLength() < 4)
			throw new InvalidDataException(ZLicense.getString(new byte[]{}));

		IGenericDictionary<String, byte[]> mso_objects = new Dictionary<String, byte[]>();
		try
		{
			// The whole package is inflated into memory first, so the compound file reader parses
			// a byte array rather than the caller's stream.
			byte[] uncompressed = decompressStream(mso_package);

			CompoundFile compound_file = new CompoundFile(new com.aspose.email.system.io.MemoryStream(uncompressed));
			for (Object key : compound_file.getRoot().getKeys())
			{
				String item_name = (String) key;
				mso_objects.addItem(item_name, decompressStream(compound_file.getRoot().getStream(item_name)));
				// When the license status is 0 the loop ends after the first entry, so the
				// dictionary holds at most one item.
				if (LicenseCheck.getLicenseStatus() == 0) break;
			}

			return mso_objects;
		}
		catch (CompressionException ex)
		{
			throw new InvalidDataException(ZLicense.getString(new byte[]{}));
		}
	}

	private static byte[] decompressStream(com.aspose.email.system.io.Stream compressed_stream)
	{
		// Min size - 4 bytes of uncompressed size
		if (compressed_stream.getLength() < 4)
			throw new InvalidDataException(ZLicense.getString(new byte[]{}));

		// The buffer is sized as the total length minus the prefix, which assumes the stream is
		// positioned at its start.
		byte[] temp_buf = new byte[(int) (compressed_stream.getLength() - 4)];

		// First 4 bytes hold the uncompressed size, little-endian
		long uncompressed_size = compressed_stream.readByte() |
				(compressed_stream.readByte() << 8) |
				(compressed_stream.readByte() << 16) |
				(compressed_stream.readByte() << 24);
		// The int expression sign-extends when the top byte is 0x80 or more, and masking restores
		// the unsigned value; bytes 00 00 00 80 give -2147483648, masked to 2147483648, which
		// exceeds Integer.MAX_VALUE and is rejected.
		uncompressed_size &= 0xFFFFFFFFL;
		if (uncompressed_size > Integer.MAX_VALUE)
			throw new InvalidDataException(ZLicense.getString(new byte[]{}));

		compressed_stream.read(temp_buf, 0, temp_buf.length);
		com.aspose.email.system.io.MemoryStream compressedMemoryStream = new com.aspose.email.system.io.MemoryStream(temp_buf);
		try
		{
			DeflateStream deflate_stream = new DeflateStream(compressedMemoryStream, 1, true);
			try
			{
				// Grow the output with the data actually decompressed, up to the declared size
				java.io.ByteArrayOutputStream result = new java.io.ByteArrayOutputStream();
				byte[] chunk = new byte[8192];
				long remaining = uncompressed_size;
				while (remaining > 0)
				{
					// Each read asks for at most 8192 bytes and never more than remains, so a
					// declared size of 20000 is read as 8192, 8192 and 3616.
					int read = deflate_stream.read(chunk, 0, (int) Math.min(chunk.length, remaining));
					// If the deflate data ends early the loop stops, so the result can be shorter
					// than the declared size; nothing past the declared size is read.
					if (read <= 0)
						break;
					result.write(chunk, 0, read);
					remaining -= read;
				}
				return result.toByteArray();
			}
			finally
			{
				// The deflate stream is disposed before the memory stream it reads from.
				deflate_stream.dispose();
			}
		}
		finally
		{
			compressedMemoryStream.dispose();
		}
	}
}
