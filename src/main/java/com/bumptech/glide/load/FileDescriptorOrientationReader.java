/*
 * Reads an image's orientation from a rewindable file descriptor. It rewinds the descriptor, wraps
 * it in a buffered stream that borrows buffers from the shared byte-array pool, and asks the given
 * parser for the orientation. The descriptor is rewound again in the finally block, so the next
 * reader starts from the beginning even when parsing throws.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDescriptorOrientationReader implements ImageHeaderParsing.OrientationReader {
  public final ParcelFileDescriptorRewinder rewinder;
  public final ArrayPool byteArrayPool;

  public FileDescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
    this.rewinder = rewinder;
    this.byteArrayPool = byteArrayPool;
  }

  public final int getOrientation(ImageHeaderParser parser) throws IOException {
    InputStream is = null;
    try {
      is =
          new RecyclableBufferedInputStream(
              new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
      return parser.getOrientation(is, byteArrayPool);
    } finally {
      if (is != null) {
        // Close errors are swallowed so they cannot replace the parsed result or the parser's own
        // exception.
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
      rewinder.rewindAndGet();
    }
  }
}
