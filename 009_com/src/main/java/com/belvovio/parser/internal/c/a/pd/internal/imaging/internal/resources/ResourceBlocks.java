package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks.ResourceBlock;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imageresources.Resource;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ItemCollection;

import java.util.Iterator;

/**
 * Contains methods to work with conversion of the image resources to the resource blocks.
 */
public final class ResourceBlocks {
	/**
	 * Value indicating whether the specified block identifier corresponds to any image resource.
	 * 
	 * @param blockId
	 *            The block identifier.
	 * @return {@code true} if it corresponds; otherwise {@code false}.
	 */
	public static boolean isImageBlockId(short blockId)
	{
		return (blockId >= 2000 && blockId <= 2997) || blockId == 2999;
	}
	
	/**
	 * Value indicating whether the specified identifier corresponds to the path block.
	 * 
	 * @param blockId
	 *            The block identifier.
	 * @return {@code true} if it corresponds; otherwise {@code false}.
	 */
	public static boolean isPathBlockId(short blockId)
	{
		return blockId == (short) 2999;
	}
	
	/**
	 * Converts the collection of image resources to the collection of resource blocks.
	 * 
	 * @param resources
	 *            The image resources.
	 * @return Collection of resource blocks.
	 */
	public static EntryList<ResourceBlock> toBlocks(ItemCollection<Resource> resources)
	{
		if (resources == null)
		{
			throw new ArgumentNullException("resources");
		}
		
		EntryList<ResourceBlock> blocks = new EntryList<ResourceBlock>();
		Iterator iterator = resources.itemIterator();
		try
		{
			while (iterator.hasNext())
			{
				blocks.addItem(BlockConverter.toBlock((Resource) iterator.next()));
			}
		}
		finally
		{
			if (ImageHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		
		return blocks;
	}
	
	/**
	 * Filters the specified resource blocks and returns only non-image blocks.
	 * 
	 * @param blocks
	 *            The resource blocks.
	 * @return The filtered resource blocks.
	 */
	public static EntryList<ResourceBlock> filterNonImageBlocks(ItemCollection<ResourceBlock> blocks)
	{
		if (blocks == null)
		{
			throw new ArgumentNullException("blocks");
		}
		
		EntryList<ResourceBlock> nonImageBlocks = new EntryList<ResourceBlock>();
		Iterator iterator = blocks.itemIterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceBlock block = (ResourceBlock) iterator.next();
				if (!isImageBlockId(block.getId()))
				{
					nonImageBlocks.addItem(block);
				}
			}
		}
		finally
		{
			if (ImageHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		
		return nonImageBlocks;
	}
}
