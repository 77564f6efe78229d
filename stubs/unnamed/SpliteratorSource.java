// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (maps an element to the spliterator of its contents for SpliteratorConsumer).
package unnamed;

public interface SpliteratorSource {
    Object apply(Object item);
}
