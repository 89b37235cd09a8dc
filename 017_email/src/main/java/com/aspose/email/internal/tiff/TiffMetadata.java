/*
 * Read-only image I/O metadata bound to one frame of a TiffImage by index. It exposes the image
 * and that frame, returns no tree, rejects merges, and reset unbinds it.
 */
package com.aspose.email.internal.tiff;

import javax.imageio.metadata.IIOInvalidTreeException;
import javax.imageio.metadata.IIOMetadata;

import org.w3c.dom.Node;

class TiffMetadata extends IIOMetadata
{		
	private TiffImage image;
	/**
	 * -1 marks no frame; create() leaves both fields unbound, so getFrame needs the two-argument
	 * constructor.
	 */
	private int frameIndex = -1;
	
	private TiffMetadata()
	{ 
	}

	TiffMetadata(TiffImage image, int frameIndex)
	{
		this.image = image;
		this.frameIndex = frameIndex;
	}
	public static TiffMetadata create()
	{
		return new TiffMetadata();
	} 
	public TiffImage getImage()
	{
		return image; 
	}
	 
	public TiffWriter getFrame()
	{ 
		// Copies the frame array on every call; frameIndex must be within the frame count.
		return image.getFrames()[frameIndex]; 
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
		throw new IllegalStateException ("Metadata is readonly");
		
	}
	
	@Override
	public void reset()
	{
		this.image = null;
		this.frameIndex = -1;
	}
}
