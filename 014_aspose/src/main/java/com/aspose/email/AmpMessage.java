/*
 * Keeps an AMP HTML body next to a mail message and mirrors it into an alternate view found by
 * ampViewId. setAmpHtmlBody and addAmpComponent both update ampHtmlBody and then call
 * toAmpMessage, which adds, replaces, inserts or removes that view. addAmpComponent also wraps the
 * component's plain HTML form into the regular HTML body when one exists. Saving with EML options
 * syncs the view again before the base class writes the message.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.RuntimeInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.StreamFlusher;
import com.aspose.email.system.io.Stream;

public class AmpMessage extends MailMessage
{
	/**
	 * Shared id used to look up, replace and remove the AMP alternate view.
	 */
	final static String ampViewId = zbpi.a(new byte[]{});

	/**
	 * Template used as the starting AMP body when a component is added and no body exists yet; it
	 * is formatted once per instance with the current runtime info.
	 */
	private final String defaultAmpBody =
		StringHelper.format(zbpi.a(new byte[]{}), new Object[]{RuntimeInfo.current()});

	/** 
	 Gets AMP version of message body. 
	*/
	String ampHtmlBody;

	public String getAmpHtmlBody()
	{
		return ampHtmlBody;
	}

	public void setAmpHtmlBody(String value)
	{
		// A null or empty value makes toAmpMessage remove the AMP view; any other value creates or
		// replaces it.
		ampHtmlBody = value;
		toAmpMessage();
	}

	/** 
	 Adds an AMP component to message body. You can add few components of this kind and multiple components of different types.
	 @param component AMP component.
	*/
	
	public final void addAmpComponent(AmpComponent component)
	{
		// With no AMP body, the component is wrapped into the default template instead.
		if (StringHelper.isNullOrEmpty(ampHtmlBody))
		{
			ampHtmlBody = defaultAmpBody;
		}

		HtmlDocumentBuilder htmlBuilder = new HtmlDocumentBuilder();

		htmlBuilder.append(ampHtmlBody);

		htmlBuilder.setMode(1);
		// Components with no required script skip the script step, but their markup is still
		// wrapped.
		if (!StringHelper.isNullOrEmpty(component.getRequiredScript()))
		{
			htmlBuilder.append(htmlBuilder.replaceContent(component.getRequiredScript()));
		}

		ampHtmlBody = htmlBuilder.wrapContent(component.toAmpHtml());
		toAmpMessage();

		// add to non-AMP body
		if (!StringHelper.isNullOrEmpty(getHtmlBody()))
		{
			// Runs only when an HTML body already exists, so a message without one gets no
			// fallback markup for the component.
			htmlBuilder.append(getHtmlBody());
			setHtmlBody(htmlBuilder.wrapContent(component.toHtml()));
		}
	}

	@Override
	void saveToStream(Stream stream, SaveOptions options)
	{
		// Only EML options trigger the sync; other formats are saved with the AMP view as it
		// stands.
		EmlSaveOptions emlSaveOptions = (EmlSaveOptions)((options instanceof EmlSaveOptions) ? options : null);
		if (emlSaveOptions != null)
		{
			toAmpMessage();
		}

		super.saveToStream(stream, options);
	}

	@Override
	public void save(final java.io.OutputStream stream, final SaveOptions options)
	{
		// The anonymous action routes the Java stream into saveToStream, so the EML sync also
		// happens on this path.
		StreamFlusher.flush(new OutputStreamAction(stream)
		{
			@Override
			public void apply(Stream stream)
			{
				saveToStream(stream, options);
			}
		});
	}

	// keeps the AMP alternate view in line with the AMP body
	private void toAmpMessage()
	{
		// An empty body removes the AMP view if present, and does nothing otherwise.
		if (StringHelper.isNullOrEmpty(ampHtmlBody))
		{
			AlternateView view = getAlternateViews().getViewById(ampViewId);
			if (view != null)
			{
				getAlternateViews().removeItem(view);
			}
		}
		else
		{
			ContentType type = new ContentType(StringHelper.concat(new String[]{}));

			AlternateView view = AlternateView.createAlternateViewFromString(ampHtmlBody, type);
			if (getAlternateViews().containsViewId(ampViewId))
			{
				// An existing AMP view is replaced by id rather than added a second time.
				addOrReplaceAlternateView(ampViewId, view);
			}
			else
			{
				AlternateView view1 = findHtmlView();
				if (view1 == null)
				{
					// If an HTML view exists, the AMP view goes in at its index, ahead of it. If
					// neither an HTML nor a plain-text view exists, the AMP view is added and the
					// body is set from the AMP markup. If only a plain-text view exists, no AMP
					// view is added.
					if (findPlainTextView() == null)
					{
						getAlternateViews().addItem(view);
						// the body is set from the AMP markup
						setBody(new HtmlToTextConverter().convert(ampHtmlBody, false));
					}
				}
				else
				{
					int indexOfItem = getAlternateViews().indexOfItem(view1);
					getAlternateViews().insertItem(indexOfItem, view);
				}

			}

		}
	}
}
