/*
 * Declares writing properties into a MapiPropertyContainer and reporting a long total size.
 */
package com.aspose.email;

interface MapiNode
{
    void writeProperties(MapiPropertyContainer target, MapiContext context, PropertyBag document);
	long getTotalSize();
}
