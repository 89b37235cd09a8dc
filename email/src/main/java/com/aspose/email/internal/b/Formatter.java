package com.aspose.email.internal.b;

/**
 * The number text helpers under the name some callers use; every member is NumberFormatter's.
 */
public class Formatter extends NumberFormatter {
    protected Formatter() {
    }
}
