package com.aspose.email;

/**
 * A label with a weight.
 */
class WeightedLabel
{
	/**
	 * The label.
	 */
	private String label;
	public final String getLabel()
	{
		return label;
	}
	public final void setLabel(String value)
	{
		label = value;
	}

	/**
	 * The weight.
	 */
	private float weight;
	public final float getWeight()
	{
		return weight;
	}
	public final void setWeight(float value)
	{
		weight = value;
	}

	/**
	 * Initializes a new instance of the WeightedLabel class.
	 */
	public WeightedLabel(String label, float weight)
	{
		setLabel(label);
		setWeight(weight);
	}
}
