/*
 * Pairs a DICOM tag with a non-null value whose type fits the tag's definition. The check runs
 * once in the constructor, and both fields stay fixed afterwards.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.dicom.DicomTag;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.types.TypeResolver;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public class TagValue {
    private final DicomTag tag;
    private final Object value;
    
    public TagValue(DicomTag tag, Object value) {
        if (tag == null) {
            throw new ArgumentNullException2("tag");
        }
        if (value == null) {
            throw new ArgumentNullException2("value");
        }
        // The value passes if either its direct type or the adapted type resolved from its class
        // equals the definition's valueType; otherwise the message names the expected type.
        if (tag.definition.valueType != ObjectHelper.getType(value) && tag.definition.valueType != TypeHelper.adapt(new TypeResolver().resolve(value.getClass()))) {
            throw new ArgumentException2(StringHelper.formatWithArgs("Expected {0}", new Object[]{tag.definition.valueType.getName()}), "value");
        }
        this.tag = tag;
        this.value = value;
    }
    
    public final DicomTag getTag() {
        return tag;
    }

    public final Object getValue() {
        return value;
    }
}
