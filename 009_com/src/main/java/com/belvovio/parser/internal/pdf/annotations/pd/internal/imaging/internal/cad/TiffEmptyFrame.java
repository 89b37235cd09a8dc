/*
 * Holds an ordered list of ImageTag items with a TagDictionary, and can produce a copy that shares
 * the tags but owns a deep-cloned dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.ImageTag;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.DeepClonable;

public class TiffEmptyFrame extends ListAdapter implements DeepClonable {
    /**
     * Bound after the superclass constructor has stored its EntryList, so this field and the
     * adapter's list are one object.
     */
    private final EntryList<ImageTag> tagItems = (EntryList) getList();
    private TagDictionary dictionary = new TagDictionary();

    public final TagDictionary getDictionary() {
        return this.dictionary;
    }

    @Override
    public final Object deepClone() {
        TiffEmptyFrame result = new TiffEmptyFrame();
        // Tag objects are copied by reference, so the original and the clone hold the same
        // ImageTag instances in the same order.
        ImageTag[] tagItems = this.tagItems.toArray(new ImageTag[0]);
        result.setItems(tagItems);
        result.dictionary = (TagDictionary) this.dictionary.deepClone();
        return result;
    }

    /**
     * Adds the items after any existing tags; nothing is removed first.
     */
    public final void setItems(ImageTag[] items) {
        this.tagItems.addRange(ArrayUtils.asList(items));
    }

    public TiffEmptyFrame() {
        super(new EntryList<ImageTag>());
    }
}
