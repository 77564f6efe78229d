// Stand-in for datatransport's Priority as the datatransport fragments in unnamed name it; they only use it as a map key type.
package unnamed;

public class TaskPriority {
}
