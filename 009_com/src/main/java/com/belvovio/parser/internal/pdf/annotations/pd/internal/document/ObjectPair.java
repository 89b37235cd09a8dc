/*
 * Holds two PDF objects as a value pair, with copying, cloning, equality and hashing all built on
 * the two fields. copy and both clone methods create an empty pair and fill it through copyFrom,
 * which shares the same object references instead of duplicating them. equals first screens out
 * null, identity and other types. equalsPair then compares the fields by reference and falls back
 * to each object's own equals, treating two nulls as equal.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.document;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ObjectCopyBase;

public class ObjectPair extends ObjectCopyBase implements Cloneable {
    private PdfObject first;
    private PdfObject second;

    /**
     * Leaves both fields null; copy relies on this before copyFrom fills them.
     */
    public ObjectPair() {
    }

    public ObjectPair(PdfObject first, PdfObject second) {
        this.first = first;
        this.second = second;
    }

    public PdfObject getFirst() {
        return first;
    }

    public PdfObject getSecond() {
        return second;
    }

        // Copies the values of the given pair into this one
        public void copyFrom(ObjectPair pair) {
            // Copies references only, so both pairs point at the same PdfObject instances
            // afterwards.
            this.first = pair.first;
            this.second = pair.second;
        }

        public ObjectPair copy() {
            ObjectPair pair = new ObjectPair();
            pair.copyFrom(this);
            return pair;
        }

        @Override
        public final Object clone() {
            return copy();
        }

        private boolean equalsPair(ObjectPair other) {
            if (other == null)
                return false;

            if (this.first == other.first && this.second == other.second)
                return true;

            // If exactly one side is null, the pairs differ. For example, a null first against a
            // non-null first returns false here, before equals could be called on null.
            if ((this.first != other.first) && (this.first == null || other.first == null))
                return false;
            if ((this.second != other.second) && (this.second == null || other.second == null))
                return false;

            // By this point each field is either the same reference on both sides or non-null on
            // both sides, so calling equals cannot hit a null receiver.
            return (this.second == other.second || this.second.equals(other.second))
                    && (this.first == other.first || this.first.equals(other.first));
        }

        @Override
        public boolean equals(Object obj){
            // With assertions enabled, a null argument fails here before the referenceEquals null
            // check can return false.
            assert obj != null;
            if (ElementNameUtil.referenceEquals(null, obj))
                return false;
            if (ElementNameUtil.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof ObjectPair))
                return false;
            return equalsPair((ObjectPair) obj);
        }

        @Override
        public int hashCode() {
            // A null field counts as 0 and the first hash is multiplied by 31. Pairs that are
            // equal by equals get equal hashes when their members' equals and hashCode agree.
            int result = first != null ? first.hashCode() : 0;
            result = 31 * result + (second != null ? second.hashCode() : 0);
            return result;
        }

        /**
         * This capitalized second clone entry point overrides a method inherited through
         * ObjectCopyBase and returns the same kind of shallow copy as clone.
         */
        @Override
        public Object Clone() {
            return copy();
        }

    }
