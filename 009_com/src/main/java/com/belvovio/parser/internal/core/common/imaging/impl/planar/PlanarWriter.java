/*
 * Writes an area as a block of planes. Subclasses supply raw planes, each is run through the raw
 * pixel encoder, and the result is written as a length item, then a 64-byte header of plane count
 * plus fifteen offset slots, then the planes in order. The header size, the first offset and the
 * length total all assume the same 16 ints, so they must change together.
 */
package com.belvovio.parser.internal.core.common.imaging.impl.planar;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.common.imaging.impl.writers.BaseImageWriter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.rleoutput.RawPixelEncoder;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.imaging.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

/**
 * Writes planar data.
 */
public abstract class PlanarWriter extends BaseImageWriter {	
	
    /**
     * Initializes a new instance of the class.
     */
    protected PlanarWriter(Stream stream, RasterImage2 image, DicomOptions options) {
    	super(stream, image, options);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(final Rectangle2 rect)
    {
    	ItemList<byte[]> frames = prepareFrames(rect);
        // The length counts the header plus every encoded plane; for two planes of 100 and 50
        // bytes it is 64 + 150 = 214.
        writeLength(computeLength(frames));
        writeOffsets(frames);
        writeData(frames);
    }

    /**
     * Gets planes from the image.
     */
    protected abstract ItemList<byte[]> getPlanes(Rectangle2 rect);

    private ItemList<byte[]> prepareFrames(Rectangle2 rect)
    {
    	ItemList<byte[]> frames = getPlanes(rect);

        // Each plane is replaced in the same list it came from, so the list returned by getPlanes
        // is the one that gets written.
        for (int i = 0, size = frames.size(); i < size; i++)
        {
            frames.set_Item(i, RawPixelEncoder.encodeRaw(frames.get_Item(i), rect));
        }

        return frames;
    }

    private static int computeLength(ItemList<byte[]> bytes)
    {
    	int length = 8 * 8; // each int is 4 size and there are total 16 ints in the header.
    	
        Iterator<byte[]> iterator = bytes.getEnumerator();
        try {        
	        while (iterator.hasNext()) {
	        	byte[] bytes1 = iterator.next();
	            length += bytes1.length;
	        }
        } finally
        {
        	// The enumerator is disposed only when it implements Disposable; the finally block
        	// runs this even if summing throws.
        	if (TypeHelper.isInstance(iterator, Disposable.class))
        		((Disposable)iterator).dispose();
        }
        
        return length;
    }

    private void writeOffsets(ItemList<byte[]> frames)
    {
        writeInt(frames.size());

        // Offsets are measured from the start of the header, so the first plane sits at 64; with
        // planes of 100 and 50 bytes the slots read 64, 164, then thirteen zeros.
        int start = 8 * 8;
        // Exactly fifteen slots follow the count, keeping the header at 16 ints; a plane past the
        // fifteenth gets no offset, though writeData still writes its bytes.
        for (int i = 0; i < 15; i++)
        {
            if (i < frames.size())
            {
                writeInt(start);
                start += (frames.get_Item(i)).length;
            }
            else
            {
                writeInt(0);
            }
        }
    }

    private void writeData(ItemList<byte[]> frames)
    {
    	Iterator<byte[]> iterator = frames.getEnumerator();
    	try {
	        while (iterator.hasNext()) {
	        	byte[] bytes = iterator.next();
	            getStream().write(bytes, 0, bytes.length);
	        }
    	} finally
    	{
    		if (TypeHelper.isInstance(iterator, Disposable.class))
    			((Disposable)iterator).dispose();
    	}
    }
}
