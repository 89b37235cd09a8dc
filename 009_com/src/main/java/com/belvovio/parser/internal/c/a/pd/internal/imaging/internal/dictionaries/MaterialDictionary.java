/*
 * Group subclass whose only addition is object type 43 on construction.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dictionaries;

public class MaterialDictionary extends Group
{
    public MaterialDictionary()
    {
        setObjectType(43);
    }
}
