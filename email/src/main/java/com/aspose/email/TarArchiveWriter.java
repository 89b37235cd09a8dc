/*
 * Writes a tar archive in the POSIX ustar header layout to a stream: each entry is a 512-byte
 * header followed by its content, zero-padded to a 512-byte boundary, and finish ends the archive
 * with two zero blocks. writeHeader fills fixed-offset fields through the string and octal
 * helpers, then sums the header bytes for the checksum. Names over 100 UTF-8 bytes are split at a
 * slash into a prefix and a name. Entries belong before finish or dispose, which write the end
 * marker only once.
 */
package com.aspose.email;

final class TarArchiveWriter implements com.aspose.email.system.IDisposable
{
	private static final class NameParts
	{
		public NameParts(String name, String prefix)
		{
			setName(name);
			setPrefix(prefix);
		}
		
		private String name;
		
		public final String getName()
		{
			return name;
		}
		
		private void setName(String value)
		{
			name = value;
		}
		
		private String prefix;
		
		public final String getPrefix()
		{
			return prefix;
		}
		
		private void setPrefix(String value)
		{
			prefix = value;
		}
	}
	
	
	private final com.aspose.email.system.io.Stream stream;
	private final java.util.HashSet<String> writtenNames = new java.util.HashSet<String>();
	
	private boolean closed;
	
	public TarArchiveWriter(com.aspose.email.system.io.Stream stream)
	{
		this.stream = stream;
	}
	
	
	public final void writeEntry(String name, byte[] content, com.aspose.email.system.DateTimeOffset modifiedUtc)
	{
		writeHeader(name, com.aspose.email.system.Array.boxing(content).getLongLength(), modifiedUtc.Clone(), '0');
		stream.write(content, 0, content.length);
		// A 700-byte entry takes 512 header bytes, the 700 content bytes and 324 padding bytes,
		// three blocks in all.
		padToBlock(com.aspose.email.system.Array.boxing(content).getLongLength());
	}
	
	
	public final void finish()
	{
		// Repeated finish or dispose calls write nothing after the first.
		if (closed)
			return;
		
		byte[] zeroBlock = new byte[512];
		stream.write(zeroBlock, 0, zeroBlock.length);
		stream.write(zeroBlock, 0, zeroBlock.length);
		closed = true;
	}
	
	@Override
	public final void dispose()
	{
		finish();
	}
	
	private void writeHeader(String name, long size, com.aspose.email.system.DateTimeOffset modifiedUtc, char typeFlag)
	{
		byte[] header = new byte[512];
		NameParts parts = splitName(name);
		
		writeStringField(header, 0, 100, parts.getName());
		// Modes 493 and 420 are octal 755 and 644: directory entries ('5') get the first, all
		// others the second.
		writeNumberField(header, 100, 8, (typeFlag == '5' ? 493L : 420L));
		writeNumberField(header, 108, 8, 0L);
		writeNumberField(header, 116, 8, 0L);
		// Twelve bytes leave eleven octal digits, so sizes above 8589934591 bytes throw.
		writeNumberField(header, 124, 12, size);
		writeNumberField(header, 136, 12, toUnixTime(modifiedUtc.Clone()));
		
		// The checksum field counts as eight spaces while the header is summed, as the format
		// requires.
		for (int i = 148; i < 156; i++)
		{
			header[i] = (byte)32;
		}
		
		header[156] = (byte)typeFlag;
		writeStringField(header, 257, 6, com.aspose.email.ResourceStringReader.decodeString(new byte[]{}));
		writeStringField(header, 263, 2, "00");
		writeStringField(header, 345, 155, parts.getPrefix());
		
		int checksum = 0;
		for (byte b : header)
		{
			checksum += b & 255;
		}
		
		// The checksum takes six octal digits, a NUL and a space; the largest possible sum, 512
		// times 255, is 130560, within six digits.
		writeOctalField(header, 148, 8, checksum, true);
		stream.write(header, 0, header.length);
	}
	
