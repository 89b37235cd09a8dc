/*
 * Integer constants naming node value kinds (none, string, number and boolean), registered with
 * EnumBase when the class loads; the private constructor blocks instances.
 */
package com.aspose.html.dom;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

public final class NodeKind extends EnumBase {   

	private NodeKind() {}
	
    public static final int KIND_NONE = 0; 
    public static final int KIND_STRING = 1; 
    public static final int KIND_NUMBER = 2; 
    public static final int KIND_BOOLEAN = 3; 
    
	static {
		EnumBase.register(new EnumTypeInfo(NodeKind.class, Integer.class));
    }
}
