package com.aspose.email;

class NamedWeight {
	/**
	 Weight name
	*/
	private String name;

	/**
	 Weight name
	 @return
	*/
	public final String getName() {
		return name;
	}

	/**
	 Weight name
	 @param value
	*/
	public final void setName(String value) {
		name = value;
	}

	/**
	 Weight value
	*/
	private float weight;

	/**
	 Weight value
	 @return
	*/
	public final float getWeight() {
		return weight;
	}

	/**
	 Weight value
	 @param value
	*/
	public final void setWeight(float value) {
		weight = value;
	}

	/**
	 @param weightName
	 @param weightValue
	*/
	public NamedWeight(String weightName, float weightValue) {
		setName(weightName);
		setWeight(weightValue);
	}
}
