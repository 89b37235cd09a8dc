/*
 * Carries header-level state for a metafile: bounds and clip rectangles, signature, version, byte
 * count, flags, offsets, item count, index, depth, and window and viewport sizes. The rectangle
 * and size members are created once and returned by reference from their getters, so callers
 * change them in place rather than replacing them. Version starts at 0x10000 and setVersion only
 * checks incoming values against it. hasValidSignature compares the stored signature with one
 * fixed constant. EmfPairObject and EmfTripleObject extend this class with extra integers.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.GifException;

public class EmfContext extends EmfItemBase
{
    /**
     * Never reassigned, so the reference handed out by getBounds stays tied to this context.
     */
    private Rectangle2 bounds = new Rectangle2();
    private Rectangle2 clip = new Rectangle2();
    private int signature;
    private int version;
    private int bytes;
    private int flags;
    private short offsetX;
    private short offsetY;
    private int itemCount;
    private int index;
    private int depth;
    private Size2 windowSize = new Size2();
    private Size2 viewportSize = new Size2();

    public EmfContext()
    {
        // This is the only place version is written, because setVersion never assigns the field.
        version = 0x10000;
    }

    public Rectangle2 getBounds()
    {
        return bounds;
    }

    public void copyBoundsTo(Rectangle2 dest)
    {
        dest.copyTo(bounds);
    }

    public Rectangle2 getClip()
    {
        return clip;
    }

    public void copyClipTo(Rectangle2 dest)
    {
        dest.copyTo(clip);
    }

    public int getSignature()
    {
        return signature;
    }

    public void setSignature(int value)
    {
        signature = value;
    }

    public int getVersion()
    {
        return version;
    }

    public void setVersion(int value)
    {
        // A call with the value already held, such as 0x10000, returns quietly. Any other value,
        // for example 0x10001, throws and leaves the field unchanged.
        if (version != value)
        {
            throw new GifException("Invalid value");
        }
    }

    public int getBytes()
    {
        return bytes;
    }

    public void setBytes(int value)
    {
        bytes = value;
    }

    public int getFlags()
    {
        return flags;
    }

    public void setFlags(int value)
    {
        flags = value;
    }

    public short getOffsetX()
    {
        return offsetX;
    }

    public void setOffsetX(short value)
    {
        offsetX = value;
    }

    public short getOffsetY()
    {
        return offsetY;
    }

    public void setOffsetY(short value)
    {
        offsetY = value;
    }

    public int getItemCount()
    {
        return itemCount;
    }

    public void setItemCount(int value)
    {
        itemCount = value;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int value)
    {
        index = value;
    }

    public int getDepth()
    {
        return depth;
    }

    public void setDepth(int value)
    {
        depth = value;
    }

    public Size2 getWindowSize()
    {
        return windowSize;
    }

    public void copyWindowSizeTo(Size2 dest)
    {
        dest.copyTo(windowSize);
    }

    public Size2 getViewportSize()
    {
        return viewportSize;
    }

    public void copyViewportSizeTo(Size2 dest)
    {
        dest.copyTo(viewportSize);
    }

    public boolean hasValidSignature()
    {
        // True only for an exact match. A fresh context has signature 0 and so reports false until
        // setSignature is called.
        return signature == 0x464D4520;
    }
}
