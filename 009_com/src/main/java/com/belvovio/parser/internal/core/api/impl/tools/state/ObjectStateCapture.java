/*
 * Snapshots an object's fields across its class hierarchy into an ObjectState and writes them back
 * later. Fields tied to ObjectStateMember, whether directly, through an accessor or through a
 * generated backing-field name, are nested: their value is captured recursively and restored into
 * the existing instance, and they are kept even when static or final. restore requires the exact
 * runtime type recorded at capture.
 */
package com.belvovio.parser.internal.core.api.impl.tools.state;

import com.belvovio.parser.internal.core.api.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.tools.annotations.ObjectStateMember;
import com.belvovio.parser.internal.c.a.i.t.reflection.FieldInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection.MemberAccessor;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Object State Capture
 */
public final class ObjectStateCapture {
    /**
     * Creates {@link ObjectState} instance by provided object
     * @param obj Object instance
     * @return Returns object state
     */
    public static ObjectState capture(Object obj) {
        // A null object yields a null state, which is also what a nested null field records.
        if (obj == null) return null;

        ItemList entries = new ItemList();
        SystemType objType = ObjectHelper.getType(obj);

        // Walks from the runtime type up through base types until none is left, so inherited
        // fields are captured too, subclass fields first.
        while (objType != null) {
            FieldInfo[] fields = objType.listFields(54);

            for (FieldInfo field : fields) {
                boolean isNested = field.getAttributes(TypeHelper.typeOf(ObjectStateMember.class), true).length > 0;
                if (!isNested)
                {
                    // Only consulted when the field itself lacks the annotation; accessors are
                    // searched in the hierarchy level that declares the field.
                    isNested = hasAnnotatedAccessor(objType, field.getName());
                }
                // This generated-name match overrides any nested flag found above with the annotation
                // of the member that findBackingField returns.
                if (field.getName().startsWith("<") && field.getName().endsWith("BackingField"))
                {
                    isNested = findBackingField(field, objType).getAttributes(TypeHelper.typeOf(ObjectStateMember.class), true).length > 0;
                }
                // Plain static or final fields are skipped because restore writes non-nested
                // entries back with setValue; nested ones are restored through their current
                // instance instead.
                if (field.isStatic() || Modifier.isFinal(field.getField().getModifiers()))
                {
                    if (!isNested)
                    {
                        continue;
                    }
                }

                if (!field.isPublic() || !field.getField().isAccessible())
                {
                    field.getField().setAccessible(true);
                }
                // For nested fields the recorded value is an ObjectState of the referenced object,
                // not the reference itself.
                Object value = isNested ? capture(field.getValue(obj)) : field.getValue(obj);

                entries.addItem(new ObjectStateEntry(field, value, isNested));
            }

            objType = objType.getBaseType();
        }

        return new ObjectState(ObjectHelper.getType(obj), (ObjectStateEntry[]) entries.toArray(new ObjectStateEntry[0]));
    }

    /**
     * The first no-argument get/is/has method, or one-argument set method taking the field's
     * declared type, whose name matches ignoring case decides the result, even when it is
     * unannotated and another match is annotated.
     */
    private static boolean hasAnnotatedAccessor(SystemType type, String fieldName)
    {
        Class<?> cls = type.getNativeClass();
        java.lang.reflect.Method[] methods = cls.getDeclaredMethods();
        for (java.lang.reflect.Method method : methods)
        {
            Class<?>[] paramTypes = method.getParameterTypes();
            if ((method.getName().equalsIgnoreCase("get" + fieldName) ||
                    (method.getName().equalsIgnoreCase("is" + fieldName)) ||
                    (method.getName().equalsIgnoreCase("has" + fieldName))) &&
                    paramTypes.length == 0)
            {
                return method.getAnnotation(ObjectStateMember.class) != null;
            }
            else if (method.getName().equalsIgnoreCase("set" + fieldName) &&
                    paramTypes.length == 1 &&
                    paramTypes[0] == fieldTypeOf(cls, fieldName))
            {
                return method.getAnnotation(ObjectStateMember.class) != null;
            }
        }
        return false;
    }

    /**
     * Returns null when the class declares no field with exactly this name, so the setter check
     * above cannot match.
     */
    private static Class<?> fieldTypeOf(Class<?> cls, String fieldName)
    {
        try
        {
            return cls.getDeclaredField(fieldName).getType();
        }
        catch (NoSuchFieldException e)
        {
            return null;
        }
    }

    /**
     * Restores previously captured object state
     * @param obj Object instance
     * @param objectState Object state
     */
    public static void restore(Object obj, ObjectState objectState) {
        if (obj == null && objectState == null) return;
        if (obj == null) throw new ArgumentNullException("targetObject");
        if (objectState == null) throw new ArgumentNullException("objectState");
        // Types are compared by identity, so a state captured from a subclass instance cannot be
        // restored into a base-class instance or the reverse.
        if (ObjectHelper.getType(obj) != objectState.getType()) {
            throw new ArgumentException(StringHelper.formatWithArgs("Object state type mismatch, object type: {0}, state type: {1}",
                    new Object[]{ObjectHelper.getType(obj),
                    objectState.getType()}));
        }

        for (ObjectStateEntry entry : objectState.getEntries()) {
            // Nested states are applied recursively to the object the field currently holds,
            // keeping that reference; any other entry is assigned directly.
            if (entry.isNested() && TypeHelper.IsInstance(entry.getValue(), ObjectState.class)) {
                restore(entry.getMember().getValue(obj), (ObjectState) entry.getValue());
            } else {
                entry.getMember().setValue(obj, entry.getValue());
            }
        }
    }

    /**
     * Takes the text between "<" and ">" as a method name, e.g. "<Width>BackingField" gives start
     * 0, end 6 and substringRange(1, 5) = "Width", then looks that method up.
     */
    private static MemberAccessor findBackingField(FieldInfo backingField, SystemType objType)
    {
        int backingFieldNameStart = StringHelper.indexOfChar(backingField.getName(), '<');
        int backingFieldNameEnd = StringHelper.indexOfChar(backingField.getName(), '>');
        String methodName = StringHelper.substringRange(backingField.getName(), backingFieldNameStart + 1,
                backingFieldNameEnd - backingFieldNameStart - 1);
        return objType.getMethodByName(methodName, 54);
    }
}
