package com.belvovio.parser.internal.pdf.internal.engine;

/**
 * Contains static product information.
 */
public final class ProductInfo {

    /**
     * new String(byte[]) decodes with the platform default charset. fullName, name and the
     * versioned names are all built on this value.
     */
    final static String baseName = new String(new byte[] { 65, 115, 112, 111, 115, 101, 46, 80, 68, 70 });

    /**
     * Base name followed by the platform suffix.
     */
    final static String fullName = baseName + " " + "for Java";

    public final static String encodedLabel = new String(new byte[] { 65, 115, 112, 111, 115, 101, 46, 80, 100, 102 });

    /**
     * Same as fullName.
     */
    public final static String name = fullName;

    /**
     * versionedName does not use this tag; it appends its own literal version.
     */
    public final static String encodedTag = new String(new byte[] { 50, 48, 50, 51, 46, 48, 52, 46, 50, 54 });

    /**
     * Full name followed by the platform suffix and the version number.
     */
    public final static String versionedName = fullName + " for Java " + "23.4";

    /**
     * Same as versionedName.
     */
    public final static String fullVersionedName = versionedName;
}
