/*
 * Translates shape locks to and from a LockState property kept in a BlobHolder's property set.
 * applyLockStyle reads that property, sets the flags of whichever lock interface the lock
 * implements, and then keeps the LockState on the lock. extractLockStyle works the other way: it
 * adds a LockState to the holder and sets its lock and use bits from the lock's flags.
 * applyShapeLockStyle picks a shape's lock by the shape's type and hands it to extractLockStyle.
 * Because extractLockStyle reuses the LockState kept at load, use bits it does not touch carry
 * over from load to save.
 */
package com.aspose.slides;

import com.aspose.slides.escher.BlobHolder;
import com.aspose.slides.escher.LockState;
import com.aspose.slides.p6a2feef8.convert.ParseException;

class ShapeLockStyles
{
	public static void applyLockStyle(IBaseShapeLock lock, BlobHolder holder)
	{
		// Nothing happens without a holder or without property 127 among its properties, so in
		// that case the lock keeps its current flags.
		if (holder == null || (holder != null && holder.getProperties().hasProperty(127)) == false)
			return;

		// The value stored under 127 is cast to LockState; a value of any other type would throw
		// ClassCastException.
		final LockState lockState = (LockState)(holder.getProperties().getProperty(127));

		// The instanceof checks run in order, so a lock implementing several of these interfaces
		// is handled by the first match. A lock of none of these types throws ParseException
		// before the state is stored on it.
		if (lock instanceof IGroupShapeLock)
		{
			final IGroupShapeLock groupLock = (IGroupShapeLock) lock;

			// Each flag takes its lock bit only when the matching use bit is set; otherwise it
			// becomes false. For example, use-aspect-ratio false with lock-aspect-ratio true still
			// gives false.
			groupLock.setAspectRatioLocked(lockState.isUsefLockAspectRatio() ? lockState.isLockAspectRatio() :  false);
			groupLock.setGroupingLocked(lockState.isUsefLockAgainstGrouping() ? lockState.isLockAgainstGrouping() :  false);
			groupLock.setPositionLocked(lockState.isUsefLockPosition() ? lockState.isLockPosition() :  false);
			groupLock.setRotationLocked(lockState.isUsefLockRotation() ? lockState.isLockRotation() :  false);
			groupLock.setSelectLocked(lockState.isUsefLockAgainstSelect() ? lockState.isLockAgainstSelect() :  false);
			// Group size is always cleared, because no LockState bit is read for it.
			groupLock.setSizeLocked(false);
			groupLock.setUngroupingLocked(lockState.isUsefLockAgainstUngrouping() ? lockState.isLockAgainstUngrouping() :  false);
		}
		else if (lock instanceof IAutoShapeLock)
		{
			final IAutoShapeLock autoShapeLock = (IAutoShapeLock) lock;

			autoShapeLock.setAdjustHandlesLocked(lockState.isUsefLockAdjustHandles() ? lockState.isLockAdjustHandles() :  false);
			// Arrowheads, shape type and size have no LockState source in this branch and are
			// forced to false.
			autoShapeLock.setArrowheadsLocked(false);
			autoShapeLock.setAspectRatioLocked(lockState.isUsefLockAspectRatio() ? lockState.isLockAspectRatio() :  false);
			autoShapeLock.setShapeTypeLocked(false);
			// Edit points map to the vertices bits, here and in the picture frame and connector
			// branches.
			autoShapeLock.setEditPointsLocked(lockState.isUsefLockVertices() ? lockState.isLockVertices() :  false);
			autoShapeLock.setGroupingLocked(lockState.isUsefLockAgainstGrouping() ? lockState.isLockAgainstGrouping() :  false);
			autoShapeLock.setPositionLocked(lockState.isUsefLockPosition() ? lockState.isLockPosition() :  false);
			autoShapeLock.setSizeLocked(false);
			autoShapeLock.setRotateLocked(lockState.isUsefLockRotation() ? lockState.isLockRotation() :  false);
			autoShapeLock.setSelectLocked(lockState.isUsefLockAgainstSelect() ? lockState.isLockAgainstSelect() :  false);
			autoShapeLock.setTextLocked(lockState.isUsefLockText() ? lockState.isLockText() :  false);
		}
		else if (lock instanceof IPictureFrameLock)
		{
			final IPictureFrameLock pictureFrameLock = (IPictureFrameLock) lock;

			pictureFrameLock.setAdjustHandlesLocked(lockState.isUsefLockAdjustHandles() ? lockState.isLockAdjustHandles() :  false);
			pictureFrameLock.setArrowheadsLocked(false);
			pictureFrameLock.setAspectRatioLocked(lockState.isUsefLockAspectRatio() ? lockState.isLockAspectRatio() :  false);
			// Cropping is read only for picture frames.
			pictureFrameLock.setCropLocked(lockState.isUsefLockCropping() ? lockState.isLockCropping() :  false);
			pictureFrameLock.setEditPointsLocked(lockState.isUsefLockVertices() ? lockState.isLockVertices() :  false);
			pictureFrameLock.setGroupingLocked(lockState.isUsefLockAgainstGrouping() ? lockState.isLockAgainstGrouping() :  false);
			pictureFrameLock.setPositionLocked(lockState.isUsefLockPosition() ? lockState.isLockPosition() :  false);
			pictureFrameLock.setRotationLocked(lockState.isUsefLockRotation() ? lockState.isLockRotation() :  false);
			pictureFrameLock.setSelectLocked(lockState.isUsefLockAgainstSelect() ? lockState.isLockAgainstSelect() :  false);
			pictureFrameLock.setShapeTypeLocked(false);
			pictureFrameLock.setSizeLocked(false);
		}
		else if (lock instanceof IGraphicalObjectLock)
		{
			final IGraphicalObjectLock graphicalObjectLock = (IGraphicalObjectLock) lock;

			graphicalObjectLock.setAspectRatioLocked(lockState.isUsefLockAspectRatio() ? lockState.isLockAspectRatio() :  false);
			// Drill-down and size are forced to false for graphical objects.
			graphicalObjectLock.setDrilldownLocked(false);
			graphicalObjectLock.setGroupingLocked(lockState.isUsefLockAgainstGrouping() ? lockState.isLockAgainstGrouping() :  false);
			graphicalObjectLock.setPositionLocked(lockState.isUsefLockPosition() ? lockState.isLockPosition() :  false);
			graphicalObjectLock.setSelectLocked(lockState.isUsefLockAgainstSelect() ? lockState.isLockAgainstSelect() :  false);
			graphicalObjectLock.setSizeLocked(false);
		}
		else if (lock instanceof IConnectorLock)
		{
			final IConnectorLock connectorLock = (IConnectorLock) lock;

			connectorLock.setAdjustHandlesLocked(lockState.isUsefLockAdjustHandles() ? lockState.isLockAdjustHandles() :  false);
			connectorLock.setArrowheadsLocked(false);
			connectorLock.setAspectRatioLocked(lockState.isUsefLockAspectRatio() ? lockState.isLockAspectRatio() :  false);
			connectorLock.setEditPointsLocked(lockState.isUsefLockVertices() ? lockState.isLockVertices() :  false);
			connectorLock.setGroupingLocked(lockState.isUsefLockAgainstGrouping() ? lockState.isLockAgainstGrouping() :  false);
			// The connector's position flag is set through setPositionMove, not setPositionLocked.
			connectorLock.setPositionMove(lockState.isUsefLockPosition() ? lockState.isLockPosition() :  false);
			connectorLock.setRotateLocked(lockState.isUsefLockRotation() ? lockState.isLockRotation() :  false);
			connectorLock.setSelectLocked(lockState.isUsefLockAgainstSelect() ? lockState.isLockAgainstSelect() :  false);
			connectorLock.setShapeTypeLocked(false);
			connectorLock.setSizeLocked(false);
		}
		else
			throw new ParseException();

		((BaseShapeLock) lock).getLockHolder().setLockState(lockState);
	}

