/*
 * Collects a serial descriptor's elements in four parallel lists, where name, descriptor,
 * annotations and optional flag share one index per element. addElement appends to all four
 * together, using a name set to reject duplicates, with empty annotations and optional set to
 * false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SerialDescriptorBuilder {
    public final String serialName;
    public final ArrayList elementNames;
    /**
     * Mirrors elementNames for constant-time duplicate checks, so the two must stay in step.
     */
    public final HashSet elementNameSet = new HashSet();
    public final ArrayList elementDescriptors;
    public final ArrayList elementAnnotations;
    public final ArrayList elementOptional;

    public SerialDescriptorBuilder(String serialName) {
        this.serialName = serialName;
        this.elementNames = new ArrayList();
        this.elementDescriptors = new ArrayList();
        this.elementAnnotations = new ArrayList();
        this.elementOptional = new ArrayList();
    }

    public static void addElement(SerialDescriptorBuilder serialDescriptorBuilder, String str, SerialDescriptor serialDescriptor) {
        serialDescriptorBuilder.getClass();
        serialDescriptor.getClass();
        HashSet set = serialDescriptorBuilder.elementNameSet;
        // HashSet.add returns false for a name already present, so only new names reach the lists
        // and all four keep the same length. For example, adding "id" twice stores one entry, and
        // the second call goes to the throw below.
        if (set.add(str)) {
            serialDescriptorBuilder.elementNames.add(str);
            serialDescriptorBuilder.elementDescriptors.add(serialDescriptor);
            serialDescriptorBuilder.elementAnnotations.add(kotlin.collections.EmptyList.INSTANCE);
            serialDescriptorBuilder.elementOptional.add(false);
            return;
        }
        // Reached only for a duplicate name, and it leaves every list unchanged.
        TransferFunctionHelper.throwIllegalArgument(serialDescriptorBuilder.serialName, new StringBuilder("Element with name '").append(str).append("' is already registered in "));
    }
}
