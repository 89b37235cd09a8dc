/*
 * Four window states, each with an integer code. Each constant adds itself to a shared map while
 * it is built, so fromValue can turn a code back into a state.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics;

import java.util.HashMap;

public enum WindowState {
	Hidden(1),
	Maximized(3),
	Minimized(2),
	Normal(0),
	;
	
	private int value;
	
	public static WindowState[] copyValues() {
		return values().clone();
	}
	
	public static WindowState fromName(String name)	{
		return Enum.valueOf(WindowState.class, name);
	}
	
	private static HashMap<Integer, WindowState> lookup;
	/**
	 * Created lazily because the constant constructors run before any static field initializer,
	 * and a plain initializer would arrive too late for them.
	 */
	private static synchronized HashMap<Integer, WindowState> getLookup() {
		if (lookup == null)	{
			lookup = new HashMap<Integer, WindowState>();
		}
		
		return lookup;
	}
	
	private WindowState(int value) {
		this.value = value;
		getLookup().put(value, this);
	}
	
	public int getValue() {
		return value;
	}
	
	public static WindowState fromValue(int value) {
		// fromValue(3) returns Maximized, and a code with no state, such as 5, returns null.
		return getLookup().get(value);
	}
}
