/*
 * Turns a Type 1 charstring into operator names and numeric operands. Tokens made by createToken
 * are sorted by type: operator names go to the shared name list, and numbers go onto the operand
 * stack.
 */
package com.aspose.type1font;

class CharStringPathBuilder extends OperatorHandlerBase
{
	public CharStringPathBuilder()
	{
	}

	public CharStringPathBuilder(OperatorContext namesContext)
	{
		super(namesContext);
	}

	@Override
	protected void applyOperator(PsTokenBase token)
	{
		CharStringToken charStringToken = (CharStringToken) token;
		switch (charStringToken.getTokenType())
		{
			case 0:
				String operatorName = charStringToken.getOperatorName();
				if (operatorName == null)
				{
					onNullName(operatorName);
				}
				else
				{
					getNames().add(operatorName);
				}
				break;
			case 1:
				// For type 1, readNumber may step past one or four extra bytes, so each number
				// token is read exactly once.
				operands.push(charStringToken.readNumber());
				break;
			case 2:
				operands.push(charStringToken.getRealValue());
				break;
			default:
				break;
		}
	}

	@Override
	protected PsTokenBase createToken(GuideValue source)
	{
		return new CharStringToken(source);
	}
}
