// Stand-in for the attachment type of Sentry's Hint (screenshot, view hierarchy, thread dump) as the Sentry fragments in unnamed name it; they only keep references to it.
package unnamed;

public class ValueSink {
}
