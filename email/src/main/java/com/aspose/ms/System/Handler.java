/*
 * Callback taking a source object and a StaticInitializer to act on.
 */
package com.aspose.ms.System;

public interface Handler
{
    void handle(Object source, final StaticInitializer initializer);
}
