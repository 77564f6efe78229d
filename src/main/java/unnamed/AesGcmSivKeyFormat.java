/*
 * Holds a protobuf-lite message with two int fields, a version and a key size, tied to the shaded
 * protobuf runtime bundled with Tink. The runtime drives the class through dynamicMethod, asking
 * it for the default instance, a field-layout description, new instances, builders and a shared
 * parser. The static block registers the default instance so those lookups work. Builders start
 * from that default instance and read fields through the message they wrap, while parseFrom and
 * every mergeFrom overload pass the bytes to the library, which fills version_ and keySize_.
 */
package unnamed;

import com.google.crypto.tink.proto.AesGcmSivKeyFormatOrBuilder;
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Proto format for AES-GCM-SIV keys
 */
public final class AesGcmSivKeyFormat extends GeneratedMessageLite<
		AesGcmSivKeyFormat, AesGcmSivKeyFormat.Builder> implements
		AesGcmSivKeyFormatOrBuilder {
	/**
	 * Field number 1 on the wire; when the field is not set it reads back as 0.
	 */
	public static final int VERSION_FIELD_NUMBER = 1;
	/**
	 * Has no setter in this class, so it gets a value only when data is parsed or merged, where
	 * the runtime finds it by the name listed in dynamicMethod.
	 */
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
		// Mutates the given message in place, bypassing any builder; because u() returns the
		// shared default instance, a call on that instance changes the starting value for every
		// later builder and parse.
		format.keySize_ = keySize;
	}

	public static AesGcmSivKeyFormat parseFrom(
			com.google.crypto.tink.shaded.protobuf.ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Uses the shared default instance as the prototype; bytes that do not form a valid
		// message raise InvalidProtocolBufferException.
		return com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.parseFrom(
				DEFAULT_INSTANCE, data, extensionRegistry);
	}

	// Creates a new builder
	public static Builder w() {
		// createBuilder ends up in case 4 of dynamicMethod, which returns a Builder, so this cast
		// holds.
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	/**
	 * Each override only narrows the return type to Builder so chained calls keep this type; the
	 * merging itself is done by the library superclass.
	 */
	public static final class Builder extends
			com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder<AesGcmSivKeyFormat, AesGcmSivKeyFormat.Builder> implements
			AesGcmSivKeyFormatOrBuilder {
		public Builder() {
			// Starts from the shared default instance, so a fresh builder reads 0 for both fields.
			super(AesGcmSivKeyFormat.u());
		}

		@java.lang.Override
		public final Builder mergeFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			super.mergeFrom(data, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			super.mergeFrom(input, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(InputStream input) throws IOException {
			super.mergeFrom(input);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			super.mergeFrom(input, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(byte[] data, int offset, int length)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data, offset, length);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(byte[] data, int offset, int length,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data, offset, length, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(ByteString data) throws InvalidProtocolBufferException {
			super.mergeFrom(data);
			return this;
		}

		@java.lang.Override
		public final Builder mergeFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final Builder internalMergeFrom(AesGcmSivKeyFormat message) {
			// Merges the other message's fields into the one being built, through the library's
			// typed mergeFrom.
			mergeFrom(message);
			return this;
		}

		/**
		 * Reads length bytes starting at offset 0 of data; note that length comes before the array
		 * in this signature.
		 */
		public final AbstractMessageLite.Builder c(int length, byte[] data)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data, 0, length);
			return this;
		}

		public final AbstractMessageLite.Builder e(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			super.mergeFrom(input, extensionRegistry);
			return this;
		}

		/**
		 * Like c but with an extension registry; it also always starts at offset 0.
		 */
		public final AbstractMessageLite.Builder g(byte[] data, int length,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data, 0, length, extensionRegistry);
			return this;
		}

		@java.lang.Override
		public final AesGcmSivKeyFormat getDefaultInstanceForType() {
			return super.getDefaultInstanceForType();
		}

		@java.lang.Override
		public final int getKeySize() {
			// Reads from the message the builder holds, so the result reflects every merge made so
			// far.
			return ((AesGcmSivKeyFormat) instance).getKeySize();
		}

		@java.lang.Override
		public final int getVersion() {
			return ((AesGcmSivKeyFormat) instance).getVersion();
		}

		@java.lang.Override
		public final Builder mergeFrom(byte[] data)
				throws InvalidProtocolBufferException {
			super.mergeFrom(data);
			return this;
		}
	}

	@SuppressWarnings({"unchecked", "fallthrough"})
	@java.lang.Override
	public final java.lang.Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, java.lang.Object arg0, java.lang.Object arg1) {
		// Dispatch on the ordinal of the requested protobuf operation
		switch (method.ordinal()) {
			// Ordinal 0 answers 1, so the runtime treats every instance as initialized.
			case 0: {
				return (byte) 1;
			}
			// Ordinal 1 stores nothing, since the answer above is fixed.
			case 1: {
				return null;
			}
			case 2: {
				// Ordinal 2 names the Java fields the runtime reads and writes by reflection;
				// renaming version_ or keySize_ without changing these strings breaks parsing and
				// serialization.
				java.lang.Object[] objects = new java.lang.Object[] {
						"version_",
						"keySize_",
				};
				java.lang.String info =
						"";
				return newMessageInfo(DEFAULT_INSTANCE, info, objects);
			}
			case 3: {
				// Ordinals 3 to 5 return a new message, a new Builder and the shared default
				// instance.
				return new AesGcmSivKeyFormat();
			}
			case 4: {
				return new Builder();
			}
			case 5: {
				return DEFAULT_INSTANCE;
			}
			case 6: {
				// Creates one shared parser lazily with double-checked locking; PARSER is
				// volatile, so a thread that sees it non-null also sees it fully built.
				com.google.crypto.tink.shaded.protobuf.Parser<AesGcmSivKeyFormat> parser = PARSER;
				if (parser == null) {
					synchronized (AesGcmSivKeyFormat.class) {
						parser = PARSER;
						if (parser == null) {
							parser =
									new GeneratedMessageLite.DefaultInstanceBasedParser<>(
											DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			}
			default: {
				// Any other ordinal goes to UnsupportedOps.fail(); the null below is reached only
				// if that call returns.
				UnsupportedOps.fail();
				return null;
			}
		}
	}

	private static final AesGcmSivKeyFormat DEFAULT_INSTANCE;
	static {
		// Created and registered at class load, so the runtime can find the default instance by
		// class before any builder or parse needs it.
		AesGcmSivKeyFormat defaultInstance = new AesGcmSivKeyFormat();
		DEFAULT_INSTANCE = defaultInstance;
		com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.registerDefaultInstance(
				AesGcmSivKeyFormat.class, defaultInstance);
	}

	// Returns the default instance
	public static AesGcmSivKeyFormat u() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Stays null until case 6 of dynamicMethod first runs.
	 */
	private static volatile com.google.crypto.tink.shaded.protobuf.Parser<AesGcmSivKeyFormat> PARSER;
}
