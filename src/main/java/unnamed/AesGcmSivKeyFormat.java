package unnamed;

import com.google.crypto.tink.proto.AesGcmSivKeyFormatOrBuilder;
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.io.InputStream;

/**
 * Proto format for AES-GCM-SIV keys
 */
public final class AesGcmSivKeyFormat extends GeneratedMessageLite<
		AesGcmSivKeyFormat, AesGcmSivKeyFormat.Builder> implements
		AesGcmSivKeyFormatOrBuilder {
	public static final int VERSION_FIELD_NUMBER = 1;
	private int version_;
	@java.lang.Override
	public final int getVersion() {
		return version_;
	}

	public static final int KEY_SIZE_FIELD_NUMBER = 2;
	private int keySize_;
	@java.lang.Override
	public final int getKeySize() {
		return keySize_;
	}

	// Sets the key size of the given message
	public static void v(AesGcmSivKeyFormat format, int keySize) {
		format.keySize_ = keySize;
	}

	public static AesGcmSivKeyFormat parseFrom(
			com.google.crypto.tink.shaded.protobuf.ByteString data,
			com.google.crypto.tink.shaded.protobuf.l extensionRegistry)
			throws com.google.crypto.tink.shaded.protobuf.t {
		return com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.p(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	// Creates a new builder
	public static Builder w() {
		return (Builder) DEFAULT_INSTANCE.f();
	}

	public static final class Builder extends
			com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.a implements
			AesGcmSivKeyFormatOrBuilder {
		public Builder() {
			super(AesGcmSivKeyFormat.u());
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(ByteString data,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry) {
			i(data, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(CodedInputStream input,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry) {
			r(input, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(InputStream input) {
			j(input);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(InputStream input,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry) {
			k(input, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(byte[] data, int offset, int length)
				throws com.google.crypto.tink.shaded.protobuf.t {
			q(offset, length, data);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(byte[] data, int offset, int length,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry)
				throws com.google.crypto.tink.shaded.protobuf.t {
			t(data, offset, length, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(ByteString data) {
			h(data);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(byte[] data,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry)
				throws com.google.crypto.tink.shaded.protobuf.t {
			t(data, 0, data.length, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final AbstractMessageLite.a b(AbstractMessageLite message) {
			s((GeneratedMessageLite) message);
			return this;
		}

		@java.lang.Override
		public final AbstractMessageLite.a c(int length, byte[] data)
				throws com.google.crypto.tink.shaded.protobuf.t {
			q(0, length, data);
			return this;
		}

		@java.lang.Override
		public final MessageLite.Builder clear() {
			n();
			return this;
		}

		@java.lang.Override
		public final AbstractMessageLite.a e(CodedInputStream input,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry) {
			r(input, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final AbstractMessageLite.a g(byte[] data, int length,
				com.google.crypto.tink.shaded.protobuf.l extensionRegistry)
				throws com.google.crypto.tink.shaded.protobuf.t {
			t(data, 0, length, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final MessageLite getDefaultInstanceForType() {
			return a_3;
		}

		@java.lang.Override
		public final int getKeySize() {
			return ((AesGcmSivKeyFormat) b_3).getKeySize();
		}

		@java.lang.Override
		public final int getVersion() {
			return ((AesGcmSivKeyFormat) b_3).getVersion();
		}

		@java.lang.Override
		public final MessageLite.Builder mergeFrom(byte[] data)
				throws com.google.crypto.tink.shaded.protobuf.t {
			q(0, data.length, data);
			return this;
		}
	}

	@SuppressWarnings({"unchecked", "fallthrough"})
	@java.lang.Override
	public final java.lang.Object g(GeneratedMessageLite.f method) {
		// Dispatch on the ordinal of the requested protobuf operation
		switch (method.ordinal()) {
			case 0: {
				return (byte) 1;
			}
			case 1: {
				return null;
			}
			case 2: {
				java.lang.Object[] objects = new java.lang.Object[] {
						"version_",
						"keySize_",
				};
				java.lang.String info =
						"";
				return new com.google.crypto.tink.shaded.protobuf.q0(DEFAULT_INSTANCE, info, objects);
			}
			case 3: {
				return new AesGcmSivKeyFormat();
			}
			case 4: {
				return new Builder();
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				com.google.crypto.tink.shaded.protobuf.Parser<AesGcmSivKeyFormat> parser = PARSER;
				if (parser == null) {
					synchronized (AesGcmSivKeyFormat.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new GeneratedMessageLite.b(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			default: {
				UnsupportedOps.fail();
				return null;
			}
		}
	}

	private static final AesGcmSivKeyFormat DEFAULT_INSTANCE;
	static {
		AesGcmSivKeyFormat defaultInstance = new AesGcmSivKeyFormat();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.s(
				AesGcmSivKeyFormat.class, defaultInstance);
	}

	// Returns the default instance
	public static AesGcmSivKeyFormat u() {
		return DEFAULT_INSTANCE;
	}

	private static volatile com.google.crypto.tink.shaded.protobuf.Parser<AesGcmSivKeyFormat> PARSER;
}
