package com.aspose.email;

import com.aspose.email.internal.common.ApiMarker;
import com.aspose.email.internal.common.ConvertHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.common.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;
import java.io.Closeable;

/**
 * This class represents single MailMessage.
 */
@ApiMarker
public class MailMessage extends ValueHolder implements IMessage, IPreferredTextEncodingProvider, IDisposable,
                                                        IGenericEnumerable<MailMessage>, Closeable
{

    protected void unSubscribeFromEvents()
    {

        this.getAlternateViews().clearedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                resetBodyCache(sender, e);
            }
        });

        this.getAlternateViews().removedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, AlternateViewRemovedEventArgs args)
            {
                onAlternateViewRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (AlternateViewRemovedEventArgs) args); }
        });

        this.getAlternateViews().linkedResourceRemovedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                onLinkedResourceRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (LinkedResourceRemovedEventArgs) args); }
        });



        this.getLinkedResources().removedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void handleRemoved(Object sender, LinkedResourceRemovedEventArgs args)
            {
                onLinkedResourceRemoved(sender, args);
            }

            public void invoke(Object sender, EventArgs args) { handleRemoved(sender, (LinkedResourceRemovedEventArgs) args); }
        });


        this.getAttachments().changedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                onAttachmentsChanged(sender, e);
            }
        });


        this.getAlternateViews().insertedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                onAlternateViewsChanged(sender, e);
            }
        });

        this.getLinkedResources().changedEvent.remove(new EventHandler()
        {
            public String getDelegateId()
            {
                return ResourceStringDecoder.decode(new byte[] {});
            }

            public void invoke(Object sender, EventArgs e)
            {
                resetCache(sender, e);
            }
        });

    }

    private ParsedMessageData cachedData;

    private void resetCache(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;
    }

    private void onAlternateViewsChanged(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        this.getHeaders().remove(ResourceStringDecoder.decode(new byte[] {}));
        this.invalidateState();
    }

    private void onAttachmentsChanged(Object sender, EventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        this.getHeaders().remove(ResourceStringDecoder.decode(new byte[] {}));
        this.invalidateState();
    }

    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs args)
    {

        this.cachedData = null;
        this.sourceStream = null;

        if (
                (args.getAlternateView() != null) &&
                        (args.getAlternateView().getContentType() != null) &&
                        (!StringHelper.isNullOrEmpty(args.getAlternateView().getContentType().getMediaType())))
        {
            String _mediaType = args.getAlternateView().getContentType().getMediaType();
            switch (keywordIndex.indexOf(_mediaType))
            {
                case 18:
                {
                    textBody = null;
                    break;
                }
                case 19:
                {
                    htmlBody = null;
                    break;
                }
                default:
                {
                    break;
                }
            }
        }

        this.invalidateState();

    }

    private void resetBodyCache(Object sender, EventArgs args)
    {

        this.cachedData = null;
        this.sourceStream = null;

        this.textBody = null;
        this.htmlBody = null;

        this.invalidateState();

    }

    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs args)
    {
        this.cachedData = null;
        this.sourceStream = null;

        String _body = getHtmlBody();
        for (String contentId : args.getListContentId())
        {
            _body = convertEncoding(contentId, _body);
        }
        this.setHtmlBody(_body);
        invalidateState();

    }

    private static final String presetText = ResourceStringDecoder.decode(new byte[] {});
    private static final String extraPresetText = ResourceStringDecoder.decode(new byte[] {});
    private final String instanceId = StringHelper.concat(new String[]{GuidGenerator.newGuid().toString(), ResourceStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ResourceStringDecoder.decode(new byte[] {}), ConvertHelper.toText(new RandomSource().next())});

    interface Signer
    {

        byte[] encode(byte[] data, boolean detached);

        String getEncodingName();
    }

    interface ByteEncryptor
    {
        byte[] encrypt2(byte[] data);

        byte[] decrypt2(byte[] data);
    }

    /**
     * Enumerator that yields the owning message exactly once.
     */
    private static class MessageEnumerator implements IGenericEnumerator
    {
        private final MailMessage message;
        private boolean consumed;

        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        public MessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.consumed = false;
        }


        public final MailMessage getMessage() { return message; }


        public final boolean hasNext()
        {
            if (this.consumed)
            {
                return false;
            }

            this.consumed = true;
            return true;
        }

        public final void reset()
        {
            this.consumed = false;
        }




        public final void dispose()
        {
        }

        public Object next() { return getMessage(); }
    }

    private static final ThreadLocal<Integer> nestingDepth = new ThreadLocal<Integer>();

    private static final FieldMap keywordIndex = new FieldMap(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}),
            ResourceStringDecoder.decode(new byte[] {}));
    String textBody;
    String htmlBody;
    Stream sourceStream;

    AlternateViewCollection alternateViews = new AlternateViewCollection();
    List<String> boundaries = new List<String>();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
}
