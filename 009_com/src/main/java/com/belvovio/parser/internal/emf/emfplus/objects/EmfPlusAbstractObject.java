/*
 * Abstract, empty class under EmfPlusStructure that adds no fields or behavior.
 */
package com.belvovio.parser.internal.emf.emfplus.objects;

public abstract class EmfPlusAbstractObject extends EmfPlusStructure
{
    public EmfPlusAbstractObject()
    {
    }
}
