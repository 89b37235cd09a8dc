/*
 * Turns path resources into image resource blocks, and removes path blocks from a block list,
 * sorting blocks by their id. Both list methods keep input order and build a new list without
 * changing their input. Each disposes its iterator in a finally block when it is Disposable, so
 * disposal still happens if a conversion throws.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpath;

import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.lib.vendor.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.lib.vendor.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public final class PathBlocks {

    // Path blocks occupy ids 2000..2997; 2999 is the path end (named) block.
    public static boolean isPathBlock(short id) {
        // In decimal, 0x07d0 is 2000, 0x0bb5 is 2997 and 0x0bb7 is 2999, so id 2998 returns false
        // and every negative short falls below the range.
        return (id >= 0x07d0 && id <= 0x0bb5) || id == 0x0bb7;
    }

    public static boolean isPathEnd(short id) {
        return id == 0x0bb7;
    }

    public static ItemList<ImageResourceBlock> toBlocks(IEnumerable<PathResource> pathResources)
    {
        if (pathResources == null)
            throw new ArgumentNullException2("resources");

        ItemList<ImageResourceBlock> result = new ItemList<ImageResourceBlock>();
        Iterator<PathResource> iterator = pathResources.iterator();
        try
        {
            while (iterator.hasNext())
            {
                PathResource resource = iterator.next();
                // Each resource becomes exactly one block, so the result is as long as the input.
                // A null resource makes the converter throw ArgumentNullException2.
                result.addItem(PathResourceConverter.toBlock(resource));
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return result;
    }

    public static ItemList<ImageResourceBlock> filterNonPathBlocks(IEnumerable<ImageResourceBlock> blocks)
    {
        if (blocks == null)
            throw new ArgumentNullException2("blocks");

        ItemList<ImageResourceBlock> result = new ItemList<ImageResourceBlock>();
        Iterator<ImageResourceBlock> iterator = blocks.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ImageResourceBlock block = iterator.next();
                // The path end id 2999 counts as a path block, so it is dropped as well; for ids
                // [1000, 2000, 2999] only 1000 is kept.
                if (!isPathBlock(block.getId()))
                {
                    result.addItem(block);
                }
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return result;
    }
}
