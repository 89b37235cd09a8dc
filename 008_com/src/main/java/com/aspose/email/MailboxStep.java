package com.aspose.email;

class MailboxStep extends ActionBase {


    public MailboxStep(AsyncCommand command) {
        super(StringDecoder.decode(new byte[]{}), command);

    }


}
