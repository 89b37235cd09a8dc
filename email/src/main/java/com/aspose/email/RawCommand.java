/*
 * A writer built from a decoded command string and an async command.
 */
package com.aspose.email;

class RawCommand extends BaseWriter
{

	public RawCommand(AsyncCommand command) 
	{
        super(EncodedStrings.decode(new byte[] {}), command);
	}

}
