/*
 * Base for row buffers read by the Lanczos resampler. It holds the kernel and image size, while
 * subclasses provide the storage, fill it and sample colours.
 */
package com.aspose.ms.palette;

import java.awt.Color;

abstract class ResampleBuffer extends DisposableBase {
    protected final double kernel[][];
    protected final int width;
    protected final int height;
    public abstract void allocate(int kernelSize) ;

    public abstract void pushRows(int pixels[], int start,  int count, int currentRow);

    public abstract Color sampleColor(int px, int py);

    protected ResampleBuffer(int imageWidth, int imageHeight, double[][] kernel) {
        this.kernel = kernel;
        this.width = imageWidth;
        this.height = imageHeight;
    }

}
