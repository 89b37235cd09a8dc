/*
 * Holds the graphics context that subclasses pass in at construction and adds nothing else to the
 * base graphics class.
 */
package com.belvovio.parser.internal.c.a.s.internal.metafile2;

import com.belvovio.parser.internal.c.a.s.internal.graphics.GraphicsBase;
import com.belvovio.parser.internal.c.a.s.internal.context.GraphicsContext;

public abstract class MetafileRecorderBase extends GraphicsBase
{
    /**
     * Rendering the device context.
     **/
    protected GraphicsContext context = null;

    protected MetafileRecorderBase( GraphicsContext context )
    {
        this.context = context;
    }
}
