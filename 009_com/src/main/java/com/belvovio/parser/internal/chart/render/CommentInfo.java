package com.belvovio.parser.internal.chart.render;

public class CommentInfo extends PropertyBase implements ICommentInfo
{
	byte type;
	
	/** 
	 Returns type of the comment.
	 
	 @return Type of the comment.
	*/
	@Override
	public final byte getType()
	{
		return type;
	}
	
	/** 
	 Sets type of the comment.
	 
	 @param value Type of the comment.
	*/
	@Override
	public final void setType(byte value)
	{
		type = value;
	}
	
	String text;
	
	/** 
	 Returns the comment text.
	 
	 @return Text of the comment.
	*/
	@Override
	public final String getText()
	{
		return text;
	}
	
	/** 
	 Sets text of the comment.
	 
	 @param value Text of the comment.
	*/
	@Override
	public final void setText(String value)
	{
		text = value;
	}
	
	/** 
	 Shape the comment belongs to.
	*/
	ShapeContext owner;
	
	@Override
	public final void setOwner(CellFormat value)
	{
		// The value must be a ShapeContext, or the cast throws ClassCastException. A null value is
		// stored as null.
		owner = (ShapeContext)value;
	}
	
	public CommentInfo()
	{
		super(new CommentProperties());
	}
	
	final CommentProperties getState()
	{
		// This is the CommentProperties instance handed to the base constructor. getInternal
		// returns it under its narrower type.
		return (CommentProperties)super.getInternal();
	}
	
	@Override
	PropertyData getInternal()
	{
		return getState();
	}
}
