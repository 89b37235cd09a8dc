/*
 * Command bound to the given client under the name NOOP, adding no behaviour to Command.
 */
package com.aspose.email;

class ImapNoopCommand2 extends Command
{
	
	public ImapNoopCommand2(ImapClient2 client)
	{
		super("NOOP", client);
	}	
}
