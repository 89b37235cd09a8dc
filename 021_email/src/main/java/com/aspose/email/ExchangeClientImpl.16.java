package com.aspose.email;
import com.aspose.email.internal.conversion.ObjectConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
    IEWSClient implementation.
*/
class ExchangeClientImpl extends EWSClient implements IEWSClient
{
	protected String serviceUrl;
	protected Object lock = new Object();

	/// <summary>
	/// Builds the field changes between the passed task and its original state.
	/// </summary>
	/// <param name="task">The changed task.</param>
	/// <param name="originalTask">The task as it was before the changes.</param>
	/// <returns>Item change descriptions for the update.</returns>
	ItemChangeDescriptionType[] getTaskUpdates(ExchangeTask task, ExchangeTask originalTask)
	{
		// Only originalTask is checked here. The task is used without a check.
		if (originalTask == null)
		{
			throw new ArgumentNullException("originalTask");
		}

		// Every set-value is read from this converted TaskType, not from the task itself, so the
		// server receives the same representation as a full save. Each change gets its own fresh
		// TaskType holding only that one field.
		TaskType taskType = toTaskType(task);

		List<Object> list = new List<Object>();

		if (task.getActualWork() != originalTask.getActualWork())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_ACTUAL_WORK);
			change.setTask(new TaskType());
			change.getTask().setActualWork(taskType.getActualWork());
			list.addItem(change);
		}

		if (task.getTotalWork() != originalTask.getTotalWork())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_TOTAL_WORK);
			change.setTask(new TaskType());
			change.getTask().setTotalWork(taskType.getTotalWork());
			list.addItem(change);
		}

		if (!StringHelper.areEqual(task.getBillingInformation(), originalTask.getBillingInformation()))
		{
			// A null or empty string deletes the field instead of storing an empty value. The same
			// rule holds for body, mileage and subject.
			if (!StringHelper.isNullOrEmpty(task.getBillingInformation()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
				change.setTask(new TaskType());
				change.getTask().setBillingInformation(taskType.getBillingInformation());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_BILLING_INFORMATION);
				list.addItem(change);
			}
		}


		// A switch between HTML and plain text rewrites the body even when the text is the same.
		if (!StringHelper.areEqual(task.getBody(), originalTask.getBody()) || task.isBodyHtml() != originalTask.isBodyHtml())
		{
			if (!StringHelper.isNullOrEmpty(task.getBody()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
				change.setTask(new TaskType());
				change.getTask().setBody(taskType.getBody());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_BODY);
				list.addItem(change);
			}
		}


		// Recurrence is not compared with the original. Every update either sets it or deletes it.
		if (task.getRecurrence() == null)
		{
			DeleteItemFieldType change = new DeleteItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
			list.addItem(change);
		}
		else
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_RECURRENCE);
			change.setTask(new TaskType());
			change.getTask().setRecurrence(taskType.getRecurrence());
			list.addItem(change);
		}

		// Companies are not compared with the original either. A null or empty collection always
		// deletes the field, and any other value always rewrites it. So the returned array is
		// never empty.
		if (task.getCompanies() != null && task.getCompanies().size() >= 1)
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
			change.setTask(new TaskType());
			change.getTask().setCompanies(taskType.getCompanies());
			list.addItem(change);
		}
		else
		{
			DeleteItemFieldType change = new DeleteItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPANIES);
			list.addItem(change);
		}


		// DateTime.MinValue stands for "no date". Moving to it deletes the field instead of
		// sending that value.
		if (DateTime.op_Inequality(task.getDueDateTime(), originalTask.getDueDateTime()))
		{
			if (DateTime.op_Equality(task.getDueDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_DUE_DATE);
				change.setTask(new TaskType());
				// The calendar is cloned so the change carries its own copy, not the instance held
				// by the converted task.
				change.getTask().setDueDate((XMLGregorianCalendar)taskType.getDueDate().clone());
				list.addItem(change);
			}

		}


		if (!StringHelper.areEqual(task.getMileage(), originalTask.getMileage()))
		{
			if (!StringHelper.isNullOrEmpty(task.getMileage()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
				change.setTask(new TaskType());
				change.getTask().setMileage(taskType.getMileage());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_MILEAGE);
				list.addItem(change);
			}
		}


		if (task.getPercentComplete() != originalTask.getPercentComplete())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_PERCENT_COMPLETE);
			change.setTask(new TaskType());
			change.getTask().setPercentComplete(taskType.getPercentComplete());
			list.addItem(change);
		}


		// Priority is sent as the item's importance field.
		if (task.getPriority() != originalTask.getPriority())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_IMPORTANCE);
			change.setTask(new TaskType());
			change.getTask().setImportance(taskType.getImportance());
			list.addItem(change);
		}

		if (task.getStatus() != originalTask.getStatus())
		{
			SetItemFieldType change = new SetItemFieldType();
			change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
			((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_STATUS);
			change.setTask(new TaskType());
			change.getTask().setStatus(taskType.getStatus());
			list.addItem(change);
		}

		if (DateTime.op_Inequality(task.getStartDateTime(), originalTask.getStartDateTime()))
		{
			if (DateTime.op_Equality(task.getStartDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_START_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_START_DATE);
				change.setTask(new TaskType());
				change.getTask().setStartDate((XMLGregorianCalendar)taskType.getStartDate().clone());
				list.addItem(change);
			}
		}

		if (DateTime.op_Inequality(task.getCompletionDateTime(), originalTask.getCompletionDateTime()))
		{
			if (DateTime.op_Equality(task.getCompletionDateTime(), DateTime.MinValue))
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPLETE_DATE);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.TASK_COMPLETE_DATE);
				change.setTask(new TaskType());
				change.getTask().setCompleteDate((XMLGregorianCalendar)taskType.getCompleteDate().clone());
				list.addItem(change);
			}
		}

		// An unset reminder is not deleted. Instead ReminderIsSet is set to false, and any
		// existing due-by time stays on the item.
		if (DateTime.op_Inequality(task.getReminderDateTime(), originalTask.getReminderDateTime()))
		{
			if (DateTime.op_Equality(task.getReminderDateTime(), DateTime.MinValue))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_REMINDER_IS_SET);
				change.setTask(new TaskType());
				change.getTask().setReminderIsSet(false);
				list.addItem(change);
			}
			else
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_REMINDER_DUE_BY);
				change.setTask(new TaskType());
				change.getTask().setReminderDueBy((XMLGregorianCalendar)taskType.getReminderDueBy().clone());
				list.addItem(change);
			}
		}

		if (!StringHelper.areEqual(task.getSubject(), originalTask.getSubject()))
		{
			if (!StringHelper.isNullOrEmpty(task.getSubject()))
			{
				SetItemFieldType change = new SetItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
				change.setTask(new TaskType());
				change.getTask().setSubject(taskType.getSubject());
				list.addItem(change);
			}
			else
			{
				DeleteItemFieldType change = new DeleteItemFieldType();
				change.setPath(Factory.createFieldURI(new PathToUnindexedFieldType()));
				((PathToUnindexedFieldType)change.getPath().getValue()).setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
				list.addItem(change);
			}
		}


		// Changes come out in the order they were added above.
		return (ItemChangeDescriptionType[])list.toArray(new ItemChangeDescriptionType[0]);
	}

	DateTime convertToClientTimezone(DateTime time)
	{
		// A clone is passed, so the caller's instance is never handed on.
		return convertToTimezone(time.Clone(), getTimezoneId());
	}

	DateTime convertToTimezone(DateTime time, String timezoneId)
	{
		// MinValue passes through unchanged so that "no date" is never shifted by a zone offset.
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		DateTime localTime = time.Clone();
		// Only kinds 1 and 2 are converted. A kind-2 value is first moved to universal time
		// through the local zone, and a kind-1 value is used as it stands. Any other kind is
		// returned unchanged.
		if (time.getKind() == 2)
		{
			TimeZoneRegistry.getLocalTimeZone().toUniversalTime(time.Clone()).CloneTo(localTime);
		}

		if ((time.getKind() != 2 && time.getKind() != 1) || StringHelper.isNullOrEmpty(timezoneId))
		{
			return time;
		}

		// The timezone string is tried first as an id, then as a display name.
		CustomTimeZone zone = TimeZoneRegistry.findById(timezoneId);
		if (zone == null)
		{
			zone = TimeZoneRegistry.findByName(timezoneId);
		}
		CustomTimeZone resolvedZone = zone;
		if (resolvedZone == null)
		{
			// An id that matches no zone by id or by name leaves the time unconverted rather than
			// failing.
			return time;
		}

		// The result is tagged kind 0, so a later conversion will not shift it again as if it were
		// local or universal.
		return DateTime.specifyKind(resolvedZone.fromUniversalTime(localTime.Clone()).Clone(), 0);
	}

	DateTime convertToUniversalTime(DateTime time, String timezoneId)
	{
		if (DateTime.op_Equality(time, DateTime.MinValue))
		{
			return DateTime.MinValue;
		}

		// A null id uses the system conversion. An empty id still goes through the zone lookup.
		if (timezoneId == null)
		{
			return time.toUniversalTime();
		}

		CustomTimeZone zone = TimeZoneRegistry.findById(timezoneId);
		if (zone == null)
		{
			zone = TimeZoneRegistry.findByName(timezoneId);
		}
		CustomTimeZone resolvedZone = zone;

		if (time.getKind() == 0)
		{
			DateTime.specifyKind(time.Clone(), 2).CloneTo(time);
		}
		// A kind-0 value is relabelled as kind 2 by writing into the passed instance, so the
		// caller's object is changed as well. It is then converted through the resolved zone, or
		// through the system conversion when no zone matches the id or name.
		return resolvedZone != null ? resolvedZone.toUniversalTime(time.Clone()) : time.toUniversalTime();
	}

	/// <summary>
	/// Saves the passed contact.
	/// </summary>
	/// <param name="contact">The content to save.</param>
	/// <returns>Item id of saved contact.</returns>
	@Override
	public String createContact(MapiContact contact)
	{
		if (contact == null)
		{
			throw new ArgumentNullException("contact");
		}

		try
		{
			// The flag stays set only while the contact is being created
			if (contact.getElectronicAddresses() != null)
			{
				contact.getElectronicAddresses().setCreating(true);
			}
			if (contact.getTelephones() != null)
			{
				contact.getTelephones().setCreating(true);
			}

			CreateItemType request = new CreateItemType();

			DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
			// New contacts always go to the distinguished Contacts folder of the mailbox.
			folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
			request.setSavedItemFolderId(new TargetFolderIdType());
			request.getSavedItemFolderId().setDistinguishedFolderId(folderId);

			request.setItems(new NonEmptyArrayOfAllItemsType());
			request.getItems().getItemOrMessageOrCalendarItem().add(toContactItemType(contact));

			CreateItemResponseType response = createRequestContext().createItem(request);

			// Only the first response message is examined. Any failure class becomes an
			// ExchangeException carrying the response code and message text.
			if (((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("The contact creation failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.convertToString(((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
			}

			ItemType item = (ItemType)((ItemInfoResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getItems().getItemOrMessageOrCalendarItem().get(0);
			String id = item.getItemId().getId();
			// The id is stored on the contact before the photo and attachments are uploaded. If
			// that upload throws, the contact already exists on the server and already carries its
			// id.
			contact.setItemId(id);

			addContactPhotoAndAttachments(item.getItemId(), contact);
			return id;
		}
		finally
		{
			// The flags are cleared on every exit, including when the request or the attachment
			// upload throws.
			if (contact.getElectronicAddresses() != null)
			{
				contact.getElectronicAddresses().setCreating(false);
			}
			if (contact.getTelephones() != null)
			{
				contact.getTelephones().setCreating(false);
			}
		}
	}

	void addContactPhotoAndAttachments(ItemIdType itemId, MapiContact contact)
	{
		// No request is sent when there is neither photo data nor an attachment. The attachment
		// array in the request would otherwise be empty.
		if ((contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) || (contact.getAttachments() != null && contact.getAttachments().size() > 0))
		{
			List<AttachmentType> list = new List<AttachmentType>();

			// The photo is added before the other attachments and is the only one marked as the
			// contact photo.
			if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
			{
				String fileName = "ContactPicture";
				// An image format outside 0 to 4 leaves the name as "ContactPicture" with no
				// extension. The content type is still taken from the format.
				switch (contact.getPhoto().getPhotoImageFormat())
				{
					case 0:
						fileName = StringHelper.concat(fileName, ".jpg");
						break;
					case 1:
						fileName = StringHelper.concat(fileName, ".gif");
						break;
					case 2:
						fileName = StringHelper.concat(fileName, ".wmf");
						break;
					case 3:
						fileName = StringHelper.concat(fileName, ".bmp");
						break;
					case 4:
						fileName = StringHelper.concat(fileName, ".tiff");
						break;
					default:
						break;
				}

				FileAttachmentType photoAttachment = new FileAttachmentType();
				photoAttachment.setIsContactPhoto(true);
				photoAttachment.setContent(contact.getPhoto().getData());
				photoAttachment.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
				photoAttachment.setName(fileName);
				list.addItem(photoAttachment);
			}

			if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
			{
				for (MapiAttachment attachment : contact.getAttachments())
				{
					FileAttachmentType fileAttachment = new FileAttachmentType();
					fileAttachment.setContent(attachment.getBinaryData());
					// The display name and MIME tag are copied as they are, with no check for null
					// or empty values.
					fileAttachment.setName(attachment.getDisplayName());
					fileAttachment.setContentType(attachment.getMimeTag());
					list.addItem(fileAttachment);
				}
			}

			AttachmentType[] types = new AttachmentType[list.size()];
			list.copyTo(types);


			CreateAttachmentType request = new CreateAttachmentType();
			request.setAttachments(new NonEmptyArrayOfAttachmentsType());

			for (AttachmentType attachmentType : types)
			{
				request.getAttachments().getItemAttachmentOrFileAttachment().add(attachmentType);
			}

			request.setParentItemId(itemId);

			CreateAttachmentResponseType response = createRequestContext().createAttachment(request);

			// As with item creation, only the first response message decides success, whatever the
			// number of attachments sent.
			if (((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseClass() != ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringHelper.format("Creation of the contact photo or other attachments failed. Response Code: {0}, MessageText: {1}", new Object[]{ObjectConverter.convertToString(((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0).getValue()).getMessageText()}));
			}
		}
	}
}
