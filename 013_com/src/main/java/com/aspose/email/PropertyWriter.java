/*
 * Declares writing a container's properties into a heap and bag, with a size.
 */
package com.aspose.email;

interface PropertyWriter {
	void writeProperties(MapiPropertyContainer properties, HeapOnNode heap, PropertyBag bag);

	long getSize();
}
