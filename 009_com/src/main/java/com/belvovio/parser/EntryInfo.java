package com.belvovio.parser;

/**
 * Represents entry information struct.
 */
final class EntryInfo
{
	/**
	 * Initializes a new instance of the EntryInfo class.
	 *
	 * @param fileName File name.
	 * @param address  Address of the entry.
	 * @param offset   Offset of the data.
	 * @param length   Length of the data.
	 */
	public EntryInfo(String fileName, long address, long offset, long length)
	{
		setFileName(fileName);
		setAddress(address);
		setOffset(offset);
		setLength(length);
	}

	/**
	 * Gets the file name.
	 *
	 * @return The file name.
	 */
	public final String getFileName()
	{
		return fileName;
	}

	private void setFileName(String value)
	{
		fileName = value;
	}
	private String fileName;

	/**
	 * Gets the address of the entry.
	 *
	 * @return The address.
	 */
	public final long getAddress()
	{
		return address;
	}

	private void setAddress(long value)
	{
		address = value;
	}
	private long address;

	/**
	 * Gets the offset of the data.
	 *
	 * @return The offset.
	 */
	public final long getOffset()
	{
		return offset;
	}

	private void setOffset(long value)
	{
		offset = value;
	}
	private long offset;

	/**
	 * Gets the length of the data.
	 *
	 * @return The length.
	 */
	public final long getLength()
	{
		return length;
	}

	private void setLength(long value)
	{
		length = value;
	}
	private long length;

	/**
	 * Gets a value indicating whether an entry is checked.
	 *
	 * @return <c>true</c> if an entry was checked; otherwise, <c>false</c>.
	 */
	public final boolean isFlagged()
	{
		return flagged;
	}

	/**
	 * The only mutable field; all others are fixed by the constructor.
	 */
	public final void setFlagged(boolean value)
	{
		flagged = value;
	}
	private boolean flagged;

	/**
	 * Gets a value indicating whether an entry is system entry.
	 *
	 * @return <c>true</c> if an entry is system entry; otherwise, <c>false</c>.
	 */
	public final boolean isSystem()
	{
		com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo cultureInvariant = com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo.getInvariantCulture();
		// Case-insensitive match, in the invariant culture, on the prefixes "/$", "/#" or "::".
		return com.belvovio.parser.internal.compat.runtime.ms.System.Strings.startsWith(getFileName(), "/$", true, cultureInvariant) || com.belvovio.parser.internal.compat.runtime.ms.System.Strings.startsWith(getFileName(), "/#", true, cultureInvariant) || com.belvovio.parser.internal.compat.runtime.ms.System.Strings.startsWith(getFileName(), separator, true, cultureInvariant);
	}
	private static final String separator = com.belvovio.parser.internal.compat.runtime.ms.System.Strings.concat(":", ":");

	public final boolean isHtmlFile()
	{
		// Requires non-zero length, a non-system name, and an extension of .HTML or .HTM in any case.
		// For example, "/a.Htm" with length 10 qualifies, but with length 0 it does not.
		return getLength() > 0 && !isSystem() && com.belvovio.parser.internal.compat.runtime.ms.System.Array.indexOf(com.belvovio.parser.internal.compat.runtime.ms.System.Array.fromArray(htmlExtensions), com.belvovio.parser.internal.compat.runtime.ms.System.Strings.toUpperInvariant(com.belvovio.parser.internal.compat.runtime.ms.System.IO.Path.getExtension(getFileName()))) > -1;
	}
	private static String[] htmlExtensions = new String[] { ".HTML", ".HTM" };

	@Override
	public String toString()
	{
		// The invariant culture keeps numbers locale-independent, for example "/a.htm @16 offset:
		// 32 len: 100".
		return com.belvovio.parser.internal.compat.runtime.ms.System.Strings.format(com.belvovio.parser.internal.compat.runtime.ms.System.Globalization.CultureInfo.getInvariantCulture(), "{0} @{1} offset: {2} len: {3}", getFileName(), getAddress(), getOffset(), getLength());
	}
}
