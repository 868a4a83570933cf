/*
 * Value object pairing a field name with a property map: equality and hashing cover both parts,
 * and toString shows the name with only the map's values. ofName builds one with an empty map,
 * while createIntegerField returns a FieldDescriptorBuilder instead.
 */
package descriptor;

import java.util.Collections;
import java.util.Map;


public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public static FieldDescriptorBuilder createIntegerField(String name) {
    return new FieldDescriptorBuilder(name, 17, 0);
  }

  public static FieldDescriptor ofName(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    this.properties = properties;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean result;
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FieldDescriptor)) {
      return false;
    }
    FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
    // Map equality compares entries, so equal names plus equal key/value pairs match whatever the
    // map classes are.
    if (this.name.equals(fieldDescriptor.name) && this.properties.equals(
        fieldDescriptor.properties)) {
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  @Override
  public final int hashCode() {
    // Uses the same two fields as equals, so equal descriptors hash alike; an empty map hashes to
    // 0, giving 31 times the name's hash.
    return this.properties.hashCode() + (this.name.hashCode() * 31);
  }

  @Override
  public final String toString() {
    // Keys are omitted, so descriptors differing only in keys print the same.
    return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties
        .values() + "}";
  }
}
