package com.aspose.email;

/**
 * The mail tips of a recipient: whether mail can be delivered, out-of-office reply, group sizes, and so on. Each yes/no tip also says whether the server sent it.
 */
public final class MailTips
{
	private MailAddress recipientAddress;
	private int pendingMailTips;
	private OutOfOfficeMailTip outOfOffice;
	private boolean mailboxFull;
	private boolean mailboxFullSpecified;
	private String customMailTip;
	private int totalMemberCount;
	private int externalMemberCount;
	private int maxMessageSize;
	private boolean deliveryRestricted;
	private boolean deliveryRestrictedSpecified;
	private boolean moderated;
	private boolean moderatedSpecified;
	private boolean invalidRecipient;
	private boolean invalidRecipientSpecified;

	/**
	 * Gets the recipient the tips are for.
	 */
	public MailAddress getRecipientAddress()
	{
		return recipientAddress;
	}

	public void setRecipientAddress(MailAddress value)
	{
		recipientAddress = value;
	}

	/**
	 * Gets the tips the server has not worked out yet.
	 */
	public int getPendingMailTips()
	{
		return pendingMailTips;
	}

	public void setPendingMailTips(int value)
	{
		pendingMailTips = value;
	}

	/**
	 * Gets the out-of-office reply of the recipient.
	 */
	public OutOfOfficeMailTip getOutOfOffice()
	{
		return outOfOffice;
	}

	public void setOutOfOffice(OutOfOfficeMailTip value)
	{
		outOfOffice = value;
	}

	/**
	 * Gets whether the mailbox of the recipient is full.
	 */
	public boolean isMailboxFull()
	{
		return mailboxFull;
	}

	public void setMailboxFull(boolean value)
	{
		mailboxFull = value;
	}

	/**
	 * Gets whether the server said whether the mailbox is full.
	 */
	public boolean isMailboxFullSpecified()
	{
		return mailboxFullSpecified;
	}

	public void setMailboxFullSpecified(boolean value)
	{
		mailboxFullSpecified = value;
	}

	/**
	 * Gets the custom mail tip.
	 */
	public String getCustomMailTip()
	{
		return customMailTip;
	}

	public void setCustomMailTip(String value)
	{
		customMailTip = value;
	}

	/**
	 * Gets the number of members of a group recipient.
	 */
	public int getTotalMemberCount()
	{
		return totalMemberCount;
	}

	public void setTotalMemberCount(int value)
	{
		totalMemberCount = value;
	}

	/**
	 * Gets the number of external members of a group recipient.
	 */
	public int getExternalMemberCount()
	{
		return externalMemberCount;
	}

	public void setExternalMemberCount(int value)
	{
		externalMemberCount = value;
	}

	/**
	 * Gets the largest message the recipient takes.
	 */
	public int getMaxMessageSize()
	{
		return maxMessageSize;
	}

	public void setMaxMessageSize(int value)
	{
		maxMessageSize = value;
	}

	/**
	 * Gets whether delivery to the recipient is restricted.
	 */
	public boolean isDeliveryRestricted()
	{
		return deliveryRestricted;
	}

	public void setDeliveryRestricted(boolean value)
	{
		deliveryRestricted = value;
	}

	/**
	 * Gets whether the server said whether delivery is restricted.
	 */
	public boolean isDeliveryRestrictedSpecified()
	{
		return deliveryRestrictedSpecified;
	}

	public void setDeliveryRestrictedSpecified(boolean value)
	{
		deliveryRestrictedSpecified = value;
	}

	/**
	 * Gets whether the recipient is moderated.
	 */
	public boolean isModerated()
	{
		return moderated;
	}

	public void setModerated(boolean value)
	{
		moderated = value;
	}

	/**
	 * Gets whether the server said whether the recipient is moderated.
	 */
	public boolean isModeratedSpecified()
	{
		return moderatedSpecified;
	}

	public void setModeratedSpecified(boolean value)
	{
		moderatedSpecified = value;
	}

	/**
	 * Gets whether the recipient is invalid.
	 */
	public boolean isInvalidRecipient()
	{
		return invalidRecipient;
	}

	public void setInvalidRecipient(boolean value)
	{
		invalidRecipient = value;
	}

	/**
	 * Gets whether the server said whether the recipient is invalid.
	 */
	public boolean isInvalidRecipientSpecified()
	{
		return invalidRecipientSpecified;
	}

	public void setInvalidRecipientSpecified(boolean value)
	{
		invalidRecipientSpecified = value;
	}
}
