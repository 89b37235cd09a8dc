/*
 * Builds a MapiMessage from a parsed node tree and the raw bytes its values are read from. The
 * two-argument constructor stores the root node and the buffer and selects mode 3. a() then calls
 * buildMessage, which walks the root's child nodes and looks each name up in propertyNames. The
 * matching case reads the value through the child's typed readers and sets MAPI properties,
 * recipients or attachments on the message. Flag bits and the two candidate bodies are held in
 * locals and are written to the message only after the loop.
 */
package com.aspose.email;

import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.n.zj;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.NotImplementedException;

class zanr {

	// element names; the matched index selects the case in buildMessage
	private static final com.aspose.email.internal.hu.ze propertyNames = new com.aspose.email.internal.hu.ze(
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    zbmn.a(new byte[] {}),
		    "0");

	/**
	 * Mode read by a(): 3 builds a message, 0 to 2 throw NotImplementedException and any other
	 * value throws ArgumentOutOfRangeException. The no-argument constructor leaves it at 0.
	 */
	protected int a;

	protected zbmp b = null;

	protected byte[] c = null;

	public zanr() {
	}

	/**
	 * Every child node decodes its value out of data, so root and data must come from the same
	 * parse.
	 */
	public zanr(zbmp root, byte[] data) {
		a = 3;
		this.c = data;
		this.b = root;
	}

	MapiMessage a() {
		switch (a) {
		case 0:
		case 1:
		case 2:
			throw new NotImplementedException();
		case 3:
			return buildMessage();
		default:
			throw new ArgumentOutOfRangeException();
		}
	}

	/**
	 * Returns null instead of throwing when the root or the buffer is null, or when the root's
	 * name does not match the expected tag.
	 */
	private MapiMessage buildMessage() {
		if (this.b == null)
			return null;
		else if (this.c == null)
			return null;
		else if (!zbmn.a(new byte[] {}).equals(this.b.a()))
			return null;
		MapiMessage result = new MapiMessage(1);
		String bodyBrut = null;
		String bodyRich = null;
		boolean richIsPrimary = false;
		// Starts from the new message's own flags, so bits that no case touches keep their default
		// values.
		long msgFlags = result.getFlags();
		for (zbmp x : this.b.c()) {
			// An index with no case is skipped. Cases 14, 16, 17, 20, 22 and 24 to 26 read their
			// value but store nothing.
			switch (propertyNames.a(x.a())) {
			case 0:
				bodyBrut = zacd.a(x.a(this.c));
				break;
			case 1:
				// Only the first address is used, and its email address fills both the
				// representing email and SMTP properties.
				List<MapiElectronicAddress> senders = x.g(this.c);
				if (senders.size() > 0) {
					result.setProperty(KnownPropertyList.SENT_REPRESENTING_ADDRESS_TYPE, senders.get_Item(0).getAddressType());
					result.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, senders.get_Item(0).getEmailAddress());
					result.setProperty(KnownPropertyList.SENT_REPRESENTING_SMTP_ADDRESS, senders.get_Item(0).getEmailAddress());
					result.setProperty(KnownPropertyList.SENT_REPRESENTING_NAME, senders.get_Item(0).getDisplayName());
					result.setProperty(KnownPropertyList.SENT_REPRESENTING_ENTRY_ID, zkp.a(senders.get_Item(0)));
				}

				break;
			case 2:
				int priority = x.b(this.c);
				result.setProperty(KnownPropertyList.FLAG_STATUS, priority);
				break;
			case 3:
				bodyRich = zacd.a(x.a(this.c));
				break;
			case 4:
				String messageId = x.a(this.c);
				result.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, messageId);
				break;
			case 5:
				// DateTime.MinValue means the value is absent, so the property is left unset.
				// Cases 6 and 7 follow the same rule.
				DateTime dt1 = x.f(this.c).Clone();

				if (DateTime.op_Inequality(dt1, DateTime.MinValue))
					result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, dt1.Clone());

				break;
			case 6:
				DateTime dt2 = x.f(this.c).Clone();

