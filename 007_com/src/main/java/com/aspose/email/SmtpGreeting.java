package com.aspose.email;

/// <summary>
/// Represents an SMTP greeting.
/// </summary>
/// <remarks>
/// <para>A status code of 220 is accepted. A code below 400 is reported as a protocol
/// violation; any other code is reported as an error of the server.</para>
/// </remarks>
class SmtpGreeting extends SmtpCommand
{
	/// <summary>
	/// Initializes a new instance of the <see cref="SmtpGreeting"/> class.
	/// </summary>
	/// <param name="provider">The provider.</param>
	public SmtpGreeting(CancelableCommand provider)
	{
		super(beg.a(new byte[]{}), provider);
	}

	/// <summary>
	/// Fills from result.
	/// </summary>
	@Override
	public void processResponse()
	{
		super.processResponse();

		switch (getStatusCode())
		{
			case 0xDC://220
				break;
			default:
				if (getStatusCode() < 400)
				{
					throw new SmtpException("The server committed a protocol violation.", getResponseText());
				}

				throw new SmtpException(getStatusCode(), getResponseText(), true);
		}
	}
}
