/*
 * Runs one ImapStatusCheckCommand under this operation, so a failing status response surfaces as
 * an ImapException thrown from doExecute.
 */
package com.aspose.email;

class ImapValidationCommand extends ImapOperationBase

{
	public ImapValidationCommand(ChannelBase mailWriter)
	{
		super(StringDecoder.decode(new byte[]{}), mailWriter);
	}

	@Override
	void doExecute()
	{
		new ImapStatusCheckCommand(this).execute();
	}
}
