/*
 * Read-only Image I/O metadata that carries a parsed image document, its header, one bitmap frame,
 * that frame's transparent palette index, the raw input bytes and a flag set when several frames
 * were merged into one. It offers no metadata tree, so getAsTree returns null and mergeTree and
 * reset do nothing. The getters hand back the stored references.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.imaging.ImageDocument;
import com.aspose.email.internal.imaging.ImageHeader;
import com.aspose.email.internal.frames.BitmapFrame;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class FrameMetadata extends IIOMetadata
{

    private final ImageDocument frame;
    private final ImageHeader document;
    private final BitmapFrame bitmap;
    private final int frameIndex;
    private final byte[] data;
    private final boolean converted;

    public FrameMetadata()
    {
        // With no document, header or frame, the data is an empty array and the flag is false.
        this(null, null, null, null, new byte[0], false);
    }

    public FrameMetadata(ImageDocument frame, ImageHeader doc, BitmapFrame bitmap, Integer index, byte[] data, boolean conv)
    {
        this.frame = frame;
        this.document = doc;
        this.bitmap = bitmap;
        // A frame with no recorded transparent index arrives as null and is stored as -1.
        frameIndex = index != null ? index : -1;
        this.data = data;
        converted = conv;
    }

    @Override
    public boolean isReadOnly()
    {
        // Always true, so the empty mergeTree and reset stay consistent.
        return true;
    }

    @Override
    public Node getAsTree(String formatName)
    {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException
    {

    }

    @Override
    public void reset()
    {

    }


    public ImageDocument getFrame() {
        return frame;
    }

    public ImageHeader getDocument() {
        return document;
    }

    public BitmapFrame getBitmap() {
        return bitmap;
    }

    public byte[] getData() {
        return data;
    }


    public boolean isConverted() {
        return converted;
    }

}
