/*
 * Reads and rewrites path resources stored in a TIFF tag whose value is a byte array of serialized
 * image resource blocks, and finds tags by number and type. getPathResources parses that value,
 * keeps the path blocks and converts them. setPathResources parses the same value, keeps the
 * non-path blocks, appends blocks built from the new resources and writes the serialized list back
 * with setValue.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpath;

import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceBlock;
import com.belvovio.parser.internal.common.core.imaging.impl.imageresources.ImageResourceCodec;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes.ByteTag;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.lib.vendor.imaging.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.lib.vendor.imaging.runtime.collections.Generic.ItemList;

import java.util.Iterator;

public final class TiffPathTags {
    public static ItemList<TiffTag> tagsWithId(IEnumerable<TiffTag> tags, int tagId) {
        if (tags == null)
            throw new ArgumentNullException2("tags");

        ItemList<TiffTag> result = new ItemList<TiffTag>();
        Iterator<TiffTag> iterator = tags.iterator();
        try {
            while (iterator.hasNext()) {
                TiffTag tag = iterator.next();
                // Matches on tag number alone, so tags of any type with that number are collected
                // in input order; no match gives an empty list.
                if (tag.getTagNumber() == tagId)
                    result.addItem(tag);
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    public static ByteTag findOrAddTagType(ItemList<TiffTag> tags, int tagId) {
        if (tags == null)
            throw new ArgumentNullException2("tags");

        // Only a ByteTag counts as existing. If a tag of another type has this number, a second
        // tag with the same number is appended to the caller's list.
        ByteTag existingTag = findTag(ByteTag.class, tags, tagId);
        if (existingTag != null)
            return existingTag;

        ByteTag tag = new ByteTag(tagId);
        tags.addItem(tag);
        return tag;
    }

    public static ItemList<PathResource> getPathResources(TiffTag tag) {
        if (tag == null)
            throw new ArgumentNullException2("tag");

        ItemList<PathResource> result = new ItemList<PathResource>();
        Iterator<ImageResourceBlock> iterator = getBlocks(tag).getEnumerator();
        try {
            while (iterator.hasNext()) {
                ImageResourceBlock block = iterator.next();
                // Only ids 2000..2997 and 2999 pass. The path end block becomes a named resource,
                // and the others become resources with decoded paths.
                if (PathBlocks.isPathBlock(block.getId()))
                    result.addItem(PathResourceConverter.toPathResource(block));
            }
        } finally {
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return result;
    }

    public static void setPathResources(TiffTag tag, IEnumerable<PathResource> resources) {
        if (tag == null)
            throw new ArgumentNullException2("tag");
        if (resources == null)
            throw new ArgumentNullException2("resources");

        ItemList<ImageResourceBlock> allBlocks = getBlocks(tag);
        ItemList<ImageResourceBlock> otherBlocks = PathBlocks.filterNonPathBlocks(allBlocks);
        ItemList<ImageResourceBlock> pathBlocks = PathBlocks.toBlocks(resources);
        // Path blocks go after all kept blocks. For example, blocks [1000, 2000, 1036] with new
        // resources of types 2001 and 2999 become [1000, 1036, 2001, 2999]. An empty resource
        // collection removes every path block.
        otherBlocks.addCollection(pathBlocks);

        tag.setValue(ImageResourceCodec.serializeBlocks(otherBlocks));
    }

    public static <T extends TiffTag> T findTag(Class<T> clazz, IEnumerable<TiffTag> tags, int tagId)
    {
        if (tags == null)
            throw new ArgumentNullException2("tags");

        Iterator<TiffTag> iterator = tags.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TiffTag tag = iterator.next();
                // Returns the first tag, in iteration order, that is an instance of clazz and has
                // the number, and null when there is none. The unchecked cast follows the instance
                // test.
                if (TypeHelper.IsInstance(tag, clazz)
                    && (tag.getTagNumber() == tagId))
                    return (T)tag;
            }
        }
        finally
        {
            if (TypeHelper.IsInstance(iterator, Disposable.class))
            {
                ((Disposable)iterator).dispose();
            }
        }
        return null;
    }

    private static ItemList<ImageResourceBlock> getBlocks(TiffTag tag)
    {
        // A null value yields a new empty list, so reading finds no paths and writing stores only
        // the new path blocks.
        return tag.getValue() != null ? ImageResourceCodec.parseBlocks(TypeHelper.CastTo(tag.getValue(), byte[].class)) : new ItemList<ImageResourceBlock>();
    }
}
