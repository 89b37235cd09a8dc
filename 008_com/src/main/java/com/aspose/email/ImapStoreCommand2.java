/*
 * Sends one IMAP command line made of tag, a space, the command name and the stored argument, and
 * marks itself completed even when sending throws.
 */
package com.aspose.email;

class ImapStoreCommand2 extends ActionBase {
    public ImapStoreCommand2(TaskContainer parent, String criterion) {
        super(StringDecoder.decode(new byte[] {}), parent, criterion);
    }

    @Override 
    public void run() {
        try {
            ByteWriter writer = new ByteWriter();
            writer.append(getTag());
            writer.append(' ');
            writer.append(getName());
            // No separator is written between name and argument, so the argument must carry its
            // own leading space if one is needed.
            writer.append(argument);

            getTransport().send(writer.toByteArray());
        } finally {
            setCompleted(true);
        }
    }
}
