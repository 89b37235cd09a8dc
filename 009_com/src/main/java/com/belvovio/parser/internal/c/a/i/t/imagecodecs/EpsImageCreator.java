/*
 * Picks one of two EPS image kinds from the subtype in the options: subtype 0 gives an
 * EpsBinaryDocument and any other value gives an EpsImage, both made with create(true). Width,
 * height and the stream are not used.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsBinaryDocument;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsImage;
import com.belvovio.parser.internal.core.imaging.graphics.ff.eps.EpsSubtypeBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EpsImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        // The cast result is used without a null check, so the options must be an EpsSubtypeBlock
        // here.
        if (TypeHelper.CastTo(imageOptions, EpsSubtypeBlock.class).getSubType() == 0)
        {
            return EpsBinaryDocument.create(true);
        }

        return EpsImage.create(true);
    }
}
