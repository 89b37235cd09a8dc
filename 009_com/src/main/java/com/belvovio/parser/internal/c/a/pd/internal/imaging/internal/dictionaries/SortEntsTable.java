/*
 * Group subclass that only sets object type 44 when constructed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dictionaries;

public class SortEntsTable extends Group
{
    public SortEntsTable()
    {
        setObjectType(44);
    }
    
}
