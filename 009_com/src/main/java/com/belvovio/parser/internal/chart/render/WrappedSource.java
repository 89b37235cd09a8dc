/*
 * View that wraps another view, takes that view's parent, and owns a new SourceOwner built from
 * that parent.
 */
package com.belvovio.parser.internal.chart.render;

class WrappedSource extends SourceView {
	private ViewBase Source;

	public WrappedSource(ViewBase source) {
		super(source.getParent(), new SourceOwner(source.getParent()));
		setSource(source);
	}

	final ViewBase getSource() {
		return Source;
	}

	final void setSource(ViewBase value) {
		Source = value;
	}
}
