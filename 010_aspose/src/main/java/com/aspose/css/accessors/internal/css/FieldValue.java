/*
 * Wraps a style value node as either a KeywordTokensLong envelope or a Length, choosing once in
 * the constructor. For a special function, the node text is parsed by the handler registered for
 * KeywordTokensLong; any other node has its token converted with Length.fromFormat.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.accessors.KeywordTokensLong;

public class FieldValue extends SyntaxNode {

	public FieldValue(com.aspose.css.StyleValue node) {
		super(node);

		if (isSpecialFunction()) {
			setEnvelope((KeywordTokensLong)com.aspose.css.internal.HandlerRegistry.getHandler(KeywordTokensLong.class).parse(getText()));
		} else {
			setLength(Length.fromFormat(getToken()));
		}
	}

	public boolean isEnvelope() {
		return isEnvelope;
	}

	public Length getLength() {
		return length;
	}

	public KeywordTokensLong getEnvelope() {
		return envelope;
	}
	
	private void setLength(Length length) {
		isEnvelope = true;
		this.length = length;
	}
	
	private void setEnvelope(KeywordTokensLong envelope) {
		isEnvelope = false;
		this.envelope = envelope;
	}

	private Length length;
	/**
	 * Starts as an empty instance, so getEnvelope is not null when the constructor takes the
	 * Length branch.
	 */
	private KeywordTokensLong envelope = new KeywordTokensLong();
	private boolean isEnvelope;
}
