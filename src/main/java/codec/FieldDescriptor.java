/*
 * Pairs a name with a map of properties keyed by class, both in final fields, with equality and
 * hashing over both.
 */
package codec;

import java.util.Collections;
import java.util.Map;

/**
 * Describes a named field together with its properties.
 */
public final class FieldDescriptor {

  public final String name;

  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * Returns a field descriptor with the given name and no properties.
   */
  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  @Override
  public String toString() {
    // Prints only the property values, not their class keys.
    return "FieldDescriptor{"
        + "name=" + name + ", properties=" + properties.values() + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor that = (FieldDescriptor) o;
    // A null name or properties map throws NullPointerException here and in hashCode; the maps
    // compare by content through Map.equals.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    int result = name.hashCode();
    // Combines the same two fields that equals compares, so equal descriptors always get equal
    // hash codes.
    result = 31 * result + properties.hashCode();
    return result;
  }
}
