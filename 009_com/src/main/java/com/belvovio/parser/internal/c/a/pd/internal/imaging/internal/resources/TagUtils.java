package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources;

import com.belvovio.parser.internal.c.a.pd.internal.arrays.ByteArrayValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks.BlockLists;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.blocks.ResourceBlock;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imageresources.Resource;
import com.belvovio.parser.internal.c.a.pd.internal.tags.IfdEntry;
import com.belvovio.parser.internal.c.a.pd.internal.system.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ItemCollection;

import java.util.Iterator;

/**
 * Contains methods to work with TIFF tags that represent a resource blocks.
 */
public final class TagUtils {
	/**
	 * Filters TIFF tags and returns tags that have specified type.
	 * 
	 * @param tags
	 *            TIFF tags.
	 * @param tagId
	 *            The type.
	 * @return Filtered TIFF tags.
	 */
	public static EntryList<IfdEntry> filterByType(ItemCollection<IfdEntry> tags, int tagId)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}
		
		EntryList<IfdEntry> filtered = new EntryList<IfdEntry>();
		Iterator iterator = tags.itemIterator();
		try
		{
			while (iterator.hasNext())
			{
				IfdEntry tag = (IfdEntry) iterator.next();
				if (tag.getTagId() == tagId)
				{
					filtered.addItem(tag);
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
		
		return filtered;
	}
	
	/**
	 * Gets the existing tag or creates a new.
	 * 
	 * @param tags
	 *            TIFF tags.
	 * @param tagId
	 *            The tag identifier.
	 * @return The tag.
	 */
	public static ByteArrayValue getOrAddTag(EntryList<IfdEntry> tags, int tagId)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}
		
		ByteArrayValue tag = findTag(ByteArrayValue.class, tags, tagId);
		if (tag != null)
		{
			return tag;
		}
		
		tag = new ByteArrayValue(tagId);
		tags.addItem(tag);
		return tag;
	}
	
	/**
	 * Extracts image resources from the tag.
	 * 
	 * @param tag
	 *            The tag.
	 * @return Collection of image resources.
	 */
	public static EntryList<Resource> extractImageBlocks(IfdEntry tag)
	{
		if (tag == null)
		{
			throw new ArgumentNullException("tag");
		}
		
		EntryList<Resource> blocks = new EntryList<Resource>();
		Iterator iterator = getBlocksFromValue(tag).entryIterator();
		try
		{
			while (iterator.hasNext())
			{
				ResourceBlock block = (ResourceBlock) iterator.next();
				if (ResourceBlocks.isImageBlockId(block.getId()))
				{
					blocks.addItem(BlockConverter.toResource(block));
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
		
		return blocks;
	}
	
	/**
	 * Sets the specified resource blocks to the tag.
	 * 
	 * @param tag
	 *            The tag.
	 * @param resources
	 *            The resources.
	 */
	public static void setResourceBlocks(IfdEntry tag, ItemCollection<Resource> resources)
	{
		if (tag == null)
		{
			throw new ArgumentNullException("tag");
		}
		
		if (resources == null)
		{
			throw new ArgumentNullException("resources");
		}
		
		EntryList<ResourceBlock> resourceBlocks = ResourceBlocks.filterNonImageBlocks(getBlocksFromValue(tag));
		resourceBlocks.appendItems(ResourceBlocks.toBlocks(resources));
		tag.setValue(BlockLists.serialize(resourceBlocks));
	}
	
	@SuppressWarnings("unchecked")
	public static <T extends IfdEntry> T findTag(Class<T> type, ItemCollection<IfdEntry> tags, int tagId)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}
		
		Iterator iterator = tags.itemIterator();
		try
		{
			while (iterator.hasNext())
			{
				IfdEntry tag = (IfdEntry) iterator.next();
				if (ImageHelper.isInstance(tag, type) && tag.getTagId() == tagId)
				{
					return (T) tag;
				}
			}
			return null;
		}
		finally
		{
			if (ImageHelper.canCast(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
	}
	
	private static EntryList<ResourceBlock> getBlocksFromValue(IfdEntry tag)
	{
		return tag.getValue() != null ? BlockLists.parse(ImageHelper.<byte[]>cast(tag.getValue(), byte[].class)) : new EntryList<ResourceBlock>();
	}
}
