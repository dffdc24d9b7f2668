// Stand-in for the youth banner library: ImageLoader (obfuscated b.a), which puts one item's
// image into the page's ImageView.
package com.youth.banner.b;

import android.content.Context;
import android.widget.ImageView;

public abstract class a {

    /** displayImage */
    public abstract void a(Context context, Object path, ImageView imageView);
}
