/*
 * Chains ICC profile transforms into one pipeline and pushes pixels through it. Each addProfile
 * call validates a profile and checks that its source color space matches where the chain
 * currently ends. It then sizes the working buffers and appends a prepared transform.
 * transformFloat walks the list, letting the shared LabConverter adapt the pixel encoding before
 * each step and once more for the output space; transformDouble narrows to float and reuses
 * transformFloat. Profiles must be added before pixels are transformed, because the buffer sizes
 * and the input and output spaces come from them.
 */
package com.aspose.email.internal.color2;

import com.aspose.email.internal.casting.TypeCaster;
import com.aspose.email.internal.errors.InvalidProfileException;
import com.aspose.email.internal.errors.ProfileOverflowException;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.icc.IccReader;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

// 1061109567 ('????') marks an unset rendering intent or color space.
public class ColorTransform {
    /**
     * Applied in insertion order; an empty list makes both transform methods copy input to output
     * unchanged.
     */
    private final List<com.aspose.email.internal.colortransform.ColorTransform> transforms = new List<com.aspose.email.internal.colortransform.ColorTransform>();
    /**
     * Scratch pixel passed through every step, grown to the larger of the input and output channel
     * counts.
     */
    private float[] srcBuffer;
    /**
     * Sized to the first profile's source channel count; transformFloat requires src to have
     * exactly this length, and transformDouble stages its input here.
     */
    private float[] dstBuffer;
    /**
     * Sized to the latest profile's destination channel count; dst must have exactly this length.
     */
    private float[] tmpBuffer;
    private float[] whitePoint = new float[3];
    private LabConverter converter = new LabConverter();
    private long inputSpace;
    private long outputSpace;
    /**
     * Output space given at construction; while it is unset, outputSpace follows the destination
     * of the latest profile.
     */
    private long configuredOutput;
    /**
     * Color space the chain ends in so far; the next profile's source space must match it.
     */
    private long currentSpace;
    /**
     * Decides the direction of the next profile: when true the profile maps its color space to its
     * PCS, when false it maps its PCS to its color space. The value flips after each added
     * profile.
     */
    private boolean hasLabSource;
    private int renderingIntent;
    private boolean blackPointCompensation;
    private boolean perceptual;

    public ColorTransform() {
        this(true, 1061109567, false, false, 1061109567L, 1061109567L);
    }

    public ColorTransform(boolean hasLabSource, long inputColorSpace, long outputColorSpace) {
        this(hasLabSource, 1061109567, false, false, inputColorSpace, outputColorSpace);
    }

    public ColorTransform(boolean hasLabSource, boolean blackPointCompensation, boolean perceptual) {
        this(hasLabSource, 1061109567, blackPointCompensation, perceptual, 1061109567L, 1061109567L);
    }

    private ColorTransform(boolean hasLabSource, int renderingIntent, boolean blackPointCompensation, boolean perceptual, long inputColorSpace, long outputColorSpace) {
        this.hasLabSource = hasLabSource;
        srcBuffer = new float[3];
        dstBuffer = new float[3];
        tmpBuffer = new float[3];

        this.renderingIntent = renderingIntent;
        this.blackPointCompensation = blackPointCompensation;
        this.perceptual = perceptual;

        this.inputSpace = inputColorSpace;
        this.configuredOutput = outputColorSpace;
        this.outputSpace = outputColorSpace;
        currentSpace = inputColorSpace;
    }

    /**
     * Adds source then dest, so with the default direction the first is applied color space to PCS
     * and the second PCS to color space.
     */
    public ColorTransform(Stream source, Stream dest) {
        this(true, 1061109567, false, false, 1061109567L, 1061109567L);

        addProfile(source);
        addProfile(dest);
    }

    public final void addProfile(Stream profileStream) {
        if (profileStream == null) {
            throw new ArgumentNullException("stream");
        }
        IccReader icc = new IccReader();
        icc.load(profileStream);
        addProfile(icc);
    }

