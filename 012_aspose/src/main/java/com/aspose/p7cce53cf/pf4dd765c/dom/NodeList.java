/*
 * Exposes the nodes under a root that pass a filter as an indexed and enumerable list, without
 * storing them. Each constructor records the root and builds a NodeFilter or PairFilter from
 * names, name pairs or namespace paths, together with the document's interned "*" string. item,
 * getLength and iterator each ask the root's document for a new iterator over that root and
 * filter. Because nothing is cached, every call walks the matching nodes again.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.p7cce53cf.p6a2feef8.htmltree.NodeIterator;
import com.aspose.engine.markup.dom.traversal.filters.NodeFilter;
import com.aspose.engine.markup.dom.traversal.filters.PairFilter;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.runtime.system.Renderer;
import com.aspose.slides.runtime.system.StringUtil;

///<summary>
///Represents a live node list collection.
///</summary>
public class NodeList extends AbstractNodeList implements Renderer
{
    /**
     * Null only for the root-only constructor; it is passed to createIterator as is.
     */
    private NodeFilter filter;
    private BaseNode root;

    public NodeList(BaseNode contextNode)
    {
        root = contextNode;
        filter = null;
    }

    /**
     * The qualified name is interned with StringUtil while the "*" string comes from the
     * document's own pool; the constructors taking a local name pass names through without
     * interning.
     */
    public NodeList(BaseNode contextNode, String qualifiedName)
    {
        root = contextNode;
        filter = new NodeFilter(StringUtil.intern(qualifiedName), contextNode.getDocument().getStringPool().intern("*"));
    }

    public NodeList(BaseNode contextNode, String qualifiedName, IGenericEnumerable<KeyValuePair<String, String>> filters,
        int matchHits)
    {
        root = contextNode;
        filter = new PairFilter(
            StringUtil.intern(qualifiedName), filters, matchHits, contextNode.getDocument().getStringPool().intern("*"));
    }

    public NodeList(BaseNode contextNode, IGenericEnumerable<String> namespacePath)
    {
        root = contextNode;
        filter = new NodeFilter(namespacePath, contextNode.getDocument().getStringPool().intern("*"));
    }

    public NodeList(BaseNode contextNode, IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> qualifiedNames, int matchHits)
    {
        root = contextNode;
        filter = new PairFilter(qualifiedNames, matchHits, contextNode.getDocument().getStringPool().intern("*"));
    }

    ///<summary>
    ///Creates a new filtered node list.
    ///</summary>
    ///<param name="qualifiedName">The qualified node name filter.</param>
    ///<param name="localName">The local name filter.</param>
    public NodeList(BaseNode rootNode, String qualifiedName, String localName)
    {
        root = rootNode;
        filter = new NodeFilter(
            qualifiedName, localName, rootNode.getDocument().getStringPool().intern("*"));
    }

    public NodeList(BaseNode rootNode, String qualifiedName, String localName, IGenericEnumerable<KeyValuePair<String, String>> filters,
        int matchHits)
    {
        root = rootNode;
        filter = new PairFilter(
            qualifiedName, localName, filters, matchHits, rootNode.getDocument().getStringPool().intern("*"));
    }

    public NodeList(BaseNode contextNode, IGenericEnumerable<KeyValuePair<String, String>> namespacePath, boolean rebuildCache)
    {
        root = contextNode;
        filter = new NodeFilter(
            namespacePath, contextNode.getDocument().getStringPool().intern("*"), true);
    }

    public NodeList(BaseNode contextNode, IGenericDictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> scopedPairs,
        int matchHits, boolean rebuildCache)
    {
        root = contextNode;
        filter = new PairFilter(
            scopedPairs, matchHits, contextNode.getDocument().getStringPool().intern("*"), true);
    }

    ///<inheritdoc />
    @Override
    public BaseNode item(int index)
    {
        // Negative indexes return null; the bound check itself costs a full walk through getLength
        // before the walk that finds the element.
        if (index < 0 || index > getLength())
        {
            return null;
        }

        // The loop counts index down once per element, so index 2 returns the third node the
        // iterator yields.
        NodeIterator iterator = root.getDocument().createIterator(root, 1, filter, false);
        try
        {
            for (;;)
            {
                BaseNode element = iterator.next();
                if (index == 0)
                {
                    return element;
                }

                --index;
            }

        }
        finally
        {
            // The iterator is disposed on every exit, including the return from inside the loop.
            if (iterator != null)
            {
                iterator.dispose();
            }
        }

    }

    ///<inheritdoc />
    @Override
    public int getLength()
    {
        int count = 0;
        NodeIterator iterator = root.getDocument().createIterator(root, 1, filter, false);
        try
        {
            // Counts by draining a fresh iterator until it returns null, so the cost grows with
            // the number of matching nodes.
            while (iterator.next() != null)
            {
                ++count;
            }

            return count;
        }
        finally
        {
            if (iterator != null)
            {
                iterator.dispose();
            }
        }

    }

    ///<inheritdoc />
    @Override
    public IGenericEnumerator<BaseNode> iterator()
    {
        NodeIterator iterator = root.getDocument().createIterator(root, 1, filter, false);
        // The iterator is handed to the enumerator and is not disposed here.
        return new NodeEnumerator(iterator);
    }

    @Override
    public void dispose()
    {
        // After dispose root is null, so item, getLength and iterator throw NullPointerException
        // if called again.
        root = null;
        filter = null;
    }
}
