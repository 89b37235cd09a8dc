/*
 * Detects file types by MIME type, by file extension and by byte signatures at fixed offsets.
 * Subclasses fill the mimeTypes and extensionTypes dictionaries and the signatures list, and they
 * implement detect. Each of the three lookups answers FileType.Unknown when nothing matches.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

import java.util.Iterator;

/**
 * Implements file type detection.
 */
abstract class FormatDetectorBase
{
	/**
	 * Initializes a new instance of the FormatDetectorBase class.
	 */
	protected FormatDetectorBase()
	{
		signatures = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<Signature>();
	}

	/**
	 * Shared result a detector can return when no type is found.
	 */
	public static final FileInfo unknownFileInfo = new FileInfo(FileType.Unknown, 0, false);
	/**
	 * Keys must be stored upper-case because getFileTypeByMime upper-cases its argument before
	 * lookup; "text/html" is looked up as "TEXT/HTML".
	 */
	protected final com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary<String, FileType> mimeTypes = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary<String, FileType>();
	/**
	 * Keys must be upper-case extensions in the form Path.getExtension returns, since
	 * getFileTypeByExtension upper-cases that result before lookup.
	 */
	protected final com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary<String, FileType> extensionTypes = new com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary<String, FileType>();

	/**
	 * Pairs a file type with a byte pattern expected at a fixed stream offset.
	 */
	protected static final class Signature
	{

		public Signature(FileType fileType, byte[] data)
		{
			// A signature without an explicit offset is matched from the start of the stream.
			this(fileType, data, 0);
		}

		public Signature(FileType fileType, byte[] data, int offset)
		{
			setFileType(fileType);
			setData(data);
			setOffset(offset);
		}

		/**
		 *  Gets the file type of the signature.
		 */
		
		public final FileType getFileType()
		{
			return fileType;
		}

		private void setFileType(FileType value)
		{
			fileType = value;
		}
		private FileType fileType;

		/**
		 *  Gets the block of binary data.
		 */
		
		public final byte[] getData()
		{
			return data;
		}

		private void setData(byte[] value)
		{
			data = value;
		}
		private byte[] data;

		/**
		 *  Gets the data offset.
		 */
		
		public final int getOffset()
		{
			return offset;
		}

		private void setOffset(int value)
		{
			offset = value;
		}
		private int offset;
	}

	/**
	 * Gets file type by MIME type.
	 *
	 * @param mime MIME type.
	 * @return File type.
	 */
	public FileType getFileTypeByMime(String mime)
	{
		// Null or empty input is rejected rather than mapped to Unknown.
		if (com.belvovio.parser.internal.compat.runtime.ms.System.Strings.isNullOrEmpty(mime))
		{
			throw new IllegalArgumentException("mime");
		}
		mime = com.belvovio.parser.internal.compat.runtime.ms.System.Strings.toUpperInvariant(mime);
		return mimeTypes.containsKey(mime) ? mimeTypes.get_Item(mime) : FileType.Unknown;
	}

	/**
	 * Gets the file type by file extension
	 *
	 * @param fileName File name.
	 * @return File type.
	 */
	public FileType getFileTypeByExtension(String fileName)
	{
		if (com.belvovio.parser.internal.compat.runtime.ms.System.Strings.isNullOrEmpty(fileName))
		{
			throw new IllegalArgumentException("fileName");
		}
		// Only the extension is used, so "Report.Docx" and "x.DOCX" map to the same entry.
		final String fileExtension = com.belvovio.parser.internal.compat.runtime.ms.System.Strings.toUpperInvariant(com.belvovio.parser.internal.compat.runtime.ms.System.IO.Path.getExtension(fileName));
		return extensionTypes.containsKey(fileExtension) ? extensionTypes.get_Item(fileExtension) : FileType.Unknown;
	}

	public abstract FileInfo detect(com.belvovio.parser.internal.compat.runtime.ms.System.IO.BinaryStream stream, LoadOptions loadOptions);

	/**
	 * Detects type of the document using signatures.
	 *
	 * @param stream Source document stream.
	 * @return Detected file type.
	 */
	protected FileType detectBySignature(com.belvovio.parser.internal.compat.runtime.ms.System.IO.BinaryStream stream)
	{
		// Signatures are tried in list order and the first match wins, so more specific patterns
		// must be added before shorter ones that share a prefix.
		Iterator iterator = signatures.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Signature signature = (Signature) iterator.next();
				byte[] buffer = new byte[signature.getData().length];
				// The stream is repositioned for each signature and left wherever the last read
				// stopped. Code that reads the stream afterward must reset its position.
				stream.setPosition(signature.getOffset());
				// A short read skips that signature instead of comparing a partly filled buffer.
				// For example, a signature at offset 4 of length 8 in a 10-byte stream is skipped.
				if (stream.read(buffer, 0, signature.getData().length) == signature.getData().length
						&& matchSignature(signature.getData(), buffer))
				{
					return signature.getFileType();
				}
			}
		}
		finally
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.isOfType(iterator,
					com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable.class))
			{
				((com.belvovio.parser.internal.compat.runtime.ms.System.IDisposable) iterator).dispose();
			}
		}

		return FileType.Unknown;
	}

	/**
	 * Compares the signature with the start of data byte by byte. Data longer than the signature
	 * may still match; shorter data fails at once.
	 */
	protected static boolean matchSignature(byte[] signature, byte[] data)
	{
		if (signature.length > data.length)
		{
			return false;
		}
		for (int i = 0; i < signature.length; i++)
		{
			if (com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(signature[i], 6) != com.belvovio.parser.internal.runtime.lang.TypeCast.toInt32(data[i], 6))
			{
				return false;
			}
		}
		return true;
	}
	protected final com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList<Signature> signatures;
}
