/*
 * Argument error that has only a private constructor, so only this class can create instances.
 */
package com.belvovio.parser.internal.exceptions2;

public class SpecificArgumentException extends ArgumentException2 {
    private SpecificArgumentException() {
        super(null);
    }
}
