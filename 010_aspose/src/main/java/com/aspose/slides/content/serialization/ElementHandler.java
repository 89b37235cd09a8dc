/*
 * Base for handlers that each map one kind of Drawable to one named XML element. The context picks
 * a handler by type when writing and by element name when reading. readElement drives the
 * recursive read, looking up a handler for each child of a ChildContainer the same way.
 */
package com.aspose.slides.content.serialization;

import com.aspose.slides.content.geometry.ChildContainer;
import com.aspose.slides.diagram.geometry.Drawable;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

abstract class ElementHandler {
    protected ElementHandler(SerializationContext context)
    {
        this.context = context;
    }

    private final SerializationContext context;

    protected SerializationContext getContext(){
        return context;
    }

    public abstract boolean matches(Drawable node);

    /**
     * Writes the Id attribute only for a non-empty id, so a null or empty id produces no
     * attribute; callers must already have opened their element for the attribute to land on it.
     */
    public void write(Drawable node)
    {
        if (node.getId() != null && node.getId().length() > 0)
            getContext().getWriter().writeStringAttribute("Id", node.getId());
    }

    public boolean matchesName(String name)
    {
        return StringHelper.isEqual(name, getElementName());
    }
    
    protected abstract String getElementName();

    protected abstract Drawable read();

    public Drawable readElement()
    {
        Drawable node = read();
        if (node != null)
        {
            // The one-slot array acts as an out parameter for the reader; an absent or empty Id
            // leaves the node's id untouched.
            String[] id = { "" };
            if (context.getReader().tryReadAttribute("Id", id))
            {
                if (id[0] != null && id[0].length() > 0) {
                    node.setId(id[0]);
                }
            }
        }

        ChildContainer group = ValueConverter.cast(node, ChildContainer.class);
        if (group != null)
        {
            // The reader steps onto the children and, after the last sibling, back to the parent,
            // so the caller continues from this element; this only happens when there is at least
            // one child.
            if (context.getReader().moveToFirstChild())
            {
                do
                {
                    // child
                    ElementHandler handler = context.findHandlerByName(context.getReader().getCurrentNode().getName());
                    // A child whose element name has no registered handler is skipped; otherwise
                    // its handler reads it recursively, and that read may descend further.
                    if (handler != null)
                        group.addChild(handler.readElement());
                }
                while (context.getReader().moveToNextSibling());
                // parent
                context.getReader().moveToParent();
            }
        }

        return node;
    }
}
