package com.aspose.email;

import com.aspose.email.private_.encoding.CharEncoder;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.ms.System.BufferHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.IO.IOInputOutputStream;

/** @hide */

final class PdfEncodingWriter implements IEncodingSink, ChunkDecoder, IDisposable
{
	/**
	 * Bytes held back while active, or overflow when the transform's buffer is too small.
	 * flushBytes, flushPending, or decodeChunk together with setLimit drain it.
	 */
	private ChunkQueue pending;
	
	/**
	 * Bytes written since the last line break, compared with COL_LIMIT by writeText and writeInt.
	 */
	private int column;
	private TransformStream transform;
	/**
	 * While true, queued bytes stay in pending instead of going out. finish, cancel and reset
	 * clear it.
	 */
	private boolean active;
	/**
	 * Set only when the writer starts active on a seekable stream positioned at its end, so reset
	 * can truncate back to startPosition. It also lets flushBytes write to the stream while still
	 * active.
	 */
	private boolean canSeek;
	private long startPosition;
	private IOInputOutputStream output;
	
	/**
	 * Holds characters of the buffered modes until flushChars encodes them. charCount is the
	 * number in use.
	 */
	private char[] charBuffer;
	private int charCount;
	private CodePageDecoder charFilter;
	/**
	 * 512-byte staging area for encoder output, allocated on first use.
	 */
	private byte[] scratch;
	private CharEncoder encoder;
	/**
	 * Encoder flag left from the last code-page run. When it is set and no chars are buffered,
	 * flushChars(true) returns at once.
	 */
	private boolean carry;
	private Resettable listener;
	/**
	 * writePos is the next free byte, flushedPos the first byte not yet committed, and limit the
	 * end of the usable window.
	 */
	private byte[] bytes;
	private int limit;
	private int writePos;
	private int flushedPos;
	/**
	 * Set after plain text or an integer, so the next buffered run is preceded by one space. It is
	 * cleared when a CRLF was written instead.
	 */
	private boolean pendingSpace;
	private int mode; // 0: plain text, 1-3: buffered character modes
	/**
	 * True when the current window lies in pending rather than in the transform's buffer. This
	 * decides how flushBytes commits it.
	 */
	private boolean spilled;
	/**
	 * Set by finish, so that a later setLimit which empties pending can mark the transform
	 * finished.
	 */
	private boolean finished;
	
	private void flushBytes()
	{
		if (writePos == flushedPos)
			return; // no new data
			
		if (spilled)
		{
			// The length before the commit shows whether this window is the only queued data. If
			// older bytes were waiting, nothing is pushed here, which keeps the new bytes behind
			// them.
			int storesLen = pending.getLength();
			
			pending.commitWrite(writePos - flushedPos);
			// pass the queued bytes on only if nothing was queued before
			if (storesLen == 0)
			{
				byte[][] buf = { null };
				int[] offset = { 0 };
				int[] count = { 0 };
			
				if (transform == null)
				{
					// A seekable direct stream receives bytes even while active, because reset can
					// still cut it back to startPosition. listener.reset runs after each write.
					if (!active || canSeek)
					{
						while (pending.getLength() != 0)
						{
							pending.getReadBuffer(buf, offset, count);
							output.write(buf[0], offset[0], count[0]);
							pending.skip(count[0]);
						
							listener.reset();
						}
					}
				}
				else if (!active)
				{
					// Moves as much of pending as fits into the transform's free buffer and
					// reports that amount as produced output.
					transform.peekPending(buf, offset, count);
					if (count[0] != 0)
					{
						int pended = pending.read(buf[0], offset[0], count[0]);
						transform.consumeOutput(pended);
					}
				}
			}
		}
		else
		{
			// The bytes were written straight into the transform's own buffer, so only their count
			// needs reporting.
			transform.consumeOutput(writePos - flushedPos);
		}
		
		flushedPos = writePos;
	}
	
