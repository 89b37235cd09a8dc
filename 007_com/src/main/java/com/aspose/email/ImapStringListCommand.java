/*
 * Once the final response carries index 0, stores the quoted text of each earlier response as
 * lines. An empty response set raises ImapException, and so does any other final index, carrying
 * that index and the final response's quoted text.
 */
package com.aspose.email;

class ImapStringListCommand extends ImapCommand
{
	private volatile String[] lines;

	public final String[] getLines()
	{
		return this.lines;
	}

	public ImapStringListCommand(CancelableCommand cancelableCommand)
	{
		super(beg.a(new byte[]{}), cancelableCommand);
	}

	@Override
	public void processResponse()
	{
		if (getResponses() == null || getResponses().length <= 0)
		{
			throw new ImapException("Empty response was received");
		}
		ImapLiteral imapLiteral = getResponses()[getResponses().length - 1];
		if (imapLiteral.getIndex() == 0)
		{
			String[] array = new String[getResponses().length - 1];
			for (int i = 0; i < getResponses().length - 1; i++)
			{
				String text = getResponses()[i].getQuotedText();
				array[i] = text;
			}
			this.lines = array;
			return;
		}
		throw new ImapException(imapLiteral.getIndex(), imapLiteral.getQuotedText());
	}
}
