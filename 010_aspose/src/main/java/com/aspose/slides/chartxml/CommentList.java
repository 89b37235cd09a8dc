/*
 * Holds a list of Comment children read from or written to XML. readElement walks the element's
 * children, turns each cm child into a Comment appended in document order and skips any other
 * child. writeElement emits the list under a p-prefixed element in the PresentationML namespace,
 * with each entry written as p:cm. addComment and addCommentItem append to the same list that
 * getComments copies into an array.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CommentList extends XmlElementBase 
{

	private List<Comment> comments;
	private static final DrawingElementNames elementNames = new DrawingElementNames( "cm");
	@Override
	protected void readElement(XmlElementReader xmlr) 
	{
		if (comments == null)
		{
			comments = new List<Comment>();
		}
		String sn = xmlr.getLocalName();
		readAttributes(xmlr);
		if (xmlr.isEmptyElement())
		{
			return;
		}
		// when set, the reader already stands on the next node and must not read again
		boolean cont = false;
		// With cont true and the reader not at end of file, the condition holds without calling
		// read; otherwise read decides whether the loop goes on.
		while (cont && !xmlr.isEof() || xmlr.read())
		{
			cont = false;
			// A node of type 15 with the same local name as the element that began this read ends
			// the loop.
			if (xmlr.getNodeType() == 15 && StringHelper.areEqual(xmlr.getLocalName(), sn))
			{
				break;
			}
			if (xmlr.getNodeType() == 1)
			{
				switch (elementNames.indexOf(xmlr.getLocalName()))
				{
					case 0:
						Comment comment = new Comment(xmlr);
						comments.addItem(comment);
						break;
					default:
						xmlr.skip();
						cont = true;
						break;
				}
			}
		}
	}
	private void readAttributes(XmlElementReader xmlr) 
	{
	}

	public CommentList(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	public CommentList()
	{
		initChildren();
	}

	private void initChildren()
	{
		authorsFactory = new CommentListAuthorsFactory(this);
		commentsFactory = new CommentListCommentsFactory(this);
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
		if (comments == null)
		{
			comments = new List<Comment>();
		}
		// The prefix parameter is not used here: the element is always written with prefix p in
		// the PresentationML namespace, and each comment follows as p:cm in list order.
		xmlw.writeStartElement("p", localName, "http://schemas.openxmlformats.org/presentationml/2006/main");
		// declare the DrawingML prefix unless it is already in scope
		if (xmlw.lookupPrefix(DRAWINGML_NAMESPACE) == null)
		{
			xmlw.writeAttributeString("xmlns", "a", null, DRAWINGML_NAMESPACE);
		}
		for (Comment comm : comments)
		{
			comm.writeElement("p", xmlw, "cm");
		}
		xmlw.writeEndElement();
	}

	private static final String DRAWINGML_NAMESPACE = "http://schemas.openxmlformats.org/drawingml/2006/main";
	final Comment addComment()
	{
		if (comments == null)
		{
			comments = new List<Comment>();
		}
		Comment comment = new Comment();
		comments.addItem(comment);
		return comment;
	}
	final void addCommentItem(Comment item)
	{
		comments.addItem(item);
	}

	public Comment[] getComments()
	{
		return comments.toArray(new Comment[0]);
	}
	public AuthorsFactory authorsFactory;
	public CommentsFactory commentsFactory;
}
