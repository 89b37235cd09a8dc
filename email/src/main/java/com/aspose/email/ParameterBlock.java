/*
 * Mutable holder for a small record of major, minor, flags and type fields plus a TagKey payload,
 * serialized by toBytes.
 */
package com.aspose.email;

final class ParameterBlock
{
	private short major;
	private byte minor;
	private byte flags;
	private byte type;
	private TagKey payload;
	
	public final TagKey getPayload()
	{
		return payload;
	}
	
	public final void setPayload(TagKey value)
	{
		payload = value;
	}
	
	public final byte getType()
	{
		return type;
	}
	
	public final void setType(byte value)
	{
		type = value;
	}
	
	public final byte getFlags()
	{
		return flags;
	}
	
	public final void setFlags(byte value)
	{
		flags = value;
	}
	
	public final byte getMinor()
	{
		return minor;
	}
	
	public final void setMinor(byte value)
	{
		minor = value;
	}
	
	public final void setMajor(short value)
	{
		major = value;
	}
	
	public final byte[] toBytes()
	{
		com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
		try
		{
			com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
			// Only the low byte of major is written, so 0x0102 becomes 0x02. The four fields take
			// one byte each and the payload's bits follow, so payload must be set first.
			writer.writeByte((byte)major);
			writer.writeByte(minor);
			writer.writeByte(flags);
			writer.writeByte(type);
			writer.write(payload.getBits());
			writer.flush();
			return stream.toArray();
		}
		finally
		{
			// Runs even when a write throws; the array is taken before the close.
			stream.close();
		}
	}
}
