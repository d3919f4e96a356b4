package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class EffectAdapter extends ArrayAdapter<EffectItem> {

    public EffectAdapter(Context context, ArrayList<EffectItem> effectItems) {
        super(context, 0, effectItems);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        imageView.setImageResource(getItem(position).getThumbnailResId());
        return imageView;
    }
}
