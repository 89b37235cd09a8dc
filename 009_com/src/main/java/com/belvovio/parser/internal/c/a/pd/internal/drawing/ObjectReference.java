/*
 * Wraps an owner object as an OwnerProvider; DrawingContainer passes itself here. Rendering is
 * always allowed, no descriptor is provided (null is returned), and getOwner returns the wrapped
 * object.
 */
package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.OwnerProvider;
import com.belvovio.parser.internal.c.a.pd.internal.descriptors.ObjectDescriptor;

class ObjectReference implements OwnerProvider
{
    private Object owner = null;

    /**
     * Creates a reference to the given owner.
     */
    public ObjectReference(Object ownerProvider)
    {
        this.owner = ownerProvider;
    }

    @Override
    public boolean shouldRender()
    {
        return true;
    }

    @Override
    public ObjectDescriptor getDescriptor()
    {
        return null;
    }

    @Override
    public Object getOwner()
    {
        return owner;
    }
}
