package unnamed;

public final class ExtensionRegistryHolder {
   /**
    * Looked up once when the class initialises. Callers must treat null as absent.
    */
   public static final Class<?> EXTENSION_REGISTRY_CLASS = loadExtensionRegistryFullClass();

   // null when the full protobuf runtime is not on the class path
   private static Class<?> loadExtensionRegistryFullClass() {
      Class<?> registryClass;
      try {
         registryClass = Class.forName("com.google.protobuf.ExtensionRegistry");
      } catch (ClassNotFoundException e) {
         registryClass = null;
      }

      return registryClass;
   }
}
