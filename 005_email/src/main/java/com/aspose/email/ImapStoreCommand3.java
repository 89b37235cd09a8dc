/*
 * Writes one command line to the output: the tag, a space, the command name and then the arguments
 * text directly after the name.
 */
package com.aspose.email;

class ImapStoreCommand3 extends BaseWriter
{
	public ImapStoreCommand3(AsyncCommand asyncCommand, String tag)
	{
        super(zbfi.a(new byte[]{}), asyncCommand, tag);
	}

	@Override
	public void execute()
	{
		try
		{
			ByteBuilder builder = new ByteBuilder();
			builder.writeString(getTag());
			builder.writeChar(' ');
			builder.writeString(getCommandName());
			builder.writeString(arguments);
			getOutput().write(builder.toBytes());
		}
		finally
		{
			// Sitting in finally, completion is set even when building or writing the bytes
			// throws.
			setCompleted(true);
		}
	}
}
