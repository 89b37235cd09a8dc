/*
 * Copies shape lock flags between the public lock objects and the XML lock elements, in both
 * directions. The load methods read each flag of an XML locks element into the matching setter of
 * a lock interface and attach the element's extension list. The save methods do the reverse,
 * writing into the locks element obtained from a container. Each shape kind (group, auto shape,
 * picture frame, graphical object, connector) has its own pair of methods because the element
 * classes name the same flags differently, for example isNoGroup, isNoGrouping and getNoGrp.
 */
package com.aspose.slides;

import com.aspose.slides.chartxml.AnimationNode;
import com.aspose.slides.chartxml.AutoShapeLocks;
import com.aspose.slides.chartxml.AutoShapeLocksContainer;
import com.aspose.slides.chartxml.ConnectorLocks;
import com.aspose.slides.chartxml.ConnectorLocksContainer;
import com.aspose.slides.chartxml.GraphicalObjectLocksContainer;
import com.aspose.slides.chartxml.GroupShapeLocks;
import com.aspose.slides.chartxml.GroupShapeLocksContainer;
import com.aspose.slides.chartxml.PictureFrameLocksContainer;
import com.aspose.slides.chartxml.ShapeLocks;
import com.aspose.slides.chartxml.ShapeLocks2;

class ShapeLockConverter
{
	//***************** METHODS FOR ANALYZING PRESENTATION STRUCTURE *******************\\

	public static void loadGroupShapeLock(IGroupShapeLock lock, GroupShapeLocks sgl)
	{
		// A missing locks element leaves the lock object untouched, so it keeps whatever flag
		// values it already had.
		if (sgl == null)
			return;

		// The extension list is attached before the flags are copied; loadBaseShapeLock explains
		// the cast this requires.
		loadBaseShapeLock(lock, sgl.getExtensionList());

		lock.setAspectRatioLocked(sgl.isNoChangeAspect());
		lock.setGroupingLocked(sgl.isNoGrouping());
		lock.setPositionLocked(sgl.isNoMove());
		lock.setRotationLocked(sgl.isNoRotation());
		lock.setSelectLocked(sgl.isNoSelect());
		lock.setSizeLocked(sgl.isNoResize());
		lock.setUngroupingLocked(sgl.isNoUngrouping());

	}

	public static void loadAutoShapeLock(IAutoShapeLock al, AutoShapeLocks ashl)
	{
		if (ashl == null)
			return;

		loadBaseShapeLock(al, ashl.getExtensionList());

		al.setAdjustHandlesLocked(ashl.isNoAdjustHandles());
		al.setArrowheadsLocked(ashl.isNoArrowheads());
		al.setAspectRatioLocked(ashl.isNoChangeAspect());
		al.setShapeTypeLocked(ashl.isNoChangeShapeType());
		al.setEditPointsLocked(ashl.isNoEditPoints());
		al.setGroupingLocked(ashl.isNoGrouping());
		al.setPositionLocked(ashl.isNoMove());
		al.setSizeLocked(ashl.isNoResize());
		al.setRotateLocked(ashl.isNoRotation());
		al.setSelectLocked(ashl.isNoSelect());
		al.setTextLocked(ashl.isNoTextEdit());

	}

	public static void loadPictureFrameLock(IPictureFrameLock pfl, ShapeLocks2 pfls)
	{
		if (pfls == null)
			return;

		loadBaseShapeLock(pfl, pfls.getExtensionList());

		pfl.setAdjustHandlesLocked(pfls.isNoAdjustHandles());
		// The picture frame element names some flags differently from the other elements
		// (isNoChangeArrowheads, isNoGroup), so this mapping is written out on its own.
		pfl.setArrowheadsLocked(pfls.isNoChangeArrowheads());
		pfl.setAspectRatioLocked(pfls.isNoChangeAspect());
		pfl.setCropLocked(pfls.isNoCrop());
		pfl.setEditPointsLocked(pfls.isNoEditPoints());
		pfl.setGroupingLocked(pfls.isNoGroup());
		pfl.setPositionLocked(pfls.isNoMove());
		pfl.setRotationLocked(pfls.isNoRotation());
		pfl.setSelectLocked(pfls.isNoSelect());
		pfl.setShapeTypeLocked(pfls.isNoChangeShapeType());
		pfl.setSizeLocked(pfls.isNoResize());

	}

