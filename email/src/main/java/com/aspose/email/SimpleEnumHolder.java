/*
 * Registers an IndexedSimpleEnum for this class with Integer values when the class loads; the
 * private constructor prevents instances.
 */
package com.aspose.email;

final class SimpleEnumHolder extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new IndexedSimpleEnum(SimpleEnumHolder.class, java.lang.Integer.class));
    }

    private SimpleEnumHolder()
    {
    }
}
