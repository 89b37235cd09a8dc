/*
 * Builds, from a choose element, one list of child shape elements for each when branch, plus a
 * default list from the otherwise part. When drawing, it picks the first branch whose matcher
 * accepts the current node and shape and draws that list's elements in order. The matcher list and
 * the branch lists are parallel lists filled together in the constructor, so the matcher at index
 * i guards the child group at index i.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

import com.belvovio.parser.internal.core.presentation.slides.Collections.Generic.List;
import com.belvovio.parser.internal.core.presentation.slides.internal.lang.Operators;
import com.belvovio.parser.internal.core.presentation.slides.internal.model.ChildNode;
import com.belvovio.parser.internal.core.presentation.slides.internal.model.ChooseElement;
import com.belvovio.parser.internal.core.presentation.slides.internal.model.WhenElement;
import com.belvovio.parser.internal.core.presentation.slides.ms.System.IDisposable;

/// <summary>
/// Element that picks one of several shape groups by condition.
/// </summary>
class ShapeGroup extends ShapeElement
{
    /**
     * Holds one matcher per when element, at the same index as its list in childGroups.
     */
    private List<GroupShapeMatcher> shapes;
    private List<ShapeList> childGroups;
    /**
     * Built from the otherwise children and used when no matcher accepts. It is never null after
     * construction, but it may be empty.
     */
    private ShapeList defaultGroup;

    @Override
    public String getName()
    {
        return ((ChooseElement)getElement()).getNameAttribute();
    }

    public ShapeGroup(DrawingContext context, ChooseElement element)
    {
        shapes = new List<GroupShapeMatcher>();
        childGroups = new List<ShapeList>();

        // Each when element adds its matcher and its child list in the same pass, which keeps the
        // two lists aligned.
        for (WhenElement ls : element.getWhenElements())
        {
            shapes.addItem(new GroupShapeMatcher(ls, this));

            ShapeList list = new ShapeList();
            Iterator iterator = ls.getChildren().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    // createElement may return null for a node it does not turn into a shape
                    // element. Such nodes are skipped, so a branch can end up with fewer elements
                    // than child nodes, or with none.
                    ShapeElement child = createElement(context, ((ChildNode)iterator.next()).getNode(), this);
                    if (child != null)
                    {
                        list.add(child);
                    }
                }
            }
            finally
            {
                // The iterator is disposed only if it implements IDisposable, and it is disposed
                // even if building a child throws.
                if (Operators.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            childGroups.addItem(list);
        }

        defaultGroup = new ShapeList();
        Iterator iterator = element.getOtherwise().getChildNodes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                ShapeElement child = createElement(context, ((ChildNode)iterator.next()).getNode(), this);
                if (child != null)
                {
                    defaultGroup.add(child);
                }
            }
        }
        finally
        {
            if (Operators.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }

    }

    /**
     * Draws only the selected group's elements, each with the same shape and node, in list order.
     * The null check matters only if selectGroup is overridden to return null.
     */
    @Override
    public void draw(DrawingShape shape, XPathNode node)
    {
        ShapeList list = selectGroup(node, shape);
        if (list != null)
        {
            Iterator iterator = list.getEnumerator();
            try
            {
                while (iterator.hasNext())
                {
                    ((ShapeElement)iterator.next()).draw(shape, node);
                }
            }
            finally
            {
                if (Operators.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }
    }

    @Override
    protected boolean isGroup()
    {
        return true;
    }

    /**
     * Returns the first matching branch in declaration order, so when two matchers both accept,
     * the earlier one wins. For example, with matchers [false, true, true], group 1 is drawn, and
     * with no match the default group is drawn.
     */
    @Override
    public ShapeList selectGroup(XPathNode node, DrawingShape shape)
    {
        for (int i = 0; i < childGroups.size(); i++)
        {
            if (shapes.get_Item(i).matches(node, shape))
            {
                return childGroups.get_Item(i);
            }
        }

        return defaultGroup;
    }
}
