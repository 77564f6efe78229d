/*
 * Kotlin Function0 that builds a TfliteModelLoader from the classifier's context. Each invoke
 * creates a new loader, so any caching depends on whatever holds this function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initialiser of CarImageClassifier's model loader.
 */
public final class ModelLoaderInitializer implements Function0<TfliteModelLoader> {
    public final CarImageClassifier classifier;

    public ModelLoaderInitializer(CarImageClassifier classifier) {
        this.classifier = classifier;
    }

    @Override
    public final TfliteModelLoader invoke() {
        return new TfliteModelLoader(classifier.context);
    }
}
