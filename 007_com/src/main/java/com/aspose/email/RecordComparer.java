/*
 * Compares PropertyEntry objects by id alone as a Comparison delegate, so entries with equal ids
 * compare as 0 whatever their type or flags.
 */
package com.aspose.email;

import com.aspose.email.internal.core.NumberComparer;

class RecordComparer extends com.aspose.email.system.Comparison {
final PropertyEntryCollection owner;

RecordComparer(PropertyEntryCollection owner) {
super();
this.owner = owner;
}

public int compareEntries(PropertyEntry left, PropertyEntry right) {
return NumberComparer.compare(left.getId(), right.getId());
}

@Override
public int invoke(Object left, Object right) {
// Both arguments must be PropertyEntry objects, or the casts throw ClassCastException.
return this.compareEntries((PropertyEntry)left, (PropertyEntry)right);
}
}
