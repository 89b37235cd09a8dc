package com.aspose.email;

import com.aspose.email.system.EventArgs;

/**
 * Provides data for the event raised before the syntax of an e-mail address is validated.
 * A handler may set {@link #setSkip(boolean)} to skip the further validation; the validator then
 * returns {@link #getResult()} (and, at the domain stage, takes {@link #getMailExchangeServers()}).
 */
public class SyntaxValidatingEventArgs extends EventArgs
{
	private final String originalText;
	private boolean skip;
	private ValidationResult result = new ValidationResult();
	private String[] mailExchangeServers;

	/**
	 * @param originalText The e-mail address as it was given.
	 */
	public SyntaxValidatingEventArgs(String originalText)
	{
		this.originalText = originalText;
	}

	/**
	 * The e-mail address as it was given.
	 */
	public String getOriginalText()
	{
		return originalText;
	}

	/**
	 * Whether the further validation is skipped.
	 */
	public boolean getSkip()
	{
		return skip;
	}

	public void setSkip(boolean value)
	{
		skip = value;
	}

	/**
	 * The result the validator returns when the validation is skipped (success unless set).
	 */
	public ValidationResult getResult()
	{
		return result;
	}

	public void setResult(ValidationResult value)
	{
		result = value;
	}

	/**
	 * The mail exchange servers the validator takes when the validation is skipped, or null.
	 */
	public String[] getMailExchangeServers()
	{
		return mailExchangeServers;
	}

	public void setMailExchangeServers(String[] value)
	{
		mailExchangeServers = value;
	}
}
