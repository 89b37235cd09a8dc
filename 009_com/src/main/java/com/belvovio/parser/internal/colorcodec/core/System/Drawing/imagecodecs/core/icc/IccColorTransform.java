/*
 * Builds a chain of ICC profile stages and runs pixels through it. addProfile checks each
 * profile's device class and its link to the previous stage, sizes the shared buffers and appends
 * a ColorTransform stage. It then flips direction, so stages alternate between colorSpace-to-pcs
 * and pcs-to-colorSpace. transform runs a pixel through ProfileColorConverter and every stage in
 * order inside the scratch buffer, and transformDouble wraps it for double arrays; the expected
 * pixel lengths change as profiles are added.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccBadSpaceLinkException;
import com.belvovio.parser.internal.compat.adapters.ms.System.MathHelper;
import com.belvovio.parser.internal.compat.adapters.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class IccColorTransform
{
	/**
	 * Direction for the next profile: true reads it from its colorSpace to its pcs, false the
	 * reverse, and addProfile flips it after each stage.
	 */
	private boolean forward;
	/**
	 * While this holds 1061109567, addProfile picks an intent, and that choice then stays for
	 * later profiles.
	 */
	private int renderingIntent;
	private com.belvovio.parser.internal.compat.adapters.ms.System.Collections.ObjectList stages;
	private float[] scratch;
	/**
	 * The lengths of inputBuffer and outputBuffer are the source and destination channel counts
	 * that transform enforces; transformDouble also uses them as float working arrays.
	 */
	private float[] inputBuffer;
	private float[] outputBuffer;

    public IccColorTransform()
		{ this(true, 1061109567);}

    public IccColorTransform(boolean forward, int renderingIntent)
    {
        this.forward = forward;
        this.renderingIntent = renderingIntent;
        this.stages = new com.belvovio.parser.internal.compat.adapters.ms.System.Collections.ObjectList();
        this.scratch = new float[3];
        this.inputBuffer = new float[3];
        this.outputBuffer = new float[3];
    }

    public void load(com.belvovio.parser.internal.compat.adapters.ms.System.IO.BinaryStream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        IccProfileReader profile = new IccProfileReader();
        profile.load(stream);

        addProfile(profile);
        profile.detach();
    }

    public void addProfile(IccProfileReader profile)
    {
        if (profile == null)
        {
            throw new ArgumentNullException("profile");
        }

        // only 'scnr', 'mntr' and 'prtr' device classes are accepted
        int deviceClass = profile.getHeader().deviceClass;
        if (deviceClass != 1935896178 &&
            deviceClass != 1835955314 &&
            deviceClass != 1886549106)
        {
            throw new NotSupportedException(Strings.format("Type of profile {0} is not supported", IccUtils.getProfileClassName(deviceClass)));
        }

        int inputSpace, outputSpace;
        if (forward)
        {
            inputSpace = profile.getHeader().colorSpace;
            outputSpace = profile.getHeader().pcs;
        }
        else
        {
            inputSpace = profile.getHeader().pcs;
            outputSpace = profile.getHeader().colorSpace;
        }

        // With forward true, a header intent of 1 is adopted; a backward first profile, or a
        // header that also holds 1061109567, falls back to 0.
        if (renderingIntent == 1061109567)
        {
            if (forward)
            {
                renderingIntent = profile.getHeader().renderingIntent;
            }

            if (renderingIntent == 1061109567)
            {
                renderingIntent = 0;
            }
        }

        // Each new stage must start in the space the previous one ends in, as checked by
        // IccUtils.isSameSpace.
        if (stages.size() > 0 && !IccUtils.isSameSpace(((ColorTransform) stages.get_Item(stages.size() - 1)).getOutputSpace(), inputSpace))
        {
            throw new IccBadSpaceLinkException();
        }

        // Only the first profile fixes the source length, while outputBuffer is matched to the
        // newest stage's output space on every add.
        if (stages.size() == 0)
        {
            if (inputBuffer.length != TypeCast.castToInt32(Byte.valueOf(IccUtils.getSpaceChannels(inputSpace)), 6))
            {
                inputBuffer = new float[IccUtils.getSpaceChannels(inputSpace)];
            }
        }

        if (outputBuffer.length != TypeCast.castToInt32(Byte.valueOf(IccUtils.getSpaceChannels(outputSpace)), 6))
        {
            outputBuffer = new float[IccUtils.getSpaceChannels(outputSpace)];
        }

        // scratch only ever grows, so it always fits the larger of the two pixel lengths.
        if (scratch.length < MathHelper.max(inputBuffer.length, outputBuffer.length))
        {
            scratch = new float[MathHelper.max(inputBuffer.length, outputBuffer.length)];
        }

        ColorTransform colorTransform = ColorTransform.create(profile, forward, renderingIntent);
        colorTransform.begin();
        stages.addItem(colorTransform);

        forward = !forward;
    }

    public void transform(float[] srcPixel, float[] dstPixel)
    {
        if (srcPixel == null)
        {
            throw new ArgumentNullException("srcPixel");
        }

        if (dstPixel == null)
        {
            throw new ArgumentNullException("dstPixel");
        }

        // With no stages the source is copied straight across, index by index over srcPixel's
        // length, with no length checks.
        if (stages.size() == 0)
        {
            for (int i = 0; i < srcPixel.length; i++)
            {
                dstPixel[i] = srcPixel[i];
            }

            return;
        }

        if (srcPixel.length != inputBuffer.length)
        {
            throw new IccTransformException();
        }

        if (dstPixel.length != outputBuffer.length)
        {
            throw new IccTransformException();
        }

        for (int i = 0; i < srcPixel.length; i++)
        {
            scratch[i] = srcPixel[i];
        }

        ColorTransform previous = null;

		// convert receives the previous stage, which is null for the first, and the current stage
		// before current.apply works on scratch in place.
		for(Object oCurrent : stages)
		{
			ColorTransform current = (ColorTransform) oCurrent;
			ProfileColorConverter.convert(scratch, previous, current);
            current.apply(scratch);
			previous = current;
        }

        // normalize sees only the last stage, and the first dstPixel.length entries of scratch
        // become the result.
        ProfileColorConverter.normalize(scratch, previous);

        for (int i = 0; i < dstPixel.length; i++)
        {
            dstPixel[i] = scratch[i];
        }
    }

    public void transformDouble(double[] srcPixel, double[] dstPixel)
    {
        if (srcPixel == null)
        {
            throw new ArgumentNullException("srcPixel");
        }

        if (dstPixel == null)
        {
            throw new ArgumentNullException("dstPixel");
        }

        if (stages.size() == 0)
        {
            for (int i = 0; i < srcPixel.length; i++)
            {
                dstPixel[i] = srcPixel[i];
            }

            return;
        }

        if (srcPixel.length != inputBuffer.length)
        {
            throw new IccTransformException();
        }

        if (dstPixel.length != outputBuffer.length)
        {
            throw new IccTransformException();
        }

        for (int i = 0; i < srcPixel.length; i++)
        {
            inputBuffer[i] = (float)srcPixel[i];
        }

        // Source and destination here are the instance's own buffers, so transform's length checks
        // pass and its result lands in outputBuffer.
        transform(inputBuffer, outputBuffer);

        for (int i = 0; i < dstPixel.length; i++)
        {
            dstPixel[i] = outputBuffer[i];
        }
    }

}
