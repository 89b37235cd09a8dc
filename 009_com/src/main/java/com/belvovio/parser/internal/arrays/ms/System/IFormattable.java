/*
 * Declares formatting from a string, an object and a service provider into a string.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface IFormattable {
    String format(String str, Object obj, IServiceProvider iServiceProvider);
}
