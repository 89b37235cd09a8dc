/*
 * Four constants, compared by reference in formatBytes, each select one branch there; the private
 * constructor keeps any other instance from being created.
 */
package com.aspose.email.internal.binary;

/**
 * Ways of rendering a single byte in ByteOrderConverter.formatBytes.
 */
public final class CharsetKind {

    public static final CharsetKind hexUpper = new CharsetKind();

    public static final CharsetKind hexPrefixed = new CharsetKind();

    public static final CharsetKind hexBraced = new CharsetKind();

    public static final CharsetKind decimal = new CharsetKind();

    private CharsetKind() {
    }

}
