/*
 * Holds the comments written by one author. Each add method checks that the slide belongs to this
 * author's presentation, builds the comment, registers it with the slide and then appends it here.
 * The presentation is taken from the author's cached document handle. Comments can be sorted by
 * creation time and found by record id.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.ObjectCollectionView;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.formats.office.slides.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DateTime;
import com.belvovio.parser.internal.formats.office.slides.ms.System.DelegateComparer;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Disposable;
import java.util.Iterator;

public final class CommentCollection extends ChartChildElement<CommentAuthor> implements CommentCollection2
{
	private final GenericList<Comment2> items = new GenericList<Comment2>();
	
	@Override
	public final int size()
	{
		return items.size();
	}
	
	Comment2 addComment(String text, ISlide slide, PointF point, DateTime date)
	{
		// The slide is cast to Slide, so only Slide instances are accepted.
		Comment comment = createComment(text, (Slide)slide, point, date);
		items.addItem(comment);
		return comment;
	}
	
	MarkerD addCommentWithOwner(String text, ISlide slide, CellFormat owner, PointF point, DateTime date)
	{
		SlideShape comment = createCommentWithOwner(text, (Slide)slide, (ShapeContext)owner, point, date);
		items.addItem(comment);
		return comment;
	}
	
	@Override
	public final GenericEnumerable<Comment2> getItems()
	{
		return items.getIterator();
	}
	
	final Presentation getPresentation()
	{
		// The context reached through the author's handle is cast to Presentation.
		return (Presentation)parent.getHandle().getContext();
	}
	
	CommentCollection(CommentAuthor parent)
	{
		super(parent);
	}
	
	final void sortByCreatedTime()
	{
		items.sort(new DelegateComparer()
		{
			@Override
			public String getDelegateId()
			{
				// Returns a fixed identifier string for this comparison, the same for all items.
				return "Aspose.Slides.CommentCollection.CompareByCreatedTime(Aspose.Slides.IComment,Aspose.Slides.IComment)";
			}
			
			public int compareTyped(Comment2 first, Comment2 second)
			{
				// Both items are cast to Comment, so the list must contain only Comment objects
				// when it is sorted.
				return CommentCollection.compareByCreatedTime(first, second);
			}
			
			@Override
			public int compare(Object first, Object second)
			{
				return compareTyped((Comment2)first, (Comment2)second);
			}
		});
	}
	
	public final Comment2 getCommentById(int commentId)
	{
		Iterator iterator = items.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				Comment comment = (Comment)iterator.next();
				
				// Compares the record value as unsigned 32 bits and returns the first match, or
				// null when there is none; a negative commentId never matches.
				if ((comment.getRecord().getValue() & 4294967295L) == commentId)
				{
					return comment;
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, Disposable.class))
			{
				((Disposable)iterator).dispose();
			}
		}
		
		return null;
	}
	
	private Comment createComment(String text, Slide slide, PointF point, DateTime date)
	{
		if (slide == null)
		{
			throw new ArgumentNullException("slide", "slide can't be null.");
		}
		
		// This is a reference comparison, so any slide whose context is a different presentation
		// object is rejected.
		if (slide.getContext() != this.getPresentation())
		{
			throw new ReaderArgumentException("Can't add comment to a slide from another presentation.");
		}
		
		Comment comment = new Comment(this, parent, text, slide, point.getPoint(), date.getTicks());
		// The slide gets the comment before the caller appends it here, so if construction or the
		// slide throws, this list is unchanged.
		slide.addComment(comment);
		return comment;
	}
	
	private SlideShape createCommentWithOwner(String text, Slide slide, ShapeContext owner, PointF point, DateTime date)
	{
		if (slide == null)
		{
			throw new ArgumentNullException("slide", "slide can't be null.");
		}
		
		if (slide.getContext() != this.getPresentation())
		{
			throw new ReaderArgumentException("Can't add comment to a slide from another presentation.");
		}
		
		SlideShape comment = new SlideShape(this, parent, text, slide, owner, point.getPoint(), date.getTicks());
		slide.addComment(comment);
		return comment;
	}
	
	@Override
	public final void copyTo(ArrayWrapper array, int arrayIndex)
	{
		items.copyTo(array, arrayIndex);
	}
	
	@Override
	public final Object getSyncRoot()
	{
		return this;
	}
	
	private static int compareByCreatedTime(Comment2 first, Comment2 second)
	{
		// Orders comments by the creation ticks stored in each Comment.
		return DateTime.compare(((Comment)first).getCreatedDate().getTicks(), ((Comment)second).getCreatedDate().getTicks());
	}
	
	@Override
	public ObjectCollectionView getItemsAsCollection()
	{
		return getItems();
	}
	
	@Override
	public Iterator iterator()
	{
		return getItems();
	}
}
