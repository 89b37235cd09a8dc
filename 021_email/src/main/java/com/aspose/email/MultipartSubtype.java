/*
 * Registers the multipart subtype names as integer constants; MultipartContainer.setSubtype maps 0
 * to 4 to media types and rejects Unknown (-1).
 */
package com.aspose.email;

final class MultipartSubtype extends com.aspose.email.system.Enum
{
	public MultipartSubtype()
	{
		
	}
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MultipartSubtype.class, Integer.class)
		{
			{
				addConstant("Alternative", 1L);
				addConstant("Mixed", 0L);
				addConstant("Parallel", 2L);
				addConstant("Related", 3L);
				addConstant("Report", 4L);
				addConstant("Unknown", -1L);
			}
		});
	}

}
