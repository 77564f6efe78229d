package unnamed;

import androidx.annotation.NonNull;

public final class RandomBytes
{
	public static final StreamCipher engine;

	static
	{
		engine = new StreamCipher();

		// Seed with the current time and the free memory
		final byte[] seedExt;
		{
			final Runtime runtime = Runtime.getRuntime();
			seedExt = (System.currentTimeMillis() + "+" + runtime.freeMemory()).getBytes();
		}

		engine.seed(seedExt.length, seedExt);
	}

	@NonNull
	public static byte[] randomBytes(int count)
	{
		final byte out[] = new byte[count];

		synchronized (engine)
		{
			engine.processBytes(out, out, 0, count);
		}

		return out;
	}

}
