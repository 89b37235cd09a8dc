/*
 * Sets each cell of a rectangular int array to v, filling every row up to the first row's length.
 */
package com.aspose.email.internal.numeric;

import com.aspose.email.system.Array;

public class ArrayFiller {
    public static void fill(int[][] buf, int v) {
        for (int i = 0; i < Array.boxing(buf, 1, true).getLength(0); i++) {
            for (int j = 0; j < buf[0].length; j++) {
                buf[i][j] = v;
            }
        }
    }
}