	/**
	 * Picks the shape's lock by shape type and writes it into styleSource through
	 * extractLockStyle. Shapes of any other type get no lock property. As in applyLockStyle, the
	 * first matching type wins.
	 */
	public static void applyShapeLockStyle(IShape lockTarget, BlobHolder styleSource)
	{
		if (lockTarget instanceof IGroupShape)
		{
			final IGroupShape groupShape = (IGroupShape) lockTarget;
			extractLockStyle(groupShape.getShapeLock(), styleSource);
		}
		else if (lockTarget instanceof IAutoShape)
		{
			final IAutoShape autoShape = (IAutoShape) lockTarget;
			extractLockStyle(autoShape.getShapeLock(), styleSource);
		}
		else if (lockTarget instanceof IPictureFrame)
		{
			final IPictureFrame pictureFrame = (IPictureFrame) lockTarget;
			extractLockStyle(pictureFrame.getShapeLock(), styleSource);
		}
		else if (lockTarget instanceof IGraphicalObject)
		{
			final IGraphicalObject graphicalObject = (IGraphicalObject) lockTarget;
			extractLockStyle(graphicalObject.getShapeLock(), styleSource);
		}
		else if (lockTarget instanceof IConnector)
		{
			final IConnector connector = (IConnector) lockTarget;
			extractLockStyle(connector.getShapeLock(), styleSource);
		}
	}

