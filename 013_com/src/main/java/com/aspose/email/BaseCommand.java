/*
 * An abstract command that carries a boolean flag fixed at construction, reads its result as an
 * array of ResponseLine, and writes itself to the connection. send builds the command name, then a
 * space and the arguments if any, then the line ending, as one buffer. It hands that buffer to the
 * connection in a single write.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

abstract class BaseCommand extends Operation {
    private volatile boolean flag;
    private final Object flagLock = new Object();

    protected BaseCommand(String commandName, ImapSession session) {
        // Defaults the flag to false and the format to null.
        this(commandName, false,session,null);
    }
    protected BaseCommand(String commandName, boolean singleFetch,ImapSession session)
    {
    	 this(commandName, singleFetch,session,null);    	
    }   
    protected BaseCommand(String commandName, boolean singleFetch, ImapSession session, String format) {
        super(commandName,session,format);
        flag = singleFetch;
    }   
    /**
     * Unlike the other constructors, this one takes any IConnection, so it is not tied to an IMAP
     * session.
     */
    protected BaseCommand(String commandName, boolean flag, IConnection session, String format) {
        super(commandName,session,format);
        this.flag = flag;
    }


    public ResponseLine[] getLines() {
        // Casts whatever result was stored; setResponseLines stores a ResponseLine array, but any
        // other stored type fails here with a ClassCastException.
        return (ResponseLine[])getResult();
    }

    final void setResponseLines(ResponseLine[] value) {
        setResult(value);
    }

    public boolean getFlag() {
        // The flag is only assigned in the constructors, so this read always returns the value
        // passed at construction.
        synchronized (flagLock) {
            return flag;
        }
    }

    /// <summary>
    /// Gets the connection.
    /// </summary>
    /// <value>The connection.</value>

    public final Pop3Connection getPop3Connection() {
        return (Pop3Connection) super.getConnection();
    }


    public ConnectionState getConnectionState() {
        return (ConnectionState) getConnection().getState();
    }

    @Override
    public void send() {
        try {
            ByteWriter sender = new ByteWriter();
            sender.append(getCommandName());
            String data = getArguments();
            if (data == null) data = "";
            // Null or whitespace-only arguments add no separator: name "NOOP" with "" sends "NOOP"
            // plus the line ending, while "1 2" sends "NOOP 1 2"; the arguments themselves are
            // appended untrimmed.
            if (!"".equals(StringHelper.trim(data)))
            {
                sender.append(' ');
                sender.append(data);
            }
            sender.append(lineEnding);
            getConnection().write(sender.build());
        } finally {
            // Runs even when building or writing throws, so a failed write still leaves the
            // operation marked as sent.
            setSent(true);
        }
    }
}
