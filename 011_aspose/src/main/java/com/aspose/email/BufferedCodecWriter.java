/*
 * Token writer whose output is a fresh EmptyToken made by the public constructor. getOutput casts
 * the inherited token back to that type, and addSimpleEntry records entries at the current
 * position.
 */
package com.aspose.email;

final class BufferedCodecWriter extends TokenWriter
{
	public BufferedCodecWriter(char[] image, int start)
	{
		this(new EmptyToken(), image, start);
	}
	
	private BufferedCodecWriter(EmptyToken output, char[] image, int start)
	{
		super(output, image, start);
	}
	
	public final void addSimpleEntry(long tags, int value, int size)
	{
		super.addEntryAt(1073741824L, 0L, 167772160L, position, value, size);
	}
	
	public final EmptyToken getOutput()
	{
		return (EmptyToken) super.getToken();
	}
}
