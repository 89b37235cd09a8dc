/*
 * Looks up style values for tokens in a shared style table, scoped to an optional name fixed at
 * construction. Each lookup turns the token into an index with indexOfKey and then asks
 * resolveGlobal for that name and index. The four getters wrap the results for fixed tokens in
 * ComponentValue.
 */
package com.aspose.css.accessors.handlers;

import com.aspose.css.Context;
import com.aspose.css.Holder;
import com.aspose.accessors.Expression;
import com.aspose.accessors.JavaToken;
import com.aspose.css.accessors.internal.css.ComponentValue;
import com.aspose.css.handlers.StyleResolver;

public class ScopedResolver extends Expression {
    // Fields
    private Context context;
    
    
    private String name;
    
    
    private StyleResolver table;
    
    
    // Constructors
    /**
     * @param context {@link Context}.
     */
    public ScopedResolver(Context context) {
        // The name stays null here, so every unnamed lookup passes null as the scope to
        // resolveGlobal.
        this(context, null);
    }
    
    
    /**
     * @param context {@link Context}.
     * @param name {@link String}.
     */
    public ScopedResolver(Context context, String name) {
        this.context = context;
        this.name = name;
        // The cast throws ClassCastException if the context's resolver is not a StyleResolver, so
        // construction fails early rather than at the first lookup.
        this.table = (StyleResolver) context.getResolver();
    }
    
    
    // Properties
    /**
     * @return {@link ComponentValue}.
     */
    public ComponentValue getColumn() {
        // Each call resolves again and builds a new ComponentValue; nothing is cached.
        return new ComponentValue(resolve(JavaToken.column));
    }
    
    /**
     * @return {@link ComponentValue}.
     */
    public ComponentValue getRecto() {
        return new ComponentValue(resolve(JavaToken.recto));
    }
    
    /**
     * @return {@link ComponentValue}.
     */
    public ComponentValue getLetter() {
        return new ComponentValue(resolve(JavaToken.letter));
    }
    
    /**
     * @return {@link ComponentValue}.
     */
    public ComponentValue getLedger() {
        return new ComponentValue(resolve(JavaToken.ledger));
    }
    
    @Override
    public Holder resolve(JavaToken key) {
        int index = table.indexOfKey(key);
        return table.resolveGlobal(this.name, index);
    }
    
    @Override
    public Holder resolveNamed(JavaToken key, String name) {
        // The stored name is ignored here; only the caller's name selects the scope.
        int index = table.indexOfKey(key);
        return table.resolveGlobal(name, index);
    }

}
