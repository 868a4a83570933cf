// Stand-in for the field-descriptor builder of an encoders library (role 17 in
// FieldDescriptor.createIntegerField), which no served package offers. It holds the field name.
package descriptor;

public final class FieldDescriptorBuilder {
    public final String name;

    public FieldDescriptorBuilder(String name, int kind, int unused) {
        this.name = name;
    }
}
