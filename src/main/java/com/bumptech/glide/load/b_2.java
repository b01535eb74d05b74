package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import streams.PooledInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class b_2 implements c_2.a_2 {
  public final ParcelFileDescriptorRewinder a;
  public final c2.b_2 b;

  public b_2(ParcelFileDescriptorRewinder rewinder, c2.b_2 byteArrayPool) {
    this.a = rewinder;
    this.b = byteArrayPool;
  }

  public final int a(ImageHeaderParser parser) throws IOException {
    InputStream is = null;
    try {
      is =
          new PooledInputStream(
              new FileInputStream(a.a().getFileDescriptor()), b);
      return parser.d(is, b);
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
