package com.aspose.email;

import com.aspose.email.internal.net.IPAddress;

import java.util.Arrays;

/**
 * Resource record of type WKS: an IPv4 address, an IP protocol number and the bit map of its ports.
 */
class WellKnownServicesRecord extends DnsRecord
{
	private IPAddress address;

	private int protocol;

	private byte[] bitMap;

	public WellKnownServicesRecord()
	{
	}

	public WellKnownServicesRecord(byte[] messageData, int[] offset, int[] length)
	{
		super(messageData, offset, length);
		int start = offset[0] - this.getDataLength();
		address = new IPAddress(Arrays.copyOfRange(messageData, start, start + 4));
		protocol = messageData[start + 4] & 255;
		bitMap = Arrays.copyOfRange(messageData, start + 5, offset[0]);
	}
}
