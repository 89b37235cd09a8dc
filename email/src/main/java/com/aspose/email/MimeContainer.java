/*
 * A MIME entity that holds child entities and searches them depth-first. Both searches walk the
 * children in list order, descend into nested containers before moving on, and return the first
 * match or null. Containers themselves are never returned, only leaf entities.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MimeContainer extends MimeEntity2
{
    /**
     * Child entities in document order; the search methods read it through getChildren.
     */
    private volatile List children;
    private volatile String boundary;
    private final Dictionary index;
    private final List entries;
    private final List extras;

    public MimeContainer()
    {
        this.children = new List();
        this.boundary = StringUtils.EMPTY;
        this.index = new Dictionary();
        this.entries = new List();
        this.extras = new List();
    }

    final List getChildren()
    {
        return this.children;
    }

    final MimeEntity2 findByName(String fileName)
    {

        for (Object child : this.getChildren())
        {
            // Each child is cast to MimeEntity2, so the list must hold only entities.
            MimeEntity2 entity = (MimeEntity2) child;
            MimeContainer nestedDir = TypeCast.as(entity,
                    MimeContainer.class);
            // A nested container is searched recursively, and if it has no match the loop moves to
            // the next sibling. A leaf matches when it has a content type whose name equals
            // fileName.
            if (nestedDir != null)
            {
                MimeEntity2 nested = nestedDir.findByName(fileName);
                if (nested != null)
                {
                    return nested;
                }
            }
            else if ((entity.getContentType() != null)
                    && StringUtils.areEqual(entity.getContentType().getName(), fileName))
            {
                return entity;
            }

        }

        return null;
    }

    final MimeEntity2 findByType(String typeName)
    {
        for (Object child : this.getChildren())
        {
            MimeEntity2 entity = (MimeEntity2) child;
            MimeContainer nestedDir = TypeCast.as(entity,
                    MimeContainer.class);
            // Same walk as findByName, but a leaf matches on its own name from getName2 rather
            // than on its content type.
            if (nestedDir != null)
            {
                MimeEntity2 nested = nestedDir.findByType(typeName);
                if (nested != null)
                {
                    return nested;
                }
            }
            else if (StringUtils.areEqual(entity.getName2(), typeName))
            {
                return entity;
            }
        }
        return null;
    }

}
