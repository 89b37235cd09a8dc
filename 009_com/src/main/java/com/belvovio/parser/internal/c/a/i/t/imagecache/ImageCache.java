/*
 * Collects the images a render needs as data URI strings, each stored once, and hands out
 * expressions that index into the script's images array. HtmlScriptBuilder emits the list in
 * insertion order, so each index matches the array position in the script.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecache;

import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericCollection;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.impl.toolkit.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.helper.ImageHelper;
import com.belvovio.parser.internal.c.a.i.t.image.ArrayElement;
import com.belvovio.parser.internal.c.a.i.t.image.Expression;

public class ImageCache {
    private final ItemList<String> images = new ItemList<String>();

    public final GenericCollection<String> getImageList() {
        return images;
    }

    public final Expression registerImage(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }

        // Registering the same bytes twice gives the same string, so both calls return index 0
        // when it is the first image.
        int index = indexOrAdd(ImageHelper.toDataUri(bytes));
        return new ArrayElement("images", index);
    }

    private int indexOrAdd(String item) {
        int val = this.images.indexOf(item);
        if (val != -1) {
            return val;
        }
        this.images.addItem(item);
        // After addItem the new entry is last, so size minus one is its index.
        return this.images.size() - 1;
    }
}
