/*
 * Wraps the Document under construction together with several scalars and a current content node.
 * PageRecognizer copies finished and depth from its RenderState; the other fields keep their
 * initial values until a setter runs.
 */
package com.aspose.layout.elements;

import com.aspose.layout.LayoutItem;
import com.aspose.pa2137a2a.pagecontent.ContentNode;
import com.aspose.pa2137a2a.pagecontent.Document;
import com.aspose.pa2137a2a.pagecontent.PageNode;

/**
 * State shared by the recognizers of a page.
 */
public class RecognitionContext {

	public LayoutItem rootNode;

	private float threshold = 0;

	private Document frame;
	private ContentNode currentNode;

	private float score = 0;

	public boolean finished = false;
	public int depth = 0;

	public RecognitionContext (Document frame) {
		this.frame = frame;
	}

	/**
	 * Returns the last child of the last page. Both lookups index childCount minus one, so they
	 * assume the Document's last child is a PageNode and that this page has children.
	 */
	public ContentNode getLastNode () {
		PageNode frame = getLastFrame();
		return frame.getChild(frame.getChildCount() - 1);
	}

	public PageNode getLastFrame () {
		return (PageNode) frame.getChild(frame.getChildCount() - 1);
	}

	public float getThreshold() {
		return threshold;
	}

	public void setThreshold(float weight) {
		this.threshold = weight;
	}

	private float weight;

	public float getWeight() {
		return weight;
	}

	public void setWeight(float value) {
		this.weight = value;
	}

	public ContentNode getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(ContentNode node) {
		currentNode = node;
	}

	public Document getFrame() {
		return frame;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float value) {
		score = value;
	}
}
