/*
 * Tree node holding a code and either text or child nodes. toString renders it through a format
 * template chosen by the code.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.collections.generic.List;

final class TokenNode {
	private int code;
	private String text;
	private List<TokenNode> children;

	public TokenNode(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public TokenNode(int code, List<TokenNode> children) {
		this.code = code;
		this.children = children;
	}

	public final int getCode() {
		return code;
	}

	public final String getText() {
		return this.text;
	}

	public final List<TokenNode> getChildren() {
		return this.children;
	}

	@Override
	public String toString() {
		// Codes 2 to 5 each select their own template; every other code falls back to a shared
		// default template.
		String template;
		switch (this.getCode()) {
		case 2:
			template = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 3:
			template = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 4:
			template = ResourceStringDecoder.decode(new byte[] {});
			break;
		case 5:
			template = ResourceStringDecoder.decode(new byte[] {});
			break;
		default:
			template = ResourceStringDecoder.decode(new byte[] {});
			break;
		}
		// Text takes precedence over children: a node with text ignores its children. A node
		// without text formats the concatenated rendering of its children, recursively, and a node
		// with neither formats empty text.
		if (StringExtensions.isNullOrEmpty(this.getText())) {
			if (this.getChildren() == null || this.getChildren().size() == 0) {
				return StringExtensions.format(template, new Object[] { "" });
			} else {
				TextBuffer builder = new TextBuffer();
				for (TokenNode token : this.getChildren()) {
					builder.append(token.toString());
				}
				return StringExtensions.format(template, new Object[] { builder.toString() });
			}
		} else {
			return StringExtensions.format(template, new Object[] { this.getText() });
		}
	}
}
