/*
 * Sends one command line over the command's channel and then marks the command finished. With a
 * folder name, the line is the tag, a space, the folder name, a space, the command text and the
 * line ending, sent with send. Without one, only the command text and the line ending go out,
 * through sendLogged with a log text built from Formatter.defaultPattern.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ImapCommand2 extends ServerCommand
{
    /**
     * Read in sendCommand; volatile makes the latest write visible to the thread that sends.
     */
    private volatile String folderName;
    
    public ImapCommand2(final CompletableCommand imapCommand, final String command) {
        super(StringDecoder.decode(new byte[] {}), imapCommand, command);
    }
    
    public ImapCommand2(final CompletableCommand imapCommand, final String folderName, final String command) {
        super(StringDecoder.decode(new byte[] {}), imapCommand, command);
        this.folderName = folderName;
    }
    
    @Override
    public void sendCommand() {
        final ByteWriter socketWriter = new ByteWriter();
        if (!StringUtils.isNullOrEmpty(this.folderName)) {
            socketWriter.writeString(this.getTag());
            socketWriter.writeChar(' ');
            socketWriter.writeString(this.folderName);
            socketWriter.writeChar(' ');
            socketWriter.writeString(this.getCommand());
            socketWriter.writeString(super.lineEnding);
            this.getChannel().send(socketWriter.toByteArray());
        }
        else {
            socketWriter.writeString(this.getCommand());
            socketWriter.writeString(super.lineEnding);
            this.getChannel().sendLogged(socketWriter.toByteArray(), StringUtils.concat(new String[] { Formatter.defaultPattern, StringDecoder.decode(new byte[] {}) }));
        }
        // Runs on both paths after the bytes are handed to the channel; an exception from send or
        // sendLogged skips it.
        this.setFinished(true);
    }
}
