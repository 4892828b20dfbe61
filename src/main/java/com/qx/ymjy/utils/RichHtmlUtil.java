package com.qx.ymjy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 富文本：把接口返回的 HTML 显示到 TextView 上。Creating one renders the text at once.
 * type 1 also fetches the pictures of the &lt;img&gt; tags with Glide and shows them scaled to the
 * TextView's width as they arrive; any other type shows the text with the pictures left out.
 */
public class RichHtmlUtil {

    private static final int TYPE_WITH_IMAGES = 1;

    private final TextView textView;

    public RichHtmlUtil(TextView textView, String html, int type) {
        this.textView = textView;
        if (TextUtils.isEmpty(html)) {
            textView.setText("");
            return;
        }
        // Other types still pass a getter, and it returns a zero-size drawable, so each <img>
        // takes no room in the text.
        Html.ImageGetter imageGetter = type == TYPE_WITH_IMAGES ? this::loadImage : source -> emptyDrawable();
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }

    private static Drawable emptyDrawable() {
        Drawable drawable = new ColorDrawable(0);
        drawable.setBounds(0, 0, 0, 0);
        return drawable;
    }

    /**
     * Returns an empty holder at once; when the picture arrives it is put in the holder and the
     * text is set again so the TextView lays out around it.
     */
    private Drawable loadImage(String source) {
        final UrlDrawable holder = new UrlDrawable();
        // The holder has zero bounds until the picture arrives, so the text first lays out with no
        // gap for it.
        holder.setBounds(0, 0, 0, 0);
        if (TextUtils.isEmpty(source)) {
            return holder;
        }
        // A protocol-relative address such as "//host/a.png" gets https in front so Glide can load
        // it.
        String url = source.startsWith("//") ? "https:" + source : source;
        Glide.with(textView).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                // Before the TextView is laid out its width is 0, so maxWidth is not positive and
                // the picture keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Wide pictures shrink to the text width, keeping their shape.
                if (maxWidth > 0 && width > maxWidth) {
                    // The long product keeps height × maxWidth from overflowing. For example,
                    // 1600×1200 with 800 px of room gives 800×600.
                    height = (int) ((long) height * maxWidth / width);
                    width = maxWidth;
                }
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                drawable.setBounds(0, 0, width, height);
                holder.drawable = drawable;
                holder.setBounds(0, 0, width, height);
                // The spans keep the same holder, and setting the text again makes the TextView
                // measure the holder's new bounds and draw the picture.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }

    /**
     * A drawable handed to Html in place of the picture. Its bounds decide the room in the line,
     * and it draws nothing until the loaded picture is put in it.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
