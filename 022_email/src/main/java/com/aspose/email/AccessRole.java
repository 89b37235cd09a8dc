package com.aspose.email;

/**
 * <p>Defines the access roles.</p>
 */
public final class AccessRole extends com.aspose.email.system.Enum
{
	/**
	 * <p>The user does not have access at all. *</p>
	 */
	public static final int none = 0;
	/**
	 * <p>The user can read free/busy status. *</p>
	 */
	public static final int freeBusyReader = 1;
	/**
	 * <p>The user can read items. (Includes freeBusyRead right.) *</p>
	 */
	public static final int reader = 2;
	/**
	 * <p>The user can create, read, modify, and delete items, including items created by other users,
	 * under the reader right. (Includes reader right.) *</p>
	 */
	public static final int writer = 3;
	/**
	 * <p>The user has full access, can modify the permission list, and can perform all actions the specified
	 * identity can perform. (Includes writer right.) *</p>
	 */
	public static final int owner = 4;

    static {
	        com.aspose.email.system.Enum.register(new SimpleEnum(AccessRole.class, Integer.class) {{
                        addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
        }
    });
    }

    private AccessRole()
    {
    }
}
