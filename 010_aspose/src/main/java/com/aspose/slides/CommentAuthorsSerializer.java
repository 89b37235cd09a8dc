/*
 * Reads and writes a presentation's comment-author part. Reading walks the parsed XML and, for
 * each cmAuthorLst element, adds every listed author to the presentation. It then copies each
 * author's id, color index, last index and extensions into that author's data, and registers the
 * author by id so that comment parsing can resolve it. Writing rebuilds one cmAuthorLst from the
 * presentation's authors and gives an index to any author without one. Authors must be read before
 * comments, because CommentsSerializer looks authors up in that id map.
 */
package com.aspose.slides;

class CommentAuthorsSerializer extends PartParser {
	void readAuthors(IPresentation presentation) {
		parseRelations();
		while (getParsedContent().moveNext()) {
			// Node type 1 is an element node; only elements named cmAuthorLst are handled and all
			// other nodes are skipped.
			if (getParsedContent().getNodeType() == 1 && getParsedContent().getLocalName().equals("cmAuthorLst")) {
				com.aspose.slides.chartxml.CommentAuthorListElement element = new com.aspose.slides.chartxml.CommentAuthorListElement(getParsedContent());
				com.aspose.slides.chartxml.CommentAuthorElement[] authors = element.getAuthors();
				for (int i = 0; i < authors.length; i++) {
					ICommentAuthor author = presentation.getCommentAuthors().addAuthor(authors[i].getAuthorName(), authors[i].getInitials());
					readAuthor(author, authors[i]);
				}
			}
		}
		release();
	}

	private void readAuthor(ICommentAuthor author, com.aspose.slides.chartxml.CommentAuthorElement element) {
		// The cast assumes addAuthor returns a CommentAuthor; any other implementation throws
		// ClassCastException here.
		CommentAuthorData authorData = ((CommentAuthor) author).getAuthorData();
		authorData.setAuthorId(element.getAuthorId());
		// CommentsSerializer finds each comment's author through this id map.
		getRelationships().getAuthorsById().addItem(element.getAuthorId(), author);
		// The color index is kept as lastCommentIndex, and writeAuthor writes it back as the color
		// index.
		authorData.setLastCommentIndex((int) (element.getColorIdx() & 4294967295L));
		authorData.setLastModified(element.getLastIdx());
		authorData.setExtensions(element.getExtensionList());
	}

	void writeAuthors(IPresentation presentation) {
		parseStream();
		com.aspose.slides.chartxml.CommentAuthorListElement element = new com.aspose.slides.chartxml.CommentAuthorListElement();
		// Running maximum index, passed to writeAuthor in a one-element array so the callee can
		// raise it.
		int index = 0;
		for (ICommentAuthor author : presentation.getCommentAuthors()) {
			com.aspose.slides.chartxml.CommentAuthorElement simpleAuthor = element.authorFactory.create();
			simpleAuthor.setAuthorName(author.getName());
			simpleAuthor.setInitials(author.getInitials());

			int[] indexRef = new int[1];
			indexRef[0] = index;
			writeAuthor(author, simpleAuthor, indexRef);
			index = indexRef[0];
		}
		// Written under the cmAuthorLst name, the same name readAuthors looks for.
		element.writeElement(null, getParseContext(), "cmAuthorLst");
		finishParsing();
	}

	private void writeAuthor(ICommentAuthor author, com.aspose.slides.chartxml.CommentAuthorElement element, int[] maxIndex) {
		CommentAuthorData authorData = ((CommentAuthor) author).getAuthorData();
		element.setAuthorId(authorData.getAuthorId());
		int index = authorData.getLastCommentIndex();
		// Example: with the maximum starting at 0 and authors whose indexes are 3, unset and 1,
		// the first raises the maximum to 3, the second gets 4 and raises it to 4, and the third
		// keeps 1.
		if (index < 0) {
			index = maxIndex[0] + 1;
		}
		if (index > maxIndex[0]) {
			maxIndex[0] = index;
		}
		element.setColorIdx(index);
		element.setLastIdx(authorData.getLastModified());
		element.attributeHandler.setValue(authorData.getExtensions());
	}

	public CommentAuthorsSerializer(com.aspose.slides.opc.PackagePart part, ConversionContext context) {
		super(part, context);
	}

	public CommentAuthorsSerializer(com.aspose.slides.opc.PackagePart part, PresentationResourceCache resources) {
		super(part, resources);
	}

}
