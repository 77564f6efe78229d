// Stand-in for the model type of Glide's ModelCache keys, as the fragments in unnamed name it.
package unnamed;

public interface CacheableModel {
}
