/*
 * Supplies new default PackedMeasure instances, with packed zero and thus the empty tag, through
 * create and newInstance.
 */
package com.aspose.email;

final class PackedMeasureFactory implements com.aspose.email.internal.structs.StructFactory {
    public final PackedMeasure create() {
        return new PackedMeasure();
    }

    @Override
    public final Object newInstance() {
        return this.create();
    }
}
