package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.util.Date;

/**
 * Contains message info
 * 
 */
@ApiMarker
public final class ImapMessageInfo extends MessageInfoBase
{
	private final Dictionary<String, String> extraParameters;

	ImapMessageInfo(int sequenceNumber) {
		extraParameters = new Dictionary<String, String>();
		this.sequenceNumber = sequenceNumber;
		flags = ImapMessageFlags.getEmpty();
	}

	private String parentFolder;

	/**
	 * Returns full name of the folder this message belongs to.
	 * 
	 * @return Full name of the folder this message belongs to
	 */
	public final String getParentFolder() {
		return parentFolder;
	}

	/**
	 * Sets full name of the folder this message belongs to.
	 * 
	 */
	final void setParentFolder(String value) {
		parentFolder = value;
	}

	
	/**
	 * Returns this message internal date
	 * 
	 */
	public final Date getInternalDate() {
		return DateTime.toJava(getInternalDateTime());
	}
	
	// Reads the internal date property, falling back to DateTime.MinValue
	DateTime getInternalDateTime() {
			MapiProperty dr = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
			return (dr != null) ? dr.getDateTimeValue() : DateTime.MinValue.Clone();
	}
	
        final void setInternalDate(DateTime value) {
			MapiProperty dr = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
			if (dr != null) {
				dr.setValue((Object) value.Clone());
			} else {
				getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
			}
		}
        
	private long modificationSequence;

	/**
	 * Returns this message MODSEQ value.
	 * 
	 */
	public final long getModificationSequence() {
		return modificationSequence;
	}

	/**
	 * Sets this message MODSEQ value.
	 * 
	 * @param value This message MODSEQ value.
	 */
	final void setModificationSequence(long value) {
		modificationSequence = value;
	}

	private ImapMessageFlags flags;

	/**
	 * Returns the message flags.
	 * 
	 */
	public final ImapMessageFlags getFlags() {
		return flags;
	}

	/**
	 * Sets the message flags and updates the read state accordingly.
	 * 
	 * @param value This message flags.
	 */
	final void setFlags(ImapMessageFlags value) {
		flags = value;
		setRead (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.isRead()), ImapMessageFlags.getEmpty()));
	}

	
	/**
	 * Checks if the specified keyword is set.
	 * 
	 * @param keyword Keyword to check
	 * @return true if this keyword is set; otherwise, false.
	 */
	public final boolean containsKeyword(String keyword) {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, ImapMessageFlags.keyword(keyword)), ImapMessageFlags.getEmpty());
	}

	/**
	 * Indicates that message is answered.
	 * 
	 */
	public final boolean getAnswered() {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags , ImapMessageFlags.getAnswered()), ImapMessageFlags.getEmpty());
	}

	/**
	 * Indicates that message is deleted for later removal.
	 * 
	 */
	public final boolean getDeleted() {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags , ImapMessageFlags.getDeleted()), ImapMessageFlags.getEmpty());
	}

	/**
	 * Indicates that this message is a draft.
	 * 
	 */
	public final boolean getDraft() {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags , ImapMessageFlags.getDraft()), ImapMessageFlags.getEmpty());
	}

	/**
	 * Indicates that this message is marked as flagged.
	 * 
	 */
	public final boolean getFlagged() {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags , ImapMessageFlags.getFlagged()), ImapMessageFlags.getEmpty());
	}

	/**
	 * Indicates that this message was recently delivered to this folder.
	 * 
	 */
	public final boolean getRecent() {
			return ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this.flags , ImapMessageFlags.getRecent()), ImapMessageFlags.getEmpty());
	}

	public final boolean isRead() {
			MapiProperty p = getProperties().get_Item(KnownPropertyList.READ);
			return (p != null) ? p.getBoolean() : false;
	}
	
	final void setRead(boolean value) {
			MapiProperty p = getProperties().get_Item(KnownPropertyList.READ);
			if (p != null) {
				p.setValue(Boolean.valueOf(value));
			} else {
				getProperties().add(new MapiProperty(KnownPropertyList.READ, Boolean.valueOf(value)));
			}
		}
	
	public final String getConversationId() {
		MapiProperty cid = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
        if (cid != null) {
            try {
                return Encodings.getDefaultEncoding().getString(cid.getData());
            } catch (RuntimeException e) {
                return ByteStringConverter.bytesToString(cid.getData());
            }
        }
        return null;
    }
	
	final void setConversationId(String value) {
		byte[] bytes = null;
		try {
			bytes = Encodings.getDefaultEncoding().getBytes(value);
		} catch (RuntimeException e) {
			bytes = ByteStringConverter.stringToBytes(value); 
		}
		MapiProperty cid = getProperties().get_Item(KnownPropertyList.CONVERSATION_ID);
		if (cid != null) {
			cid.setValue((Object) bytes);
		} else {
						getProperties().add(new MapiProperty(KnownPropertyList.CONVERSATION_ID, bytes));
		}
	}
	
	
	private final int sequenceNumber;

	/**
	 * Returns sequence number of the message.
	 * 
	 */
	public final int getSequenceNumber() {
		return sequenceNumber;
	}

	String uniqueId;

	/**
	 * Returns unique identifier of this message.
	 * 
	 */
	public final String getUniqueId() {
		return this.uniqueId;
	}

	/**
	 * Returns extra keyword-value pairs.
         * 
	 */	
	public final IGenericDictionary<String, String> getExtraParameters() {
		return extraParameters;
	}

	/**
	 * Returns message subject, unique identifier, and sequence number.
	 * 
	 * @return Return message subject, unique identifier, and sequence number.
	 */
	@Override
	public String toString() {
		return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(getSequenceNumber()), getUniqueId(), getSubject()});
	}
}
