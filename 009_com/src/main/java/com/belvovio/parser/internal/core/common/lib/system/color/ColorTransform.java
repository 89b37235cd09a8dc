package com.belvovio.parser.internal.core.common.lib.system.color;

import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.core.common.lib.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.common.lib.system.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.lib.system.collections.StageList;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * <p>
 * Transforms pixel values using a sequence of color profiles.</p>
 */
public class ColorTransform
{
    private boolean useForward;
    private int renderingIntent;
    private StageList stages;
    private float[] intermediate;
    private float[] inputValues;
    private float[] outputValues;

    /**
     * Creates color transform instance with default profile connection options.
     */
    public ColorTransform() {
        this(true, 1061109567); // Rendering intent not set; resolved when profiles are added
    }

    /**
     * <p>
     * Creates color transform instance with specified profile connection
     * options.</p>
     *
     * @param useForward Should forward transformation be performed in profile.
     * @param renderingIntent Default rendering intent for profiles.
     */
    public ColorTransform(boolean useForward, int renderingIntent) {
        this.useForward = useForward;
        this.renderingIntent = renderingIntent;

        stages = new StageList();

        intermediate = new float[3];

        inputValues = new float[3];
        outputValues = new float[3];
    }

    /**
     * <p>
     * Creates color transform instance from source and destination color
     * profiles.</p>
     *
     * @param srcProfile Source color profile
     * @param dstProfile Destination color profile
     */
    public ColorTransform(Stream srcProfile, Stream dstProfile) {
        this(true, 1061109567); // Rendering intent not set; resolved when profiles are added
        addProfileStream(srcProfile);
        addProfileStream(dstProfile);
    }

