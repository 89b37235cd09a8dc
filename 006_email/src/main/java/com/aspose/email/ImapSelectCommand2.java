package com.aspose.email;

/// <summary>
/// Command that clears the selected folder after its response.
/// </summary>
class ImapSelectCommand2 extends ImapCommand3
{
	/// <summary>
	/// Initializes a new instance of the ImapSelectCommand2 class.
	/// </summary>
	/// <param name="client">The client instance.</param>
	public ImapSelectCommand2(CompletableCommand client)
	{
		super(StringDecoder.decode(new byte[] {}), client);
	}

	/// <summary>
	/// Verifies the response.
	/// </summary>
	@Override
	public void verifyResponse()
	{
		super.verifyResponse();
		getSession().setState(1);
		getSession().setSelectedFolder((ImapFolderInfo)null);
	}
}
