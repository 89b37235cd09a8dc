/*
 * Holds an ordered list of BlockTag items with a TagDictionary, and can produce a copy that shares
 * the tags but owns a deep-cloned dictionary.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.BlockTag;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.DeepClonable;

public class TiffFrameBase extends ListAdapter implements DeepClonable {
    /**
     * Set after the superclass constructor stored its list, so this field and the adapter's list
     * are the same EntryList.
     */
    private final EntryList<BlockTag> blockTags = (EntryList) getList();
    private TagDictionary dictionary = new TagDictionary();

    public final TagDictionary getDictionary() {
        return this.dictionary;
    }

    @Override
    public final Object deepClone() {
        TiffFrameBase result = new TiffFrameBase();
        // The clone receives the same BlockTag objects in the same order, so the original and the
        // copy share the tags themselves.
        BlockTag[] blockTags = this.blockTags.toArray(new BlockTag[0]);
        result.setBlocks(blockTags);
        result.dictionary = (TagDictionary) this.dictionary.deepClone();
        return result;
    }

    /**
     * Adds the given tags after any existing ones; nothing is cleared first.
     */
    public final void setBlocks(BlockTag[] blocks) {
        this.blockTags.addRange(ArrayUtils.asList(blocks));
    }

    public TiffFrameBase() {
        super(new EntryList<BlockTag>());
    }
}
