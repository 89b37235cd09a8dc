/*
 * Base for named content nodes that carry a header collection and a value held by subclasses.
 * toString writes a node as its name, its path, a colon, the value (unquoted when a Switchable
 * node is enabled) and a terminator, then folds the result into fixed-width pieces. The PROP_
 * constants are property names used by other classes, such as ComponentList and ContentType2.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.TypeHelper;

/**
 * An object model node containing content that may need formatting and possibly should be
 * encoded before being added to an output stream.
 */
abstract class ResolvedNode
{
	public String getName()
	{
		return name;
	}

	/**
	 * Shared property-name keys; for example ComponentList.readIndexSuffix builds a pattern from
	 * PROP_l, and ContentType2 looks up PROP_E and PROP_H.
	 */
	static final String PROP_f = StringDecoder.decodeString(new byte[] {});
	static final String PROP_g = StringDecoder.decodeString(new byte[] {});
	static final String PROP_h = StringDecoder.decodeString(new byte[] {});
	static final String PROP_i = StringDecoder.decodeString(new byte[] {});
	static final String PROP_j = StringDecoder.decodeString(new byte[] {});
	static final String PROP_k = StringDecoder.decodeString(new byte[] {});
	static final String PROP_l = StringDecoder.decodeString(new byte[] {});
	static final String PROP_m = StringDecoder.decodeString(new byte[] {});
	static final String PROP_n = StringDecoder.decodeString(new byte[] {});
	static final String PROP_o = StringDecoder.decodeString(new byte[] {});
	static final String PROP_p = StringDecoder.decodeString(new byte[] {});
	static final String PROP_q = StringDecoder.decodeString(new byte[] {});
	static final String PROP_r = StringDecoder.decodeString(new byte[] {});
	static final String PROP_s = StringDecoder.decodeString(new byte[] {});
	static final String PROP_t = StringDecoder.decodeString(new byte[] {});
	static final String PROP_u = StringDecoder.decodeString(new byte[] {});
	static final String PROP_v = StringDecoder.decodeString(new byte[] {});
	static final String PROP_w = StringDecoder.decodeString(new byte[] {});
	static final String PROP_x = StringDecoder.decodeString(new byte[] {});
	static final String PROP_y = StringDecoder.decodeString(new byte[] {});
	static final String PROP_z = StringDecoder.decodeString(new byte[] {});
	static final String PROP_A = StringDecoder.decodeString(new byte[] {});
	static final String PROP_B = StringDecoder.decodeString(new byte[] {});
	static final String PROP_C = StringDecoder.decodeString(new byte[] {});
	static final String PROP_D = StringDecoder.decodeString(new byte[] {});
	static final String PROP_E = StringDecoder.decodeString(new byte[] {});
	static final String PROP_F = StringDecoder.decodeString(new byte[] {});
	static final String PROP_G = StringDecoder.decodeString(new byte[] {});
	static final String PROP_H = StringDecoder.decodeString(new byte[] {});
	static final String PROP_I = StringDecoder.decodeString(new byte[] {});
	static final String PROP_J = StringDecoder.decodeString(new byte[] {});
	static final String PROP_K = StringDecoder.decodeString(new byte[] {});
	static final String PROP_L = StringDecoder.decodeString(new byte[] {});
	static final String PROP_M = StringDecoder.decodeString(new byte[] {});
	static final String PROP_N = StringDecoder.decodeString(new byte[] {});
	static final String PROP_O = StringDecoder.decodeString(new byte[] {});
	static final String PROP_P = StringDecoder.decodeString(new byte[] {});
	static final String PROP_Q = StringDecoder.decodeString(new byte[] {});
	static final String PROP_R = StringDecoder.decodeString(new byte[] {});
	static final String PROP_S = StringDecoder.decodeString(new byte[] {});
	static final String PROP_T = StringDecoder.decodeString(new byte[] {});
	static final String PROP_U = StringDecoder.decodeString(new byte[] {});
	static final String PROP_V = StringDecoder.decodeString(new byte[] {});
	static final String PROP_W = StringDecoder.decodeString(new byte[] {});
	static final String PROP_X = StringDecoder.decodeString(new byte[] {});
	static final String PROP_Y = StringDecoder.decodeString(new byte[] {});
	static final String PROP_Z = StringDecoder.decodeString(new byte[] {});
	static final String PROP_aa = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ab = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ac = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ad = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ae = StringDecoder.decodeString(new byte[] {});
	static final String PROP_af = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ag = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ah = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ai = StringDecoder.decodeString(new byte[] {});
	static final String PROP_aj = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ak = StringDecoder.decodeString(new byte[] {});
	static final String PROP_al = StringDecoder.decodeString(new byte[] {});
	static final String PROP_am = StringDecoder.decodeString(new byte[] {});
	static final String PROP_an = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ao = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ap = StringDecoder.decodeString(new byte[] {});
	static final String PROP_aq = StringDecoder.decodeString(new byte[] {});
	static final String PROP_ar = StringDecoder.decodeString(new byte[] {});
	static final String PROP_as = StringDecoder.decodeString(new byte[] {});

