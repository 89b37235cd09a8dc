/*
 * Holds a presentation's comment authors, gives each new author the next free numeric id, and
 * looks authors up by name, initials, id or key. Ids are compared as unsigned 32-bit values. A key
 * lookup that finds no match returns a placeholder author that is created lazily and never added
 * to the list, so it counts in neither size nor the items.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.Collections.ObjectCollectionView;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.formats.office.slides.Collections.Generic.GenericList;
import com.belvovio.parser.internal.formats.office.slides.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.formats.office.slides.ms.System.AuthorKey;
import com.belvovio.parser.internal.formats.office.slides.ms.System.Disposable;
import com.belvovio.parser.internal.formats.office.slides.ms.System.StringHelper;
import java.util.Iterator;

public final class CommentAuthorCollection extends ChartChildElement<Presentation> implements AuthorCollection
{
	GenericList<Author> authors = new GenericList<Author>();
	
	@Override
	public final int size()
	{
		return authors.size();
	}
	
	/**
	 * Next id to hand out; it keeps its value between calls.
	 */
	private long maxId;
	
	@Override
	public final Author addAuthor(String name, String initials)
	{
		CommentAuthor author;
		
		// The scan and the append run under one lock on the list's sync root, so concurrent
		// addAuthor calls don't take the same id.
		synchronized (authors.getSyncRoot())
		{
			Iterator iterator = authors.getIterator();
			
			try
			{
				while (iterator.hasNext())
				{
					CommentAuthor existing = (CommentAuthor)iterator.next();
					// Any existing id at or above maxId raises it to that id plus one; with ids 0
					// and 3 and maxId 0, the scan yields 1 and then 4.
					maxId = (existing.getId() & 4294967295L) >= (maxId & 4294967295L) ? (existing.getId() & 4294967295L) + 1 & 4294967295L : maxId;
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, Disposable.class))
				{
					((Disposable)iterator).dispose();
				}
			}
			
			// In that example the new author gets 4, and maxId moves on to 5.
			long id = maxId++;
			author = new CommentAuthor(this, id, name, initials);
			authors.addItem(author);
		}
		
		return author;
	}
	
	@Override
	public final Author[] findAuthorsByName(String name)
	{
		GenericList result = new GenericList<>();
		Iterator iterator = authors.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				Author author = (Author)iterator.next();
				
				// Every author whose name matches is collected in list order; with no match the
				// result is an empty array.
				if (StringHelper.equals(author.getName(), name))
				{
					result.addItem(author);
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
		
		return (Author[])result.toArray(new Author[0]);
	}
	
	@Override
	public final Author[] findAuthors(String name, String initials)
	{
		GenericList result = new GenericList<>();
		Iterator iterator = authors.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				Author author = (Author)iterator.next();
				
				// Both name and initials must match for an author to be included.
				if (StringHelper.equals(author.getName(), name) && StringHelper.equals(author.getInitials(), initials))
				{
					result.addItem(author);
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
		
		return (Author[])result.toArray(new Author[0]);
	}
	
	@Override
	public final GenericEnumerable<Author> getItems()
	{
		return authors.getIterator();
	}
	
	CommentAuthorCollection(Presentation parent)
	{
		super(parent);
	}
	
	final CommentAuthor getAuthorById(int authorId)
	{
		Iterator iterator = authors.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				CommentAuthor author = (CommentAuthor)iterator.next();
				
				// The stored id is read as unsigned, so a negative authorId never matches and the
				// method returns null.
				if ((author.getId() & 4294967295L) == authorId)
				{
					return author;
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
	
	final CommentAuthor findAuthor(AuthorKey _key)
	{
		Iterator iterator = authors.getIterator();
		
		try
		{
			while (iterator.hasNext())
			{
				CommentAuthor item = (CommentAuthor)iterator.next();
				
				// The first author whose key equals the given key wins.
				if (AuthorKey.areEqual(item.getProperties().getKey(), _key))
				{
					return item;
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
		
		return getUnknownAuthor();
	}
	
	CommentAuthor unknownAuthor;
	
	private CommentAuthor getUnknownAuthor()
	{
		if (unknownAuthor == null)
		{
			// The placeholder has id 0, a fixed name and empty initials; it gets its own comment
			// collection but stays out of authors.
			unknownAuthor = new CommentAuthor(this, 0, "Unknown User", "");
		}
		
		return unknownAuthor;
	}
	
	@Override
	public final void copyTo(ArrayWrapper array, int arrayIndex)
	{
		authors.copyTo(array, arrayIndex);
	}
	
	@Override
	public final Object getSyncRoot()
	{
		return this;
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
