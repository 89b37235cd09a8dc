/*
 * Registers the two TNEF attribute levels, Message and Attachment, as Enum constants;
 * TnefAttribute rejects any other level value.
 */
package com.aspose.email;

final class TnefAttributeLevel
{
    private static TnefAttributeLevel INSTANCE = new TnefAttributeLevel();

    static
    {
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(
            com.aspose.email.TnefAttributeLevel.class, Integer.class)
        {
            {
                addConstant("Message", 0x01);
                addConstant("Attachment", 0x02);
            }
        });
    }

    public TnefAttributeLevel()
    {
    }
}