	private int encodeChars(char[] sourceData, int srcIndex, final int srcLen, boolean sourceEnd)
	{
		int boundary = srcIndex + srcLen;
		while (srcIndex != boundary)
		{
			if (writePos == limit)
			{
				flushBytes();
				ensureCapacity(16);
			}
			
			char ch = sourceData[srcIndex];
			if (ch < CharsetUtil.escapeFlags.length)
			{
				if (CharsetUtil.escapeFlags[ch] == 0) // literal chars
				{
					// Copies a run of literal characters in one loop. It stops at the end of
					// input, the end of the window or the first character needing an escape.
					do 
					{
						bytes[writePos++] = (byte)ch;
					} while (++srcIndex != boundary &&
							 writePos != limit &&
							 ((ch = sourceData[srcIndex]) < CharsetUtil.escapeFlags.length &&
							 CharsetUtil.escapeFlags[ch] == 0)); 
				}
				else
				{
					// Six bytes covers the longest escape, \par plus CRLF.
					if (limit - writePos < 6)
					{
						flushBytes();
						ensureCapacity(16);
					}
					// escape chars
					switch (ch)
					{
					case '\\':
						// In mode 2 escapes gain another level. A backslash becomes four
						// backslashes instead of two, a brace gets two backslashes instead of one,
						// and a double quote gets two where it otherwise has none.
						if (mode == 2)
						{
							bytes[writePos++] = (byte)'\\';
							bytes[writePos++] = (byte)'\\'; // write twice
						}
						bytes[writePos++] = (byte)'\\';
						bytes[writePos++] = (byte)'\\';
						break;
					case '{':
					case '}':
						if (mode == 2)
						{
							bytes[writePos++] = (byte)'\\';
						}
						bytes[writePos++] = (byte)'\\';
						bytes[writePos++] = (byte)ch;
						break;
					case '"':
						if (mode == 2)
						{
							bytes[writePos++] = (byte)'\\';
							bytes[writePos++] = (byte)'\\';
							bytes[writePos++] = (byte)'"';
							break;
						}
						bytes[writePos++] = (byte)'"';
						break;
					// A no-break space is written as a plain space.
					case '\u00A0':
						bytes[writePos++] = (byte)' ';
						break;
					default:
						if (ch == '\u00A0')
						{
							bytes[writePos++] = (byte)' ';
						}
						else if (mode == 3 && (ch == '\r' || ch == '\n'))
						{
							// In mode 3 a line break becomes \par followed by CRLF.
							bytes[writePos++] = (byte)'\\';
							bytes[writePos++] = (byte)'p';
							bytes[writePos++] = (byte)'a';
							bytes[writePos++] = (byte)'r';
							bytes[writePos++] = (byte)'\r';
							bytes[writePos++] = (byte)'\n';
							if (ch == '\r' && srcIndex < boundary - 1 && sourceData[srcIndex + 1] == '\n')
							{
								// '\r\n' gives a single paragraph break
								++srcIndex;
							}
						}
						else
						{
							// hex escape
							bytes[writePos++] = (byte)'\\';
							// Other flagged characters become \' plus two hex digits from
							// CharsetUtil.writeHex.
							bytes[writePos++] = (byte)'\'';
							CharsetUtil.writeHex(ch, bytes, writePos);
							writePos += 2;
						}
						break;
					}
					++srcIndex;
				}
				continue;
			}
			else if (!charFilter.containsChar(ch))
			{	
				// chars encoded through the code page
				boolean carry = false;
				if (limit - writePos < 16)
				{
					flushBytes();
					ensureCapacity(16);
				}
				// Extends the run over following characters that also need the code page, so one
				// encoder call covers them.
				int segmentStart = srcIndex;
				do
				{
					if (++srcIndex == boundary)
						break;
					ch = sourceData[srcIndex];
					if (ch < CharsetUtil.escapeFlags.length || charFilter.containsChar(ch))
						break;
				} while (true);
				
				if (scratch == null)
				{
					scratch = new byte[512];
				}
				
				// True when the run reaches the end of this input but more input may follow. In
				// that case the carry field is cleared.
				boolean sourceIsOver = srcIndex == boundary && !sourceEnd;
				do
				{
					int[] consumedLength = { 0 };
					int[] scratchLength = { 0 };
					boolean[] error = { carry };
					
					// A call may stop early when scratch fills. segmentStart advances by the
					// consumed count, and the returned flag is fed into the next call.
					encoder.encode(sourceData, segmentStart, srcIndex - segmentStart, scratch, 0, scratch.length, consumedLength, scratchLength, error);
					int encodedLength = consumedLength[0], scratchSize = scratchLength[0];
					carry = error[0];
					
					this.carry = !sourceIsOver && carry;
					
					byte[] scratchData = scratch;
					for (int i = 0;i < scratchSize;i++)
					{
						// Each encoded byte takes four output bytes: \' and two hex digits.
						if (limit - writePos < 4)
						{
							flushBytes();
							ensureCapacity(16);
						}
						
						bytes[writePos++] = (byte)'\\';
						bytes[writePos++] = (byte)'\'';
						CharsetUtil.writeHex((char)(scratchData[i] & 0xFF), bytes, writePos);
						writePos += 2;
					}
					segmentStart += encodedLength;
				} while (segmentStart != srcIndex || (!sourceIsOver && !carry));
			}
			else
			{
				if (limit - writePos < 8)
				{
					flushBytes();
					ensureCapacity(16);
				}
				// Unicode chars
				int extraCount = ch < 10 ? 1 : ch < 100 ? 2 : ch < 1000 ? 3 : ch < 10000 ? 4 : 5;
				
				bytes[writePos++] = (byte)'\\';
				bytes[writePos++] = (byte)'u';
				int posValue = writePos + extraCount;
				int value = ch;
				// Digits are filled from the right end of the reserved span.
				while (value != 0)
				{
					int modValue = value % 10;
					bytes[--posValue] = (byte)(modValue + '0');
					value /= 10;
				}
				writePos += extraCount;
				bytes[writePos++] = (byte)'?';
				++srcIndex;
			}
		}
		
		return srcLen;
	}
	
