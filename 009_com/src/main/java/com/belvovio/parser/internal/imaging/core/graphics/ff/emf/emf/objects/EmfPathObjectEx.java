/*
 * Subclass of EmfPathObject that adds no state, and its copy() defers to the inherited clone.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public class EmfPathObjectEx extends EmfPathObject
{
    @Override
    public CloneableBase copy()
    {
        return super.copy();
    }
}
