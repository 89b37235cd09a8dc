/*
 * Tracks where boxes go while lines are distributed, as a current container plus a stack of its
 * ancestors. enterContainer and exitContainer push and pop as containers open and close, and
 * nextContainer returns the receiver for each box. pushContainerPath reloads the stack from an
 * existing tree and leaves no current container, so the next call pops one. When a line break that
 * ends a line arrives, the containers up to the nearest break-class-1 one are collected and
 * recreated as clones below the break.
 */
package com.aspose.layout.box;

import com.aspose.layout.common.Preconditions;
import com.aspose.defaultstyles.core.BoxStyle;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.runtime.core.ObjectUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * <p>Stack of containers used while distributing boxes into lines.</p>
 */
public class ContainerStack
{
  /**
   * Reads the break class of boxes and styles to decide when to pop or collect containers.
   */
  private final BoxInfo boxInfo;
  /**
   * The container that currently receives new boxes.
   */
  private ContainerBox currentContainer;

  /**
   * The stack of parent containers.
   */
  private final Stack containerStack;

  /**
   * Containers taken from the stack while looking for a breaking container.
   */
  private Stack stackStorage;

  /**
   * <p>Creates ContainerStack instance.</p>
   */
  public ContainerStack(LineBox mainContainer, BoxInfo boxInfo)
  {
    Preconditions.requireNonNull(mainContainer, "mainContainer");
    Preconditions.requireNonNull(boxInfo, "boxInfo");
    this.boxInfo = boxInfo;
    currentContainer = mainContainer;
    containerStack = new Stack();
  }

  /**
   * Besides the line-break case, the stack may be popped here: when there is no current container,
   * when the current one is an anonymous block and the box has break class 1, or when a table row
   * would land in a table row.
   */
  public ContainerBox nextContainer(Box lastRect)
  {
    Preconditions.requireNonNull(lastRect, "box");
    LineBreakBox opBx = ValueConverter.cast(lastRect, LineBreakBox.class);
    if (opBx != null && opBx.isLineBreak() && opBx.isLastInLine()) {
      // The container returned by collectStack receives the break itself.
      ContainerBox res = collectStack();
      res.getChildren().addItem(lastRect);
      ContainerBox cur = res;
      // Recreate the collected containers as clones below the line break
      if (stackStorage != null) {
        while (stackStorage.size() > 0) {
          ContainerBox i = ValueConverter
            .cast(ValueConverter.cast(stackStorage.pop(), ContainerBox.class)
              .deepClone(), ContainerBox.class);
          // Clones come out outermost first, so each one except the last is nested in the previous
          // one and pushed as an ancestor. The last one popped is the clone of the original
          // current container, and it becomes the new current container.
          if (stackStorage.size() != 0) {
            cur.getChildren().addItem(i);
            containerStack.push(i);
            cur = i;
          } else {
            currentContainer = i;
            cur.getChildren().addItem(currentContainer);
          }
        }
      }
      return (res);
    }
    // If no current box still, retrieve it from the stack
    if (currentContainer == null)
      currentContainer = (ContainerBox) containerStack.pop();
    // This compares exact runtime types, so a subclass of AnonymousBlockBox does not trigger this
    // pop.
    if (ObjectUtils.getRuntimeTypeOf(currentContainer) ==
          ValueConverter.getTypeInfo(AnonymousBlockBox.class) &&
          boxInfo.getBoxBreakClass(lastRect) == 1)
      currentContainer = (ContainerBox) containerStack.pop();
    if (currentContainer instanceof TableRowBox &&
          lastRect instanceof TableRowBox)
      currentContainer = (ContainerBox) containerStack.pop();
    return (currentContainer);
  }

  /**
   * Returns the current container if it has break class 1. Otherwise it returns the nearest
   * stacked ancestor with break class 1, recording the current container and each ancestor popped
   * on the way, innermost first, in stackStorage.
   */
  private ContainerBox collectStack()
  {
    if (currentContainer == null)
      currentContainer = (ContainerBox) containerStack.pop();
    if (boxInfo.getBoxBreakClass(currentContainer) == 1)
      return (currentContainer);
    ContainerBox lastContainer = currentContainer;
    stackStorage = new Stack();
    stackStorage.push(lastContainer);
    // Find (and collect) containers up to the first one with break class 1
    while ((containerStack.size() > 0) && (boxInfo
      .getBoxBreakClass(ValueConverter.cast(containerStack.peek(), Box.class)) != 1))
    {
      lastContainer = ValueConverter.cast(containerStack.pop(), ContainerBox.class);
      stackStorage.push(lastContainer);
    }
    // The break-class-1 ancestor is only peeked, so it stays on the stack. If the stack emptied,
    // the outermost popped container is returned instead.
    if (containerStack.size() > 0)
      lastContainer = ValueConverter.cast(containerStack.peek(), ContainerBox.class);
    return (lastContainer);
  }

  public void enterContainer(ContainerBox box)
  {
    Preconditions.requireNonNull(box, "container");
    // Pushes the current container as the parent. When there is none, a stack top equal to the
    // entered box is dropped so that it is not held twice, as happens after pushContainerPath.
    if (currentContainer != null)
      containerStack.push(currentContainer);
    else if ((containerStack.size() > 0) &&
               ((ContainerBox)containerStack.peek() == box))
      containerStack.pop();
    currentContainer = box;
  }

  public void exitContainer(BoxStyle parsedStyle) {
    // With an empty stack nothing changes, so the outermost container stays current.
    if (containerStack.size() < 1)
      return;
    if (currentContainer == null)
      currentContainer = (ContainerBox) containerStack.pop();
    if (ObjectUtils.getRuntimeTypeOf(currentContainer) ==
          ValueConverter.getTypeInfo(AnonymousBlockBox.class)) {
      // Leaving a break-class-1 style from an anonymous block discards the top entry and makes the
      // next entry current.
      if (boxInfo.getStyleBreakClass(parsedStyle) == 1)
      {
        // Drop the anonymous container and exit its parent
        containerStack.pop();
        currentContainer = (ContainerBox) containerStack.pop();
      }
    } else
      currentContainer = (ContainerBox) containerStack.pop();
  }

  public void pushContainerPath(ContainerBox targetContainer)
  {
    Preconditions.requireNonNull(targetContainer, "container");
    // Go up the hierarchy to the anonymous container
    ContainerBox container = targetContainer;
    // Climbs until it reaches an anonymous block or a parent that is not a container.
    while (!(container instanceof AnonymousBlockBox) &&
             container.getParent() != null &&
             container.getParent() instanceof ContainerBox)
    {
      container = (ContainerBox)container.getParent();
    }
    // Now go down along the first children, collecting containers on the way
    containerStack.push(container.getParent());
    containerStack.push(container);
    while (container.getChildren().size() > 0 &&
             container.getChildren()
               .get_Item(0) instanceof ContainerBox)
    {
      container = (ContainerBox)container.getChildren().get_Item(0);
      containerStack.push(container);
    }
    // With no current container, the next nextContainer, collectStack or exitContainer call pops
    // the innermost path entry.
    currentContainer = null;
  }
}