	final void finish()
	{
		// Runs once until reset clears finished.
		if (finished)
			return;
		active = false;
		// The order matters: buffered chars become bytes, the window is committed, and then
		// pending is released now that active is false.
		flushChars(true);
		flushBytes();
		flushPending();
		
		// With a transform, markFinished waits until pending is empty. If bytes remain, setLimit
		// calls it after they drain.
		if (transform == null)
			output.flush(); // flush the target stream
		else if (pending.getLength() == 0)
			transform.markFinished();
		
		finished = true;
	}
	
	private boolean flushPending()
	{
		// Returns false while active or when nothing is queued.
		if (active || pending.getLength() == 0)
			return false; // nothing pending
		
		byte[][] sourceData = { null };
		int[] sourceIndex = { 0 };
		int[] count = { 0 };
	
		if (transform == null)
		{
			// write queued bytes straight to the stream
			while (pending.getLength() != 0)
			{
				pending.getReadBuffer(sourceData, sourceIndex, count);
				output.write(sourceData[0], sourceIndex[0], count[0]);
				pending.skip(count[0]);
		
				listener.reset();
			}
		}
		else
		{
			// hand queued bytes to the transform
			transform.peekPending(sourceData, sourceIndex, count);
			// Only as much as fits in the transform's free buffer moves in one call; the rest
			// stays in pending.
			sourceIndex[0] = pending.read(sourceData[0], sourceIndex[0], count[0]);
		
			transform.consumeOutput(sourceIndex[0]);
		}
	
		return true;
	}
	
	private void flushChars(final boolean sourceEnd)
	{
		if (charCount == 0 && (!sourceEnd || carry))
			return; // nothing to write
		
		int consumed = encodeChars(charBuffer, 0, charCount, sourceEnd);
		if (consumed == charCount)
		{
			charCount = 0;
			return;
		}
		charBuffer[0] = charBuffer[consumed];
		charCount = 1;
	}
	
	/**
	 * Opens a new write window of at least capacity bytes. pending is used when bytes must be held
	 * (active), when there is no transform, or when older bytes are queued, since new bytes must
	 * stay behind them. Otherwise the transform's free buffer is borrowed, with pending as the
	 * fallback when that buffer is smaller than capacity. Either way writePos restarts at
	 * flushedPos.
	 */
	private void ensureCapacity(int capacity)
	{
		if (active || transform == null || pending.getLength() != 0)
		{
			byte[][] buffer = { bytes };
			int[] position = { flushedPos };
			pending.reserveWrite(capacity, buffer, position);
			bytes = buffer[0];
			flushedPos = position[0];
			limit = bytes.length;
			
			spilled = true;
		}
		else
		{
			byte[][] buffer = { bytes };
			int[] position = { flushedPos };
			int[] count = { 0 };
			
			transform.peekPending(buffer, position, count);
			bytes = buffer[0];
			flushedPos = position[0];
			
			int seg = count[0];
			
			limit = flushedPos + seg;
			if (seg < capacity)
			{
				buffer[0] = bytes;
				position[0] = flushedPos;
				pending.reserveWrite(capacity, buffer, position);
				bytes = buffer[0];
				flushedPos = position[0];
				limit = bytes.length;
				
				spilled = true;
			}
			else
				spilled = false; // the transform's buffer is large enough
		}
		
		writePos = flushedPos;
	}
	
	/**
	 * Commits the current window, then exposes the next readable pending segment unless writing is
	 * active. setLimit skips the bytes taken from pending. Returns false, with a null buffer and a
	 * zero count, when nothing can be handed out.
	 */
	final public boolean decodeChunk(byte[][] buffer, int[] position, int[] count)
	{
		if (writePos != flushedPos)
			flushBytes();
		if (pending.getLength() != 0 && !active)
		{
			pending.getReadBuffer(buffer, position, count);
			return true;
		}
		
		buffer[0] = null;
		position[0] = 0;
		count[0] = 0;
		return false;
	}
	
