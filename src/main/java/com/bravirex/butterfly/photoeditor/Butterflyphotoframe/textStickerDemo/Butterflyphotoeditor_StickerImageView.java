/*
 * A sticker whose content is an image view scaled to fit, filled from a bitmap or a resource.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.textStickerDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class Butterflyphotoeditor_StickerImageView extends Butterflyphotoeditor_StickerView {
    public ImageView imageView;

    public Butterflyphotoeditor_StickerImageView(Context context, StickerListener stickerListener) {
        super(context, stickerListener);
    }

    /**
     * The superclass constructor calls this before this class's fields are set up; imageView has
     * no initializer, so the view created here survives and the setters below can rely on it.
     */
    public View getMainView() {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }
}
