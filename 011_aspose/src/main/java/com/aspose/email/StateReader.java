/*
 * Pulls states from a FoldingScanner and turns its scanned records into writes on the inherited
 * SegmentWriter. When the writer is finalized, it gets more input from a ContentParser instead.
 * Callers drive it by calling isDone repeatedly, and each call runs exactly one processNext step.
 * The encoder field is handed to the parser at construction.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

/**
 * Reads the tokenizer's results and writes the scanned records into segments.
 */
final class StateReader extends SegmentWriter implements IDisposable
{

	private boolean finished;
	private DisposableResource filter;
	private ContentParser source;
	private FoldingScanner tokenizer;

	public StateReader(FoldingScanner tokenizer, ContentParser source, DisposableResource f)
	{
		this.tokenizer = tokenizer;
		this.source = source;
		this.source.open(encoder, 0, null);
		filter = f;
		super.beginStream();
		super.addSegment((short)6, false);
		super.currentIndex().put((byte)9, 21, new CssValue(ParameterType.SECOND, 10));
	}

	public final boolean isDone()
	{
		processNext();

		SegmentWriter wt = this;
		// True only when the close state has been handled and isFinalized reports false.
		return finished && !wt.isFinalized() ? true : false;
	}


	public final void processNext()
	{
		SegmentWriter z = this;
		// While the writer is finalized, no token is read. A successful parse clears the flag so
		// the next step resumes reading.
		if (super.isFinalized())
		{
			StateReader w = this;
			if (source.canContinue())
			{
				z = this;
				if (source.parse())
				{
					z.resetFinalized(false);
				}
			}
		}
		else if (!finished)
		{
			// State 0 does nothing this step. State 2 carries a result tree, state 1 closes the
			// stream, and 3 or any other value is skipped.
			int state = tokenizer.read();
			if (state != 0)
			{
				StateReader w = this;

				ScanResult u;
				Token.Seeker c;
				PropertyRecord td;
				long code;

				switch (state)
				{
					case 2:
						u = w.tokenizer.getResult();
						z = w;
						c = u.getRoot().getChildren().getSeeker();
						while (c.seekNextText())
						{
							td = c.getSpan().getRecord();
							// The kind is widened as unsigned 32 bits. Only records of kind
							// 0x01000000 are written, and codes outside the listed cases are
							// dropped.
							code = td.getKind() & 0x00000000FFFFFFFFL;
							if (code == 0x01000000L)
							{
								switch ((int)td.getCode())
								{
									case 0x00000000:
									case 0x30000000:
										z.allocateSegment(td.getOffset(), td.getLength(), td.getCount());
										break;

									case 0x08000000:
									case 0x20000000:
										z.writeInt(td.getValue());
										break;

									case 0x10000000:
										z.writeByte(1); 
										break;

									case 0x18000000:
										z.writeLong(td.getValue());
										break;

									case 0x28000000:
										z.writeShort(td.getValue());
										break;
								}
							}
						}
						break;

					case 1:
						// When the filter has a key, one extra byte is written before the segment
						// is closed. Setting finished then stops any further token reads.
						if (w.filter != null && w.filter.hasKey())
						{
							z = w;
							z.writeByte(1); 
						}
						z = w;
						z.popSegment();
						z = w;
						z.finishStream();
						w.finished = true;
						break;

					case 3:
						break;
				}
			}
		}
	}

	public final void dispose()
	{

		// Only the tokenizer is disposed; a repeated call finds it null and skips it.
		if(tokenizer != null)
			tokenizer.dispose();
		tokenizer = null;
	}
}
