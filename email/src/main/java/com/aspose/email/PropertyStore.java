/*
 * A sorted map, ordered by PropertyNameComparer, from names to streams or nested stores, plus a
 * GuidGenerator context filled from a given generator; lookups return null for a missing key.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class PropertyStore extends SortedList<String, Object> {
	/// <summary>
	/// Creates new property store instance. Uses default cache settings.
	/// </summary>
	public PropertyStore() {
		this(GuidGenerator.DEFAULT.copy());
	}

	/// <summary>
	/// Creates new property store instance with custom GuidGenerator cache.
	/// </summary>
	public PropertyStore(GuidGenerator setupCachedGuids) {
		super(PropertyNameComparer.create());
		// The context field initializer runs before this line, so the copy goes into the fresh
		// generator created at its declaration.
		setupCachedGuids.copyTo(context);
	}

	public final void addStream(String key, Stream stream) {
		super.addItem(key, stream);
	}

	public final void addStore(String key, PropertyStore store) {
		super.addItem(key, store);
	}

	public final Object getValue(String key) {
		Object[] val = new Object[]{null};
		tryGetValue(key, val);
		return val[0];
	}

	public final MemoryStream getStream(String key) {
		if (!this.containsKey(key)) {
			return null;
		}
		return TypeCaster.cast(get_Item(key), MemoryStream.class);
	}

	public final PropertyStore getStore(String key) {
		if (!this.containsKey(key)) {
			return null;
		}
		// A key that holds a stream rather than a store throws ClassCastException.
		return (PropertyStore) get_Item(key);
	}

	public final GuidGenerator getContext() {
		return context;
	}

	private GuidGenerator context = new GuidGenerator();
}
