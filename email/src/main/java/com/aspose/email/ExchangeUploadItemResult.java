package com.aspose.email;

/**
 * The outcome of uploading one item to an Exchange folder: whether it was stored, the id it got,
 * and the server's message when it was refused.
 */
public class ExchangeUploadItemResult
{
	private boolean successful;
	private String itemId;
	private String errorMessage;

	/**
	 * Gets whether the item was stored.
	 */
	public boolean isSuccessful()
	{
		return successful;
	}

	void setSuccessful(boolean value)
	{
		successful = value;
	}

	/**
	 * Gets the id of the stored item.
	 */
	public String getItemId()
	{
		return itemId;
	}

	void setItemId(String value)
	{
		itemId = value;
	}

	/**
	 * Gets the server's message when the item was refused.
	 */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	void setErrorMessage(String value)
	{
		errorMessage = value;
	}
}