	/** The name of the object, determines the type of content held by the node. */
	private final String name;

	/**
	 * Headers written between the name and the colon; never null after construction, and getPath
	 * hands out this same instance, so changes made through it show in later toString output.
	 */
	private final HeaderCollection2 path;



	/**
	 * Initializes a new instance of the <see cref="ResolvedNode"/> class.
	 * 
	 * @param name The name of the Object node.
	 */
	protected ResolvedNode(String name) {
		// Gives each node its own fresh header collection rather than a shared one.
		this(name, new HeaderCollection2());
	}

	protected ResolvedNode(String name, HeaderCollection2 path) {
		this.name = name;
		HeaderCollection2 pathOrNew = path;
		// A null path is replaced with a fresh collection so getProperty and addProperty can
		// dereference it without checks.
		if (pathOrNew == null)
		{
			pathOrNew = new HeaderCollection2();
		}
		this.path = pathOrNew;
	}

	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		builder.append(getName());

		if (getPath() != null)
		{
			builder.append(getPath());
		}

		builder.append(':');

		// An enabled Switchable node has its value passed through TextEscaper.unquote; a disabled
		// one, such as a node ComponentList.parse switched off, and any non-Switchable node write
		// the value as is.
		Switchable switchable = TypeHelper.tryCast(this, Switchable.class);
		if (switchable != null && switchable.isEnabled())
		{
			builder.append(TextEscaper.unquote(TextEscaper.toStringOrEmpty((Object)getValue())));
		}
		else
		{
			builder.append(TextEscaper.toStringOrEmpty((Object)getValue()));
		}

		// The terminator is appended before folding, so it counts toward the length that decides
		// whether and where breaks go.
		builder.append(TextEscaper.DEFAULT_TEXT);

		foldLines(builder);

		return builder.toString();
	}

	// Splits long content at fixed intervals.
	private void foldLines(TextBuilder builder)
	{
		// Folding starts only above 77 characters; the first break goes at index 75 and later ones
		// every 78 characters of the modified buffer, so the stride includes earlier inserted
		// text. For a 200-character line, breaks land at 75 and 153, and at 231 only if the two
		// insertions pushed the length beyond it.
		if (builder.length() > 77)
		{
			// The bound re-reads builder.length() each pass, since every insertion lengthens the
			// buffer.
			for (int i = 75; i < builder.length(); i += 78)
			{
				builder.insert(i, StringDecoder.decodeString(new byte[] {}));
			}
		}
	}

	/**
	 * Subclasses own the value's storage and parsing; toString reads it back through getValue.
	 */
	protected abstract void setValue(String value);

	protected abstract String getValue();

	public final HeaderCollection2 getPath()
	{
		return path;
	}

	/**
	 * Delegates the lookup by name to the path's getHeader, so the matching rules come from
	 * HeaderCollection2.
	 */
	public final HeaderValue getProperty(String name)
	{
		return getPath().getHeader(name);
	}

	/**
	 * Adds to the same collection that toString writes, so the new property appears in the node's
	 * next serialized form.
	 */
	public final void addProperty(HeaderValue property)
	{
		path.addHeader(property);
	}
}
