/*
 * Contract for an image source: read orientation and image type from its data, decode a Bitmap
 * with given BitmapFactory options, and release it.
 */
package nemesis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageDataReader {
  int getOrientation() throws IOException;

  ImageHeaderParser.ImageType getImageType() throws IOException;

  Bitmap decodeBitmap(BitmapFactory.Options options);

  void release();
}
