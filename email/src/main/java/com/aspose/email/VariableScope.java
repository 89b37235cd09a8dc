/*
 * Chain of variable tables with case-insensitive names. isDefined and lookup walk from this scope
 * through its parents and stop at the first scope holding the name, so inner definitions hide
 * outer ones. define and clear change only this scope.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class VariableScope
{
    public VariableScope()
    {
        this(null);
    }

    public VariableScope(VariableScope parent)
    {
        this.parent = parent;
        // The ignore-case comparer makes names that differ only in case refer to the same
        // variable.
        this.variables = new Dictionary(com.aspose.email.internal.b.StringComparer.ignoreCase());
    }

    
    public final void clear()
    {
        this.variables.clear();
    }

    public final boolean isDefined(String name)
    {
        // Stops at the first scope that has the name and returns false only after the outermost
        // scope, whose parent is null, also lacks it.
        for (VariableScope scope = this; !scope.variables.containsKey(name); scope = scope.parent)
        {
            if (scope.parent == null)
                return false;
        }
        
        return true;
    }

    /**
     * Returns null both for a missing name and for a name defined with a null value; use isDefined
     * to tell them apart.
     */
    public final Object lookup(String name) {
    	VariableScope outerVariableScope;
    	
        for (outerVariableScope = this; !outerVariableScope.variables.containsKey(name);outerVariableScope = outerVariableScope.parent)
        {
            if (outerVariableScope.parent == null)
                return null;
        }

        return outerVariableScope.variables.get_Item(name);
    }

    public final void define(String name, Object value)
    {
        // Adds or replaces the name in this scope only, so a parent's entry with the same name is
        // hidden, not changed.
        variables.set_Item(name, value);
    }

    private final VariableScope parent;
    private final Dictionary variables;
}
