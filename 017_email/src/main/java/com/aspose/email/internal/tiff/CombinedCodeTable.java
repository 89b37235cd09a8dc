/*
 * Concatenates four code tables, Base, Extension, Supplement and Trailing in that order, into one
 * array built once when the class initializes.
 */
package com.aspose.email.internal.tiff;

class CombinedCodeTable
{
    static int[] codes = buildCodes();

    private static int[] buildCodes()
    {
        // The sum of the four lengths sizes the array exactly, and each later loop is offset by
        // the lengths before it, so with 10 base and 5 extension codes, Supplement element 0 lands
        // at index 15.
        int[] merged = new int[BaseCodeTable.codes.length + ExtensionCodeTable.codes.length + SupplementCodeTable.codes
                .length + TrailingCodeTable.codes.length];
        for ( int i = 0; i < BaseCodeTable.codes.length; i++ )
            merged[i] = BaseCodeTable.codes[i];
        for ( int i = 0; i < ExtensionCodeTable.codes.length; i++ )
            merged[i + BaseCodeTable.codes.length] = ExtensionCodeTable.codes[i];
        for ( int i = 0; i < SupplementCodeTable.codes.length; i++ )
            merged[i + BaseCodeTable.codes.length + ExtensionCodeTable.codes.length] = SupplementCodeTable.codes[i];
        for ( int i = 0; i < TrailingCodeTable.codes.length; i++ )
            merged[i + BaseCodeTable.codes.length + ExtensionCodeTable.codes.length + SupplementCodeTable
                    .codes.length] = TrailingCodeTable.codes[i];
        return merged;
    }
}
