package com.aspose.email;

/** 
 Specifies deleted task options.
 
*/
@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum
{
	/** 
	 No options.
	 
	*/
	public static final int None = 0;

	/** 
	 The tasks will be deleted physically.
	 
	*/
	public static final int DeletePermanently = 1;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(DeleteTaskOptions.class, Integer.class) {{
			addConstant(StringDecoder.decode(new byte[] { }), None);
			addConstant(StringDecoder.decode(new byte[] { }), DeletePermanently);
		}});
	}

	private DeleteTaskOptions()
	{
	}
}
