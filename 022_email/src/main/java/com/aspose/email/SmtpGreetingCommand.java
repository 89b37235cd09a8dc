package com.aspose.email;

class SmtpGreetingCommand extends SmtpCommand {

	public SmtpGreetingCommand(NotifyingOperation operation) {
		super(StringDecoder.a(new byte[]{}), operation);
	}

	@Override
	public void readResponse() {
		super.readResponse();
		switch (getReplyCode()) {
			case 220: // ServiceReady
				return;
			default:
				//when server response code other than 220 then it is a serious error
				if (getReplyCode() < 400)
					throw new SmtpException("The server committed a protocol violation.",
							getResponseText());
				throw new SmtpException(getReplyCode(), getResponseText(), true);
		}
	}
}
