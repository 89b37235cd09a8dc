package com.aspose.email;

//	<summary>
//	Represents the IMAP command type.
//	</summary>
final class ImapCommandType extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new ImapCommandTypeInfo(ImapCommandType.class, Integer.class));
	}

    private ImapCommandType() {
        super();
    }
}
