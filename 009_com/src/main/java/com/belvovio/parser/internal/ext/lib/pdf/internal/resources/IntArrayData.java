/*
 * Resource holding an int array of indices, handing back the same array it was given.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.resources;

import com.belvovio.parser.internal.ext.lib.pdf.internal.resourceapi.IntData;

public class IntArrayData extends ResourceBase implements IntData {

    private int[] indices;

    public IntArrayData(int[] indices) {
        this.indices = indices;
    }

    @Override
    public int[] getIndices() {
        return this.indices;
    }

    /**
     * There is nothing to release, so the indices stay readable after dispose.
     */
    @Override
    public void dispose() {

    }
}
