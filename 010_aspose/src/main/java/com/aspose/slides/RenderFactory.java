/*
 * Creates text renderers and render tasks. createRenderer returns a TextLayoutAdapter typed as
 * RenderState2. createTask builds either an EMF task that writes to the stream or a bitmap-backed
 * save task, and passes the task to the listener before returning it.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.ImageFormat;

class RenderFactory
{
	public static final int MODE_IMAGE = 1;
	public static final int MODE_VECTOR = 2;

    public static RenderState2 createRenderer()
    {
		return new TextLayoutAdapter();
	}
	
    /**
     * Only MODE_IMAGE produces a task; any other type, MODE_VECTOR included, returns null without
     * calling the listener. In image mode a null format or listener throws NullPointerException.
     */
    public static GraphicsRenderer createTask(int type, int width, int height, ImageFormat format, RenderOptions2 options, SeekableStream stream, RenderListener listener)
	{
		if (type == MODE_IMAGE)
        {
            GraphicsRenderer task = null;
            if (format.equals(ImageFormat.emf()))
            {
			    task = new ImageRenderTask(width, height, options, stream, listener);
            }
            else
            {
                Bitmap bitmap = new Bitmap(width, height);
                Graphics2 graphics = Graphics2.fromBitmap(bitmap);
                // Paints the whole bitmap, for example all 800 by 600 pixels, with the background
                // color before any drawing, so areas that no shape covers show that color.
                graphics.fillRect(new SolidBrush(ColorValue.BACKGROUND.copy()), 0, 0, width, height);

                task = new ImageSaveTask(graphics, bitmap, format, options, stream, listener);
                // The pen measures text on the same Graphics2 that the task draws into.
                task.setPen(new TextLayoutAdapter(graphics));
            }
            listener.onTaskCreated(task);
            return task;
        }
		return null;
	}

}
