/*
 * Mutable pair of a name and a float weight, set through the constructor or the setters.
 */
package com.aspose.email;

class NamedWeight {
	private String name;
	private float weight;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final float getWeight() {
		return weight;
	}

	public final void setWeight(float value) {
		weight = value;
	}

	public NamedWeight(String name, float weight) {
		setName(name);
		setWeight(weight);
	}
}
