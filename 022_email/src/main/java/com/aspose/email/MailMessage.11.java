/*
 * Renders a mail message to HTML and writes it to a stream. saveHtml drives the whole path: it may
 * rewrite the HTML body through two timed regex passes, then stamps a charset into the markup. Bit
 * flags in the save options can swap the body for a header block, a contact card or a composed
 * page. It then renders linked resources and attachments into the body and writes the result line
 * by line. Progress events share one ProgressEventHandlerInfo whose saved part count grows per
 * part, and the progress handler field holds a value only while saveHtml runs.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Pattern2;
import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.internal.b.Formatter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.io.StreamWriter;
import java.io.Closeable;

@ClassMarker
public class MailMessage extends HeaderBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>, Closeable {
    /**
     * Per-instance id joined from a binary value, the current long time string and a random
     * entropy value, with decoded separators between them.
     */
    private final String uniqueId = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { com.aspose.email.BinaryValue.create().toString(), ByteStringDecoder.decode(new byte[] {}), DateTime.getNow().toLongTimeString(), ByteStringDecoder.decode(new byte[] {}), Formatter.toText(new com.aspose.email.internal.b.EntropySource().next()) });
    private static final String blankText = ByteStringDecoder.decode(new byte[] {});
    private static final String separator = ByteStringDecoder.decode(new byte[] {});
    /**
     * The three collections start empty for each new message; saveHtml gathers linked resources
     * and attachments into one list for rendering.
     */
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    AttachmentCollection attachments = new AttachmentCollection();
    LinkedResourceCollection linkedResources = new LinkedResourceCollection();
    /**
     * Plain text body; saveHtml decodes it with the default encoding as a fallback whenever the
     * HTML result is empty.
     */
    String plainBody;
    String htmlBodyText;
    /**
     * When set, takes precedence over defaultEncoding when saveHtml stamps a charset into the HTML
     * source.
     */
    TextEncoding bodyEncoding;
    boolean stateFlag;
    TextEncoding defaultEncoding;

    /**
     * Progress handler used while converting the message to HTML.
    */
    private ConversionProgressEventHandler conversionProgressHandler;

    /**
     * Copies the HTML body into a builder and runs a regex task on a single-thread executor, so
     * options.getTimeout() can bound it. The task collects matches, then replaces each qualifying
     * match in the builder. A match qualifies when it is non-empty, passes a second pattern, is
     * not the last one, and the match after it lacks a decoded marker. The builder text is
     * returned even after a timeout, so the result may be only partly rewritten.
     */
    private static String sanitizeHtmlWithTimeout(final MailMessage message, final HeadersFormattingOptions options) {
        final com.aspose.email.internal.text.TextBuilder htmlSB = new com.aspose.email.internal.text.TextBuilder(message.getHtmlBody());
        Runnable newTask = new Runnable() {
            @Override
            public void run() {

                // run both the pattern and the body in reverse
                String pattern = ByteStringDecoder.decode(new byte[] {});
                // Reversing both the pattern and the body makes the regex scan from the end of the
                // body; each match is reversed back at the append below.
                String reversePattern = new StringBuilder(pattern).reverse().toString();
                java.util.regex.Pattern regex = java.util.regex.Pattern.compile(reversePattern);
                String text = new StringBuilder(message.getHtmlBody()).reverse().toString();
                java.util.regex.Matcher matches = regex.matcher(text);
                java.util.List<String> htmlTags = new java.util.ArrayList<String>();
                while (matches.find()) {
                    String url = matches.group();
                    String reverseUrl = new StringBuilder(url).reverse().toString();
                    htmlTags.add(reverseUrl);
                }
                // Matches are stored in the order found, from the end of the body backward, so the
                // match at i + 1 lies earlier in the document than the one at i.
                for (int i = 0; i < htmlTags.size(); i++) {
                    String currentTag = htmlTags.get((int)i);
                    if (com.aspose.email.internal.convert.StringUtil.areEqual(currentTag, com.aspose.email.internal.convert.StringUtil.EMPTY) || !Pattern2.isMatch(currentTag, ByteStringDecoder.decode(new byte[] {}))) {
                        continue;
                    }
                    // The last match has no successor to inspect and is always skipped.
                    if (i >= htmlTags.size() - 1 || htmlTags.get((int)(i + 1)).contains(ByteStringDecoder.decode(new byte[] {}))) {
                        continue;
                    }
                    String sanitizedTag = com.aspose.email.internal.convert.StringUtil.replace(currentTag, ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
                    htmlSB.replace(currentTag, sanitizedTag);
                }
            }
        };
        // A fresh executor per call; the finally block shuts it down so no worker thread outlives
        // the call.
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        java.util.concurrent.Future<?> future = executor.submit(newTask);
        try {
            // A timeout of zero or less means wait with no limit.
            if (options.getTimeout() <= 0) {
                future.get();
            } else {
                future.get(options.getTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
            }
        } catch (java.util.concurrent.TimeoutException te) {
            // On timeout the options are told about the message, and the partly rewritten builder
            // text is still returned below.
            options.onTimeout(message);
        } catch (InterruptedException ie) {
        } catch (java.util.concurrent.ExecutionException ee) {
            // A failure inside the task is rethrown wrapped with its cause; an ExecutionException
            // without a cause falls through to the normal return.
            if (ee.getCause()!=null)
                throw new AsposeException(ee.getCause());
        } finally {
            // cancel(true) interrupts the worker if it is still running, and shutdownNow stops the
            // executor's thread.
            future.cancel(true);
            executor.shutdownNow();
        }
        String sanitizedHTML = htmlSB.toString();
        return sanitizedHTML;
    }


    /**
     * Uses the same executor and timeout scheme as sanitizeHtmlWithTimeout. For every match of a
     * tag pattern, two decoded substrings are removed from the tag text, and the tag is replaced
     * in a builder copy of the body.
     */
    private static String normalizeHtmlWithTimeout(final MailMessage message, final HeadersFormattingOptions options) {
            final com.aspose.email.internal.text.TextBuilder htmlSB = new com.aspose.email.internal.text.TextBuilder(message.getHtmlBody());
            Runnable newTask = new Runnable() {
                    @Override
                    public void run() {
                         String tagPattern = ByteStringDecoder.decode(new byte[] {});
                         java.util.regex.Pattern regex = java.util.regex.Pattern.compile(tagPattern);
                         // The matcher reads the message's current HTML body rather than the
                         // builder, so each find works on the original tag text.
                         java.util.regex.Matcher matchTags = regex.matcher(message.getHtmlBody());
                         while (matchTags.find()) {
                             String tag = matchTags.group();
                             String tagDoubleQuotes = com.aspose.email.internal.convert.StringUtil.replace(tag, ByteStringDecoder.decode(new byte[] {}), com.aspose.email.internal.convert.StringUtil.EMPTY);
                             // The second removal works on the result of the first, so both
                             // substrings are gone from the replacement.
                             String tagSingleQuotes = com.aspose.email.internal.convert.StringUtil.replace(tagDoubleQuotes, ByteStringDecoder.decode(new byte[] {}), com.aspose.email.internal.convert.StringUtil.EMPTY);
                             htmlSB.replace(tag, tagSingleQuotes);
                         }
                      }
            };
             java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
             java.util.concurrent.Future<?> future = executor.submit(newTask);
             try {
                if (options.getTimeout() <= 0) {
                    future.get();
                } else {
                 future.get(options.getTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
                }
                } catch (java.util.concurrent.TimeoutException te) {
                    options.onTimeout(message);
                } catch (InterruptedException ie) {
                } catch (java.util.concurrent.ExecutionException ee) {
                    if (ee.getCause() != null)
                        throw new AsposeException(ee.getCause());
                } finally {
                     future.cancel(true);
                     executor.shutdownNow();
                }
                String sanitizedHTML = htmlSB.toString();
                return sanitizedHTML;
            }



    /**
     * Returns an empty string when there is no encoding or no source. If a charset declaration
     * exists, its value is swapped for the encoding's charset name. Otherwise, when an opening
     * marker exists, a formatted declaration is inserted after a closing marker, or after the
     * first '>' from the start. Failing both, the whole source is wrapped in one of two templates.
     */
    private String updateHtmlSource(String htmlSource, TextEncoding encoding) {
        if (encoding== null || com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(htmlSource)) {
            return com.aspose.email.internal.convert.StringUtil.EMPTY;
        } else {
            int i = com.aspose.email.internal.convert.StringUtil.indexOf(htmlSource, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase());
            int start;
            int end;
            String charSet;
            if (i != -1) {
                String metaTag = ByteStringDecoder.decode(new byte[] {});
                end = com.aspose.email.internal.convert.StringUtil.indexOfAfter(htmlSource, ">", i);
                // The old value runs from just past the marker to the next '>'. For example,
                // marker at i = 10 of length 8 and '>' at 30 gives a 12-character value covering
                // positions 18 to 29.
                charSet = com.aspose.email.internal.convert.StringUtil.substring(htmlSource, i + metaTag.length(), end - (i + metaTag.length()));
                // A value opening with a double quote gets the new name wrapped in double quotes;
                // otherwise the name is followed by a closing double quote only.
                String charSetNew = com.aspose.email.internal.convert.StringUtil.startsWith(charSet, "\"", (short)4) ? com.aspose.email.internal.convert.StringUtil.concat(Character.valueOf('"'), encoding.getCharsetName(), Character.valueOf('"')) : com.aspose.email.internal.convert.StringUtil.concatObjects(new Object[] { encoding.getCharsetName(), Character.valueOf('"') });
                String returnHtml = com.aspose.email.internal.convert.StringUtil.replace(htmlSource, charSet, charSetNew);
                return returnHtml;
            } else {
                start = com.aspose.email.internal.convert.StringUtil.indexOf(htmlSource, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase());
                if (start != -1) {
                    end = com.aspose.email.internal.convert.StringUtil.indexOfFrom(htmlSource, ByteStringDecoder.decode(new byte[] {}), start, CodePages.ignoreCase());
                    if (end != -1) {
                        // Inserts the declaration right after the closing marker, at end plus the
                        // marker length.
                        return com.aspose.email.internal.convert.StringUtil.insert(htmlSource, end + ByteStringDecoder.decode(new byte[] {}).length(), com.aspose.email.internal.convert.StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { encoding.getCharsetName() }));
                    } else {
                        // No closing marker was found, so the declaration goes right after the
                        // first '>' at or after start.
                        return com.aspose.email.internal.convert.StringUtil.insert(htmlSource, com.aspose.email.internal.convert.StringUtil.indexOfFrom(htmlSource, ">", start, CodePages.ignoreCase()) + 1, com.aspose.email.internal.convert.StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { encoding.getCharsetName() }));
                    }
                } else {
                    // Both branches pass the charset name and the whole source to a template; only
                    // the chosen template differs, based on another marker.
                    if (com.aspose.email.internal.convert.StringUtil.indexOf(htmlSource, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase()) != -1) {
                        return com.aspose.email.internal.convert.StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { encoding.getCharsetName(), htmlSource });
                    } else {
                        return com.aspose.email.internal.convert.StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { encoding.getCharsetName(), htmlSource });
                    }
                }
            }
        }
    }

    /**
     * Extracts the character set declared in the given HTML content.
     * Returns null if the content is empty, declares no character set or the declared one is not recognized.
     *
     * @return {@link TextEncoding}, see {@link TextEncoding}
    */
    static TextEncoding extractCharset(String htmlContent) {
        if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(htmlContent))
            return null;

        TextEncoding charset = null;
        // Position of the charset marker, searched case-insensitively.
        int start = com.aspose.email.internal.convert.StringUtil.searchIndex(htmlContent, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase());
        if (start != -1)
        {
            // The search starts one character past the marker, so an opening quote right after the
            // marker is not taken as the closing one.
            int end = com.aspose.email.internal.convert.StringUtil.indexOfAfter(htmlContent, "\"", start + ByteStringDecoder.decode(new byte[] {}).length() + 1); // closing double quote terminates the value
            if (end == -1 || end < start) end = com.aspose.email.internal.convert.StringUtil.indexOfAfter(htmlContent, "'", start + ByteStringDecoder.decode(new byte[] {}).length() + 1); // closing single quote terminates the value
            // Also covers neither quote being found, since -1 is never greater than a found start.
            if (end <= start)
                return null;

            // Value runs from just past the marker to the closing quote. For example, marker at 5
            // of length 8 and quote at 20 gives a 7-character value from position 13, opening
            // quote included.
            String value = com.aspose.email.internal.convert.StringUtil.substring(htmlContent, start + ByteStringDecoder.decode(new byte[] {}).length(), end - (start + ByteStringDecoder.decode(new byte[] {}).length()));

            try {
                // Double quotes are stripped before the lookup; an unknown name throws, the
                // exception is swallowed, and null is returned.
                charset = CodePages.encodingByName(com.aspose.email.internal.convert.StringUtil.replace(value, "\"", com.aspose.email.internal.convert.StringUtil.EMPTY));
            } catch (RuntimeException ex) {
            }
        }

        return charset;
    }

    private void saveHtml(Stream stream, HtmlSaveOptions options) {
        try {
            // Stored on the field so raiseProgress can report through it; the finally block clears
            // it.
            conversionProgressHandler = options.getCustomProgressHandler();

            // Prepare body of HTML message
            ProgressEventHandlerInfo e = new ProgressEventHandlerInfo();
            String body = com.aspose.email.internal.convert.StringUtil.EMPTY;
            // The rewrite passes run only when the body contains a decoded marker; otherwise body
            // stays empty and later steps fall back to getHtmlBody().
            if (com.aspose.email.internal.convert.StringUtil.contains(this.getHtmlBody(), ByteStringDecoder.decode(new byte[] {}))) {
                body = sanitizeHtmlWithTimeout(this, options);

                // the HTML body still matches after sanitizing, so normalize it instead
                if (com.aspose.email.internal.convert.StringUtil.contains(this.getHtmlBody(), ByteStringDecoder.decode(new byte[] {}))) {
                    // normalizeHtmlWithTimeout starts from getHtmlBody() again, so its result
                    // replaces the sanitized text rather than building on it.
                    body = normalizeHtmlWithTimeout(this, options);
                }
            }
            // Apply the body encoding, or else the default encoding, to the HTML source
            if (defaultEncoding != null || bodyEncoding != null) {
                // The body encoding wins when both encodings are set.
                TextEncoding efEncoding = bodyEncoding == null ? defaultEncoding : bodyEncoding;
                // An empty body here means no rewrite ran, so the original HTML is stamped
                // instead.
                body = updateHtmlSource(com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(body) ? this.getHtmlBody() : body, efEncoding);
            }

            // Removes every match of a decoded pattern from the chosen body text.
            String bodyString = Pattern2.replace(com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(body) ? this.getHtmlBody() : body, ByteStringDecoder.decode(new byte[] {}), com.aspose.email.internal.convert.StringUtil.EMPTY);

            // And then after, if the format options are toggled on then use headers formatter
            if ((options.getHtmlFormatOptions() & 1) == 1 || (options.getHtmlFormatOptions() & 0x80) == 128 || (options.getHtmlFormatOptions() & 0x100) == 256) {
                MapiFlags flags = new MapiFlags();
                // Bit 0x1 sets flag8 and flag3 and maps bits 0x2 to 0x40 onto the remaining flags;
                // without it the flags keep their defaults.
                if ((options.getHtmlFormatOptions() & 1) == 1)
                {
                    flags.setFlag8(true);
                    flags.setFlag1((options.getHtmlFormatOptions() & 2) == 2);
                    flags.setFlag4((options.getHtmlFormatOptions() & 4) == 4);
                    flags.setFlag2((options.getHtmlFormatOptions() & 8) == 8);
                    flags.setFlag5((options.getHtmlFormatOptions() & 0x10) == 16);
                    flags.setFlag6((options.getHtmlFormatOptions() & 0x20) == 32);
                    flags.setFlag7((options.getHtmlFormatOptions() & 0x40) == 64);
                    flags.setFlag3(true);
                }

                // Header formatting is chosen by 0x80 or 0x200; contact card formatting by 0x100.
                boolean formatHeaders = ((options.getHtmlFormatOptions() & 0x80) == 128) || ((options.getHtmlFormatOptions() & 0x200) == 512);
                boolean formatVard = (options.getHtmlFormatOptions() & 0x100) == 256;

                HeadersFormatter hf = new HeadersFormatter(options);
                MailHeaders mailHdrs = null;
                VCardPropertyList vards = null;
                // Single-element arrays act as out parameters that extractViews fills.
                MailHeaders[] mailHdrs_ref = new MailHeaders[] { mailHdrs };
                VCardPropertyList[] vards_ref = new VCardPropertyList[] { vards };
                HeadersFormatter.extractViews(this, mailHdrs_ref, vards_ref);
                mailHdrs = mailHdrs_ref[0];
                vards = vards_ref[0];
                // Headers take precedence over a contact card. This branch formats getHtmlBody(),
                // so earlier rewrites of bodyString are not used here.
                if (mailHdrs != null && formatHeaders)
                {
                    bodyString = hf.formatHeaders(mailHdrs, getHtmlBody(), getDefaultEncoding(), flags.copy());
                }
                else if (vards != null && vards.size() > 0 && formatVard)
                {
                    // The body charset is switched to UTF-8 before the card is formatted.
                    setBodyCharset(TextEncoding.getUtf8());
                    bodyString = hf.formatContactCard(vards);
                }
                else
                {
                    com.aspose.email.internal.text.TextBuilder hdrBlock = hf.buildHeaderBlock(this, flags.copy());

                    // The decoded separator is appended only when a header block exists.
                    if (hdrBlock.length() > 0)
                    {
                        hdrBlock.append(ByteStringDecoder.decode(new byte[] {}));
                    }

                    // With no HTML text, the plain body decoded with the default encoding is
                    // composed under the header block instead.
                    if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(bodyString) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(this.plainBody))
                    {

                        bodyString = HeaderDetector.decodeTextWith(this.plainBody, getDefaultEncoding());
                    }

                    HtmlComposer ahs = new HtmlComposer();

                    // The body is normalized, then styled with the formatter's CSS, before being
                    // composed with the header block.
                    ahs.setBody(HeadersFormatter.applyStyles(HeadersFormatter.normalizeBody(bodyString), hf.getCssStyles()));

                    bodyString = ahs.transform(hdrBlock.toString());
                }

                // Bit 0x400 applies an extra decoded style to any non-empty result.
                if ((options.getHtmlFormatOptions() & 0x400) == 1024 && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(bodyString))
                {
                    bodyString = HeadersFormatter.applyStyles(bodyString, ByteStringDecoder.decode(new byte[] {}));
                }

            }

            // Resources are gathered in this order: the message's linked resources, then
            // attachments, then the HTML view's linked resources; duplicates are not removed.
            com.aspose.email.system.collections.generic.List<AttachmentBase> maacs = new com.aspose.email.system.collections.generic.List<AttachmentBase>();
            for (LinkedResource lr : getLinkedResources())
            {
                maacs.addItem(lr);
            }

            for (Attachment ma : getAttachments())
            {
                maacs.addItem(ma);
            }

            AlternateView htmlView = findHtmlView();
            if (htmlView != null)
            {
                for (LinkedResource lr : htmlView.getLinkedResources())
                {
                    maacs.addItem(lr);
                }

            }

            e.setEventType(0);
            // One part for the body plus one per resource; for example, 3 resources give 4 and
            // none give 1.
            e.setTotalMimePartCount(maacs.size() == 0 ? 1 : maacs.size() + 1);
            this.raiseProgress(e);
            // Output main text (body)
            if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(bodyString))
            {
                // The body part is reported here only if the text is already non-empty.
                e.setEventType(1);
                e.setSavedMimePartCount(1);
                this.raiseProgress(e);
            }

            // Now render the resources of this email as required
            if (!maacs.isEmpty() || options.getExtractHTMLBodyResourcesAsAttachments())
            {
                // Runs even with no resources when extraction is requested, since the resolver may
                // find resources inside the body.
                bodyString = renderHtmlResources(options, e, bodyString, maacs);
                // Strips a decoded marker that may be left in the rendered body.
                bodyString = com.aspose.email.internal.convert.StringUtil.replace(bodyString, ByteStringDecoder.decode(new byte[] {}), com.aspose.email.internal.convert.StringUtil.EMPTY);
            }

            // Second fallback, for when resource rendering left the body empty.
            if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(bodyString) && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(this.plainBody))
            {
                bodyString = HeaderDetector.decodeTextWith(this.plainBody, getDefaultEncoding());
            }


            // Wrap the body when neither marker is found in it
            if (com.aspose.email.internal.convert.StringUtil.indexOf(bodyString, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase()) < 0 && com.aspose.email.internal.convert.StringUtil.indexOf(bodyString, ByteStringDecoder.decode(new byte[] {}), CodePages.ignoreCase()) < 0)
            {
                // Wraps the whole body in a decoded template.
                bodyString = com.aspose.email.internal.convert.StringUtil.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { bodyString });
            }

            // Report the body part as saved if nothing has been reported yet
            if (e.getSavedMimePartCount() == 0)
            {
                e.setEventType(1);
                e.setSavedMimePartCount(1);
                this.raiseProgress(e);
            }

            // Now output the body of the email to the stream specified.
            TextEncoding encoding = getBodyCharset();
            if (encoding == null)
            {
                // Falls back to the default encoding when no body charset is set.
                encoding = getDefaultEncoding();
            }

            StreamWriter writer = new StreamWriter(stream, encoding);
            StreamReader streamReader;

            {
                // The body is encoded to UTF-8 bytes in memory and read back so it can be written
                // line by line through the target encoding.
                MemoryStream resultStream = new MemoryStream(TextEncoding.getUtf8().getBytes(bodyString));
                streamReader = new StreamReader(resultStream);
            }

            String line;


            while ((line = streamReader.readLine()) != null)
            {
                // A trailing '=' is dropped from each line, so "abc=" is written as "abc"; each
                // line gets the writer's line terminator.
                writer.writeLine(com.aspose.email.internal.convert.StringUtil.endsWith(line, "=") ? com.aspose.email.internal.convert.StringUtil.substring(line, 0, line.length() - 1) :  line);
            }

            // Flushed but not closed, so the caller keeps ownership of the stream.
            writer.flush();

            // Event type 2 is raised after the whole body has been written.
            e.setEventType(2);
            this.raiseProgress(e);
        }
        finally
        {
            // Cleared even when saving throws, so no later call reports through a stale handler.
            this.conversionProgressHandler = null;
        }

    }

    /**
     * Chooses a strategy by rendering mode. Mode 1, or any request to extract body resources,
     * embeds each resource through renderResourceHtml. Mode 3 points image sources at a
     * handler-given path, and mode 2 saves resources to disk before pointing sources at them. Each
     * resource first goes through options.onResourceRendering, and the saved part count rises
     * whenever the body stays non-empty. With any other mode, the body is returned unchanged.
     */
    private String renderHtmlResources(HtmlSaveOptions options, ProgressEventHandlerInfo e, String body, com.aspose.email.system.collections.generic.List<AttachmentBase> maacs) {
        // The extraction flag forces this branch whatever the mode is.
        if (options.getResourceRenderingMode() == 1 || options.getExtractHTMLBodyResourcesAsAttachments())
        {
            // First extract and add any attachments / linked resources in HTML body of this message
            if (options.getExtractHTMLBodyResourcesAsAttachments()){
                HtmlResourceAttachmentResolver htmlResolver = new HtmlResourceAttachmentResolver(body, options);

                // Resolve resources and add them to the required attachments
                body = htmlResolver.resolve();

                // Resources found by the resolver join the caller's list, so they are rendered and
                // counted in the same loop.
                for (AttachmentBase r : htmlResolver.getAttachments()){
                    maacs.addItem(r);
                }
            }

            for (AttachmentBase lr : maacs)
            {
                ResourceHtmlRenderingEventArgs ev = new ResourceHtmlRenderingEventArgs();
                // The handler fills the event arguments before the resource is rendered.
                options.onResourceRendering(lr, ev);
                body = renderResourceHtml(body, lr, ev);

                if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(body))
                {
                    e.setEventType(1);
                    e.setSavedMimePartCount(e.getSavedMimePartCount() + 1);
                    this.raiseProgress(e);
                }
            }

        }
        else if (options.getResourceRenderingMode() == 3)
        {
            for (AttachmentBase lr : maacs)
            {
                ResourceHtmlRenderingEventArgs ev = new ResourceHtmlRenderingEventArgs();
                options.onResourceRendering(lr, ev);
                // Mode 3 uses the handler's path and caption exactly as given.
                body = replaceImageSource(body, lr, ev.getPathToResourceFile(), ev.getCaption());

                if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(body))
                {
                    e.setEventType(1);
                    e.setSavedMimePartCount(e.getSavedMimePartCount() + 1);
                    this.raiseProgress(e);
                }
            }

        }
        else if (options.getResourceRenderingMode() == 2)
        {
            for (AttachmentBase lr : maacs)
            {
                ResourceHtmlRenderingEventArgs ev = new ResourceHtmlRenderingEventArgs();
                options.onResourceRendering(lr, ev);

                // The file name comes from the content type name when one exists, else from the
                // content id; getFileName keeps only the last path part.
                String contentID = lr.getContentType() != null && !com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(lr.getContentType().getName()) ? lr.getContentType().getName() : lr.getContentId();
                if (contentID != null)
                {
                    contentID = com.aspose.email.internal.io.PathUtil.getFileName(contentID);
                }
                String relPath = com.aspose.email.internal.convert.StringUtil.EMPTY;
                // Auto extract using default settings
                if (com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(ev.getPathToResourceFile()))
                {
                    // With no handler path, a resource is extracted only when the template path is
                    // non-empty; otherwise relPath stays empty.
                    if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(options.populateFormatTemplates()))
                    {
                        // Auto-generate a storage directory for this resource
                        String dirSuffix = com.aspose.email.internal.convert.StringUtil.concatAll(new String[] { com.aspose.email.internal.io.PathUtil.getBaseName(options.populateFormatTemplates()), ByteStringDecoder.decode(new byte[] {}) });
                        String fileName = com.aspose.email.internal.io.PathUtil.combine(com.aspose.email.internal.io.PathUtil.getDirectoryName(options.populateFormatTemplates()), dirSuffix);
                        com.aspose.email.internal.n.DirectoryEntry dir = com.aspose.email.internal.n.DirectoryUtil.createDirectory(fileName);

                        // Extract this resource and get the path of it
                        lr.save(com.aspose.email.internal.io.PathUtil.combine(dir.getFullName(), contentID));
                        // Relative mode references the directory name plus the file; otherwise the
                        // full path is used.
                        relPath = options.getUseRelativePathToResources() ? com.aspose.email.internal.io.PathUtil.combine(dir.getName(), contentID) : com.aspose.email.internal.io.PathUtil.combine(dir.getFullName(), contentID);
                    }
                }
                else
                {
                    // User must have specified path of resource
                    relPath = com.aspose.email.internal.convert.StringUtil.trimStart(ev.getPathToResourceFile(), new char[] {});
                    // Get path to store
                    String baseDir = com.aspose.email.internal.convert.StringUtil.replace(com.aspose.email.internal.io.PathUtil.getDirectoryName(options.populateFormatTemplates()), com.aspose.email.internal.io.PathUtil.getFileName(options.populateFormatTemplates()), com.aspose.email.internal.convert.StringUtil.EMPTY);
                    // In relative mode the handler path is resolved under the base directory;
                    // otherwise it is used as given.
                    String extractTo = options.getUseRelativePathToResources() ? com.aspose.email.internal.io.PathUtil.combine(baseDir, com.aspose.email.internal.convert.StringUtil.trim(ev.getPathToResourceFile(), new char[] {})) : ev.getPathToResourceFile();
                    // Extract resource
                    String saveOut = com.aspose.email.internal.io.PathUtil.getDirectoryName(extractTo);
                    // Creates the missing target directory before saving, so the save does not
                    // fail on a new path.
                    if (!com.aspose.email.internal.n.DirectoryUtil.exists(saveOut)) com.aspose.email.internal.n.DirectoryUtil.createDirectory(saveOut);
                    lr.save(extractTo);
                }

                // Now substitute the resource reference with its path
                body = replaceImageSource(body, lr, relPath, ev.getCaption());

                if (!com.aspose.email.internal.convert.StringUtil.isNullOrEmpty(body))
                {
                    e.setEventType(1);
                    e.setSavedMimePartCount(e.getSavedMimePartCount() + 1);
                    this.raiseProgress(e);
                }
            }

        }
        return body;
    }

}