	private static NameParts splitName(String name)
	{
		// Backslashes become forward slashes, and lengths are then measured in UTF-8 bytes, not
		// characters.
		String normalized = com.aspose.ms.System.StringHelper.trimStart(com.aspose.ms.System.StringHelper.replace(name, '\\', '/'), new char[]{});
		
		if (com.aspose.email.internal.text.Encoding.getUTF8().getByteCount(normalized) <= 100)
		{
			return new NameParts(normalized, com.aspose.ms.System.StringHelper.EMPTY);
		}
		
		// Splits are tried from the last slash leftwards, so the shortest name part comes first; a
		// slash at index 0 is never used, and if no split fits both limits the method throws.
		for (int splitIndex = com.aspose.ms.System.StringHelper.lastIndexOf(normalized, '/'); splitIndex > 0; splitIndex = normalized.lastIndexOf('/', splitIndex - 1))
		{
			String prefix = com.aspose.ms.System.StringHelper.substring(normalized, 0, splitIndex);
			String pathName = com.aspose.ms.System.StringHelper.substring(normalized, splitIndex + 1);
			
			if (com.aspose.email.internal.text.Encoding.getUTF8().getByteCount(prefix) <= 155 && com.aspose.email.internal.text.Encoding.getUTF8().getByteCount(pathName) <= 100)
			{
				return new NameParts(pathName, prefix);
			}
		}
		
		throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.ms.System.StringHelper.concat(new String[]{}));
	}
	
	private static void writeStringField(byte[] destination, int offset, int width, String value)
	{
		// A null or empty value leaves the field as zero bytes; a value that exactly fills the
		// width gets no terminator.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value))
			return;
		byte[] data = com.aspose.email.internal.text.Encoding.getUTF8().encode(value);
		if (data.length > width)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.ms.System.StringHelper.concat(new String[]{}));
		}
		com.aspose.email.system.Array.copy(com.aspose.email.system.Array.boxing(data), 0, com.aspose.email.system.Array.boxing(destination), offset, data.length);
	}
	
	private static void writeNumberField(byte[] destination, int offset, int width, long value)
	{
		writeOctalField(destination, offset, width, value, false);
	}
	
	private static void writeOctalField(byte[] destination, int offset, int width, long value, boolean terminatorPlusSpace)
	{
		String octal = Long.toOctalString(value);
		// With width 8 a value of 420 is written as 0000644 then a NUL; the terminator-plus-space
		// form reserves two bytes instead of one.
		int maxDigits = width - (terminatorPlusSpace ? 2 : 1);
		
		if (octal.length() > maxDigits)
		{
			throw new com.aspose.email.system.exceptions.InvalidOperationException(com.aspose.ms.System.StringHelper.concat(new String[]{}));
		}
		
		writeStringField(destination, offset, width, com.aspose.ms.System.StringHelper.padLeft(octal, maxDigits, '0'));
		
		if (terminatorPlusSpace)
		{
			destination[offset + width - 2] = 0;
			destination[offset + width - 1] = (byte)32;
		}
		else
		{
			destination[offset + width - 1] = 0;
		}
	}
	
	private void padToBlock(long size)
	{
		// Content already a multiple of 512 bytes, including empty content, gets no padding.
		long remainder = size % 512;
		if (remainder == 0)
			return;
		
		byte[] padding = new byte[(int)(512 - remainder)];
		stream.write(padding, 0, padding.length);
	}
	
	private static long toUnixTime(com.aspose.email.system.DateTimeOffset value)
	{
		com.aspose.email.system.DateTimeOffset epoch = new com.aspose.email.system.DateTimeOffset(1970, 1, 1, 0, 0, 0, com.aspose.email.system.TimeSpan.Zero.Clone());
		// The time is converted to UTC before subtracting the epoch, so one minute after the epoch
		// gives 60 whatever the offset.
		return com.aspose.email.internal.types.TypeHelper.castToLong(com.aspose.email.system.DateTimeOffset.op_Subtraction(value.toUniversalTime(), epoch).getTotalSeconds(), 14);
	}
}
