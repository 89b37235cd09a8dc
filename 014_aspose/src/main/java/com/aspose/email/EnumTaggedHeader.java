/*
 * Abstract IMAP command that writes one line: the getFolderName result, the command name, the
 * upper-cased name of the HeaderType2 constant for kind, and the subclass's buildValue text,
 * separated by spaces and ended by LINE_END.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;

abstract class EnumTaggedHeader extends ImapCommand
{
	private final int kind;
	
	public int getKind()
	{
		return this.kind;
	}
	
	protected EnumTaggedHeader(AsyncCommand2 parent, int kind)
	{
		super(ResourceStringReader.decodeString(new byte[]{}), parent);
		
		this.kind = kind;
	}
	
	@Override
	public void sendCommand()
	{
		ByteBuilder2 builder = new ByteBuilder2();
		
		builder.append(getFolderName());
		builder.append(' ');
		builder.append(this.getCommandName());
		builder.append(' ');
		
		builder.append(StringHelper.toUpper(EnumExtensions.toString(HeaderType2.class, this.getKind())));
		
		builder.append(' ');
		builder.append(this.buildValue());
		builder.append(LINE_END);
		
		getConnection().write(builder.toByteArray());
		
		// The command is marked sent only after the write call returns.
		setCommandSent(true);
	}
}
