package com.aspose.email.system.enums;

import com.aspose.email.system.Enum;

/**
 * The name under which many enumerations declare their {@link Enum.FlaggedEnum} definition
 * (they import it as {@code Enum$FlaggedEnum}); it adds nothing to it.
 */
public abstract class Enum$FlaggedEnum extends Enum.FlaggedEnum
{
    protected Enum$FlaggedEnum(final Class<?> enumClass, final Class<?> underlineClass)
    {
        super(enumClass, underlineClass);
    }
}
