/*
 * Sends an IMAP append as a small state machine. advance moves the state through 0, 1, 2 and then
 * Integer.MAX_VALUE, and send acts on whatever state is current: in state 1 it sends the command
 * line, and in state 2 it sends the message body. Between the two, advance blocks on eventLock
 * until checkResponse has stored a response, and it requires that response's status to be 0 before
 * the body is sent. When an internal date is given, the constructor converts it to universal time,
 * and buildCommand only then adds it to the command text.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.Stream;

class AppendCommand extends ImapCommand {
    
    /**
     * Read and written only through getState and setState under stateLock; Integer.MAX_VALUE is
     * the final state that isDone checks for.
     */
    private volatile int state = 0;
    private final Object stateLock = new Object();
    private volatile ImapDataResponse response;
    private final Stream content;
	private final ImapMessageFlags flags;
    private final String mailbox;
    /**
     * Stays DateTime.MinValue when no date is supplied, and buildCommand tests for that value to
     * choose the format without a date.
     */
    private final DateTime internalDate = DateTime.MinValue.Clone();

    public AppendCommand(NotifyingOperation owner, String mailbox, ImapMessageFlags flags, DateTime internalDate, Stream content) {
        super(ByteStringDecoder.decode(new byte[]{}), owner);
        this.content = content;
        this.mailbox = mailbox;
        this.flags = flags;

        if(DateTime.op_Inequality(internalDate, DateTime.MinValue)) {
            // A date whose kind is 0 is given kind 2 before conversion; the result is copied back
            // into the caller's argument, so the caller's object is changed too.
            if(internalDate.getKind() == 0L) {
                DateTime.specifyKind(internalDate.Clone(),2L).CloneTo(internalDate);
            }
            internalDate.toUniversalTime().CloneTo(this.internalDate);
        }
    }

    private int getState() {
        synchronized (stateLock) {
            return state;
        }
        
    }
    private void setState(int value) {
        synchronized (stateLock) {
            this.state = value;
        }
    }
    
    @Override
    public boolean isDone() {
        // The command counts as finished once it is canceled, has recorded an error or has reached
        // the final state; advance does nothing in that state.
        return isCanceledOrDone() || isCanceled() || getErrorInfo() != null || getState() == Integer.MAX_VALUE;
    }
    
    @Override
    public void advance() {
      switch (getState()) {
        case 0:
          // Resets the event before entering state 1, so the wait there does not pass on a signal
          // left over from before this command.
          eventLock.reset();
          setState(1);
          break;
        case 1:
          // Blocks until the event is set, then reads the response that checkResponse stored; a
          // nonzero status throws and leaves the state at 1.
          eventLock.waitOne();
          if (getResponse().getStatus() != 0) {
            throw new ImapException("The server returned an invalid response.");
          }
          setState(2);
          break;
        case 2:
          setState(Integer.MAX_VALUE);
          break;
        default:
          break;
      }
    }

    @Override
    public void send() {
        try {
            switch (getState()) {
                case 1:
                    super.send();
                    break;
                case 2:
                    // Rewinds the content stream so the whole body is copied even if it was read
                    // before, then ends the body with commandTag.
                    content.seek(0L, 0);
                    getSessionBase().copyFrom(content);
                    getSessionBase().writeAll(commandTag);
                    getSessionBase().flush();
                    break;
                default:
                    break;
            }

        } catch(RuntimeException e)
        {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
	}
    public final ImapDataResponse getResponse() {
        return this.response;
    }
    @Override
    public String buildCommand() {
        String command;
        
        // With no date the format receives three arguments (encoded folder, flags, length); with a
        // date, the formatted date is inserted before the length.
        if (DateTime.op_Equality(internalDate, DateTime.MinValue))
            command = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ FolderNameCodec.encodeFolderName(mailbox), flags.toImapString(), content.getLength() });
        else {
            String date = internalDate.toString(ByteStringDecoder.decode(new byte[]{}), CultureInfo.getInvariantCulture());
            command = StringUtil.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ FolderNameCodec.encodeFolderName(mailbox), flags.toImapString(), date, content.getLength() });
        }
        return command;
    }
    @Override
    public void checkResponse() {
        if (getResponseLines() == null || getResponseLines().length == 0)
            throw new ImapException("Empty response was received");
        ImapResponseLine firstLine = getResponseLines()[0];
        // Leading '*' and whitespace characters are trimmed from the first line before its prefix
        // is compared, and a match throws with that line's size and text.
        if (StringUtil.startsWith(StringUtil.trimStart(firstLine.getText(), '*', ' ', '\t', '\r', '\n'), ByteStringDecoder.decode(new byte[]{}), (short)3))
            throw new ImapException(firstLine.getSize(), firstLine.getText());
        ImapResponseLine lastLine = getResponseLines()[getResponseLines().length - 1];
        // The last line is rejected only when its index is nonzero and its size is also not 1; if
        // either test fails, the line is accepted.
        if (lastLine.getIndex() != 0 && lastLine.getSize() != 1)
            throw new ImapException(lastLine.getSize(), lastLine.getLine());
        // Stored here so that advance can check its status after the event wait returns.
        this.response = new ImapDataResponse(super.getResponseLines()[super.getResponseLines().length - 1]);
    }
}
