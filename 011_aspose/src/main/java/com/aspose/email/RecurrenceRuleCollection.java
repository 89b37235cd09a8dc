/*
 * A list that holds only RecurrenceRule items, built on a raw ArrayList, with equality that
 * ignores order. The Object overloads of add and set cast to RecurrenceRule and pass on to the
 * typed versions. equals pairs each rule in this list with a still-unused equal rule in the other
 * list.
 */
package com.aspose.email;

import com.aspose.ms.System.ObjectUtil;

import java.util.ArrayList;

public class RecurrenceRuleCollection extends ArrayList {
    RecurrenceRuleCollection() {
    }

    /**
     * Copies the other list so equals can strike out matched rules without changing the caller's
     * list.
     */
    private RecurrenceRuleCollection(RecurrenceRuleCollection coll) {
        for (RecurrenceRule rule : (Iterable<RecurrenceRule>) coll) {
            super.add(rule);
        }
    }

    /// <summary>
    /// Creates and adds empty RecurrenceRule collection item.
    /// </summary>
    /// <returns></returns>
    public RecurrenceRule add() {
        RecurrenceRule recurrenceRule = new RecurrenceRule();
        add(recurrenceRule);
        return recurrenceRule;
    }

    public boolean add(RecurrenceRule o) {
        return super.add(o);
    }

    /// <summary>
    /// Gets a recurrence rule at the index.
    /// </summary>
    /// <value>The index.</value>
    /// <param name="index">The index.</param>
    /// <returns></returns>
    public RecurrenceRule get(int index) {
        return (RecurrenceRule) super.get(index);
    }

    public RecurrenceRule set(int index, RecurrenceRule recurrenceRule) {
        return (RecurrenceRule) super.set(index, recurrenceRule);
    }

    /// <summary>
    /// Compares with another RecurrenceRuleCollection.
    /// </summary>
    /// <param name="col">RecurrenceRuleCollection object</param>
    /// <returns></returns>
    public boolean equals(RecurrenceRuleCollection col) {
        if (ObjectUtil.referenceEquals(null, col)) return false;
        if (ObjectUtil.referenceEquals(this, col)) return true;
        if (this.size() != col.size()) return false;
        // Example: [A,B,A] against [A,A,B] is true, but [A,B,B] against [A,A,B] is false, because
        // each A in the copy can be matched once only.
        RecurrenceRuleCollection copyCol = new RecurrenceRuleCollection(col);
        for (int i = 0; i < this.size(); i++) {
            boolean findEqual = false;
            int iPos = 0;
            for (int k = 0; k < copyCol.size(); k++) {
                if (this.get(i).equals(copyCol.get(k))) {
                    findEqual = true;
                    iPos = k;
                    break;
                }
            }
            if (!findEqual) return false;
            // Removing the match stops one rule in col from matching two rules in this list.
            copyCol.remove(iPos);
        }
        return true;
    }

    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        // The class must match exactly, so a subclass instance never equals this list.
        if (obj.getClass() != RecurrenceRuleCollection.class) return false;
        return equals((RecurrenceRuleCollection) obj);
    }

    public int hashCode() {
        // A constant keeps equal lists, whatever their order, at equal hash codes.
        return 0;
    }

    public boolean add(Object o) {
        // Casting here makes a non-RecurrenceRule value throw ClassCastException.
        return add((RecurrenceRule) o);
    }

    public Object set(int index, Object o) {
        return set(index, (RecurrenceRule) o);
    }
}