	public static void loadGraphicalObjectLock(IGraphicalObjectLock gol, ShapeLocks sl)
	{
		if (sl == null)
			return;

		loadBaseShapeLock(gol, sl.getExtensionList());

		// This element exposes its flags through get-prefixed accessors, unlike the is-prefixed
		// ones of the other element types.
		gol.setAspectRatioLocked(sl.getNoChangeAspect());
		gol.setDrilldownLocked(sl.getNoDrilldown());
		gol.setGroupingLocked(sl.getNoGrp());
		gol.setPositionLocked(sl.getNoMove());
		gol.setSelectLocked(sl.getNoSelect());
		gol.setSizeLocked(sl.getNoResize());

	}

	public static void loadConnectorLock(IConnectorLock cl, ConnectorLocks cls)
	{
		if (cls == null)
			return;

		loadBaseShapeLock(cl, cls.getExtensionList());

		cl.setAdjustHandlesLocked(cls.isNoAdjustHandles());
		cl.setArrowheadsLocked(cls.isNoArrowheads());
		cl.setAspectRatioLocked(cls.isNoChangeAspect());
		cl.setEditPointsLocked(cls.isNoEditPoints());
		cl.setGroupingLocked(cls.isNoGrouping());
		// Connector locks store the move flag through setPositionMove rather than
		// setPositionLocked, and saveConnectorLock reads it back with getPositionMove.
		cl.setPositionMove(cls.isNoMove());
		cl.setRotateLocked(cls.isNoRotation());
		cl.setSelectLocked(cls.isNoSelect());
		cl.setShapeTypeLocked(cls.isNoChangeShapeType());
		cl.setSizeLocked(cls.isNoResize());

	}

	/**
	 * Casts to BaseShapeLock to reach the extension holder, so every lock passed to a load method
	 * must be that implementation; any other IBaseShapeLock throws ClassCastException. A null
	 * extension list is stored as given.
	 */
	private static void loadBaseShapeLock(IBaseShapeLock abs, AnimationNode extensionList)
	{
		((BaseShapeLock)abs).getExtensionHolder().setExtensionList(extensionList);
	}

	//***************** METHODS FOR SAVING PRESENTATION *******************\\

	public static void saveGroupShapeLock(GroupShapeLock gsl, GroupShapeLocksContainer gslc)
	{
		if (gsl == null)
			return;

		// The extension list is read first because, together with getNoLocks, it decides whether
		// anything is written at all.
		AnimationNode ele = gsl.getExtensionHolder().getExtensionList();

		// With no locks set and no extensions, the method returns before the container is asked
		// for its locks element.
		if (gsl.getNoLocks() && ele == null)
			return;

		// Flags go into the element the container returns, which must be non-null from here on.
		GroupShapeLocks sgl = gslc.getGroupShapeLocks();

		// Flags are copied only when getNoLocks is false. A lock that reaches this point only
		// because it has an extension list leaves the element's flag values as they were.
		if (!gsl.getNoLocks())
		{
			sgl.setNoChangeAspect(gsl.getAspectRatioLocked());
			sgl.setNoGrouping(gsl.getGroupingLocked());
			sgl.setNoMove(gsl.getPositionLocked());
			sgl.setNoRotation(gsl.getRotationLocked());
			sgl.setNoSelect(gsl.getSelectLocked());
			sgl.setNoResize(gsl.getSizeLocked());
			sgl.setNoUngrouping(gsl.getUngroupingLocked());
		}

		// The extension list is written in both cases, after the flags.
		sgl.writer.setExtensionList(ele);

	}

