package com.aspose.ms.System;

/**
 * Provides an interface to create a full copy of the entire object's graph.
 */
public interface DeepCloneable
{
    /**
     * The result must share no mutable objects with the original.
     */
    Object deepClone();
}
