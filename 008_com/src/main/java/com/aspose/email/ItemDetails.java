/*
 * Mutable holder for an item's id range, title, score, author, source and visibility, with no
 * logic beyond its getters and setters.
 */
package com.aspose.email;

class ItemDetails
{
	/**
	 * Boxed wrapper types let every property be null, which is what each one holds until its
	 * setter is called.
	 */
	private Long firstId;

	private Long lastId;

	private String title;

	private Double score;

	private String author;

	private String source;

	private Boolean visible;

	public Long getFirstId()
	{
		return this.firstId;
	}

	public void setFirstId(Long value)
	{
		this.firstId = value;
	}

	public Long getLastId()
	{
		return this.lastId;
	}

	public void setLastId(Long value)
	{
		this.lastId = value;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String value)
	{
		this.title = value;
	}

	public Double getScore()
	{
		return this.score;
	}

	public void setScore(Double value)
	{
		this.score = value;
	}

	public String getAuthor()
	{
		return this.author;
	}

	public void setAuthor(String value)
	{
		this.author = value;
	}

	public String getSource()
	{
		return this.source;
	}

	public void setSource(String value)
	{
		this.source = value;
	}

	public Boolean getVisible()
	{
		return this.visible;
	}

	public void setVisible(Boolean value)
	{
		this.visible = value;
	}
}
