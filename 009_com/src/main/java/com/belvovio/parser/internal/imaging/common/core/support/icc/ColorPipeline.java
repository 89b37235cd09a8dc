/*
 * Chains color profiles into stages and pushes pixels through them. Each added profile becomes a
 * ProfileStage, and the direction alternates, starting with the one given to the constructor. A
 * forward stage goes from device color space to connection space, so a forward profile followed by
 * a reverse one converts between two device spaces. addProfile checks each stage against the
 * previous stage's output, settles the rendering intent and sizes the buffers. transform runs a
 * pixel through every stage in place in scratch, and because these buffers are instance fields,
 * calls on one instance must not overlap.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

public class ColorPipeline
{
    /**
     * Direction for the next profile; addProfile flips it after each stage.
     */
    private boolean forward;
    /**
     * Rendering intent passed to every stage; the constructors that take no intent start it at the
     * unset value.
     */
    private int intent;
    private com.belvovio.parser.internal.ported.framework.imaging.system.collections.ArrayList stages;
    /**
     * Working pixel that every stage reads and writes in place; it is kept at least as long as the
     * larger of inputBuffer and outputBuffer.
     */
    private float[] scratch;
    /**
     * Its length is the channel count of the first stage's input space, and transform requires
     * source pixels of that length.
     */
    private float[] inputBuffer;
    /**
     * Its length is the channel count of the last added stage's output space, and transform
     * requires destination pixels of that length.
     */
    private float[] outputBuffer;

    public ColorPipeline()
        {
            this(true, 1061109567);
        }

    public ColorPipeline(boolean forward, int intent)
        {
            this.forward = forward;
            this.intent = intent;
            this.stages = new com.belvovio.parser.internal.ported.framework.imaging.system.collections.ArrayList();
            this.scratch = new float[3];
            this.inputBuffer = new float[3];
            this.outputBuffer = new float[3];
        }

    /**
     * The input profile is added forward and the output profile in reverse, because addProfile
     * flips the direction after the first.
     */
    public ColorPipeline(com.belvovio.parser.internal.system.io.ByteStream inputProfile, com.belvovio.parser.internal.system.io.ByteStream outputProfile)
        {
            this(true, 1061109567);

            load(inputProfile);
            load(outputProfile);
        }

    public void load(com.belvovio.parser.internal.system.io.ByteStream stream)
        {
            if (stream == null)
            {
                throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("stream");
            }
            ProfileReader profile = new ProfileReader();
            profile.open(stream);
            addProfile(profile);
            profile.close();
        }

    public void addProfile(ProfileReader profile)
        {
            if (profile == null)
            {
                throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("profile");
            }
            // only input, display and output device profiles are accepted
            switch (profile.getHeader().deviceClass)
            {
                case 1935896178:
                case 1835955314:
                case 1886549106:
                    break;
                default:
                    throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.NotSupportedException(com.belvovio.parser.internal.conversion.InternalStrings.format("Type of profile {0} is not supported", new Object[]{ColorUtil.signatureToString(profile.getHeader().deviceClass)}));
            }
            int inputSpace;
            int outputSpace;
            // In reverse, a stage reads the connection space and writes the device color space.
            if (forward)
            {
                inputSpace = profile.getHeader().colorSpace;
                outputSpace = profile.getHeader().connectionSpace;
            }
            else
            {
                inputSpace = profile.getHeader().connectionSpace;
                outputSpace = profile.getHeader().colorSpace;
            }
            // 1061109567 marks a rendering intent that has not been chosen yet
            if (this.intent == 1061109567)
            {
                // Only a forward profile's header can supply the intent. Otherwise, or if that
                // header also holds the unset value, 0 is used.
                if (forward)
                {
                    this.intent = profile.getHeader().renderingIntent;
                }
                if (this.intent == 1061109567)
                {
                    this.intent = 0;
                }
            }
            // The new stage must accept what the last stage produces.
            if ((this.stages.size() > 0) && !ColorUtil.isCompatible(((ProfileStage)this.stages.get_Item(this.stages.size() - 1)).getOutputSpace(), inputSpace))
            {
                throw new ChannelMismatchException();
            }
            // Only the first stage sets the input length; later stages replace only the output
            // length. If the first profile's color space has 3 channels and a second profile's has
            // 4, inputBuffer stays 3 long, outputBuffer becomes 4 and scratch grows to 4.
            if ((this.stages.size() == 0) && (this.inputBuffer.length != com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(ColorUtil.getChannelCount(inputSpace), 6)))
            {
                inputBuffer = new float[ColorUtil.getChannelCount(inputSpace)];
            }
            if (this.outputBuffer.length != com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.toInt(ColorUtil.getChannelCount(outputSpace), 6))
            {
                this.outputBuffer = new float[ColorUtil.getChannelCount(outputSpace)];
            }
            if (this.scratch.length < com.belvovio.parser.internal.conversion.MathHelper.max(this.inputBuffer.length, this.outputBuffer.length))
            {
                this.scratch = new float[com.belvovio.parser.internal.conversion.MathHelper.max(this.inputBuffer.length, this.outputBuffer.length)];
            }

            // The stage takes the current direction and intent before forward is flipped for the
            // next profile.
            ProfileStage stage = ProfileStage.create(profile, forward, intent);
            stage.initialize();
            this.stages.addItem(stage);
            forward = !forward;
        }

	public void transform(float[] srcPixel, float[] dstPixel)
	{
		if (srcPixel == null)
		{
			throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("srcPixel");
		}
		if (dstPixel == null)
		{
			throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("dstPixel");
		}
		// With no stages, the source is copied unchanged up to srcPixel.length, so dstPixel must
		// be at least that long.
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
			throw new IccTagException();
		}
		if (dstPixel.length != outputBuffer.length)
		{
			throw new IccTagException();
		}
		for (int i = 0; i < srcPixel.length; i++)
		{
			scratch[i] = srcPixel[i];
		}
		// convertEncoding receives the stage before the current one, which is null for the first
		// stage, and adjustEncoding receives the last stage.
		ProfileStage prevStage = null;
		for (ProfileStage profileStage : (Iterable <ProfileStage>)stages)
		{
			LabConverter.convertEncoding(scratch, prevStage, profileStage);
			profileStage.apply(scratch);
			prevStage = profileStage;
		}
		LabConverter.adjustEncoding(scratch, prevStage);
		for (int i = 0; i < dstPixel.length; i++)
		{
			dstPixel[i] = scratch[i];
		}
	}

    public void transform(double[] srcPixel, double[] dstPixel)
    {
        if (srcPixel == null)
        {
            throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("srcPixel");
        }
        if (dstPixel == null)
        {
            throw new com.belvovio.parser.internal.ported.framework.imaging.system.exceptions.ArgumentNullException("dstPixel");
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
            throw new IccTagException();
        }
        if (dstPixel.length != outputBuffer.length)
        {
            throw new IccTagException();
        }
        // Values are narrowed to float in inputBuffer. Passing inputBuffer and outputBuffer to the
        // float overload always satisfies its length checks.
        for (int i = 0; i < srcPixel.length; i++)
        {
            inputBuffer[i] = (float)srcPixel[i];
        }
        transform(inputBuffer, outputBuffer);
        for (int i = 0; i < dstPixel.length; i++)
        {
            dstPixel[i] = outputBuffer[i];
        }
    }

    /**
     * Equals the channel count of the last added stage's output space, or 3 before any profile is
     * added.
     */
    public int getOutputChannels()
        {
            return this.outputBuffer.length;
        }
}
