/*
 * Dictionary object that adds one string-valued property to the flags and entry lists it inherits
 * from Group. ObjectFactory builds that property from code 340 under the name
 * "AcDbDictionaryWithDefault", and the constructor sets object type 27.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.dictionaries;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.properties.ObjectFactory;

/*
Dictionary object (AcDbDictionaryWithDefault) that also holds a default object.
 */
public class DictionaryWithDefault extends Group
{
    private final ByteProperty defaultObjectName;

    public DictionaryWithDefault()
    {
        super();
        setObjectType(27);
        // This runs after super(), so Group's two dictionary flags already exist when this
        // property is created.
        defaultObjectName = (ByteProperty)ObjectFactory.create(340, this, "AcDbDictionaryWithDefault");
    }

    public final String getDefaultObjectName()
    {
        return defaultObjectName.getValue();
    }
}