	final public void setLimit(int value)
	{
		pending.skip(value);
		// Once pending is empty the window is closed. If finish already ran, the transform is then
		// told the output is complete.
		if (pending.getLength() == 0)
		{
			spilled = false;
			flushedPos = writePos = limit;
		
			if (this.finished)
			{
				transform.markFinished();
			}
		}
	}
	
	public final boolean isActive()
	{
		return this.active;
	}
	
	public final void cancel()
	{
		// Stops holding bytes back and releases whatever pending holds.
		active = false;
		flushPending();
	}
	
	/**
	 * Discards all queued and buffered output. For a seekable direct stream, the stream is also
	 * cut back to where this writer started.
	 */
	public final void reset()
	{
		finished = false;
		pending.clear(); // drop queued bytes
		spilled = false;
		flushedPos = writePos = limit;
		charCount = 0;
		mode = 0;
		pendingSpace = false;
		
		if (transform == null)
		{
			if (canSeek)
			{
				output.setLength(startPosition);
				output.setPosition(startPosition);
			}
		}
		
		active = false;
	}
	
	/**
	 * uselessParam false means virtualStream must be a TransformStream, which gets this writer as
	 * its owner; true means direct output. The stream counts as seekable only when the writer
	 * starts active at the stream's end, so a truncation in reset removes only this writer's
	 * bytes.
	 */
	PdfEncodingWriter(IOInputOutputStream virtualStream, boolean uselessParam, boolean active, Resettable listener)
	{
		this.pending = new ChunkQueue();
		this.charFilter = new CodePageDecoder();
		
		this.listener = listener;
		{
			if (uselessParam == false)
			{
				transform = (TransformStream)ObjectCaster.cast(virtualStream, TransformStream.class);
				transform.setOwner(this);
			}
			else
			{
				output = virtualStream;

				if (active && output.canSeek())
				{
					if (output.getPosition() == output.getLength())
					{
						canSeek = true;
						startPosition = output.getPosition();
					}
				}
			}
		}
		
		this.active = active;
		
		// 512 chars can be buffered before flushChars has to run.
		charBuffer = new char[512];
	}
	
	/**
	 * Sets both the filter and the encoder from one TextEncoding, so they agree on the code page.
	 */
	final void attach(TextEncoding codePage)
	{
		charFilter.selectCodePage(codePage.getWindowsCodePage());
		
		encoder = codePage.getEncoder();
	}
	
	public final void dispose() {
		if (pending != null && (Object) pending instanceof com.aspose.email.system.IDisposable) {
			((com.aspose.email.system.IDisposable)(Object)pending).dispose();
		}
		pending = null;		
		output = null;	
		transform = null;	
		charBuffer = null;	
		
		
		scratch = null;	
		encoder= null;	
		
	}
	
	/**
	 * Line length after which writeText and writeInt break the line with CRLF.
	 */
	private static final int COL_LIMIT = 128;
	
