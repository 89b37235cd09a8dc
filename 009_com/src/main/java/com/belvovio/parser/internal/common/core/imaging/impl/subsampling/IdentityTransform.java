/*
 * Returns the input array itself, unchanged. createTransform picks it when the photometric value
 * is not 6 or the compression is 6 or 7.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.subsampling;

import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

class IdentityTransform extends SubsampledBase implements BufferTransform {

    public IdentityTransform(TiffOptions options) {
        super(options);
    }

    @Override
    public byte[] transform(byte[] data) {
        return data;
    }

}
