/*
 * Base for types that copy themselves, either into another object or as a new one.
 */
package com.aspose.ms.System;

public abstract class ValueType
{
    public abstract void CloneTo(Object dst);
    public abstract Object Clone();
}
