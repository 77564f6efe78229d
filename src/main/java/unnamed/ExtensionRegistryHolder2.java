/*
 * Looks up the DataStore protobuf ExtensionRegistry class once, when this class loads, and holds
 * null if the class is not on the classpath.
 */
package unnamed;

public final class ExtensionRegistryHolder2 {
   public static final Class<?> extensionRegistryClass;

   static {
      Class registryClass;
      try {
         registryClass = Class.forName("androidx.datastore.preferences.protobuf.ExtensionRegistry");
      } catch (ClassNotFoundException e) {
         registryClass = null;
      }

      extensionRegistryClass = registryClass;
   }
}
