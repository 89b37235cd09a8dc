package com.aspose.email;

/**
 * The SMTP AUTH exchange: "AUTH mechanism [initial response]" first, then each further client
 * response to a 334 challenge as a line of its own. The caller reads the reply code (235 done,
 * 334 challenge, 504 mechanism refused).
 */
class SmtpAuthCommand extends SmtpCommand
{
	private final boolean continuation;

	public SmtpAuthCommand(CompletableImapOperation operation, String mechanism, String initialResponse)
	{
		super("AUTH", operation, initialResponse == null || initialResponse.length() == 0 ? mechanism : mechanism + " " + initialResponse);
		this.continuation = false;
	}

	public SmtpAuthCommand(CompletableImapOperation operation, String response)
	{
		super("AUTH", operation, response);
		this.continuation = true;
	}

	@Override
	public void send()
	{
		if (!continuation)
		{
			super.send();
			return;
		}
		String response = getParameter();
		getTransport().write(((response == null ? "" : response) + lineEnd).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
		setSent(true);
	}
}
