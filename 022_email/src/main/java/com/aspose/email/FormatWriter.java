/*
 * Runs a format writer as a pull-based state machine. Each step either flushes pending output once
 * the output can continue, or takes the next action code from the source and handles it. Action 1
 * ends the document and sets done. Action 2 replays the source state's records as text, byte and
 * short writes. Action 3 rejects input with the encoding for the state's code page, but only when
 * the output is suspended. Callers keep calling step or tryComplete until tryComplete returns
 * true.
 */
package com.aspose.email;

class FormatWriter extends FormatWriterBase {

	public FormatWriter(FormatSource source, FormatOutput output) {
		this.source = source;
		this.output = output;

		this.output.initialize(super.getTarget(), 0, null);
		super.begin();

		super.setMode((byte)6, false);
		super.getRegistry().register((byte) 9, 21, new PoolKey((short) 2, 10));
	}
	
	protected FormatSource source;
	protected boolean done;	

	private final FormatOutput output;
	
	@Override
	public boolean tryComplete() {
		step();	
		return (done && !super.isPending());
	}

	private boolean isReady() {
		return this.output.canContinue();
	}
	private boolean flushPending() {
		if (this.output.process()) {
			super.setPending(false);
			return true;
		}
		return false;	
	}
	private void applyOperations(ByteBufferState state) {
		CharCategory.RecordEnumerator cursor = state.getDocument().getContent().getRecords();	
		while (cursor.moveNext()) {
			Cursor token = cursor.getCurrent().getCursor();
	
			// Only records of this type are applied. The mask compares the low 32 bits as an
			// unsigned value. Records of other types are skipped, and so are operation codes not
			// listed below.
			if ((token.getType() & 0xFFFFFFFFl) != 0x01000000l)			
				continue;

			switch ((int)token.getOperation()) {
			case 805306368:
			case 0:
				super.surroundText(token.getFirstArgument(), token.getSecondArgument(), token.getThirdArgument());
				break;
			case 536870912:
			case 134217728:
				super.appendText(token.getArgument());
				break;
			case 402653184:
				super.appendByte(token.getArgument());
				break;
			case 671088640:
				super.appendShort(token.getArgument());
				break;
			case 268435456: {
				super.startDocument(1);
				break;
			}
			}
		}
	}

	private void handleAction(int action) {
		switch (action) {
		case 1:
		{
			super.endDocument();
			super.finish();
			this.done = true;
			break;
		}
		case 2:
		{
			applyOperations(source.getState());
			break;
		}
       case 3:
          {
          	  if (this.output.isSuspended()) {
        		  int codePage = source.getState().getCodePage();
        		  
        		  EncodingInfo info = EncodingInfo.getEncodingByCodePage(codePage);
        		
        		  this.output.rejectInput(info);
        	  }
        	  break;
          }
		}
	}	
	@Override
	public void step() {
		// While output is pending, no new action is taken. If the output cannot continue yet, the
		// call does nothing and the same check repeats on the next call.
		if (super.isPending()) {
			if (this.isReady())
				this.flushPending();
		} else if (done)
			return;
		else {
			int action = this.source.nextAction();
			if (action != 0) {
				this.handleAction(action);
			}
		}
	}
}
