/*
 * Holds an ordered list of BlockEntry items alongside a TagDictionary, and can produce a copy
 * whose dictionary is deep-cloned.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.cad;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.ListAdapter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.BlockEntry;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.tables.TagDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.util.DeepClonable;

import java.util.Collections;
import java.util.List;

public class TiffBlockList extends ListAdapter implements DeepClonable {
    /**
     * Field initializers run after super(...), so getList() already returns the EntryList built in
     * the constructor, and this field is that same list rather than a second one.
     */
    private final List<BlockEntry> blockEntries = (EntryList) getList();
    private TagDictionary dictionary = new TagDictionary();

    @Override
    public final Object deepClone() {
        TiffBlockList result = new TiffBlockList();
        // The copy gets the same BlockEntry objects in the same order, so entries are shared with
        // the original; only the dictionary is deep-cloned.
        BlockEntry[] blockEntries = this.blockEntries.toArray(new BlockEntry[0]);
        result.setBlocks(blockEntries);
        result.dictionary = (TagDictionary) this.dictionary.deepClone();
        return result;
    }

    /**
     * Appends to whatever is already stored instead of replacing it.
     */
    public final void setBlocks(BlockEntry[] blocks) {
        Collections.addAll(this.blockEntries, blocks);
    }

    public final TagDictionary getDictionary() {
        return dictionary;
    }

    public TiffBlockList() {
        super(new EntryList<BlockEntry>());
    }
}
