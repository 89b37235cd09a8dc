/*
 * Holds the mutable state built up while a Type 1 font is read, covering its name, weight, flags,
 * style, angle, matrix, bounds, and character and glyph data. Every object-valued field except
 * name and data is created with the instance, so those getters do not return null unless a setter
 * stored null. Getters hand out the held objects themselves, so changes made through them show in
 * the state.
 */
package com.aspose.type1font;

/** 
 Font state
*/
class FontState
{
	/** 
	 Assigned character map
	*/
	private CharacterTable table = new CharacterTable();
	
	/** 
	 Character set description
	*/
	private CharsetDescription charset = new CharsetDescription();
	
	/** 
	 Font name
	*/
	private String name;
	
	/** 
	 Hint description
	*/
	private @Deprecated groups hints = new groups(); 
	
	/** 
	 Font weight
	*/
	private int weight;
	
	/** 
	 Font flags
	*/
	private int flags;
	
	/** 
	 Font matrix
	*/
	private TransformationMatrix matrix = new TransformationMatrix();
	
	/** 
	 Font bounding box
	*/
	private BoundsArray bounds = new BoundsArray();
	
	/** 
	 Font style
	*/
	private int style;
	
	/** 
	 Glyph metrics
	*/
	private GlyphMetrics metrics = new GlyphMetrics();
	
	/** 
	 Text angle 
	*/
	private double angle;
	
	/** 
	 Current outline description
	*/
	private OutlineDescription outline = new OutlineDescription();
	
	/** 
	 Current path description
	*/
	private PathDescription path = new PathDescription();
	
	/** 
	 Actual data
	*/
	private byte[] data;
	
	public FontState()
	{
		// The matrix starts as the identity {1, 0, 0, 1, 0, 0} and the bounds as four zeros, so a
		// font that never sets them still has usable values.
		matrix.setArray(new double[] { 1, 0, 0, 1, 0, 0 });
		bounds.setArray(new double[] { 0, 0, 0, 0 });
	}
	
	/**
	 * Null until setData is called.
	 */
	public byte[] getData()
	{
		return data;
	}
	public void setData(byte[] value)
	{
		data = value;
	}
	public CharacterTable getTable()
	{
		return table;
	}
	public void setTable(CharacterTable value)
	{
		table = value;
	}
	public CharsetDescription getCharset()
	{
		return charset;
	}
	public void setCharset(CharsetDescription value)
	{
		charset = value;
	}
	/**
	 * Null until setName is called.
	 */
	public String getName()
	{
		return name;
	}
	public void setName(String value)
	{
		name = value;
	}
	/**
	 * The hint accessors are package-private, unlike the other members.
	 */
	groups getHints()
	{
		return hints;
	}
	void setHints(groups value)
	{
		hints = value;
	}
	public int getWeight()
	{
		return weight;
	}
	public void setWeight(int value)
	{
		weight = value;
	}
	public int getFlags()
	{
		return flags;
	}
	public void setFlags(int value)
	{
		flags = value;
	}
	public TransformationMatrix getMatrix()
	{
		return matrix;
	}
	public void setMatrix(TransformationMatrix value)
	{
		matrix = value;
	}
	public BoundsArray getBounds()
	{
		return bounds;
	}
	public void setBounds(BoundsArray value)
	{
		bounds = value;
	}
	public int getStyle()
	{
		return style;
	}
	public void setStyle(int value)
	{
		style = value;
	}
	public GlyphMetrics getMetrics()
	{
		return metrics;
	}
	public void setMetrics(GlyphMetrics value)
	{
		metrics = value;
	}
	public double getAngle()
	{
		return angle;
	}
	public void setAngle(double value)
	{
		angle = value;
	}
	public OutlineDescription getOutline()
	{
		return outline;
	}
	public void setOutline(OutlineDescription value)
	{
		outline = value;
	}
	public PathDescription getPath()
	{
		return path;
	}
	public void setPath(PathDescription value)
	{
		path = value;
	}
}
