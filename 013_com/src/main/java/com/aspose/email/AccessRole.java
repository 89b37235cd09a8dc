package com.aspose.email;

/**  Enumeration of roles give permissions to act on a resource.  */
public final class AccessRole extends com.aspose.email.system.Enum
{
	/**  No permission.  */
	public static final int none = 0;
	/**  Permission to view the busy status of the primary calendar of an account.  */
	public static final int freeBusyReader = 1;
	/**  Permission to read the resource.  */
	public static final int reader = 2;
	/**  Permission to manipulate the resource.  */
	public static final int writer = 3;
	/**  Permission to manipulate ACLs and remove the resource.  */
	public static final int owner = 4;

	static
	{
        register(new SimpleEnum(AccessRole.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), none);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), freeBusyReader);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), reader);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), writer);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), owner);
        }});
	}

    private AccessRole() {}
}
