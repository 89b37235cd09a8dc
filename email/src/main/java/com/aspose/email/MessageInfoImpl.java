package com.aspose.email;

import com.aspose.email.system.DateTime;

/**
 * A message listed by the EWS client: the message info, its change key, and the Exchange flags
 * of the item. The header fields are written through {@link #header} into the message info.
 */
class MessageInfoImpl extends ExchangeMessageInfo
{
	/**
	 * The header fields of the message; each setter stores into the message info.
	 */
	final Header header = new Header();

	private String changeKey;
	private boolean draft;
	private boolean submitted;
	private Boolean fromMe;
	private Boolean resend;
	private Boolean unmodified;
	private DateTime receivedDate = DateTime.MinValue.Clone();
	private DateTime lastModifiedTime = DateTime.MinValue.Clone();

	final class Header
	{
		void setSubject(String value)
		{
			MessageInfoImpl.this.setSubject(value);
		}

		void setFrom(MailAddress value)
		{
			MessageInfoImpl.this.setFrom(value);
		}

		void setTo(MailAddressCollection value)
		{
			MessageInfoImpl.this.setTo(value);
		}

		void setCc(MailAddressCollection value)
		{
			MessageInfoImpl.this.setCC(value);
		}

		void setDate(DateTime value)
		{
			MessageInfoImpl.this.setClientSubmitTime(value);
		}

		void setMessageId(String value)
		{
			MessageInfoImpl.this.setMessageId(value);
		}
	}

	/**
	 * Gets the change key of the item (it changes with every change of the item).
	 */
	String getChangeKey()
	{
		return changeKey;
	}

	void setChangeKey(String value)
	{
		changeKey = value;
	}

	void setDraft(boolean value)
	{
		draft = value;
	}

	void setSubmitted(boolean value)
	{
		submitted = value;
	}

	void setFromMe(Boolean value)
	{
		fromMe = value;
	}

	void setResend(Boolean value)
	{
		resend = value;
	}

	void setUnmodified(Boolean value)
	{
		unmodified = value;
	}

	void setReceivedDate(DateTime value)
	{
		receivedDate = value;
	}

	void setLastModifiedTime(DateTime value)
	{
		lastModifiedTime = value;
	}
}
