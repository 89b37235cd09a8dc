/*
 * Carries settings for loading a message in MSG format: flags for TNEF attachments, original
 * addresses and RTF content, a timeout, whether to leave the source open, and a handler for when
 * the timeout is reached. The constructor sets the inherited format to MSG, and
 * notifyTimeoutReached passes a message to the handler.
 */
package com.aspose.email;

public class MsgLoadOptions extends LoadOptions {
    private boolean preserveTnefAttachments;
    /**
     * Starts at 3000; setTimeout stores any int without a range check.
     */
    private int timeout = 3000;
    private boolean leaveOpen = false;
    /**
     * Package-private with no setter, so only code in this package can assign the handler.
     */
    TimeoutReachedHandler timeoutHandler;
    private boolean keepOriginalEmailAddresses;
    private boolean preserveRtfContent;
    private boolean useMsgFormat;

    public MsgLoadOptions() {
        super();

        super.messageFormat = MessageFormat.getMsg();
        this.useMsgFormat = false;
    }

    public final boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    public final void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }

    public final boolean getKeepOriginalEmailAddresses() {
        return keepOriginalEmailAddresses;
    }

    public final void setKeepOriginalEmailAddresses(boolean value) {
        keepOriginalEmailAddresses = value;
    }

    public final boolean getPreserveRtfContent() {
        return preserveRtfContent;
    }

    public final void setPreserveRtfContent(boolean value) {
        preserveRtfContent = value;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        timeout = value;
    }

    public final boolean getLeaveOpen() {
        return leaveOpen;
    }

    public final void setLeaveOpen(boolean value) {
        leaveOpen = value;
    }

    final void notifyTimeoutReached(MailMessage message) {
        // With no handler assigned, the notification is dropped; otherwise the handler gets the
        // message as sender and null event arguments.
        if (this.timeoutHandler != null) {
            this.timeoutHandler.invoke(message, null);
        }
    }
}
