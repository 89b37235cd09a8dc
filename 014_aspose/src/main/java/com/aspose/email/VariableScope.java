/*
 * Holds named values in a chain of scopes, where each scope can have a parent. Lookups check this
 * scope first and then go up through the parents. Writes and clear affect only this scope, so a
 * child's value hides a parent's value of the same name without changing it.
 */
package com.aspose.email;

class VariableScope {
    private final VariableScope parent;
    private final com.aspose.email.system.collections.generic.Dictionary<String, Object> variables;

    
    public VariableScope() {
        this(null);
    }

    
    public VariableScope(VariableScope parent) {
        this.parent = parent;
        this.variables = new com.aspose.email.system.collections.generic.Dictionary<String, Object>(TextEncodingUtils.getDefaultEncodingProvider());
    }

    
    public final void clear() {
        this.variables.clear();
    }

    
    public final boolean hasVariable(String name) {
        if (this.variables.containsKey(name))
            return true;
        // Looks up the whole parent chain, so it returns true even when only an ancestor defines
        // the name.
        return this.parent != null ? this.parent.hasVariable(name) : false;
    }

    
    /**
     * Returns null both for a name that is found nowhere and for a name stored with a null value.
     * hasVariable tells these two cases apart.
     */
    public final Object getVariable(String name) {
        if (!this.variables.containsKey(name))
            return this.parent != null ? this.parent.getVariable(name) : null;
        return this.variables.get_Item(name);
    }

    
    /**
     * Adds the name or overwrites it in this scope only, even when a parent already holds the
     * name.
     */
    public final void setVariable(String name, Object value) {
        this.variables.set_Item(name, value);
    }
}
