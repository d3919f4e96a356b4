package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class EffectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<EffectItem> effectItems;

    public EffectAdapter(Context context, ArrayList<EffectItem> effectItems) {
        this.context = context;
        this.effectItems = effectItems;
    }

    public int getCount() {
        return effectItems.size();
    }

    public Object getItem(int position) {
        return effectItems.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
        imageView.setImageResource(effectItems.get(position).getThumbnailResId());
        return imageView;
    }
}
