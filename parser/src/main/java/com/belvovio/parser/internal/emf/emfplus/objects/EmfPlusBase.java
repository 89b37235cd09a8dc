/*
 * Empty abstract class that puts its subclasses under CloneableBase.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public abstract class EmfPlusBase extends CloneableBase
{
    public EmfPlusBase()
    {
    }
}