    /**
     * <p>
     * Adds color profile specified by stream to transform.</p>
     *
     * @param stream Stream containing color profile.
     */
    public void addProfileStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }

        // Released only after addProfile has built its stage from it.
        IccProfile profile = new IccProfile();
        profile.read(stream);
        addProfile(profile);
        profile.release();
    }

    /**
     * Adds particular profile to transform.
     *
     * @param profile Color profile.
     */
    public void addProfile(IccProfile profile) {
        if (profile == null) {
            throw new ArgumentNullException2("profile");
        }

        int deviceClass = profile.getHeader().deviceClass;
        // Accepted device classes: 'scnr', 'mntr', 'prtr'
        if (deviceClass != 1935896178 && deviceClass != 1835955314 && deviceClass != 1886549106) {
            throw new NotSupportedException2(StringHelper.formatWithArgs(
                    "Type of profile {0} is not supported", new Object[]{ColorMath.deviceClassName(deviceClass)}));
        }

        // Forward maps the profile's colour space to its PCS, and reverse maps PCS back to colour
        // space. With the stream constructor, the source profile runs forward and the destination
        // in reverse.
        int srcSpace, dstSpace;
        if (useForward) {
            srcSpace = profile.getHeader().colorSpace;
            dstSpace = profile.getHeader().pcs;
        } else {
            srcSpace = profile.getHeader().pcs;
            dstSpace = profile.getHeader().colorSpace;
        }

        // 1061109567 marks an unset intent. The first profile added in forward direction supplies
        // it from its header; otherwise it falls back to 0. After that it is kept for every later
        // profile.
        if (renderingIntent == 1061109567) {
            if (useForward) {
                renderingIntent = profile.getHeader().renderingIntent;
            }
            if (renderingIntent == 1061109567) {
                renderingIntent = 0;
            }
        }

        // Each new stage must read the space the previous stage produces, otherwise
        // ProfileMismatchException is thrown.
        if ((stages.size() > 0) && (!ColorMath.sameSpace(((TransformStage) stages.get(stages.size() - 1)).outputSpace(), srcSpace))) {
            throw new ProfileMismatchException();
        }

        // Update needed array dimensions
        if ((stages.size() == 0) && (inputValues.length != TypeHelper.castToInt(Byte.valueOf(ColorMath.channelCount(srcSpace)), 6))) {
            // Only the first profile sizes inputValues; later profiles leave it alone.
            inputValues = new float[ColorMath.channelCount(srcSpace)];
        }

        // Follows the latest profile, so getOutputLength reports the last profile's channel count.
        if (outputValues.length != TypeHelper.castToInt(Byte.valueOf(ColorMath.channelCount(dstSpace)), 6)) {
            outputValues = new float[ColorMath.channelCount(dstSpace)];
        }

        // intermediate only ever grows, and it is sized from the input and output counts alone.
        if (intermediate.length < MathHelper.max(inputValues.length, outputValues.length)) {
            intermediate = new float[MathHelper.max(inputValues.length, outputValues.length)];
        }

        TransformStage stage = TransformStage.create(profile, useForward, renderingIntent);
        stage.init();
        stages.add(stage);

        // Profiles alternate direction, so the next one added runs the other way.
        useForward = !useForward;
    }

    /**
     * <p>
     * Transforms particular input pixel values using profiles
     * provided.</p>
     *
     * @param srcPixel Input pixel value.
     * @param dstPixel Output pixel value.
     */
    public void transform(float[] srcPixel, float[] dstPixel) {
        if (srcPixel == null) {
            throw new ArgumentNullException2("srcPixel");
        }

        if (dstPixel == null) {
            throw new ArgumentNullException2("dstPixel");
        }

        // With no profiles the pixel is copied unchanged without length checks, so dstPixel must
        // be at least as long as srcPixel.
        if (stages.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

        // Otherwise srcPixel must match the first profile's input count and dstPixel the last
        // profile's output count.
        if (srcPixel.length != inputValues.length) {
            throw new LengthMismatchException();
        }

        if (dstPixel.length != outputValues.length) {
            throw new LengthMismatchException();
        }

        // Prepare input values

        for (int i = 0; i < srcPixel.length; i++) {
            intermediate[i] = srcPixel[i];
        }

        // For the first stage prevStage is null, so convertBetween sees no previous space. After
        // the loop it holds the last stage for convertToPcs.
        TransformStage prevStage = null;
        for (TransformStage stage : (Iterable<TransformStage>) stages) {
            // Prepare for transformation
            PcsConverter.convertBetween(intermediate, prevStage, stage);

            // Transform value
            stage.apply(intermediate);
            prevStage = stage;
        }

        // Prepare to read result
        PcsConverter.convertToPcs(intermediate, prevStage);

        // Read result
        for (int i = 0; i < dstPixel.length; i++) {
            dstPixel[i] = intermediate[i];
        }
    }

    /**
     * <p>
     * Transforms particular input pixel values using profiles
     * provided.</p>
     *
     * @param srcPixel Input pixel value.
     * @param dstPixel Output pixel value.
     */
    public void transformDouble(double[] srcPixel, double[] dstPixel) {
        if (srcPixel == null) {
            throw new ArgumentNullException2("srcPixel");
        }

        if (dstPixel == null) {
            throw new ArgumentNullException2("dstPixel");
        }

        if (stages.size() == 0) {
            for (int i = 0; i < srcPixel.length; i++) {
                dstPixel[i] = srcPixel[i];
            }
            return;
        }

        if (srcPixel.length != inputValues.length) {
            throw new LengthMismatchException();
        }

        if (dstPixel.length != outputValues.length) {
            throw new LengthMismatchException();
        }

        // Prepare input values        
        for (int i = 0; i < srcPixel.length; i++) {
            inputValues[i] = (float) srcPixel[i];
        }

        // Goes through the shared inputValues and outputValues buffers, so calls on one instance
        // must not overlap. Values are narrowed to float on the way in.
        transform(inputValues, outputValues);

        for (int i = 0; i < dstPixel.length; i++) {
            dstPixel[i] = outputValues[i];
        }
    }

    /**
     * <p>
     * Gets count of channels in output pixels.</p>
     *
     * @return Count of channels in output pixels.
     */
    public int getOutputLength() {
        // Stays 3 until a profile has been added.
        return outputValues.length;
    }
}
