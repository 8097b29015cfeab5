/*
 * Binds a list of other apps to a RecyclerView strip: each row gets its icon loaded by Glide into
 * a square of the given pixel size and its name in one parsed colour. A tap hands the app's
 * package name to UtilLib, and the cast there requires the context to be an Activity.
 */
package g3.fotor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import g3.fotor.R;
import g3.fotor.obj.ListMoreApp;
import mylibsutil.util.UtilLib;

/** The more-apps strip: icon (size x size) and name; a tap opens the app's store page. */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.Holder> {
    private final Context context;
    private final List<ListMoreApp.MoreApp> apps;
    private final int size;
    private final int textColour;

    public MoreAppAdapter(Context context, List<ListMoreApp.MoreApp> apps, int size, String textColour) {
        this.context = context;
        this.apps = apps;
        this.size = size;
        // The colour string is parsed once here, so a string Color.parseColor cannot read, such as
        // "#GG0000", makes the constructor throw IllegalArgumentException instead of failing on
        // each bind.
        this.textColour = Color.parseColor(textColour);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ListMoreApp.MoreApp app = apps.get(position);
        // Layout params are changed in place before Glide loads, so each recycled row is set to
        // size x size again on every bind.
        holder.icon.getLayoutParams().width = size;
        holder.icon.getLayoutParams().height = size;
        holder.name.setText(app.getName());
        holder.name.setTextColor(textColour);
        Glide.with(context).load(app.getIcon()).placeholder(R.drawable.more_app_placeholder).into(holder.icon);
        holder.itemView.setOnClickListener(v ->
                UtilLib.getInstance().showDetailApp((Activity) context, app.getPackage_name()));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imgIconMoreApp);
            name = itemView.findViewById(R.id.txtNameMoreApp);
        }
    }
}
