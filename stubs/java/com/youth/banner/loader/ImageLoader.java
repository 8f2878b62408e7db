/*
 * Stand-in for the com.youth.banner 1.4 ImageLoader (that API is not served): the base of the
 * app's image loaders, which Banner asks to show each picture.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
