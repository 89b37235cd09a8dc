package com.aspose.markup.dom;

import com.aspose.slides.Collections.Hashtable;

/**
 * Holds per-run data: a registry table, the parser context, a state object and a dirty flag. The
 * registry and state are created with the instance and never replaced.
 */
public class ProcessingContext {
    // registry
    private Hashtable registry = new Hashtable();
    protected ParserContext context;
    // the state of the processing 
    protected ProcessingState state = new ProcessingState();
   // whether the context is dirty 
    private boolean dirty = false;

   // <summary>Gets the registry.</summary> 
   
    public Hashtable getRegistry() {
        // Returns the table itself, not a copy, so entries added by any caller are seen through
        // this context.
        return this.registry;
    }
    
    
    // <summary>Gets the context of the processing.</summary> 
    public ParserContext getContext() {
        return this.context;
    }


    /**
     * Stores the value as given; null is kept and later returned.
     */
    public void setContext(ParserContext value) {
         this.context = value;
    }
    
    
    // <summary>Gets the state of the processing.</summary> 
    public ProcessingState getState() {
        return this.state;
    }
    
    
    // <summary>
    // Sets whether the processing context is 'dirty'.
    // </summary> 
    public void setDirty(boolean value) {
        this.dirty = value;
    }


    public boolean getDirty() {
        return this.dirty;
    }
}
