package com.aspose.email;

/**

  <p>Type of the current user in the client session to which this item belongs. </p>
*/
public final  class ExchangeFolderUserType extends com.aspose.email.system.Enum
{
    private ExchangeFolderUserType() { }

    /**
       <p>A person who is associated with this item. A member is automatically added to the Members property of the folder in which this item is created.</p>
    */
    public static final int Default = 0;

    /**
       <p>A nonmember guest, or guest default permissions are set.</p>
    */
    public static final int Anonymous = 1;

    /**
       <p>A person who is not associated with this share.</p>
    */
    public static final int Undistinguished = 2;

    static
    {
        register(new SimpleEnum(ExchangeFolderUserType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0);
                addConstant(StringDecoder.decode(new byte[]{}), 1);
                addConstant(StringDecoder.decode(new byte[]{}), 2);
            }
        });
    }
}
