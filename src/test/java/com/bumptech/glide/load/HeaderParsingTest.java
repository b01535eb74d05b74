/*
 * Checks each ImageHeaderParsing entry point with a default header parser. Type and orientation
 * are read through a markable stream, an unmarkable stream, a ByteBuffer and file-descriptor
 * readers. A null source or an empty parser list must give UNKNOWN or -1. Short hand-built headers
 * supply the image bytes, and one LruArrayPool is shared across the calls.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeaderParsingTest {
    private static final byte[] PNG = bytes(0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R',
            0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0);
    /** A JPEG start with an EXIF block whose only entry is orientation 6. */
    private static final byte[] JPEG = bytes(0xFF, 0xD8, 0xFF, 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
            'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, 0xFF, 0xD9);

    private final List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
    private final ArrayPool pool = new LruArrayPool();

    /**
     * Takes ints so literals such as 0xFF need no casts; each value keeps only its low 8 bits, so
     * 0xFF is stored as -1.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /**
     * Gives the code under test a stream whose markSupported is false, unlike the plain
     * ByteArrayInputStream.
     */
    private static InputStream unmarkable(byte[] data) {
        return new FilterInputStream(new ByteArrayInputStream(data)) {
            @Override
            public boolean markSupported() {
                return false;
            }
        };
    }

    /**
     * Writes the bytes to a temporary file that is deleted when the JVM exits and opens it
     * read-only, so the descriptor readers have a real file to rewind.
     */
    private ParcelFileDescriptorRewinder rewinder(byte[] data) throws Exception {
        File file = File.createTempFile("header", ".img");
        file.deleteOnExit();
        Files.write(file.toPath(), data);
        return new ParcelFileDescriptorRewinder(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
    }

    /**
     * Every entry point must agree: PNG_A for the PNG, and JPEG with orientation 6 for the JPEG,
     * whether the input is markable, unmarkable, a buffer or a descriptor.
     */
    @Test
    public void typeAndOrientationThroughEachEntry() throws Exception {
        assertEquals(ImageType.PNG_A, ImageHeaderParsing.getType(parsers, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParsing.getType(parsers, unmarkable(JPEG), pool));
        assertEquals(ImageType.PNG_A, ImageHeaderParsing.getType(parsers, ByteBuffer.wrap(PNG)));
        assertEquals(6, ImageHeaderParsing.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
        assertEquals(6, ImageHeaderParsing.getOrientation(parsers, unmarkable(JPEG), pool));
        assertEquals(ImageType.JPEG, ImageHeaderParsing.getTypeInternal(parsers, new FileDescriptorTypeReader(rewinder(JPEG), pool)));
        // Each descriptor reader gets its own temporary file from rewinder, so the two reads do
        // not share a position.
        assertEquals(6, ImageHeaderParsing.getOrientationInternal(parsers, new FileDescriptorOrientationReader(rewinder(JPEG), pool)));
    }

    /**
     * A null source gives the same answers as an empty parser list: UNKNOWN for type and -1 for
     * orientation.
     */
    @Test
    public void nothingToReadIsUnknown() throws Exception {
        // With no parsers nothing can identify the bytes, even valid headers.
        List<ImageHeaderParser> none = Collections.emptyList();
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsing.getType(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsing.getType(parsers, null));
        assertEquals(-1, ImageHeaderParsing.getOrientation(parsers, null, pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsing.getType(none, new ByteArrayInputStream(PNG), pool));
        assertEquals(ImageType.UNKNOWN, ImageHeaderParsing.getType(none, ByteBuffer.wrap(PNG)));
        assertEquals(-1, ImageHeaderParsing.getOrientation(none, new ByteArrayInputStream(JPEG), pool));
        // The descriptor path also reports -1 when there are no parsers.
        assertEquals(-1, ImageHeaderParsing.getOrientationInternal(none, new FileDescriptorOrientationReader(rewinder(JPEG), pool)));
    }
}
