/*
 * Builds a lazily created value for CarImageClassifier through Kotlin's Function0, choosing what
 * to build by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialiser of CarImageClassifier: kind 0 reads the car label map.
 */
public final class ClassifierInitializer implements Function0<Object> {
    public final CarImageClassifier classifier;
    public final int kind;

    public ClassifierInitializer(CarImageClassifier classifier, int kind) {
        this.classifier = classifier;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is known and builds a CarLabelMap from the classifier's context; any other
        // kind throws IllegalStateException on first use.
        switch (kind) {
            case 0:
                return new CarLabelMap(classifier.context);
            default:
                throw new IllegalStateException("Unknown initializer: " + kind);
        }
    }
}
