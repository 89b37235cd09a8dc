/*
 * Mutable key-value pair implementing Map.Entry; it keeps its own fields, so changing it does not
 * touch any map.
 */
package com.aspose.email.private_.collections;

import java.util.Map;

public class MapEntry<K, V> implements Map.Entry<K, V> {
	private K key;
	private V value;

	public MapEntry() {
		this.key = null;
		this.value = null;
	}

	public MapEntry(K key, V value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public K getKey() {
		return this.key;
	}

	@Override
	public V getValue() {
		return this.value;
	}

	@Override
	public V setValue(V value) {
		this.value = value;
		return this.value;
	}
}
