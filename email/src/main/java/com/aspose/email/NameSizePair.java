/*
 * A plain name and size holder; the size is a boxed Long and stays null until set.
 */
package com.aspose.email;

class NameSizePair
{
	private String name;
	private Long size;

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Long getSize()
	{
		return this.size;
	}

	public void setSize(Long size)
	{
		this.size = size;
	}
}
