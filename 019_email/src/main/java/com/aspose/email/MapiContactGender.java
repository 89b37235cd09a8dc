/*
 * Defines the contact gender codes 0, 1 and 2 as int constants, and a static initializer registers
 * them with the shared Enum registry so each number is paired with a name.
 */
package com.aspose.email;

/**
 A list of genders for contact's record.
*/
public final class MapiContactGender extends com.aspose.email.system.Enum
{
    /**
     Not specified.
    */
    public static final int Unspecified = 0;

    /**
     Female.
    */
    public static final int Female = 1;

    /**
     Male.
    */
    public static final int Male = 2;

    /**
     * Registration runs once, when the class loads. The numbers registered here must stay equal to
     * the constants above.
     */
    static 
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiContactGender.class, java.lang.Integer.class)    {
        {
                addConstant(XorStringDecoder.decode(new byte[] {}), 0L);
                addConstant(XorStringDecoder.decode(new byte[] {}), 1L);
                addConstant(XorStringDecoder.decode(new byte[] {}), 2L);
        }});
    }

    /**
     * The private constructor means the class is used only for its constants.
     */
    private MapiContactGender()
    {
    }
}
