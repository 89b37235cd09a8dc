package com.aspose.email;
import com.aspose.email.RegexMatch;
import com.aspose.email.RegexMatcher;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.core.ApiMarker;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.TokenEncoder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.generate().toString(), zbpb.a(new byte[]{}), DateTime.getNow().toLongTimeString(), zbpb.a(new byte[]{}), TokenEncoder.encode(new RandomSource().nextBytes())});
    private static final String defaultText = zbpb.a(new byte[]{});
    private static final String prefixText = zbpb.a(new byte[]{});
    private static final String suffixText = zbpb.a(new byte[]{});
    private static final String lookupKey = zbpb.a(new byte[]{});
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    Encodings bodyEncoding;
    boolean hasHtmlBody;
    MessageHeaders context;
    List<String> boundaries = new List<String>();
    private EmlDocument emlDocument;
    private MailAddress mailAddress;
    private static final ThreadLocal<Integer> threadCounter = new ThreadLocal<>();
    private MailboxInfo mailboxInfo;

    private static String resolveResourceUrl(String html, AttachmentBase source, ResourceHtmlRenderingEventArgs e) {
        String type = source.getContentType() != null && !StringHelper.isNullOrEmpty(source.getContentType().getMediaType()) ?
                source.getContentType().getMediaType() : zbpb.a(new byte[]{});
        String uri = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{type});
        Stream stream = e.getStream();
        if (stream == null) {
            stream = source.getStream();
        }

        // Validate source stream
        if (stream == null || stream.getLength() == 0L) {
            return html;
        }

        if (stream.canSeek()) {
            stream.seek(0L, 0);
        }

        MemoryStream ms = new MemoryStream();
        byte[] bytes;
        try {
            StreamCopier.copy(stream, ms);
            bytes = ms.toArray();
        } finally {
            if (ms != null) {
                ms.dispose();
            }
        }

        String mediaType = PropertyWriter.detectContentType(bytes);
        if (StringHelper.isNullOrEmpty(mediaType) || !StringHelper.startsWith(mediaType, zbpb.a(new byte[]{}))) {
            return html;
        }

        String base64Img = ByteStringConverter.toText(bytes);

        return replaceSourceReference(html, source, StringHelper.concat(new String[]{uri, base64Img}), e.getCaption());
    }

    private static String replaceSourceReference(String html, AttachmentBase a, String newSource, String caption) {
        if (StringHelper.isNullOrEmpty(newSource)) {
            return html;
        }

        String value = StringHelper.isNullOrEmpty(a.getContentId()) ? null : StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentId()});
        if (StringHelper.isNullOrEmpty(value) || !StringHelper.contains(html, value)) {
            if (a.getFileInfo() != null && StringHelper.contains(html, a.getFileInfo().getName())) {
                value = a.getFileInfo().getName();
            } else if (a.getContentType() != null && !StringHelper.isNullOrEmpty(a.getContentType().getName()) && StringHelper.contains(html, StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentType().getName()}))) {
                value = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{a.getContentType().getName()});
            } else if (StringHelper.contains(html, zbpb.a(new byte[]{}))) {
                value = zbpb.a(new byte[]{});
            } else {
                RegexMatch m = RegexMatcher.matchPattern(html, zbpb.a(new byte[]{}));
                if (m.success()) {
                    value = m.value();
                }
            }
        }

        if (StringHelper.isNullOrEmpty(value) || !StringHelper.contains(html, value)) {
            return html;
        }

        if (StringHelper.isNullOrEmpty(caption)) {
            return PropertyWriter.replaceFirst(html, value, newSource);
        }

        // Add the caption after the tag that holds the reference, then mark the start of that tag
        int ix1 = StringHelper.lastIndexOf(html, value);
        int ix2 = StringHelper.indexOf(html, ">", ix1);
        html = StringHelper.replaceRange(html, ix2 + 1, StringHelper.format(zbpb.a(new byte[]{}), new Object[]{caption}));
        int tagStart = ix1;
        do {
            tagStart--;
        } while (html.charAt(tagStart) != '<' && tagStart != 0);
        html = StringHelper.replaceRange(html, tagStart, zbpb.a(new byte[]{}));
        return PropertyWriter.replaceFirst(html, value, newSource);
    }

    /**
     * Gets AlternateView that has html media type.
     * @return AlternateView that has html media type.
     */
    final AlternateView findHtmlView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.equalsWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.HTML, (short) 5)) {
                return view;
            }
        }
        return null;
    }

    /**
     * Gets AlternateView that has plain text media type.
     * @return AlternateView that has plain text media type.
     */
    final AlternateView findPlainTextView() {
        for (AlternateView view : getAlternateViews()) {
            if (view.getContentType() != null && !StringHelper.isNullOrEmpty(view.getContentType().getMediaType()) && StringHelper.equalsWithOptions(view.getContentType().getMediaType(), MediaTypeNames.Text.PLAIN, (short) 5)) {
                return view;
            }
        }
        return null;
    }

    private boolean hasInlineAttachment() {
        for (AttachmentBase a : getAllParts()) {
            if (a.getContentType() != null) {
                if (StringHelper.equalsIgnoreCase(a.getContentType().getMediaType(), zbpb.a(new byte[]{})) && !StringHelper.equalsIgnoreCase(a.getContentType().getMediaType(), zbpb.a(new byte[]{}))) {
                    return true;
                }

                if (a.getContentType().getParameters().containsKey(zbpb.a(new byte[]{}))
                        && StringHelper.equalsWithOptions(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})), zbpb.a(new byte[]{}), (short) 5)) {
                    return true;
                }

                if ((zbpb.a(new byte[]{}).equals(a.getContentType().getMediaType())
                        || zbpb.a(new byte[]{}).equals(a.getContentType().getMediaType()))
                        && (zbpb.a(new byte[]{}).equals(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{}))) || zbpb.a(new byte[]{}).equals(a.getContentType().getName())
                        && !zbpb.a(new byte[]{}).equals(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{}))))
                        ) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasEncryptedBody() {
        for (AttachmentBase a : getAllParts()) {
            if ((a.getContentType() != null && a.getContentType().getParameters().containsKey(zbpb.a(new byte[]{}))
                    && StringHelper.equalsWithOptions(a.getContentType().getParameters().get_Item(zbpb.a(new byte[]{})), zbpb.a(new byte[]{}), (short) 5))) {
                return true;
            }
        }
        return false;
    }

    final List<AttachmentBase> getAllParts() {
        List<AttachmentBase> parts = new List<AttachmentBase>();
        for (AttachmentBase alt : getAlternateViews()) {
            parts.addItem(alt);
        }

        for (AttachmentBase att : getAttachments()) {
            parts.addItem(att);
        }

        return parts;
    }

    private static String replaceAnchorText(String html, String oldValue, String newValue, boolean[] replaced) {
        replaced[0] = true;
        if (StringHelper.isNullOrEmpty(html) || StringHelper.isNullOrEmpty(oldValue) || StringHelper.isNullOrEmpty(newValue)) {
            return html;
        }

        int oldValIx = StringHelper.indexOf(html, oldValue);
        if (oldValIx == -1) {
            replaced[0] = false;
            return html;
        }

        String tmp = StringHelper.substring(html, 0, oldValIx);
        int openAnchor = StringHelper.indexOfIgnoreCase(tmp, zbpb.a(new byte[]{}), (short) 5);
        int closeAnchor = StringHelper.indexOfIgnoreCase(tmp, zbpb.a(new byte[]{}), (short) 5);
        int skipped = 0;
        String padding = StringHelper.separator;
        if (openAnchor > closeAnchor) {
            int anchorStart = openAnchor;
            String oldAnchor = StringHelper.substring(html, anchorStart, oldValIx + oldValue.length() - anchorStart);
            String newAnchor = StringHelper.format(zbpb.a(new byte[]{}), new Object[]{newValue});

            html = StringHelper.replace(html, oldAnchor, newAnchor);
        } else {
            replaced[0] = false;
        }

        return html;
    }

    private static String escapeRegexChars(String value) {
        value = StringHelper.replace(value, ".", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "+", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "[", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "]", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "$", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "^", zbpb.a(new byte[]{}));

        value = StringHelper.replace(value, "(", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, ")", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "{", zbpb.a(new byte[]{}));
        value = StringHelper.replace(value, "}", zbpb.a(new byte[]{}));
        return value;
    }

    private String convertEncoding(String regEx, String input) {
        regEx = StringHelper.concat(new String[]{});
        RegexMatcher matcher = new RegexMatcher(regEx, 66);
        return matcher.match(input, StringHelper.separator);
    }

    private void invalidateState() {
        if (this.getTnefBody() != null) {
            this.getTnefBody().setLoaded(true);
        }
    }

    private void detachEvents() {
        this.getAlternateViews().clearedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.resetBodyCache(sender, e);
            }

        });

        this.getAlternateViews().removedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, AlternateViewRemovedEventArgs e) {
                MailMessage.this.onAlternateViewRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (AlternateViewRemovedEventArgs) e);
            }
        });

        this.getAlternateViews().linkedResourceRemovedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getLinkedResources().removedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            public void handle(Object sender, LinkedResourceRemovedEventArgs e) {
                MailMessage.this.onLinkedResourceRemoved(sender, e);
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                handle(sender, (LinkedResourceRemovedEventArgs) e);
            }
        });

        this.getAttachments().changed.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAttachmentsChanged(sender, e);

            }

        });

        this.getAlternateViews().insertedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.onAlternateViewsChanged(sender, e);

            }
        });

        this.getLinkedResources().changedEvent.add(new EventHandler() {

            @Override
            public String getDelegateId() {
                return zbpb.a(new byte[]{});
            }

            @Override
            public void invoke(Object sender, EventArgs e) {
                MailMessage.this.resetCache(sender, e);

            }
        });

    }
}
