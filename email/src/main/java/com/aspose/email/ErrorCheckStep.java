/*
 * A step whose startCore creates an ErrorCheckCommand with this step as its parent and executes it
 * at once.
 */
package com.aspose.email;

class ErrorCheckStep extends ImapCommandBase2
{
    // constructors
    public ErrorCheckStep(ConnectionBase parent){
        super(ByteStringDecoder.decode(new byte[]{}), parent);
    }

	@Override
    void startCore()
    {
        ErrorCheckCommand command = new ErrorCheckCommand(this);
        command.execute();
	}
}
