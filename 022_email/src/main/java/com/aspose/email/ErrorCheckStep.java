package com.aspose.email;

class ErrorCheckStep extends ImapCommandBase
{
    // constructors
    public ErrorCheckStep(AbstractConnection parent){
        super(ByteStringDecoder.decode(new byte[]{}), parent);
    }

	@Override
    void start()
    {
        ErrorCheckCommand command = new ErrorCheckCommand(this);
        command.execute();
	}
}
