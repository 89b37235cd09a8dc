package com.aspose.email;

import com.aspose.email.system.IDisposable;

/** 
 Represents the base class for message information.
*/
public abstract class MessageInfoBase implements IDisposable
{
	MailMessage message = new MailMessage(false);

	/** 
	 Gets the message headers.
	*/
	public final HeaderCollection getHeaders()
	{
		return message.getHeaders();
	}

	/** 
	 Gets the message subject.
	*/
	public final String getSubject()
	{
		return message.getSubject();
	}

	/** 
	 Gets the message's To recipients.
	*/
	public MailAddressCollection getTo()
	{
		return message.getTo();
	}

	/** 
	 Gets the CC recipients.
	*/
	public MailAddressCollection getCC()
	{
		return message.getCC();
	}

	/** 
	 Gets the Bcc recipients.
	*/
	public MailAddressCollection getBcc()
	{
		return message.getBcc();
	}

	/** 
	 Gets the address of the message's sender.
	*/
	public final MailAddress getFrom()
	{
		return message.getFrom();
	}

	/** 
	 Gets the sender's address, or the From address when no sender is set.
	*/
	public final MailAddress getSender()
	{
		MailAddress sender = message.getSender();

		if (sender == null)
		{
			sender = message.getFrom();
		}

		return sender;
	}

	private long size;

	/** 
	 Gets the List-Unsubscribe value of the message.
	*/
	public final String getListUnsubscribe()
	{
		return message.getSenderName();
	}

	/** 
	 Gets the size of the message in bytes.
	*/
	public final long getSize()
	{
		return size;
	}

	final void setSize(long value)
	{
		size = value;
	}

	/** 
	 Sets message.
	*/
	final void setMessage(MailMessage value)
	{
		message = value;
	}

	/** 
	 Returns a string representation of the MessageInfoBase.
	 
	 @return A string that represents the current MessageInfoBase, which is the subject of the message.
	*/
	@Override
	public String toString()
	{
		return getSubject();
	}

	/** 
	 Releases the resources used by the MessageInfoBase.
	 
	*/
	@Override
	public void dispose()
	{
		if (message != null)
		{
			message.dispose();
		}
	}
}
