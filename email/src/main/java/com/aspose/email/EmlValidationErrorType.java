package com.aspose.email;

/**
 Defines the possible EmlValidationError classes.
 */
public final class EmlValidationErrorType
{
    private EmlValidationErrorType()
    {
    }

    /**
     Message structure error (invalid header, field or boundary).
     */
    public static final int MessageStructureError  =  0;

    /**
     Bad email address.
     */
    public static final int EmailAddressError  =  1;

    /**
     Improper transfer encoding.
     */
    public static final int TransferEncodingError  =  2;

    static
    {
        registerValues();
    }

    private static void registerValues()
    {
        // The registered names and numbers must stay equal to the constant fields, or name lookups
        // will disagree with the values.
        com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {
            { addValue("MessageStructureError", Long.valueOf(0)); addValue("EmailAddressError", Long.valueOf(1)); addValue("TransferEncodingError", Long.valueOf(2)); }
        });
    }
}
