/*
 * Turns a MAPI message into a MailMessage through the base converter and, when a task can be read
 * from it, adds that task as a vTODO text alternate view. A message whose class equals a fixed
 * string and that carries exactly one embedded Outlook message is treated as a wrapper: the task
 * is read from the embedded message, and the attachments the base converter copied are cleared.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

class TaskMailMessageConverter extends MailMessageConverter {

	@Override
	MailMessage convertMessage(MapiMessage mapiMessage) {
		Guard.requireNonNull(mapiMessage, zbny.a(new byte[]{}));
		MailMessage mailMessage = super.convertMessage(mapiMessage);
		MapiTask mapiTask = null;
		if ((zbny.a(new byte[]{}).equals(mapiMessage.getMessageClass())) && (mapiMessage.getAttachments().size() == 1) && (mapiMessage.getAttachments().get_Item((int)0).getObjectData() != null) && (mapiMessage.getAttachments().get_Item((int)0).getObjectData().isOutlookMessage())) {
			MapiMessage message = MapiMessage.fromObjectData(mapiMessage.getAttachments().get_Item((int)0).getObjectData(), mapiMessage.getOptions());
			mapiTask = com.aspose.email.internal.runtime.TypeCaster.safeCast(message.toMapiMessageItem(), MapiTask.class);
			mailMessage.getAttachments().clear();
		} else {
			mapiTask = com.aspose.email.internal.runtime.TypeCaster.safeCast(mapiMessage.toMapiMessageItem(), MapiTask.class);
		}
		// With no task found, the message is returned just as the base converter built it.
		if (mapiTask != null) {
			String vtodoDocument = mapiTask.toVTodoDocument((EncodingType)null).toString();
			AlternateView altView = AlternateView.createFromStringMediaType(vtodoDocument, TextEncoding.getDefaultEncoding(), zbny.a(new byte[]{}));
			mailMessage.getAlternateViews().addItem(altView);
		}
		return mailMessage;
	}

	@Override
	MailMessageConverter newConverter() {
		return new TaskMailMessageConverter();
	}

}
