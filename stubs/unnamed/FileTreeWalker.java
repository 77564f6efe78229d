// Stand-in for Kotlin stdlib's FileTreeWalk as the fragments in unnamed use it: WalkIterator gives every file under the start, children before their directory (so a walk can delete as it goes).
package unnamed;

import java.io.File;
import java.util.ArrayDeque;

public class FileTreeWalker {
    public final File start;

    public FileTreeWalker(File start) {
        this.start = start;
    }

    public class WalkIterator extends BaseIterator<File> {
        /** Directories whose children are not listed yet, and nodes waiting to be given out. */
        private final ArrayDeque<Object[]> stack = new ArrayDeque<>();

        public WalkIterator() {
            stack.push(new Object[] {start, Boolean.FALSE});
        }

        @Override
        protected void computeNext() {
            while (!stack.isEmpty()) {
                Object[] top = stack.pop();
                File file = (File) top[0];
                boolean listed = (Boolean) top[1];
                if (listed || !file.isDirectory()) {
                    if (listed || file.exists()) {
                        setNext(file);
                        return;
                    }
                    continue;
                }
                stack.push(new Object[] {file, Boolean.TRUE});
                File[] children = file.listFiles();
                if (children != null) {
                    for (File child : children) {
                        stack.push(new Object[] {child, Boolean.FALSE});
                    }
                }
            }
            done();
        }
    }
}
