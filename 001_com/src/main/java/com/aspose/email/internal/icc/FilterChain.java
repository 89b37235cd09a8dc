/*
 * Builds an ordered chain of colour transform stages, one per ICC profile, and passes channel
 * values through them in order. addSegment accepts a profile only if its header format is one of
 * three accepted values and its input space matches the previous stage's target space. It then
 * sizes the shared inputs, outputs and workBuffer arrays and flips bigEndian, so successive
 * profiles alternate which header field counts as input. transformFloats runs the stages over
 * workBuffer, and transformDoubles narrows to floats through the inputs and outputs fields before
 * delegating to it.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.convert.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;

public class FilterChain
{
    /**
     * Selects whether platformId or encodingId is taken as the stage's input space; it is toggled
     * after every added segment.
     */
    private boolean bigEndian;
    /**
     * 1061109567 here means not yet chosen; the first addSegment resolves it, and every later
     * stage gets the same value.
     */
    private int scale;
    private float[] inputs;
    private float[] outputs;
    /**
     * Holds values between stages, so it must be at least as long as the widest of inputs and
     * outputs.
     */
    private float[] workBuffer;
    private ArrayList segments;

    public FilterChain()
    {
        // The sentinel scale lets the first profile's header decide it.
        this(true, 1061109567);
    }

    public FilterChain(boolean bigEndian, int scale)
    {
        this.bigEndian = bigEndian;
        this.scale = scale;
        this.segments = new ArrayList();
        this.workBuffer = new float[3];
        this.inputs = new float[3];
        this.outputs = new float[3];
    }

    public void readFrom(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(MessageText.decode(""));
        }
        IccProfile icc = new IccProfile();
        icc.load(stream);

        this.addSegment(icc);

        // Closed only after its transform has been created and prepared from it.
        icc.close();
    }

    public void addSegment(IccProfile profile)
    {
        if (profile == null)
        {
            throw new ArgumentNullException(ConstantStrings.decode(""));
        }
        int format = profile.getHeader().format;
        if (format != 0x73636e72 &&
            format != 0x6d6e7472 &&
            format != 0x70727472)
        {
            throw new NotSupportedException(StringUtil.format(ConstantStrings
                .decode(""), new Object[]
                {
                    ColorMath.intentName(format)
                }));
        }

        int input;
        int output;
        if (this.bigEndian)
        {
            input = profile.getHeader().platformId;
            output = profile.getHeader().encodingId;
        }
        else
        {
            input = profile.getHeader().encodingId;
            output = profile.getHeader().platformId;
        }

        // With the sentinel and bigEndian true, scale becomes the header's storageType. If that is
        // also the sentinel, or bigEndian is false, it becomes 0.
        if (this.scale == 1061109567)
        {
            if (this.bigEndian)
            {
                this.scale = profile.getHeader().storageType;
            }

            if (this.scale == 1061109567)
            {
                this.scale = 0;
            }
        }

        // The first segment is unchecked; each later one must start in the space the previous one
        // ends in, or InvalidSegmentException is thrown.
        if ((this.segments.size() > 0) &&
            !ColorMath.sameColorSpace(
            ((ColorTransform)this.segments.get_Item(this.segments.size() - 1)).getTargetSpace(), input))
        {
            throw new InvalidSegmentException();
        }
        // Only the first segment sets the chain's input width; "& 255" reads the channel count as
        // an unsigned byte.
        if ((this.segments.size() == 0) && (this.inputs.length != (ColorMath.channelCount(input) & 255)))
        {
            this.inputs = new float[ColorMath.channelCount(input) & 255];
        }

        // Resized on every segment, so it ends matching the last stage's output width.
        if (this.outputs.length != (ColorMath.channelCount(output) & 255))
        {
            this.outputs = new float[ColorMath.channelCount(output) & 255];
        }

        // Only grows: inputs of 3 and outputs of 4 give 4, and a later width of 3 keeps 4.
        if (this.workBuffer.length < MathHelper.max(this.inputs.length, this.outputs.length))
        {
            this.workBuffer = new float[MathHelper.max(this.inputs.length, this.outputs.length)];
        }

        ColorTransform transform = ColorTransform.create(profile, this.bigEndian, this.scale);
        transform.prepare();

        this.segments.addItem(transform);

        // the next profile is applied in the opposite direction
        this.bigEndian = !this.bigEndian;
    }

    public void transformFloats(float[] inputValues, float[] outputValues0)
    {
        if (inputValues == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }
        if (outputValues0 == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }
        // With no stages the values are copied through, iterating over inputValues, so
        // outputValues0 needs at least that length.
        if (this.segments.size() == 0)
        {
            for (int index = 0; index < inputValues.length; ++index)
            {
                outputValues0[index] = inputValues[index];
            }
        }
        else
        {
            if (inputValues.length != this.inputs.length)
            {
                throw new SizeMismatchException();
            }
            if (outputValues0.length != this.outputs.length)
            {
                throw new SizeMismatchException();
            }

            // Only the first inputValues.length slots are overwritten; any extra slots keep values
            // from earlier calls.
            for (int index = 0; index < inputValues.length; ++index)
            {
                this.workBuffer[index] = inputValues[index];
            }
            ColorTransform prev = null;
            Iterator iterator = this.segments.iterator();
            while (iterator.hasNext())
            {
                ColorTransform transform = (ColorTransform)iterator.next();

                // prev is null for the first stage.
                Linearizer.adaptBetween(this.workBuffer, prev, transform);
                transform.transform(this.workBuffer);

                prev = transform;
            }

            // Adapts the result of the last stage before it is copied out.
            Linearizer.adaptToOutput(this.workBuffer, prev);

            for (int index = 0; index < outputValues0.length; ++index)
            {
                outputValues0[index] = this.workBuffer[index];
            }
        }
    }

    public void transformDoubles(double[] inputValues, double[] outputValues)
    {
        if (inputValues == null)
        {
            throw new ArgumentNullException(MessageText.decode(""));
        }

        if (outputValues == null)
        {
            throw new ArgumentNullException(MessageText.decode(""));
        }

        if (this.segments.size() == 0)
        {
            for (int index = 0; index < inputValues.length; ++index)
            {
                outputValues[index] = inputValues[index];
            }
        }
        else
        {
            if (inputValues.length != this.inputs.length)
            {
                throw new SizeMismatchException();
            }

            if (outputValues.length != this.outputs.length)
            {
                throw new SizeMismatchException();
            }

            for (int index = 0; index < inputValues.length; ++index)
            {
                this.inputs[index] = (float)inputValues[index];
            }

            // Passing the fields themselves makes transformFloats' length checks pass by
            // construction.
            this.transformFloats(this.inputs, this.outputs);

            for (int index = 0; index < outputValues.length; ++index)
            {
                outputValues[index] = this.outputs[index];
            }
        }
    }
}
