// Stand-in for kotlinx.serialization's WrappedSerialDescriptor, which NamedCompositeDescriptor in unnamed extends under a renamed name: the original descriptor under another serial name.
package unnamed;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

public class CompositeSerialDescriptor implements SerialDescriptor {
    private final SerialDescriptor real;
    public final String serialName;
    public final SerialDescriptor originalKDeclaration;

    public CompositeSerialDescriptor(String serialName, SerialDescriptor original, SerialDescriptor originalKDeclaration) {
        this.serialName = serialName;
        this.real = original;
        this.originalKDeclaration = originalKDeclaration;
    }

    @Override
    public String getSerialName() {
        return serialName;
    }

    @Override
    public SerialKind getKind() {
        return real.getKind();
    }

    @Override
    public boolean isNullable() {
        return real.isNullable();
    }

    @Override
    public boolean isInline() {
        return real.isInline();
    }

    @Override
    public int getElementsCount() {
        return real.getElementsCount();
    }

    @Override
    public List<Annotation> getAnnotations() {
        return real.getAnnotations();
    }

    @Override
    public String getElementName(int index) {
        return real.getElementName(index);
    }

    @Override
    public int getElementIndex(String name) {
        return real.getElementIndex(name);
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return real.getElementAnnotations(index);
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        return real.getElementDescriptor(index);
    }

    @Override
    public boolean isElementOptional(int index) {
        return real.isElementOptional(index);
    }
}