	public static void saveAutoShapeLock(AutoShapeLock asl, AutoShapeLocksContainer aslc)
	{
		if (asl == null)
			return;

		AnimationNode ele = asl.getExtensionHolder().getExtensionList();

		// Same rule as for groups: no locks and no extensions means the container is never
		// touched.
		if (asl.getNoLocks() && ele == null)
			return;

		AutoShapeLocks ashl = aslc.getAutoShapeLocks();

		if (!asl.getNoLocks())
		{
			ashl.setNoAdjustHandles(asl.getAdjustHandlesLocked());
			ashl.setNoArrowheads(asl.getArrowheadsLocked());
			ashl.setNoChangeAspect(asl.getAspectRatioLocked());
			ashl.setNoChangeShapeType(asl.getShapeTypeLocked());
			ashl.setNoEditPoints(asl.getEditPointsLocked());
			ashl.setNoGrouping(asl.getGroupingLocked());
			ashl.setNoMove(asl.getPositionLocked());
			ashl.setNoResize(asl.getSizeLocked());
			ashl.setNoRotation(asl.getRotateLocked());
			ashl.setNoSelect(asl.getSelectLocked());
			ashl.setNoTextEdit(asl.getTextLocked());
		}

		ashl.writer.setExtensionList(ele);

	}

	public static void saveGraphicalObjectLock(GraphicalObjectLock gol, GraphicalObjectLocksContainer golc)
	{
		if (gol == null)
			return;

		AnimationNode ele = gol.getExtensionHolder().getExtensionList();

		if (gol.getNoLocks() && ele == null)
			return;

		ShapeLocks sl = golc.getShapeLocks();

		if (!gol.getNoLocks())
		{
			sl.setNoChangeAspect(gol.getAspectRatioLocked());
			sl.setNoDrilldown(gol.getDrilldownLocked());
			sl.setNoGrp(gol.getGroupingLocked());
			sl.setNoMove(gol.getPositionLocked());
			sl.setNoSelect(gol.getSelectLocked());
			sl.setNoResize(gol.getSizeLocked());
		}

		sl.writer.setExtensionList(ele);

	}

	public static void saveConnectorLock(ConnectorLock cl, ConnectorLocksContainer clc)
	{
		if (cl == null)
			return;

		AnimationNode ele = cl.getExtensionHolder().getExtensionList();

		if (cl.getNoLocks() && ele == null)
			return;

		ConnectorLocks cls = clc.getConnectorLocks();

		if (!cl.getNoLocks())
		{
			cls.setNoAdjustHandles(cl.getAdjustHandlesLocked());
			cls.setNoArrowheads(cl.getArrowheadsLocked());
			cls.setNoChangeAspect(cl.getAspectRatioLocked());
			cls.setNoEditPoints(cl.getEditPointsLocked());
			cls.setNoGrouping(cl.getGroupingLocked());
			// The connector's move flag comes from getPositionMove, matching the setter used by
			// loadConnectorLock.
			cls.setNoMove(cl.getPositionMove());
			cls.setNoRotation(cl.getRotateLocked());
			cls.setNoSelect(cl.getSelectLocked());
			cls.setNoChangeShapeType(cl.getShapeTypeLocked());
			cls.setNoResize(cl.getSizeLocked());
		}

		cls.writer.setExtensionList(ele);

	}

	public static void savePictureFrameLock(PictureFrameLock pfl, PictureFrameLocksContainer pflc)
	{
		if (pfl == null)
			return;

		AnimationNode ele = pfl.getExtensionHolder().getExtensionList();

		if (pfl.getNoLocks() && ele == null)
			return;

		ShapeLocks2 pfls = pflc.getPictureFrameLocks();

		if (!pfl.getNoLocks())
		{
			pfls.setNoAdjustHandles(pfl.getAdjustHandlesLocked());
			// Picture frames write through setNoChangeArrowheads and setNoGroup, matching the
			// names read by loadPictureFrameLock.
			pfls.setNoChangeArrowheads(pfl.getArrowheadsLocked());
			pfls.setNoChangeAspect(pfl.getAspectRatioLocked());
			pfls.setNoCrop(pfl.getCropLocked());
			pfls.setNoEditPoints(pfl.getEditPointsLocked());
			pfls.setNoGroup(pfl.getGroupingLocked());
			pfls.setNoMove(pfl.getPositionLocked());
			pfls.setNoRotation(pfl.getRotationLocked());
			pfls.setNoSelect(pfl.getSelectLocked());
			pfls.setNoChangeShapeType(pfl.getShapeTypeLocked());
			pfls.setNoResize(pfl.getSizeLocked());
		}

		// The picture frame's extension list is written whether or not the flags were copied.
		pfls.writer.setExtensionList(ele);

	}
}
