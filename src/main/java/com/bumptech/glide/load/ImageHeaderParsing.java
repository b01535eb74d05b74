/*
 * Asks an ordered list of image header parsers, one after another, for an image's type or
 * orientation, and returns the first answer that is not the unknown value. Stream inputs are made
 * markable and reset after each parser, so every parser reads from the start. Buffer inputs are
 * handed straight to each parser. The reader-based variants leave repositioning to the
 * file-descriptor readers. An empty parser list, or a null stream or buffer, yields the unknown
 * result.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class ImageHeaderParsing {

  /**
   * Parsers are tried in list order, so an earlier parser's known answer wins. An exception from a
   * parser propagates after the stream has been reset.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Replaying the header for each parser needs mark and reset, so a stream that lacks them is
    // wrapped in a pooled buffered stream.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark once so every parser starts reading from the beginning.
    is.mark(5242880);
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        ImageHeaderParser.ImageType type = parser.getType(is);
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      } finally {
        // Reset runs in finally, so the stream returns to the mark whether the parser succeeded,
        // answered UNKNOWN or threw. The mark is only guaranteed while no more than 5242880 bytes
        // have been read past it.
        is.reset();
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Uses the same first-known-answer loop for a ByteBuffer. No marking is done here, so each
   * parser receives the buffer as the previous parser left it.
   */
  public static ImageHeaderParser.ImageType getType(
      List<ImageHeaderParser> parsers, ByteBuffer byteBuffer)
      throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType type = parser.getType(byteBuffer);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Orientation counterpart of the stream-based getType, with the same wrapping, mark and reset.
   * It returns the first value that is not UNKNOWN_ORIENTATION and also passes the pool to each
   * parser.
   */
  public static int getOrientation(
      List<ImageHeaderParser> parsers,
      InputStream is,
      ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Mark once so every parser starts reading from the beginning.
    is.mark(5242880);
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      try {
        int orientation = parser.getOrientation(is, byteArrayPool);
        if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
          return orientation;
        }
      } finally {
        is.reset();
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  public static int getOrientationInternal(
      List<ImageHeaderParser> parsers, OrientationReader reader)
      throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      // Each parser is handed to the reader, which must be a FileDescriptorOrientationReader. Any
      // other OrientationReader makes this cast throw ClassCastException.
      int orientation = ((FileDescriptorOrientationReader) reader).getOrientation(parser);
      if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
        return orientation;
      }
    }
    return ImageHeaderParser.UNKNOWN_ORIENTATION;
  }

  public static ImageHeaderParser.ImageType getTypeInternal(
      List<ImageHeaderParser> parsers, TypeReader reader) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      // The reader must be a FileDescriptorTypeReader. It rewinds the descriptor around each
      // attempt, so this loop needs no mark or reset.
      ImageHeaderParser.ImageType type = ((FileDescriptorTypeReader) reader).getType(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Marker interfaces with no methods. The internal loops cast them to concrete reader classes
   * before use.
   */
  public interface OrientationReader {}

  public interface TypeReader {}
}
