package com.belvovio.parser.internal.c.a.s.internal.workbook;

/**
 * Every field uses a boxed type, so null means the value was not set. Unboxing a null scale, id or
 * visibility into a primitive throws NullPointerException.
 */
class ShapeInfo
{
	/// <summary>
	/// Gets or sets the source id of the shape.
	/// </summary>
	/// <value>The source id of the shape.</value>
	private Long sourceId;
	
	/// <summary>
	/// Gets or sets the target id of the shape.
	/// </summary>
	/// <value>The target id of the shape.</value>
	private Long targetId;

	/// <summary>
	/// Gets or sets the source name of the shape.
	/// </summary>
	/// <value>The source name of the shape.</value>
	private String sourceName;
	
	/// <summary>
	/// Gets or sets the scale of the shape.
	/// </summary>
	/// <value>The scale of the shape.</value>
	private Double scale;
	
	/// <summary>
	/// Gets or sets the alternative text.
	/// </summary>
	/// <value>The alternative text.</value>
	private String altText;
	
	/// <summary>
	/// Gets or sets the title.
	/// </summary>
	/// <value>The title.</value>
	private String title;
	
	/// <summary>
	/// Gets or sets a value indicating whether this shape is visible.
	/// </summary>
	/// <value><c>true</c> if visible; otherwise, <c>false</c>.</value>
	private Boolean visible;

	public Long getSourceId()
	{
		return this.sourceId;
	}

	public void setSourceId(Long value)
	{
		this.sourceId = value;
	}

	public Long getTargetId()
	{
		return this.targetId;
	}

	public void setTargetId(Long value)
	{
		this.targetId = value;
	}

	public String getSourceName()
	{
		return this.sourceName;
	}

	public void setSourceName(String value)
	{
		this.sourceName = value;
	}

	public Double getScale()
	{
		return this.scale;
	}

	public void setScale(Double value)
	{
		this.scale = value;
	}

	public String getAltText()
	{
		return this.altText;
	}

	public void setAltText(String value)
	{
		this.altText = value;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String value)
	{
		this.title = value;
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
