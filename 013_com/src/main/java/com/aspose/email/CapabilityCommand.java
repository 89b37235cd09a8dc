package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 Describes a POP3 <c>CAPA</c> command.
*/
class CapabilityCommand extends BaseCommand
{
	/// <summary>
	/// Used to analyze POP3 server capabilities.
	/// </summary>
	private static final com.aspose.email.internal.collections.MediaTypeTable capabilityCodes = new com.aspose.email.internal.collections.MediaTypeTable
	(
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {})
	);

	/**
	 Initializes a new instance using the specified parent client.
	 <param name="session">The parent POP3 session.</param>
	*/
	public CapabilityCommand(ImapSession session)
	{
		super(ResourceStringDecoder.decode(new byte[] {}), session);
	}

	@Override
	public void handleResponse()
	{
		if ((getResponses() == null) || (getResponses().length < 1))
		{
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
		}

		// If the initial response is OK and there are more lines of data.
		if ((getResponses()[0].getKind() == 1) && (getResponses().length > 1))
		{
			String[] lines = new String[getResponses().length - 1];

			for (int i = 1; i < getResponses().length; i++)
			{
				lines[i - 1] = getResponses()[i].getText();
			}

			getOwnerConnection().setCapabilities(lines);

			applyCapabilities(lines);
		}
	}

	/**
	 Sets the service capabilities.
	 <param name="capas">The service capabilities as reported by the server.</param>
	*/
	private void applyCapabilities(String[] capas)
	{
		if (capas == null)
		{
			return;
		}

		long flags = 0;
		getConnectionPool().setFeatureEnabled(false);

		for (String line : capas)
		{
			if (line == null)
			{
				line = "";
			}

			String[] tokens = StringHelper.splitWithOptions(StringHelper.normalize(line), new char[]{}, (short)1);

			if (tokens.length > 0)
			{
				switch (capabilityCodes.getIndex(StringHelper.trim(tokens[0])))
				{
					case 5:
						getConnectionPool().setFeatureEnabled(true);
						break;
					// Map server capabilities
					case 6:
						getConnectionPool().setSupported(true);
						break;
					case 7:
						flags |= 0x200000000L;
						break;
					case 8:
						flags |= 0x100000000L;
						break;
					case 9:
						if (tokens.length > 1)
						{
							for (int i = 1; i < tokens.length; i++)
							{
								MessageFlags msgFlag = MessageFlags.fromName(StringHelper.trim(tokens[i]));
								if (msgFlag != null)
								{
									flags |= (long) (int) msgFlag.getValue();
								}
							}
						}

						break;
				}
			}
		}

		getConnectionPool().setAuthFlags(flags);
	}

}
