/*
 * Holds one slide comment: its text, slide, author, point and creation time, plus an optional
 * parent comment that forms a reply chain. The constructor takes a fresh id from the author's id
 * counter. setParentComment refuses a parent whose chain of parents leads back to this comment.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DateTime;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ObjectUtil;

/** 
 Represents a comment on a slide.
*/
public class Comment implements IElement, Comment2
{
	private int index;
	private CommentCollection commentCollection;
	
	/** 
	 Stores current record data.
	*/
	private CommentId record = new CommentId();
	
	/** 
	 Text of the comment.
	*/
	private String text;
	
	@Override
	public final String getText()
	{
		return text;
	}
	
	/** 
	 Creation time.
	*/
	private DateTime createdDate = new DateTime();
	
	DateTime getCreatedDate()
	{
		return createdDate;
	}
	
	/** 
	 Slide on which this comment was added.
	*/
	private Slide slide;
	
	public final ISlide getSlide()
	{
		return slide;
	}
	
	/** 
	 Author of this comment.
	*/
	private CommentAuthor author;
	
	@Override
	public final Author getAuthor()
	{
		return author;
	}
	
	/**
	 * Filled from the point argument of the constructor.
	 */
	private PointF modifiedDate = new PointF();
	
	PointF getModifiedDate()
	{
		return modifiedDate;
	}
	
	private Comment2 parent;
	
	@Override
	public final Comment2 getParentComment()
	{
		return parent;
	}
	
	public final void setParentComment(Comment2 value)
	{
		Comment2 m = value;
		
		// If this comment is the new parent or any ancestor of it, assigning would close a loop;
		// for example, setting C's parent to A is refused when A's parent is C.
		if (ObjectUtil.referenceEquals(this, m))
		{
			throw new ReaderArgumentException("Setting this value leads to a circular reference!");
		}
		
		while (m.getParentComment() != null)
		{
			m = m.getParentComment();
			
			if (ObjectUtil.referenceEquals(this, m))
			{
				throw new ReaderArgumentException("Setting this value leads to a circular reference!");
			}
		}
		
		parent = value;
	}
	
	final int getIndex()
	{
		return this.index;
	}
	
	final void setIndex(int value)
	{
		this.index = value;
	}
	
	Comment(CommentCollection parent, CommentAuthor owner, String tx, Slide sync, PointF fr, DateTime pr)
	{
		this.commentCollection = parent;
		author = owner;
		text = tx;
		slide = sync;
		fr.copyTo(modifiedDate);
		pr.copyTo(createdDate);
		
		// The new id is one more than the author's allocated value, cut to 32 bits, and is written
		// to both the author's counter and this comment's record; if allocateId returns 4, both
		// hold 5.
		long id = (owner.getIdValue().allocateId() & 4294967295L) + 1;
		owner.getIdValue().setValue(id);
		getRecord().setId(id);
	}
	
	final CommentId getRecord()
	{
		return record;
	}
	
	@Override
	public IElement getParent()
	{
		return commentCollection;
	}
}
