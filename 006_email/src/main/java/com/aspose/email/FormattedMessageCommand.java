/*
 * Runs a FormattedMessageRequest over a connection or an email client. Both constructors only
 * store the three arguments. doExecute builds the request with this command as its operation,
 * executes it, and then publishes the request's quotas as this command's result.
 */
package com.aspose.email;

class FormattedMessageCommand extends ConnectionCommand
{
	private final String propertyName;
	private final String propertyValue;
	private final int position;

	public FormattedMessageCommand(IConnection socket, String fieldName, String valueText, int code)
	{
		super(XorStringDecoder.decode(new byte[] {}), socket);
		this.propertyName = fieldName;
		this.propertyValue = valueText;
		this.position = code;
	}

	public FormattedMessageCommand(EmailClient socket, String fieldName, String valueText, int code)
	{
		super(XorStringDecoder.decode(new byte[] {}), socket);
		this.propertyName = fieldName;
		this.propertyValue = valueText;
		this.position = code;
	}

	@Override
	void doExecute()
	{
		FormattedMessageRequest request = new FormattedMessageRequest(this, this.propertyName, this.propertyValue, this.position);
		request.execute();
		// The quotas are read after execute returns, so the result holds whatever the request
		// collected while running.
		setResult(request.getQuotas());
	}
}
