/*
 * Glide supplier that produces its value by calling com.bumptech.glide.c.a with the stored Glide
 * instance, module list and target module, inside a trace section. It holds a reentrancy flag so
 * that a call arriving while one is in progress fails instead of recursing.
 */
package unnamed;

import android.os.Trace;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

import java.util.ArrayList;

public final class GlideRegistrySupplier implements GlideSupplier {
   /**
    * The flag is true only between the start of a build and its finally block.
    */
   public boolean isInitializing;
   public final Glide glide;
   public final ArrayList modules;
   public final com.bumptech.glide.module.a targetAppGlideModule;

   public GlideRegistrySupplier(Glide glide, ArrayList modules, com.bumptech.glide.module.a targetAppGlideModule) {
      this.glide = glide;
      this.modules = modules;
      this.targetAppGlideModule = targetAppGlideModule;
   }

   @Override
   public final Object get() {
      // The flag catches a nested call made while a build is running. Such a call logs a message
      // and throws instead of recursing.
      if (!this.isInitializing) {
         // The trace section opens before the flag is set, and both are undone in the finally
         // block.
         Trace.beginSection(TraceHelper.sectionName("Glide registry"));
         this.isInitializing = true;

         try {
            return com.bumptech.glide.c.a(this.glide, this.modules, this.targetAppGlideModule);
         } finally {
            this.isInitializing = false;
            Trace.endSection();
         }
      } else {
         DebugLogger.d(
            "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!"
         );
         throw new IllegalStateException(
            "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!"
         );
      }
   }
}
