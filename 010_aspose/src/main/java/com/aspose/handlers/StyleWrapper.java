/*
 * Presents a declaration list as a RuleInfo and passes the rule's text through to an
 * ElementResolver; it has no name.
 */
package com.aspose.handlers;

import com.aspose.css.DeclarationList;
import com.aspose.css.ElementResolver;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;

public class StyleWrapper implements RuleInfo
{
    private DeclarationList wrapped;
    private ElementResolver owner;

    /**
     * Only this constructor sets owner; getValue and setValue call methods on it, and getResolver
     * returns null when it was not set.
     */
    public StyleWrapper(DeclarationList declarations, ElementResolver owner)
    {
        this(declarations);
        this.owner = owner;
    }

    public StyleWrapper(DeclarationList declarations)
    {
        this.wrapped = declarations;
    }

    
    @Override
    public String getName()
    {
        // Always throws NotSupportedException2.
        throw new NotSupportedException2();
    }

    
    @Override
    public DeclarationList getDeclarations()
    {
        return wrapped;
    }

    
    @Override
    public String getValue()
    {
        return owner.getText();
    }

    
    @Override
    public void setValue(String value)
    {
        owner.setText(value);
    }

    public ElementResolver getResolver()
    {
        return owner;
    }
}
