/*
 * Integer codes for token kinds, from unset through text, registered with a codec once when the
 * class loads.
 */
package com.aspose.css.accessors.internal.css;

public class NodeKind extends com.aspose.slides.internal.util.Enum {

	public static int unset = 0;
	public static int simple = 1;
	public static int name = 2;
	public static int integer = 3;
	public static int group = 4;
	public static int text = 5;

	static {
		com.aspose.slides.internal.util.Enum.register(new NodeKindCodec(NodeKind.class, Integer.class));
	}

	private NodeKind() {
	}
}
