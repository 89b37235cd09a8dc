package com.aspose.email.internal.serialization;

import java.lang.reflect.Type;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Provides functionality to iterate through the objects of a SerializationInfo. This class cannot be inherited.
 */
public final class SerializationInfoEnumerator implements IEnumerator {
	
	/**
	 * Walks the owning info's member list in insertion order.
	 */
	private IEnumerator iterator;
	
	SerializationInfoEnumerator(ArrayList list) {
		iterator = list.iterator();
	}
	
	/**
	 * Advances to and returns the next SerializationEntry.
	 */
	public SerializationEntry nextEntry() {
		return (SerializationEntry)iterator.next();
	}
	
	/**
	 * Advances to the next entry and returns its name.
	 */
	public String getName() {
		// Each of getName, getObjectType and getValue advances. Calling getName and then getValue
		// reads two different entries. To read several fields of one entry, use nextEntry.
		return nextEntry().getName();
	}
	
	/**
	 * Advances to the next entry and returns its type.
	 */
	public Type getObjectType() {
		return nextEntry().getObjectType();
	}
	
	/**
	 * Advances to the next entry and returns its value.
	 */
	public Object getValue() {
		return nextEntry().getValue();
	}
	
	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}
	
	@Override
	public void reset() {
		iterator.reset();
	}
	
	@Override
	public void remove() {
		// Entries cannot be removed through this enumerator.
		throw new NotSupportedException();
	}
	
	@Override
	public Object next() {
		return nextEntry();
	}
	
}
