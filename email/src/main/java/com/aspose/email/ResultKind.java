/*
 * Enum type whose constants are registered from ResultKindDefinition, with Integer as the base
 * type, when the class loads.
 */
package com.aspose.email;

final class ResultKind extends com.aspose.email.system.Enum
{
    static { com.aspose.email.system.Enum.register(new ResultKindDefinition(ResultKind.class, Integer.class)); }

    private ResultKind()
    {
    }
}
