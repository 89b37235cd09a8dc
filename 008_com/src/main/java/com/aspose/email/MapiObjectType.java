package com.aspose.email;

/// <summary>
/// Objects types
/// </summary>
public final class MapiObjectType extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Not specified
    /// </summary>
    public static final int None = 0x0000;
    /// <summary>
    /// A message store
    /// </summary>
    public static final int MAPI_STORE = 0x0001;
    /// <summary>
    /// An address book
    /// </summary>
    public static final int MAPI_ADDRBOOK = 0x0002;
    /// <summary>
    /// A folder
    /// </summary>
    public static final int MAPI_FOLDER = 0x0003;
    /// <summary>
    /// An address book container
    /// </summary>
    public static final int MAPI_ABCONT = 0x0004;
    /// <summary>
    /// A message
    /// </summary>
    public static final int MAPI_MESSAGE = 0x0005;
    /// <summary>
    /// A mail user
    /// </summary>
    public static final int MAPI_MAILUSER = 0x0006;
    /// <summary>
    /// An attachment
    /// </summary>
    public static final int MAPI_ATTACH = 0x0007;
    /// <summary>
    /// A distribution list
    /// </summary>
    public static final int MAPI_DISTLIST = 0x0008;
    /// <summary>
    /// A profile section
    /// </summary>
    public static final int MAPI_PROFSECT = 0x0009;
    /// <summary>
    /// A status object
    /// </summary>
    public static final int MAPI_STATUS = 0x000a;
    /// <summary>
    /// A session
    /// </summary>
    public static final int MAPI_SESSION = 0x000b;
    /// <summary>
    /// Form information
    /// </summary>
    public static final int MAPI_FORMINFO = 0x000c;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(MapiObjectType.class, Integer.class)
        {
            {
                addConstant(zbfb.a(new byte[]{}), 0x0004);
                addConstant(zbfb.a(new byte[]{}), 0x0002);
                addConstant(zbfb.a(new byte[]{}), 0x0007);
                addConstant(zbfb.a(new byte[]{}), 0x0008);
                addConstant(zbfb.a(new byte[]{}), 0x0003);
                addConstant(zbfb.a(new byte[]{}), 0x000c);
                addConstant(zbfb.a(new byte[]{}), 0x0006);
                addConstant(zbfb.a(new byte[]{}), 0x0005);
                addConstant(zbfb.a(new byte[]{}), 0x0009);
                addConstant(zbfb.a(new byte[]{}), 0x000b);
                addConstant(zbfb.a(new byte[]{}), 0x000a);
                addConstant(zbfb.a(new byte[]{}), 0x0001);
                addConstant(zbfb.a(new byte[]{}), 0x0000);
            }
        });
    }

    private MapiObjectType()
    {
    }
}
