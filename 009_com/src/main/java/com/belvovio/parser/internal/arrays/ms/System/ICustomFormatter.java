/*
 * Declares a single method that turns a string into another string using a service provider.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface ICustomFormatter {
    String formatCustom(String str, IServiceProvider iServiceProvider);
}
