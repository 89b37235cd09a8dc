/*
 * List of dates stored as DateTime values. Public methods take and return java.util.Date,
 * converting with DateTime.fromJava and toJava, while package methods work on DateTime and store
 * clones. equals treats the collection as a multiset and ignores order.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ReferenceComparer;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.objectmodel.Collection;

import java.util.Date;

public class DateCollection extends Collection {
    DateCollection() {
    }

    /**
     * Lets the copy constructor treat a null source as empty.
     */
    private DateCollection nonNull(DateCollection aDateCollection) {
        if (aDateCollection == null) {
            return new DateCollection();
        }

        return aDateCollection;
    }

    DateCollection(DateCollection aDateCollection) {
        for (DateTime item : (Iterable<DateTime>) nonNull(aDateCollection)) {
            get_Items().addItem(item.Clone());
        }

    }

    DateTime getDateTime(int index) {
        return (DateTime) super.get_Item(index);
    }

    void setDateTime(int index, DateTime value) {
        super.set_Item(index, value.Clone());
    }

    public Date getItem(int index) {
        return DateTime.toJava(getDateTime(index));
    }

    public void setItem(int index, Date value) {
        setDateTime(index, DateTime.fromJava(value));
    }

    public void add_Item(Date aDate) {
        addItem(DateTime.fromJava(aDate));
    }

    /**
     * Date items are converted and every other item is cast to DateTime and cloned, so other types
     * fail with ClassCastException; the Collection overload below follows the same rule.
     */
    public void addRange(Iterable c) {
        for (Object item : c) {
            if (item instanceof Date) {
                get_Items().addItem(DateTime.fromJava((Date) item));
            } else {
                get_Items().addItem(((DateTime) item).
                        Clone());
            }
        }
    }

    public void addRange(Collection c) {
        for (Object item : c) {
            if (item instanceof Date) {
                get_Items().addItem(DateTime.fromJava((Date) item));
            } else {
                get_Items().addItem(((DateTime) item).
                        Clone());
            }
        }
    }

    /**
     * Sorts in place through an ArrayList adapter over the underlying IList.
     */
    public void sort() {
        ArrayList.adapter(this.getIList())
                .sort();
    }

    /**
     * Multiset comparison in which each match is removed from a copy of the other collection, so
     * duplicates must match in count. {d1, d1, d2} against {d1, d2, d2} passes the size check, but
     * the second d1 finds nothing left to match and returns false.
     */
    public boolean equals(DateCollection aDateCollection) {
        DateCollection listToChange;
        int alreadyHaveItemIndex;
        boolean alreadyHaveItem;
        int i;

        if (ReferenceComparer.referenceEquals(null, aDateCollection)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this,
                aDateCollection)) {
            return true;
        }
        if (this.size() != aDateCollection.size()) {
            return false;
        }

        // Works on a copy so the removals leave the argument unchanged.
        listToChange = new DateCollection(aDateCollection);
        for (i = 0; i < this.size(); ++i) {
            alreadyHaveItem = false;

            for (alreadyHaveItemIndex = 0;
                 alreadyHaveItemIndex < listToChange.size();
                 ++alreadyHaveItemIndex) {
                if (((DateTime) this.get_Item(i)).equals(((DateTime) listToChange.get_Item(
                        alreadyHaveItemIndex)).Clone())) {
                    alreadyHaveItem = true;
                    listToChange.removeAt(alreadyHaveItemIndex);
                    break;
                }
            }
            if (alreadyHaveItem == false) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (ReferenceComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ReferenceComparer.referenceEquals(this, obj)) {
            return true;
        }
        // Requires the exact runtime type, so a subclass instance never equals a DateCollection
        // here.
        if (ReferenceComparer.getTypeOf(obj) !=
                TypeCast.getType(DateCollection.class)) {
            return false;
        }
        return equals((DateCollection) obj);
    }

    /**
     * A constant hash stays consistent with an equals that ignores order.
     */
    public int hashCode() {
        return 0;
    }
}
