package unnamed;

/**
 * Converts camera preview frames (YUV 4:2:0) into ARGB_8888 pixels, one int per pixel.
 */
public final class ImageUtils {
    public static final Logger LOGGER = new Logger();

    private ImageUtils() {
    }

    /** Converts an NV21 frame of the legacy camera API (Y plane, then interleaved V/U). */
    public static void convertYUV420SPToARGB8888(byte[] input, int width, int height, int[] output) {
        final int frameSize = width * height;
        for (int j = 0, yp = 0; j < height; j++) {
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = 0xff & input[yp];
                if ((i & 1) == 0) {
                    v = 0xff & input[uvp++];
                    u = 0xff & input[uvp++];
                }
                output[yp] = YuvConverter.yuvToRgb(y, u, v);
            }
        }
    }

    /** Converts a YUV_420_888 frame of camera2 given as its three planes and their strides. */
    public static void convertYUV420ToARGB8888(byte[] yData, byte[] uData, byte[] vData, int width, int height,
                                               int yRowStride, int uvRowStride, int uvPixelStride, int[] out) {
        int yp = 0;
        for (int j = 0; j < height; j++) {
            int pY = yRowStride * j;
            int pUV = uvRowStride * (j >> 1);
            for (int i = 0; i < width; i++) {
                int uvOffset = pUV + (i >> 1) * uvPixelStride;
                out[yp++] = YuvConverter.yuvToRgb(0xff & yData[pY + i], 0xff & uData[uvOffset], 0xff & vData[uvOffset]);
            }
        }
    }
}
