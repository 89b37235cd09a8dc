/*
 * Pairs an int kind with a Measurement as one struct value that is copied rather than shared. The
 * constructor, copyKindAndTags and copyTo write the given Measurement into the one this value owns
 * instead of keeping the caller's reference. Equality and hashing both use the kind and the tags.
 * The static block registers a factory so the runtime can create instances by class.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StructFactory;
import com.aspose.email.internal.runtime.TypeHelper;
import com.aspose.email.system.Struct;

class TaggedValue extends Struct {

    private int kind;
    /**
     * Created once and never reassigned, so every copy method writes into this same instance.
     */
    private Measurement tags = new Measurement();


    public TaggedValue() {
    }

    TaggedValue(int kind, Measurement tags) {
        this.kind = kind;
        tags.copyTo(this.tags);
    }

    /**
     * Kind 0 marks the empty value, which the no-argument constructor and EMPTY both hold.
     */
    final boolean isEmpty() {
        return this.kind == 0;
    }

    final int getKind() {
        return this.kind;
    }

    /**
     * Returns the owned Measurement itself, so changes made through it alter this value;
     * copyTagsTo fills a separate one instead.
     */
    final Measurement getTags() {
        return this.tags;
    }

    final void copyTagsTo(Measurement dest) {
        tags.copyTo(dest);
    }

    final void copyKindAndTags(int kind, Measurement tags) {
        this.kind = kind;
        tags.copyTo(this.tags);
    }

    @Override
    public String toString() {

        return StringHelper.concat(new String[]{IntFormatter.format(kind), XorStringDecoder.decode(new byte[]{}), tags.toString()});
    }

    public void copyTo(TaggedValue aCopy) {
        aCopy.kind = this.kind;
        tags.copyTo(aCopy.tags);
    }

    public TaggedValue copy() {
        TaggedValue aObj = new TaggedValue();
        copyTo(aObj);
        return aObj;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameValue(TaggedValue other) {
        return other.kind == kind && com.aspose.email.internal.b.ObjectComparer.areEqual(other.tags, this.tags);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same two fields that sameValue compares, so equal values hash alike; kind 2
        // gives 31 * 33 = 1023 before the tags hash is added.
        result = prime * result + kind;
        result = prime * result + ((tags == null) ? 0 : tags.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        assert obj != null;
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.b.ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TaggedValue)) {
            return false;
        }
        return sameValue((TaggedValue) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object aCopy) {
        copyTo((TaggedValue) aCopy);

    }

    static TaggedValue EMPTY = new TaggedValue();

    static {
        EMPTY = new TaggedValue();
        // Each instance the factory makes comes from the no-argument constructor, so it starts
        // empty.
        TypeHelper.registerFactory(TaggedValue.class,
                new StructFactory() {
                    public TaggedValue newValue() {
                        return new TaggedValue();
                    }

                    @Override
                    public Object create() {
                        return newValue();
                    }
                }
        );
    }

}
