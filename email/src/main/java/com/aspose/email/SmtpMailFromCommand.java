package com.aspose.email;

/**
 * "MAIL FROM:address": opens a mail transaction with the reverse path; the server answers 250.
 */
class SmtpMailFromCommand extends SmtpCommand
{
	public SmtpMailFromCommand(CompletableImapOperation operation, String address)
	{
		super("MAIL", operation, "FROM:" + address);
	}

	@Override
	public void checkReply()
	{
		super.checkReply();
		if (getReplyCode() == 250)
		{
			return;
		}
		if (getReplyCode() < 400)
		{
			throw new SmtpException("The server committed a protocol violation.", getReplyText());
		}
		throw new SmtpException(getReplyCode(), getReplyText(), true);
	}
}
