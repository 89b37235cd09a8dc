/*
 * Keeps named integer values per element scope, seeded from an enclosing or preceding scope. The
 * constructor finds that parent scope by scanning earlier siblings and then ancestors for a node
 * that is a Context2, and copies each of the parent's properties as a child linked to the
 * original. The insert methods add an amount to a property and the update methods set it, creating
 * the property if needed, with an optional scope word choosing which of its three values change.
 * getDelta reads those values back.
 */
package com.aspose.handlers;

import com.aspose.css.Context2;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class StyleScope implements RuleWriter
{
    
    private Dictionary<String, StyleProperty> styles;
    private ElementImpl sourceNode;
    private StyleScope parentScope;
    /**
     * Both markers are compared case-insensitively here and in StyleProperty.
     */
    public static final String BEFORE_MARKER = "before";
    public static final String AFTER_MARKER = "after";
    
    public StyleScope(ElementImpl element)
    {
        sourceNode = element;
        parentScope = findParentScope(element);
        loadStyles();
    }

    /**
     * Search order: the previous element sibling, then earlier siblings of any node type, then the
     * parent element if it is a Context2, else the same search repeated from the parent. Returns
     * null once no element parent is left.
     */
    private static StyleScope findParentScope(ElementImpl element)
    {
        // nodes reached from the element come first, then the parent element
        Node2 node = element.getPreviousElementSibling();
        while (node != null)
        {
            Context2 context = ValueConverter.cast(node, Context2.class);
            if (context != null)
                return (StyleScope)context.getScope();
            
            node = node.getPreviousSibling();
        }
        
        if( element.getParentElement() != null && (element.getParentElement().getNodeType() == 1) )
        {
            ElementImpl parent = ValueConverter.cast(element.getParentElement(), ElementImpl.class);
            
            Context2 context = ValueConverter.cast(parent, Context2.class);
            if (context != null)
                return (StyleScope)context.getScope();
            else
                return findParentScope(parent);
        }
        else
        {
            return null;
        }
    }
    
    private void loadStyles()
    {
        styles = new Dictionary<String, StyleProperty>();
        if (parentScope == null)
            return;
        // Each copy starts from the parent's current value and keeps a link to it, so addDelta on
        // the copy also raises every ancestor, while reset on the copy drops the link.
        for( StyleProperty style : parentScope.styles.getValues() )
            styles.addItem(style.getName(), style.copy());
    }

    @Override
    public int getDelta(String name, String scope)
    {
        // Names are normalised, matching the keys written by the insert and update methods.
        String key = StringHelper.normalize(name);

        // "before" returns the original value and "after" the base value; any other scope, or a
        // name not yet stored, gives 0.
        if (StringHelper.equalsIgnoreCase(BEFORE_MARKER, scope))
        {
            StyleProperty property = null;
            if (styles.containsKey(key))
            {
                property = styles.get_Item(key);
                return property.getOriginalValue();
            }
        }
        else if (StringHelper.equalsIgnoreCase(AFTER_MARKER, scope))
        {
            StyleProperty property = null;
            if (styles.containsKey(key))
            {
                property = styles.get_Item(key);
                return property.getBaseValue();
            }
        }

        return 0;
    }

    @Override
    public void removeRule(String name)
    {
        // Adds 1 with a null scope, so all three values move.
        insertDeclaration(name, 1, null);
    }

    @Override
    public void addDeclaration(String name, String scope)
    {
        insertDeclaration(name, 1, scope);
    }

    @Override
    public void insertRule(String name, int prevGroup)
    {
        insertDeclaration(name, prevGroup, null);
    }

    @Override
    public void insertDeclaration(String name, int prevGroup, String scope)
    {
        String key = StringHelper.normalize(name);
        // A new name starts with all three values equal to prevGroup, and an existing one is
        // raised by it: insertDeclaration("x", 2, null) twice gives 2 and then 4.
        if (styles.containsKey(key))
        {
            styles.get_Item(key).addDelta(prevGroup, scope);
        }
        else
        {
            styles.addItem(key, new StyleProperty(key, prevGroup));
        }
    }

    @Override
    public void removeDeclaration(String name)
    {
        // Sets the value to 0 with a null scope, so all three values are reset.
        updateDeclaration(name, 0, null);
    }

    @Override
    public void replaceDeclaration(String name, String scope)
    {
        updateDeclaration(name, 0, scope);
    }

    @Override
    public void updateRule(String name, int currentGroup)
    {
        updateDeclaration(name, currentGroup, null);
    }

    @Override
    public void updateDeclaration(String name, int currentGroup, String scope)
    {
        String key = StringHelper.normalize(name);
        if (styles.containsKey(key))
        {
            // With a scope other than before or after, reset only drops the parent link and leaves
            // the values unchanged.
            styles.get_Item(key).reset(currentGroup, scope);
        }
        else
        {
            styles.addItem(key, new StyleProperty(key, currentGroup));
        }
    }
}
