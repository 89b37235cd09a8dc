package com.aspose.email;

//
//  Command whose reply lines after the first are kept as values.
//
class MultiLineResponseCommand extends SmtpCommand {
    private volatile String[] values;

    /**
     * 
     * @param command the request the command belongs to
     * @param method
     */
    public MultiLineResponseCommand(
            QueuedRequest command,
            String method) {
        super(StringDecoder.decode(new byte[]{}), command, method);
    }

    /**
     * 
     */
    @Override
    public void processResponse() {
        super.processResponse();

        switch (getStatusCode()) {
            case 250:
                // keep every line except the first one
                values = new String[getLines().length - 1];


                for (int i = 1; i < getLines().length; i++) {
                    values[i - 1] = getLines()[i].getText();
                }
                break;
            default:
                if (getStatusCode() < 400) {
                    throw new SmtpException(
                            "The server committed a protocol violation.",
                            getResponse());
                } else {
                    throw new SmtpException(getStatusCode(), getResponse(),
                            true);
                }

        }
    }

    /**
     * 
     * @return string[]
     */
    public final String[] getValues() {
        return values;
    }
}
