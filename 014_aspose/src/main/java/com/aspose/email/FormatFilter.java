/*
 * Pulls actions from a buffer view one at a time and applies them to the inherited block table,
 * which writes to a format output sink. Each execute call does at most one step: it finishes a
 * pending sink, or it reads the next action and applies text runs, completion or an encoding
 * error. The constructor starts the sink and sets the table's mode and defaults before any step
 * can run.
 */
package com.aspose.email;

/**
 Bridges a buffer view and a format output sink.
 
*/
class FormatFilter extends BlockTable
{
	protected ByteBufferView source;
	private final FormatOutput output;
	protected boolean done;
	
	public FormatFilter(ByteBufferView view, FormatOutput sink)
	{
		source = view;
		output = sink;
		output.begin(super.getOutputContext(), 0, null);
		super.initialize();
		super.setMode((byte)6, false);
		super.getDefaults().set((byte)9, 21, new Measure((short)2, 10));
	}
	
	/**
	 Indicates whether the filter has finished processing.
	 
	 @return True when processing is complete.
	*/
	@Override
	public boolean isDone()
	{
		// Polling advances the filter by one step. It reports done only once completion has been
		// reached and no sink finalization is still pending.
		execute();
		return done && !super.isPending();
	}
	
	/**
	 Attempts to finalize the sink state.
	 
	 @return True when the sink is fully finalized.
	*/
	private boolean tryEnd()
	{
		if (output.process())
		{
			super.setPending(false);
			return true;
		}
		return false;
	}
	
	private void applyEntries(BufferToken token)
	{
		RunList.Enumerator segmentEnumerator = token.getRunData().getRuns().getEnumerator();
		while (segmentEnumerator.moveNext())
		{
			BufferCursor reader = segmentEnumerator.getCurrent().getCursor();
			
			// Only runs whose extra field, read as an unsigned 32-bit value, equals 16777216 are
			// applied; all other runs are skipped.
			if ((reader.getExtra() & 4294967295L) != 16777216)
			{
				continue;
			}
			
			switch ((int)reader.getCode())
			{
				case 0:
				case 805306368:
					super.addText(reader.getChars(), reader.getIndex(), reader.getSize());
					break;
				case 134217728:
				case 536870912:
					super.addSpaces(reader.getDistance());
					break;
				case 268435456:
					super.addLineBreaks(1);
					break;
				case 402653184:
					super.addTabs(reader.getDistance());
					break;
				case 671088640:
					super.addNonBreakingSpaces(reader.getDistance());
					break;
			}
		}
	}
	
	private void handleAction(int action)
	{
		switch (action)
		{
			case 1:
			{
				// Action 1 completes and flushes the output, then sets done, so later execute
				// calls return at once.
				super.completeOutput();
				super.flush();
				done = true;
			}
			break;
			case 2:
				applyEntries(source.getToken());
				break;
			case 3:
				
				// Action 3 reports the token's code page encoding only after the output has
				// stopped; otherwise the action is dropped.
				if (!output.isStopped())
				{
					return;
				}
				
				{
					int code = source.getToken().getCodePage();
					output.onError(CodePageInfo.getEncodingByCodePage(code));
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	public void execute()
	{
		// While a finalization is pending, no new action is read. tryEnd runs only if the output
		// is active, and it clears pending once the sink finishes processing.
		if (super.isPending())
		{
			if (hasOutput())
			{
				tryEnd();
			}
			return;
		}
		
		if (done)
		{
			return;
		}
		
		int action = source.nextAction();
		if (action != 0)
		{
			handleAction(action);
		}
		
	}
	
	private boolean hasOutput()
	{
		return output.isActive();
	}
}
