package com.aspose.email;

import com.aspose.ms.System.StringHelper;

///<summary>
/// Represents the result of an attempt to find a bounce in a message.
///</summary>
public class BounceResult
{
	private boolean bounced;
	private int action = 0;
	private String reason;
	private String recipient;
	private String status;
	private MailMessage originalMessage;

	///<summary>
	/// Identifies if the message is a bounced message.
	///</summary>
	public final boolean isBounced()
	{
		return bounced;
	}

	final void setBounced(boolean value)
	{
		bounced = value;
	}

	///<summary>
	/// The suggested action that the message recipient should take for this bounce.
	///</summary>
	public final int getAction()
	{
		return action;
	}

	final void setAction(int value)
	{
		action = value;
	}

	///<summary>
	/// The textual reason for the bounce.
	///</summary>
	public final String getReason()
	{
		return reason;
	}

	final void setReason(String value)
	{
		reason = value;
	}

	///<summary>
	/// The recipient address the reported bounce applies to.
	///</summary>
	public final String getRecipient()
	{
		return recipient;
	}

	final void setRecipient(String value)
	{
		recipient = value;
	}

	///<summary>
	/// The status code of the bounce.
	///</summary>
	public final String getStatus()
	{
		return status;
	}

	final void setStatus(String value)
	{
		status = value;
	}

	///<summary>
	/// The original message that is associated with the bounce operation.
	///</summary>
	public final MailMessage getOriginalMessage()
	{
		return originalMessage;
	}

	final void setOriginalMessage(MailMessage value)
	{
		originalMessage = value;
	}

	final boolean isEmpty()
	{
		return (originalMessage == null &&
			 StringHelper.isNullOrEmpty(status) &&
			 StringHelper.isNullOrEmpty(recipient) &&
			StringHelper.isNullOrEmpty(reason) &&
			 action == 0);
	}
}
