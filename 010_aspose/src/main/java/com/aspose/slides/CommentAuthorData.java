/*
 * Holds the extra data for one comment author, filled by the author serializer on read and read
 * back by it on write.
 */
package com.aspose.slides;

class CommentAuthorData extends FillStateBase {
	private long authorId;
	/**
	 * Starts at -1, which writeAuthor treats as unset and replaces with one above the largest
	 * index seen so far.
	 */
	private int lastCommentIndex = -1;
	private long lastModified;
	/**
	 * Extension list taken from the parsed author element and handed back to the writer.
	 */
	private com.aspose.slides.chartxml.AnimationNode extensions;

	/**
	 *  Contains the author identifier
	 */
	public long getAuthorId() {
		return authorId;
	}

	public void setAuthorId(long value) {
		authorId = value;
	}

	public int getLastCommentIndex() {
		return lastCommentIndex;
	}

	public void setLastCommentIndex(int value) {
		lastCommentIndex = value;
	}

	public long getLastModified() {
		return lastModified;
	}

	public void setLastModified(long value) {
		lastModified = value;
	}

	public com.aspose.slides.chartxml.AnimationNode getExtensions() {
		return extensions;
	}

	public void setExtensions(com.aspose.slides.chartxml.AnimationNode value) {
		extensions = value;
	}

}
