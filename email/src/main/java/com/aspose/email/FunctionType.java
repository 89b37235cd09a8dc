/*
 * Immutable expression node describing a function by name, return type and parameter nodes; prod
 * and index pass straight to the ExprNode base.
 */
package com.aspose.email;

class FunctionType extends ExprNode
{
	private final String name;
	private final ExprNode returnType;
	private final ExprNode[] parameters;

	public FunctionType(int prod,int index, ExprNode returnType, String name, ExprNode[] parameters)
	{
		super(prod,index);
		this.name = name;
		this.parameters = parameters;
		this.returnType = returnType;
	}

	public ExprNode getReturnType()
	{
		return this.returnType;
	}

	public ExprNode[] getParameters()
	{
		// Returns the stored array itself, not a copy.
		return this.parameters;
	}

	public String getName() 
	{
		return name;
	}
}
