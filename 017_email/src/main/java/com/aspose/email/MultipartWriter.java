/*
 * Writes the parts of a multipart body to an output stream. Header lines are staged in a byte
 * buffer, and each part's delimiter line is written just before that part's first header or
 * content. startContent or getStream flushes the staged bytes with the blank line ending the
 * headers, then returns a body stream wrapped in an encoder chosen by an int code. When that
 * stream raises its flush callback, the writer leaves content mode and arms the next delimiter.
 * close appends the closing delimiter and closes the output.
 */
package com.aspose.email;

import com.aspose.email.internal.checks.Debug;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.AsyncCallback;
import com.aspose.email.internal.util.AsyncResult;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

// write multipart block with boundary
class MultipartWriter extends MessageSink {
	/**
	 * Used by the three-argument constructor; the other constructor rejects lengths under 40.
	 */
	static int defaultLineLength = 78;
	static byte[] boundaryPrefix = {(byte) '-', (byte) '-'};
	static byte[] crlf = {'\r', '\n'};
	private byte[] boundaryBytes;
	private ByteArrayBuilder buffer = new ByteArrayBuilder();

	private Stream currentStream;
	private boolean streamOpen;

	private int lineLength;
	private EventHandler flushCallback;
	private Stream output;
	/**
	 * True when the next header or content must be preceded by a delimiter line; it is set again
	 * when a part's content stream flushes.
	 */
	private boolean needsPrefix = true;

	// text written once before the first boundary
	private String pendingHeader;
	static AsyncCallback emptyCallback = new AsyncCallback() {
	};

	private Logger logger = null;

	MultipartWriter(Stream stream, String boundary, Logger logger) {
		this(stream, boundary, null, defaultLineLength);
		this.logger = logger;
	}

	MultipartWriter(Stream stream, String boundary, String prevHeader, int maxLineLength) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		if (boundary == null) {
			throw new ArgumentNullException("boundary");
		}
		if (maxLineLength < 40) {
			throw new ArgumentOutOfRangeException("lineLength", Integer.valueOf(maxLineLength), "Maximum line length too small.");
		}

		this.output = stream;
		this.lineLength = maxLineLength;
		// This handler is passed to every content stream, so a flush of the body ends the part.
		this.flushCallback = new EventHandler() {
			@Override
			public void invoke(Object sender, EventArgs args) {
				onStreamFlushed(sender, args);
			}
		};

		this.boundaryBytes = CodePage.getASCII().getBytes(boundary);

