/*
 * Keeps copies of the optimizer's left and right marker-stack states next to each break slot the
 * base class records. createRecordedNode in LineBreakOptimizer later reads them back by slot.
 */
package com.aspose.p6a2feef8.pafdec700;

public class BreakStateRecorder extends BreakStateBase
{
	private BreakState[] leftStates = new BreakState[4];
	private BreakState[] rightStates = new BreakState[4];
	private LineBreakOptimizer optimizer;

	public BreakStateRecorder(LineBreakOptimizer optimizer)
	{
		this.optimizer = optimizer;
	}

	@Override
	public void record(double skewEnd, BreakNode pNode, double skew, int contentPos, int suffixSize, int totalSpace, int slot)
	{
		super.record( skewEnd, pNode, skew, contentPos, suffixSize, totalSpace, slot);

		// Slot must lie in 0..3, the length of both arrays, or the assignment throws
		// ArrayIndexOutOfBoundsException.
		leftStates[slot] = optimizer.leftSide.currentState().copy();
		rightStates[slot] = optimizer.rightSide.currentState().copy();
	}

	public int leftCountAt(int slot)
	{
		return leftStates[slot].getCount();
	}

	public int leftPositionAt(int slot)
	{
		return leftStates[slot].getIndex();
	}

	public int leftIndexAt(int slot)
	{
		return leftStates[slot].getPosition();
	}

	public BreakState leftStateAt(int slot)
	{
		return leftStates[slot];
	}

	public BreakState rightStateAt(int slot)
	{
		return rightStates[slot];
	}
}
