/*
 * Deprecated task-deletion options, None as 0 and DeletePermanently as 1. Unlike the other
 * constant classes here, it is registered through FlaggedEnum instead of SimpleEnum.
 */
package com.aspose.email;

@Deprecated
public final class DeleteTaskOptions extends com.aspose.email.system.Enum
{
	public static final int None = 0;
	public static final int DeletePermanently = 1;
	
	static
	{
		register(new FlaggedEnum(DeleteTaskOptions.class, Integer.class) {
			{
				addConstant(EncodedStrings.decode(new byte[] {}), None);
				addConstant(EncodedStrings.decode(new byte[] {}), DeletePermanently);
			}
		});
	}
	
	private DeleteTaskOptions()
	{
	}
}
