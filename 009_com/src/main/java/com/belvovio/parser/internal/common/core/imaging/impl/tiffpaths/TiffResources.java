/*
 * Reads and replaces path resources kept in the TIFF tags with id 34377 of the held options.
 * readResources gathers resources from every matching tag in tag order. writeResources copies the
 * tag array into a list, finds or adds a 34377 tag, stores the resources in it and writes the
 * whole list back to the options.
 */
package com.belvovio.parser.internal.common.core.imaging.impl.tiffpaths;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.pathresources.PathResource;
import com.belvovio.parser.internal.common.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.tiffpath.TiffPathTags;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.common.core.imaging.system.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.common.core.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

import java.util.Iterator;

public class TiffResources {
    private final TiffOptions options;

    public TiffResources(TiffOptions options) {
        if (options == null)
            throw new ArgumentNullException2("options");

        this.options = options;
    }

    public final ItemList<PathResource> readResources() {
        final ItemList<PathResource> resources = new ItemList<PathResource>();
        final Iterator<TiffTag> iterator = getResourceEnumerator().getIterator();
        try {
            while (iterator.hasNext()) {
                TiffTag tag = iterator.next();
                // Resources from several matching tags are appended one after another into a
                // single list.
                resources.addCollection(TiffPathTags.getPathResources(tag));
            }
        } finally {
            // Only iterators that implement Disposable are disposed.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return resources;
    }

    public final void writeResources(ItemList<PathResource> resources) {
        if (resources == null) {
            throw new ArgumentNullException2("resources");
        }
        // The tags are copied into an ItemList so that findOrAddTagType has a list it can add to.
        ItemList<TiffTag> tags = new ItemList<TiffTag>(
                NetArray.asGenericList(options.getTags()));
        TiffPathTags.setPathResources(TiffPathTags.findOrAddTagType(tags, 34377), resources);
        // Writing the array back is what lets a tag added by findOrAddTagType reach the options.
        options.setTags(tags.toArray(new TiffTag[0]));
    }

    private IEnumerable<TiffTag> getResourceEnumerator() {
        // Only tags with id 34377 are enumerated, in the order getTags returns them.
        return TiffPathTags.tagsWithId(NetArray.asGenericList(this.options.getTags()), 34377);
    }
}
