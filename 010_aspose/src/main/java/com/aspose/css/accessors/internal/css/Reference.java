/*
 * Holds either a node or a length operand. The node is parsed from getText() of a special-function
 * value by the handler registered for Node, and the operand is converted from getToken(). The
 * private setters keep nodeBased in step: setOperand sets it to true and setNode sets it to false.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.StyleValue;
import com.aspose.css.internal.HandlerRegistry;

public class Reference extends SyntaxNode {

	public Length getOperand() {
		return operand;
	}

	private void setOperand(Length value) {
		nodeBased = true;
		operand = value;
	}
	
	private Length operand;

	public com.aspose.css.accessors.Node getNodeValue() {
		return node;
	}
	
	private void setNode(com.aspose.css.accessors.Node value) {
		nodeBased = false;
		node = value;
	}

	private com.aspose.css.accessors.Node node = new com.aspose.css.accessors.Node();
	
	public boolean isNodeBased() {
		return nodeBased;
	}
	private boolean nodeBased;

	public Reference(StyleValue n) {
		super(n);
		
		if (isSpecialFunction()) {
			setNode((com.aspose.css.accessors.Node)HandlerRegistry.getHandler(com.aspose.css.accessors.Node.class).parse(getText()));
		} else {
			setOperand(Length.fromFormat(getToken()));
		}
	}
}
