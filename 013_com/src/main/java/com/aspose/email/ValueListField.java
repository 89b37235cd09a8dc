/*
 * An IMAP command whose argument string is built from a comma-joined list, a single value, or a
 * formatted pair of values. Parsing a reply marks the shared session not ready. While it is not
 * ready, either begin-invoke method completes the command at once and returns it without sending.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.collections.generic.List;

class ValueListField
        extends ImapCommand {
    private volatile Iterable<String> values;
    private volatile String value;
    private volatile String secondValue;

    public ValueListField(ImapSession imapSession, String firstMailboxName) {
        super(ResourceStringDecoder.decode(new byte[]{}), imapSession);
        this.value = firstMailboxName;
    }

    public ValueListField(ImapSession session, String mailboxName, String propertyName) {
        super(ResourceStringDecoder.decode(new byte[]{}), session);
        this.value = mailboxName;
        this.secondValue = propertyName;
    }

    public ValueListField(ImapSession imapSession, Iterable<String> values) {
        super(ResourceStringDecoder.decode(new byte[]{}), imapSession);
        // A null list becomes an empty one, so buildString still takes the list branch and returns
        // an empty string.
        this.values = values == null ? new List<String>() : values;
    }

    @Override
    public String buildString() {
        // The list form wins over the single and paired values.
        if (this.values != null) {
            String mailboxSet = "";
            for (String value : this.values) {
                // A comma is placed only between items, so ["A","B"] builds "A,B".
                if (mailboxSet.length() > 0) {
                    mailboxSet = mailboxSet + ",";
                }
                mailboxSet = mailboxSet + value;
            }
            return mailboxSet;
        }
        if (this.value != null && this.secondValue == null) {
            return this.value;
        }
        // This branch is reached when secondValue is set, and also when value is null.
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.value, this.secondValue});
    }

    @Override
    public void parse() {
        super.parse();
        // After parsing, this session refuses later commands of this class until something sets it
        // ready again.
        this.getSession().setReady(false);
    }

    @Override
    public IAsyncResult beginInvoke(AsyncCallback callback) {
        if (this.getSession().isReady()) {
            return super.beginInvoke(callback);
        }
        // The command is returned already completed, so callers waiting on it do not block.
        this.markCompleted();
        return this;
    }

    @Override
    public IAsyncResult beginInvokeWithState(AsyncCallback callback, Object state) {
        if (this.getSession().isReady()) {
            return super.beginInvokeWithState(callback, state);
        }
        this.markCompleted();
        return this;
    }
}
