/*
 * Stores named values in a chain of scopes. define writes only to this scope, while isDefined and
 * lookup search this scope first and then each parent in turn, so an inner definition hides an
 * outer one of the same name.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ScopedVariables
{
    private final ScopedVariables parent;
    private final Dictionary<String, Object> values;

    public ScopedVariables()
    {
        this(null);
    }

    public ScopedVariables(ScopedVariables parent)
    {
        this.parent = parent;
        // Names are compared with the comparer from StringComparer.ignoreCase().
        this.values = new Dictionary<String, Object>(com.aspose.email.internal.b.StringComparer.ignoreCase());
    }

    public final void clear()
    {
        // Empties only this scope; names defined in parent scopes stay visible.
        values.clear();
    }

    public final boolean isDefined(String name)
    {
        if (values.containsKey(name))
        {
            return true;
        }
        else if (parent != null)
        {
            return parent.isDefined(name);
        }
        else
        {
            return false;
        }
    }

    public final Object lookup(String name)
    {
        if (!values.containsKey(name))
        {
            if (parent != null)
            {
                return parent.lookup(name);
            }
            else
            {
                // A name defined with a null value also gives null, so use isDefined to tell the
                // two apart.
                return null;
            }
        }
        else
        {
            return values.get_Item(name);
        }
    }

    public final void define(String name, Object value)
    {
        // Overwrites an existing entry of the same name in this scope.
        values.set_Item(name, value);
    }
}
