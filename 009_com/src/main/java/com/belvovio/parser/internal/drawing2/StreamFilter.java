package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public abstract class StreamFilter extends DisposableBase
{

    private SliceStream output;

    public SliceStream getOutput()
    {
        return output;
    }
    public void setOutput(SliceStream value)
    {
        if (value == null)
        {
            throw new ArgumentNullException2("value");
        }
        // The output is assigned even when onOutputChanged throws.
        try
        {
            onOutputChanged(value);
        }
        finally
        {
            this.output = value;
        }
    }

    public abstract boolean isPassThrough();
    public abstract void flushOutput();

    /**
     Writes to the given stream. When it is the base stream of the current output
     and the filter is not pass-through, pending output is flushed first and the
     stream position is restored.
    
     @param output
                The stream to write to.
     
    */
    public void write(ByteStream output)
    {

        checkNotDisposed();

        if (this.output != null)
        {
            if (output == this.output.getBaseStream() && !isPassThrough())
            {
                // Flushing may move the base stream. Its position is restored so that writeCore
                // writes at the caller's position.
                long outputPosition = output.getPosition();
                flushOutput();
                output.setPosition(outputPosition);
            }
        }

        writeCore(output);

    }

    protected abstract void writeCore(ByteStream output);

    /**
     Notifies class on output stream change.
     
     @param newOutput
    The new output stream.
     */
    protected void onOutputChanged(SliceStream newOutput)
    {

    }

    @Override
    protected void releaseResources()
    {
        // The filter owns its output: disposing the filter disposes the output as well.
        if (this.output != null)
        {
            this.output.dispose();
            this.output = null;
        }
        super.releaseResources();
    }

}
