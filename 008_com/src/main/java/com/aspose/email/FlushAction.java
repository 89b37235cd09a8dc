package com.aspose.email;

class FlushAction extends ActionBase
{
    public FlushAction(AsyncCommand asyncCommand) {
        super(StringDecoder.decode(new byte[] {}), asyncCommand);
    }

    @Override
    public void flush() {
        super.flush();
        getCommand().complete();
    }

}
