package com.belvovio.parser.internal.arrayio;

import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.shared.platform.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.shared.platform.system.valuetypes.ValueType;
import com.belvovio.parser.internal.core.shared.platform.system.valuetypes.ValueTypeCopier;
import com.belvovio.parser.internal.c.a.i.t.util2.Cloneable;
import com.belvovio.parser.internal.runtime.Attribute2;

/**
 * Creates a data reader and writer for the given class.
 */
public class SaverLoaderFactory {
    private ArraySaverLoader serializer;

    /**
     * SaverLoaderFactory constructor. Prepares internal copier, or serializer
     * for the given class.
     * @param cls A class to provide serializer for.
     * @param vtc ValueTypeCopier instance, to which saving and loading of
     *            value type elements is delegated.
     */
    public SaverLoaderFactory(Class<?> cls, ValueTypeCopier vtc) {
        if(cls == null) throw new ArgumentNullException2("SaverLoaderFactory: type == null");
        // Primitive arrays get fixed-width binary IO; a primitive not listed, such as void, falls
        // through to SerializedArrayIO.
        if(cls.isPrimitive()) {
            if(cls == byte.class) serializer = new ByteArrayIO();
            else if(cls == short.class) serializer = new ShortArrayIO();
            else if(cls == int.class) serializer = new IntArrayIO();
            else if(cls == long.class) serializer = new LongArrayIO();
            else if(cls == float.class) serializer = new FloatArrayIO();
            else if(cls == double.class) serializer = new DoubleArrayIO();
            else if(cls == boolean.class) serializer = new BooleanArrayIO();
            else if(cls == char.class) serializer = new CharArrayIO();
        } else if(Cloneable.class.isAssignableFrom(cls)
                  || (cls.getAnnotation(ValueType.class) != null)) {
            // Cloneable or ValueType classes are checked before Attribute2 and Number, so they
            // always go through the shared copier.
            serializer = new ValueTypeArrayIO<>(vtc);
        } else if(cls.getAnnotation(Attribute2.class) != null) {
            serializer = new ObjectArrayIO<>();
        } else if(Number.class.isAssignableFrom(cls)) {
            // Number subclasses not matched above are rejected; Boolean and Character below are
            // the only boxed types accepted.
            throw new InvalidOperationException2("Invalid storage class: " + cls.getName());
        } else {
            if(cls == Boolean.class) serializer = new BoxedBooleanArrayIO();
            else if(cls == Character.class) serializer = new BoxedCharArrayIO();
        }
        // Every class not matched above ends up with Java serialization.
        if(serializer == null) serializer = new SerializedArrayIO<>();
    }

    /**
     * @return ArraySaverLoader for the given class.
     */
    public ArraySaverLoader getSerializer() {
        return serializer;
    }
}
