package com.aspose.layout.box;

import com.aspose.layout.common.Preconditions;
import com.aspose.defaultstyles.core.ElementUtils;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * <p>Moves boxes into containers, wrapping or splitting the containers when
 * the break class of a box does not fit its container.</p>
 */
public class BoxSplitter implements BoxSplitterApi
{
  private final BoxInfo boxInfo;
  private final BoxFactory boxFactory;

  /**
   * <p>Creates instance of BoxSplitter.</p>
   *
   * @param boxInfo Box info provider.
   * @param factory Box factory.
   */
  public BoxSplitter(BoxInfo boxInfo, BoxFactory factory)
  {
    Preconditions.requireNonNull(boxInfo, "boxInfo");
    Preconditions.requireNonNull(factory, "factory");
    this.boxInfo = boxInfo;
    this.boxFactory = factory;
  }

  /**
   * The split flag and the next container are dropped here; moveBoxIntoContainer returns them to
   * callers that need them.
   */
  @Override public void moveBoxInto(Box box, ContainerBox container)
  {
    boolean split = false;
    ContainerBox nextContainer = null;
    boolean[] tSplit = new boolean[] { split };
    ContainerBox[] tNextContainer = new ContainerBox[] { nextContainer };
    moveBoxIntoContainer(box, container, tSplit, tNextContainer);
    split = tSplit[0];
    nextContainer = tNextContainer[0];
  }

  /**
   * <p>Moves box into the destination container. If the container has to be
   * wrapped or split, the container that receives subsequent content is
   * returned in nextContainer.</p>
   *
   * @param box           Child to put into container.
   * @param container     Destination node.
   * @param split         Whether split has been done.
   * @param nextContainer Next container to be used.
   */
  @Override public void moveBoxIntoContainer(Box box,
                                             ContainerBox container,
                                             boolean[] split,
                                             ContainerBox[] nextContainer)
  {
    Preconditions.requireNonNull(container, "container");
    Preconditions.requireNonNull(box, "box");
    // Outputs are reset so a plain append reports no split and no next container.
    split[0] = false;
    nextContainer[0] = null;

    // Empty container: add the child and adjust the container display.
    if (container.getChildren().size() == 0) {
      appendChild(box, container);
      int type = boxInfo.getBoxBreakClass(box);
      int containerType = boxInfo.getBoxBreakClass(container);
      if (type == 1 && containerType != 1) {
        container.getStyle().setDisplay(1);
      }
      return;
    }

    int containerBreakLevel = boxInfo.getBreakLevel(container);

    // Equal break level and break class means a plain append. Level 1 wraps the box, level 0
    // splits the container, and any other level leaves the box unattached.
    if (containerBreakLevel == boxInfo.getBoxBreakClass(box)) {
      appendChild(box, container);
    } else if (containerBreakLevel == 1) {
      // Wrap the box into an anonymous block styled like the container.
      AnonymousBlockBox primaryIBox = boxFactory.createAnonymousBlock();
      primaryIBox.setStyle(ElementUtils.styleOf(container));
      appendChild(primaryIBox, container);
      appendChild(box, primaryIBox);
      nextContainer[0] = primaryIBox;
      split[0] = true;
    } else if (containerBreakLevel == 0) {
      // Split the container; the box goes between the two parts.
      nextContainer[0] = splitContainer(container, box);
      split[0] = true;
    }
  }

  /**
   * <p>Produces a chain of deep clones of src and its parents, up to but not
   * including dest. Each clone holds the previous one as its child.</p>
   *
   * @param src  Source to start up the chain from.
   * @param dest Container at which the chain stops.
   * @return The topmost clone of the chain, or null if src is dest.
   */
  @Override public ContainerBox cloneChain(ContainerBox src, ContainerBox dest)
  {
    // Climbs the parents from src until dest, a null parent, or a parent that is not a container,
    // which throws. Example: with C inside B inside dest, the result is a clone of B holding a
    // clone of C.
    Preconditions.requireNonNull(src, "source");
    Preconditions.requireNonNull(dest, "dest");

    ContainerBox chain = null;
    for (ContainerBox cont = src; cont != dest; cont =
         ValueConverter.cast(cont.getParent(), ContainerBox.class)) {
      // ContainerBox.deepClone copies no children, so each clone holds only the clone added below
      // it. The topmost clone still refers to the original's parent.
      ContainerBox cln = (ContainerBox)cont.deepClone();
      if (chain != null) {
        cln.getChildren().addItem(chain);
        chain.setParent(cln);
      }
      chain = cln;
      if (cont.getParent() == null) {
        break;
      } else if (!(cont.getParent() instanceof ContainerBox)) {
        throw new LayoutException();
      }
    }

    return chain;
  }

  /**
   * <p>Splits a container in two. The current content goes into an anonymous
   * block, the box follows it, and a cloned chain of the container follows in
   * a new anonymous block.</p>
   *
   * @param container The container to split.
   * @param box       The box that splits container in two.
   * @return The innermost container that receives subsequent content.
   */
  private ContainerBox splitContainer(ContainerBox container, Box box)
  {
    // The target ends up with children [anon, box, primaryBox]. anon holds the old content, and
    // primaryBox holds the cloned chain.
    AnonymousBlockBox anon = boxFactory.createAnonymousBlock();
    ElementUtils.copyStyleFrom(anon, container);
    ContainerBox containerClone = boxInfo.findLastContainer(container);
    ContainerBox chain = cloneChain(container, containerClone);
    // move children
    anon.setChildren(containerClone.getChildren());
    for (int i = 0; i < anon.getChildren().size(); i++) {
      anon.getChildren().get_Item(i).setParent(anon);
    }
    containerClone.setChildren(new List<Box>());
    appendChild(anon, containerClone);
    // Insert box right in the middle
    appendChild(box, containerClone);

    ContainerBox primaryBox = boxFactory.createAnonymousBlock();
    if (chain != null) {
      appendChild(chain, primaryBox);
    } else {
      // With no chain, because container is its own last container, primaryBox has no children and
      // is returned itself.
      chain = primaryBox;
    }
    appendChild(primaryBox, containerClone);

    // Descend to the innermost first child of the chain
    while (chain.getChildren().size() > 0) {
      chain = (ContainerBox)chain.getChildren().get_Item(0);
    }
    ElementUtils.copyStyleFrom(chain, container);

    return chain;
  }

  /**
   * Keeps the child list and the parent link in step.
   */
  private static void appendChild(Box box, ContainerBox container)
  {
    container.getChildren().addItem(box);
    box.setParent(container);
  }
}
