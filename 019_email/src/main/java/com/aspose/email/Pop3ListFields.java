package com.aspose.email;

/**
*Enum that contains POP3 LIST command options.
*/
public final class Pop3ListFields extends com.aspose.email.system.Enum
{

	/** Retrieves only the message indexes, with no sizes. */
	public static final int IdOnly = 0;

	/** Retrieves the index and message size. */
	public static final int Main = 1;
   
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3ListFields.class, Integer.class)
		{
			{
				addConstant(StringDecoder.decode(new byte[] {}), Pop3ListFields.IdOnly);
				addConstant(StringDecoder.decode(new byte[] {}), Pop3ListFields.Main);
			}
		});
	};

	private Pop3ListFields()
	{};
}
