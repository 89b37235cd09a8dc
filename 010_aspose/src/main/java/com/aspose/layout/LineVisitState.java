package com.aspose.layout;

import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;

///Assists in tracking down the grouping state 
///of a particular line.
public class LineVisitState
{
	private int lineCount;
	private boolean[] visited;

	private PlacementLine line;

	///Creates the state holder from a given line.
	///@param line The line.
	public LineVisitState(PlacementLine line)
	{
		this.line = line;
		// The count is captured once. checkIndex asserts that the line still has this many items.
		this.lineCount = line.computeAverage();
		this.visited = new boolean[lineCount];
		for (int i = 0; i < (int)this.lineCount; i++)
		{
			this.visited[i] = false;
		}
	}

	///The line reference.
	public PlacementLine getLine()
	{
		return this.line;
	}

	///Determines whether an intermediate position has been 
	///visited.
	///@param index The index.
	///@return {@code true} if the position has already been visited; 
	///otherwise, {@code false}.
	public boolean isVisited(int index)
	{
		this.checkIndex(index);
		return this.visited[index];
	}

	///Marks a particular intermediate position as visited.
	///@param index The index.
	public void markVisited(int index)
	{
		this.checkIndex(index);
		// Marking the same index twice trips this check.
		Trace.check(!this.visited[index]);
		this.visited[index] = true;
	}

	private void checkIndex(int index)
	{
		Trace.check(this.line.computeAverage() == (int)this.lineCount);
		Trace.check((index >= 0) & (index < (int)this.lineCount));
	}
}
