package com.aspose.email;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;

//////////////////////////////////////////////////////////////////////////////////////////////
// This is advanced internal class and you should not use it directly in your code //
//////////////////////////////////////////////////////////////////////////////////////////////
class TokenEmitter 
{
	protected int limit;
	protected byte state;
	protected int lastPos;
	protected CodePoints context;
	protected boolean dirty;
	
	
	public TokenEmitter(CodePoints ctx, char[] input, int maxTokens)
	{
		this.limit = maxTokens;
		this.context = ctx;
		this.context.input = input;
		this.context.commands = (CodePoints.Command[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(CodePoints.Command.class), 64));
	}
	
	////////////////////////////////////////////////////////////////////////////
	// Add boundaries (for internal use only)
	////////////////////////////////////////////////////////////////////////////

	///<summary>
	///Writes a boundary token spanning from the last position to the specified position
	///and makes that position the last position.
	///</summary>
	///<param name="nextPos">The position to move to</param>
	final void advanceTo(int nextPos)
	{
		// Get the current writer position
		CodePoints.Position writer = context.writePos;
	
		int index = writer.slot++;
		context.commands[index].set(0, 0, 0,nextPos - lastPos, 0);
		lastPos = nextPos;
	}
	
	public final void emitFlagged(long data,int nextPos,int commandCount,int marginRight)
	{
		emit(3221225472L,
			data,
			16777216L,
			nextPos,
			commandCount,
			marginRight);
	}
	
	final void emit(long What,long data,long emitMask,int nextPos,int commandCount,int marginRight)
	{
		int index = context.writePos.slot++;
		context.commands[index].set(What, data, emitMask,commandCount-nextPos,marginRight);
		lastPos=commandCount;
	}
	
	///<summary>
	///Emits a literal span of characters to the command stream
	///</summary>
	///<param name="data">A data attachment.</param>
	///<param name="nextPos">The end index of the character span.</param>
	///<param name="marginRight">A margin value.</param>
	public void emitLiteral(long data,int nextPos,int marginRight)
	{
		 emit(1073741824L,
			 0,
			 data,
			 lastPos,
			 nextPos,
			 marginRight);
	}
	
	///<summary>
	///Emits a matching command to the command stream.
	///</summary>
	public final void emitMatch(long data,int nextPos,int commandCount)
	{
		emit(2147483648L,data,
			16777216L,
			nextPos,commandCount,0);
	}
	
	///<summary>
	///Connects the input buffer. If the position differs from the current write position,
	///all positions are advanced by the difference.
	///</summary>
	///<param name="chars">The input buffer.</param>
	///<param name="counter">The current position in the input buffer.</param>
	public final void setInput(char[] chars,int counter)
	{
		if ((chars != context.input) || counter != context.writePos.position)
		{
			context.input = chars;
			if (counter != context.writePos.position)
			{
				advance(counter -context.writePos.position);
			}
		}
	}
	
	///<summary>
	///Starts a new block at the current write position.
	///</summary>
	public final void beginBlock()
	{
		state = 5;
		dirty = true;
		context.readPos.setStart(context.writePos.getPosition());
	}
	
	///<summary>
	///Sets the block type
	///</summary>
	///<param name="newType">The new block type.</param>
	///<returns>The block type that was set.</returns>
	public byte setType(byte newType)
	{
		context.type = newType;
		state = 5;
		dirty = true;
		return newType;
	}
	
	///<summary>
	///Sets the block type and parameter.
	///</summary>
	///<param name="newType">The new block type.</param>
	///<param name="param">Param.</param>
	///<returns>Type.</returns>
	public final byte setTypeWithParam(byte newType, int param)
	{
		context.type = newType;
		context.param = param;
		state = 5;
		dirty = true;
		return newType;
	}

	////////////////////////////////////////////////////////////////////////////
	// Additional methods for working with token counts and positions
	////////////////////////////////////////////////////////////////////////////

	///<summary>
	///Makes sure that a specified number of tokens can be written, growing the command buffer if needed.
	///No sequence point is added.
	///</summary>
	///<param name="commandCount">The number of tokens to allocate for.</param>
	///<returns><c>true</c> if there is room for the tokens; otherwise, <c>false</c>.</returns>
	public final boolean hasRoom(int commandCount) 
	{ 
		if(context.writePos.slot + commandCount > context.commands.length) {
			return ensureCapacity(commandCount);
		}
		return true;
	}

	///<summary>
	///Adds a sequence marker and resizes the context if necessary.
	///</summary>
	///<param name="commandCount">The number of slots to grow for.</param>
	///<param name="nextPos">The position to shift to, should it cause a sequence point.</param>
	///<returns><c>true</c> if room was made available; otherwise, false.</returns>
	public final boolean tryAdvance(int commandCount, int nextPos) 
	{ 
		// If we are placing a boundary command, add another slot for it.
		if(nextPos != lastPos) 
		{
			commandCount++;
		}
		
		// Check that we have enough room...
		if(context.writePos.slot + commandCount > context.commands.length
			&& ensureCapacity(commandCount) == false)
		{
			return false;
		}
		
		// Write the boundary token
		if(nextPos != lastPos)
		{
			advanceTo(nextPos);
		}
		return true;
	}
	
	protected void advance(int pos)
	{
		context.writePos.position += pos;
		context.readPos.slot += pos;
		lastPos += pos;
	}
	
	///<summary>
	///Flushes the context and resets the state if the emitter is active.
	///</summary>
	public void finish() 
	{
		if((state & 0xFF)>0) 
		{
			// Flush pending tokens
			context.flush();	
			
			lastPos = 0;
			dirty = false;
			state = 0;
		}
	}
	
	///<summary>
	///Sets the position and the block type.
	///</summary>
	///<param name="newPos">Position.</param>
	public final void setPosition(int newPos)
	{
		context.type = 2;
		state = 10;
		context.writePos.position = newPos;
		lastPos = newPos;
	}
	
	///<summary>
	///A value indicating whether further work is to be done.
	///</summary>
	///<value><c>true</c> if this instance is active; otherwise, <c>false</c>.</value>
	public final boolean isActive()
	{
		return state != 0;
	}
	
	///<summary>
	///Gets the context.
	///</summary>
	///<value>The context.</value>
	public final CodePoints getContext() { return context; }
	
	///<summary>
	///Gets a value indicating whether a block has been started since the last finish.
	///</summary>
	///<value><c>true</c> if dirty; otherwise, <c>false</c>.</value>
	public final boolean isDirty() { return dirty; }
	
	private boolean ensureCapacity(int commandCount) 
	{
		int newLimit = (context.commands.length <= (limit/2)) ?
			MathHelper.max(context.commands.length<<1,context.writePos.slot + commandCount):
			limit;
		
		if(newLimit - context.writePos.slot < commandCount) { return false; }
		
		// Create a new buffer
		CodePoints.Command[] newBuf = (CodePoints.Command[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(CodePoints.Command.class), newLimit));
		
		// Copy across the old
		Array.copy(Array.boxing(context.commands),0, Array.boxing(newBuf),0, context.writePos.slot);
		
		// Switch it in
		context.commands = newBuf;
		return true;
	}

}
