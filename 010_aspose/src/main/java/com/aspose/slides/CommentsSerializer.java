/*
 * Reads and writes the comment list of one slide. Reading finds each cmLst element and resolves
 * each comment's author id against the map that CommentAuthorsSerializer fills. It then adds the
 * comment to the slide with its text, position and creation time, and copies its idx and
 * extensions into the comment's data. Writing builds one cmLst from the given comments and stores
 * each author's id rather than the author object. Authors must be read first; otherwise the first
 * comment throws.
 */
package com.aspose.slides;

class CommentsSerializer extends PartParser {
	void readComments(Slide slide) {
		parseRelations();
		while (getParsedContent().moveNext()) {
			if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("cmLst")) {
				com.aspose.slides.chartxml.CommentList element = new com.aspose.slides.chartxml.CommentList(getParsedContent());
				for (com.aspose.slides.chartxml.CommentElement comment : element.getComments()) {
					ICommentAuthor[] author = new ICommentAuthor[1];
					author[0] = null;
					// tryGetValue writes into the one-element array, which was set to null first
					// so that a miss shows up as null below.
					getRelationships().getAuthorsById().tryGetValue(comment.getAuthorId(), author);
					if (author[0] == null) {
						// An unknown author id aborts the whole read. The id is masked to print as
						// an unsigned 32-bit number, so an id of -1 appears as 4294967295.
						throw new com.aspose.slides.p6a2feef8.convert.ParseException(com.aspose.slides.p6a2feef8.convert.StringHelper.concat("Comment by nonexistent author. AuthorId = ", Long.valueOf(comment.getAuthorId() & 4294967295L), "."));
					}
					// Position coordinates are narrowed to float for PointF.
					IComment simpleComment = slide.addComment(author[0], comment.getText(), new com.aspose.slides.internal.system.drawing.PointF((float) comment.getPosition().getX(), (float) comment.getPosition().getY()));
					simpleComment.setCreatedTime(com.aspose.slides.p6a2feef8.convert.DateValue.toDate(comment.getDate()));
					readComment(simpleComment, comment);
				}
			}
		}
		release();
	}

	private void readComment(IComment comment, com.aspose.slides.chartxml.CommentElement element) {
		// Assumes the slide returned a Comment; another IComment implementation throws
		// ClassCastException.
		CommentData commentData = ((Comment) comment).getCommentData();
		commentData.setIdx(element.getIdx());
		commentData.setExtensionList(element.getExtensionList());
	}

	void writeComments(IComment[] comments) {
		parseStream();
		com.aspose.slides.chartxml.CommentList element = new com.aspose.slides.chartxml.CommentList();
		for (IComment comment : comments) {
			com.aspose.slides.chartxml.CommentElement simpleComment = element.authorsFactory.create();
			simpleComment.getPosition().setX(comment.getPosition().getX());
			simpleComment.getPosition().setY(comment.getPosition().getY());
			simpleComment.setText(comment.getText());
			// The author must be a CommentAuthor. Its stored id is what readComments later
			// resolves, so it has to match an id in the written author list.
			simpleComment.setAuthorId(((CommentAuthor) comment.getAuthor()).getAuthorData().getAuthorId());
			simpleComment.setDate(com.aspose.slides.p6a2feef8.convert.DateValue.fromDate(comment.getCreatedTime()));
			writeComment(comment, simpleComment);
		}
		element.writeElement(null, getParseContext(), "cmLst");
		finishParsing();
	}

	private void writeComment(IComment comment, com.aspose.slides.chartxml.CommentElement element) {
		CommentData commentData = ((Comment) comment).getCommentData();
		// idx comes from the comment's data as it was read and is not recomputed here.
		element.setIdx(commentData.getIdx());
		element.attributeHandler.setValue(commentData.getExtensionList());
	}

	public CommentsSerializer(com.aspose.slides.opc.PackagePart part, ConversionContext context) {
		super(part, context);
	}

	public CommentsSerializer(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
		super(part, resources);
	}

}
