/*
 * Reads and writes a slide's comments as a cmLst element. Reading resolves each comment's author
 * id through the context's author map, which CommentAuthorListSerializer fills, so the author list
 * must be read first. Each comment is then added to the slide with its text and position, and its
 * created time, index and extension list are copied over. Writing does the reverse for the given
 * comment array, taking each author id from the author's data.
 */
package com.aspose.slides;

import com.aspose.slides.chart.CommentListRecord;
import com.aspose.slides.chart.CommentRecord;

class CommentListSerializer extends RecordStreamHandler
{
	public CommentListSerializer(com.aspose.slides.streams.DataStream stream, PresentationHolder presentation)
	{
		super(stream, presentation);
	}

	public CommentListSerializer(com.aspose.slides.streams.DataStream stream, SerializerParent parent)
	{
		super(stream, parent);
	}

	void readComments(Slide slide)
	{
		beginRead();

		while (getReader().read())
		{
			switch (getReader().getNodeType())
			{
				case 1:
					if (getReader().getLocalName().equals("cmLst"))
					{
						CommentListRecord deser = (new CommentListRecord(getReader()));
						for (CommentRecord commentRecord : deser.readComments())
						{
							ICommentAuthor[] authors = new ICommentAuthor[1];
							// The one-slot array starts null; if the slot is still null after the
							// lookup, reading stops with an exception that reports the id as an
							// unsigned 32-bit value.
							getContext().getCommentAuthorsById().tryGetValue(commentRecord.getAuthorId(), authors);
							ICommentAuthor commentAuthor = authors[0];
							if (commentAuthor == null)
							{
								throw new com.aspose.slides.internal.system.ShapeOwnershipException(com.aspose.slides.internal.system.StringUtil.concat("Comment by nonexistent author. AuthorId = ", Long.valueOf(commentRecord.getAuthorId() & 0xFFFFFFFFL), "."));
							}

							// Record coordinates are narrowed to float for the slide's point type.
							IComment comment = slide.addComment(commentAuthor, commentRecord.getText(), new com.aspose.slides.p6a2feef8.pbdb106a0.geometry.PointF2((float)commentRecord.getPosition().getX(), (float)commentRecord.getPosition().getY()));
							comment.setCreatedTime(com.aspose.slides.internal.system.DateTimeUtil.toDate(commentRecord.getCreatedTime()));

							readCommentProperties(comment, commentRecord);
						}
					}
					break;
			}
		}

		endRead();
	}

	private void readCommentProperties(IComment comment, CommentRecord commentRecord)
	{
		CommentDataAtom commentDataAtom = ((Comment)comment).getCommentData();
		commentDataAtom.setIndex(commentRecord.getIndex());
		commentDataAtom.setExtensionList(commentRecord.getExtensionList());
	}

	void writeComments(IComment[] comments)
	{
		beginWrite();
		CommentListRecord slds = new CommentListRecord();

		// An empty array skips the loop but still calls write for cmLst.
		for (IComment comment : comments)
		{
			CommentRecord commentAtom = slds.comments.addNew();
			commentAtom.getPosition().setX(comment.getPosition().getX());
			commentAtom.getPosition().setY(comment.getPosition().getY());
			commentAtom.setText(comment.getText());
			// The author must be a CommentAuthor; its stored id, not its position in the author
			// list, links the comment back to its cmAuthorLst entry.
			commentAtom.setAuthorId(((CommentAuthor)comment.getAuthor()).getAuthorData().getAuthorId());
			commentAtom.setCreatedTime(com.aspose.slides.internal.system.DateTimeUtil.fromDate(comment.getCreatedTime()));
			writeCommentProperties(comment, commentAtom);
		}

		slds.write(null, getWriter(), "cmLst");
		endWrite();
	}

	private void writeCommentProperties(IComment comment, CommentRecord commentAtom)
	{
		CommentDataAtom commentDataAtom = ((Comment)comment).getCommentData();
		commentAtom.setIndex(commentDataAtom.getIndex());
		commentAtom.extensions.setValue(commentDataAtom.getExtensionList());
	}
}
