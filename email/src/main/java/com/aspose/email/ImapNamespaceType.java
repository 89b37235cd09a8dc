package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Enumeration for IMAP namespace type.
 **/
public final class ImapNamespaceType extends Enum
{
    /**
     * Personal namespace.
     **/
    public static final int Personal = 0;

    /**
     * Namespace of other users.
     **/
    public static final int OtherUsers = 1;

    /**
     * Shared folders namespace.
     **/
    public static final int Shared = 2;

	static
	{
		SimpleEnum enumDef = new SimpleEnum(ImapNamespaceType.class, Integer.class)
		{
			{
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapNamespaceType.Personal);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapNamespaceType.OtherUsers);
				addConstant(XorStringDecoder.decode(new byte[] {}), ImapNamespaceType.Shared);
			}
		};
		Enum.register(enumDef);
	}

    /**
     * Prevents public instantiation of this class.
     **/
    private ImapNamespaceType()
    {
    }
}
