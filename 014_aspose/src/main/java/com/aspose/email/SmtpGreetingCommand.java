/*
 * Command whose reply check accepts only status 250. Any other code, once the base checks pass,
 * raises SmtpException with the code and reply text.
 */
package com.aspose.email;

class SmtpGreetingCommand extends SmtpCommand {
    public SmtpGreetingCommand(AsyncCommand2 parent) {
        super(StringDecoder.decodeString(new byte[]{}), parent);
    }

    @Override
    public void validateResponse() {
        super.validateResponse();
        if (getStatusCode() != 250)
        {
            throw new SmtpException(getStatusCode(), getResponseText());
        }
    }
}
