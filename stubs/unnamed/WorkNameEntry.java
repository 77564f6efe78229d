// Stand-in for WorkManager's WorkName entity (a name and the work spec id it names) under a renamed name used by fragments in unnamed.
package unnamed;

public final class WorkNameEntry {
    public final String name;
    public final String workSpecId;

    public WorkNameEntry(String name, String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
