package com.aspose.email;

import com.aspose.email.internal.actions.ActionRunner;
import com.aspose.email.internal.actions.StreamAction;
import com.aspose.email.internal.common.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 Represents email message that contains AMP HTML.
 */
public class AmpMessage extends MailMessage
{
    static final String ampViewName = zblm.a(new byte[]{});
    private final String ampTemplate = StringHelper.format(zblm.a(new byte[]{}), new Object[]{CharsetUtils.getDefaultCharset()});

    String ampHtmlBody;

    /**
     Gets AMP HTML content of the message.
     */
    public String getAmpHtmlBody()
    {
        return this.ampHtmlBody;
    }

    public void setAmpHtmlBody(String value)
    {
        this.ampHtmlBody = value;
        this.syncAlternateView();
    }

    /**
     Adds AMP component to the message.
     @param component An instance of the AMP component.
     */
    public final void addAmpComponent(AmpComponent component)
    {
        if (StringHelper.isNullOrEmpty(this.ampHtmlBody))
        {
            this.ampHtmlBody = ampTemplate;
        }

        HtmlSnippetInserter inserter = new HtmlSnippetInserter();
        inserter.setSource(this.ampHtmlBody);
        inserter.setFlags(1);
        if (!StringHelper.isNullOrEmpty(component.getRequiredScript()))
        {
            inserter.setSource(inserter.insertWithFormat(component.getRequiredScript()));
        }

        this.ampHtmlBody = inserter.encodeText(component.toAmpHtml());
        this.syncAlternateView();

        // The plain HTML body, if present, receives the non-AMP form of the component
        if (!StringHelper.isNullOrEmpty(getHtmlBody()))
        {
            inserter.setSource(getHtmlBody());
            setHtmlBody(inserter.encodeText(component.toHtml()));
        }
    }

    /**
     Saves the entire message to a stream.
     @param stream The stream to which you want to save.
     @param options An instance of SaveOptions.
     */
    @Override
    public void save(final OutputStream stream, final SaveOptions options)
    {
		final MailMessage _inst = this;

        ActionRunner.run(new StreamAction(stream)
        {
			@Override
            public void invoke(final com.aspose.email.system.io.Stream stream)
            {
                _inst.saveInternal(stream, options);
            }
        });
    }

    /**
     Saves the entire message to a stream.
     @param stream The stream to which you want to save.
     @param options An instance of SaveOptions.
     */
    @Override
	void saveInternal(Stream stream, SaveOptions options)
    {
        EmlSaveOptions emlOptions = (EmlSaveOptions)TypeHelper.as(options, EmlSaveOptions.class);
        if (emlOptions != null)
        {
            this.syncAlternateView();
        }

        super.saveInternal(stream, options);
    }

    /**
     Adds, replaces or removes the AMP alternate view so that it matches the AMP HTML body.
     */
    private void syncAlternateView()
    {
        if (StringHelper.isNullOrEmpty(ampHtmlBody))
        {
            AlternateView view = this.getAlternateViews().findByName(ampViewName);
            if (view != null)
            {
                this.getAlternateViews().removeItem(view);
            }
        }
        else
        {
            ContentType ct = new ContentType(StringHelper.join(new String[]{}));
            AlternateView view = AlternateView.createAlternateViewFromString(ampHtmlBody, ct);
            if (this.getAlternateViews().containsKey(ampViewName))
            {
                this.replaceAlternateView(ampViewName, view);
            }
            else
            {
                AlternateView existingView = findExistingView();
                if (existingView == null)
                {
                    if (this.findBodyView() == null)
                    {
                        this.getAlternateViews().addItem(view);
                        this.setBody(new HtmlToText().convert(ampHtmlBody, false));
                    }
                }
                else
                {
                    // The AMP view goes right before the existing view
                    int index = this.getAlternateViews().indexOfItem(existingView);
                    this.getAlternateViews().insertItem(index, view);
                }
            }
        }
    }
}
