/*
 * Stores decoded symbols as a chain of dictionaries. Global indices below baseIndex belong to the
 * parent chain, and indices from baseIndex upwards belong to this dictionary's own list. baseIndex
 * is fixed to the parent's size when the parent is attached, so symbols the parent gains later are
 * not reflected. decode and decodeWithParent clear the dictionary and run a GenericRegionDecoder
 * over the reader, passing this object in, and the decoder may attach the supplied parent while
 * reading.
 */
package com.belvovio.parser.internal.codec.arithmetic;

import com.belvovio.parser.internal.core.common.imaging.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.imaging.toolkit.Exceptions.SystemException2;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Symbol dictionary
 */
public class SymbolDictionary extends DictionaryItem
{
    private final ItemList<DictionaryItem> symbols = new ItemList<DictionaryItem>();

    private String name;

    private SymbolDictionary parent;

    private int baseIndex;

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        if (!StringHelper.equalsSafe(this.name, name))
            this.name = name;
    }

    public SymbolDictionary getParent()
    {
        return this.parent;
    }

    public void setParent(SymbolDictionary symbolDictionary)
    {
        // Setting the same parent again does nothing, which avoids the exceptions
        // setParentInternal raises once symbols or a parent exist.
        if (this.parent != symbolDictionary)
            this.setParentInternal(symbolDictionary, false);
    }

    public int getBaseIndex()
    {
        return this.baseIndex;
    }

    public int getSize()
    {
        // A parent of size 5 with 3 own symbols gives 8, and the own symbols hold global indices
        // 5..7.
        return this.baseIndex + this.symbols.size();
    }

    public void decode(BinaryReader binaryReader)
    {
        this.decodeWithParent(binaryReader, null);
    }

    public void decodeWithParent(BinaryReader binaryReader, SymbolDictionary parent)
    {
        // Clearing first is required, because the decoder may call setParent, which throws while
        // symbols or a parent remain.
        this.clear();
        GenericRegionDecoder genericDecoder = new GenericRegionDecoder();
        // The given parent is only a fallback; the decoder attaches it when the stream reports
        // inherited symbols.
        genericDecoder.initialize(binaryReader, parent);
        genericDecoder.decodeDictionary(this);
    }

    public void clear()
    {
        this.setParent(null);
        this.symbols.clear();
    }

    public void setParentInternal(SymbolDictionary symbolDictionary, boolean flag)
    {
        // Detaching also resets baseIndex to 0, so afterwards all indices refer to the own list.
        if (symbolDictionary == null)
        {
            this.parent = null;
            this.baseIndex = 0;
        }
        else
        {
            // With flag false, a parent can be attached only to an empty dictionary that has no
            // parent yet; true skips both checks.
            if (!flag)
            {
                if (this.symbols.size() > 0) throw new SystemException2("Image cannot set");
                if (this.parent != null) throw new SystemException2("Image cannot change");
            }

            this.parent = symbolDictionary;
            // Snapshot of the parent's current size; later growth of the parent does not shift
            // this dictionary's indices.
            this.baseIndex = symbolDictionary.getSize();
        }
    }

    int addSymbol(DictionarySymbol symbol)
    {
        // A symbol may reference only an index that already exists, never its own new index or a
        // later one.
        if (symbol.getReferenceIndex() >= this.getSize()) throw new ArgumentException2("Image bad parent shape");
        // Returns the new global index: with baseIndex 4 and three own symbols already present,
        // the next symbol gets 7.
        int index = this.baseIndex + this.symbols.size();
        this.symbols.addItem(symbol);
        return index;
    }

    public DictionarySymbol getSymbol(int index)
    {
        DictionarySymbol symbol;
        // Indices from baseIndex upwards are local; lower ones are resolved recursively through
        // the parent chain, and a low index with no parent throws.
        if (index >= this.baseIndex)
        {
            symbol = (DictionarySymbol)this.symbols.get_Item(index - this.baseIndex);
        }
        else if (this.parent == null)
            throw new SystemException2("Image bad number");
        else
            symbol = this.parent.getSymbol(index);

        return symbol;
    }
}
