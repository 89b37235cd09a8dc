/*
 * Declares a single deepClone method that returns an Object.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface DeepCloneable {
    Object deepClone();
}
