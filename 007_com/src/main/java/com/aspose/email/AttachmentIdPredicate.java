package com.aspose.email;

import com.aspose.email.system.Predicate;

/// <summary>
/// Matches attachments whose content index equals the item's selected index.
/// </summary>
class AttachmentIdPredicate extends Predicate {
	final ImapIndexedList attachment;
	final MsgDocument owner;

	AttachmentIdPredicate(MsgDocument owner, ImapIndexedList attachment) {

		this.owner = owner;

		this.attachment = attachment;
	}

	/// <summary>
	/// Checks conditions equality sequence.
	/// </summary>

	public boolean matchesAttachment(AttachmentBase attachment) {
		if (attachment.cachedSize == this.attachment.getSelectedIndex()) {
			return true;
		}

		return false;
	}

	@Override
	public boolean invoke(Object arg) {
		return matchesAttachment((AttachmentBase) arg);
	}
}
