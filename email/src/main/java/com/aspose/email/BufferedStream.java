/*
 * Wraps a stream for reading only and adds a pushback buffer: unread puts bytes into
 * buffer[position, limit), and read, readByte and beginRead serve those bytes before asking the
 * wrapped stream. With readFully off, a read that finds buffered bytes returns only those, even if
 * fewer than requested; with it on, the rest comes from the wrapped stream in the same call. The
 * asynchronous path keeps its progress in BufferedReadResult, which finishes either in
 * continueRead or in the completion callback.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.io.Stream;

class BufferedStream extends DelegatingStream {
	private static class BufferedReadResult extends AsyncResult {
		private BufferedStream owner;

		private int count;

		static AsyncCallback completionCallback = new AsyncCallback() {
			@Override
			public void invoke(IAsyncResult result) {
				onReadCompleted(result);
			}
		};

		BufferedReadResult(BufferedStream owner, AsyncCallback callback, Object o) {
			super(null, o, callback);
			this.owner = owner;
		}

		/**
		 * Finishes at once when the buffer covers count or readFully is off; otherwise it passes
		 * the rest to the wrapped stream with this as state, so the callback can find the result
		 * and add to the buffered count.
		 */
		void continueRead(byte[] buffer, int offset, int count) {
			if (owner.position < owner.limit) {
				int toCopy = MathUtils.min(count, owner.limit - owner.position);
				ArrayHelper.arraycopy(Array.boxing(owner.buffer), owner.position, Array.boxing(buffer), offset, toCopy);
				this.count = toCopy;

				owner.position += toCopy;
				if (this.count == count || !owner.readFully) {
					completeWithoutResult();
					return;
				}

				count -= toCopy;
				offset += toCopy;
			}

			IAsyncResult r = owner.getStream().beginRead(buffer, offset, count, completionCallback, this);
			// Synchronous completions are ended here because onReadCompleted skips them; ending
			// them in both places would count the bytes twice.
			if (r.getCompletedSynchronously()) {
				this.count += owner.getStream().endRead(r);
				completeWithoutResult();
			}
		}

		/**
		 * Blocks until done, rethrows a stored RuntimeException, and otherwise returns the bytes
		 * from the buffer plus those from the wrapped stream.
		 */
		static int finishRead(IAsyncResult result) {
			BufferedReadResult thisResult = (BufferedReadResult) result;
			if (thisResult.waitForResult() instanceof RuntimeException) throw (RuntimeException) thisResult.getResult();
			return thisResult.count;
		}

		static void onReadCompleted(IAsyncResult result) {
			if (!result.getCompletedSynchronously()) {
				BufferedReadResult completedResult = (BufferedReadResult) result
						.getAsyncState();

				try {
					completedResult.count += completedResult.owner.getStream()
							.endRead(result);
					completedResult.completeWithoutResult();
				} catch (RuntimeException e1) {
					// A failure after completion cannot be stored in the result, so it goes to the
					// caller of the callback.
					if (completedResult.isCompleted()) {
						throw e1;
					}

					completedResult.completeWith(e1);
				} catch (Throwable e1) {
					if (completedResult.isCompleted()) {
						throw new RuntimeException(e1);
					} else {
						completedResult
								.completeWith(new com.aspose.email.system.exceptions.Exception(
										"A non-CLS Compliant Exception " +
												"(i.e. an object that does not derive from System.Exception) was thrown."));
					}
				}
			}
		}
	}

	private byte[] buffer;

	private int limit;

	private int position;

	/**
	 * Whether a read goes on to the wrapped stream after draining buffered bytes.
	 */
	private boolean readFully;

	BufferedStream(Stream stream) {
		this(stream, false);
	}

	BufferedStream(Stream stream, boolean readFully) {
		super(stream);
		this.readFully = readFully;
	}

	@Override
	public boolean canWrite() {
		return false;
	}

	@Override
	public boolean canSeek() {
		return false;
	}


	@Override
    public IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
		BufferedReadResult result = new BufferedReadResult(this, callback, state);
		result.continueRead(buffer, offset, count);
		return result;
	}

	@Override
    public int endRead(IAsyncResult asyncResult) {
		return BufferedReadResult.finishRead(asyncResult);
	}

	@Override
    public int read(byte[] buffer, int offset, int count) {
		int totalRead = 0;

		// Example with readFully on: 3 buffered bytes and count 10 copies the 3, then asks the
		// wrapped stream for the other 7 at offset + 3.
		if (position < limit) {
			totalRead = MathUtils.min(count, limit - position);
			ArrayHelper.arraycopy(Array.boxing(this.buffer), position, Array.boxing(buffer), offset, totalRead);

			position += totalRead;

			if (totalRead == count || !readFully)
				return totalRead;

			offset += totalRead;
			count -= totalRead;
		}

		totalRead += super.read(buffer, offset, count);
		return totalRead;
	}

	@Override
    public int readByte() {
		if (position < limit) {
			// Masked so negative byte values come back in the range 0 to 255.
			return buffer[position++] & 0xFF;
		}
		return super.readByte();
	}

	// Pushes bytes back so that following reads return them before the underlying stream.
	void unread(byte[] data, int offset, int length) {
		if (length == 0) {
			return;
		}

		// Nothing buffered, including the first call when buffer is null: reuse the array if it
		// fits and make the pushed bytes its whole content.
		if (position == limit) {
			if (buffer == null || buffer.length < length) {
				buffer = new byte[length];
			}

			position = 0;
			limit = length;
		} else if (length <= position) {
			position -= length;
		} else if (length <= buffer.length - limit + position) {
			ArrayHelper.arraycopy(Array.boxing(buffer), position, Array.boxing(buffer), length, limit - position);

			limit += (length - position);
			position = 0;
		} else {
			// Otherwise allocate exactly the pushed length plus the live bytes, and place the live
			// bytes after the pushed ones.
			byte[] newBuffer = new byte[length + limit - position];
			ArrayHelper.arraycopy(Array.boxing(buffer), position, Array.boxing(newBuffer), length, limit - position);

			limit += length - position;
			position = 0;
			buffer = newBuffer;
		}

		ArrayHelper.arraycopy(Array.boxing(data), offset, Array.boxing(buffer), position, length);
	}
}
