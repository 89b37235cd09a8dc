package com.aspose.email;

/// <summary>
/// A record of four single-byte values followed by three unsigned integer values.
/// </summary>
class TimestampRecord extends DnsRecord
{
	private byte type;

	private byte version;

	private byte flags;

	private byte reserved;

	private long createdTime;

	private long modifiedTime;

	private long accessedTime;

	public TimestampRecord()
	{
	}

	public TimestampRecord(byte[] buffer, int[] position, int[] length)
	{
		super(buffer, position, length);

		//save start position
		int startPosition = position[0];

		//save container length
		int containerLength = length[0];

		//step back over the base record data
		position[0] = startPosition - super.getDataLength();

		length[0] = containerLength + super.getDataLength();

		type = buffer[position[0]++];
		version = buffer[position[0]++];
		flags = buffer[position[0]++];
		reserved = buffer[position[0]++];

		createdTime = DnsNameCodec.readUInt32At(buffer, position, length);
		modifiedTime = DnsNameCodec.readUInt32At(buffer, position, length);
		accessedTime = DnsNameCodec.readUInt32At(buffer, position, length);

		//restore position and length
		position[0] = startPosition;
		length[0] = containerLength;
	}
}
