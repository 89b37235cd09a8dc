/*
 * Holds a source range as start and end line and column, paired with a namespace URI and a local
 * name. All values are set in the constructor, and the class has no setters, only getters.
 */
package com.aspose.html.dom;

public class SourceSpan {
	
	private int startLine;
	private int startColumn;
	private int endLine;
	private int endColumn;
	
	private String namespaceUri;
	private String localName;
	
	public SourceSpan(int startLine, int startColumn, int endLine, int endColumn, String namespaceUri, String localName) {
		this.startLine = startLine;
		this.startColumn = startColumn;
		this.endLine = endLine;
		this.endColumn = endColumn;
		this.namespaceUri = namespaceUri;
		this.localName = localName;
	}
	
	public int getStartLine() {
		return this.startLine;
	}
	
	public int getStartColumn() {
		return this.startColumn;
	}
	
	public int getEndLine() {
		return this.endLine;
	}
	
	public int getEndColumn() {
		return this.endColumn;
	}
	
	public String getNamespaceUri() {
		return namespaceUri;
	}
	
	public String getLocalName() {
		return localName;
	}
		
}
