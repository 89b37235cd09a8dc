/*
 * Declares bit-flag attribute constants, each a distinct power of two so they combine with bitwise
 * OR, and registers them with the library's flagged-enum support when the class loads.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum { public static final int PROPATTR_MANDATORY = 1; public static final int PROPATTR_READABLE = 2; public static final int PROPATTR_WRITABLE = 4;
    static { com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class) {{ addConstant(zbny.a(new byte[]{}), PROPATTR_MANDATORY); addConstant(zbny.a(new byte[]{}), PROPATTR_READABLE); addConstant(zbny.a(new byte[]{}), PROPATTR_WRITABLE); }}); } private MapiPropertyFlags() {} }
