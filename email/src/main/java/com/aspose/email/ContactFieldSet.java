/*
 * A plain mutable bag of independent string properties for a contact entry. Each getter returns
 * what its setter last stored, starting at null. Nothing here links, validates or derives one
 * property from another, and every accessor is final, so subclasses cannot change that behaviour.
 */
package com.aspose.email;

class ContactFieldSet {
	public final String getHeader() {
		return header;
	}

	public final void setHeader(String value) {
		header = value;
	}

	private String header;

	/**
	 * The value is kept separately from the header; setting one never touches the other.
	 */
	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	private String value;

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String value) {
		displayName = value;
	}

	private String displayName;

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String value) {
		address = value;
	}

	private String address;

	/**
	 * The MIME type, charset and encoding are stored exactly as given, with no check that they
	 * name a known type, character set or transfer encoding.
	 */
	public final String getMimeType() {
		return mimeType;
	}

	public final void setMimeType(String value) {
		mimeType = value;
	}

	private String mimeType;

	public final String getCharset() {
		return charset;
	}

	public final void setCharset(String value) {
		charset = value;
	}

	private String charset;

	public final String getEncoding() {
		return encoding;
	}

	public final void setEncoding(String value) {
		encoding = value;
	}

	private String encoding;

	public final String getSubject() {
		return subject;
	}

	public final void setSubject(String value) {
		subject = value;
	}

	private String subject;

	/**
	 * The body and the signature are kept as separate strings; nothing in this class joins them.
	 */
	public final String getBody() {
		return body;
	}

	public final void setBody(String value) {
		body = value;
	}

	private String body;

	public final String getSignature() {
		return signature;
	}

	public final void setSignature(String value) {
		signature = value;
	}

	private String signature;

	/**
	 * The comment is free text with no length or format limit applied here.
	 */
	public final String getComment() {
		return comment;
	}

	public final void setComment(String value) {
		comment = value;
	}

	private String comment;
}
