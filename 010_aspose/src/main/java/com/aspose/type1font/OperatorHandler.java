/*
 * Turns each token into either an operator call or an operand push. Type 0 tokens are read as
 * names and passed to the handler, while type 1 and type 2 push integers and reals onto the
 * operand stack, which the handler's setters later pop.
 */
package com.aspose.type1font;

class OperatorHandler extends OperatorHandlerBase
{
    @Override
    protected void processToken(PsTokenBase token)
    {
        PsToken t = (PsToken)token;
        
        switch(t.getTokenType())
        {
            case 0:
                String n = t.readName();
                
                if(n == null)
                {
                    onUnknownName(n);
                    return;
                }
                
                getHandler().handleOperator(n);
                
                break;
            
            case 1:
                operands.pushInteger(t.readInteger());
                break;
            case 2:
                operands.pushReal(t.readReal());
                break;
        }
    }
    
    @Override
    protected PsTokenBase createToken(GuideValue data)
    {
        return new PsToken(data);
    }
}
