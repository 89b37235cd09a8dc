/*
 * Brush that carries raw bitmap bytes and reports kind 4.
 */
package com.belvovio.parser.internal.opendocument.objects.brush;

public class BitmapBrush extends Brush
{

	public final byte[] getBitmap()
	{
		return this.bitmap;
	}

	public final void setBitmap(byte[] value)
	{
		this.bitmap = value;
	}
	private byte[] bitmap;

	@Override
	public int getKind()
	{
		return 4;
	}

	/**
	 * The clone receives the same array reference, so edits to its bytes show in both brushes.
	 */
	@Override
	public Object deepClone()
	{
		BitmapBrush result = new BitmapBrush();
		result.setBitmap(getBitmap());
		return result;
	}
}
