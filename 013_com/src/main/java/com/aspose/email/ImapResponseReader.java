/*
 * Drives one IMAP connection with two loops that share a command queue. readLoop takes commands
 * from nextTask, writes them and queues each written command under its tag. processQueue looks at
 * the queue head, reads server lines until a tagged reply, a continuation or a final untagged
 * status arrives, and hands those responses to the command they belong to. readResponses splits
 * the stream into CRLF lines, reads counted literals in whole and splices them back into the line
 * text. nextTag hands out tags under this reader's prefix, and a tagged reply is recognised only
 * when it starts with that prefix.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetGroup;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapResponseReader extends ImapResponseReaderBase {
	/**
	 * Built from the session id and connection id, so tags from different connections differ.
	 */
	private final String tagPrefix;
	/**
	 * Anchored at the start of a line and built around tagPrefix; group 1 gives the reply's tag
	 * and group 2 its status word.
	 */
	private final CharsetProbe taggedPattern;
	/**
	 * Applied only to lines containing '{'; group 1 must parse as an int, which is taken as the
	 * literal's byte count.
	 */
	private final CharsetProbe pattern;
	/**
	 * Guards tagCounter so that the read, the format and the increment in nextTag happen as one
	 * step.
	 */
	private final Object lock = new Object();
	private volatile int tagCounter;
	private final TextEncoding decoder = TextEncoding.getDefault();
	/**
	 * parseStatusFlag turns the index this table returns into a single bit flag.
	 */
	private static final MediaTypeTable flagTable = new MediaTypeTable("", "",
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }),
			ByteStringDecoder.decode(new byte[] {  }), ByteStringDecoder.decode(new byte[] {  }));

	/**
	 * The patterns depend on tagPrefix, so tagPrefix must be assigned before them.
	 */
	public ImapResponseReader(ConnectionBase client) {
		super(client);
		tagPrefix = StringHelper.format(ByteStringDecoder.decode(new byte[] {  }),
				new Object[] { client.getSession().getId(), client.getConnectionId() });
		taggedPattern = new CharsetProbe(
				StringHelper.concat(new String[] { "^(", tagPrefix, ByteStringDecoder.decode(new byte[] {  }) }), 0);
		pattern = new CharsetProbe(ByteStringDecoder.decode(new byte[] {  }), 0);
	}

	public final String getTagPrefix() {
		return tagPrefix;
	}

	public final ImapCommandRequest getClient() {
		// The base options are cast, so this reader only works with an ImapCommandRequest
		// connection.
		return (ImapCommandRequest) super.getOptions();
	}

	public final String nextTag() {
		// Holding the lock makes each concurrent caller get a distinct counter value, e.g. two
		// threads get n and n+1 rather than both n.
		synchronized (lock) {
			return StringHelper.format(ByteStringDecoder.decode(new byte[] {  }),
					new Object[] { getTagPrefix(), tagCounter++ });
		}
	}

	@Override
	protected void enqueue(ImapCommandBase task) {
		// Null tasks are ignored and do not wake the queue.
		if (task == null) {
			return;
		}

		synchronized (queueLock) {
			// The scan does not stop at the first match; a task whose tag is already queued is not
			// added again, so a command that readLoop re-enqueues after several write passes sits
			// in the queue once.
			boolean alreadyEnqueued = false;
			for (ImapCommandBase t : queue) {
				if (StringHelper.areEqual(((ImapCommand) t).getTag(), ((ImapCommand) task).getTag())) {
					alreadyEnqueued = true;
				}
			}
			if (!alreadyEnqueued) {
				queue.addItem(task);
			}
		}
		// Called even when nothing was added, so a waiting reader still rechecks the queue.
		notifyQueue();
	}

	/**
	 * Removes and returns the first queued command whose tag matches under the default comparison,
	 * or returns null when none does.
	 */
	protected final ImapCommand dequeueByTag(String tag) {
		synchronized (queueLock) {
			if (queue.size() > 0) {
				for (int i = 0; i < queue.size(); i++) {
					ImapCommand curr = (ImapCommand) queue.get_Item(i);
					if (StringHelper.areEqualUsing(tag, curr.getTag(), CodecHelper2.defaultComparison())) {
						queue.removeAt(i);
						return curr;
					}
				}
			}
		}
		return null;
	}

	@Override
	protected void readLoop(Object state) {
		CancellationTokenHolder cancellationToken = (CancellationTokenHolder) state;
		ImapCommandBase task = null;
		try {
			while (!closed) {
				try {
					do {
						if (cancellationToken.isCancelled() && cancellationToken.isCancellationRequested()) {
							return;
						}
						if (isDisposed()) {
							return;
						}

						task = nextTask();
						if (task == null) {
							// The event is reset before waiting, so only a signal that arrives
							// after the reset ends the 500 ms wait early.
							loopEvent.reset();
							loopEvent.waitOne(500);
						}
					} while (task == null);
					do {
						if (cancellationToken.isCancelled() && cancellationToken.isCancellationRequested()) {
							return;
						}

						// The command's own timeout applies to this write; processTask sets the
						// matching read timeout.
						getClient().getActiveStream().setWriteTimeout(task.getTimeout());
						task.prepare();
						task.updateState();
						// Each write pass is followed by updateState and enqueue, and the loop
						// repeats until the command reports that it is written.
						if (!task.isWritten()) {
							try {
								task.beginWrite();
								task.write();
							} finally {
								// endWrite runs even when write throws, so the exception handlers
								// below see a closed write.
								task.endWrite();
							}
							task.updateState();
							enqueue(task);
						}
					} while (!task.isWritten());
					// Without pipelining, the next command is not written until this one has its
					// response.
					if (!PipeliningStatus.to_Boolean(getClient().getSession().getPipeliningStatus())) {
						task.waitForResponse();
					}
					task = null;
				} catch (ThreadAbortException tae) {
					getClient().dispose();
					break;
				} catch (IOException ioex) {
					reportError(task, ioex);
					getClient().dispose();
					break;
				} catch (TimeoutException tex) {
					reportError(task, tex);
					// A timeout on an ImapEnableCommand leaves the client open, but the exception
					// still propagates and ends the loop.
					if (!TypeCaster.isInstance(task, ImapEnableCommand.class)) {
						getClient().dispose();
					}
					throw tex;
				} catch (RuntimeException ex) {
					// Other runtime errors are reported against the task and the loop continues
					// with the next command.
					reportError(task, ex);
				}
			}
		} finally {
			onLoopFinished();
		}
	}

	@Override
	protected void processQueue(Object state) {
		CancellationTokenHolder cancellationToken = (CancellationTokenHolder) state;
		try {
			while (!isDisposed()) {

				ImapCommand task = waitForTask(cancellationToken);
				if (task == null) {
					break;
				}

				processTask(task);
			}
		} finally {
			onQueueFinished();
		}
	}

	private ImapResponse[] readResponses(boolean writeResponse, ImapCommand task) {
		// The 32768-byte buffer is rented from the session pool and returned in the finally block
		// even when reading fails.
		byte[] buffer = getClient().getSession().getBufferPool().rent(32768);
		try {
			boolean endLine = false;
			boolean lastResult = false;
			int length = 0;
			List<byte[]> literals = new List<byte[]>();
			ByteArrayOutputStream lineBytes = new ByteArrayOutputStream();
			List<ImapResponse> responses = new List<ImapResponse>();
			boolean escape = false;
			while (true) {
				try {
					length = getClient().readChunk(buffer);
					if (length == 0) {
						continue;
					}
				} catch (AuthenticationException ex) {
					throw new ImapException("Unable to read data from the transport connection.", ex);
				}

				int i = 0;
				// Stops right after an LF that follows a CR, leaving i just past the line end.
				for (; (i < length) && !endLine; i++) {
					byte currentByte = buffer[i];
					lineBytes.write(currentByte);

					if (escape && (currentByte == 10)) {
						endLine = true;
					}
					escape = currentByte == 13;
				}
				if (!endLine) {
					continue;
				}
				// Both flags are cleared so the next line is scanned from a clean state.
				endLine = false;
				escape = false;

				// bytes read past the line end go back to the connection
				int dataRemaining = length - i;
				if (dataRemaining > 0) {
					getClient().unread(buffer, i, dataRemaining);
				}

				byte[] lineArray = lineBytes.toByteArray();
				String lineString = decoder.getString(lineArray);
				int startIndex = 0;
				// When the line ends with a literal marker, the counted bytes are read raw and
				// kept in literals; lineBytes is not reset, so the following line is appended to
				// the same logical line.
				if (StringHelper.indexOf(lineString, '{') > -1) {
					CharsetMatch match = pattern.match(lineString);
					if (match.isSuccess()) {
						CharsetGroup m = match.getGroups().get(1);
						int[] len = new int[] { 0 };
						boolean isNaN = (!IntHolder.tryParse(m.getValue(), len));
						int lineLength = len[0];
						if (isNaN) {
							// Throws if the matched count does not parse as an int.
							throw new ImapException("Literal length parsing error: '{0}'", lineString);
						}

						byte[] buf = readBytes(lineLength);
						literals.addItem(buf);
						continue;
					}
				}
				lineBytes.reset();
				// Drops the trailing CR LF; every line reaching here ends with those two bytes.
				String actualData = StringHelper.remove(lineString, lineString.length() - 2, 2);
				String currentData = actualData;

				// a lone closing parenthesis belongs to the previous response
				if (")".equals(currentData) && (responses.size() > 0)) {
					ImapResponse responseBase = responses.get(responses.size() - 1);
					ImapResponse res = new ImapResponse(responseBase.getTag(), responseBase.getKind(),
							responseBase.getStatus(), responseBase.getLine(), responseBase.getData() + ")",
							new List<byte[]>(responseBase.getLiterals()));
					responses.set_Item(responses.size() - 1, res);
				} else {
					// Splices literals into currentData in order; actualData keeps the raw line
					// for classifying the reply. A failed splice is skipped only for a lenient
					// task.
					for (byte[] literal : literals) {
						try {
							currentData = insertLiteral(currentData, literal);
						} catch (RuntimeException ex) {
							if ((task != null) && task.isLenient()) {
								continue;
							}
							throw ex;
						}
					}
					try {
						// Untagged reply. The status word is the second space-separated word when
						// there are at least three, e.g. "* A B" gives "A", while "* A" leaves
						// flags null.
						if (StringHelper.startsWith(actualData, "* ") || "*".equals(StringHelper.trim(actualData))) {
							String flags = null;
							String[] data = StringHelper.split(actualData, ' ');
							if (data.length > 2) {
								flags = data[1];
							}
							int flag = parseStatusFlag(flags);

							ImapResponse response = new ImapResponse("*", 1, flag, actualData, currentData,
									new List<byte[]>(literals));
							responses.addItem(response);

							// Status 16 marks a final untagged result and moves the client to
							// state 3, which processTask and shouldStop treat specially.
							if (response.getStatus() == 16) {
								lastResult = true;
								getClient().setState(3);
							}

							// While idling, untagged replies keep being collected; otherwise
							// reading ends at a final result or when the caller asked to stop
							// after one untagged reply.
							if ((!getClient().isIdling() && lastResult) || (!getClient().isIdling() && writeResponse)) {
								break;
							}
						} else if (StringHelper.startsWith(actualData, "+ ") || "+".equals(StringHelper.trim(actualData))) {
							// A continuation always ends the read, and 65536 is the value
							// parseStatusFlag gives to an unknown status.
							ImapResponse response = new ImapResponse("+", 0, 65536, actualData, currentData,
									new List<byte[]>(literals));
							responses.addItem(response);
							break;
						} else {
							CharsetMatch aux;
							aux = taggedPattern.match(actualData);

							if (aux.isSuccess()) {
								String tag = aux.getGroups().get(1).getValue();
								int flag = parseStatusFlag(aux.getGroups().get(2).getValue());
								responses.addItem(new ImapResponse(tag, 2, flag, actualData, currentData,
										new List<byte[]>(literals)));
								break;
							} else {
								// Any line that is neither untagged, continuation nor tagged with
								// this reader's prefix throws.
								throw new ImapException("Imap server returned an invalid response: '{0}'", actualData);
							}
						}
					} finally {
						// Cleared after each classified line because every response above has
						// already copied the list.
						literals.clear();
					}
				}
			}
			return responses.toArray(new ImapResponse[0]);
		} finally {
			getClient().getSession().getBufferPool().return_(buffer);
		}
	}

	/**
	 * Uses the platform default encoding for the literal bytes.
	 */
	static String insertLiteral(String str, byte[] buffer) {
		return insertLiteralDecoded(TextEncoding.getDefault(), str, buffer);
	}

	// Replaces the literal size marker in the line with the quoted literal text.
	static String insertLiteralDecoded(TextEncoding decoder, String str, byte[] buffer) {
		MessageBuilder newString = new MessageBuilder();
		int currentPos = 0;
		int last = 0;
		// A null or empty literal leaves the line unchanged.
		if ((buffer != null) && (buffer.length > 0)) {
			String literalText = MailHeaderCodec.decodeHeaderValue(decoder.getString(buffer));
			literalText = StringHelper.replace(literalText, "\"", ByteStringDecoder.decode(new byte[] {  }));
			// The marker is built from the literal's byte length, so a 5-byte literal is looked up
			// by the marker formatted with 5.
			String literal = StringHelper.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { buffer.length });

			// Only the first occurrence of the marker is replaced, because last is still 0 here.
			currentPos = StringHelper.indexOfFrom(str, literal, last);
			if (currentPos == -1) {
				throw new ImapException("Index out of range: {0}",
						StringHelper.concat(new String[] { literal, ByteStringDecoder.decode(new byte[] {  }), str }));
			}
			int delta = currentPos - last;
			if (delta > 0) {
				// StringHelper.substring takes a start and a length: for a 20-character line with
				// a 4-character marker at 10, this copies characters 0 to 9, and the tail below
				// copies the 6 characters from 14.
				newString.append(StringHelper.substring(str, last, delta));
			}

			newString.append(StringHelper.concat(new String[] { "\"", literalText, "\"" }));
			currentPos = last + delta + literal.length();
			last = currentPos;
			int remaining = str.length() - currentPos;
			if (remaining > 0) {
				newString.append(StringHelper.substring(str, last, remaining));
			}
		} else {
			newString.append(str);
		}
		String result = newString.toString();
		return result;
	}

	private byte[] readBytes(int totalSignificantBytes) {

		// A count of zero or less reads nothing.
		if (totalSignificantBytes < 1) {
			return new byte[0];
		}

		// At most 32768 bytes are read per call, and never more than is still owed, so bytes after
		// the literal stay unread; e.g. 40000 bytes take a 32768-byte read and then a 7232-byte
		// one when each read fills its request.
		byte[] chunk = new byte[Math.min(totalSignificantBytes, 32768)];
		ByteArrayOutputStream received = new ByteArrayOutputStream(chunk.length);
		int remaining = totalSignificantBytes;
		while (remaining > 0) {
			int readNum = 0;
			try {
				readNum = getClient().readInto(chunk, 0, Math.min(chunk.length, remaining));
			} catch (AuthenticationException ex) {
				throw new ImapException("Unable to read data from the transport connection.", ex);
			}
			if (readNum > 0) {
				received.write(chunk, 0, readNum);
				remaining -= readNum;
			}
		}
		return received.toByteArray();
	}

	private int parseStatusFlag(String statusFlag) {
		String tag = statusFlag;
		// A missing status word is looked up as an empty string.
		if (tag == null) {
			tag = "";
		}
		// Table index n maps to the bit 1 << n, e.g. index 4 gives 16, which readResponses treats
		// as a final result; a lookup outside 0 to 15 gives 65536.
		switch (flagTable.lookup(StringHelper.normalize(tag))) {
		case 0:
			return 1;
		case 1:
			return 2;
		case 2:
			return 4;
		case 3:
			return 8;
		case 4:
			return 16;
		case 5:
			return 32;
		case 6:
			return 64;
		case 7:
			return 128;
		case 8:
			return 256;
		case 9:
			return 512;
		case 10:
			return 1024;
		case 11:
			return 2048;
		case 12:
			return 4096;
		case 13:
			return 8192;
		case 14:
			return 16384;
		case 15:
			return 32768;
		default:
			return 65536;
		}
	}

	/**
	 * Returns the queue head without removing it, or null once cancellation is requested or the
	 * reader is disposed.
	 */
	private ImapCommand waitForTask(CancellationTokenHolder cancellationToken) {

		while (true) {
			if (cancellationToken.isCancelled() && cancellationToken.isCancellationRequested()) {
				break;
			}

			if (isDisposed()) {
				break;
			}

			ImapCommand task;
			if ((task = peekTask()) != null) {
				return task;
			}

			queueEvent.reset();
			queueEvent.waitOne(500);
		}
		return null;
	}

	private ImapCommand peekTask() {
		synchronized (queueLock) {
			return ((queue.size() > 0)
					? ((ImapCommand) queue.get_Item(0))
					: null);
		}
	}

	private void processTask(ImapCommand task) {
		ImapCommand currentTask = null;

		try {
			getClient().getActiveStream().setReadTimeout(task.getTimeout());

			// Enable and idle commands ask readResponses to return after the first untagged reply.
			boolean writeResponse = isPipelineable(task);

			ImapResponse[] responses = readResponses(writeResponse, task);
			ImapResponse lastResult = ((responses == null) || (responses.length == 0))
					? ((ImapResponse) null)
					: responses[responses.length - 1];
			// Nothing is dequeued when shouldStop is true or no response was read, so the head
			// command waits for the next batch.
			if ((lastResult != null) && !shouldStop(writeResponse, lastResult)) {
				String tag = lastResult.getKind() == 2 ? lastResult.getTag() : null;

				ImapCommand results = selectNextTask(lastResult, task, tag);
				if (results != null) {
					currentTask = results;
					currentTask.setResponses(responses);
					currentTask.processResponses();
					currentTask.updateState();
					currentTask.complete();
				}
			}
		} catch (RuntimeException ex) {
			// Errors go to the dequeued command if there is one, otherwise to the head command
			// that was being read for.
			ImapCommand errorTask = currentTask == null ? task : currentTask;
			handleError(errorTask, ex);
		}
	}

	private static boolean isPipelineable(ImapCommand task) {

		return TypeCaster.isInstance(task, ImapEnableCommand.class)
				|| TypeCaster.isInstance(task, ImapIdleMonitor.class);
	}

	private ImapCommand selectNextTask(ImapResponse lastResult, ImapCommand task, String tag) {
		// A continuation goes back to the head command, which stays queued so its tagged reply can
		// still reach it.
		if (lastResult.getKind() == 0) {
			return task;
		}

		// An untagged batch with no tag completes the oldest queued command.
		if (tag == null) {
			return (ImapCommand) dequeueFirst();
		}

		return dequeueByTag(tag);
	}

	private boolean shouldStop(boolean writeResponse, ImapResponse lastResult) {
		// After a final untagged status, or for enable and idle commands, the batch is always
		// delivered.
		if (writeResponse || getClient().getState() == 3) {
			return false;
		}

		boolean matched = lastResult.getKind() == 1;
		// Otherwise a batch that ends untagged or with an empty tag is dropped rather than
		// delivered.
		boolean codeMatched = StringHelper.isNullOrEmpty(lastResult.getTag());
		return (matched || codeMatched);
	}

	private void handleError(ImapCommandBase task, RuntimeException ex) {
		// Thread aborts are not reported, while aborts, IO errors and timeouts dispose the client
		// and are rethrown; any other error is only reported, so processQueue keeps running.
		boolean abort = TypeCaster.isInstance(ex, ThreadAbortException.class);
		boolean finish = (abort || TypeCaster.isInstance(ex, IOException.class)
				|| TypeCaster.isInstance(ex, TimeoutException.class));
		if (!abort) {
			reportError(task, ex);
		}

		if (finish) {
			getClient().dispose();
			throw ex;
		}
	}

	@Override
	public ConnectionBase getOptions() {
		return getClient();
	}
}
