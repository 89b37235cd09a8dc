/*
 * Reads and writes the presentation's comment authors as a cmAuthorLst element. Reading adds each
 * author by name and initials, copies the record's id, last index, color and extension list into
 * the author's data, and registers the author by id in the shared context. CommentListSerializer
 * looks authors up in that map, so authors must be read before comments. Writing emits one record
 * per author, in the presentation's order.
 */
package com.aspose.slides;

import com.aspose.slides.chart.CommentAuthorListRecord;
import com.aspose.slides.chart.CommentAuthorRecord;

class CommentAuthorListSerializer extends RecordStreamHandler
{
	void readCommentAuthors(IPresentation presentation)
	{
		beginRead();
		while (getReader().read())
		{
			switch (getReader().getNodeType())
			{
				// Only node type 1 is handled, and only when its local name is cmAuthorLst; every
				// other node is skipped.
				case 1:
					if (getReader().getLocalName().equals("cmAuthorLst"))
					{
						CommentAuthorRecord[] authorRecords = (new CommentAuthorListRecord(getReader())).readAuthors();
						for (int i = 0; i < authorRecords.length; i++)
						{
							readCommentAuthor(presentation.getCommentAuthors().addAuthor(authorRecords[i].getName(), authorRecords[i].getInitials()), authorRecords[i]);
						}
					}
					break;
			}
		}
		endRead();
	}

	private void readCommentAuthor(ICommentAuthor ca, CommentAuthorRecord authorRecord)
	{
		CommentAuthorData cad = ((CommentAuthor)ca).getAuthorData();
		cad.setAuthorId(authorRecord.getId());
		getContext().getCommentAuthorsById().addItem(Long.valueOf(authorRecord.getId()), ca);
		// The mask keeps the low 32 bits, so a stored 0xFFFFFFFF becomes -1 after the cast.
		cad.setLastCommentIndex((int)(authorRecord.getLastIndex() & 0xFFFFFFFFL));
		cad.setColor(authorRecord.getColorIndex());
		cad.setExtensionList(authorRecord.getExtensionList());
	}

	void writeCommentAuthors(IPresentation presentation)
	{
		beginWrite();
		CommentAuthorListRecord slds = new CommentAuthorListRecord();

		int maxId = 0;

		for (ICommentAuthor ca : presentation.getCommentAuthors())
		{
			CommentAuthorRecord commentAuthor = slds.authors.addNew();
			commentAuthor.setName(ca.getName());
			commentAuthor.setInitials(ca.getInitials());
			maxId = writeCommentAuthor(ca, commentAuthor, maxId);
		}

		slds.write(null, getWriter(), "cmAuthorLst");

		endWrite();
	}

	// Returns the highest last comment index written so far.
	private int writeCommentAuthor(ICommentAuthor author, CommentAuthorRecord commentAuthor, int maxId)
	{
		CommentAuthorData cad = ((CommentAuthor)author).getAuthorData();
		commentAuthor.setId(cad.getAuthorId());

		int lastCommentIndex = cad.getLastCommentIndex();
		// An unset (negative) index gets one more than the highest so far. With indexes 3, -1 and
		// 2, the records get 3, 4 and 2, and maxId ends at 4. The new value is written only to the
		// record, not back into the author's data.
		if (lastCommentIndex < 0)
		{
			lastCommentIndex = maxId + 1;
		}

		if (lastCommentIndex > maxId)
		{
			maxId = lastCommentIndex;
		}

		commentAuthor.setLastIndex(lastCommentIndex);
		commentAuthor.setColorIndex(cad.getColor());
		commentAuthor.extensions.setValue(cad.getExtensionList());

		return maxId;
	}

	public CommentAuthorListSerializer(com.aspose.slides.streams.DataStream stream, PresentationHolder presentation)
	{
		super(stream, presentation);
	}

	public CommentAuthorListSerializer(com.aspose.slides.streams.DataStream stream, SerializerParent parent)
	{
		super(stream, parent);
	}
}
