/*
 * Holds the record-area offsets, the walk's active flag and the zip64 flag, and derives the
 * reading layout from that flag. With the flag set, walks run from 0 to startOffset over 30-byte
 * headers, with the name length at 26 and 20 bytes after the name. With it clear, they run from
 * startOffset to endOffset over 46-byte headers, with the name length at 28 and 28 bytes after the
 * name.
 */
package com.aspose.email;

class ZipTraversalState
{
	private long startOffset;

	private long endOffset;

	private boolean active;

	private boolean zip64;

	ZipTraversalState()
	{
		this.setZip64(false);
	}

	final long getDataStart()
	{
		return this.isZip64() ? 0 : this.getStartOffset();
	}

	final long getDataEnd()
	{
		return this.isZip64() ? this.getStartOffset() : this.getEndOffset();
	}

	final int getHeaderLength()
	{
		return this.isZip64() ? 30 : 46;
	}

	final int getSignature()
	{
		return this.isZip64() ? 67324752 : 33639248;
	}

	final int getNameOffset()
	{
		return this.isZip64() ? 26 : 28;
	}

	final int getSizeOffset()
	{
		return this.isZip64() ? 20 : 28;
	}

	final long getStartOffset()
	{
		return this.startOffset;
	}

	final void setStartOffset(long value)
	{
		this.startOffset = value;
	}

	final long getEndOffset()
	{
		return this.endOffset;
	}

	final void setEndOffset(long value)
	{
		this.endOffset = value;
	}

	final boolean isActive()
	{
		return this.active;
	}

	final void setActive(boolean value)
	{
		this.active = value;
	}

	final boolean isZip64()
	{
		return this.zip64;
	}

	final void setZip64(boolean value)
	{
		this.zip64 = value;
	}
}
