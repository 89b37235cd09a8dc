package com.aspose.email;

/**
 * <p>Specifies how the ACL rule is applied to a specific interface.</p>
 */
public final class AclScopeType extends com.aspose.email.system.Enum
{
	/**
	 * <p>The type of scope that can have default access.</p>
	 */
	public static final int Default = 0;
	/**
	 * <p>The type of scope that represents a single user's access.</p>
	 */
	public static final int user = 1;
	/**
	 * <p>The type of scope that can represent a group.</p>
	 */
	public static final int group = 2;
	/**
	 * <p>The type of scope that represents access to all users in a particular domain.</p>
	 */
	public static final int domain = 3;

    static {
	        com.aspose.email.system.Enum.register(new SimpleEnum(AclScopeType.class, Integer.class) {{
                        addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
            addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
        }
    });
    }

    private AclScopeType()
    {
    }
}
