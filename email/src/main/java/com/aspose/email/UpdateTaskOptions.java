package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Specifies additional settings which allow to control the sync process for messages.</p>
*/
public final class UpdateTaskOptions extends Enum
{

	/** 
	 No any additional settings.
	*/
	public static final int None = 0;
	/** 
	 Rewrites existing messages. Use this setting carefully, because it may harm some messages if they were changed intermediately.
	*/
	public static final int ForceRewrite = 1;

	static
	{
		Enum.register(new FlaggedEnum(UpdateTaskOptions.class, Integer.class)
			{
				{
					addConstant(StringDecoder.decode(new byte[]{}), 0L);
					addConstant(StringDecoder.decode(new byte[]{}), 1L);
				}
			});
	}

	private UpdateTaskOptions()
	{
	}
}
