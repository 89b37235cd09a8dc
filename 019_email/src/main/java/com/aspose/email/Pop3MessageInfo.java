package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
Represents the message index and size information.
*/
public final class Pop3MessageInfo extends MessageInfoBase 
{

	private int sequenceNumber;
	Pop3MessageInfo()
	{
	}

	Pop3MessageInfo(int index, String uid, long size)
	{
		this.sequenceNumber = index;
		this.setSize(size);
		this.uniqueId = uid;
	}

	Pop3MessageInfo(int index, String uid)
	{
		this.sequenceNumber = index;		
		this.uniqueId = uid;
	}

	/**
	Returns the message sequence number.
	*/
	public final int getSequenceNumber()
	{
		return sequenceNumber;
	}
	
	private String uniqueId;
	/**
	Returns the unique ID of a POP3 message.
	*/
	public final String getUniqueId()
	{
		return uniqueId;
	}

	final void setUniqueId(String value)
	{
		uniqueId = value;
	}
	

	/**
	Returns the string representation of the current Pop3MessageInfo object.
	*/
	@Override
	public String toString()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), this.getSequenceNumber(), this.getUniqueId(), this.getSubject());
	}
}
