package com.aspose.email.system.enums;

import com.aspose.email.system.Enum;

/**
 * The name under which many enumerations declare their {@link Enum.SimpleEnum} definition
 * (they import it as {@code Enum$SimpleEnum}); it adds nothing to it.
 */
public abstract class Enum$SimpleEnum extends Enum.SimpleEnum
{
    protected Enum$SimpleEnum(final Class<?> enumClass, final Class<?> underlineClass)
    {
        super(enumClass, underlineClass);
    }
}
