/*
 * Registers its constants with the Enum machinery through StatusEnumBuilder when the class is
 * first initialized.
 */
package com.aspose.email.internal.crypto3;

public final class StatusEnum extends com.aspose.email.system.Enum
{
    static
    {
        register(new StatusEnumBuilder(StatusEnum.class, Integer.class));
    }
}
