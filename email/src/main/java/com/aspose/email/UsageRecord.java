package com.aspose.email;

// One usage line of a metered subscription (feature, amount, kind), as read from or sent to the service; a plain value holder.
class UsageRecord
{
	private Long subscriptionId;
	private Long featureId;
	private Double value;
	private String description;
	private String type;
	private String name;
	private boolean enabled;

	public Long getSubscriptionId()
	{
		return subscriptionId;
	}

	public void setSubscriptionId(Long value)
	{
		subscriptionId = value;
	}

	public Long getFeatureId()
	{
		return featureId;
	}

	public void setFeatureId(Long value)
	{
		featureId = value;
	}

	public Double getValue()
	{
		return value;
	}

	public void setValue(Double value)
	{
		this.value = value;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String value)
	{
		description = value;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String value)
	{
		type = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public boolean getEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
