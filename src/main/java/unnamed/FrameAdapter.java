/*
 * Shows each frame's drawable resource id as a full-width image 200 pixels tall.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class FrameAdapter extends ArrayAdapter<Integer> {

    public FrameAdapter(Context context, ArrayList<Integer> frameIds) {
        super(context, 0, frameIds);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // The Integer item is unboxed and used as the drawable's resource id.
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
