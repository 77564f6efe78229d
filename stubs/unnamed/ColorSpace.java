// Stand-in for Compose ui-graphics' ColorSpace base, whose members a fragment in unnamed overrides under renamed names.
package unnamed;

public abstract class ColorSpace {
    public final String name;
    /** The packed colour model. */
    public final long model;
    /** The id packed into colours of this space. */
    public final int id;

    public ColorSpace(String name, long model, int id) {
        this.name = name;
        this.model = model;
        this.id = id;
    }

    public abstract float getMinValue(int component);

    public abstract float getMaxValue(int component);

    /** Converts XYZ values, in place, to this space. */
    public abstract float[] xyzToLab(float[] values);

    /** Converts values of this space, in place, to XYZ. */
    public abstract float[] labToXyz(float[] values);

    /** The x and y of the XYZ value of the colour, packed as two float bit patterns. */
    public abstract long labToLongBits(float lightness, float a, float b);

    /** The Z of the XYZ value of the colour. */
    public abstract float labToZ(float lightness, float a, float b);

    /** Converts XYZ plus alpha to a packed colour in the given space. */
    public abstract long xyzToLongBits(float x, float y, float z, float alpha, ColorSpace colorSpace);
}
