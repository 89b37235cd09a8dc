package com.aspose.email.internal.formula;

import com.aspose.email.internal.convert.StringUtil;

/** 
 Represents a location step: an axis applied to an input expression with a node test.
*/
public class AxisStep extends Token
{
	// the axis
	
	private int axis;

	// the input type
	
	private Token input;

	// the prefix
	
	private String prefix;

	// the local name
	
	private String localName;

	// the node type

	private int nodeType;

	// whether the step was created from an abbreviated form
	
	protected boolean abbreviated;

	// the value of the axis step

	private String value = StringUtil.EMPTY;

	// Creates a new AxisStep instance for the specified axis, input, node name and node type.
	// @param axis The axis.
	// @param input The input.
	// @param prefix The prefix.
	// @param localName The name.
	// @param nodeType The node type.
	public AxisStep(int axis, Token input, String prefix, String localName, int nodeType)
	{
		this.axis = axis;
		this.input = input;
		this.prefix = prefix;
		// The parser passes an empty local name for '*' and "p:*", and an empty prefix when the
		// name has none.
		this.localName = localName;
		this.nodeType = nodeType;
	}

	// Creates a new AxisStep instance with the specified axis and input, matching all node types.
	// @param axis The axis.
	// @param input The input.
	public AxisStep(int axis, Token input)
	{
		// Used for '.', '..' and the descendant-or-self step inserted for '//'. Node type 9 is the
		// one the parser assigns to node().
		this(axis, input, StringUtil.EMPTY, StringUtil.EMPTY, 9);
		this.abbreviated = true;
	}

	// Gets the kind of expression.
	// @return The kind of expression.
	@Override
	public int kind()
	{
		return 0;
	}

	// Gets the result type (3: node-set).
	// @return The result type.
	@Override
	public int precedence()
	{
		// Always node-set, so every step passes the parser's node-set checks for '|', predicates
		// and node-set arguments.
		return 3;
	}

	// Gets or sets the input.
	
	public final Token getInput()
	{
		return this.input;
	}
	
	public final void setInput(Token value)
	{
		this.input = value;
	}

	// Gets the prefix.

	public final String getPrefix()
	{
		return this.prefix;
	}

	// Gets the local name.
	public final String getLocalName()
	{
		return this.localName;
	}

	// Gets the node type.
	public final int getNodeType()
	{
		return this.nodeType;
	}

	// Gets the axis.
	public final int getAxis()
	{
		return this.axis;
	}

	// Gets a value indicating whether the node is abbreviated.
	public final boolean isAbbreviated()
	{
		return this.abbreviated;
	}

	// Gets or sets the value of the axis step.
	
	public final String getValue()
	{
		// Empty unless set through setValue; no constructor assigns it.
		return this.value;
	}
	
	public final void setValue(String value)
	{
		this.value = value;
	}
}
