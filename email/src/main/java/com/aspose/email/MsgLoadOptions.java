package com.aspose.email;

/**
 * This class enables to specify some additional options which are useful when loading MSG file format.
 */
public class MsgLoadOptions extends LoadOptions {
    private boolean preserveTnefAttachments;
    private boolean strictParsing;
    /**
     * The number of milliseconds to wait before the read operation times out.
     * Default value is 3000
     */
    private int timeout = 3000;

    private boolean leaveOpen = false;

    private int deferralThreshold;

    TimeoutReachedHandler timeoutReachedHandler;

    private boolean keepOriginalEmailAddresses;

    private boolean deferAttachmentContent;

    private boolean preserveRtfContent;

    private boolean decodeClearSignedContent;

    /**
     * Initializes a new instance of the MsgLoadOptions class.
     */
    public MsgLoadOptions() {
        super();
        this.messageFormat = MessageFormat.getMsg();
        this.strictParsing = false;
        this.deferralThreshold = 4096;
    }

    /**
     * Indicates whether TNEF attachments are preserved.
     */
    public final boolean getPreserveTnefAttachments() {
        return preserveTnefAttachments;
    }

    public final void setPreserveTnefAttachments(boolean value) {
        preserveTnefAttachments = value;
    }

    /**
     * Returns bool value indicating if original email addresses should be kept.
     * Default value is False
     */
    public final boolean getKeepOriginalEmailAddresses() {
        return keepOriginalEmailAddresses;
    }

    public final void setKeepOriginalEmailAddresses(boolean value) {
        keepOriginalEmailAddresses = value;
    }

    /**
     * Specifies that the attachment content should be loaded with deferral (OnDemand Loading)
     * Default value is False
     */
    public final boolean getDeferAttachmentContent() {
        return this.deferAttachmentContent;
    }

    public final void setDeferAttachmentContent(boolean value) {
        this.deferAttachmentContent = value;
    }

    /**
     * Specifies a size threshold in bytes below which deferral is not indicated.
     * Default value is 4096.
     */
    public final int getDeferralThreshold() {
        return this.deferralThreshold;
    }

    public final void setDeferralThreshold(int value) {
        this.deferralThreshold = value;
    }

    /**
     * Indicates whether the rtf content is preserved. Default is false.
     */
    public final boolean getPreserveRtfContent() {
        return this.preserveRtfContent;
    }

    /**
     * Set to true to preserve the rtf content.
     * @param value true to preserve the rtf content
     */
    public final void setPreserveRtfContent(boolean value) { this.preserveRtfContent = value; }

    /**
     * Whether a clear-signed message is loaded with its signed content decoded.
     */
    public final boolean getDecodeClearSignedContent() {
        return this.decodeClearSignedContent;
    }

    public final void setDecodeClearSignedContent(boolean value) {
        this.decodeClearSignedContent = value;
    }

    /**
     * The read operation times out if it does not be completed after the value (ms) at the property.
     * Default value is 3000
     */
    public final int getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(int value) {
        this.timeout = value;
    }


    /**
     * Leave-open flag.
     * Default value is false
     */
    public final boolean getLeaveOpen() {
        return this.leaveOpen;
    }

    public final void setLeaveOpen(boolean value) {
        this.leaveOpen = value;
    }

    /**
     * Gets an event handler which will be called when the timeout is reached.
     */
    public final TimeoutReachedHandler getTimeoutReachedHandler() {
        return this.timeoutReachedHandler;
    }

    public final void setTimeoutReachedHandler(TimeoutReachedHandler value) {
        this.timeoutReachedHandler = value;
    }

    /**
     * Invokes the timeout handler.
     */
    final void invokeTimeoutHandler(MailMessage message) {
        if (timeoutReachedHandler != null) {
            timeoutReachedHandler.invoke(message, null);
        }
    }
}
