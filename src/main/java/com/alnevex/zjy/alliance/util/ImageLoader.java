/*
 * Loads an image URL into an ImageView through Glide as a centre-cropped bitmap, using a shared
 * instance created on first use. loadImage decides only the disk-cache policy from its flag. It
 * hands the request to a custom target that writes the placeholder, the loaded bitmap or the
 * failure drawable straight into the view.
 */
package com.alnevex.zjy.alliance.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class ImageLoader {

    private static ImageLoader instance;

    /**
     * The instance is created on the first call, and later calls return the same object.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param placeholder 默认显示，加载中与加载失败时
     * @param cache       是否缓存到磁盘
     */
    public void loadImage(final Context context, final String url, int placeholder, final ImageView imageView, boolean cache) {
        // Both branches skip the in-memory cache, so only disk caching differs. With true,
        // DiskCacheStrategy.ALL keeps both the source and the transformed result on disk. With
        // false, NONE keeps nothing, so every such call fetches the URL again.
        if (cache) {
            Glide.with(context).load(url)
                    .asBitmap()
                    .placeholder(placeholder)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewTarget(imageView));
        } else {
            Glide.with(context).load(url)
                    .asBitmap()
                    .placeholder(placeholder)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(viewTarget(imageView));
        }
    }

    /**
     * Shows the placeholder while loading and on failure, and the loaded bitmap when it arrives.
     */
    private static SimpleTarget<Bitmap> viewTarget(final ImageView imageView) {
        // Because a custom target replaces into(imageView), Glide does not measure the view. Each
        // callback sets the view's content directly.
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadStarted(Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                imageView.setImageDrawable(errorDrawable);
            }
        };
    }
}
