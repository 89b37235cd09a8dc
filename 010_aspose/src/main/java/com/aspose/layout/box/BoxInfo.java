/*
 * Declares the queries layout code asks about boxes: break levels, classes and positions,
 * remaining width and height, floating and splitting checks, and spacing, border and margin
 * measurements. LineLayouter and LineSplitter take an instance at construction and use it to
 * decide where lines break.
 */
package com.aspose.layout.box;

import com.aspose.defaultstyles.core.BoxStyle;

public interface BoxInfo
{
	int getBreakLevel(ContainerBox box);

	int getBoxBreakClass(Box box);

	int getStyleBreakClass(BoxStyle style);

	ContainerBox findLastContainer(Box addedBox);

	LineBox findRootBox(Box currentBox);

	ContainerBox findNextContainer(Box box);

	boolean isBreakBox(Box box);

	boolean isNonBreaking(Box box);

	int getBreakPosition(Box lastBox, ContainerBox container);

	float getRemainingWidth(ContainerBox container);

	float getRemainingHeight(ContainerBox container);

	float getMaxLineWidth(ContainerBox container);

	float getFreeSpace(ContainerBox container);

	boolean isFloating(Box box);

	boolean isSplittable(Box box);

	float measureOuterSpacing(Box block);

	float measureInnerSpacing(Box container);

	float measureBorder(Box box);

	float measureMargin(Box childContainer);
}
