package com.aspose.email;

import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTimeOffset;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;

final class TarWriter implements IDisposable
{
	/** @category Allocated The tar output stream. */
	private final Stream output;
	/** @category Allocated Entry names. */
	private final HashSet<String> names = new HashSet<String>();
	/** @category Allocated Whether the terminating blocks have been written. */
	private boolean finished;
	
	/**
	 Creates a tar writer.
	 
	 @param output Output stream receiving tar bytes.
	*/
	public TarWriter(Stream output)
	{
		this.output = output;
	}
	
	/**
	 Writes one file entry.
	 
	 @param name Entry name.
	 @param data Entry bytes.
	 @param lastModified Entry timestamp.
	*/
	public final void writeEntry(String name, byte[] data, DateTimeOffset lastModified)
	{
		this.writeHeader(name, Array.boxing(data).getLongLength(), lastModified.Clone(), '0');
		this.output.write(data, 0, data.length);
		this.padToBlock(Array.boxing(data).getLongLength());
	}
	
	public final void finish()
	{
		if (this.finished)
		{
			return;
		}
		
		byte[] zeroBlock = new byte[512];
		this.output.write(zeroBlock, 0, zeroBlock.length);
		this.output.write(zeroBlock, 0, zeroBlock.length);
		this.finished = true;
	}
	
	@Override
	public final void dispose()
	{
		this.finish();
	}
	
	/**
	 Writes a tar header block.
	 
	 @param name Entry name.
	 @param size Entry size.
	 @param lastModified Entry timestamp.
	 @param typeFlag Entry type flag.
	*/
	private void writeHeader(String name, long size, DateTimeOffset lastModified, char typeFlag)
	{
		byte[] header = new byte[512];
		TarWriter.NameParts names = TarWriter.splitName(name);
		TarWriter.writeStringField(header, 0, 100, names.getName());
		TarWriter.writeOctalField(header, 100, 8, typeFlag == '5' ? 493 : 420);
		TarWriter.writeOctalField(header, 108, 8, 0);
		TarWriter.writeOctalField(header, 116, 8, 0);
		TarWriter.writeOctalField(header, 124, 12, size);
		TarWriter.writeOctalField(header, 136, 12, TarWriter.toUnixTime(lastModified.Clone()));
		for (int i = 148; i < 156; i++)
		{
			header[i] = (byte)' ';
		}
		header[156] = (byte)typeFlag;
		TarWriter.writeStringField(header, 257, 6, ResourceStringDecoder.decode(new byte[]{}));
		TarWriter.writeStringField(header, 263, 2, "00");
		TarWriter.writeStringField(header, 345, 155, names.getPrefix());
		int checksum = 0;
		for (byte b : header)
		{
			checksum += (int)b & 0xff;
		}
		
		TarWriter.writeOctalFieldWithTerminator(header, 148, 8, checksum, true);
		this.output.write(header, 0, header.length);
	}
	
	/**
	 Splits an entry name into tar prefix and name fields.
	 
	 @param name Entry name.
	 @return Split name pair.
	*/
	private static TarWriter.NameParts splitName(String name)
	{
		String normalized = StringHelper.trimChars(StringHelper.replace(name, '\\', '/'), new char[]{});
		if (Encodings.getDefault().getByteCount(normalized) <= 100)
		{
			return new TarWriter.NameParts(normalized, StringHelper.Empty);
		}
		
		for (int index = StringHelper.lastIndexOf(normalized, '/'); index > 0; index = StringHelper.lastIndexOfFrom(normalized, '/', index - 1))
		{
			String prefix = StringHelper.substring(normalized, 0, index);
			String localName = StringHelper.substringFrom(normalized, index + 1);
			if (Encodings.getDefault().getByteCount(prefix) <= 155 && Encodings.getDefault().getByteCount(localName) <= 100)
			{
				return new TarWriter.NameParts(localName, prefix);
			}
		}
		
		throw new InvalidOperationException(StringHelper.concatAll(new String[]{}));
	}
	
	/**
	 Writes a string field.
	 
	 @param header Header buffer.
	 @param offset Field offset.
	 @param size Field size.
	 @param value Field value.
	*/
	private static void writeStringField(byte[] header, int offset, int size, String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return;
		}
		
		byte[] encoded = Encodings.getDefault().getBytes(value);
		if (encoded.length > size)
		{
			throw new InvalidOperationException(StringHelper.concatAll(new String[]{}));
		}
		
		Array.copy(Array.boxing(encoded), 0, Array.boxing(header), offset, encoded.length);
	}
	
	/**
	 Writes a nul-terminated octal field.
	 
	 @param header Header buffer.
	 @param offset Field offset.
	 @param size Field size.
	 @param value Numeric value.
	*/
	private static void writeOctalField(byte[] header, int offset, int size, long value)
	{
		TarWriter.writeOctalFieldWithTerminator(header, offset, size, value, false);
	}
	
	/**
	 Writes an octal field with either nul or nul/space termination.
	 
	 @param header Header buffer.
	 @param offset Field offset.
	 @param size Field size.
	 @param value Numeric value.
	 @param spaceTerminated Whether checksum-style termination is used.
	*/
	private static void writeOctalFieldWithTerminator(byte[] header, int offset, int size, long value, boolean spaceTerminated)
	{
		String octal = ByteStringConverter.toBaseString(value, 8);
		int digits = size - (spaceTerminated ? 2 : 1);
		if (octal.length() > digits)
		{
			throw new InvalidOperationException(StringHelper.concatAll(new String[]{}));
		}
		
		TarWriter.writeStringField(header, offset, size, StringHelper.padLeft(octal, digits, '0'));
		if (spaceTerminated)
		{
			header[offset + size - 2] = 0;
			header[offset + size - 1] = 32;
		}
		else
		{
			header[offset + size - 1] = 0;
		}
	}
	
	/**
	 Pads an entry to the next tar block.
	 
	 @param size Entry size.
	*/
	private void padToBlock(long size)
	{
		long padding = size % 512;
		if (padding == 0)
		{
			return;
		}
		
		byte[] zeroBlock = new byte[(int)(512 - padding)];
		this.output.write(zeroBlock, 0, zeroBlock.length);
	}
	
	/**
	 Converts a date to UNIX seconds.
	 
	 @param value Date value.
	 @return UNIX timestamp.
	*/
	private static long toUnixTime(DateTimeOffset value)
	{
		DateTimeOffset unixEpoch = new DateTimeOffset(1970, 1, 1, 0, 0, 0, TimeSpan.Zero.Clone());
		return TypeConverter.convertToLong(
				com.aspose.email.system.DateTimeOffset.op_Subtraction(value.toUniversalTime(), unixEpoch).getTotalSeconds(),
				14);
	}
	
	private static final class NameParts
	{
		/** @category Allocated Local file name field. */
		private String name;
		/** @category Allocated UStar prefix field. */
		private String prefix;
		
		public NameParts(String name, String prefix)
		{
			this.setName(name);
			this.setPrefix(prefix);
		}
		
		public final String getName()
		{
			return this.name;
		}
		
		private void setName(String value)
		{
			this.name = value;
		}
		
		public final String getPrefix()
		{
			return this.prefix;
		}
		
		private void setPrefix(String value)
		{
			this.prefix = value;
		}
	}
}
