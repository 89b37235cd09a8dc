/*
 * Declares a single dispose method that takes no arguments and returns nothing.
 */
package com.belvovio.parser.internal.arrays.ms.System;

public interface IDisposable {
    void dispose();
}
