/*
 * Carries one GIF frame's parsed pieces from GifImageReader to GifImageWriter: the frame, the
 * logical screen descriptor, the whole block collection and the transparent index. It is read-only
 * and has no tree form, so getAsTree returns null and mergeTree and reset do nothing; the writer
 * reaches the data through the getters.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.gif.GifBlockCollection;
import com.aspose.email.internal.gif.GifFrame;
import com.aspose.email.internal.gif.GifHeader;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifMetadata extends IIOMetadata {
	
	/**
	 * -1 means the frame has no transparent color.
	 */
	private int transparentIndex = -1;
	private GifFrame frame = null;
	private GifHeader screenDescriptor = null;
	private GifBlockCollection gifContent;
	
	public GifMetadata () {
		super();
	}
	
	public GifMetadata (int transparentIndex, GifFrame frame, GifHeader screenDescriptor, GifBlockCollection gifContent) {
		this.transparentIndex = transparentIndex;
		this.frame = frame;
		this.screenDescriptor = screenDescriptor;
		this.gifContent = gifContent;
	}
	
	@Override
	public boolean isReadOnly() {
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
	
	public GifFrame getFrame() {
		return this.frame;
	}
	
	public GifHeader getScreenDescriptor() {
		return this.screenDescriptor;
	}

	public GifBlockCollection getGifContent() {
		return this.gifContent;
	}
}