		this.pendingHeader = prevHeader;
	}

	// writes epilouge and closes the stream
	@Override
	void close() {
		writeEpilogue((AsyncResult) null);
		this.output.close();
	}

	// prime buffer with epilogue
	private void writeEpilogue(AsyncResult callback) {
		this.buffer.write(crlf);

		this.buffer.write(boundaryPrefix);
		this.buffer.write(this.boundaryBytes);
		this.buffer.write(boundaryPrefix);

		this.buffer.write(crlf);

		this.flushBuffer(callback);
	}

	Stream startContent(int encoding) {
		if (this.streamOpen) {
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		this.streamOpen = true;
		return this.openStream(encoding, null);
	}

	@Override
	Stream getStream() {
		// Code 3 matches none of the encoder branches in openStream, so the content goes to the
		// output unwrapped.
		return this.startContent(3);
	}

	private Stream openStream(int encoding, AsyncResult callback) {
		// A part with no headers still gets its delimiter here.
		this.writePendingBoundary();

		// This CR LF is the blank line that ends the part's header block.
		this.buffer.write(crlf);
		// Staged headers must reach the output before the body, because the body is written
		// straight to it.
		this.flushBuffer(callback);

		// Codes 2, 0 and 1 select EncodingStream, FixedLineEncoder and Base64Encoder2; any other
		// code writes unwrapped.
		Stream hook = (Stream) this.output;
		if (encoding == 2) {
			hook = new EncodingStream(hook);
		} else if (encoding == 0) {
			hook = new FixedLineEncoder(hook, this.lineLength);
		} else if (encoding == 1) {
			hook = new Base64Encoder2(hook, this.lineLength);
		}

		EncodedContentStream result = new EncodedContentStream(hook, this.flushCallback);
		this.currentStream = result;

		return (Stream) result;
	}

	//
	// add header set
	//
	@Override
	void addHeader(String name, String value) {
		Debug.assertTrue(name != null);

		// Headers are only staged here; they reach the output at the next flushBuffer, in
		// startContent or close.
		if (value == null) {
			value = "";
		}

		if (this.streamOpen) {
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		this.writePendingBoundary();

		this.buffer.writeString(name);
		this.buffer.writeString(": ");
		// The name and the colon-space fill part of the first line, so their length shrinks the
		// room for the first slice of the value.
		wrapHeaderValue(value, name.length() + 2);
		this.buffer.write(crlf);
	}

	@Override
	void writeHeaders(HeaderCollection collection) {
		Debug.assertTrue(collection != null);

		for (String header : (Iterable<String>) collection) {
			String val = collection.get_Item(header);
			this.addHeader(header, val);
		}
	}

	//
	// Callback invoked when flush event occures on underlying
	//
	private void onStreamFlushed(Object sender, EventArgs e) {
		// Flushes from any stream other than the current one are ignored.
		if (this.currentStream != sender) {
			return;
		}

		this.currentStream.flush();

		// reset stream
		this.currentStream = null;

		// reset flags
		this.needsPrefix = true;
		this.streamOpen = false;
	}

	// write boundary if marked
	private void writePendingBoundary() {
		if (this.pendingHeader != null) {
			// write accumulated header
			buffer.writeString(this.pendingHeader);
			this.pendingHeader = null;
		}

		if (this.needsPrefix) {
			// The delimiter line starts with CR LF, so the line end before the delimiter belongs
			// to it.
			this.buffer.write(crlf);

			this.buffer.write(boundaryPrefix);
			this.buffer.write(this.boundaryBytes);
			this.buffer.write(crlf);

			this.needsPrefix = false;
		}
	}

	private void flushBuffer(AsyncResult callback) {
		if (this.buffer.getCount() > 0) {
			this.output.write(this.buffer.getBuffer(), 0, this.buffer.getCount());
			this.buffer.reset();
		}
	}

	@Override
	Logger getLogger() {
		return this.logger;
	}

	// writes the header value in slices split at whitespace
	private void wrapHeaderValue(String value, int nameOffset) {
		// Example with lineLength 78 and name Subject: nameOffset is 9, so the first break happens
		// at the first whitespace at index 69 or later. The value is cut at the previous
		// whitespace, CR LF is written, and the next slice starts with that whitespace, which
		// folds the line. Later slices may run 78 characters from their starting whitespace.
		int breakCharPos = 0;
		int sliceStart = 0;

		int i = 0;
		for (; i != value.length(); i++) {
			if (value.charAt(i) == ' ' || value.charAt(i) == 9) {
				if (i - sliceStart >= this.lineLength - nameOffset) {
					nameOffset = 0;

					// With no earlier whitespace in the slice, the break falls on the current one,
					// so a long word stays whole.
					if (breakCharPos == sliceStart) {
						breakCharPos = i;
					}

					this.buffer.writeStringRange(value, sliceStart, breakCharPos - sliceStart);
					// A value that is already folded here keeps its own CRLF.
					if (!value.startsWith("\r\n", breakCharPos - 2)) {
						this.buffer.write(crlf);
					}
					sliceStart = breakCharPos;
				}

				breakCharPos = i;
			}
		}

		// The tail after the last break is written without a line end; addHeader adds one.
		if (i - sliceStart > 0) {
			this.buffer.writeStringRange(value, sliceStart, i - sliceStart);
		}
	}
}
