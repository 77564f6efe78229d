package unnamed;

/**
 * P is not used anywhere; the class holds no state.
 */
public final class ParamHolder<P> {
}
