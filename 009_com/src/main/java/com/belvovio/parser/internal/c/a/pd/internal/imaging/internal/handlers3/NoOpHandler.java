package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers3;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.errors.HandlerException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.RawChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.meta.MetaObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.layout.PageLayout;

/**
 * Default handler
 */
public class NoOpHandler implements OpcodeHandler
{
    /// - Do nothing
    @Override
    public void handle(MetaObject metaObject, RawChunk chunk, PageLayout pageLayout) throws HandlerException {
    }
}
