package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;

/**
 * Resource record of type A or AAAA: the record data is the host address (4 or 16 bytes).
 */
class HostAddressRecord extends DnsRecord
{
	private IPAddress address;

	public HostAddressRecord()
	{
	}

	public HostAddressRecord(byte[] messageData, int[] offset, int[] length)
	{
		super(messageData, offset, length);
		byte[] addressBytes = new byte[this.getDataLength()];
		System.arraycopy(messageData, offset[0] - this.getDataLength(), addressBytes, 0, addressBytes.length);
		address = new IPAddress(addressBytes);
	}
}
