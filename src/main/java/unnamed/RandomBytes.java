/*
 * Hands out random bytes from one shared StreamCipher that is seeded at class load with 32 bytes
 * from SecureRandom. Each call locks the engine so concurrent callers do not interleave its state.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class RandomBytes
{
	public static final StreamCipher engine;

	static
	{
		engine = new StreamCipher();

		// Seed from the platform's secure random source
		final byte[] seedExt = new java.security.SecureRandom().generateSeed(32);

		engine.seed(seedExt.length, seedExt);
	}

	@NonNull
	public static byte[] randomBytes(int count)
	{
		// count must not be negative, or creating the array throws NegativeArraySizeException.
		final byte out[] = new byte[count];

		synchronized (engine)
		{
			engine.processBytes(out, out, 0, count);
		}

		return out;
	}

}
