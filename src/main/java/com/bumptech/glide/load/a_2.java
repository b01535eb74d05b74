package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import streams.PooledInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class a_2 implements c_2.b_2 {
  public final ParcelFileDescriptorRewinder a;
  public final c2.b_2 b;

  public a_2(ParcelFileDescriptorRewinder rewinder, c2.b_2 byteArrayPool) {
    this.a = rewinder;
    this.b = byteArrayPool;
  }

  public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
    InputStream is = null;
    try {
      is =
          new PooledInputStream(
              new FileInputStream(a.a().getFileDescriptor()), b);
      return parser.c(is);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          // Ignored.
        }
      }
      a.a();
    }
  }
}
