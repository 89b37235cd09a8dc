package com.aspose.email;

class SimpleTask extends ImapTask {

    /**
     * Initializes a new instance of the class.
     *
     * @param connection A connection object.
     */
    public SimpleTask(ImapConnection connection) {
        super(StringDecoder.decode(new byte[]{}), connection);
    }
}
