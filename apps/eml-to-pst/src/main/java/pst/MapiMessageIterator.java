/*
 * Turns a queue of EML paths into messages lazily, loading each file only when next is called and
 * consuming its path.
 */
package pst;

import com.aspose.email.MapiMessage;
import com.aspose.email.MapiMessageFlags;
import com.aspose.email.MapiRecipientCollection;
import com.aspose.email.MapiRecipientType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

public class MapiMessageIterator implements Iterator<MapiMessage> {
	/**
	 * The initial list is replaced by the constructor argument, so the caller's queue is polled
	 * directly.
	 */
	private Queue<String> queue= new LinkedList<String>();
	public MapiMessageIterator(Queue<String> queue)
	{
		this.queue=queue;
	}
	
	@Override
	public boolean hasNext() {
		
		return !queue.isEmpty();
	}

	@Override
	public MapiMessage next() {
		MapiMessage message = null;
		try {
		// poll removes the head, so a path is consumed even when loading fails; the failure yields
		// the default message, so one bad file costs one entry instead of aborting the bulk add.
		message = MapiMessage.load(queue.poll());
		}
		catch(Exception e)
		{
			 // Template in case of exception
            message = createDefaultTemplate();
            e.printStackTrace();
            System.out.println("Exception while loading eml"+e);
		}
		return message;
	}
	
	/**
	 * Builds an unsent message with fixed subject, sender and one To recipient, whose body says
	 * the source mail looked corrupted.
	 */
	public static MapiMessage createDefaultTemplate() {
        MapiMessage message = new MapiMessage();
        message.setSubject("Default Subject");
        message.setBody("This is the default body of the message because the actual mail looks corrupted .");
        message.setSenderEmailAddress("defaultsender@mail.example");
        message.setSenderName("Default Sender");
        MapiRecipientCollection recipients = new MapiRecipientCollection();
        recipients.add("template@mail.example", "Default Recipient", MapiRecipientType.MAPI_TO);
        message.setRecipients(recipients);
        message.setMessageFlags(MapiMessageFlags.MSGFLAG_UNSENT);
        return message;
    }

}
