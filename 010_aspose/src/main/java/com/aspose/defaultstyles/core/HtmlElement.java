package com.aspose.defaultstyles.core;

import com.aspose.defaultstyles.core.ComputedStyle;
import com.aspose.css.Context;
import com.aspose.css.Context2;
import com.aspose.css.KeywordTable;
import com.aspose.css.RuleSet;
import com.aspose.css.html.HtmlDocument;
import com.aspose.css.html.ImportPackage;
import com.aspose.handlers.StyleSheetModel;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.QualifiedName2;
import com.aspose.p7cce53cf.pf4dd765c.dom.SelectorNode;
import com.aspose.p7cce53cf.pf4dd765c.dom.Text;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.TextBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Provides the HTML element implementation.
 */
public class HtmlElement extends com.aspose.html.css.convert.impl.Element implements Context2
{
    public String tagName = null;

    /**
     * Selects the pair of visitor callbacks used by accept.
     */
    private boolean xmlMode;

    /**
     * Creates a new HTML element in strict mode.
     */
    protected HtmlElement(QualifiedName2 name, DocumentImpl parent)
    {
        // Delegates with strictMode true, so elements built this way always use the strict
        // begin/end callbacks.
        this(name, parent, true);
        xmlMode = true;
    }

    /**
     * Creates a new HTML element.
     */
    protected HtmlElement(QualifiedName2 name, DocumentImpl parent, boolean strictMode)
    {
        super(name, parent);
        // Read only by accept, where it chooses between the strict and the plain pair of visitor
        // callbacks.
        xmlMode = strictMode;
    }

    /**
     * Accepts the specified HTML visitor.
     * 
     * @param visitor
     *            The HTML visitor to be accepted.
     */
    public void accept(HtmlVisitor visitor)
    {
       // Without an owning document nothing is reported, not even the begin and end callbacks.
       if (getDocument() == null)
       {
           return;
       }
       // In INTERFACE mode the element and its whole subtree are skipped.
       if (getDocument().getOptions().getMode() == ImportPackage.INTERFACE)
       {
           return;
       }

        // The same flag selects both the begin and the end callback, so each begin is paired with
        // the matching end.
        if (xmlMode)
        {
            visitor.beginStrictElement(this);
        }
        else
        {
            visitor.beginElement(this);
        }

        // In THIS mode the element's own begin and end are still reported, but its children are
        // not visited.
        if (getDocument().getOptions().getMode() != ImportPackage.THIS)
        {
            acceptChildren(visitor);
        }

        if (xmlMode)
        {
            visitor.endStrictElement(this);
        }
        else
        {
            visitor.endElement(this);
        }
    }

    /**
     * Iterates through the children of the element and performs accept on each child.
     * 
     * @param visitor
     *        The HTML visitor.
     */
    public void acceptChildren(HtmlVisitor visitor)
    {
        // Child nodes are visited in document order; a node that is neither an HtmlElement nor
        // Text is skipped without a callback.
        for (Node2 node = getFirstChild(); node != null; node = node.getNextSibling())
        {
            HtmlElement element = ValueConverter.cast(node, HtmlElement.class);

            // Handle element or child nodes
            if (element != null)
            {
                // Dispatch goes through the child's own accept, so an overriding subclass decides
                // its callbacks and whether its children are visited.
                element.accept(visitor);
            }
            else
            {
                Text text = ValueConverter.cast(node, Text.class);

                if (text != null)
                {
                    visitor.visitText(text);
                }
            }
        }
    }

    /**
     * Gets the owner document.
     */
    public HtmlDocument getDocument()
    {
        // Resolved on every call and not cached, so accept repeats this lookup several times.
        return HtmlDocument.fromNode(this);
    }

    private BoxStyle styleScope;

    /**
     * Gets the style scope.
     */
    public BoxStyle getStyleScope()
    {
        return styleScope;
    }

    /**
     * Sets the style scope.
     */
    public void setStyleScope(BoxStyle value)
    {
        styleScope = value;
    }

