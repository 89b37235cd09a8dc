/*
 * Groups child MIME parts and searches them depth-first, in collection order, for the first leaf
 * part whose content-type name or location matches. Nested containers are searched recursively but
 * are never matched themselves, and a search returns null when no leaf matches.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

class MimeEntityContainer extends MimeEntity {
	private Collection<MimeEntity> parts;

	Collection<MimeEntity> getParts() {
		return this.parts;
	}

	private String defaultValue;

	MimeEntityContainer() {
		this.parts = new Collection<MimeEntity>();
		this.defaultValue = StringExtensions.EMPTY;
		this.parameters = new Dictionary<String, String>();
		this.names = new List<String>();
		this.values = new List<String>();
	}

	MimeEntity findByName(String name) {
		for (MimeEntity entity : getParts()) {
			// A match inside a nested container returns at once, and a miss moves on to the next
			// sibling.
			if (entity instanceof MimeEntityContainer) {
				final MimeEntity childEntity = ((MimeEntityContainer)entity).findByName(name);
				if (childEntity != null) {
					return childEntity;
				}
			}
			else if (entity.getContentType() != null && StringExtensions.areEqual(entity.getContentType
				().getName(), name)) {
				return entity;
			}
		}
		return null;
	}

	MimeEntity findByLocation(String location) {
		for (MimeEntity entity : getParts()) {
			if (entity instanceof MimeEntityContainer) {
				final MimeEntity childEntity = ((MimeEntityContainer)entity).findByLocation(location);
				if (childEntity != null) {
					return childEntity;
				}
			}
			else if (StringExtensions.areEqual(entity.getLocation(), location)) {
				return entity;
			}
		}
		return null;
	}

	private Dictionary<String, String> parameters;

	private List<String> names;

	private List<String> values;

}
