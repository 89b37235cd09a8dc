/*
 * Tracks the content of one particle type at a given stack position. It holds one ParticleMatcher
 * per particle of the content model and records optional occurrence bounds. During validate it
 * asks each matcher for a matching branch, marks the matchers that pass and adds them to the
 * caller's target list. hasMatch reports whether any matcher has matched. matchesSibling compares
 * bound values with another state so that duplicate bindings can be detected.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.xml.NameTable;
import com.aspose.email.internal.xml.XmlNamespaceResolver;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.XmlSchemaValidationException;

class ElementState {
	public int position;
	public int minOccurs;
	public int maxOccurs;
	public boolean hasOccurs;
	public ParticleList particles;
	public boolean matched;
	public ParticleType particleType;

	public ElementState(ParticleType type, int position, OccurrenceSpec oi) {
		init(type, position, oi);
	}

	/**
	 * Caches a positive hasMatch result. Once it is set, later calls return true without
	 * rescanning, and no shown code clears it.
	 */
	private boolean checked = false;

	public boolean hasMatch() {
		if (checked)
			return true;
		for (int i = 0; i < particles.size(); i++) {
			if (particles.get(i).wasMatched) {
				checked = true;
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds one matcher per content particle, in the order of getParticles(); matchesSibling
	 * relies on that order when it pairs particles by index. Bounds are copied only when occurs is
	 * non-null and has bounds; otherwise minOccurs and maxOccurs stay 0.
	 */
	private void init(ParticleType particleType, int position, OccurrenceSpec occurs) {
		this.particleType = particleType;
		particles = new ParticleList();
		for (int i = 0; i < particleType.getContent().getParticles().length; i++) {
			particles.add(new ParticleMatcher(this, particleType.getContent().getParticles()[i]));
		}
		this.position = position;
		if (occurs != null && occurs.hasBounds()) {
			hasOccurs = true;
			minOccurs = occurs.getMinOccurs();
			maxOccurs = occurs.getMaxOccurs();
		}
	}

	/**
	 * Returns true only when every index pair has the same nillability and equal values. The
	 * sibling must hold at least as many particles as this state.
	 */
	public boolean matchesSibling(ElementState sibling) {
		for (int i = 0; i < particles.size(); i++) {
			ParticleMatcher first = particles.get(i);
			ParticleMatcher second = sibling.particles.get(i);
			if ((first.nillable && !second.nillable) || (!first.nillable && second.nillable))
				return false;

			if (!ElementParser.valuesEqual(second.contentType, second.value, first.contentType, first.value))
				return false;
		}
		return true;
	}

	public void validate(boolean beginScope, ArrayList stack, Object name, NameTable coder, String local, Object context, XmlNamespaceResolver ss,
			OccurrenceSpec occurs, int position, String id, String ns, Object obj, boolean textContent, ArrayList targets) {
		for (int i = 0; i < particles.size(); i++) {
			ParticleMatcher particle = particles.get(i);
			ElementMatcher source = particle.findBranch(beginScope, name, coder, stack, local, context, ss, occurs, position, id, ns, obj);
			if (source == null)
				continue;
			// multiple matches
			if (particle.wasMatched) {
				// A repeat match of a particle that has not been validated again is an error.
				// Otherwise validated is cleared so that this match has to set it again below.
				if (!particle.validated) {
					throw new XmlSchemaValidationException(SequenceContentValidator.Strings.get(""), name, local, particleType
							.getSource(), null);
				}
				particle.validated = false;
			}
			// Skipped particles are already bound and take no further match updates.
			if (particle.skipped) {
				continue;
			}
			// bind an empty nillable value when requested
			if (textContent
					&& !particle.bind(Guid.Empty.copy(), true, SimpleContent.instance(), position, occurs)) {
				throw new XmlSchemaValidationException(SequenceContentValidator.Strings.get(""), name, local, particleType
						.getSource(), null);
			}
			// content kinds 1 and 2 are rejected unless the context is the default instance
			AttributeWildcard wc = context instanceof AttributeWildcard ? (AttributeWildcard) context : null;
			if (wc != null && (wc.getContentKind() == 1 || wc.getContentKind() == 2) && context != AttributeWildcard.getDefault()) {
				throw new XmlSchemaValidationException(SequenceContentValidator.Strings.get(""), name, local, particleType
						.getSource(), null);
			}
			// Records the match and sets validated, so the next repeat match of this particle is
			// accepted once.
			particle.wasMatched = true;
			particle.matchedBranch = source;
			particle.position = position;
			particle.validated = true;
			if (occurs != null && occurs.hasBounds()) {
				particle.hasOccurs = true;
				particle.minOccurs = occurs.getMinOccurs();
				particle.maxOccurs = occurs.getMaxOccurs();
			}
			// targets receives only the particles that passed every check above.
			targets.addItem(particle);
		}
	}
}
