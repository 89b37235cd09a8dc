/*
 * When started, builds an ImapErrorCheckCommand bound to this action and executes it at once.
 */
package com.aspose.email;

class ImapErrorCheckAction extends ImapCommandBase2
{

	/** main Constructor */
	public ImapErrorCheckAction(AbstractSession session)
	{
		super(StringDecoder.decode(new byte[] {}), session);
	}

	@Override
	void startCore()
	{
		ImapErrorCheckCommand checkErrorCommand = new ImapErrorCheckCommand(this);
		checkErrorCommand.execute();
	}
}
