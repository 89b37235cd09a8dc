package com.aspose.email.internal.b;

/**
 * The number text helpers under the name some callers use; every member is NumberFormatter's.
 */
public class UInt32Parser extends NumberFormatter {
    protected UInt32Parser() {
    }
}
