/*
 * Builds one lookup table when the class loads, by appending the secondary table after the primary
 * one.
 */
package com.aspose.email.internal.compression;

import com.aspose.email.system.Array;

class CombinedTables
{
    private static final int[] combinedTable;

    static
    {
        final int[] primary = PrimaryTableBuilder.build();
        final int[] secondaryTable = SecondaryTableBuilder.build();
        final int[] arr = new int[primary.length + secondaryTable.length];
        Array.boxing(primary).copyTo(Array.boxing(arr), 0);
        Array.boxing(secondaryTable).copyTo(Array.boxing(arr), primary.length);
        combinedTable = arr;
    }

    /**
     * Returns the shared array itself, so any writes by a caller affect every other user.
     */
    public static int[] getCombinedTable()
    {
        return combinedTable;
    }
}
