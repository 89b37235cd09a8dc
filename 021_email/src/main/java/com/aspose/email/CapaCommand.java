/*
 * Runs the POP3 CAPA command and turns the reply lines after the status line into an array of
 * capability strings.
 */
package com.aspose.email;

class CapaCommand extends Pop3Task
{
	private String[] capabilities;

	public CapaCommand(Pop3Client2 client)
	{
		super("CAPA", client);
	}


	String[] getCapabilities()
	{
		return capabilities;
	}

	@Override
	public void processResponse()
	{
		// Reset first, so a status other than 1 leaves an empty array rather than an earlier
		// result, while a missing reply throws instead.
		this.capabilities = new String[0];
		if (getResponses() == null || getResponses().length < 1)
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");

		if (getResponses()[0].getStatusCode() == 1)
		{
			if (getResponses().length > 1)
			{
				String[] output = new String[getResponses().length - 1];

				// removes '+OK' string from results
				for (int i = 1; i < getResponses().length; i++)
					output[i - 1] = getResponses()[i].getResponseText();

				this.capabilities = output;
			} // End if
		} // End if
	}
}
