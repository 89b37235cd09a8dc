/*
 * Read-only per-frame metadata that GifImageReader fills with a frame, its transparent index, the
 * logical screen header and the whole decoded GIF, and that GifImageWriter uses to re-encode the
 * source. No tree form is exposed: getAsTree returns null, and mergeTree and reset do nothing.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.internal.gif.GifFrameBlock;
import com.aspose.email.internal.gif.GifHeader;
import com.aspose.email.internal.gif.GifImage;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

public class GifMetadata extends IIOMetadata
{
	/**
	 * -1 when the frame has no transparent colour, otherwise an index from 0 to 255.
	 */
	private int transparentIndex = -1;
	private GifFrameBlock frame = null;
	private GifHeader screenDescriptor = null;
	private GifImage imageData;

	public GifMetadata()
	{
	}

	public GifMetadata(int transparentIndex, GifFrameBlock frame, GifHeader screenDescriptor, GifImage imageData)
	{
		this.transparentIndex = transparentIndex;
		this.frame = frame;
		this.screenDescriptor = screenDescriptor;
		this.imageData = imageData;
	}

	@Override
	public boolean isReadOnly()
	{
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

	public GifFrameBlock getFrame()
	{
		return frame;
	}

	public int getTransparentIndex()
	{
		return transparentIndex;
	}

	public GifHeader getScreenDescriptor()
	{
		return screenDescriptor;
	}

	public GifImage getImageData()
	{
		return imageData;
	}
}
