package com.belvovio.parser;

import com.belvovio.parser.internal.core.api.ms.System.Collections.Generic.GenericIterator;

/**
 * Supplies a name-based page source over a ChmReader: names come from the reader's local paths,
 * and each page is a DisposableStreamDocument over the stream that the reader opens for that name.
 */
final class TextNameExtractor extends AbstractNameExtractor {

	private ChmReader document;

	public TextNameExtractor(ChmReader document) {
		super();
		// A null reader is rejected immediately with an IllegalArgumentException, so the other
		// methods can dereference it without checks.
		if (document == null) {
			throw new IllegalArgumentException("documentFormat");
		}
		this.document = document;
	}

	@Override
	protected void dispose(boolean disposing) {
		if (disposing) {
			// Only the reference is dropped; the reader itself is disposed by TextDocumentParser2.
			this.document = null;
		}
		super.dispose(disposing);
	}
	

	@Override
	protected GenericIterator<String> createNameIterator() {
		return this.document.getLocalPaths().iterator();
	}

	
	@Override
	protected ResettableResource createPage(String name) {
		return new DisposableStreamDocument(this.document.openStream(name));
	}
}
