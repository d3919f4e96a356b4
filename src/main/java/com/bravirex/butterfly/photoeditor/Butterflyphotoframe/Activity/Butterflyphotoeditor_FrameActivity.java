/*
 * Shows a grid of drawable frame choices and hands the one the user taps back to the activity that
 * started it. onCreate inflates the layout, makes this activity the click handler for the five
 * category buttons and the back button, and fills the grid with the smiley set. Each category tap
 * replaces the shared frameIds list with another set, builds a new FrameAdapter over it and
 * rebinds the grid's item listener. A grid tap stores the chosen resource id in the static
 * selectedFrame, sets RESULT_OK and closes the activity; the back button closes it without setting
 * a result.
 */
package com.bravirex.butterfly.photoeditor.Butterflyphotoframe.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bravirex.butterfly.photoeditor.Butterflyphotoframe.R;

import java.util.ArrayList;

import unnamed.FrameAdapter;

public class Butterflyphotoeditor_FrameActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Chosen drawable id, written by GridItemClickListener just before finish(). The result is
     * sent as RESULT_OK with no Intent, so this static field is the only place the pick is
     * carried; it stays null until the first pick and keeps the last pick for as long as the
     * process lives.
     */
    public static Integer selectedFrame;
    public ImageView backButton;
    public GridView tattooGrid;
    public FrameAdapter adapter;
    /**
     * Resource ids of the set currently shown. Every loader assigns a new list here, and
     * GridItemClickListener reads it at click time, so it has to match the list the grid's current
     * adapter was built from.
     */
    public ArrayList<Integer> frameIds;
    public LinearLayout mustacheButton;
    public LinearLayout goggleButton;
    public LinearLayout tattooButton;
    public LinearLayout punjabiButton;
    public LinearLayout beardButton;
    /**
     * Starts at 0 and is incremented once per grid pick, just before the activity finishes.
     */
    public int pickCount = 0;

    /**
     * Makes this activity the click handler for all six buttons, so onClick is the single dispatch
     * point. It needs setContentView to have run first; otherwise findViewById returns null and
     * the setOnClickListener calls throw NullPointerException.
     */
    public final void initViews() {
        backButton = findViewById(R.id.btnBack);
        backButton.setOnClickListener(this);
        tattooButton = findViewById(R.id.btntatto);
        this.tattooButton.setOnClickListener(this);
        this.goggleButton = findViewById(R.id.goggle);
        this.goggleButton.setOnClickListener(this);
        this.mustacheButton = findViewById(R.id.mustache);
        this.mustacheButton.setOnClickListener(this);
        this.punjabiButton = findViewById(R.id.punjabi);
        this.punjabiButton.setOnClickListener(this);
        this.beardButton = findViewById(R.id.beard);
        this.beardButton.setOnClickListener(this);
        // The grid gets no item listener here; bindGridListener attaches one after an adapter has
        // been set.
        this.tattooGrid = findViewById(R.id.tattooGrid);
    }

    /**
     * Replaces frameIds with smiley1 to smiley26 in order, 26 entries at positions 0 to 25. This
     * is the set onCreate shows first, and the btntatto button reloads it.
     */
    public final void loadSmileyFrames() {
        this.frameIds = new ArrayList<>();
        this.frameIds.add(R.drawable.smiley1);
        this.frameIds.add(R.drawable.smiley2);
        this.frameIds.add(R.drawable.smiley3);
        this.frameIds.add(R.drawable.smiley4);
        this.frameIds.add(R.drawable.smiley5);
        this.frameIds.add(R.drawable.smiley6);
        this.frameIds.add(R.drawable.smiley7);
        this.frameIds.add(R.drawable.smiley8);
        this.frameIds.add(R.drawable.smiley9);
        this.frameIds.add(R.drawable.smiley10);
        this.frameIds.add(R.drawable.smiley11);
        this.frameIds.add(R.drawable.smiley12);
        this.frameIds.add(R.drawable.smiley13);
        this.frameIds.add(R.drawable.smiley14);
        this.frameIds.add(R.drawable.smiley15);
        this.frameIds.add(R.drawable.smiley16);
        this.frameIds.add(R.drawable.smiley17);
        this.frameIds.add(R.drawable.smiley18);
        this.frameIds.add(R.drawable.smiley19);
        this.frameIds.add(R.drawable.smiley20);
        this.frameIds.add(R.drawable.smiley21);
        this.frameIds.add(R.drawable.smiley22);
        this.frameIds.add(R.drawable.smiley23);
        this.frameIds.add(R.drawable.smiley24);
        this.frameIds.add(R.drawable.smiley25);
        this.frameIds.add(R.drawable.smiley26);
    }

    /**
     * Replaces frameIds with the 19 cake drawables in the listed order, selected by the goggle
     * button. Grid position 0 maps to cake_1 and position 18, the last, maps to cake_20.
     */
    public final void loadCakeFrames() {
        this.frameIds = new ArrayList<>();
        this.frameIds.add(R.drawable.cake_1);
        this.frameIds.add(R.drawable.cake_2);
        this.frameIds.add(R.drawable.cake_3);
        this.frameIds.add(R.drawable.cake_4);
        this.frameIds.add(R.drawable.cake_5);
        this.frameIds.add(R.drawable.cake_6);
        this.frameIds.add(R.drawable.cake_7);
        this.frameIds.add(R.drawable.cake_8);
        this.frameIds.add(R.drawable.cake_9);
        this.frameIds.add(R.drawable.cake_10);
        this.frameIds.add(R.drawable.cake_11);
        this.frameIds.add(R.drawable.cake_12);
        this.frameIds.add(R.drawable.cake_13);
        this.frameIds.add(R.drawable.cake_14);
        this.frameIds.add(R.drawable.cake_15);
        this.frameIds.add(R.drawable.cake_16);
        this.frameIds.add(R.drawable.cake_17);
        this.frameIds.add(R.drawable.cake_19);
        this.frameIds.add(R.drawable.cake_20);
    }

    /**
     * Replaces frameIds with cartoon_1 to cartoon_36, 36 entries at positions 0 to 35; the
     * mustache button selects this set.
     */
    public final void loadCartoonFrames() {
        this.frameIds = new ArrayList<>();
        this.frameIds.add(R.drawable.cartoon_1);
        this.frameIds.add(R.drawable.cartoon_2);
        this.frameIds.add(R.drawable.cartoon_3);
        this.frameIds.add(R.drawable.cartoon_4);
        this.frameIds.add(R.drawable.cartoon_5);
        this.frameIds.add(R.drawable.cartoon_6);
        this.frameIds.add(R.drawable.cartoon_7);
        this.frameIds.add(R.drawable.cartoon_8);
        this.frameIds.add(R.drawable.cartoon_9);
        this.frameIds.add(R.drawable.cartoon_10);
        this.frameIds.add(R.drawable.cartoon_11);
        this.frameIds.add(R.drawable.cartoon_12);
        this.frameIds.add(R.drawable.cartoon_13);
        this.frameIds.add(R.drawable.cartoon_14);
        this.frameIds.add(R.drawable.cartoon_15);
        this.frameIds.add(R.drawable.cartoon_16);
        this.frameIds.add(R.drawable.cartoon_17);
        this.frameIds.add(R.drawable.cartoon_18);
        this.frameIds.add(R.drawable.cartoon_19);
        this.frameIds.add(R.drawable.cartoon_20);
        this.frameIds.add(R.drawable.cartoon_21);
        this.frameIds.add(R.drawable.cartoon_22);
        this.frameIds.add(R.drawable.cartoon_23);
        this.frameIds.add(R.drawable.cartoon_24);
        this.frameIds.add(R.drawable.cartoon_25);
        this.frameIds.add(R.drawable.cartoon_26);
        this.frameIds.add(R.drawable.cartoon_27);
        this.frameIds.add(R.drawable.cartoon_28);
        this.frameIds.add(R.drawable.cartoon_29);
        this.frameIds.add(R.drawable.cartoon_30);
        this.frameIds.add(R.drawable.cartoon_31);
        this.frameIds.add(R.drawable.cartoon_32);
        this.frameIds.add(R.drawable.cartoon_33);
        this.frameIds.add(R.drawable.cartoon_34);
        this.frameIds.add(R.drawable.cartoon_35);
        this.frameIds.add(R.drawable.cartoon_36);
    }

    /**
     * Replaces frameIds with love_1 to love_64, the largest set at 64 entries; the punjabi button
     * selects it.
     */
    public final void loadLoveFrames() {
        this.frameIds = new ArrayList<>();
        this.frameIds.add(R.drawable.love_1);
        this.frameIds.add(R.drawable.love_2);
        this.frameIds.add(R.drawable.love_3);
        this.frameIds.add(R.drawable.love_4);
        this.frameIds.add(R.drawable.love_5);
        this.frameIds.add(R.drawable.love_6);
        this.frameIds.add(R.drawable.love_7);
        this.frameIds.add(R.drawable.love_8);
        this.frameIds.add(R.drawable.love_9);
        this.frameIds.add(R.drawable.love_10);
        this.frameIds.add(R.drawable.love_11);
        this.frameIds.add(R.drawable.love_12);
        this.frameIds.add(R.drawable.love_13);
        this.frameIds.add(R.drawable.love_14);
        this.frameIds.add(R.drawable.love_15);
        this.frameIds.add(R.drawable.love_16);
        this.frameIds.add(R.drawable.love_17);
        this.frameIds.add(R.drawable.love_18);
        this.frameIds.add(R.drawable.love_19);
        this.frameIds.add(R.drawable.love_20);
        this.frameIds.add(R.drawable.love_21);
        this.frameIds.add(R.drawable.love_22);
        this.frameIds.add(R.drawable.love_23);
        this.frameIds.add(R.drawable.love_24);
        this.frameIds.add(R.drawable.love_25);
        this.frameIds.add(R.drawable.love_26);
        this.frameIds.add(R.drawable.love_27);
        this.frameIds.add(R.drawable.love_28);
        this.frameIds.add(R.drawable.love_29);
        this.frameIds.add(R.drawable.love_30);
        this.frameIds.add(R.drawable.love_31);
        this.frameIds.add(R.drawable.love_32);
        this.frameIds.add(R.drawable.love_33);
        this.frameIds.add(R.drawable.love_34);
        this.frameIds.add(R.drawable.love_35);
        this.frameIds.add(R.drawable.love_36);
        this.frameIds.add(R.drawable.love_37);
        this.frameIds.add(R.drawable.love_38);
        this.frameIds.add(R.drawable.love_39);
        this.frameIds.add(R.drawable.love_40);
        this.frameIds.add(R.drawable.love_41);
        this.frameIds.add(R.drawable.love_42);
        this.frameIds.add(R.drawable.love_43);
        this.frameIds.add(R.drawable.love_44);
        this.frameIds.add(R.drawable.love_45);
        this.frameIds.add(R.drawable.love_46);
        this.frameIds.add(R.drawable.love_47);
        this.frameIds.add(R.drawable.love_48);
        this.frameIds.add(R.drawable.love_49);
        this.frameIds.add(R.drawable.love_50);
        this.frameIds.add(R.drawable.love_51);
        this.frameIds.add(R.drawable.love_52);
        this.frameIds.add(R.drawable.love_53);
        this.frameIds.add(R.drawable.love_54);
        this.frameIds.add(R.drawable.love_55);
        this.frameIds.add(R.drawable.love_56);
        this.frameIds.add(R.drawable.love_57);
        this.frameIds.add(R.drawable.love_58);
        this.frameIds.add(R.drawable.love_59);
        this.frameIds.add(R.drawable.love_60);
        this.frameIds.add(R.drawable.love_61);
        this.frameIds.add(R.drawable.love_62);
        this.frameIds.add(R.drawable.love_63);
        this.frameIds.add(R.drawable.love_64);
    }

    /**
     * Replaces frameIds with bb1 to bb28, 28 entries. Only the beard button selects this set,
     * through the steps after the if in onClick.
     */
    public final void loadBeardFrames() {
        this.frameIds = new ArrayList<>();
        this.frameIds.add(R.drawable.bb1);
        this.frameIds.add(R.drawable.bb2);
        this.frameIds.add(R.drawable.bb3);
        this.frameIds.add(R.drawable.bb4);
        this.frameIds.add(R.drawable.bb5);
        this.frameIds.add(R.drawable.bb6);
        this.frameIds.add(R.drawable.bb7);
        this.frameIds.add(R.drawable.bb8);
        this.frameIds.add(R.drawable.bb9);
        this.frameIds.add(R.drawable.bb10);
        this.frameIds.add(R.drawable.bb11);
        this.frameIds.add(R.drawable.bb12);
        this.frameIds.add(R.drawable.bb13);
        this.frameIds.add(R.drawable.bb14);
        this.frameIds.add(R.drawable.bb15);
        this.frameIds.add(R.drawable.bb16);
        this.frameIds.add(R.drawable.bb17);
        this.frameIds.add(R.drawable.bb18);
        this.frameIds.add(R.drawable.bb19);
        this.frameIds.add(R.drawable.bb20);
        this.frameIds.add(R.drawable.bb21);
        this.frameIds.add(R.drawable.bb22);
        this.frameIds.add(R.drawable.bb23);
        this.frameIds.add(R.drawable.bb24);
        this.frameIds.add(R.drawable.bb25);
        this.frameIds.add(R.drawable.bb26);
        this.frameIds.add(R.drawable.bb27);
        this.frameIds.add(R.drawable.bb28);
    }

    /**
     * Attaches a fresh GridItemClickListener. A GridView holds a single item listener, so each
     * call replaces the previous one rather than adding another. It runs after every setAdapter,
     * so the grid has a listener whenever it has items.
     */
    public final void bindGridListener() {
        this.tattooGrid.setOnItemClickListener(new GridItemClickListener());
    }

    @Override
    public void onClick(View v) {
        // beard is tested before the switch. Every other id goes through the switch and returns
        // from it, while beard skips the switch and falls through to the loading steps after the
        // if. Ids handled in neither place reach default and return with nothing changed.
        int id = v.getId();
        if (id != R.id.beard) {
            switch (id) {
                // Closes without calling setResult, so the caller gets RESULT_CANCELED and
                // selectedFrame keeps its previous value.
                case R.id.btnBack:
                    finish();
                    return;
                case R.id.btntatto:
                    loadSmileyFrames();
                    // The loader has just assigned a new list, so a new adapter is built on the
                    // current frameIds and set on the grid, and the listener is rebound. Every
                    // category case repeats these three steps.
                    this.adapter = new FrameAdapter(this, this.frameIds);
                    this.tattooGrid.setAdapter(this.adapter);
                    bindGridListener();
                    return;
                case R.id.goggle:
                    loadCakeFrames();
                    this.adapter = new FrameAdapter(this, this.frameIds);
                    this.tattooGrid.setAdapter(this.adapter);
                    bindGridListener();
                    return;
                case R.id.mustache:
                    loadCartoonFrames();
                    this.adapter = new FrameAdapter(this, this.frameIds);
                    this.tattooGrid.setAdapter(this.adapter);
                    bindGridListener();
                    return;
                case R.id.punjabi:
                    loadLoveFrames();
                    this.adapter = new FrameAdapter(this, this.frameIds);
                    this.tattooGrid.setAdapter(this.adapter);
                    bindGridListener();
                    return;
                default:
                    return;
            }
        }
        // Beard branch, with the same load, build-adapter, set and rebind steps as the switch
        // cases.
        loadBeardFrames();
        this.adapter = new FrameAdapter(this, this.frameIds);
        this.tattooGrid.setAdapter(this.adapter);
        bindGridListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.butterflyphotoeditor_activity_frame);
        // setStatusBarColor exists only from API 21, and the status bar color is drawn only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The flag is therefore added first, inside the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        // Order matters here. The layout must be inflated before initViews looks up views, and
        // tattooGrid must be found before an adapter is set on it. The smiley set is loaded by
        // default so the grid has content before any button is tapped.
        initViews();
        loadSmileyFrames();
        this.adapter = new FrameAdapter(this, this.frameIds);
        this.tattooGrid.setAdapter(this.adapter);
        bindGridListener();
    }

    /**
     * Declared as an inner, non-static class so it can read the activity's current frameIds and
     * call setResult and finish on the activity.
     */
    public class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
            // position indexes whatever list frameIds holds at click time. After a goggle tap, for
            // example, position 18 yields the cake_20 id. selectedFrame is written before
            // setResult and finish, so the value is already set when the caller receives the
            // result.
            Butterflyphotoeditor_FrameActivity.selectedFrame = frameIds.get(position);
            setResult(RESULT_OK);
            pickCount++;
            finish();
        }
    }
}
