/*
 * An abstract Dagger module class that declares no bindings of its own.
 */
package unnamed;

@com.google.android.datatransport.runtime.dagger.Module
public abstract class RuntimeModule {
}
