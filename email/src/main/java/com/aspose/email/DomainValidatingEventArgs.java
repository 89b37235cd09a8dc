package com.aspose.email;

/**
 Provides data for events that occur when domain part of an e-mail address is processed.
*/
public class DomainValidatingEventArgs extends SyntaxValidatingEventArgs
{
	private final MailAddress mailAddress;

	public DomainValidatingEventArgs(String originalText, MailAddress mailAddress)
	{
		super(originalText);
		this.mailAddress = mailAddress;
	}

	/**
	 Returns the domain part of an e-mail address.

	 @return A <see cref="String"/> containing domains part of an e-mail address.
	*/
	public String getDomain()
	{
		return mailAddress.getHost();
	}

	/**
	 Returns the e-mail address whose domain is processed.

	 @return <see cref="MailAddress"/> of this event.
	*/
	public MailAddress getMailAddress()
	{
		return this.mailAddress;
	}
}
