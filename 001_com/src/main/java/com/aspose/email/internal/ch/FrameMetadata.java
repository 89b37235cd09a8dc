/*
 * Read-only Image I/O metadata that gives access to one frame of a loaded TIFF frame set by index.
 * It exposes no tree format, and merging throws. reset drops the frame set and the index.
 */
package com.aspose.email.internal.ch;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class FrameMetadata extends IIOMetadata {

    private com.aspose.email.internal.tiff.TiffImage frames;

    /**
     * A value of -1 marks no bound frame, as after create or reset; getFrame can only index
     * correctly after the two-argument constructor.
     */
    private int frameIndex = -1;

    private FrameMetadata() {
    }

    FrameMetadata(com.aspose.email.internal.tiff.TiffImage frames, int frameIndex) {
        super();
        this.frames = frames;
        this.frameIndex = frameIndex;
    }

    /**
     * The returned object has no frame set and index -1.
     */
    static public FrameMetadata create() {
        FrameMetadata metadata = new FrameMetadata();
        return metadata;
    }

    public com.aspose.email.internal.tiff.TiffImage getFrames() {
        return frames;
    }

    public com.aspose.email.internal.tiff.TiffFrame getFrame() {
        return frames.getFrames()[frameIndex];
    }

    public boolean isReadOnly() {
        return true;
    }

    public Node getAsTree(String formatName) {
        // No tree is produced for any format name.
        return null;
    }

    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
        throw new com.aspose.email.system.exceptions.InvalidOperationException(d$d.G(""));
    }

    public void reset() {
        frames = null;
        frameIndex = -1;
    }

}
