/*
 * Leaf math node that pairs one wrapped child element with a character, a position and a size, all
 * three settable after construction. Its child list is built from that single wrapped element, and
 * it carries its own layout object.
 */
package com.belvovio.parser.internal.chart.render;

public final class CharacterElement2 extends MathNode implements LayoutAware, CellElement2 {

	private ElementHolder content;
	private char character;
	private int position;
	private int size;
	
	final MathLayout layout;
	
	public final Element2 getContent() {
	    return this.content.getElement();
	}
	
	public final char getCharacter() {
	    return this.character;
	}
	
	public final void setCharacter(char value) {
	    this.character = value;
	}
	
	public final int getPosition() {
	    return this.position;
	}
	
	public final void setPosition(int value) {
	    this.position = value;
	}
	
	public final int getSize() {
	    return this.size;
	}
	
	public final void setSize(int value) {
	    this.size = value;
	}
	
	public CharacterElement2(Element2 content, char character, int position, int size) {
	    // The child is kept inside an ElementHolder rather than stored directly, and getContent
	    // reads it back through that holder.
	    this.content = ElementHolder.create(content, (byte) 0);
	    this.setCharacter(character);
	    this.setPosition(position);
	    this.setSize(size);
	    this.layout = new MathLayout();
	}
	
	@Override
	public final Element2[] getChildren() {
	    // Yields an empty array when the held element is null, otherwise a one-element array, so
	    // callers never see a null entry.
	    return super.nonNullSingle(this.getContent());
	}
	
	@Override
	public final MathLayout getLayout() {
	    return this.layout;
	}

}
