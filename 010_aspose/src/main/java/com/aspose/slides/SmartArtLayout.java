/*
 * Registers the fixed set of SmartArt layout names as integer-valued constants in an enum mapping.
 * The constructor hands both class arguments to the EnumMapping base, then makes 134 addConstant
 * calls, each pairing a layout name with a value. Values run from 0 to 133 with no gaps or
 * repeats. Names appear in character-code order, so each layout's value equals its position in
 * this sorted list.
 */
package com.aspose.slides;

/**
 Represents various enumeration constants representing the predefined layouts that can be applied to SmartArt diagrams.

**/
final class SmartArtLayout extends com.aspose.slides.internal.system.EnumMapping
{
	/**
	 * Package-private, and takes the enum class plus a type mapper class, both passed unchanged to
	 * the base constructor; nothing else is stored by this class.
	 */
	SmartArtLayout(Class enumClass, Class jTypeMapper)
	{
		// The base constructor runs first, so the mapping object is fully set up before any
		// constant is added to it.
		super(enumClass, jTypeMapper);
		// The first entry takes value 0, and each following call raises the value by exactly one,
		// so a name's value is its zero-based index in this list.
		addConstant("AccentProcess", 0);
		addConstant("AccentedPicture", 1);
		addConstant("AlternatingFlow", 2);
		addConstant("AlternatingHexagons", 3);
		addConstant("AlternatingPictureBlocks", 4);
		addConstant("AlternatingPictureCircles", 5);
		addConstant("ArrowRibbon", 6);
		addConstant("AscendingPictureAccentProcess", 7);
		addConstant("Balance", 8);
		addConstant("BasicBendingProcess", 9);
		addConstant("BasicBlockList", 10);
		addConstant("BasicChevronProcess", 11);
		addConstant("BasicCycle", 12);
		addConstant("BasicMatrix", 13);
		addConstant("BasicPie", 14);
		addConstant("BasicProcess", 15);
		addConstant("BasicPyramid", 16);
		addConstant("BasicRadial", 17);
		addConstant("BasicTarget", 18);
		addConstant("BasicTimeline", 19);
		addConstant("BasicVenn", 20);
		addConstant("BendingPictureAccentList", 21);
		addConstant("BendingPictureBlocks", 22);
		addConstant("BendingPictureCaption", 23);
		addConstant("BendingPictureCaptionList", 24);
		addConstant("BendingPictureSemiTransparentText", 25);
		addConstant("BlockCycle", 26);
		addConstant("BubblePictureList", 27);
		addConstant("CaptionedPictures", 28);
		addConstant("ChevronList", 29);
		addConstant("CircleAccentTimeline", 30);
		addConstant("CircleArrowProcess", 31);
		addConstant("CirclePictureHierarchy", 32);
		addConstant("CircleRelationship", 33);
		addConstant("CircularBendingProcess", 34);
		addConstant("CircularPictureCallout", 35);
		addConstant("ClosedChevronProcess", 36);
		addConstant("ContinuousArrowProcess", 37);
		addConstant("ContinuousBlockProcess", 38);
		addConstant("ContinuousCycle", 39);
		addConstant("ContinuousPictureList", 40);
		addConstant("ConvergingArrows", 41);
		addConstant("ConvergingRadial", 42);
		addConstant("CounterbalanceArrows", 43);
		addConstant("CycleMatrix", 44);
		addConstant("DescendingBlockList", 45);
		addConstant("DescendingProcess", 46);
		addConstant("DetailedProcess", 47);
		addConstant("DivergingArrows", 48);
		addConstant("DivergingRadial", 49);
		// Equation at 50 and VerticalEquation at 130 are separate constants; all the Vertical
		// names sit together at 121 to 133 because they share that prefix.
		addConstant("Equation", 50);
		addConstant("FramedTextPicture", 51);
		addConstant("Funnel", 52);
		addConstant("Gear", 53);
		addConstant("GridMatrix", 54);
		addConstant("GroupedList", 55);
		addConstant("HalfCircleOrganizationChart", 56);
		addConstant("HexagonCluster", 57);
		addConstant("Hierarchy", 58);
		addConstant("HierarchyList", 59);
		addConstant("HorizontalBulletList", 60);
		addConstant("HorizontalHierarchy", 61);
		addConstant("HorizontalLabeledHierarchy", 62);
		addConstant("HorizontalMultiLevelHierarchy", 63);
		addConstant("HorizontalOrganizationChart", 64);
		addConstant("HorizontalPictureList", 65);
		addConstant("IncreasingArrowsProcess", 66);
		addConstant("IncreasingCircleProcess", 67);
		addConstant("InvertedPyramid", 68);
		addConstant("LabeledHierarchy", 69);
		addConstant("LinearVenn", 70);
		addConstant("LinedList", 71);
		addConstant("MultidirectionalCycle", 72);
		// The name is kept exactly as spelled, with a lowercase "and"; the string is the key
		// registered here, so changing its case changes which name maps to 73.
		addConstant("NameandTitleOrganizationChart", 73);
		addConstant("NestedTarget", 74);
		addConstant("NondirectionalCycle", 75);
		addConstant("OpposingArrows", 76);
		addConstant("OpposingIdeas", 77);
		addConstant("OrganizationChart", 78);
		addConstant("PhasedProcess", 79);
		addConstant("PictureAccentBlocks", 80);
		addConstant("PictureAccentList", 81);
		addConstant("PictureAccentProcess", 82);
		addConstant("PictureCaptionList", 83);
		addConstant("PictureGrid", 84);
		addConstant("PictureLineup", 85);
		addConstant("PictureStrips", 86);
		addConstant("PieProcess", 87);
		// Uses the same lowercase "and" spelling as NameandTitleOrganizationChart; value 88
		// follows PieProcess at 87.
		addConstant("PlusandMinus", 88);
		addConstant("ProcessArrows", 89);
		addConstant("ProcessList", 90);
		addConstant("PyramidList", 91);
		addConstant("RadialCluster", 92);
		addConstant("RadialCycle", 93);
		addConstant("RadialList", 94);
		addConstant("RadialVenn", 95);
		addConstant("RandomToResultProcess", 96);
		addConstant("RepeatingBendingProcess", 97);
		addConstant("ReverseList", 98);
		addConstant("SegmentedCycle", 99);
		addConstant("SegmentedProcess", 100);
		addConstant("SegmentedPyramid", 101);
		addConstant("SnapshotPictureList", 102);
		addConstant("SpiralPicture", 103);
		addConstant("SquareAccentList", 104);
		addConstant("StackedList", 105);
		addConstant("StackedVenn", 106);
		addConstant("StaggeredProcess", 107);
		addConstant("StepDownProcess", 108);
		addConstant("StepUpProcess", 109);
		addConstant("SubStepProcess", 110);
		addConstant("TableHierarchy", 111);
		addConstant("TableList", 112);
		addConstant("TargetList", 113);
		addConstant("TextCycle", 114);
		// Ordering compares character codes, so the uppercase P in TitlePictureLineup (115) sorts
		// before the lowercase d in TitledMatrix (116).
		addConstant("TitlePictureLineup", 115);
		addConstant("TitledMatrix", 116);
		addConstant("TitledPictureAccentList", 117);
		addConstant("TitledPictureBlocks", 118);
		addConstant("TrapezoidList", 119);
		addConstant("UpwardArrow", 120);
		addConstant("VerticalAccentList", 121);
		addConstant("VerticalArrowList", 122);
		addConstant("VerticalBendingProcess", 123);
		addConstant("VerticalBlockList", 124);
		addConstant("VerticalBoxList", 125);
		addConstant("VerticalBulletList", 126);
		addConstant("VerticalChevronList", 127);
		addConstant("VerticalCircleList", 128);
		addConstant("VerticalCurvedList", 129);
		addConstant("VerticalEquation", 130);
		addConstant("VerticalPictureAccentList", 131);
		addConstant("VerticalPictureList", 132);
		// This is the last entry, value 133, for 134 constants in total. A new layout inserted by
		// name would push every later value up by one, while one appended after this entry would
		// take 134.
		addConstant("VerticalProcess", 133);
	}
}
