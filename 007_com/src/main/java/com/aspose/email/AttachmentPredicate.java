package com.aspose.email;

import com.aspose.email.system.Predicate;

/// <summary>
/// Matches items whose selected index equals the attachment's content index.
/// </summary>
class AttachmentPredicate extends Predicate {
	final AttachmentBase attachment;
	final MsgDocument owner;

	AttachmentPredicate(MsgDocument owner, AttachmentBase attachment) {

		this.owner = owner;

		this.attachment = attachment;
	}

	/// <summary>
	/// Checks conditions equality sequence.
	/// </summary>

	public boolean matchesItem(ImapIndexedList item) {
		if (item.getSelectedIndex() == attachment.cachedSize) {
			return true;
		}

		return false;
	}

	@Override
	public boolean invoke(Object arg) {
		return matchesItem((ImapIndexedList) arg);
	}
}
