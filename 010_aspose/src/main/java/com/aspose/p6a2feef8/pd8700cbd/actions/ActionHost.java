package com.aspose.p6a2feef8.pd8700cbd.actions;

import com.aspose.engine.common.Options;
import com.aspose.engine.sink.OutputTarget;
import com.aspose.slides.internal.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

/**
 * Operations an action host provides.
 */
public interface ActionHost
{
	void setContext(ProcessContext context);

	ProcessContext getContext();

	void setWriter(OutputTarget writer);

	OutputTarget getWriter();

	void attachWriter(OutputTarget writer);

	ActionState getState();

	Options getOptions();

	KeyEnumerator getRenderer();

	boolean isEnabled();

	String getName();

	void reset();

	void close();

	void setSettings(CultureInfo settings);

	void begin();

	void end();

	void beginGroup();

	void endGroup();

	void writeText(String text);

	void beginBlock();

	void writeTag(int edge, String text, String text2, SizeF size);

	void flushBuffer();

	void beginScope();

	void endScope();

	CodecRegistry getResources();

	void beginFrame();

	void endFrame();

	void writeBreak();

	void writeValue(Object value);
}
