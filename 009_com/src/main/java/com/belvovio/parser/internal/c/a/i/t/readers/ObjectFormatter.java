/*
 * Produces a "[name: value, ...]" string from an object's fields. It keeps only fields flagged
 * static whose type is String, or is a non-value type not assignable to Traversable. Each kept
 * value is read through the field accessor.
 */
package com.belvovio.parser.internal.c.a.i.t.readers;

import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.c.a.i.t.reflection.MemberAccessor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

public final class ObjectFormatter 
{
    public static String describeFields(Object obj)
    {
        final ItemList<String> fieldStrings = new ItemList<String>();
        for (MemberAccessor fieldInfo : TypeHelper.EmfAdapter(obj.getClass()).getFields()) 
        {
            // With no matching fields the joined list is empty, and the result is "[]".
            if (fieldInfo.isStatic() && (fieldInfo.getValueType() == TypeHelper.EmfAdapter(String.class) || !fieldInfo.getValueType().isValueType() && !TypeHelper.EmfAdapter(Traversable.class).isAssignableFrom(fieldInfo.getValueType()))) 
                fieldStrings.addItem(StringHelper.formatWithArgs("{0}: {1}", new Object[] { fieldInfo.getName(), fieldInfo.invoke(obj, new Object[0]) }));
        }

        return StringHelper.formatWithArgs("[{0}]", new Object[] { StringHelper.joinWithSeparator(", ", (String[]) fieldStrings.toArray(new String[0])) });
    }
}
