/*
 * Abstract resolver turning a name, header path and context into a ResolvedNode.
 */
package com.aspose.email;

abstract class NodeResolver {
	public abstract ResolvedNode resolve(String name, HeaderCollection2 path, String context);
}
