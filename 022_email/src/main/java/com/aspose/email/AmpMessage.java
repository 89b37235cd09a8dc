package com.aspose.email;

import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.streams.SaveAction;
import com.aspose.email.internal.streams.SaveRunner;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Represents an AMP for HTML message.
 */
public class AmpMessage extends MailMessage {
    final static String ampViewKey = StringDecoder.charset(new byte[] {});
    private final String defaultAmpBody = StringUtil.format(StringDecoder.charset(new byte[] {}),
            new Object[] { EnvironmentInfo.getLineSeparator() });

    /**
     * The AMP html-formatted body of the {@link MailMessage}, 
     * or null if the AMP body was not set.
     */
    String ampHtmlBody;

    /**
     * Gets the AMP html-formatted body of the {@link MailMessage}.
     * 
     * @return The reference to {@link String} that represents the AMP html-formatted body of the {@link MailMessage} 
     * only if the AMP body was set. Otherwise, reference to null value.  
     */
    public String getAmpHtmlBody() {
        return this.ampHtmlBody;
    }

    /**
     * Sets the AMP html-formatted body of the {@link MailMessage}.
     * 
     * @param value The {@link String} that represents the AMP html-formatted body of the {@link MailMessage}.
     */
    public void setAmpHtmlBody(String value) {
        this.ampHtmlBody = value;
        extractAmpMessage();

    }

    /**
     * Adds the amp component to MailMessage.
     * 
     * @param component The {@link AmpComponent} to add to current {@link MailMessage}.
     */
    public final void addAmpComponent(AmpComponent component) {
        if (StringUtil.isNullOrEmpty(this.ampHtmlBody)) {
            this.ampHtmlBody = defaultAmpBody;
        }
        AmpHtmlBuilder builder = new AmpHtmlBuilder();
        builder.setSource(this.ampHtmlBody);
        builder.setDepth(1);
        if (!StringUtil.isNullOrEmpty(component.getRequiredScript())) {
            builder.setSource(builder.wrapWithTag(component.getRequiredScript()));
        }
        this.ampHtmlBody = builder.transform(component.toAmpHtml());
        extractAmpMessage();
        if (!StringUtil.isNullOrEmpty(getHtmlBody())) {
            builder.setSource(getHtmlBody());
            setHtmlBody(builder.transform(component.toHtml()));
        }
    }

    @Override
    void saveToStream(Stream stream, SaveOptions options) {
        if (TypeCaster.<EmlSaveOptions>as(options, EmlSaveOptions.class) != null) {
            extractAmpMessage();
        }
        super.saveToStream(stream, options);
    }

    /**
     * Saves the mail message.
     * 
     * @param stream The stream to save the mail message to.
     * @param options Options of the saving mail message.
     */
    @Override
    public void save(final OutputStream stream, final SaveOptions options) {
        SaveRunner.run(new SaveAction(stream) {
            @Override
            public void execute(Stream s) {
                AmpMessage.this.saveToStream(s, options);
            }
        });
    }

    private void extractAmpMessage() {
        if (StringUtil.isNullOrEmpty(this.ampHtmlBody)) {
            AlternateView alternateView = getAlternateViews().findItem(ampViewKey);
            if (alternateView != null) {
                getAlternateViews().removeItem(alternateView);
            }

        } else {
            // try to create and add amp html alternate view
            ContentType ampContentType = new ContentType(StringUtil.join(new String[] {}));
            AlternateView ampAlternateView = AlternateView.createAlternateViewFromString(ampHtmlBody, ampContentType);
            if (getAlternateViews().containsItem(ampViewKey)) // exists already
            {

                setAlternateView(ampViewKey, ampAlternateView);
            } else {

                AlternateView htmlAlternateView = findHtmlView();
                if (htmlAlternateView == null) {
                    // if html body view is absent and neither plain body view
                    AlternateView bodyAlternateView = findPlainTextView();
                    if (bodyAlternateView == null) {
                        getAlternateViews().addItem(ampAlternateView);
                        // add plain body view, created from amp html
                        setBody(new HtmlTextConverter().convert(this.ampHtmlBody, false));
                    }
                } else {
                    int index = getAlternateViews().indexOfItem(htmlAlternateView);
                    getAlternateViews().insertItem(index, ampAlternateView);

                }

            }
        }
    }
}
