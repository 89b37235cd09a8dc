/*
 * Interns values so that equal objects share one stored instance and counts how many registrations
 * point at each. register looks a value up through keyedValues, which uses the supplied comparer,
 * and either swaps in the stored instance or stores the new one. release runs the handler and then
 * drops one count, clearing the entry from both dictionaries at zero.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.EqualityComparer;
import com.belvovio.parser.internal.exceptions2.SerializationException2;

class RefCountedRegistry<TObj, TEqualityComparer extends EqualityComparer<TObj>, TNoValue> implements ValueRegistry<TObj, TNoValue> {
	private final Dictionary<TObj, TObj> keyedValues;
	/**
	 * Counts are keyed by the stored instance through a separate comparer, so both maps must stay
	 * in step; each mismatch below throws SerializationException2.
	 */
	private final Dictionary<TObj, Integer> refCounts = new Dictionary<TObj, Integer>(new ReferenceComparer());
	private final TNoValue noValue;

	public RefCountedRegistry(TEqualityComparer comparer, TNoValue noValue) {
		keyedValues = new Dictionary<TObj, TObj>(comparer);
		this.noValue = noValue;
	}

	@Override
	public final boolean isRegistered(TObj obj) {
		if (obj == null)
			return false;
		return refCounts.containsKey(obj);
	}

	@Override
	public final void release(TObj obj, ObjectHandler<TObj> handler) {
		// Null or unregistered objects are skipped, and the handler runs before the count drops.
		if (isRegistered(obj)) {
			TObj targetObj = obj;
			handler.handle(obj);
			unregister(targetObj);
		}
	}

	@Override
	public final TNoValue getNoValue() {
		return noValue;
	}

	@Override
	public final void register(TObj[] obj) {
		TObj valueOfObj;
		Object[] valueOfObjRef = new Object[]{null};
		// obj is an in/out slot. For example, register A, then an equal B: B's slot receives A and
		// A's count goes from 1 to 2.
		if (keyedValues.tryGetValue(obj[0], valueOfObjRef)) {
			// an equal value is already registered: hand it back and count one more reference
			valueOfObj = (TObj) valueOfObjRef[0];
			if (!refCounts.containsKey(valueOfObj))
				throw new SerializationException2("Consistency of value registry is broken");
			obj[0] = valueOfObj;
			refCounts.set_Item(valueOfObj, refCounts.get_Item(valueOfObj) + 1);
		} else {
			if (refCounts.containsKey(obj[0]))
				throw new SerializationException2("Consistency of value registry is broken");
			keyedValues.addItem(obj[0], obj[0]);
			refCounts.addItem(obj[0], 1);
		}
	}

	private void unregister(TObj obj) {
		if (!refCounts.containsKey(obj))
			throw new SerializationException2("Consistency of value registry is broken");

		if (!keyedValues.containsKey(obj))
			throw new SerializationException2("Consistency of value registry is broken");

		refCounts.set_Item(obj, refCounts.get_Item(obj) - 1);
		if (refCounts.get_Item(obj) == 0) {
			keyedValues.removeItemByKey(obj);
			refCounts.removeItemByKey(obj);
		}
	}
}