				if (DateTime.op_Inequality(dt2, DateTime.MinValue))
					result.setProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, dt2.Clone());

				break;
			case 7:
				DateTime dt3 = x.f(this.c).Clone();

				if (DateTime.op_Inequality(dt3, DateTime.MinValue))
					result.setProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, dt3.Clone());

				break;
			case 8:
				String subject = x.a(this.c);
				result.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
				break;
			case 9:
				// A null conversation index leaves the property unset.
				byte[] conversationIndex = x.c(this.c);

				if (conversationIndex != null)
					result.setProperty(KnownPropertyList.CONVERSATION_INDEX, conversationIndex);

				break;
			case 10:
				String intopic = x.a(this.c);
				result.setProperty(KnownPropertyList.CONVERSATION_TOPIC, intopic);
				break;
			case 11:
				// Elements 11, 12 and 13 pass recipient types 1, 2 and 3, which addRecipients
				// writes to the BCC, CC and To display properties.
				addRecipients(x.g(this.c), 1, result);
				break;
			case 12:
				addRecipients(x.g(this.c), 2, result);
				break;
			case 13:
				addRecipients(x.g(this.c), 3, result);
				break;
			case 15:
				// Stored only here, because the body elements may appear before or after this one.
				// The body is chosen after the loop.
				richIsPrimary = x.d(this.c);
				break;
			case 16:
				x.d(this.c);
				break;
			case 14:
			case 17:
				x.b(this.c);
				break;
			case 18:
				// Cases 18, 19 and 23 each fold one boolean into msgFlags through zkp.a, using
				// bits 1, 32 and 8.
				msgFlags = zkp.a(x.d(this.c), 1L, msgFlags);
				break;
			case 19:
				msgFlags = zkp.a(x.d(this.c), 32L, msgFlags);
				break;
			case 20:
				x.d(this.c);
				break;
			case 21:
				int priority0 = x.b(this.c);
				result.setProperty(KnownPropertyList.PRIORITY, priority0);
				break;
			case 22:
				x.b(this.c);
				break;
			case 23:
				msgFlags = zkp.a(x.d(this.c), 8L, msgFlags);
				break;
			case 24:
				x.e(this.c);
				break;
			case 25:
				x.d(this.c);
				break;
			case 26:
				x.e(this.c);
				break;
			case 27:
				String attachments = x.a(this.c);
				addAttachments(attachments, result);
				break;
			}
		}
		// The flags are written once, after every element has had its chance to change a bit.
		result.setMessageFlags(msgFlags);

		// The rich body wins only when it is flagged primary and was actually read. If the flag is
		// true but no rich element appeared, the plain body is used with format 0.
		if (richIsPrimary && bodyRich != null)
			result.setBodyContent(bodyRich, 1);
		else if (bodyBrut != null)
			result.setBodyContent(bodyBrut, 0);

		return result;
	}

	private void addRecipients(List<MapiElectronicAddress> list, int rType, MapiMessage msg) {
		// Display names are joined with ";" with no leading separator: the first name is added as
		// it is and later ones get the prefix, so A then B gives "A;B".
		String htRecip = zar.a;
		/* foreach */
		for (int i = 0; i < list.size(); i++) {
			MapiElectronicAddress minfor = list.get_Item(i);
			// The row number is the current recipient count, so numbering continues across the To,
			// CC and BCC calls instead of restarting at 0.
			MapiRecipient rec = new MapiRecipient(minfor.getEmailAddress(), minfor.getAddressType(), minfor.getDisplayName(), rType, msg.getRecipients().size(),
					1, msg.getCodePage());
			htRecip = zar.a(htRecip,
					zar.e(htRecip, zar.a) ? rec.getDisplayName() : zar.a(new String[] { ";", rec.getDisplayName() }));
			msg.getRecipients().addMapiRecipient(rec);
		}

		// The display property is set even when the list is empty, with the initial value of
		// htRecip.
		switch (rType) {
		case 3:
			msg.setProperty(KnownPropertyList.DISPLAY_TO, htRecip);
			break;
		case 2:
			msg.setProperty(KnownPropertyList.DISPLAY_CC, htRecip);
			break;
		case 1:
			msg.setProperty(KnownPropertyList.DISPLAY_BCC, htRecip);
			break;
		}
	}

	private void addAttachments(String attachmentStr, MapiMessage msg) {

		// An empty or missing attachment string adds no attachments.
		if (zar.a(attachmentStr))
			return;

		int attachCount = 0;
		// The raw string is wrapped in a template before the reader parses it.
		attachmentStr = zar.a(zbmn.a(new byte[] {}), new Object[] { attachmentStr });
		com.aspose.email.internal.ai.zhl nr = com.aspose.email.internal.ai.zhl.a(new zj(attachmentStr));

		while (nr.h()) {
			// Only nodes with type code 1 and a positive k() count as attachment records. Every
			// other node is passed over.
			if (nr.y() != 1)
				continue;
			if (nr.k() <= 0)
				continue;
			// The counter starts at 1 and becomes each attachment's number, in document order.
			attachCount++;
			String fileName = null;
			if (nr.c(zbmn.a(new byte[] {}))) {
				fileName = nr.D();
			}

			// The attachment is created with empty content, so only metadata is carried over.
			MapiAttachment att = new MapiAttachment(fileName, new byte[0], attachCount, 1, false, 0);
			// Linked to the message before its properties are set.
			att.a(msg);
			if (nr.c(zbmn.a(new byte[] {}))) {
				att.setProperty(KnownPropertyList.ATTACH_EXTENSION, nr.D());
			}
			if (nr.c(zbmn.a(new byte[] {}))) {

				// The size is parsed after replacing ',' with '.', so "12,5" is read as 12.5 under
				// the format object from zb.c().
				att.setProperty(KnownPropertyList.ATTACH_SIZE,
						com.aspose.email.internal.b.zap.a(zar.a(nr.D(), ',', '.'), com.aspose.email.internal.m.zb.c()));
			}

			if (nr.c(zbmn.a(new byte[] {}))) {

				att.setProperty(KnownPropertyList.ATTACH_CONTENT_ID, nr.D());
			}
			if (nr.c(zbmn.a(new byte[] {}))) {

				att.setProperty(KnownPropertyList.ATTACH_MIME_TAG, nr.D());
			}

			if (nr.c(zbmn.a(new byte[] {}))) {

				att.setProperty(KnownPropertyList.FLAT_URL_NAME, nr.D());
			}

			// Added only after all its optional properties are set. A record missing those
			// properties still yields an attachment with a null file name.
			msg.getAttachments().addMapiAttachment(att);
		}

	}
}
