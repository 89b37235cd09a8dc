/*
 * Creates an SvgImage sized to the requested width and height when the options are SvgOptions, and
 * returns null for any other options.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.imaging.formats.svg.SvgImage;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;

class SvgLoaderFactory implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream InputStream, ImageOptionsBase options, int width, int height)
    {
        Image2 result = null;
        // A null from CastTo leaves result null, so the method returns null for mismatched options
        // instead of throwing.
        SvgOptions svgOptions = TypeHelper.CastTo(options, SvgOptions.class);
        if (svgOptions != null)
        {
            result = new SvgImage(svgOptions, width, height);
        }
        return result;
    }
}
