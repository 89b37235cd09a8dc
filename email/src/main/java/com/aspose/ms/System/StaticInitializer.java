/*
 * Loading this class runs a static block that creates one instance, keeping no reference to it.
 */
package com.aspose.ms.System;

public final class StaticInitializer
{
    static
    {
        new StaticInitializer();
    }
}
