/*
 * Chains colour profiles into a sequence of conversion stages and runs pixels through them. Each
 * addProfile checks the profile's device class and matches its input space to the previous stage's
 * output. It then sizes the shared buffers and appends a TiffRgbFrame stage, flipping the
 * direction for the next profile. transform copies a pixel into tempBuffer, and StageAdapter
 * bridges between neighbouring stages while each stage applies in place. The instance buffers are
 * reused by every call, and profiles must be added before pixels are transformed.
 */
package com.belvovio.parser.internal.chart.render.common.internal.colormanagement;

import com.belvovio.parser.internal.chart.render.common.Collections.ObjectList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.chart.render.common.internal.conversion.TypeHelper;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.chart.render.common.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.common.ms.System.StringHelper;
import java.util.Iterator;

public class TransformPipeline {
    /**
     * Direction for the next added profile; it flips after each one, so the first profile runs
     * forward and the second in reverse.
     */
    private boolean forward;
    private int renderingIntent;
    private ObjectList stages;
    private float[] tempBuffer;
    /**
     * Once a stage exists, inputBuffer's length fixes the pixel size that transform accepts and
     * outputBuffer's length fixes the size it returns.
     */
    private float[] inputBuffer;
    private float[] outputBuffer;

    // 1061109567 marks a rendering intent that has not been chosen yet
    public TransformPipeline() {
        this(true, 1061109567);
    }

    public TransformPipeline(boolean forward, int renderingIntent) {
        this.forward = forward;
        this.renderingIntent = renderingIntent;
        this.stages = new ObjectList();
        this.tempBuffer = new float[3];
        this.inputBuffer = new float[3];
        this.outputBuffer = new float[3];
    }

    /**
     * The first stream is added forward and the second in reverse, because addProfile flips
     * forward after each profile.
     */
    public TransformPipeline(BaseStream baseStream, BaseStream baseStream2) {
        this(true, 1061109567);
        loadProfile(baseStream);
        loadProfile(baseStream2);
    }

    public void loadProfile(BaseStream baseStream) {
        if (baseStream == null) {
            throw new ArgumentNullException("stream");
        }
        TiffFrameBase tiffFrameBase = new TiffFrameBase();
        tiffFrameBase.load(baseStream);
        addProfile(tiffFrameBase);
        // release is reached only after addProfile has built the stage; if addProfile throws,
        // release is skipped.
        tiffFrameBase.release();
    }

    public void addProfile(TiffFrameBase tiffFrameBase) {
        if (tiffFrameBase == null) {
            throw new ArgumentNullException("profile");
        }
        int deviceClass = tiffFrameBase.getHeader().deviceClass;
        if (deviceClass != 1935896178 && deviceClass != 1835955314 && deviceClass != 1886549106) {
            throw new NotSupportedException2(StringHelper.format("Type of profile {0} is not supported", new Object[]{IndexRange.toSignatureString(deviceClass)}));
        }
        // A reversed profile swaps its header's spaces, so the stage's input is the header's
        // output space.
        int inputSpace = this.forward ? tiffFrameBase.getHeader().inputColorSpace : tiffFrameBase.getHeader().outputColorSpace;
        int outputSpace = this.forward ? tiffFrameBase.getHeader().outputColorSpace : tiffFrameBase.getHeader().inputColorSpace;
        // The intent is fixed once: an unset value takes the header's intent only while this
        // profile runs forward, and falls back to 0 if it is still unset.
        if (this.renderingIntent == 1061109567) {
            if (this.forward) {
                this.renderingIntent = tiffFrameBase.getHeader().renderingIntent;
            }
            if (this.renderingIntent == 1061109567) {
                this.renderingIntent = 0;
            }
        }
        if (this.stages.size() > 0 && !IndexRange.isCompatible(((TiffRgbFrame) this.stages.get_Item(this.stages.size() - 1)).getOutputColorSpace(), inputSpace)) {
            throw new Group();
        }
        // Only the first stage sets the input size, while every profile resizes the output buffer,
        // so outputBuffer ends at the last stage's channel count.
        if (this.stages.size() == 0 && this.inputBuffer.length != TypeHelper.castToInt(Byte.valueOf(IndexRange.getChannelCount(inputSpace)), 6)) {
            this.inputBuffer = new float[IndexRange.getChannelCount(inputSpace)];
        }
        if (this.outputBuffer.length != TypeHelper.castToInt(Byte.valueOf(IndexRange.getChannelCount(outputSpace)), 6)) {
            this.outputBuffer = new float[IndexRange.getChannelCount(outputSpace)];
        }
        // tempBuffer only grows, to the larger of the two sizes, because the stages work on it in
        // place.
        if (this.tempBuffer.length < MathUtil.max(this.inputBuffer.length, this.outputBuffer.length)) {
            this.tempBuffer = new float[MathUtil.max(this.inputBuffer.length, this.outputBuffer.length)];
        }
        TiffRgbFrame stage = TiffRgbFrame.create(tiffFrameBase, this.forward, this.renderingIntent);
        stage.initialize();
        this.stages.addItem(stage);
        this.forward = !this.forward;
    }

    public void transform(float[] srcPixel, float[] dstPixel) {
        if (srcPixel == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (dstPixel == null) {
            throw new ArgumentNullException("dstPixel");
        }
        // With no stages, srcPixel.length entries are copied straight into dstPixel and the length
        // checks are skipped.
        if (this.stages.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }
        if (srcPixel.length != this.inputBuffer.length) {
            throw new InvalidPixelLengthException();
        }
        if (dstPixel.length != this.outputBuffer.length) {
            throw new InvalidPixelLengthException();
        }
        for (int i2 = 0; i2 < srcPixel.length; i2++) {
            this.tempBuffer[i2] = srcPixel[i2];
        }
        TiffRgbFrame previous = null;
        Iterator it = this.stages.iterator();
        while (it.hasNext()) {
            TiffRgbFrame stage = (TiffRgbFrame) it.next();
            // adapt runs before each stage with the stage before it (null for the first), and once
            // more after the loop with only the last stage.
            StageAdapter.adapt(this.tempBuffer, previous, stage);
            stage.apply(this.tempBuffer);
            previous = stage;
        }
        StageAdapter.adapt(this.tempBuffer, previous);
        for (int i3 = 0; i3 < dstPixel.length; i3++) {
            dstPixel[i3] = this.tempBuffer[i3];
        }
    }

    /**
     * Narrows the doubles into inputBuffer and routes them through transform, whose length checks
     * these buffers pass by construction, then widens outputBuffer into dstPixel.
     */
    public void transformDouble(double[] srcPixel, double[] dstPixel) {
        if (srcPixel == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (dstPixel == null) {
            throw new ArgumentNullException("dstPixel");
        }
        if (this.stages.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }
        if (srcPixel.length != this.inputBuffer.length) {
            throw new InvalidPixelLengthException();
        }
        if (dstPixel.length != this.outputBuffer.length) {
            throw new InvalidPixelLengthException();
        }
        for (int i2 = 0; i2 < srcPixel.length; i2++) {
            this.inputBuffer[i2] = (float) srcPixel[i2];
        }
        transform(this.inputBuffer, this.outputBuffer);
        for (int i3 = 0; i3 < dstPixel.length; i3++) {
            dstPixel[i3] = this.outputBuffer[i3];
        }
    }

    /**
     * Channel count of the last added profile's output side, or 3 before any profile is added.
     */
    public int getOutputSize() {
        return this.outputBuffer.length;
    }
}
