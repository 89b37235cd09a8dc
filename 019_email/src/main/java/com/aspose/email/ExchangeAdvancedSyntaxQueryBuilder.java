package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * The builder which can be used to create queries expressions using Exchange Advanced Query Syntax.
 * @see MailQueryBuilder
 * @see ExchangeAdvancedSyntaxMailQuery
 */
public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder {
    private final StringComparisonField attachment;

	/**
	 * Gets Exchange Advanced Query Syntax 'attachment' property.
	 * @return '{@literal A}ttachment' operator field.
	*/
	public final StringComparisonField getAttachment() {
		return attachment;
	}
	private final StringComparisonField participants;

	/**
	 * Gets Exchange Advanced Query Syntax 'participants' property.
	 * @return '{@literal P}articipants' operator field.
	*/
	public final StringComparisonField getParticipants() {
		return participants;
	}
	private final StringComparisonField category;

	/**
	 * Gets Exchange Advanced Query Syntax 'category' property.
	 * @return '{@literal C}ategory' operator field.
	*/
	public final StringComparisonField getCategory() {
		return category;
	}
	private final StringComparisonField importance;

	/**
	 * Gets Exchange Advanced Query Syntax 'importance' property.
	 * @return '{@literal I}mportance' operator field.
	*/
	public final StringComparisonField getImportance() {
		return importance;
	}
	private final EnumComparisonField kind;

	/**
	 * Gets Exchange Advanced Query Syntax 'kind' property.
	 * @return '{@literal K}ind' operator field.
	*/
	public final EnumComparisonField getKind() {
		return kind;
	}
	private final BoolComparisonField hasAttachment;

	/**
	 * Gets Exchange Advanced Query Syntax 'hasAttachment' property.
	 * @return '{@literal H}asAttachment' operator field.
	*/
	public final BoolComparisonField hasAttachment() {
		return hasAttachment;
	}
	private final BoolComparisonField flagged;

	/**
	 * Gets Exchange Advanced Query Syntax 'isFlagged' property.
	 * @return '{@literal I}sFlagged' operator field.
	*/
	public final BoolComparisonField getIsflagged() {
		return flagged;
	}
	private final BoolComparisonField read;

	/**
	 * Gets Exchange Advanced Query Syntax 'isRead' property.
	 * @return '{@literal I}sRead' operator field.
	*/
	public final BoolComparisonField isRead() {
		return read;
	}
	private final IntComparisonField size;

    /**
     * Gets Exchange Advanced Query Syntax 'size' property.
     *
     * @return '{@literal S}ize' operator field.
     */
    public final IntComparisonField getSize() {
        return size;
    }

    /**
     * Creates new instance of ExchangeAdvancedSyntaxQueryBuilder.
     */
    public ExchangeAdvancedSyntaxQueryBuilder() {
        this.attachment = new StringComparisonField(zblm.a(new byte[]{}), this);
        this.participants = new StringComparisonField(zblm.a(new byte[]{}), this);
        this.category = new StringComparisonField(zblm.a(new byte[]{}), this);
        this.importance = new StringComparisonField(zblm.a(new byte[]{}), this);
        this.kind = new EnumComparisonField(com.aspose.email.internal.runtime.TypeHelper.typeOf(SearchItemType.class),
                zblm.a(new byte[]{}), this);
        this.hasAttachment = new BoolComparisonField(zblm.a(new byte[]{}), this);
        this.flagged = new BoolComparisonField(zblm.a(new byte[]{}), this);
        this.read = new BoolComparisonField(zblm.a(new byte[]{}), this);
		this.size = new IntComparisonField(zblm.a(new byte[]{}), this);
	}

	/**
	 * Combines two queries with OR operator.
	 * @param firstQuery a first Exchange Advanced Query Syntax query to combine
	 * @param secondQuery  a second Exchange Advanced Query Syntax query to combine
	 * @return A new combined Exchange advanced query
	 */
	@Override
	public final MailQuery or(MailQuery firstQuery, MailQuery secondQuery) {
		if (firstQuery == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		if (secondQuery == null) {
			throw new ArgumentNullException(zblm.a(new byte[]{}));
		}
		ExchangeAdvancedSyntaxMailQuery f = com.aspose.email.internal.runtime.TypeHelper.asType(firstQuery, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery s = com.aspose.email.internal.runtime.TypeHelper.asType(secondQuery, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery newQuery;
		if (f != null && s != null) {
			if (!StringHelper.startsWith(firstQuery.getQuery(), "(") || !StringHelper.endsWith(firstQuery.getQuery(), ")")) {
				firstQuery.setQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{firstQuery.getQuery()}));
			}
			if (!StringHelper.startsWith(secondQuery.getQuery(), "(") || !StringHelper.endsWith(secondQuery.getQuery(), ")")) {
				secondQuery.setQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{secondQuery.getQuery()}));
			}
			getConditions().removeItem(firstQuery);
			getConditions().removeItem(secondQuery);
			newQuery = new ExchangeAdvancedSyntaxMailQuery(StringHelper.format(zblm.a(new byte[]{}), new Object[]{firstQuery.getQuery(), secondQuery.getQuery(), ""}));
		} else {
			if (f == null) {
				f = new ExchangeAdvancedSyntaxMailQuery(firstQuery.getQuery(), false);
			}
			if (s == null) {
				s = new ExchangeAdvancedSyntaxMailQuery(secondQuery.getQuery(), false);
			}
			getConditions().removeItem(firstQuery);
			getConditions().removeItem(secondQuery);
			newQuery = (ExchangeAdvancedSyntaxMailQuery) or(f, s);
		}
		if (!getConditions().containsItem(newQuery)) {
			getConditions().addItem(newQuery);
		}
		return newQuery;
	}

	/**
	 * Gets combined query from conditions payload.
	 * @return A combined MailQuery
	 * @exception InvalidOperationException If there are no conditions in query
	 */
	@Override
	public final MailQuery getQuery() {
		if (getConditions() == null || getConditions().size() == 0) {
			throw new InvalidOperationException(zblm.a(new byte[]{}));
		}
		String conds = StringHelper.Empty;
		String op = StringHelper.Empty;
		if (getConditions().size() == 1) {
			return com.aspose.email.internal.runtime.TypeHelper.isType(getConditions().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class) ? (MailQuery) getConditions().get_Item(0) : new ExchangeAdvancedSyntaxMailQuery(((MailQuery) getConditions().get_Item(0)).getQuery(), false);
		} else {
			for (MailQuery q : getConditions()) {
				if (!StringHelper.isNullOrEmpty(conds)) {
					op = "&";
				}
				conds = StringHelper.concat(conds, StringHelper.format(zblm.a(new byte[]{}), new Object[]{op, q}));
			}
		}
		String query = StringHelper.format(zblm.a(new byte[]{}), new Object[]{conds});
		return new ExchangeAdvancedSyntaxMailQuery(query, false);
	}

}
