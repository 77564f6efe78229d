// Stand-in for a Compose ui holder that a fragment in unnamed builds over a DataSource under a renamed name.
package unnamed;

public final class Repository {
    public final DataSource dataSource;

    public Repository(DataSource dataSource) {
        this.dataSource = dataSource;
    }
}
