package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.common.ValueConverter;

/**	
 * Represents appearance settings
 */
public class Appearance extends Element2
{
	/**	
	 * The background color
	 */
	private TextState backgroundColor =new TextState();

	/**	
	 * The underlying geometry
	 */
	private PageItemCollection geometry =new PageItemCollection();

	/**	
	 * Sets the margins
	 */
	public void setMargin(RenderSettings value) 
	{ 
		margin = value; 
	}
	private RenderSettings margin;

	/**	
	 * Indicates if the Appearance markup is enabled
	 */
	public boolean isEnabled() 
	{ 
		return enabled; 
	}
	
	public void setEnabled(boolean value) 
	{ 
		enabled = value; 
	}
	private boolean enabled;

	/**	
	 * Gets or sets the border
	 */
	public Shading getBorder()
	{
		return border;
	}
	
	public void setBorder(Shading value)
	{
		border = value;
	}
	private Shading border;

	/**	
	 * Gets or sets the dimensions
	 */
	public Color2 getDimensions()
	{
		return dimensions;
	}
	
	public void setDimensions(Color2 value)
	{
		dimensions = value;
	}
	private Color2 dimensions;

	/**	
	 * Initializes new instance of the Appearance class
	 */
	public Appearance()
	{
		setEnabled(true);
		setMargin(new RenderSettings());
	}

	/**
	 * Dimensions are shared by reference and the border is deep-cloned. Margin, background color
	 * and geometry are not copied, so the clone keeps its constructor defaults.
	 */
	@Override
	public Object deepClone() 
	{
		Appearance result = new Appearance();
		result.setDimensions(getDimensions());

		if (getBorder()!=null) 
		{
			result.setBorder(ValueConverter.cast(getBorder().deepClone(), Shading.class));
		}

		result.setEnabled(isEnabled());

		return result;
	}
	
	private static final ContentOperatorSet propertyNames = new ContentOperatorSet("BackgroundColor", "Left", "Top", "Width", "Height", "Border", "Margin");
}
