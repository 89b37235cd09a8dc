package com.aspose.email;

import com.aspose.email.internal.core.Strings;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class HeaderStreamWriter extends SaveOptions2 implements IDisposable {

	private final int lineLimit;
	private final EventHandler streamClosedHandler;
	private final ByteBuffer headerBuffer = new ByteBuffer();
	private boolean inContent;
	private Stream contentStream, innerStream;
	private byte[] newLine = new byte[] { 13, 10 };

	HeaderStreamWriter(final Stream sink) {
		this(sink, 78);
	}

	HeaderStreamWriter(final Stream sink, int lineLimit) {
		if (sink == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (lineLimit < 0)
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));

		innerStream = sink;

		this.lineLimit = lineLimit;
		streamClosedHandler = new EventHandler() {
			@Override
			public void invoke(Object sender, EventArgs e) {
				onInnerStreamClosed(sender, e);
			}

		};
	}

	public final void flushBuffer() {
		if (headerBuffer.getLength() > 0) {
			innerStream.write(headerBuffer.getBuffer(), 0, headerBuffer.getLength());
			headerBuffer.clear();
		}
	}

	final void finishWriting(boolean trailingDot) {
		innerStream.write(newLine, 0, newLine.length);
		if (!trailingDot) {
			innerStream.close();
		}

	}

	/** 
	 Writes a final line break and closes the underlying stream.
	 
	*/
	@Override
	void closeStream() {
		if (innerStream != null) {
			innerStream.write(newLine, 0, newLine.length);
			innerStream.close();
			innerStream = null;
		}

	}

	/** 
	 Releases all resources used by the current instance of the {@link com.aspose.email.HeaderStreamWriter} class.
	 
	*/
	@Override
	public final void dispose() {
		closeStream();
	}

	/** 
	 Writes the beginning of MIME content to the stream.
	 @return A writable {@link Stream}.
	*/
	@Override
	Stream openContentStream() {
		return openStream(3);
	}

	/** 
	 Writes a header to the underlying stream.
	 
	 @param name The name of the header.
	 @param value The value of the header.
	*/
	@Override
	void writeHeader(String name, String value) {
		if (name == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (value == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		if (Strings.equalsIgnoreCase(name,
				KnownTagTable.getName(15))
				&& value.length() > 0
				&& value.charAt(0) != '<'
				&& value.charAt(value.length() - 1) != '>') {
			value = Strings.format(EncodedStrings.decode(new byte[]{}), new Object[]{value});
		}

		headerBuffer.write(name);
		headerBuffer.write(": ");
		if (Strings.contains(value, EncodedStrings.decode(new byte[]{}))
				||
				(!Strings.contains(value, "\r")) && (!Strings.contains(value, "\n"))) {
			// value is kept as it is
		} else {
			String lineBreak = Strings.contains(value, "\r") ? "\r" : "\n";
			value = Strings.replace(value, lineBreak, EncodedStrings.decode(new byte[]{}));
		}

		if (Strings.contains(value,
				EncodedStrings.decode(new byte[]{}))) {
			headerBuffer.write(value);
			if (!Strings.endsWith(value,
					EncodedStrings.decode(new byte[]{})))
				headerBuffer.write(newLine);
		} else {
			writeFolded(value);
			headerBuffer.write(newLine);

		}
	}

	/** 
	 Writes a collection of headers to the underlying stream.
	 
	 @param h The {@link com.aspose.email.HeaderCollection} object that contains the headers.
	*/
	@Override
	void writeHeaders(HeaderCollection h) {
		if (h == null)
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		for (String key : h.getKeys()) {
			String[] values = h.getValues(key);
			if (values != null) {
				for (int i = 0; i < values.length; i++) {
					writeHeader(key, values[i]);
				}
			}
		}
	}

	/** 
	 Gets or sets the character or characters used to separate lines. The default value is CRLF.
	*/
	@Override
	byte[] getNewLine() {
		return this.newLine;
	}

	@Override
	void setNewLine(byte[] value) {
		this.newLine = value;
	}

	private static void onWriteCompleted(IAsyncResult ar) {
		// 若异步完成，则进行处理
		if (!ar.getCompletedSynchronously()) {
			AsyncWriteState asyncResult = (AsyncWriteState) ar.getAsyncState();
			HeaderStreamWriter tmpThis = (HeaderStreamWriter) asyncResult
					.getResult();

			try {
				tmpThis.innerStream.endWrite(ar);
				asyncResult.release();
			} catch (RuntimeException exc) {
				asyncResult.complete(exc);
			}
		}
	}

	private static AsyncCallback asyncWriteCallback = new AsyncCallback() {
		@Override
		public void invoke(IAsyncResult result) {
			onWriteCompleted(result);
		}
	};

	/** 
	 Prepares to write the content portion of the message to the stream.
	 
	 @param contentTransferEncoding Selects the stream wrapped around the underlying stream.
	 @return A stream that can be used to write the body of the message.
	*/
	private Stream openStream(int contentTransferEncoding) {
		if (inContent)
			throw new InvalidOperationException("This operation cannot be performed while in content.");

		inContent = true;
		headerBuffer.write(newLine);
		flushBuffer();

		Stream tmpStream = innerStream;

		if (contentTransferEncoding == 2) {
			tmpStream = new TransferEncodingStream(tmpStream);
		} else if (contentTransferEncoding == 0) {
			tmpStream = new LineLimitedStream(tmpStream, lineLimit);
		} else if (contentTransferEncoding == 1) {
			tmpStream = new FoldingStream(tmpStream, lineLimit);
		}

		contentStream = new CloseNotifyingStream(tmpStream,
				streamClosedHandler);
		return contentStream;
	}

	private void onInnerStreamClosed(Object sender, EventArgs e) {
		Preconditions2.requireCondition(contentStream == sender);

		contentStream.flush();

		contentStream = null;
		inContent = false;
	}

	final void endHeaders() {
		headerBuffer.write(EncodedStrings.decode(new byte[]{}));
	}

	/** 
	 Writes a header value with folding if it exceeds the maximum line length.
	 
	 @param value The value of the header.
	*/
	private void writeFolded(String value) {
		// 折叠头文件行
		if (value.length() < 78) {
			// 折叠头仅在内容长于最小长度时进行

			headerBuffer.write(value);
			return;
		}

		int start = 0;
		int len = value.length();
		while ((len - start) > 78) {
			int wsPos = Strings.lastIndexOf(value, ' ', start + 78 - 1,
					77);
			if (wsPos > -1) {
				// 写这一行
				headerBuffer.write(value, start, wsPos - start);
				headerBuffer.write(newLine);
				start = wsPos;
			} else {
				// 写入最多78个字符
				headerBuffer.write(value, start, 78);
				start += 78;
			}
		}

		if (start < len) {
			int remainder = len - start;
			headerBuffer.write(value, start, remainder);
		}
	}
}
