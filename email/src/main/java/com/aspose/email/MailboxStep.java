/*
 * Writer step tied to an async command; it adds nothing beyond passing the command to the base
 * writer.
 */
package com.aspose.email;

class MailboxStep extends BaseWriter {


    public MailboxStep(AsyncCommand command) {
        super(StringDecoder.decode(new byte[]{}), command);

    }


}
