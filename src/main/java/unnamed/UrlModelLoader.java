/*
 * Glide model loader for java.net.URL. It wraps each URL in a UrlHolder and hands it to a delegate
 * loader that maps UrlHolder to InputStream. The nested factory gets that delegate from the
 * MultiModelLoaderFactory when Glide builds the loader. teardown has nothing to release.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

public final class UrlModelLoader implements ModelLoader {
   public final ModelLoader<UrlHolder, InputStream> loader;

   public UrlModelLoader(ModelLoader<UrlHolder, InputStream> loader) {
      this.loader = loader;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      URL url = (URL)model;
      UrlHolder holder = new UrlHolder(url);
      // Width, height and options pass to the delegate unchanged.
      return this.loader.buildLoadData(holder, width, height, options);
   }

   @Override
   public final boolean handles(Object model) {
      URL url = (URL)model;
      // Every model is accepted; the cast only throws ClassCastException for a model that is not a
      // URL.
      return true;
   }

   public static final class UrlModelLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
      @Override
      public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
         Class modelClass = UrlHolder.class;
         Class dataClass = InputStream.class;
         return new UrlModelLoader(multiFactory.build(modelClass, dataClass));
      }

      @Override
      public final void teardown() {
      }
   }
}
