/*
 * Recognizer used when indent is 1. It walks the top level of a recognized tree and writes text
 * leaves into the context's current content node. Every other item not yet handled goes to a
 * handler built by HandlerFactory, and pictures attached to the node are added afterwards.
 */
package com.aspose.layout.elements;

import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.CursorSet;
import com.aspose.layout.Leaf;
import com.aspose.layout.PictureElement;
import com.aspose.pa2137a2a.pagecontent.ContentNode;
import com.aspose.pa2137a2a.pagecontent.TextNode;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

public class TreeRecognizer extends AbstractElementHandler {

	private Handler documentRecognizer;

	public TreeRecognizer (RecognitionContext context) {
		super(context);
		documentRecognizer = HandlerFactory.createHandler (context);
	}

	/**
	 * Items already in elements are skipped. A non-leaf that the handler accepts is recorded in
	 * elements, and one it rejects aborts with ApplicationException, so a true return means every
	 * item was placed.
	 */
	@Override
	protected boolean processElement (Composite2 node, CursorSet elements) {
		applyAllPasses(node, elements);
		for (ChainPosition pair : (Iterable<ChainPosition>) node) {
			if (elements.contains(pair)) {
				continue;
			}
			Leaf el = ValueConverter.cast(pair.getItem(), Leaf.class);
			if (el != null) {
	            addChild(el);
				continue;
			}

			if (documentRecognizer.handle(pair.getItem())) {
				elements.add(pair);
			} else {
				throw new ApplicationException("Can not recognize pdf document");
			}
		}

        if (node.getAttachments() != null) {
            for (ChainPosition neighbor : (Iterable<ChainPosition>) node.getAttachments()) {
                PictureElement container = ValueConverter.cast(neighbor.getItem(), PictureElement.class);
                if (container != null) {
                    addElement(container);
                }
            }
        }
		return true;
	}
	
    // Text leaves go straight into the current content node.
    private void addChild(Leaf lt) {
        // setCurrentNode must have run on the shared context before text can be added.
        ContentNode node = context.getCurrentNode();
        node.addChild(new TextNode(lt));
    }
}
