package com.aspose.email;

// A feature of a metered product as the subscription service lists it (id and name); a plain value holder.
class ProductFeature
{
	private Long id;
	private String name;

	public Long getId()
	{
		return id;
	}

	public void setId(Long value)
	{
		id = value;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}
}
