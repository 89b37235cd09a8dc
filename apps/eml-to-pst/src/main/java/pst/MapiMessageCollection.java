/*
 * Wraps a queue of EML paths as an Iterable of messages; iterators share and drain that queue, so
 * only one pass yields anything.
 */
package pst;

import com.aspose.email.MapiMessage;

import java.util.Iterator;
import java.util.Queue;

public class MapiMessageCollection implements Iterable<MapiMessage>{
	private Queue<String> queue;
	public MapiMessageCollection(Queue<String> queue)
	{
		this.queue=queue;
	}

	@Override
	public Iterator<MapiMessage> iterator() {
		return new MapiMessageIterator(this.queue);
	}

}
