package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io.DocumentMetadata;

/**
 * 
 * Corresponds to a PDF document information dictionary.
 */
public class DocumentInfoObject extends PdfObject {

	/**
	 * Initializes a new instance of the {@code DocumentInfoObject} class.
	 *
	 * @param context The rendering context.
	 */
	public DocumentInfoObject(PdfContext context) {
		super(context);
	}

	/**
	 * Writes the PDF object to the given writer.
	 *
	 * @param output The PDF object output.
	 */
	@Override
	public void write(PdfWriter output) {
		// The cipher must be set before any entry is written, so that text and date strings are
		// encrypted with this object's key.
		output.setCipher(this.getEncryptor());
		output.beginObject(this);
		output.beginDictionary();
		DocumentMetadata props = this.context.getOutputStream();
		output.writeTextEntry("/Title", props.getTitle());
		output.writeTextEntry("/Author", props.getAuthor());
		output.writeTextEntry("/Subject", props.getSubject());
		output.writeTextEntry("/Keywords", props.getKeywords());
		output.writeTextEntry("/Creator", props.getCreator());
		output.writeTextEntry("/Producer", props.getProducer());
		output.writeDateEntry("/CreationDate", props.getTransform());
		output.writeDateEntry("/ModDate", props.getInverseTransform());
		output.endDictionary();
		output.endObject();
	}

}
