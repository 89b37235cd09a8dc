/*
 * Converts image resources to resource blocks and back, and the identifier decides how. The path
 * identifier, 2999 per ResourceBlocks, uses an encoded form whose block data holds only a
 * length-prefixed name; every other identifier passes its content through ResourceCodec. The
 * public methods reject null input and hand off to one of four private helpers.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codecs.ResourceCodec;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks.ResourceBlock;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.constants.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.text.Encodings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imageresources.Resource;

/**
 * Contains methods to convert between regular image resources and resource blocks.
 */
public final class BlockConverter {
	
	/**
	 * Converts the specified resource block to the image resource.
	 * 
	 * @param block
	 *            The block.
	 * @return Converted image resource.
	 */
	public static Resource toResource(ResourceBlock block)
	{
		if (block == null)
		{
			throw new ArgumentNullException("block");
		}
		
		return ResourceBlocks.isPathBlockId(block.getId()) ? toEncodedResource(block) : toPlainResource(block);
	}
	
	/**
	 * Converts the specified image resource to the resource block.
	 * 
	 * @param pathResource
	 *            The image resource.
	 * @return Converted resource block.
	 */
	public static ResourceBlock toBlock(Resource pathResource)
	{
		if (pathResource == null)
		{
			throw new ArgumentNullException("pathResource");
		}
		
		return ResourceBlocks.isPathBlockId(pathResource.getId()) ? toEncodedBlock(pathResource) : toPlainBlock(pathResource);
	}
	
	private static Resource toEncodedResource(ResourceBlock block)
	{
		// Byte 0 holds the name length and the name starts at index 1; masking with 0xFF reads the
		// length as unsigned, so values from 128 to 255 stay positive.
		byte nameLength = block.getData()[0];
		String name = Encodings.defaultEncoding().getString(block.getData(), 1, nameLength & 0xFF);
		Resource pathResource = new Resource();
		pathResource.setId(block.getId());
		pathResource.setName(name);
		return pathResource;
	}
	
	private static Resource toPlainResource(ResourceBlock block)
	{
		Resource pathResource = new Resource();
		pathResource.setId(block.getId());
		pathResource.setName(block.getName());
		// The content is decoded from the raw block data; toPlainBlock reverses this with
		// ResourceCodec.encode on getData().
		pathResource.setContent(ResourceCodec.decode(block.getData()));
		return pathResource;
	}
	
	private static ResourceBlock toEncodedBlock(Resource pathResource)
	{
		// Casting the byte count to byte keeps only its low 8 bits; for example, a 300-byte name
		// is recorded as 44.
		byte nameLength = (byte) Encodings.defaultEncoding().getByteCount(pathResource.getName());
		// The array holds the name length plus padding(6) plus 6 bytes, and only the length byte
		// and the name bytes are written, so the rest stay zero.
		byte[] data = new byte[(nameLength & 0xFF) + ImageHelper.padding(6) + 6];
		data[0] = nameLength;
		Encodings.defaultEncoding().getBytes(pathResource.getName(), 0, nameLength & 0xFF, data, ImageHelper.padding(6));
		// The block name is the fixed Strings.ENCODED_NAME, because the resource name is carried
		// inside the data.
		return new ResourceBlock(pathResource.getId(), Strings.ENCODED_NAME, data);
	}
	
	private static ResourceBlock toPlainBlock(Resource pathResource)
	{
		return new ResourceBlock(pathResource.getId(), pathResource.getName(), ResourceCodec.encode(pathResource.getData()));
	}
}
