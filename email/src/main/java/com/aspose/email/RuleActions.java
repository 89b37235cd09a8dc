package com.aspose.email;

import com.aspose.email.system.collections.specialized.StringCollection;

/**
 * What an inbox rule does with a message it matches. The importance to mark is -1 when not set.
 */
public final class RuleActions
{
	private final StringCollection assignCategories = new StringCollection();
	private String copyToFolder;
	private boolean delete;
	private final MailAddressCollection forwardAsAttachmentToRecipients = new MailAddressCollection();
	private final MailAddressCollection forwardToRecipients = new MailAddressCollection();
	private boolean markAsRead;
	private int markImportance = -1;
	private String moveToFolder;
	private boolean permanentDelete;
	private final MailAddressCollection redirectToRecipients = new MailAddressCollection();
	private final MailAddressCollection sendSMSAlertToRecipients = new MailAddressCollection();
	private String serverReplyWithMessage;
	private boolean stopProcessingRules;

	/**
	 * Gets the categories to assign.
	 */
	public StringCollection getAssignCategories()
	{
		return assignCategories;
	}

	/**
	 * Gets the folder to copy the message to.
	 */
	public String getCopyToFolder()
	{
		return copyToFolder;
	}

	public void setCopyToFolder(String value)
	{
		copyToFolder = value;
	}

	/**
	 * Gets whether the message is deleted.
	 */
	public boolean getDelete()
	{
		return delete;
	}

	public void setDelete(boolean value)
	{
		delete = value;
	}

	/**
	 * Gets the recipients the message is forwarded to as an attachment.
	 */
	public MailAddressCollection getForwardAsAttachmentToRecipients()
	{
		return forwardAsAttachmentToRecipients;
	}

	/**
	 * Gets the recipients the message is forwarded to.
	 */
	public MailAddressCollection getForwardToRecipients()
	{
		return forwardToRecipients;
	}

	/**
	 * Gets whether the message is marked as read.
	 */
	public boolean getMarkAsRead()
	{
		return markAsRead;
	}

	public void setMarkAsRead(boolean value)
	{
		markAsRead = value;
	}

	/**
	 * Gets the importance to mark the message with (-1 when not set).
	 */
	public int getMarkImportance()
	{
		return markImportance;
	}

	public void setMarkImportance(int value)
	{
		markImportance = value;
	}

	/**
	 * Gets the folder to move the message to.
	 */
	public String getMoveToFolder()
	{
		return moveToFolder;
	}

	public void setMoveToFolder(String value)
	{
		moveToFolder = value;
	}

	/**
	 * Gets whether the message is deleted permanently.
	 */
	public boolean getPermanentDelete()
	{
		return permanentDelete;
	}

	public void setPermanentDelete(boolean value)
	{
		permanentDelete = value;
	}

	/**
	 * Gets the recipients the message is redirected to.
	 */
	public MailAddressCollection getRedirectToRecipients()
	{
		return redirectToRecipients;
	}

	/**
	 * Gets the recipients an SMS alert is sent to.
	 */
	public MailAddressCollection getSendSMSAlertToRecipients()
	{
		return sendSMSAlertToRecipients;
	}

	/**
	 * Gets the id of the message the server replies with.
	 */
	public String getServerReplyWithMessage()
	{
		return serverReplyWithMessage;
	}

	public void setServerReplyWithMessage(String value)
	{
		serverReplyWithMessage = value;
	}

	/**
	 * Gets whether no further rules are applied.
	 */
	public boolean getStopProcessingRules()
	{
		return stopProcessingRules;
	}

	public void setStopProcessingRules(boolean value)
	{
		stopProcessingRules = value;
	}
}
