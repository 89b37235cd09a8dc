/*
 * Holds one shared Singleton instance; the private constructor prevents creating any other.
 */
package com.belvovio.parser.internal.conversion;

public class Singleton {
    private Singleton() {}

    public static final Singleton instance = new Singleton();
}
