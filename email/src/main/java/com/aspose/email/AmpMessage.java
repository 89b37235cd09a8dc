package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/// <summary>
/// Represents AMP-enabled version of the email message.
/// </summary>
public class AmpMessage extends MailMessage
{
    /// <summary>
    /// Constructor
    /// </summary>
    public AmpMessage()
    {
    }

    final static String alternateViewKey =
        ResourceStringDecoder.decode(new byte[]{});

    private final String defaultBody = StringHelper.format(
        ResourceStringDecoder.decode(new byte[]{}),
        new Object[]{com.aspose.email.internal.core.EnvironmentHelper.getNewLine()});

    String ampHtmlBody;

    /// <summary>
    /// Gets or sets the AMP body.
    /// </summary>
    public String getAmpHtmlBody()
    {
        return ampHtmlBody;
    }

    public void setAmpHtmlBody(String value)
    {
        ampHtmlBody = value;
        toAmpMessage();
    }

    /// <summary>
    /// Adds the AMP component.
    /// </summary>
    /// <param name="component">The AMP component.</param>
    public final void addAmpComponent(AmpComponent component)
    {
        if (StringHelper.isNullOrEmpty(ampHtmlBody))
        {
            ampHtmlBody = defaultBody;
        }

        // insert the script required by the component
        HtmlSnippetInserter processor = new HtmlSnippetInserter();
        processor.setText(ampHtmlBody);
        processor.setRepeatCount(1);
        if (!StringHelper.isNullOrEmpty(component.getRequiredScript()))
        {
            processor.setText(processor.insertWithFormat(component.getRequiredScript()));
        }

        // add component AMP body
        ampHtmlBody = processor.encodeText(component.toAmpHtml());
        toAmpMessage();

        if (!StringHelper.isNullOrEmpty(getHtmlBody()))
        {
            // add component HTML body
            processor.setText(getHtmlBody());
            setHtmlBody(processor.encodeText(component.toHtml()));
        }
    }

    /// <summary>
    /// Saves the mail message to a stream.
    /// </summary>
    /// <param name="outputStream">Output stream to save the mail message to.</param>
    /// <param name="options">Options that describe how the mail message will be saved.</param>
    @Override
    void saveToStream(Stream outputStream, SaveOptions options)
    {
        if (com.aspose.email.internal.types.TypeConverter.as(options, EmlSaveOptions.class) != null)
        {
            toAmpMessage();
        }

        super.saveToStream(outputStream, options);
    }

    /// <summary>
    /// Save mail message to a stream.
    /// </summary>
    /// <param name="eml">Stream to save to.</param>
    /// <param name="saveOptions">Options that describe how the mail message will be saved.</param>
    @Override
    public void save(OutputStream eml, final SaveOptions options)
    {
        com.aspose.email.internal.streams.DeferredWriter.execute(new com.aspose.email.internal.ht.StreamCallback(eml) {
            @Override
            public void write(Stream target)
            {
                saveToStream(target, options);
            }
        });
    }

    private void toAmpMessage()
    {
        if (StringHelper.isNullOrEmpty(ampHtmlBody))
        {
            final AlternateView ampView = getAlternateViews().findByMediaType(alternateViewKey);
            if (ampView != null)
            {
                getAlternateViews().removeItem(ampView);
            }
        }
        else
        {
            ContentType contentType = new ContentType(
                StringHelper.concat(new String[]{}));
            AlternateView ampView = AlternateView.createAlternateViewFromString(ampHtmlBody, contentType);

            if (getAlternateViews().hasMediaType(alternateViewKey))
            {
                this.replaceAlternateView(alternateViewKey, ampView);
            }
            else
            {
                AlternateView htmlView = findHtmlView();
                AlternateView plainTextView;

                if (htmlView == null)
                {
                    plainTextView = findPlainTextView();
                    if (plainTextView == null)
                    {
                        getAlternateViews().addItem(ampView);
                        setBody(new HtmlToTextConverter().htmlToText(ampHtmlBody, false));
                    }
                }
                else
                {
                    int index = getAlternateViews().indexOfItem(htmlView);
                    getAlternateViews().insertItem(index, ampView);
                }
            }
        }
    }
}
