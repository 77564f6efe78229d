/*
 * Pairs a name with a map of properties keyed by class. Equality and hashing both use the name and
 * the map, so two descriptors built separately with equal contents compare equal.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;

    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    return (31 * name.hashCode()) + properties.hashCode();
  }

  @Override
  public final String toString() {
    // Only the property values are printed, so descriptors that differ only in their keys print
    // the same.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }

  public static FieldDescriptor ofName(String name) {
    return new FieldDescriptor(name, Collections.EMPTY_MAP);
  }

}