    public void transformDouble(double[] src, double[] dst) {
        if (src == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (dst == null) {
            throw new ArgumentNullException("dstPixel");
        }

        if (transforms.size() == 0) {
            for (int i = 0; i < src.length; i++) {
                dst[i] = src[i];
            }
            return;
        }

        // Lengths are checked against the buffers sized by addProfile; a mismatch throws
        // ProfileOverflowException before anything is written to dst.
        if (src.length != dstBuffer.length) {
            throw new ProfileOverflowException();
        }
        if (dst.length != tmpBuffer.length) {
            throw new ProfileOverflowException();
        }

        // dstBuffer and tmpBuffer already have the lengths transformFloat checks, so the call
        // below passes those checks whenever the ones above did.
        for (int i = 0; i < src.length; i++) {
            dstBuffer[i] = (float) src[i];
        }

        transformFloat(dstBuffer, tmpBuffer);

        for (int i = 0; i < dst.length; i++) {
            dst[i] = tmpBuffer[i];
        }
    }

    final void addProfile(IccReader profile) {
        // Passes an unset intent, so the intent is taken from the profile header or from the
        // previous profile.
        addProfile(profile, 1061109567, blackPointCompensation, perceptual);
    }

    public final void addProfile(IccReader profile, int renderingIntent, boolean blackPointCompensation, boolean perceptual) {
        if (profile == null) {
            throw new ArgumentNullException("profile");
        }

        // accepted profile classes: 'scnr', 'mntr' and 'prtr'
        long tp = profile.getHeader().deviceClass;
        if (tp != 1935896178L
            && tp != 1835955314L
            && tp != 1886549106L) {
            throw new NotSupportedException(StringUtil.format("Type of profile {0} is not supported", new Object[]{ColorMath.profileClassName(tp)}));
        }

        long sourceSpace;
        long destSpace;
        if (hasLabSource) {
            sourceSpace = profile.getHeader().colorSpace;
            destSpace = profile.getHeader().pcs;
        } else {
            sourceSpace = profile.getHeader().pcs;
            destSpace = profile.getHeader().colorSpace;
            if (profile.getHeader().deviceClass == 1633842036L) {
                hasLabSource = true;
                renderingIntent = 0;
            }
        }

        // An unset intent is read from the profile header when mapping color space to PCS, and
        // otherwise reuses the intent stored by the previous profile; 0 is the last fallback.
        if (renderingIntent == 1061109567) {
            renderingIntent = (hasLabSource) ? profile.getHeader().renderingIntent : this.renderingIntent;

            if (renderingIntent == 1061109567) {
                //assume perceptual
                renderingIntent = 0;
            }
        }
        // The first profile fixes inputSpace unless one was given at construction, in which case
        // it must match. Later profiles must start in currentSpace, else InvalidProfileException
        // is thrown.
        if (transforms.size() == 0) {
            if (inputSpace == 1061109567L) {
                inputSpace = sourceSpace;
                currentSpace = inputSpace;
            } else if (!ColorMath.isSameColorSpace(inputSpace, sourceSpace)) {
                throw new InvalidProfileException();
            }
        } else {
            if (!ColorMath.isSameColorSpace(currentSpace, sourceSpace)) {
                throw new InvalidProfileException();
            }
        }
        // Channel counts are compared as an unsigned byte. Example: if the first profile's color
        // space has 3 channels and its PCS 3, dstBuffer and tmpBuffer hold 3. If the next
        // profile's device space has 4, tmpBuffer becomes 4 and srcBuffer grows to 4, while
        // dstBuffer stays at 3 because only the first profile sets it.
        if (transforms.size() == 0 && dstBuffer.length != (ColorMath.colorSpaceChannels(sourceSpace) & 0xff)) {
            dstBuffer = new float[(int) ColorMath.colorSpaceChannels(sourceSpace)];
        }
        if (tmpBuffer.length != (ColorMath.colorSpaceChannels(destSpace) & 0xff)) {
            tmpBuffer = new float[(int) ColorMath.colorSpaceChannels(destSpace)];
        }
        if (this.srcBuffer.length < MathHelper.max(dstBuffer.length, tmpBuffer.length)) {
            this.srcBuffer = new float[MathHelper.max(dstBuffer.length, tmpBuffer.length)];
        }

        com.aspose.email.internal.colortransform.ColorTransform transform = com.aspose.email.internal.colortransform.ColorTransform.create(profile, hasLabSource, renderingIntent, blackPointCompensation, perceptual);
        transform.prepare();
        transforms.addItem(transform);

        // Flipping the direction makes the next profile start from this one's output side, for
        // example PCS after a color-space-to-PCS step. The resolved intent is stored for that next
        // profile to reuse.
        hasLabSource = !hasLabSource;
        this.renderingIntent = renderingIntent;
        currentSpace = destSpace;
        if (configuredOutput == 1061109567L) {
            outputSpace = currentSpace;
        }
    }

    public void transformFloat(float[] src, float[] dst) {

        if (src == null) {
            throw new ArgumentNullException("srcPixel");
        }
        if (dst == null) {
            throw new ArgumentNullException("dstPixel");
        }

        // With no profiles the values are copied as is and no length check applies; dst must be at
        // least as long as src.
        if (transforms.size() == 0) {
            for (int i = 0; i < src.length; i++) {
                dst[i] = src[i];
            }
            return;
        }

        if (src.length != dstBuffer.length) {
            throw new ProfileOverflowException();
        }
        if (dst.length != tmpBuffer.length) {
            throw new ProfileOverflowException();
        }

        // srcBuffer may be longer than src; only the first src.length slots are overwritten.
        for (int i = 0; i < src.length; i++) {
            srcBuffer[i] = src[i];
        }

        // Resets both converter fields to the input space on every call, so nothing carries over
        // from the previous pixel. Whether the buffer counts as scaled Lab depends on the first
        // transform's LUT pipeline.
        converter.setColorSpace(inputSpace, transforms.get_Item(0).usesLutPipeline());
        Iterator iterator = transforms.iterator();
        try {
            while (iterator.hasNext()) {
                com.aspose.email.internal.colortransform.ColorTransform transform = (com.aspose.email.internal.colortransform.ColorTransform) iterator.next();
                // The converter first adapts the buffer to what this transform expects, then the
                // transform rewrites it in place.
                converter.convertStep(srcBuffer, transform);
                transform.transform(srcBuffer);
            }
        } finally {
            // Disposes the iterator when it implements IDisposable, even if a step throws.
            if (TypeCaster.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Brings the last step's result into outputSpace before the first dst.length values are
        // copied out.
        converter.convertTo(srcBuffer, outputSpace);
        for (int i = 0; i < dst.length; i++) {
            dst[i] = srcBuffer[i];
        }
    }
}
