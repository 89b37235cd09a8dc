/*
 * Builds a fixed table that maps SmartArt layout names to long numbers. The constructor passes
 * keyClass and valueClass to NameValueMap and then registers every name through addValue. Names
 * are added in alphabetical order and numbered consecutively from 0, so each entry's value equals
 * its position in the list. The class adds no other members, so any lookup goes through the
 * inherited NameValueMap methods.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.NameValueMap;

final class SmartArtLayoutMap extends NameValueMap
{
	/**
	 * Java requires the super call first, so the base map exists before the first addValue.
	 */
	SmartArtLayoutMap(Class keyClass, Class valueClass)
	{
		super(keyClass, valueClass);

		// Numbering starts at 0 with the alphabetically first name and rises by exactly one per
		// entry; the l suffix makes each literal a long rather than an int.
		addValue("AccentProcess", 0l);
		addValue("AccentedPicture", 1l);
		addValue("AlternatingFlow", 2l);
		addValue("AlternatingHexagons", 3l);
		addValue("AlternatingPictureBlocks", 4l);
		addValue("AlternatingPictureCircles", 5l);
		addValue("ArrowRibbon", 6l);
		addValue("AscendingPictureAccentProcess", 7l);
		addValue("Balance", 8l);
		addValue("BasicBendingProcess", 9l);
		addValue("BasicBlockList", 10l);
		addValue("BasicChevronProcess", 11l);
		addValue("BasicCycle", 12l);
		addValue("BasicMatrix", 13l);
		addValue("BasicPie", 14l);
		addValue("BasicProcess", 15l);
		addValue("BasicPyramid", 16l);
		addValue("BasicRadial", 17l);
		addValue("BasicTarget", 18l);
		addValue("BasicTimeline", 19l);
		addValue("BasicVenn", 20l);
		addValue("BendingPictureAccentList", 21l);
		addValue("BendingPictureBlocks", 22l);
		addValue("BendingPictureCaption", 23l);
		addValue("BendingPictureCaptionList", 24l);
		addValue("BendingPictureSemiTransparentText", 25l);
		addValue("BlockCycle", 26l);
		addValue("BubblePictureList", 27l);
		addValue("CaptionedPictures", 28l);
		addValue("ChevronList", 29l);
		addValue("CircleAccentTimeline", 30l);
		addValue("CircleArrowProcess", 31l);
		addValue("CirclePictureHierarchy", 32l);
		addValue("CircleRelationship", 33l);
		addValue("CircularBendingProcess", 34l);
		addValue("CircularPictureCallout", 35l);
		addValue("ClosedChevronProcess", 36l);
		addValue("ContinuousArrowProcess", 37l);
		addValue("ContinuousBlockProcess", 38l);
		addValue("ContinuousCycle", 39l);
		addValue("ContinuousPictureList", 40l);
		addValue("ConvergingArrows", 41l);
		addValue("ConvergingRadial", 42l);
		addValue("CounterbalanceArrows", 43l);
		addValue("CycleMatrix", 44l);
		addValue("DescendingBlockList", 45l);
		addValue("DescendingProcess", 46l);
		addValue("DetailedProcess", 47l);
		addValue("DivergingArrows", 48l);
		addValue("DivergingRadial", 49l);
		addValue("Equation", 50l);
		addValue("FramedTextPicture", 51l);
		addValue("Funnel", 52l);
		addValue("Gear", 53l);
		addValue("GridMatrix", 54l);
		addValue("GroupedList", 55l);
		addValue("HalfCircleOrganizationChart", 56l);
		addValue("HexagonCluster", 57l);
		addValue("Hierarchy", 58l);
		addValue("HierarchyList", 59l);
		addValue("HorizontalBulletList", 60l);
		addValue("HorizontalHierarchy", 61l);
		addValue("HorizontalLabeledHierarchy", 62l);
		addValue("HorizontalMultiLevelHierarchy", 63l);
		addValue("HorizontalOrganizationChart", 64l);
		addValue("HorizontalPictureList", 65l);
		addValue("IncreasingArrowsProcess", 66l);
		addValue("IncreasingCircleProcess", 67l);
		addValue("InvertedPyramid", 68l);
		addValue("LabeledHierarchy", 69l);
		addValue("LinearVenn", 70l);
		addValue("LinedList", 71l);
		addValue("MultidirectionalCycle", 72l);
		// Keys are stored exactly as spelled here, including the lower-case "and" in
		// NameandTitleOrganizationChart and PlusandMinus.
		addValue("NameandTitleOrganizationChart", 73l);
		addValue("NestedTarget", 74l);
		addValue("NondirectionalCycle", 75l);
		addValue("OpposingArrows", 76l);
		addValue("OpposingIdeas", 77l);
		addValue("OrganizationChart", 78l);
		addValue("PhasedProcess", 79l);
		addValue("PictureAccentBlocks", 80l);
		addValue("PictureAccentList", 81l);
		addValue("PictureAccentProcess", 82l);
		addValue("PictureCaptionList", 83l);
		addValue("PictureGrid", 84l);
		addValue("PictureLineup", 85l);
		addValue("PictureStrips", 86l);
		addValue("PieProcess", 87l);
		addValue("PlusandMinus", 88l);
		addValue("ProcessArrows", 89l);
		addValue("ProcessList", 90l);
		addValue("PyramidList", 91l);
		addValue("RadialCluster", 92l);
		addValue("RadialCycle", 93l);
		addValue("RadialList", 94l);
		addValue("RadialVenn", 95l);
		addValue("RandomToResultProcess", 96l);
		addValue("RepeatingBendingProcess", 97l);
		addValue("ReverseList", 98l);
		addValue("SegmentedCycle", 99l);
		addValue("SegmentedProcess", 100l);
		addValue("SegmentedPyramid", 101l);
		addValue("SnapshotPictureList", 102l);
		addValue("SpiralPicture", 103l);
		// The upper-case L suffix gives the same long type as the lower-case l elsewhere, and 104
		// still continues the one-step sequence.
		addValue("SquareAccentList", 104L);
		addValue("StackedList", 105l);
		addValue("StackedVenn", 106l);
		addValue("StaggeredProcess", 107l);
		addValue("StepDownProcess", 108l);
		addValue("StepUpProcess", 109l);
		addValue("SubStepProcess", 110l);
		addValue("TableHierarchy", 111l);
		addValue("TableList", 112l);
		addValue("TargetList", 113l);
		addValue("TextCycle", 114l);
		addValue("TitlePictureLineup", 115l);
		addValue("TitledMatrix", 116l);
		addValue("TitledPictureAccentList", 117l);
		addValue("TitledPictureBlocks", 118l);
		addValue("TrapezoidList", 119l);
		addValue("UpwardArrow", 120l);
		addValue("VerticalAccentList", 121l);
		addValue("VerticalArrowList", 122l);
		addValue("VerticalBendingProcess", 123l);
		addValue("VerticalBlockList", 124l);
		addValue("VerticalBoxList", 125l);
		addValue("VerticalBulletList", 126l);
		addValue("VerticalChevronList", 127l);
		addValue("VerticalCircleList", 128l);
		addValue("VerticalCurvedList", 129l);
		addValue("VerticalEquation", 130l);
		addValue("VerticalPictureAccentList", 131l);
		addValue("VerticalPictureList", 132l);
		// This is the last entry, so values 0 through 133 give 134 names, each with a distinct
		// value; inserting a name inside the alphabetical run while keeping value equal to
		// position would mean renumbering every later entry, whereas appending it as 134 leaves
		// existing values unchanged.
		addValue("VerticalProcess", 133l);
	}
}
