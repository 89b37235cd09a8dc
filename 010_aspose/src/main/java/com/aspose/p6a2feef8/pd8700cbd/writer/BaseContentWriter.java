package com.aspose.p6a2feef8.pd8700cbd.writer;

import com.aspose.engine.agent.UserAgent;
import com.aspose.internal.xml.ContentHandler;
import com.aspose.internal.xml.DomBuilder;
import com.aspose.engine.content.Holder;
import com.aspose.engine.items.ContentItem;
import com.aspose.engine.items.GuideValue;
import com.aspose.engine.items.ShapeHandle;
import com.aspose.engine.output.ContentWriter;
import com.aspose.engine.shapes.model.ShapeValue;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

/**
 * Base writer that writes content items at once and buffers shape values in pending for
 * subclasses.
 */
public abstract class BaseContentWriter extends ContentWriter
{
	protected SeekableStream output;
	protected ContentHandler context;
	protected ArrayList pending;

	public BaseContentWriter(UserAgent userAgent)
	{
		super(userAgent);
	}

	protected void handleError(Holder items)
	{
		// Every handler error is rethrown as a ParseException carrying only its message.
		throw new ParseException(items.getMessage());
	}

	@Override
	public void setOutput(SeekableStream output)
	{
		// The stream is stored only when this call builds the context. After setContext, output
		// stays null and close does not flush.
		if (context == null)
		{
			context = new DomBuilder(output);
			this.output = output;
		}
		try
		{
			// Runs on every call, including when the context already existed.
			context.startDocument();
		}
		catch (Holder ex)
		{
			handleError(ex);
		}
	}

	@Override
	public void close()
	{
		try
		{
			context.endDocument();
		}
		catch (Holder ex)
		{
			handleError(ex);
		}
		if (output != null)
			output.flush();
	}

	@Override
	public void write(GuideValue item)
	{
		// Content items go straight to writeItem. Shape handles are unwrapped and queued. Any
		// other item is ignored.
		if (ValueConverter.isInstanceOf(item, ContentItem.class))
		{
			ContentItem contentItem = (ContentItem)item;
			writeItem(contentItem);
		}
		else if (ValueConverter.isInstanceOf(item, ShapeHandle.class))
		{
			ShapeValue shapeValue = ((ShapeHandle) item).getValue();
			// Created on the first shape, so pending stays null until one arrives.
			if (pending == null)
				pending = new ArrayList();
			pending.addItem(shapeValue);
		}
	}

	public void setContext(ContentHandler value)
	{
		context = value;
	}

	protected abstract void writePending(ArrayList items);

	protected abstract void writeItem(ContentItem item);
}
