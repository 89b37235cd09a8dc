/*
 * Stores named values in a scope that falls back to an optional parent on lookup. hasVariable and
 * getVariable walk up the parent chain, while setVariable and clear touch only this scope's own
 * dictionary.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class VariableScope
{
    private final VariableScope parent;

    private final Dictionary<String, Object> variables;

    public VariableScope()
    {
        this(null);
    }

    public VariableScope(VariableScope parent)
    {
        this.parent = parent;
        variables = new Dictionary<String, Object>(EncodingHelper.getDefaultEncodingProvider());
    }

    public final void clear()
    {
        variables.clear();
    }

    public final boolean hasVariable(String key)
    {
        if (variables.containsKey(key))
            return true;

        return parent != null && parent.hasVariable(key);
    }

    public final Object getVariable(String key)
    {
        // For example, if the parent holds "x" = 1 and the child holds nothing,
        // child.getVariable("x") returns 1. After child.setVariable("x", 2), the child returns 2
        // and the parent still holds 1.
        if (!variables.containsKey(key))
            return parent != null ? parent.getVariable(key) : null;

        return variables.get_Item(key);
    }

    public final void setVariable(String key, Object value)
    {
        variables.set_Item(key, value);
    }
}
