// Stand-in for the type of Sentry's Hint.replayRecording under the shrunk name the Sentry fragments in unnamed use; they only keep a reference to it.
package io.sentry;

public class r {
}
