/*
 * Declares the callback that processes one opcode chunk, given the metadata object being built and
 * the page layout; implementations report failure by throwing HandlerException.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.handlers3;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.errors.HandlerException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.chunks.RawChunk;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.meta.MetaObject;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.layout.PageLayout;

public interface OpcodeHandler {
    /// <summary>
    /// Handles an opcode chunk.
    /// </summary>
    public void handle(MetaObject metaObject, RawChunk chunk, PageLayout pageLayout) throws HandlerException;
}
