/*
 * Holds the prefix, name and value shared by attribute, class and id selectors, and supplies the
 * default rendering that subclasses override to change the operator or syntax. The three fields
 * are set once in the constructor and have no setters.
 */
package com.belvovio.parser.internal.css.selector;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public abstract class AttributeSelectorBase extends SelectorBase implements AttributeSelector
{
    private String prefix;
    private String name;
    private String value;

    protected AttributeSelectorBase(String prefix, String name, String value)
    {
        this.prefix = prefix;
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public final String getValue()
    {
        return value;
    }

    @Override
    public String toPseudoText()
    {
        // A null value marks a presence test, so name title renders [title], while title with x
        // renders [title="x"]; the prefix is never written.
        if (this.value == null)
        {
            return StringHelper.concatObjects(
                    '[',
                    this.name,
                    ']');
        }
        else
        {
            return StringHelper.concatObjects(
                    '[',
                    this.name,
                    "=\"",
                    this.value,
                    "\"]");
        }
    }
}
