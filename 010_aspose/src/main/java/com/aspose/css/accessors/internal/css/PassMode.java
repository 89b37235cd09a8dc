/*
 * Enumeration-style class with two instances, first at index 0 and second at index 1, registered
 * with the base class in the static initializer.
 */
package com.aspose.css.accessors.internal.css;

public class PassMode extends com.aspose.slides.internal.internal.EnumValueBase<PassMode> {
	
	public static int firstIndex = 0; public static PassMode first = new PassMode(firstIndex); 
	public static int secondIndex = 1; public static PassMode second = new PassMode(secondIndex);

	static {
		registerValues(PassMode.class);
	}
	
	protected PassMode() {
	}

	protected PassMode(int index) {
		super(index);
	}
}
