package com.aspose.email;

/**
 * The text of an automatic reply, and its language.
 */
public final class ReplyBody
{
	private String message;
	private String language;

	ReplyBody(String message, String language)
	{
		this.message = message;
		this.language = language;
	}

	/**
	 * Gets the reply text.
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Gets the language of the reply text.
	 */
	public String getLanguage()
	{
		return language;
	}
}
