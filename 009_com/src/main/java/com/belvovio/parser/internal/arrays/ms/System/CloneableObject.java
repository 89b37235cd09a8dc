/*
 * Generic base with one abstract Clone method returning T; ClassType treats its subclasses as
 * value types.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public abstract class CloneableObject<T>
{
    public abstract T Clone();
}
