/*
 * Combines an optional Comparator and an optional IHashCodeProvider into one equality comparer.
 * Two objects are equal when compare returns 0, and hashing uses the provider when one is set,
 * otherwise the object's own hashCode.
 */
package com.aspose.email.system.collections;

import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Comparator;

class HashtableComparer implements IGenericEqualityComparer {
   private Comparator comparator;
   private IHashCodeProvider hashProvider;

   HashtableComparer(Comparator c, IHashCodeProvider provider) {
      this.comparator = c;
      this.hashProvider = provider;
   }

   /**
    * Identical references count as equal before anything else, and null sorts before any non-null
    * value. Without a comparator, a must cast to Comparable, or an ArgumentException is thrown.
    */
   public int compare(Object a, Object b) {
      if (a == b) {
         return 0;
      }

      if (a == null) {
         return -1;
      }

      if (b == null) {
         return 1;
      }

      if (comparator != null) {
         return comparator.compare(a, b);
      }

      Comparable cmp = Converter2.cast(a, Comparable.class);
      if (cmp == null) {
         throw new ArgumentException(StringPoolD.message(""));
      }
      return cmp.compareTo(b);
   }

   @Override
   public boolean equals(Object a, Object b) {
      return compare(a, b) == 0;
   }

   @Override
   public int hashCode(Object o) {
      // Null keys are refused here, although compare accepts nulls.
      if (o == null) {
         throw new ArgumentNullException(StringPoolB.message(""));
      }
      if (hashProvider != null) {
         return hashProvider.hashCode(o);
      }

      return o.hashCode();
   }

   Comparator getComparator() {
      return comparator;
   }

   IHashCodeProvider getHashProvider() {
      return hashProvider;
   }
}
