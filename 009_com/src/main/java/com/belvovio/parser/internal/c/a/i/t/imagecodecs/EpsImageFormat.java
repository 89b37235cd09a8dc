/*
 * Reports EPS flag 0x00040000 and returns EpsImageCreator instances. However, accepts returns
 * false for every options object, so no options are ever accepted by this format.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.ImageFormat;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;

public class EpsImageFormat implements ImageFormat
{
    @Override
    public long getFlag()
    {
        return 0x00040000;
    }

    @Override
    public boolean accepts(ImageOptionsBase imageOptions)
    {
        return false;
    }

    @Override
    public IImageFactory createCreator()
    {
        return new EpsImageCreator();
    }
}
