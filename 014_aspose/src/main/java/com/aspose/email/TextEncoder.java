/*
 * Defines the contract for encoders that hand out encoded chunks through one-element out arrays,
 * convert between counts and consume output with skip; attach does nothing unless a subclass
 * overrides it.
 */
package com.aspose.email;

abstract class TextEncoder
{
	protected boolean isOpen;
	protected int count;
	
	public abstract boolean encodeChunk(char[][] buf, int[] offset, int[] count, int[] charCount);
	
	public abstract int convert(int charCount, int byteCount);
	
	public abstract void skip(int count);
	
	public void attach(ConnectionStateHandler handler)
	{
	}
	
	public final boolean getIsOpen()
	{
		return isOpen;
	}
	
	public final int getCount()
	{
		return count;
	}
}