	/**
	 * Writes each char as its low byte in plain mode, after encoding any buffered chars. A CRLF
	 * replaces the pending space when column passes COL_LIMIT, the text does not end in '\n', two
	 * bytes of room remain and allowSpace is true. For example, column 120 plus a 10-char text
	 * gives 130 and a break.
	 */
	final void writeText(String text, boolean allowSpace)
	{
		if (mode != 0)
		{
			flushChars(true);
			mode = 0;
		}
		int textLength = text.length();
		
		int textIndex = 0;
		// When the window is too small, its free part is filled first and a new window is opened
		// for only the remaining chars.
		if (limit - writePos < textLength)
		{
			while (writePos != limit)
			{
				bytes[writePos++] = (byte)text.charAt(textIndex++);
			}
			flushBytes();
			ensureCapacity(textLength - textIndex);
		}
		
		while (textIndex < textLength)
		{
			bytes[writePos++] = (byte)text.charAt(textIndex++);
		}
		column += textLength;
		if (column > COL_LIMIT && text.charAt(textLength - 1) != '\n' && limit - writePos >= 2)
		{
			if (allowSpace)
			{
				bytes[writePos++] = (byte)'\r';
				bytes[writePos++] = (byte)'\n';
				column = 0;
				allowSpace = false;
			}
		}
		
		pendingSpace = allowSpace;
	}
	
	
	/**
	 * Appends chars in mode 2. Leaving plain mode writes the pending separator space, and leaving
	 * another buffered mode flushes its chars, as a final flush unless that mode was 1. A run that
	 * would overflow charBuffer also flushes first. Long text is copied in chunks, with non-final
	 * flushes between them.
	 */
	final void writeSubstring(String text, int offset, int textLength)
	{
		if (mode != 2 || charCount > charBuffer.length - textLength)
		{
			if (mode == 0)
			{
				if (pendingSpace)
					writeText(" ", false);
			}
			else
				flushChars(mode != 1);
			mode = 2;
		}
	
		column += textLength;
		while (true) {
			int num = Math.min(textLength, charBuffer.length - charCount);
			StringHelper.getChars(text, offset, charBuffer, charCount, num);
			offset = offset + num;
			textLength = textLength - num;
			charCount = charCount + num;
			if (textLength == 0) {
				break;
			}
			flushChars(false);
		}
	}
	
	
	final void writeInt(String prefix, int value)
	{
		if (mode != 0)
		{
			flushChars(true);
			mode = 0;
		}
			
		int i = 0;
		int text = value;
		// Counts decimal digits. For -123 the loop steps -123, -12, -1 to zero, giving 3.
		do
		{
			++i;
		} while ((text /= 10) != 0);
		
		// Room for the prefix, the digits, a minus sign and a CRLF.
		if (limit - writePos < prefix.length() + i + 1 + 2)
		{
			flushBytes();
			ensureCapacity(prefix.length() + i + 1 + 2);
		}
		
		for (int j = 0;j < prefix.length();j++)
		{
			bytes[writePos++] = (byte)prefix.charAt(j);
		}
		
		if (value < 0)
		{
			bytes[writePos++] = '-';
			value = -value;
		}
		int endIndex = writePos + i;
		do
		{
			int mod = value % 10;
			bytes[--endIndex] = (byte)(mod + '0');
		} while ((value /= 10) != 0);
		writePos += i;
		
		column += (prefix.length() + i + 1);
		// Past COL_LIMIT, a CRLF separates the number from what follows; otherwise a space is left
		// pending.
		if (column > COL_LIMIT)
		{
			bytes[writePos++] = '\r';
			bytes[writePos++] = '\n';
			column = 0;
			pendingSpace = false;
		}
		else
			pendingSpace = true;
	}
	
	/**
	 * Uses the same mode switching as writeSubstring, but for mode 1. Runs of up to 64 chars are
	 * only buffered. Longer runs flush the buffer and are then encoded straight from the caller's
	 * array.
	 */
	final void writeCharArray(char[] value, int offset, int textLength)
	{
		if (mode != 1 || charCount > charBuffer.length - textLength)
		{
			if (mode == 0)
			{
				if (pendingSpace)
				{
					writeText(" ", false);
				}
			}
			else
			{
				flushChars(mode != 1);
			}
			mode = 1;
		}
					
		column += textLength;
		
		if (textLength <= 64)
		{
			// short runs are only buffered
			BufferHelper.blockCopy(value, offset << 1, charBuffer, charCount << 1, textLength << 1);
			charCount += textLength;
			return;
		}
		
		// Buffered chars must be written before the caller's chars to keep their order.
		if (charCount != 0)
		{
			flushChars(false);
			if (charCount != 0)
			{
				charBuffer[charCount++] = value[offset++];
				--textLength;
				flushChars(false);
			}
		}
		
		int consumed = encodeChars(value, offset, textLength, false);
		if (consumed == textLength)
		{
			charCount = 0;
			return;
		}
		
		charBuffer[0] = charBuffer[offset + consumed];
		charCount = 1;
	}
	
	/**
	 * Works like writeSubstring but buffers in mode 1. Chars buffered in mode 1 are flushed as
	 * non-final when another mode takes over.
	 */
	final void writeSubstringRaw(String value, int offset, int textLength)
	{
		if (mode != 1 || charCount > charBuffer.length - textLength)
		{
			if (mode == 0)
			{
				if (pendingSpace)
					writeText(" ", false);
			}
			else
				flushChars(mode != 1);
			mode = 1;
		}
	
		column += textLength;
	
		while (textLength != 0)
		{
			int num = Math.min(textLength, charBuffer.length - charCount);
			StringHelper.getChars(value, offset, charBuffer, charCount, num);
			offset += num;
			textLength -= num;
			charCount += num;
			if (textLength == 0)
				return;
			flushChars(false);
		}
	}
	
	
	final boolean isReady()
	{
		// False only when a transform is attached, writing is not active and pending still holds
		// bytes to hand over.
		if (active || transform == null || pending.getLength() == 0)
			return true;
        
		return false;
	}
	
	final void resetColumn(int value)
	{
		// Restarts the count that decides line breaks in writeText and writeInt.
		column = 0;
	}
}
