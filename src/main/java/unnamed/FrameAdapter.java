package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

public class FrameAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> frameIds;

    public FrameAdapter(Context context, ArrayList<Integer> frameIds) {
        this.context = context;
        this.frameIds = frameIds;
    }

    public int getCount() {
        return frameIds.size();
    }

    public Object getItem(int position) {
        return frameIds.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        imageView.setImageResource(frameIds.get(position));
        return imageView;
    }
}
