/*
 * Interface with a single method, deepClone, which returns an Object.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

public interface DeepCloneable {
    Object deepClone();
}
