/*
 * Declares one operation that binds a class to a descriptor and returns a TypeBinder.
 */
package app.binding;

import descriptor.Descriptor;

public interface TypeBinder {

    TypeBinder bind(Class<?> paramClass, Descriptor paramDescriptor);

}
