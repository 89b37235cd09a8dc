/*
 * Event identifiers are int constants 0, 1 and 2, registered with Enum together with names from
 * ResourceStringDecoder.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 Defines identifiers of progress events.
*/
public final class ProgressEventType extends Enum
{
	public static final int MimeStructureCreated = 0;
	public static final int MimePartSaved = 1;
	public static final int SavedToStream = 2;
	
	static
	{
		Enum.register(new SimpleEnum(ProgressEventType.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
		}});
	}
	
	/**
	 * The private constructor prevents instances; only the static constants are used.
	 */
	private ProgressEventType() { }
}
