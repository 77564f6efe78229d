// Stand-in for FirebaseInstallations under the shrunk name "a" that a fragment in unnamed uses (the real class keeps
// these members private); it declares only the members the fragment calls.
package com.google.firebase.installations;

import com.google.firebase.installations.internal.FidListener;

import java.util.HashSet;

import unnamed.InstallationEntry;

public abstract class a {
    /** Tells whether an entry's auth token has expired. */
    public TokenCheck d;
    /** The last registered installation id. */
    public String j;
    /** The listeners told when the installation id changes. */
    public final HashSet<FidListener> k = new HashSet<>();

    /** The persisted entry, read so that other processes don't write it at the same time. */
    public abstract InstallationEntry c();

    /** Fetches a new auth token for a registered entry and gives the updated entry. */
    public abstract InstallationEntry b(InstallationEntry entry);

    /** Registers the entry's id with the servers and gives the updated entry. */
    public abstract InstallationEntry g(InstallationEntry entry);

    /** Persists the entry. */
    public abstract void d(InstallationEntry entry);

    /** Fails the pending requests with the exception. */
    public abstract void h(Exception exception);

    /** Completes the pending requests with the entry's state. */
    public abstract void i(InstallationEntry entry);

    /** Stand-in for the Utils that checks an entry's auth token. */
    public abstract static class TokenCheck {
        /** Whether the entry's auth token has expired (or will within the buffer). */
        public abstract boolean a(InstallationEntry entry);
    }
}
