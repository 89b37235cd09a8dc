/*
 * Builds the argument text of an IMAP command that names either a list of items or one or two
 * arguments. After a response it clears the session's selected flag. The three constructors fill
 * either the names iterable or the two string arguments. buildArguments uses the joined names
 * whenever names is non-null, so the constructor called decides the form. Both beginExecute
 * overloads send only when the session is ready; otherwise they complete at once and return this
 * command.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class ImapNameListCommand extends ImapCommand {
    /**
     * Non-null only after the iterable constructor, which turns a null iterable into an empty
     * list. In that case buildArguments returns an empty string instead of falling back to the two
     * arguments.
     */
    private volatile Iterable<String> names;
    private volatile String firstArg;
    private volatile String secondArg;

    public ImapNameListCommand(CompletableImapOperation target, String firstArg) {
        super(StringDecoder.decode(new byte[]{}), target);
        this.firstArg = firstArg;
    }

    public ImapNameListCommand(CompletableImapOperation target, String firstArg, String secondArg) {
        super(StringDecoder.decode(new byte[]{}), target);
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public ImapNameListCommand(CompletableImapOperation target, Iterable<String> items) {
        super(StringDecoder.decode(new byte[]{}), target);
        if (items == null) {
            names = new List<String>();
        } else {
            names = items;
        }
    }

    @Override
    public String buildArguments() {
        if (names != null) {
            String target = "";

            // Joins the names with commas and no spaces: names a, b and c give "a,b,c", and a
            // single name gets no comma.
            for (String current : this.names) {
                if (target.length() > 0) {
                    target += ",";
                }

                target += current;
            }

            return target;
        } else {
            // Only when the first argument is set and the second is not is the first returned
            // alone. Every other case, including a null first argument, goes through the
            // two-argument format.
            if ((this.firstArg != null) && (this.secondArg == null)) {
                return this.firstArg;
            }

            return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{this.firstArg, this.secondArg});
        }
    }

    @Override
    public void processResponse() {
        super.processResponse();

        // The flag is cleared only after the base has handled the response. Clearing it also turns
        // off the session connection's idle flag (see ImapSession.setSelected).
        getSession().setSelected(false);
    }

    @Override
    public IAsyncResult beginExecute(AsyncCallback callback) {
        if (getSession().isReady()) {
            return super.beginExecute(callback);
        }

        // When the session is not ready, no command is sent. The command completes synchronously
        // and is returned as its own async result, so the caller still gets a completed result.
        completeSynchronously();

        return this;
    }

    @Override
    public IAsyncResult beginExecute(AsyncCallback callback, Object state) {
        if (getSession().isReady()) {
            return super.beginExecute(callback, state);
        }

        completeSynchronously();

        return this;
    }
}
