/*
 * Sends one SMTP command line, made of the command name, a fixed separator string and the command
 * text and ended by CRLF, then checks the reply value afterwards.
 */
package com.aspose.email;

class SmtpSendCommand extends MultiLineCommand {

	public SmtpSendCommand(EventedCommand parent, String commandText) {
		super(StringDecoder.decode(new byte[]{}), parent, commandText);
	}

	@Override
	public void send() {
		CommandBuilder commandBuilder;
		commandBuilder = new CommandBuilder();
         commandBuilder.append(getCommandName());         
         commandBuilder.append(StringDecoder.decode(new byte[]{}));
         commandBuilder.append(getCommandText());
         commandBuilder.append(CRLF);                  
         getStream().writeLine(commandBuilder.build());
         // The command is marked as sent only after writeLine returns, so a write that throws
         // leaves the flag unset.
         setSendCompleted(true);
	}	
	@Override
	public void processResponse() {
		super.processResponse();
		// Only 250 is accepted. Values below 400, such as 354, are reported as a protocol
		// violation, while 400 and above throw with the value and the server text.
		switch (getResponseCount()) {                     
        case 250:
        	return;            
        default:
                if(getResponseCount() < 400)
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                else
                    throw new SmtpException(getResponseCount(), getResponseText(), true);
        }        	 
	}
}
