package com.aspose.email;

/**  Enumeration of ACL Scope types.  */
public final class AclScopeType extends com.aspose.email.system.Enum
{
	/**  The default scope.  */
	public static final int Default = 0;
	/**  Represents an individual user.  */
	public static final int user = 1;
	/**  Represents a group of people.  */
	public static final int group = 2;
	/**  Represents a domain to share with.  */
	public static final int domain = 3;

	static
	{
        register(new SimpleEnum(AclScopeType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}), Default);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), user);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), group);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), domain);
        }});
	}

    private AclScopeType() {}
}
