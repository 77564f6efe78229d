// Stand-in for the NTFS attribute lambda of okio's zip reader, which ZipExtraFieldParser in unnamed creates under a
// renamed name: attribute 1 holds the modified, accessed and created times as Windows file times.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class NtfsTimestampParser implements Function2 {
    public final ZipByteSource source;
    public final ObjectHolder mtime;
    public final ObjectHolder atime;
    public final ObjectHolder ctime;

    public NtfsTimestampParser(ZipByteSource source, ObjectHolder mtime, ObjectHolder atime, ObjectHolder ctime) {
        this.source = source;
        this.mtime = mtime;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public Object invoke(Object attributeId, Object attributeSize) {
        if ((Integer) attributeId == 1) {
            if (mtime.holder.value != null) {
                ZipErrors.raise("bad zip: NTFS extra attribute tag 0x0001 repeated");
            }
            if ((Long) attributeSize != 24L) {
                ZipErrors.raise("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            }
            mtime.holder.value = source.readLongLe();
            atime.holder.value = source.readLongLe();
            ctime.holder.value = source.readLongLe();
        }
        return kotlin.Unit.INSTANCE;
    }
}
