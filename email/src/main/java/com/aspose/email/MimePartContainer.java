/*
 * MIME part that holds child parts, forming a tree that is searched depth-first. Both finders walk
 * the children in list order and return the first match, or null when nothing matches or the list
 * is empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import java.util.Iterator;

class MimePartContainer extends MimePart2
{
    private volatile List<MimePart2> children = new List<MimePart2>();

    private volatile String label = StringHelper.EMPTY;

    private final Dictionary<String, String> parameters = new Dictionary<String, String>();

    private final List<String> names = new List<String>();

    private final List<String> values = new List<String>();

    final List<MimePart2> getChildren()
    {
        return this.children;
    }

    /**
     * Recurses into nested containers and returns the first leaf part whose content type name
     * equals the given name, ignoring case. Leaves without a content type are skipped, and a
     * container's own content type is never compared.
     */
    final MimePart2 findByTypeName(final String name)
    {
        final Iterator<MimePart2> it = this.getChildren().iterator();
        while (it.hasNext())
        {
            final MimePart2 key = it.next();
            final MimePartContainer container = TypeCast.as(key, MimePartContainer.class);
            MimePart2 p;
            if (container != null)
            {
                p = container.findByTypeName(name);
                if (p != null)
                {
                    return p;
                }
            } else if (key.getContentType() != null && StringHelper.equalsIgnoreCase(key.getContentType().getName(), name))
            {
                return key;
            }
        }

        return null;
    }

    /**
     * Leaf parts are compared by getName3, ignoring case, in the same list order as
     * findByTypeName.
     */
    final MimePart2 findByName(final String name)
    {
        final Iterator<MimePart2> it = this.getChildren().iterator();
        while (it.hasNext())
        {
            final MimePart2 key = it.next();
            final MimePartContainer container = TypeCast.as(key, MimePartContainer.class);
            if (container != null)
            {
                final MimePart2 p = container.findByTypeName(name);
                if (p != null)
                {
                    return p;
                }

            }
            else if (StringHelper.equalsIgnoreCase(key.getName3(), name))
            {
                return key;
            }
        }

        return null;
    }
}
