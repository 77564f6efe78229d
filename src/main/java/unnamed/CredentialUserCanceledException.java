package unnamed;

/** Exception thrown when the user cancels a credential creation. */
public final class CredentialUserCanceledException extends BaseTextWrapper {
  /**
   * Constructs a new instance of this {@link CredentialUserCanceledException}.
   *
   * @param errorMessage the error message to associate with this instance of this {@link
   *     CredentialUserCanceledException}
   */
  public CredentialUserCanceledException(String errorMessage) {
    // The first argument is the platform error type string. The caller's message is passed through
    // unchanged.
    super(
        "android.credentials.CreateCredentialException.TYPE_USER_CANCELED",
        errorMessage);
  }
}
