/*
 * Holds read-only metadata for one decoded GIF frame: its transparent palette index, its frame
 * block, the logical screen descriptor and the parsed file, as supplied by
 * GifImageReader.getImageMetadata. The tree-based IIOMetadata operations do nothing: getAsTree
 * returns null, and mergeTree and reset are empty.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.gif;

import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifImage;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.LogicalScreenDescriptor;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.blocks.FrameBlock;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifMetadata extends IIOMetadata {

    /**
     * -1 means the frame has no transparent colour; the no-argument constructor leaves it that
     * way.
     */
    private int transparentColorIndex = -1;
    private FrameBlock imageBlock = null;
    private LogicalScreenDescriptor screenDescriptor = null;
    private GifImage gifFile;

    public GifMetadata() {
    }

    public GifMetadata(Integer transparentColorIndex, FrameBlock imageBlock, LogicalScreenDescriptor screenDescriptor, GifImage gifFile) {
        // A null index, which the reader passes for frames without transparency, becomes -1.
        this.transparentColorIndex = transparentColorIndex != null ? transparentColorIndex.intValue() : -1;
        this.imageBlock = imageBlock;
        this.screenDescriptor = screenDescriptor;
        this.gifFile = gifFile;
    }

    @Override
    public boolean isReadOnly() {
        // Always read-only, so mergeTree and reset have nothing to change.
        return true;
    }

    @Override
    public Node getAsTree(String formatName) {
        return null;
    }

    @Override
    public void mergeTree(String formatName, Node root) throws IIOInvalidTreeException {
    }

    @Override
    public void reset() {
    }

    public FrameBlock getImageBlock() {
        return imageBlock;
    }

    public LogicalScreenDescriptor getScreenDescriptor() {
        return screenDescriptor;
    }

    public GifImage getGifFile() {
        return gifFile;
    }
}
