package com.aspose.email;

import com.aspose.email.private_.lang.Operators;
import com.aspose.email.system.IDisposable;

/**
 * Folding scanner.
 */
final class FoldingScanner implements IDisposable
{
	private AbstractMatcher source; // delegate
	private char buffer[];
	private int mark;
	private int pos;
	private int limit;
	private int foldWidth = 1;
	private int quoteLevel;
	private BufferedCodecWriter emitter;
	private EmptyToken result;
	private boolean finished;
	private boolean atLineStart = true;
	private boolean afterSpace;
	private int lastDepth;
	private int runLength;
	private boolean plainOnly = true;
	private boolean pendingFold;
	private boolean buffered;

	public FoldingScanner(AbstractMatcher source, boolean codec, boolean preset, int presetSize)
	{
		this.source = source;
		this.emitter = new BufferedCodecWriter(null, presetSize);
		this.result = this.emitter.getOutput();
		this.buffered = codec;

	}


	private final void emit(long op, int left, int right)
	{
		if (!this.buffered)
		{
			FoldingScanner.this.emitter.addCloseEntry(op, left, right);
			return;
		}

		BufferedCodecWriter buffer = FoldingScanner.this.emitter;
		switch ((int) op)
		{
			case 402653184:
				if (FoldingScanner.this.runLength == 0)
				{
					if (FoldingScanner.this.lastDepth != FoldingScanner.this.quoteLevel)
					{
						buffer.addSimpleEntry((long) 167772160, left, FoldingScanner.this.quoteLevel); // depth
						FoldingScanner.this.lastDepth = FoldingScanner.this.quoteLevel;
					}
				}

				buffer.addCloseEntry(op, left, right);
				FoldingScanner.this.runLength += right - left;
				FoldingScanner.this.afterSpace = false;
				FoldingScanner.this.plainOnly = false;
				FoldingScanner.this.atLineStart = false;
				return;

			case 671088640:
			case 805306368:
				if (FoldingScanner.this.atLineStart)
				{
					while (left != right && FoldingScanner.this.buffer[left] == '>')
					{
						FoldingScanner.this.quoteLevel++;
						left++;
					}

					buffer.checkAt(1, left);

					if (left != right)
					{
						FoldingScanner.this.atLineStart = false;

						// special case for folded sequences
						if (FoldingScanner.this.pendingFold && FoldingScanner.this.lastDepth != FoldingScanner.this.quoteLevel)
						{
							buffer.addEntry((long) 268435456, left, left, 10);
							this.pendingFold = false;
						}
					}
				}

				if (left != right)
				{
					if (FoldingScanner.this.runLength == 0)
					{
						if (FoldingScanner.this.lastDepth != FoldingScanner.this.quoteLevel)
						{
							buffer.addSimpleEntry((long) 167772160, left, FoldingScanner.this.quoteLevel); // depth
							FoldingScanner.this.lastDepth = FoldingScanner.this.quoteLevel;
						}
					}

					buffer.addCloseEntry(op, left, right);
					FoldingScanner.this.runLength += right - left;
					FoldingScanner.this.afterSpace = false;

					if (FoldingScanner.this.runLength > 2)
						FoldingScanner.this.plainOnly = false;
					else if ((FoldingScanner.this.buffer[left] != '-'))
						FoldingScanner.this.plainOnly = false;
					else if ((right - left) == 2 && (FoldingScanner.this.buffer[left + 1] != '-'))
						FoldingScanner.this.plainOnly = false;
				}

				return;

			case 536870912:
				if (FoldingScanner.this.runLength == 0)
				{
					if (FoldingScanner.this.atLineStart)
					{
						left++;

						buffer.checkAt(1, left);

						if (FoldingScanner.this.pendingFold && FoldingScanner.this.lastDepth != FoldingScanner.this.quoteLevel)
						{
							buffer.addEntry((long) 268435456, left, left, 10);
							buffer.addSimpleEntry((long) 167772160, left, FoldingScanner.this.quoteLevel); // depth
							FoldingScanner.this.lastDepth = FoldingScanner.this.quoteLevel;
						}
					}
				}

				FoldingScanner.this.atLineStart = false;

				if (left != right)
				{
					if (FoldingScanner.this.runLength == 0)
					{
						if (FoldingScanner.this.lastDepth != FoldingScanner.this.quoteLevel)
						{
							buffer.addSimpleEntry((long) 167772160, left, FoldingScanner.this.quoteLevel); // depth
							FoldingScanner.this.lastDepth = FoldingScanner.this.quoteLevel;
						}
					}

					FoldingScanner.this.runLength += right - left;
					FoldingScanner.this.afterSpace = true;
					buffer.addCloseEntry(op, left, right);

					if (FoldingScanner.this.runLength == 3)
					{
						if (right - left == 1)
							return;
					}

					FoldingScanner.this.plainOnly = false;
				}

				return;

			case 268435456:
				if (FoldingScanner.this.afterSpace)
				{
					// keep the line break pending instead of writing it
					if (!FoldingScanner.this.plainOnly || FoldingScanner.this.runLength != 3)
					{
						FoldingScanner.this.pendingFold = true;
						this.runLength = 0;
						this.afterSpace = false;
						this.plainOnly = true;
						this.atLineStart = true;
						this.lastDepth = this.quoteLevel;
						FoldingScanner.this.quoteLevel = 0; // reset level for the new line
						return;
					}
				}

				FoldingScanner.this.pendingFold = false;
				FoldingScanner.this.runLength = 0;
				FoldingScanner.this.afterSpace = false;
				FoldingScanner.this.plainOnly = true;
				FoldingScanner.this.atLineStart = true;
				this.lastDepth = this.quoteLevel;
				FoldingScanner.this.quoteLevel = 0; // reset level for the new line
				buffer.addCloseEntry(op, left, right);
				return;
		}

	}

