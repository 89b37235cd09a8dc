package com.aspose.transform.model;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.convert.text.ar;

/**
 * It represents list of transformation functions.
 */
public class TransformList implements IGenericEnumerable<Transform>
{
    /**
     * Items keep insertion order, and toString prints them in that order.
     */
    private List<Transform> items = new List<Transform>();

    /**
     * Add transformation function into list.
     */
    public void add(Transform transform)
    {
        // No null or duplicate check is done here.
        items.addItem(transform);
    }

    /**
     * Current number of transformation functions in list.
     */
    public int count()
    {
        return items.size();
    }

    /**
     * If true list is empty.
     */
    public boolean isEmpty()
    {
        if (items.size() == 0)
        return true;
        return false;
    }

    public Transform get(int index)
    {
        // The index is passed straight to get_Item with no range check of its own.
        return items.get_Item(index);
    }

    /**
     * Get enumerator over list
     *
     * @return Enumerator.
     */
    @Override
    public IGenericEnumerator<Transform> iterator()
    {
        return items.iterator();
    }

    @com.aspose.slides.p6a2feef8.p6a2feef8.i
    public IEnumerator enumerate()
    {
        return iterator();
    }

    /**
     * Returns string representation of the list
     *
     * @return String representation of the list.
     */
    @Override
    public String toString()
    {
        // An empty list prints as none, the CSS keyword for no transform.
        if (items.size() == 0)
        return "none";
        ar textBuilder = new ar();
        for (int i = 0; i < items.size(); i++)
        {
            textBuilder.do__18(items.get_Item(i));
            // The separator goes only between items, so three items print as "a b c" with no
            // trailing space.
            if ((items.size() - 1) != i)
            {
                textBuilder.do__12(" ");
            }
        }
        return textBuilder.toString();
    }
}
