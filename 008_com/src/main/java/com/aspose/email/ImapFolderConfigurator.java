package com.aspose.email;

class ImapFolderConfigurator extends ValueTask
{
	public ImapFolderConfigurator(CompletableImapOperation taskContainer)
	{
		super(StringDecoder.decode(new byte[]{}), taskContainer);
	}

	@Override
	public void validateResponse()
	{
		super.validateResponse();
		getFolder().setFolderType(1);
		getFolder().setFolder((ImapFolderInfo)null);
		getFolder().setRemote(false);
	}
}