	public final void setInput(String data)
	{
		((charBuffer2) Operators.as(this.source, charBuffer2.class)).setText(data);

		this.finished = false;
		this.buffer = null;
		this.mark = 0;
		this.pos = 0;
		this.limit = 0;
		this.foldWidth = 1;
		this.emitter.reset();
		this.afterSpace = false;
		this.runLength = 0;
		this.atLineStart = true;
		this.quoteLevel = 0;
		this.lastDepth = 0;
		this.pendingFold = false;
		this.plainOnly = true;
	}

	public final int read()
	{
		if (this.emitter.hasPending())
		{
			int skip = this.pos - this.mark;
			{
				this.source.skip(skip);
				this.mark = this.pos;
			}

			this.emitter.reset();
		}

		scan:
		while (true)
		{
			// stays 1 unless enough characters were already buffered
			int readAttempted = 1;
			do
			{
				if (this.pos + this.foldWidth <= this.limit)
				{
					readAttempted = 0;
					break;
				}

				if (this.finished)
					break;

				char data[][] = { this.buffer };
				int _mark[] = { this.mark };
				int _pos[] = { this.pos };
				int _limit[] = { this.limit };
				boolean overflow = this.source.tryMatch(data, _mark, _pos, _limit);

				this.buffer = data[0];
				this.mark = _mark[0];
				this.pos = _pos[0];
				this.limit = _limit[0];

				if (!overflow)
					return 0;

				this.emitter.feed(this.buffer, this.mark);

				CharStreamDecoder decoder;
				if ((decoder = (CharStreamDecoder) Operators.as(this.source, CharStreamDecoder.class)) != null && decoder.isDecoded())
				{
					decoder.resetDecoded();
					return this.emitter.finishWith((byte) 3, decoder.getEncoding().getCodePage());
				}

				if (this.source.isActive())
				{
					this.finished = true;
				}
			}
			while (!this.finished && this.limit - this.mark < this.source.getState());

			char t;
			long flags;

			// folding management
			if (CharTables.isLow24Zero(flags = CharTables.getFlags(t = this.buffer[this.pos])) || this.foldWidth > 1)
			{
				while (CharTables.isLow24Zero(flags) && this.pos < this.limit)
				{
					flags = CharTables.getFlags(t = this.buffer[++this.pos]);
				}

				// move the leftover characters together
				if (this.foldWidth > 1 && this.pos + 1 < this.limit)
				{
					int moveFrom = this.pos + 1;
					int target = this.pos + 1;

					for (; moveFrom < this.limit && target < this.pos + this.foldWidth; moveFrom++)
					{
						char tx;
						if (!CharTables.isLow24Zero(CharTables.getFlags(tx = this.buffer[moveFrom])))
						{
							if (moveFrom != target)
							{
								this.buffer[target] = tx;
								this.buffer[moveFrom] = '\0';
							}

							target++;
						}
					}

					if (moveFrom == this.limit && this.pos + this.foldWidth > target)
					{
						System.arraycopy(this.buffer, this.pos, this.buffer, this.limit - (target - this.pos), target - this.pos);
						this.pos = this.limit - (target - this.pos);

						int skip = this.pos - this.mark;
						{
							this.source.skip(skip);
							this.mark = this.pos;
						}
					}
				}

				if (this.pos + this.foldWidth > this.limit)
				{
					if (readAttempted == 0)
						continue;

					if (this.pos == this.limit && this.emitter.isEmpty() && this.finished)
					{
						return this.emitter.finish((byte) 1);
					}
				}

				this.foldWidth = 1; // reset
			}

			int left = this.pos;
			this.emitter.startAt(left);

			while (this.emitter.checkAt(9, left))
			{
				while (CharTables.hasMaskC432bb(flags))
				{
					flags = CharTables.getFlags(t = this.buffer[++this.pos]);
				}

				if (CharTables.hasMask3bc540(flags))
				{
					if (this.pos != left)
					{
						this.emit(805306368L, left, this.pos);
					}

					int start = this.pos;
					while (CharTables.hasBit800(flags = CharTables.getFlags(t = this.buffer[++this.pos])))
					{
					}

					this.emit(805306368L, start, this.pos);
				}
				else if (CharTables.hasBit4(flags))
				{
					// flush any characters before the white-space
					if (this.pos != left)
					{
						this.emit(805306368L, left, this.pos);
					}

					int start = this.pos;
					char next;
					long nextFlags;

					// a single space
					if (t == ' ' && !CharTables.hasBit4(nextFlags = CharTables.getFlags(next = this.buffer[this.pos + 1])))
					{
						t = next;
						flags = nextFlags;
						this.pos++;
						this.emit(134217728L, start, this.pos);
						left = this.pos;
						continue;
					}

					char c = t;
					int wsStart = this.pos;
					long wsFlags;
					do
					{
						switch (c)
						{
							case '\t' :
								while ((c = this.buffer[++this.pos]) == '\t')
								{
								}

								this.emit(402653184L, wsStart, this.pos);
								break;

							case '\n' :
								c = this.buffer[++this.pos];
								this.emit(268435456L, wsStart, this.pos);
								break;

							case '\r' :
								if (this.buffer[this.pos + 1] == '\n')
								{
									this.pos++;
									c = this.buffer[++this.pos];
									this.emit(268435456L, wsStart, this.pos);
									break;
								}

								// the character after the CR is not available yet: widen the window
								if (CharTables.isLow24Zero(CharTables.getFlags(this.buffer[this.pos + 1])) && (!this.finished || this.pos + 1 < this.limit))
								{
									this.foldWidth = 2;
									break;
								}

								c = this.buffer[++this.pos];
								this.emit(268435456L, wsStart, this.pos);
								break;

							case ' ' :
								while ((c = this.buffer[++this.pos]) == ' ')
								{
								}

								this.emit(134217728L, wsStart, this.pos); // (SP+)
								break;

							default :
								while ((c = this.buffer[++this.pos]) == '\u000B' || c == '\f')
								{
								}

								this.emit(536870912L, wsStart, this.pos);
								break;
						}

						wsFlags = CharTables.getFlags(c);
						wsStart = this.pos;
					}
					while (CharTables.hasBit4(wsFlags) && this.emitter.checkAt(4, wsStart) && this.foldWidth == 1);

					if (this.foldWidth > 1)
					{
						if (this.result.isFinal())
						{
							this.emitter.reset();
							this.source.skip(this.pos - this.mark);
							this.mark = this.pos;
							continue scan;
						}

						this.emitter.end();
						return this.result.value;
					}

					flags = CharTables.getFlags(t = this.buffer[this.pos]);
				}
				else if (CharTables.hasBit800(flags))
				{
					if (this.pos != left)
					{
						this.emit(805306368L, left, this.pos);
					}

					int start = this.pos;
					while (CharTables.hasBit800(flags = CharTables.getFlags(t = this.buffer[++this.pos])))
					{
					}

					this.emit(671088640L, start, this.pos); // quote
				}
				else
				{
					// flush any characters before the end of data
					if (this.pos != left)
					{
						this.emit(805306368L, left, this.pos);
					}

					if (this.pos >= this.limit)
					{
						if (this.result.isFinal())
						{
							this.emitter.reset();
							this.source.skip(this.pos - this.mark);
							this.mark = this.pos;
							continue scan;
						}

						this.emitter.end();
						return this.result.value;
					}

					while (CharTables.isLow24Zero(flags = CharTables.getFlags(t = this.buffer[++this.pos])) && this.pos < this.limit)
					{
					}
				}

				left = this.pos;
			}

			if (!this.result.isFinal())
			{
				this.emitter.end();
				return this.result.value;
			}

			this.emitter.reset();
			this.source.skip(this.pos - this.mark);
			this.mark = this.pos;
		}
	}

	public final void dispose()
	{
		if (this.source != null)
		{
			this.source.dispose();
		}

		this.source = null;
		this.buffer = null;
		this.result = null;
		this.emitter = null;
	}

	public final EmptyToken getResult()
	{
		return this.result;
	}
}
