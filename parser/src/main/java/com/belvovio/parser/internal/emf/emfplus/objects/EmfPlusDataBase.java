/*
 * Empty abstract layer under EmfPlusBase for the origin-scale and size classes.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public abstract class EmfPlusDataBase extends EmfPlusBase
{
    public EmfPlusDataBase()
    {
    }
}
