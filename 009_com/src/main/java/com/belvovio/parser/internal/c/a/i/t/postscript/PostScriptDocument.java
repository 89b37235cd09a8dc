package com.belvovio.parser.internal.c.a.i.t.postscript;

import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

import java.util.Arrays;
import java.util.List;

/**
 * Postscript document model.
 */
public class PostScriptDocument
{
	/**
	 * Only comments has a setter. The setter does not repeat the constructor's non-empty check.
	 */
	private String comments;
	private final String defaults;
	private final String prolog;
	private final String setup;
	private final String page;
	private final String pageTrailer;
	private final String trailer;

	/**
	 * Instantiates the Postscript document model.
	 * @param comments The comments.
	 * @param defaults The defaults. Can be <b>null</b>.
	 * @param prolog The prolog.
	 * @param setup The setup. Can be <b>null</b>.
	 * @param page The page.
	 * @param pageTrailer The page trailer. Can be <b>null</b>.
	 * @param trailer The trailer. Can be <b>null</b>.
	 * @throws ArgumentException2 <paramref name="comments"/>
	 * is <b>null</b> or <b>empty</b>. Or <paramref name="page"/>
	 * is <b>null</b> or <b>empty</b>.
	 * @throws ArgumentNullException2 <paramref name="prolog"/>
	 * is <b>null</b>.
	 */
	public PostScriptDocument(String comments,
		String defaults,
		String prolog,
		String setup,
		String page,
		String pageTrailer,
		String trailer)
	{
		// Validation runs before any field is set, so a failed check leaves no partly built
		// object.
		if (StringHelper.isNullOrEmpty(comments))
		{
			throw new ArgumentException2("comments");
		}

		if (prolog == null)
		{
			throw new ArgumentNullException2("prolog");
		}

		if (StringHelper.isNullOrEmpty(page))
		{
			throw new ArgumentException2("page");
		}

		this.comments = comments;
		this.defaults = defaults;
		this.prolog = prolog;
		this.setup = setup;
		this.page = page;
		this.pageTrailer = pageTrailer;
		this.trailer = trailer;
	}

	/**
	 * Gets or sets comments section.
	 */
	public final String getComments()
	{
		return comments;
	}
	public final void setComments(String value)
	{
		comments = value;
	}

	/**
	 * Gets defaults section. Read-only. Can be <b>null</b>.
	 */
	public final String getDefaults()
	{
		return defaults;
	}

	/**
	 * Processes non-empty sections.
	 * @param action The action.
	 * @throws ArgumentNullException2 <paramref name="action"/>
	 * is <b>null</b>.
	 */
	public final void forEachNonEmpty(Callback<String> action)
	{
		if (action == null)
		{
			throw new ArgumentNullException2("action");
		}

		for (String section : getSections())
		{
			if (!StringHelper.isNullOrEmpty(section))
			{
				action.invoke(section);
			}
		}
	}

	/**
	 * Arrays.asList accepts the null sections; forEachNonEmpty filters them out.
	 */
	private List<String> getSections()
	{
		return Arrays.asList(prolog, setup, page, pageTrailer, trailer);
	}
}
