/*
 * Live, filtered node list over a parent node: nothing is cached, and item, getLength and iterator
 * each ask the owner document for a new navigator over parent using the stored filter, so every
 * result reflects the tree at call time. The constructors differ only in which selector they
 * build, a BaseSelector for names or a DictionarySelector for names plus pattern dictionaries and
 * a match mode, each given the "*" string interned through the owner's name table. dispose clears
 * the parent and filter, after which every other call fails with a NullPointerException on parent.
 */
package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.defaultstyles.markup.dom.traversal.MutableNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.impl.BaseSelector;
import com.aspose.defaultstyles.markup.dom.traversal.impl.DictionarySelector;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.runtime.system.Disposable;
import com.aspose.slides.runtime.system.StringUtils;

public class NodeList2 extends NodeList3 implements Disposable
{
    private Node2 parent;
    /**
     * Null only when the list is built by the parent-only constructor; the navigator then receives
     * a null filter.
     */
    private BaseSelector filter;

    public NodeList2(Node2 parent)
    {
        this.parent = parent;
        filter = null;
    }

    public NodeList2(Node2 parent, String name)
    {
        this.parent = parent;
        // The name is normalized with StringUtils.normalize before the selector sees it.
        filter = new BaseSelector(StringUtils.normalize(name),
                parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent, String name, IGenericEnumerable<KeyValuePair<String, String>> patternDictionary,
            int matchModeId)
    {
        this.parent = parent;
        filter = new DictionarySelector(StringUtils.normalize(name), patternDictionary,
                matchModeId, parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent, IGenericEnumerable<String> names)
    {
        this.parent = parent;
        filter = new BaseSelector(names, parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent,
            IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> patternDictionary,
            int matchModeId)
    {
        this.parent = parent;
        filter = new DictionarySelector(patternDictionary, matchModeId, parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent, String namespaceURI, String localName)
    {
        this.parent = parent;
        filter = new BaseSelector(namespaceURI, localName, parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent, String namespaceURI, String localName,
            IGenericEnumerable<KeyValuePair<String, String>> patternDictionary, int matchModeId)
    {
        this.parent = parent;
        filter = new DictionarySelector(namespaceURI, localName, patternDictionary, matchModeId,
                parent.getOwnerDocument().getNameTable().add("*"));
    }

    public NodeList2(Node2 parent, IGenericEnumerable<KeyValuePair<String, String>> names, boolean traverseIsAllowed)
    {
        this.parent = parent;
        filter = new BaseSelector(names, parent.getOwnerDocument().getNameTable().add("*"), true);
    }

    public NodeList2(Node2 parent,
            IGenericDictionary<KeyValuePair<String, String>, IGenericEnumerable<KeyValuePair<String, String>>> patternDictionary,
            int matchModeId, boolean traverseIsAllowed)
    {
        this.parent = parent;
        filter = new DictionarySelector(patternDictionary, matchModeId, parent.getOwnerDocument().getNameTable().add("*"),
                true);
    }

    @Override
    public Node2 item(int index)
    {
        // The bounds check calls getLength, itself a full walk, so each item call walks the list
        // twice.
        if (index < 0 || index > getLength())
        {
            return null;
        }

        MutableNavigator nav = parent.getOwnerDocument().createNavigator(parent, 1, filter, false);
        try
        {
            int currentIndex = index;

            // Advances index+1 times and returns the last node read: index 2 calls nextNode three
            // times and returns the third node.
            while (true)
            {
                Node2 current = nav.nextNode();
                if (currentIndex == 0)
                {
                    return current;
                }

                currentIndex--;
            }
        }
        finally
        {
            // Runs on the return path as well, so the navigator is always disposed before item
            // returns.
            if (nav != null)
            {
                nav.dispose();
            }
        }
    }

    @Override
    public int getLength()
    {
        int length = 0;
        MutableNavigator nav = parent.getOwnerDocument().createNavigator(parent, 1, filter, false);
        try
        {
            // Counts nodes until nextNode returns null; the length is recomputed on every call.
            while ((nav.nextNode()) != null)
            {
                length++;
            }

            return length;
        }
        finally
        {
            if (nav != null)
            {
                nav.dispose();
            }
        }
    }

    @Override
    public IGenericEnumerator<Node2> iterator()
    {
        MutableNavigator nav = parent.getOwnerDocument().createNavigator(parent, 1, filter, false);

        // The navigator is handed to NavigatorEnumerator and not disposed here.
        return new NavigatorEnumerator(nav);
    }

    @Override
    public void dispose()
    {
        parent = null;
        filter = null;
    }
}
