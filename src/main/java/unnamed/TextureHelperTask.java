/*
 * Runnable that calls one of four static SurfaceTextureHelper methods on the stored helper, picked
 * by the integer kind fixed at construction.
 */
package unnamed;

import org.webrtc.SurfaceTextureHelper;

public final class TextureHelperTask implements Runnable
{
	public final int kind;
	public final SurfaceTextureHelper helper;

	public TextureHelperTask(final SurfaceTextureHelper helper, final int kind)
	{
		this.kind = kind;
		this.helper = helper;
	}

	@Override
	public final void run()
	{
		switch (kind)
		{
			case 0:
				SurfaceTextureHelper.c(helper);
				return;
			case 1:
				SurfaceTextureHelper.b(helper);
				return;
			case 2:
				SurfaceTextureHelper.a(helper);
				return;
			// Any kind other than 0, 1 or 2, negatives included, ends here and calls g.
			default:
				SurfaceTextureHelper.g(helper);
		}
	}
}
