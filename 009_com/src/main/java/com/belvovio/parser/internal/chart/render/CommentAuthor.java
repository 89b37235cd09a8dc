/*
 * Holds a comment author's name, initials, numeric id and properties, and owns the collection of
 * that author's comments. The id lives in an AuthorId object that comment creation also uses as a
 * counter. The document context is found from the owning collection's ancestors and then cached.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.formats.office.slides.ms.System.AuthorKey;

public final class CommentAuthor implements IElement, Author
{
	/** 
	 Contains comment author name.
	*/
	private String name;
	
	@Override
	public final String getName()
	{
		return name;
	}
	
	/** 
	 Contains a set of the comment author's initials.
	*/
	private String initials;
	
	@Override
	public final String getInitials()
	{
		return initials;
	}
	
	/** 
	 Sets a set of the comment author's initials.
	*/
	@Override
	public final void setInitials(String value)
	{
		initials = value;
	}
	
	/** 
	 Comments written by this author.
	*/
	private CommentCollection comments;
	
	@Override
	public final CommentCollection2 getComments()
	{
		return comments;
	}
	
	CommentAuthor(CommentAuthorCollection owner, long id, String name, String initials)
	{
		this.owner = owner;
		this.setId(id);
		this.name = name;
		this.initials = initials;
		this.comments = new CommentCollection(this);
		// Each new author starts with the default author key in its properties;
		// CommentAuthorCollection.findAuthor matches authors on that key.
		properties.writeTo(AuthorKey.getDefault().getValue());
	}
	
	private AuthorId idValue = new AuthorId();
	
	final AuthorId getIdValue()
	{
		return idValue;
	}
	
	private AuthorProperties properties = new AuthorProperties();
	
	final AuthorProperties getProperties()
	{
		return properties;
	}
	
	final long getId()
	{
		// Reads the AuthorId's current value, which comment creation also advances.
		AuthorId id = this.getIdValue();
		return id.getValue();
	}
	
	final void setId(long value)
	{
		this.getIdValue().setId(value);
	}
	
	private CommentAuthorCollection owner;
	
	@Override
	public final IElement getParent()
	{
		return owner;
	}
	
	private DocumentContextHolder cachedHandle;
	
	final DocumentContextHolder getHandle()
	{
		// Cached after the first lookup that finds a holder; while the result is null, each call
		// searches again.
		if (cachedHandle == null)
		{
			DocumentContextHolder[] dcontext = new DocumentContextHolder[] { cachedHandle };
			AncestorLookup.findAncestor(DocumentContextHolder.class, owner, dcontext);
			cachedHandle = dcontext[0];
		}
		
		return cachedHandle;
	}
}
