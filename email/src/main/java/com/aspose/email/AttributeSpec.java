/*
 * Holds a property id with its own PackedMeasure instance, which set and copyTo fill by copying
 * into it, so a spec never shares the measure it was given. The static block registers a factory
 * so TypeCast can create empty instances of this struct.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.Struct;

/**
 * Value type pairing a property id with its {@link PackedMeasure} value.
 */
class AttributeSpec extends Struct {
    /**
     * Default instance: id 0 and a freshly constructed measure.
     */
    static final AttributeSpec EMPTY = new AttributeSpec();

    private int id;

    /**
     * Owned instance that set and copyTo write into; getValue hands out this same object, so
     * changing it changes the spec.
     */
    private PackedMeasure value = new PackedMeasure();

    static {
        // Lets TypeCast create a blank AttributeSpec for this class, which the struct copy methods
        // then fill.
        TypeCast.register(AttributeSpec.class, new com.aspose.email.internal.structs.StructFactory() {
            public Object create() {
                return new AttributeSpec();
            }
        });
    }

    public AttributeSpec() {
    }

    AttributeSpec(int id, PackedMeasure value) {
        set(id, value);
    }

    final int getId() {
        return id;
    }

    final int getKey() {
        return id;
    }

    final PackedMeasure getValue() {
        return value;
    }

    final void set(int id, PackedMeasure value) {
        this.id = id;
        value.copyInto(this.value);
    }

    public void copyTo(AttributeSpec other) {
        other.id = id;
        value.copyInto(other.value);
    }

    public AttributeSpec copy() {
        AttributeSpec other = new AttributeSpec();
        copyTo(other);
        return other;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((AttributeSpec) target);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public boolean equals(Object obj) {
        // A null or a non-AttributeSpec is never equal; otherwise both the id and the measure must
        // match.
        if (ReferenceComparer.isSame(null, obj) || !(obj instanceof AttributeSpec)) {
            return false;
        }
        return ((AttributeSpec) obj).id == id && ReferenceComparer.areEqual(((AttributeSpec) obj).value, value);
    }

    @Override
    public int hashCode() {
        // For example, id 2 gives 31 * 33 = 1023, plus the measure's hash.
        return 31 * (31 + id) + value.hashCode();
    }
}
