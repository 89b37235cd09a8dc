package com.belvovio.parser.internal.components.imaging.drawing.metafile.pages;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.rendering.Painter;

/**
 * This interface is an element on an {@link RenderContext} that can play it self back.
 */
public interface Element2
{
    /**
     * The record number from the metafile to represent this {@link Element2}.
     */
    int getRecordType();
    /**
     * Plays this {@link Element2} back to the given {@link Painter}.
     *
     * @param graphics The {@link Painter} to render to.
     * @param context  The {@link RenderContext} that contains this {@link Element2}.
     * @param position The index of this element during playback.
     * @throws ImageCodecException If an error occurred playing this {@link Element2}.
     */
    void render(Painter graphics, RenderContext context, int position) throws ImageCodecException;
}
