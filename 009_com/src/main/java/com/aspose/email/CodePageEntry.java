/*
 * Holds one code page's settings: numeric id, label, display name, alias, culture mapping, an
 * optional parent entry and three codecs (decoder, encoder, fallback). All settings except id and
 * label are filled through package-private setters after construction. Lookups by id or name go
 * through the shared CodePageRegistry tables. The index table is built lazily, either from the
 * parent's own table or, when there is no distinct parent, from the registry context.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.api.engine.util.globalization.Culture;

class CodePageEntry { 

    private final int id;

    private String displayName;
    
    private final String label;

    private String alias;
    
    private Culture mapping;

    private CodePageEntry parent;

    private CharsetCodec decoder;

    private CharsetCodec encoder;
    
    private CharsetCodec fallback;
    
    private int[] indexCache;
    
    CodePageEntry(int id, String label)
    {
        this.id = id;
        this.label = label;
    }

    // Built once and cached; a distinct parent entry supplies the base table.
    final int[] computeIndexes(CodePageRegistry.Context context)
    {
        // Later calls ignore context, and a table already placed through setIndexes is returned as
        // is, without building.
        if (indexCache == null)
        {
            indexCache = CodePageRegistry.buildIndexes(this, (parent != null && parent != this) ? parent.computeIndexes(context) : context.indexes);
        }
        
        return indexCache;
    }	

    
    final void setIndexes(int[] value)
    {
        indexCache = value;
    }

    
    final void setMapping(Culture value)
    {
        mapping = value;
    }

    
    final void setAlias(String value)
    {
        alias = value;
    }

    
    final void setDecoder(CharsetCodec value)
    {
        decoder = value;
    }	

    
    final void setDisplayName(String value)
    {
        displayName = value;
    }

    
    final void setParent(CodePageEntry value)
    {
        parent = value;
    }
    
    final void setEncoder(CharsetCodec value)
    {
        encoder = value;
    }
    
    final void setFallback(CharsetCodec value)
    {
        fallback = value;
    }    
    
    /**
     * The caller passes a one-element array: slot 0 receives the entry, and the result tells
     * whether the id was found.
     */
    public static boolean tryGetById(int id, CodePageEntry[] codePageEntry)
    {
        return CodePageRegistry.INSTANCE.byId.tryGetValue(id, codePageEntry);
    }
    
    public static boolean tryGetByName(String name,CodePageEntry[] codePageEntry)
    {
        // A null name clears slot 0 and reports not found without consulting the registry.
        if (name == null)
        {
            codePageEntry[0] = null;
            return false;
        }
        
        return CodePageRegistry.INSTANCE.byName.tryGetValue(name,codePageEntry);
    }


public final int getId()
{
    return id;
}
 		
public final CharsetCodec getDecoder()
{
    return decoder;
}	
	
public final CodePageEntry getParent()
{
    return this.parent;
}

    public final CharsetCodec getEncoder() {
        return encoder;
    }

    public final CharsetCodec getFallback() {
        return fallback;
    }
}
