/*
 * Contract for a node with an id and parent that applies to a property target.
 */
package com.aspose.email;

interface IMapiNode
{
	void apply(IMapiPropertyTarget handler, PropertyDescriptor id, StreamSource stream);
	long getId();
	IMapiNode getParent();
}
