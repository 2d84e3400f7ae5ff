package vn.lanvetra.english.mics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import vn.lanvetra.english.R;

public class LoaderImage {
    private Context context;

    private LoaderImage(Context context) {
        this.context = context;
    }

    public static LoaderImage ins(Context context) {
        return new LoaderImage(context);
    }

    /**
     * Loads url into imageView, showing the placeholder meanwhile; a missing url shows only the
     * placeholder.
     */
    public void show(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_circle_placeholder);
            return;
        }
        Picasso.with(context)
                .load(url)
                .placeholder(R.drawable.img_circle_placeholder)
                .into(imageView);
    }
}
