package com.aspose.email;

// One entry of a metered subscription: its id and the product it is for; a plain value holder.
class SubscriptionItem
{
	private Long id;
	private FolderEntry2 product;

	public Long getId()
	{
		return id;
	}

	public void setId(Long value)
	{
		id = value;
	}

	public FolderEntry2 getProduct()
	{
		return product;
	}

	public void setProduct(FolderEntry2 value)
	{
		product = value;
	}
}