    /**
     * Gets the parent element.
     */
    public HtmlElement getParent()
    {
        // Null when there is no parent node or the parent is not an HtmlElement.
        return ValueConverter.cast(getParentNode(), HtmlElement.class);
    }

    /**
     * Finds the nearest ancestor element of the specified type.
     */
    public <T extends HtmlElement> T findAncestor(Class<T> type)
    {
        // Starts at the parent, so this element is never returned. The walk ends at the first
        // ancestor that is not an HtmlElement.
        for (HtmlElement node = getParent(); node != null; node = node.getParent())
        {
            HtmlElement specific = ValueConverter.cast(node, type);

            if (specific != null)
            {
                return (T) specific;
            }
        }
        return null;
    }

    /**
     * Finds the first element of the specified type, starting at the first element child.
     */
    public <T extends HtmlElement> T findNode(Class<T> type)
    {
        // Only direct element children are checked, not deeper descendants; the first match in
        // document order wins.
        for (ElementImpl node = getFirstElementChild(); node != null; node = node.getNextElementSibling())
        {
            HtmlElement specific = ValueConverter.cast(node, type);

            if (specific != null)
            {
                return (T) specific;
            }
        }
        return null;
    }

    /**
     * Returns a string representation of the HTML node.
     */
    public String toMarkup()
    {
        TextBuilder result = new TextBuilder();

        // For a "p" element with attributes id=a and class=b the result is <p id='a'
        // class='b'>inner</p>. Values are placed in single quotes.
        result.appendFormat("<{0}", qualifiedName.getName());

        // The leading space is written only when attributes exist, so an element without
        // attributes starts as "<p>".
        if (getAttributes().getCount() != 0)
        {
            result.append(" ");

            for (int i = 0; i < getAttributes().getCount(); i++)
            {
                SelectorNode attr = getAttributes().get(i);

                String attrValue = attr.getValue();
                if (attrValue != null)
                {
                    attrValue = StringHelper.replace(attrValue, "'", "&#39;");
                }

                result.appendFormat("{0}='{1}'", attr.getSourceName(), attrValue);

                // Puts a separator between attributes, but none after the last one.
                if (i != getAttributes().getCount() - 1)
                {
                    result.append(" ");
                }
            }
        }

        // A closing tag is always written, even when the element has no children.
        result.append(">").append(getInnerMarkup()).appendFormat("</{0}>", qualifiedName.getName());
        return result.toString();
    }

    /**
     * Gets the inner markup of this element.
     */
    public String getInnerMarkup()
    {
        TextBuilder result = new TextBuilder();

        for (Node2 node = getFirstChild(); node != null; node = node.getNextSibling())
        {
            // node type 1 is an element, node type 3 is text
            if (node.getNodeType() == 1)
            {
                result.append(((HtmlElement)node).toMarkup());
            }
            else if (node.getNodeType() == 3)
            {
                result.append(node.getTextContent());
            }
        }

        return result.toString();
    }

