// Stand-in for the image picker library com.piclistphotofromgallery (not served by any registry): pick images from the device.
package com.piclistphotofromgallery.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Extras: KEY_LIMIT_MIN_IMAGE, KEY_LIMIT_MAX_IMAGE, KEY_ACTION. On Done: RESULT_OK with
 * KEY_DATA_RESULT (ArrayList of paths) for action 0, KEY_PATH_IMAGE_RESULT (one path) for action 1.
 * Each row is a checkbox with the file name and a thumbnail; clicking the row or the checkbox toggles it.
 */
public class PickImageExtendsActivity extends AppCompatActivity {
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int min, max;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        min = getIntent().getIntExtra("KEY_LIMIT_MIN_IMAGE", 1);
        max = getIntent().getIntExtra("KEY_LIMIT_MAX_IMAGE", 1);
        int action = getIntent().getIntExtra("KEY_ACTION", 0);
        loadImages();

        done = new Button(this);
        done.setOnClickListener(v -> {
            Intent data = new Intent();
            if (action == 1) data.putExtra("KEY_PATH_IMAGE_RESULT", selected.get(0));
            else data.putStringArrayListExtra("KEY_DATA_RESULT", new ArrayList<>(selected));
            setResult(RESULT_OK, data);
            finish();
        });
        ListView list = new ListView(this);
        list.setAdapter(new ImageAdapter());
        list.setOnItemClickListener((parent, row, position, id) -> toggle(position, (CheckBox) row.getTag()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /** Images known to MediaStore, then image files under the public Pictures and DCIM folders. */
    private void loadImages() {
        LinkedHashSet<String> found = new LinkedHashSet<>();
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                if (c.getString(0) != null && new File(c.getString(0)).isFile()) found.add(c.getString(0));
            }
        }
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        paths.addAll(found);
    }

    private void scan(File dir, LinkedHashSet<String> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) scan(f, found);
            else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) found.add(f.getAbsolutePath());
        }
    }

    /** Selects or unselects the image; no more than max can be selected. */
    private void toggle(int position, CheckBox box) {
        String path = paths.get(position);
        if (!selected.remove(path) && selected.size() < max) selected.add(path);
        box.setChecked(selected.contains(path));
        updateDone();
    }

    private void updateDone() {
        done.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + max + ")");
        done.setEnabled(selected.size() >= min && selected.size() <= max);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            if (row == null) {
                LinearLayout layout = new LinearLayout(PickImageExtendsActivity.this);
                layout.addView(new ImageView(PickImageExtendsActivity.this), size, size);
                CheckBox box = new CheckBox(PickImageExtendsActivity.this);
                box.setFocusable(false);
                layout.addView(box);
                layout.setTag(box);
                row = layout;
            }
            String path = paths.get(position);
            CheckBox box = (CheckBox) row.getTag();
            box.setText(new File(path).getName());
            box.setChecked(selected.contains(path));
            box.setOnClickListener(v -> toggle(position, box));
            Glide.with(PickImageExtendsActivity.this).load(new File(path)).centerCrop()
                    .into((ImageView) ((LinearLayout) row).getChildAt(0));
            return row;
        }
    }
}
