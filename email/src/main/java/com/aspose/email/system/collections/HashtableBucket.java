/*
 * Holds one hash-table slot as a mutable key, value and hash triple with value-style copying and
 * equality. copy and both clone methods build a new bucket through copyInto, and equals and
 * hashCode use all three fields.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.Struct;

class HashtableBucket extends Struct {
   /**
    * Taken from Hashtable's assertion status, so the null check in equals fires only when
    * assertions are enabled for Hashtable.
    */
   private static final boolean assertionsDisabled = !Hashtable.class.desiredAssertionStatus();

   public Object key;
   public Object value;
   public int hash;

   public HashtableBucket() {
   }

   public void copyInto(HashtableBucket de) {
      de.key = key;
      de.value = value;
      de.hash = hash;
   }

   public HashtableBucket copy() {
      HashtableBucket de = new HashtableBucket();

      copyInto(de);

      return de;
   }

   @Override
   public Object clone()
   {
      return copy();
   }

   private boolean equalsEntry(HashtableBucket other) {
      // Two buckets match only when keys, values and stored hashes all match; keys and values are
      // compared through ObjectEquality.equals.
      return (ObjectEquality.equals(other.key, key)
            && (ObjectEquality.equals(other.value, value) && (other.hash == this.hash)));
   }

   @Override
   public boolean equals(Object obj) {
      if (!assertionsDisabled && (obj == null)) {
         throw new AssertionError();
      }

      if (ObjectEquality.referenceEquals(null, obj)) {
         return false;
      } else if (ObjectEquality.referenceEquals(this, obj)) {
         return true;
      }

      if (!(obj instanceof HashtableBucket)) {
         return false;
      }

      return equalsEntry((HashtableBucket) obj);
   }

   @Override
   public int hashCode() {
      int hc = 0;
      // Folds key, value and stored hash with multiplier 31, counting a null key or value as 0.
      // With a null key, a null value and hash 7, hc stays 0 twice and the result is 31*0+7 = 7.
      hc = 31 * hc + ((key != null) ? key.hashCode() : 0);
      hc = 31 * hc + ((value != null) ? value.hashCode() : 0);
      return 31 * hc + this.hash;
   }
   
    @Override
    public Object Clone() 
    {
        return copy();
    } 
    @Override
    public void CloneTo(Object jo) 
    {
        copyInto((HashtableBucket) jo);
    }
}
