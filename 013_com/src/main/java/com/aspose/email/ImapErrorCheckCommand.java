/*
 * Walks the command's responses and throws ImapException, carrying the status and line, for the
 * first response of kind 2 whose status is 4; with no responses nothing is checked.
 */
package com.aspose.email;

class ImapErrorCheckCommand extends ImapCommand
{
	public ImapErrorCheckCommand(ImapConnection connection)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
	}

	@Override
	public void checkResponse()
	{
		if (getResponses() != null && getResponses().length > 0)
		{
			for (ImapResponse resp : getResponses())
			{
				switch (resp.getKind())
				{
					case 2:
						if (resp.getStatus() == 4)
						{
							throw new ImapException(resp.getStatus(), resp.getLine());
						}
						break;
					default:
						break;
				}
			}
		}
	}
}
