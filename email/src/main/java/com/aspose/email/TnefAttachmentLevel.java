/*
 * Registers Message as 1 and Attachment as 2, the only level values TnefAttribute's building
 * constructor accepts.
 */
package com.aspose.email;

/// Enum for attachment level
final class TnefAttachmentLevel 
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TnefAttachmentLevel.class, Integer.class)
		{
			{
				addConstant("Message", 1L);
				addConstant("Attachment", 2L);
			}
		});
	}

    private TnefAttachmentLevel()
    {
    }
}
