package com.aspose.email.internal.util;

/**
 * The number text helpers under the name some callers use; every member is HexFormatter's.
 */
public class HexFormatter2 extends HexFormatter
{
}