    /**
     * Returns the zero-based position of this node, for example 1 for [a, this, b], or -1 when it
     * is absent. The first null entry ends the search with -1, even if this node comes after it.
     */
    protected int indexOf(IGenericEnumerable<Node2> nodes)
    {
        IGenericEnumerator enumerator = nodes.iterator();
        int i = -1;

        while (enumerator.hasNext())
        {
            Object node = enumerator.next();

            if (node == null)
            {
                return -1;
            }

            i++;
            if (((Node2)node).equals(this))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sets the flag attribute.
     * 
     * @param name
     *            The name of the attribute.
     * @param value
     *            The optional value.
     */
    protected void setFlagAttribute(String name, boolean value)
    {
        // Adds only when absent and removes only when present, so repeating a call with the same
        // value changes nothing.
        if (value && !getAttributes().contains(name))
        {
            getAttributes().add(getOwnerDocument().createAttribute(name));
        }
        else if (!value && getAttributes().contains(name))
        {
            getAttributes().remove(name);
        }
    }

    private StyleSheetModel cssContext;

    /**
     * Returns the CSS context.
     */
    public StyleSheetModel getCssContext()
    {
        // Fetched once and cached. The owner document must implement Context, or the cast fails.
        if (cssContext == null)
        {
            cssContext = ((Context)getOwnerDocument()).getStyleSheetModel();
        }

        return cssContext;
    }

    private RuleSet style;

    /**
     * The CSS styles that are placed inside the style attribute of the element.
     */
    @Override
    public RuleSet getInlineStyle()
    {
        // Parsed once and cached, so later changes to the style attribute are not reflected in the
        // returned rule set.
        if (style == null)
        {
            if (!hasAttribute(HtmlAttributes.STYLE))
            {
                // With no style attribute the rule set is still resolved, from an empty string, so
                // callers never get null from this branch.
                style = getCssContext().resolveRuleSet(StringHelper.EMPTY, this);
            }
            else
            {
                String source = getAttribute(HtmlAttributes.STYLE);

                // A present attribute with a null value is treated the same as an empty one.
                if (source == null)
                {
                    source = StringHelper.EMPTY;
                }

                // If the content of the string contains encoded quotes, we need to decode them
                if (StringHelper.indexOf(source, '&') != -1)
                {
                    source = StringHelper.replace(source, "&quot;", "\"");
                }

                style = getCssContext().resolveRuleSet(source, this);
            }
        }

        return style;
    }

    private ComputedStyle computedStyle;
    private RuleSet ruleStyle;

    /**
     * Maps a style key to its style. Null and empty names share the key "DEFAULT_STYLE"; other
     * names are stored in normalized form.
     */
    private Hashtable properties = new Hashtable();
    private String defaultStyleName = "DEFAULT_STYLE";

    /**
     * Gets the style stored under the specified name, or under the default name when the name is empty.
     * 
     * @return The stored style, or null if there is none.
     */
    @Override
    public com.aspose.css.handlers.values.PageRuleBlock getStyle(String name)
    {
        String key;
        if (StringHelper.isNullOrEmpty(name))
        {
            key = defaultStyleName;
        }
        else
        {
            key = StringHelper.normalize(name);
        }
        // Null when no entry exists, and also when null was stored under the key.
        if (properties.containsKey(key))
        {
            return (com.aspose.css.handlers.values.PageRuleBlock)properties.get_Item(key);
        }

        return null;
    }

    /**
     * Stores the style under the specified name, or under the default name when the name is empty.
     * 
     * @param value
     *        The style to store.
     */
    @Override
    public void setStyle(String name, com.aspose.css.handlers.values.PageRuleBlock value)
    {
        String key;
        if (StringHelper.isNullOrEmpty(name))
        {
            key = defaultStyleName;
        }
        else
        {
            key = StringHelper.normalize(name);
        }
        // An existing entry is overwritten, so each key holds at most one style.
        if (properties.containsKey(key))
        {
            properties.set_Item(key, value);
        }
        else
        {
            properties.addItem(key, value);
        }
    }

    /**
     * Returns the base style.
     */
    @Override
    public RuleSet getBaseStyle()
    {
        // Created once per element and cached. getAdapter wraps this same instance.
        if (ruleStyle == null)
        {
            ruleStyle = getCssContext().createRuleSet(this);
        }

        return ruleStyle;
    }

    /**
     * The computed CSS styles for this element.
     */
    @Override
    public ComputedStyle getComputedStyle()
    {
        // Created on first request and then reused for the lifetime of the element.
        if (computedStyle == null)
        {
            computedStyle = getCssContext().createRuleBase(this);
        }

        return computedStyle;
    }

    private com.aspose.css.StyleAdapter adapter;

    /**
     * Gets the style adapter.
     */
    public KeywordTable getAdapter()
    {
        // Built over getBaseStyle, so the adapter and the base style share one rule set.
        if (adapter == null)
        {
            adapter = new com.aspose.css.StyleAdapter(getBaseStyle());
        }

        return adapter;
    }
}