	public static void extractLockStyle(IBaseShapeLock lock, BlobHolder holder)
	{
		// A shape without a lock adds nothing to the holder.
		if (lock == null)
			return;

		// Reuses the LockState kept by applyLockStyle, so use bits read at load are carried into
		// the state written here. The cast requires the lock to be a BaseShapeLock.
		LockState lockState = ((BaseShapeLock) lock).getLockHolder().getLockState();

		// When nothing was kept, a fresh LockState is used instead.
		lockState = lockState != null ? lockState : new LockState();

		// nothing to write when the shape has no locks and no lock flags were kept
		if (lock.getNoLocks() && (lockState.getFlags() & 0xffffffffL) == 0L)
			return;

		// The state is added to the holder before its bits are set below. The holder must
		// therefore be non-null whenever the early returns were not taken.
		holder.getProperties().addProperty(lockState);

		// Across all branches, size, arrowhead, shape type and drill-down flags are never written,
		// so those bits keep whatever the kept state held.
		if (lock instanceof IGroupShapeLock)
		{
			final IGroupShapeLock groupLock = (IGroupShapeLock) lock;

			// A set flag turns on both the lock bit and its use bit, while a cleared flag turns
			// off only the lock bit. For example, a state loaded with use-position and
			// lock-position set, then unlocked, keeps use-position set with lock-position cleared.
			if (groupLock.getAspectRatioLocked())
			{
				lockState.setLockAspectRatio(true);
				lockState.setUsefLockAspectRatio(true);
			}
			else
				lockState.setLockAspectRatio(false);

			if (groupLock.getGroupingLocked())
			{
				lockState.setLockAgainstGrouping(true);
				lockState.setUsefLockAgainstGrouping(true);
			}
			else
				lockState.setLockAgainstGrouping(false);

			if (groupLock.getPositionLocked())
			{
				lockState.setLockPosition(true);
				lockState.setUsefLockPosition(true);
			}
			else
				lockState.setLockPosition(false);

			if (groupLock.getRotationLocked())
			{
				lockState.setLockRotation(true);
				lockState.setUsefLockRotation(true);
			}
			else
				lockState.setLockRotation(false);

			if (groupLock.getSelectLocked())
			{
				lockState.setLockAgainstSelect(true);
				lockState.setUsefLockAgainstSelect(true);
			}
			else
				lockState.setLockAgainstSelect(false);

			// Ungrouping is written only for group locks.
			if (groupLock.getUngroupingLocked())
			{
				lockState.setLockAgainstUngrouping(true);
				lockState.setUsefLockAgainstUngrouping(true);
			}
			else
				lockState.setLockAgainstUngrouping(false);

		}
		else if (lock instanceof IAutoShapeLock)
		{
			final IAutoShapeLock autoShapeLock = (IAutoShapeLock) lock;

			// Auto shapes also map adjust handles, edit points (to the vertices bits) and text.
			if (autoShapeLock.getAdjustHandlesLocked())
			{
				lockState.setLockAdjustHandles(true);
				lockState.setUsefLockAdjustHandles(true);
			}
			else
			{
				lockState.setLockAdjustHandles(false);
			}

			if (autoShapeLock.getAspectRatioLocked())
			{
				lockState.setLockAspectRatio(true);
				lockState.setUsefLockAspectRatio(true);
			}
			else
				lockState.setLockAspectRatio(false);

			if (autoShapeLock.getEditPointsLocked())
			{
				lockState.setLockVertices(true);
				lockState.setUsefLockVertices(true);
			}
			else
				lockState.setLockVertices(false);

			if (autoShapeLock.getGroupingLocked())
			{
				lockState.setLockAgainstGrouping(true);
				lockState.setUsefLockAgainstGrouping(true);
			}
			else
				lockState.setLockAgainstGrouping(false);

			if (autoShapeLock.getPositionLocked())
			{
				lockState.setLockPosition(true);
				lockState.setUsefLockPosition(true);
			}
			else
				lockState.setLockPosition(false);

			if (autoShapeLock.getRotateLocked())
			{
				lockState.setLockRotation(true);
				lockState.setUsefLockRotation(true);
			}
			else
				lockState.setLockRotation(false);

			if (autoShapeLock.getSelectLocked())
			{
				lockState.setLockAgainstSelect(true);
				lockState.setUsefLockAgainstSelect(true);
			}
			else
				lockState.setLockAgainstSelect(false);

			// Text is written only for auto shape locks.
			if (autoShapeLock.getTextLocked())
			{
				lockState.setLockText(true);
				lockState.setUsefLockText(true);
			}
			else
				lockState.setLockText(false);

		}
		else if (lock instanceof IPictureFrameLock)
		{
			final IPictureFrameLock pictureFrameLock = (IPictureFrameLock) lock;

			if (pictureFrameLock.getAdjustHandlesLocked())
			{
				lockState.setLockAdjustHandles(true);
				lockState.setUsefLockAdjustHandles(true);
			}
			else
				lockState.setLockAdjustHandles(false);

			if (pictureFrameLock.getAspectRatioLocked())
			{
				lockState.setLockAspectRatio(true);
				lockState.setUsefLockAspectRatio(true);
			}
			else
				lockState.setLockAspectRatio(false);

			// Only picture frames write the cropping bits.
			if (pictureFrameLock.getCropLocked())
			{
				lockState.setLockCropping(true);
				lockState.setUsefLockCropping(true);
			}
			else
				lockState.setLockCropping(false);

			if (pictureFrameLock.getEditPointsLocked())
			{
				lockState.setLockVertices(true);
				lockState.setUsefLockVertices(true);
			}
			else
				lockState.setLockVertices(false);

			if (pictureFrameLock.getGroupingLocked())
			{
				lockState.setLockAgainstGrouping(true);
				lockState.setUsefLockAgainstGrouping(true);
			}
			else
				lockState.setLockAgainstGrouping(false);

			if (pictureFrameLock.getPositionLocked())
			{
				lockState.setLockPosition(true);
				lockState.setUsefLockPosition(true);
			}
			else
				lockState.setLockPosition(false);

			if (pictureFrameLock.getRotationLocked())
			{
				lockState.setLockRotation(true);
				lockState.setUsefLockRotation(true);
			}
			else
				lockState.setLockRotation(false);

			if (pictureFrameLock.getSelectLocked())
			{
				lockState.setLockAgainstSelect(true);
				lockState.setUsefLockAgainstSelect(true);
			}
			else
				lockState.setLockAgainstSelect(false);

		}
		else if (lock instanceof IGraphicalObjectLock)
		{
			// Graphical objects map four flags: aspect ratio, grouping, position and select.
			final IGraphicalObjectLock graphicalObjectLock = (IGraphicalObjectLock) lock;

			if (graphicalObjectLock.getAspectRatioLocked())
			{
				lockState.setLockAspectRatio(true);
				lockState.setUsefLockAspectRatio(true);
			}
			else
				lockState.setLockAspectRatio(false);

			if (graphicalObjectLock.getGroupingLocked())
			{
				lockState.setLockAgainstGrouping(true);
				lockState.setUsefLockAgainstGrouping(true);
			}
			else
				lockState.setLockAgainstGrouping(false);

			if (graphicalObjectLock.getPositionLocked())
			{
				lockState.setLockPosition(true);
				lockState.setUsefLockPosition(true);
			}
			else
				lockState.setLockPosition(false);

			if (graphicalObjectLock.getSelectLocked())
			{
				lockState.setLockAgainstSelect(true);
				lockState.setUsefLockAgainstSelect(true);
			}
			else
				lockState.setLockAgainstSelect(false);
		}
		else if (lock instanceof IConnectorLock)
		{
			final IConnectorLock connectorLock = (IConnectorLock) lock;

			if (connectorLock.getAdjustHandlesLocked())
			{
				lockState.setLockAdjustHandles(true);
				lockState.setUsefLockAdjustHandles(true);
			}
			else
				lockState.setLockAdjustHandles(false);

			if (connectorLock.getAspectRatioLocked())
			{
				lockState.setLockAspectRatio(true);
				lockState.setUsefLockAspectRatio(true);
			}
			else
				lockState.setLockAspectRatio(false);

			if (connectorLock.getEditPointsLocked())
			{
				lockState.setLockVertices(true);
				lockState.setUsefLockVertices(true);
			}
			else
				lockState.setLockVertices(false);

			if (connectorLock.getGroupingLocked())
			{
				lockState.setLockAgainstGrouping(true);
				lockState.setUsefLockAgainstGrouping(true);
			}
			else
				lockState.setLockAgainstGrouping(false);

			// The connector's position comes from getPositionMove.
			if (connectorLock.getPositionMove())
			{
				lockState.setLockPosition(true);
				lockState.setUsefLockPosition(true);
			}
			else
				lockState.setLockPosition(false);

			if (connectorLock.getRotateLocked())
			{
				lockState.setLockRotation(true);
				lockState.setUsefLockRotation(true);
			}
			else
				lockState.setLockRotation(false);

			// Select is the last flag mapped for connectors. Any other lock type reaches the final
			// throw after the state has already been added to the holder.
			if (connectorLock.getSelectLocked())
			{
				lockState.setLockAgainstSelect(true);
				lockState.setUsefLockAgainstSelect(true);
			}
			else
				lockState.setLockAgainstSelect(false);

		}
		else
			throw new ParseException();

	}
}
