package com.aspose.email.system.collections;

/**
 * Supplies hash codes for objects, as a hash table uses them for its keys.
 */
public interface IHashCodeProvider
{
	int hashCode(Object obj);
}
