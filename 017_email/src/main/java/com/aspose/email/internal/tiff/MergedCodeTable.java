/*
 * Builds, once at class initialization, one array holding PrimaryCodeTable's codes followed by
 * SecondaryCodeTable's, so Secondary element i sits at i plus Primary's length.
 */
package com.aspose.email.internal.tiff;

class MergedCodeTable
{
    static int[] codes = buildCodes();

    private static int[] buildCodes()
    {
        int[] merged = new int[PrimaryCodeTable.codes.length + SecondaryCodeTable.codes
                .length];
        for ( int i = 0; i < PrimaryCodeTable.codes.length; i++ )
            merged[i] = PrimaryCodeTable.codes[i];
        for ( int i = 0; i < SecondaryCodeTable.codes.length; i++ )
            merged[i + PrimaryCodeTable.codes.length] = SecondaryCodeTable.codes[i];
        return merged;
    }
}
