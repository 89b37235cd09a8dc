/*
 * Child task that sends its command with the message number, formatted as text, as the argument.
 */
package com.aspose.email;

/** 
 Retrieves entire email message from the server.
*/
class RetrieveCommand extends TaskBase
{
	public RetrieveCommand(AsyncCommand2 command, int messageNumber)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), command, com.aspose.email.internal.b.Formatter.formatInt(messageNumber));
	} 

	@Override
	public void onCompleted()
	{
		// Base completion handling runs before the parent is told that this command has finished.
		super.onCompleted();
		getParent().notifyCompleted();
	} 
}
