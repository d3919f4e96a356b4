/*
 * Builds a new 120x120 view for each effect from its thumbnail resource. Ordinary effects get an
 * ImageView. The R.drawable.none item gets a TextView with the thumbnail as its background and a
 * label over it. convertView is never reused, so every call allocates a fresh view.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import java.util.ArrayList;

public class EffectAdapter extends ArrayAdapter<EffectItem> {

    public EffectAdapter(Context context, ArrayList<EffectItem> effectItems) {
        // Resource id 0, because getView builds every view itself and never uses the superclass's
        // inflation.
        super(context, 0, effectItems);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int thumbnailResId = getItem(position).getThumbnailResId();
        // "none" takes the overlay off: it says so in a word over its tile
        if (thumbnailResId == R.drawable.none) {
            TextView textView = new TextView(getContext());
            // LayoutParams sizes are in pixels, so the tile is 120 px square on any screen
            // density.
            textView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
            textView.setBackgroundResource(thumbnailResId);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setText("None");
            return textView;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        imageView.setImageResource(thumbnailResId);
        return imageView;
    }
}
