/*
 * Parses a CAPABILITY reply: the last response is the completion, and the text of each earlier
 * response becomes one capability entry.
 */
package com.aspose.email;

class CapabilityCommand extends ImapCommand
{
	private String[] capabilities;
	
	public CapabilityCommand(ImapClient2 session)
	{
		super("CAPABILITY", session);
	}
	
    public String[] getCapabilities()
	{
		return capabilities;
	}
	
	@Override
    public void onComplete()
	{
		if ((getResponses() == null) || (getResponses().length < 1))
		{
			throw new ImapException("Empty response for CAPABILITY command");
		}
		
		ImapResponseData completionResult = getResponses()[getResponses().length - 1];
		
		// Any completion length other than 1 raises ImapException carrying that length and text.
		if (completionResult.getLength() != 1)
		{
			throw new ImapException(completionResult.getLength(), completionResult.getText());
		}
		
		// For example, four responses give three capabilities, because the completion itself is
		// excluded.
		String[] capabilities = new String[getResponses().length - 1];

		for (int i = 0; i < getResponses().length - 1; i++)
		{
			capabilities[i] = getResponses()[i].getText();
		}
		
		this.capabilities = capabilities;
	}
}
