/*
 * Exposes the capacity field inherited from CharCategory for reading.
 */
package com.aspose.email;

class ResultBuffer extends CharCategory
{
	public final int getCapacity()
	{
		return this.capacity;
	}
}
