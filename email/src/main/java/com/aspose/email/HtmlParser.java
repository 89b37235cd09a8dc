package com.aspose.email;

import com.aspose.email.internal.lang.Alignment;
import com.aspose.email.internal.lang.CharClass;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class HtmlParser {
	private final byte[] data;
	private int position;
	private int tagStart;
	private int tagEnd;
	private String currentText;
	private int state = 0;

	public HtmlParser(byte[] data) {
		currentText = StringHelper.Empty;
		this.data = data;
		this.position = 0;
	}

	/**
	 * Checks if we are at the end of the data
	 */
	private boolean isAtEnd() {
		return position >= data.length;
	}

	/**
	 * Parses the tags of the data into a tree of nodes
	 * 
	 * @return The root HtmlNode or null if no tag was found
	 */
	public final HtmlNode parseNext() {
		HtmlNode ret = null;
		HtmlNode lastNode = null;
		// Find tag start
		while (seekTagStart() == true) {
			tagStart = position;
			advance();

			// Check if this is a closing tag
			boolean isClosingTag = false;
			if (peek() == '/') {
				isClosingTag = true;
				advance();
			}

			// Read tag name and attributes
			HtmlNode node = readTag();

			// Handle closing tag
			if (isClosingTag) {
				if (StringHelper.areEqual(currentText, node.getName())) {

					continue;
				}
				if (state == 2)
					state -= 1;
				if (state == 3 && (lastNode != null) && (lastNode.findChild(node.getName()) != null)) {
					lastNode.findChild(node.getName()).endIndex = tagStart;
					state -= 1;
				}
				continue;
			} else if (state == 0) {
				ret = node;
				state++;
				continue;
			} else if (state == 1) {
				lastNode = node;
				if (ret != null)
					ret.getChildren().addItem(lastNode);
				state++;
				continue;
			} else if (state == 3) {
				continue;
			} else if ((lastNode != null) && (lastNode.findChild(node.getName()) != null)) {
				currentText = node.getName();
				continue;
			} else if (lastNode != null) {
				lastNode.getChildren().addItem(node);
				node.startIndex = tagEnd;
				state++;
			}
		}
		return ret;
	}

	/**
	 * Reads the current tag including attributes
	 */
	private HtmlNode readTag() {
		// Read tag name
		String tagName = readTagName();

		HtmlNode node = new HtmlNode();
		node.setName(tagName);
		node.setAttributes(new Dictionary<String, String>());

		// Read attributes
		skipWhitespace();

		while (!isAtEnd() && peek() != '>') {
			if (peek() == '/') {
				// Self-closing tag
				node.setSelfClosing(true);
				advance();
				skipWhitespace();
				continue;
			}

			// Read attribute name
			String attrName = readAttributeName();
			skipWhitespace();

			// Read attribute value if exists
			String attrValue = StringHelper.Empty;
			if (peek() == '=') {
				advance();
				skipWhitespace();
				attrValue = readAttributeValue();
				skipWhitespace();
			}
			if (node.getAttributes().containsKey(attrName))
				node.getAttributes().removeItemByKey(attrName);

			node.getAttributes().addItem(attrName, attrValue);
		}

		// Skip closing >
		advance();
		tagEnd = position;

		return node;
	}

	/**
	 * Reads a tag name from the current position
	 */
	private String readTagName() {
		String name = StringHelper.Empty;
		while ((!isAtEnd() && (CharClass.isWhiteSpace(peek()) == false ? true : false)) && peek() != '>') {
			name = StringHelper.concat(new Object[] { name, Character.valueOf(peek()) });
			advance();
		}
		return name;
	}

	/**
	 * Reads an attribute name from the current position
	 */
	private String readAttributeName() {
		String name = StringHelper.Empty;
		while ((!isAtEnd() && (CharClass.isWhiteSpace(peek()) == false ? true : false)) && peek() != '>'
				&& peek() != '=') {
			name = StringHelper.concat(new Object[] { name, Character.valueOf(peek()) });
			advance();
		}
		return name;
	}

	/**
	 * Reads an attribute value from the current position
	 */
	private String readAttributeValue() {
		String value = StringHelper.Empty;

		// Check if value is quoted
		if (peek() == '"') {
			advance();
		}

		char c = peek();
		while ((!isAtEnd() && (CharClass.isWhiteSpace(c) == false ? true : false)) && c != '"' && c != '>') {
			value = StringHelper.concat(new Object[] { value, Character.valueOf(c) });
			advance();
			c = peek();
		}

		// Skip closing quote
		if (c == '"')
			advance();

		return value;
	}

	/**
	 * Seeks to the next tag start character '<'
	 * 
	 * @return True if found, false if end of data
	 */
	private boolean seekTagStart() {
		while (!isAtEnd()) {
			if ('<' == peek()) {
				return true;
			}
			advance();
		}
		return false;
	}

	/**
	 * Gets the character at the current position
	 */
	private char peek() {
		return peekAt(0);
	}

	/**
	 * Gets the character at current position + offset
	 */
	private char peekAt(int offset) {
		int pos = position + offset;
		if (pos < data.length) {
			return ((char) (data[pos] & 0xFF));
		} else {
			return ((char) 0);
		}
	}

	/**
	 * Advances to the next position
	 */
	private void advance() {
		advanceBy(1);
	}

	/**
	 * Advances by the specified number of positions, not past the end of the data
	 */
	private void advanceBy(int count) {
		position = Alignment.min(position + count, data.length);
	}

	/**
	 * Skip whitespace characters
	 */
	private void skipWhitespace() {
		while (!isAtEnd() && CharClass.isWhiteSpace(peek())) {
			advance();
		}
	}
}
