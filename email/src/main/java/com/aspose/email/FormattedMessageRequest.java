/*
 * IMAP quota command whose command text is built by formatting valueText and the boxed code into a
 * pattern; the remaining arguments are passed to the base command.
 */
package com.aspose.email;

class FormattedMessageRequest extends ImapQuotaCommand
{
	private final String fieldName;
	private final String valueText;
	private final int code;

	public FormattedMessageRequest(CompletableImapOperation quotas, String fieldName, String valueText, int code)
	{
		super(XorStringDecoder.decode(new byte[] {}), quotas);
		this.fieldName = fieldName;
		this.valueText = valueText;
		this.code = code;
	}

	@Override
	public String getCommandString()
	{
		return com.aspose.email.internal.util.StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[]
				{
					valueText, com.aspose.email.internal.util.TypeCast.box(code)
				});
	}
}
