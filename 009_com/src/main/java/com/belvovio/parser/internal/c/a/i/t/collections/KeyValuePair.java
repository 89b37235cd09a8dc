/*
 * Mutable key/value pair that serves as a Map.Entry, with equality over both fields and copying
 * through copy, clone and the ValueHolder hooks Clone and CloneTo.
 */
package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.runtime.Attribute2;

import java.util.Map;

@Attribute2
public class KeyValuePair extends ValueHolder implements Map.Entry {
   private Object key;
   private Object value;

   public KeyValuePair() {
   }

   public KeyValuePair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public Object getKey() {
      return this.key;
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public Object setValue(final Object o) {
      Object oldValue = this.value;
      this.value = o;
      return oldValue;
   }

   /**
    * Copies references only, so both pairs then share the same key and value objects.
    */
   public void copyTo(final KeyValuePair keyValuePair) {
      keyValuePair.key = this.key;
      keyValuePair.value = this.value;
   }

   public KeyValuePair copy() {
      KeyValuePair result = new KeyValuePair();
      this.copyTo(result);
      return result;
   }

   @Override
   public Object clone() {
      return this.copy();
   }

   private boolean matches(final KeyValuePair keyValuePair) {
      return ObjectHelper.objectsEqual(keyValuePair.key, this.key) && ObjectHelper.objectsEqual(keyValuePair.value, this.value);
   }

   @Override
   public boolean equals(final Object o) {
      // With assertions enabled a null argument fails here; otherwise the null check below returns
      // false.
      assert o != null;

      if (ObjectHelper.referenceEquals((Object) null, o)) {
         return false;
      }

      if (ObjectHelper.referenceEquals((Object) this, o)) {
         return true;
      }

      if (!(o instanceof KeyValuePair)) {
         return false;
      }

      // Compares key with key and value with value through ObjectHelper.objectsEqual, so two
      // distinct pairs with matching fields are equal.
      return this.matches((KeyValuePair) o);
   }

   @Override
   public int hashCode() {
      // A null key or value hashes as 0; for example, key hash 1 and value hash 2 give 31*1+2 =
      // 33.
      return 31 * (this.key != null ? this.key.hashCode() : 0) + (this.value != null ? this.value.hashCode() : 0);
   }

   @Override
   public Object Clone() {
      return this.copy();
   }

   @Override
   public void CloneTo(final Object obj) {
      // Casts without a check, so an obj that is not a KeyValuePair throws ClassCastException.
      this.copyTo((KeyValuePair) obj);
   }
}
