/*
 * Writes and reads objects in a binary form keyed on a declared base type, so readObject can
 * rebuild a value that writeObject wrote with the same base type. A type name is written only when
 * the runtime type still differs from the base type after two adjustments. The payload comes from
 * the serializer registered for the resolved type.
 */
package com.belvovio.parser.internal.c.a.i.t.streams;

import com.belvovio.parser.internal.shared.engine.core.tools.serializers.ListHolder;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.shared.engine.core.tools.serialization.SerializerRegistry;
import com.belvovio.parser.internal.core.imaging.graphics.common.types.TypeUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.core.imaging.graphics.system.collections.Generic.GenericList;

public final class ReferenceHelper {
    public static void writeObject(Object anObject, SystemType commonBaseType, BinaryWriter writer) {
        // Layout: default-value flag, then type-name flag with optional type name, then the payload.
        boolean isExactMatch = TypeUtils.isDefault(anObject, commonBaseType.getNativeClass());
        writer.writeBoolean(isExactMatch);
        if (isExactMatch) return;

        boolean needsTypeName;
        SystemType objectType = ObjectHelper.getType(anObject);
        needsTypeName = objectType != commonBaseType;
        // When the base type is a generic list, any runtime type is written with the base type's
        // serializer and without a name.
        if (needsTypeName && isGenericList(commonBaseType)) {
            objectType = commonBaseType;
            needsTypeName = false;
        }

        // A ListHolder subtype is written as its direct base type; the name is still written if
        // that base differs from commonBaseType.
        if (needsTypeName && TypeUtils.isSubtype(objectType, TypeHelper.EmfAdapter(ListHolder.class))) {
            objectType = objectType.getBaseType();
            needsTypeName = objectType != commonBaseType;
        }

        writer.writeBoolean(needsTypeName);
        if (needsTypeName) {
            writer.writeString(objectType.toDisplayString());
        }

        SerializerRegistry.getSerializer(objectType).serialize(anObject, writer);
    }

    public static Object readObject(SystemType commonBaseType, BinaryReader reader) {
        if (reader.readBoolean()) {
            return TypeUtils.getDefault(commonBaseType.getNativeClass());
        }

        SystemType objectType = commonBaseType;
        if (reader.readBoolean()) {
            // The round trip depends on SystemType.parseType accepting the string that
            // toDisplayString produced when writing.
            objectType = SystemType.parseType(reader.readString());
        }

        return SerializerRegistry.getSerializer(objectType).deserialize(reader);
    }

    /**
     * True only when the type reports isPrimitive and its generic definition is the GenericList
     * definition.
     */
    public static boolean isGenericList(SystemType definitionType) {
        return definitionType.isPrimitive() && definitionType.getGenericDefinition() == TypeHelper.EmfAdapter(GenericList.class);
    }
}
