package com.aspose.email.internal.parsing;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.XmlSchemaValidationException;

class ParticleMatcher {
	private ElementState owner;
	private ParticleModel particle;

	/**
	 * Indicates whether this node has been matched.
	 */
	public boolean wasMatched;

	/**
	 * The minimum occurrences of the matched element.
	 */
	public int minOccurs;

	/**
	 * The maximum occurrences of the matched element.
	 */
	public int maxOccurs;

	/**
	 * Indicates whether the matched element has occurrence bounds.
	 */
	public boolean hasOccurs;

	/**
	 * The data type of the matched value.
	 */
	public SimpleContent contentType;

	/**
	 * The value matched by this node.
	 */
	public Object value;

	/**
	 * Indicates whether the matched element is nillable.
	 */
	public boolean nillable;

	/**
	 * The stack position of the matched element.
	 */
	public int position;

	/**
	 * The matched branch.
	 */
	public ElementMatcher matchedBranch;

	/**
	 * Indicates whether this element has been validated against the most
	 * recent match location.
	 */
	public boolean validated;

	/**
	 * Indicates whether this node has already been bound and is skipped
	 * in further matching.
	 */
	public boolean skipped;

	public ParticleMatcher(ElementState state, ParticleModel model) {
		this.owner = state;
		this.particle = model;
	}

	/**
	 * Binds the node to a value.
	 * 
	 * @param value
	 *            The value to be bound.
	 * @param nillable
	 *            Indicates whether the binding element is nillable.
	 * @param contentType
	 *            The data type of the value to be bound.
	 * @param position
	 *            The stack position of the value.
	 * @param occurs
	 *            The occurrence information of the node.
	 * @return true if the binding was successful; otherwise false.
	 */
	public boolean bind(Object value, boolean nillable, SimpleContent contentType, int position, OccurrenceSpec occurs) {
		this.position = position;
		this.value = value;
		this.nillable = nillable;
		wasMatched |= nillable;
		this.contentType = contentType;
		validated = false;
		skipped = true;
		if (occurs != null && occurs.hasBounds()) {
			hasOccurs = true;
			minOccurs = occurs.getMinOccurs();
			maxOccurs = occurs.getMaxOccurs();
		}
		if (!(owner.particleType.getSource() instanceof LinkedBlock)) {
			for (int i = 0; i < owner.particleType.states.size(); i++) {
				ElementState state = owner.particleType.states.get(i);
				if (owner.matchesSibling(state))
					return false;
			}
		}
		return true;
	}

	ElementMatcher findBranch(boolean beginScope, Object name, NameTable coder, ArrayList stack, String local,
			Object val, XmlNamespaceResolver ss, OccurrenceSpec occurs, int position, String id, String ns, Object obj) {
		ElementMatcher reset = null;
		int i, p;
		for (i = 0; i < particle.getPaths().length; i++) {
			ElementMatcher path = particle.getPaths()[i];
			// test for this scope branch.
			boolean ba = path.isAttribute();
			if (beginScope != ba) {
				continue;
			}
			// do attribute specific handling.
			if (path.isAttribute()) {
				ParticleStep q = path.steps[path.steps.length - 1];
				// test wildcard namespace match.
				boolean nm = false;
				if (q.isAnyName || q.nsName != null) {
					if (q.isAnyName || StringUtils.equals(ns, q.nsName))
						nm = true;
				} else if (StringUtils.equals(q.name, id) && StringUtils.equals(q.namespace, ns))
					nm = true;
				// check for tie breaking reset.
				if (!nm || owner.position + path.steps.length - 1 != position - 1) {
					// skip mismatched names
					continue;
				}
				reset = path;
			}
			// evaluate the match on a fresh particle or at a tie break location.
			if (wasMatched && position > this.position && matchedBranch == path) continue;
			// zero length paths match the top of the state stack.
			if (path.steps.length == 0) {
				if (position == owner.position) return path;
				else continue;
			}
			// partial matches aren't possible on incomplete scope matches.
			if (position - owner.position < path.steps.length - 1) {
				continue;
			}
			// test for location matched.
			p = path.steps.length;
			if (ba)
				p--;
			if ((path.descendants && position < owner.position + p)
					|| (!path.descendants && position != owner.position + p))
				continue;

			// test the component match.
			BlockKind elem = null;
			for (p--; p >= 0; p--) {
				ParticleStep q = path.steps[p];
				if (q.isCurrent || q.isAnyName)
					continue;
				// fetch the element to test.
				elem = (BlockKind) stack.get_Item(owner.position + p + (ba ? 0 : 1));
				// test QName-Name match.
				if (q.nsName != null && StringUtils.equals(elem.getNamespaceUri(), q.nsName))
					continue;
				if ((Messages.get("").equals(q.name) || StringUtils.equals(q.name, elem.getLocalName()))
						&& StringUtils.equals(q.namespace, elem.getNamespaceUri()))
					continue;
				break;
			}
			if (p < 0 && !beginScope) {
				return path;
			}
		}
		// if there was a tie break, who won?
		if (reset != null) {
			reportError(name, coder, local, val, ss, obj, occurs, position);
			// a successful bind leaves a value on this node.
			if (value != null) {
				return reset;
			}
		}
		return null;
	}

	private void reportError(Object name, NameTable coder, String local, Object val, XmlNamespaceResolver ss, Object obj,
			OccurrenceSpec occurs, int position) {
		// a second match is an error.
		if (wasMatched) {
			throw new XmlSchemaValidationException(StringUtils.format(SequenceContentValidator.Strings.get(""),
					new Object[] { value,
							hasOccurs ? StringUtils.format(CultureInfo.getInvariantCulture(),
									SequenceContentValidator.Strings.get(""),
									new Object[] { Integer.valueOf(minOccurs), Integer.valueOf(maxOccurs) })
									: "" }), name, local, owner.particleType.getSource(), null);
		}
		TextFormatter dt = val instanceof TextFormatter ? (TextFormatter) val : null; // may be null.
		DateBlock tp = val instanceof DateBlock ? (DateBlock) val : null; // may be null.
		if (dt == null && tp != null)
			dt = tp.getDataType();
		try {
			if (!bind(obj, false, dt instanceof SimpleContent ? (SimpleContent) dt : null, position, occurs)) {
				throw new XmlSchemaValidationException(SequenceContentValidator.Strings.get(""), name, local,
						owner.particleType.getSource(), null);
			}
			validated = true;
			wasMatched = true;
		} catch (com.aspose.email.system.exceptions.Exception e) {
			throw new XmlSchemaValidationException(SequenceContentValidator.Strings.get(""), name, local,
					owner.particleType.getSource(), e);
		}
	}
}
