/*
 * A Function0 whose kind selects what invoke builds: 0 returns AppSession.create(), and any other
 * value tries to build a window-layout adapter from the Jetpack WindowManager extensions. That
 * path loads WindowLayoutComponent through an ExtensionLoader using WindowInfoTracker's class
 * loader, then picks an adapter class by extensions API version. Any failure along that path
 * yields null.
 */
package unnamed;

import androidx.window.core.ConsumerAdapter;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.WindowInfoTracker;

import kotlin.jvm.functions.Function0;

public final class WindowExtensionsFactory implements Function0 {
    public final int kind;

    public WindowExtensionsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppSession.create();
            default:
                Object obj = null;
                try {
                    ClassLoader loader = WindowInfoTracker.class.getClassLoader();

                    ExtensionLoader loader2;
                    // A null class loader leaves loader2 null, so invoke returns null without
                    // trying the extensions.
                    if (loader != null) {
                        loader2 = new ExtensionLoader(loader, new ConsumerAdapter(loader));
                    } else {
                        loader2 = null;
                    }

                    if (loader2 != null) {
                        WindowLayoutComponent windowLayoutComponent = loader2.loadWindowLayoutComponent();

                        // Without a WindowLayoutComponent no adapter is made and null is returned.
                        if (windowLayoutComponent != null) {
                            ConsumerAdapter consumerAdapter = new ConsumerAdapter(loader);
                            ApiVersion.INSTANCE.getClass();
                            // Ranges are tested from the top: version 9 or above gets V9, 6 to 8
                            // gets V6, 2 to 5 gets V2, exactly 1 gets V1, and 0 or below gets
                            // NoOpLayoutAdapter; version 7, for example, uses LayoutAdapterV6.
                            int apiVersion = ApiVersion.current();

                            // Pick the adapter matching the extensions API level
                            obj = apiVersion >= 9
                                    ? new LayoutAdapterV9(windowLayoutComponent, consumerAdapter)
                                    : apiVersion >= 6
                                            ? new LayoutAdapterV6(windowLayoutComponent, consumerAdapter)
                                            : apiVersion >= 2
                                                    ? new LayoutAdapterV2(windowLayoutComponent, consumerAdapter)
                                                    : apiVersion == 1
                                                            ? new LayoutAdapterV1(windowLayoutComponent,
                                                                    consumerAdapter)
                                                            : new NoOpLayoutAdapter();
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Any Throwable in the adapter path is swallowed and leaves obj null, so callers
                // must handle a null result.
                return obj;
        }
    }
}
