package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;

class MessageProperties {

    /**
     * Gets the size.
     * @return The size.
     */
    public Long getSize() {
        return size;
    }

    /**
     * Sets the size.
     * @param size The size.
     */
    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * Gets the internal date.
     * @return The internal date.
     */
    public Long getInternalDate() {
        return internalDate;
    }

    /**
     * Sets the internal date.
     * @param internalDate The internal date.
     */
    public void setInternalDate(Long internalDate) {
        this.internalDate = internalDate;
    }

    /**
     * Gets the subject.
     * @return The subject.
     */
    public String getSubject() {
        return subject;
    }

    /**
     * Sets the subject.
     * @param subject The subject.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Gets the rating.
     * @return The rating.
     */
    public Double getRating() {
        return rating;
    }

    /**
     * Sets the rating.
     * @param rating The rating.
     */
    public void setRating(Double rating) {
        this.rating = rating;
    }

    /**
     * Gets the sender.
     * @return The sender.
     */
    public String getSender() {
        return sender;
    }

    /**
     * Sets the sender.
     * @param sender The sender.
     */
    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Gets the recipient.
     * @return The recipient.
     */
    public String getRecipient() {
        return recipient;
    }

    /**
     * Sets the recipient.
     * @param recipient The recipient.
     */
    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    /**
     * Gets the flagged.
     * @return The flagged.
     */
    public Boolean getFlagged() {
        return flagged;
    }

    /**
     * Sets the flagged.
     * @param flagged The flagged.
     */
    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }
    private Long size;
    private Long internalDate;
    private String subject;
    private Double rating;
    private String sender;
    private String recipient;
    private Boolean flagged;

    private static class StorageHeader {

        private DataBlock head;

        private DataBlock tail;

        /**
         * Gets the tail.
         * @return The tail.
         */
        final DataBlock getTail() {
            return tail;
        }

        public final boolean readFrom(final BinaryReader reader, boolean fromBeginning) {
            if (fromBeginning) {
                reader.getStream().seek(0, 0);
            }

            if (reader.readInt32() != 574529400) {
                return false;
            }

            reader.readUInt32();

            head = new DataBlock(reader);
            tail = new DataBlock(reader);

            return true;
        }

        public final void writeTo(final BinaryWriter writer) {
            writer.seek(0, 0);
            writer.writeInt32(574529400);
            writer.writeUInt32(0);

            if (head != null && tail != null) {
                head.writeTo(writer);
                tail.writeTo(writer);
            }
        }
    }
}
